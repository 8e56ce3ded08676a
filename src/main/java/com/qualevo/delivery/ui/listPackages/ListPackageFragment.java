/*
 * Shows a paged, pull-to-refresh list of packages that ListPackageViewModel loads. onCreateView
 * reads an optional status argument and then registers observers on the view model before init
 * binds the views and sends the first request. The list, total and next-page observers update
 * currentOffsets, total and nextPageUrl. The scroll listener reads these to decide whether to ask
 * for another page. The isLoading flag is set before each request and cleared by the list or error
 * observer. A token-expired error from a load or a download clears stored data and opens the login
 * screen in a new task.
 */
package com.qualevo.delivery.ui.listPackages;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.qualevo.delivery.R;
import com.qualevo.delivery.adapters.AdapterPackages;
import com.qualevo.delivery.callback.PaginationScrollListener;
import com.qualevo.delivery.databinding.FragmentListPackagesBinding;
import com.qualevo.delivery.enums.PackageMethods;
import com.qualevo.delivery.ui.login.LoginActivity;
import com.qualevo.delivery.utils.AlertDialogUtils;
import com.qualevo.delivery.utils.Constants;
import com.qualevo.delivery.utils.Dao;
import com.qualevo.delivery.utils.Utils;

import java.util.ArrayList;

public class ListPackageFragment extends Fragment {
    private Context context;
    int currentOffsets = 0;
    int total = 0;
    private boolean isLoading;
    LinearLayout emptyListContainer;
    AdapterPackages adapterPackages;
    private ListPackageViewModel listPackageViewModel;
    private boolean isRefreshData;
    private LinearLayoutManager mLayoutManager;
    private SwipeRefreshLayout swipeRefreshLayout;
    String nextPageUrl =  null;
    private Integer status = null;
    ArrayList<String> permissions ;
    private FragmentListPackagesBinding binding;
    PackageMethods packageMethods = PackageMethods.GET_COLIS;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // This context is reused for the Dao, the adapter and every load request.
        this.context = container.getContext();
        permissions = Dao.getInstance( context).getUserPermissions();

         binding =  FragmentListPackagesBinding.inflate(inflater, container, false);
        ConstraintLayout root = binding.getRoot();

