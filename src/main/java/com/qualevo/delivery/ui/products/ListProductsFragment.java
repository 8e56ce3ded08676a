/*
 * Shows products one page at a time in a RecyclerView, filtered by the keyword field, with
 * pull-to-refresh, a filter popup and a pager. Each user action ends in reloadData or loadPage,
 * which clear the adapter and ask ListProductsViewModel for a page; this covers refresh, filter,
 * page change and the add, edit and delete results reported through the view model. The view
 * model's LiveData then fills the adapter, sizes the pager and hides the progress indicators. The
 * adapter and the edit dialog share the same view model and loading dialog, so their edits and
 * deletes come back through the observers here. init must run before initViewModels because the
 * observers and the first load use the views that init wires.
 */
package com.qualevo.delivery.ui.products;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.qualevo.delivery.R;
import com.qualevo.delivery.adapters.ListProductAdapter;
import com.qualevo.delivery.databinding.FragmentListProductsBinding;
import com.qualevo.delivery.ui.login.LoginActivity;
import com.qualevo.delivery.ui.views.PaginationView;
import com.qualevo.delivery.utils.AlertDialogUtils;
import com.qualevo.delivery.utils.Constants;
import com.qualevo.delivery.utils.Dao;
import com.qualevo.delivery.utils.Utils;

/**
 * Paged list of products with a keyword filter; products are added, edited and deleted from here.
 */
public class ListProductsFragment extends Fragment {

    private ListProductsViewModel listProductsViewModel;
    private FragmentListProductsBinding binding;
    private ProgressDialog loadingDialog;
    ListProductAdapter listProductAdapter;
    LinearLayout emptyListContainer;
    PaginationView paginationView;
    private SwipeRefreshLayout swipeRefresh;
    private LinearLayoutCompat filterPopupContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created directly rather than through a ViewModelProvider, so each new view gets a fresh
        // model and repository and nothing is kept across recreation.
        listProductsViewModel = new ListProductsViewModel();
        binding = FragmentListProductsBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        init();
        initViewModels();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    private void initViewModels() {
        listProductsViewModel.getListProducts().observe(getViewLifecycleOwner(), data -> {
            // Null or empty data shows the empty-state panel, and the adapter still receives the
            // value so the old rows go away.
            if (data == null || data.size() == 0) emptyListContainer.setVisibility(View.VISIBLE);
            else emptyListContainer.setVisibility(View.GONE);
            listProductAdapter.setData(data);
            swipeRefresh.setRefreshing(false);
        });
        // The page count rounds up: with a row limit of 10, 45 rows give (45 + 9) / 10 = 5 pages,
        // 40 rows give 4, and 0 rows give 0.
        listProductsViewModel.getTotalRows().observe(getViewLifecycleOwner(), total ->
                paginationView.setMaxShownPage((total + Constants.LIMIT_LIST_PRODUCT_ROW - 1) / Constants.LIMIT_LIST_PRODUCT_ROW));
        // Fires after an add or update made from the edit dialog, and the list reloads so the
        // change shows.
        listProductsViewModel.getCodeResult().observe(getViewLifecycleOwner(), code -> {
            loadingDialog.dismiss();
            AlertDialogUtils.showMessage(getActivity(), getString(R.string.product_added));
            reloadData();
        });
        // Fires after a delete started from a row of the adapter.
        listProductsViewModel.getDeleteResult().observe(getViewLifecycleOwner(), code -> {
            loadingDialog.dismiss();
            AlertDialogUtils.showMessage(getActivity(), getString(R.string.product_deleted));
            reloadData();
        });
        listProductsViewModel.getError().observe(getViewLifecycleOwner(), error -> {
            swipeRefresh.setRefreshing(false);
            loadingDialog.dismiss();
            // An expired token wipes everything Dao holds and opens login, and NEW_TASK with
            // CLEAR_TASK removes the current task so back cannot return here.
            if (Constants.CODE_TOKEN_EXPIRED.equals(error)) {
                Dao.getInstance(getActivity()).removeAll();
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                // getActivity is null once the fragment is detached, so the finish is guarded.
                if (getActivity() != null) getActivity().finish();
            } else {
                AlertDialogUtils.showErrorAlert(getActivity(), getString(R.string.try_again));
            }
        });
        reloadData();
    }

    private void init() {
        // One dialog is shared with the adapter and the edit dialog, and the observers dismiss it
        // whichever of them showed it.
        loadingDialog = new ProgressDialog(getActivity());
        loadingDialog.setMessage(getString(R.string.loading));
        loadingDialog.setInverseBackgroundForced(true);

        // A null product opens the dialog empty, so validating it adds a new product.
        binding.addProduct.setOnClickListener(v ->
                AlertDialogUtils.editProduct(getActivity(), null, loadingDialog, listProductsViewModel));

        filterPopupContainer = binding.filterPopupContainer;
        // Tapping the dimmed backdrop closes the popup and applies the filter, the same as the
        // validate button.
        filterPopupContainer.setOnClickListener(v -> {
            filterPopupContainer.setVisibility(View.GONE);
            reloadData();
        });
        binding.filterBtn.setOnClickListener(v -> filterPopupContainer.setVisibility(View.VISIBLE));
        binding.validateFilter.setOnClickListener(v -> {
            filterPopupContainer.setVisibility(View.GONE);
            reloadData();
        });
        // Searches with the current keyword and leaves the popup as it is.
        binding.launchFilter.setOnClickListener(v -> reloadData());

        emptyListContainer = binding.emptyListContainer;
        swipeRefresh = binding.swipeRefresh;
        swipeRefresh.setOnRefreshListener(() -> reloadData());

        RecyclerView recyclerView = binding.listPackages;
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        listProductAdapter = new ListProductAdapter(getActivity(), listProductsViewModel, loadingDialog);
        recyclerView.setAdapter(listProductAdapter);

        paginationView = binding.paginationView;
        paginationView.setPaginationListener(new PaginationView.PaginationListener() {
            @Override
            public void onPageChanged(String pageNumber) {
                if (Utils.checkNetworkAvailable(getActivity())) {
                    swipeRefresh.setRefreshing(true);
                    listProductAdapter.removeAll();
                    loadPage();
                } else
                    AlertDialogUtils.showErrorAlert(getActivity(), getString(R.string.no_internet_connection));
            }
        });
    }

    /**
     * getCurrentpage is 0-based while the server counts pages from 1.
     */
    private void loadPage() {
        listProductsViewModel.loadProducts(getActivity(), Constants.LIMIT_LIST_PRODUCT_ROW,
                paginationView.getCurrentpage() + 1, binding.keywordFilter.getText().toString());
    }

    private void reloadData() {
        if (Utils.checkNetworkAvailable(getActivity())) {
            swipeRefresh.setRefreshing(true);
            listProductAdapter.removeAll();
            // The pager is reset before loading, so the request uses the reset page rather than
            // the page that was showing.
            paginationView.setCurrentpage(1);
            loadPage();
        } else AlertDialogUtils.showErrorAlert(getActivity(), getString(R.string.no_internet_connection));
    }
}