        if(getArguments() != null)
        {
             // getInt returns a primitive, 0 when the key is absent, so the boxed status is never
             // null here and any arguments Bundle selects GET_COLIS_BY_STATE.
             status =   getArguments().getInt("status_key");
             if(status!=null)
                 packageMethods = PackageMethods.GET_COLIS_BY_STATE;
        }
        // Observers are registered before init, so the first request's result is delivered to
        // them. They use emptyListContainer, swipeRefreshLayout and adapterPackages, which init
        // creates before that result can arrive.
        initViewModels();
        init();

        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the view binding reference so the fragment does not keep the inflated views.
        binding = null;
        // Clears this fragment's own ViewModels, not those of the hosting activity.
        getViewModelStore().clear();

    }

    private void initViewModels() {
        listPackageViewModel = new ListPackageViewModel();

        // Only CODE_OK counts as a finished download; any other value shows the retry alert.
        listPackageViewModel.getDownloadFileResult().observe(getViewLifecycleOwner(), result -> {
            if (result.equals(Constants.CODE_OK)) {
                AlertDialogUtils.showMessage(getActivity(), getString(R.string.file_downloaded));
            }else {
                AlertDialogUtils.showErrorAlert(getActivity(), getString(R.string.try_again));
            }
        });

        listPackageViewModel.getDownloadErrorFileResult().observe(getViewLifecycleOwner(), result -> {
            if(Constants.CODE_TOKEN_EXPIRED.equals(result)){
                Dao.getInstance(getActivity()).removeAll();
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                // CLEAR_TASK together with NEW_TASK removes the existing task, so Back cannot
                // return to this list after logging out.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                // getActivity may be null if the fragment is no longer attached, so finish is only
                // called when a host exists.
                if(getActivity()!=null)
                    getActivity().finish();
            }
            else {
                AlertDialogUtils.showErrorAlert(getActivity(), getString(R.string.try_again));
            }
        });


        // Each delivered page is handed to the adapter and its size is added to currentOffsets.
        // Example: total 45 with pages of 20, 20 and 5 gives offsets 20, 40 and 45, and isLastPage
        // turns true after the third page.
        listPackageViewModel.getListPackages().observe(getViewLifecycleOwner(), listPackages -> {
            if(listPackages != null && listPackages.size()!=0) {
                emptyListContainer.setVisibility(View.GONE);
            }else
                emptyListContainer.setVisibility(View.VISIBLE);
            // A null list adds nothing here; an empty page adds 0 to the offset.
            if (listPackages != null) {
                currentOffsets += listPackages.size();

                swipeRefreshLayout.setRefreshing(false);
                adapterPackages.setData(listPackages);
            }

            // These resets run for every delivery, null included, so the scroll listener is
            // unblocked even when no rows came back.
            adapterPackages.notifyDataSetChanged();
            isLoading = false;
            isRefreshData = false;
            swipeRefreshLayout.setRefreshing(false);
        });

        listPackageViewModel.getTotalRows().observe(getViewLifecycleOwner(), numberTotal -> {
            // Feeds isLastPage; until this arrives total stays 0.
            total = numberTotal;

        });

        listPackageViewModel.getNextPageUrl().observe(getViewLifecycleOwner(), oNextPageUrl -> {
            // A null value here makes loadMoreItems send no request for the next page.
            nextPageUrl = oNextPageUrl;
        });

        listPackageViewModel.getError().observe(getViewLifecycleOwner(), result -> {
            // Stopping the spinner and clearing isLoading lets a later scroll or pull try again
            // after any error.
            swipeRefreshLayout.setRefreshing(false);
            isLoading = false;
            if(Constants.CODE_TOKEN_EXPIRED.equals(result)){
                Dao.getInstance(getActivity()).removeAll();
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                if(getActivity()!=null)
                    getActivity().finish();
            }
            else if(Constants.CODE_INVALIDE_QR.equals(result))
            {
                Toast.makeText(getActivity(), "error QR",Toast.LENGTH_LONG).show();
            }
            else {
                AlertDialogUtils.showErrorAlert(getActivity(), getString(R.string.try_again));
            }
        });
    }

    /**
     * Binds the views, attaches pagination and pull-to-refresh, creates the adapter with
     * coliLauncher, then sends the first load only when the network is available.
     */
    private void init() {

        emptyListContainer = binding.emptyListContainer;
        swipeRefreshLayout = binding.swipeRefresh;
        RecyclerView listPackages = binding.listPackages;
        mLayoutManager = new LinearLayoutManager(getActivity());
        listPackages.setLayoutManager(mLayoutManager);

        // Paging relies on isLoading being reset by the list or error observer; if neither fires,
        // further pages are never requested.
        listPackages.addOnScrollListener(new PaginationScrollListener(mLayoutManager) {
            @Override
            protected void loadMoreItems() {

                // The isLoading guard stops a second request while one is still in flight.
                if(!isLoading)
                {
                    swipeRefreshLayout.setRefreshing(true);
                    isLoading = true;

                    if(nextPageUrl!=null) {
                        // Requests the next page from the current offset and the server-provided
                        // nextPageUrl.
                        listPackageViewModel.loadListPackagesGroup(context, Constants.LIMIT_LIST_PACKAGES_ROWS, currentOffsets, PackageMethods.GET_COLIS, status, nextPageUrl);
                    }
                }

            }

            @Override
            public boolean isLastPage() {
                // Compares rows loaded so far with the reported total. With total and offset both
                // 0, as at start or right after refreshList, this reports true until a new total
                // arrives.
                return total <= currentOffsets ;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshList();
            }
        });
        // A screen started through coliLauncher that returns RESULT_OK makes this fragment reload
        // from the first page.
        adapterPackages = new AdapterPackages(context, coliLauncher, listPackageViewModel);
        listPackages.setAdapter(adapterPackages);

        adapterPackages.notifyDataSetChanged();
        swipeRefreshLayout.measure(View.MEASURED_SIZE_MASK, 16);
        swipeRefreshLayout.setRefreshing(true);

        // When offline, only the alert is shown and no request is made.
        if(Utils.checkNetworkAvailable(getActivity())) {
            isLoading = true;
            swipeRefreshLayout.setRefreshing(true);
            nextPageUrl =  null;
            // On a freshly created fragment this is offset 0 with a null nextPageUrl, using
            // packageMethods so that a status argument applies.
            listPackageViewModel.loadListPackagesGroup(context, Constants.LIMIT_LIST_PACKAGES_ROWS, currentOffsets, packageMethods, status,nextPageUrl);
        }else {
            AlertDialogUtils.showErrorAlert(getActivity(), getString(R.string.no_internet_connection));
        }

    }

    /**
     * Empties the adapter and resets total, offset and nextPageUrl, then reloads the first page
     * with packageMethods.
     */
    private void refreshList(){

        isRefreshData = true;
        adapterPackages.removeAll();
        adapterPackages.notifyDataSetChanged();
        total = 0;
        isLoading = true;
        currentOffsets = 0;
        nextPageUrl = null;
        listPackageViewModel.loadListPackagesGroup(context, Constants.LIMIT_LIST_PACKAGES_ROWS, currentOffsets, packageMethods, status,nextPageUrl);

    }


    /**
     * Registered as a field initializer, so it exists before the fragment is created, which the
     * Activity Result API requires.
     */
    private ActivityResultLauncher<Intent> coliLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                      refreshList();
                    }

                }
            });

}
