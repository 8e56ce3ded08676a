/*
 * Shows the parcels of one exit voucher, taken from the host activity's intent, and pages through
 * them with AssignedColiBonSortieViewModel. It uses the same offset, total and isLoading
 * bookkeeping as the creation screen. Removal is started by AssignedBonSortieColiAdapter, which
 * receives this fragment's view model, loading dialog and voucher code. The delete observer here
 * then asks TabBarEditBonSortieActivity to reload every tab. onCreateView builds the view model,
 * reads the voucher, wires the views in init, and ends in initViewModels, which starts the first
 * load.
 */
package com.qualevo.delivery.ui.bonSortie.editBonSortie.assignedColiBonSortie;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.qualevo.delivery.R;
import com.qualevo.delivery.adapters.AssignedBonSortieColiAdapter;
import com.qualevo.delivery.callback.PaginationScrollListener;
import com.qualevo.delivery.databinding.FragmentAssignedPackagesBinding;
import com.qualevo.delivery.models.ExitVoucher;
import com.qualevo.delivery.ui.bonSortie.editBonSortie.TabBarEditBonSortieActivity;
import com.qualevo.delivery.ui.login.LoginActivity;
import com.qualevo.delivery.utils.AlertDialogUtils;
import com.qualevo.delivery.utils.Constants;
import com.qualevo.delivery.utils.Dao;
import com.qualevo.delivery.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Lists the parcels already on the exit voucher passed in the activity intent under
 * "bon_sortie_key", with paging, pull to refresh, date and keyword filters, and unassigning.
 */
public class AssignedColiBonSortieFragment extends Fragment {

    private FragmentAssignedPackagesBinding binding;
    private AssignedColiBonSortieViewModel assignedColiBonSortieViewModel;
    private AssignedBonSortieColiAdapter adapterpackages;
    private ProgressDialog loadingDialog;
    private SwipeRefreshLayout swipeRefresh;
    private EditText keywordFilter;
    private ExitVoucher bonSortie;
    private boolean isLoading;
    int currentOffsets = 0;
    private Integer total = 0;
    private String selectedDateStart = null;
    private String selectedDateEnd = null;
    final Calendar myCalendar = Calendar.getInstance();
    private boolean isSetDateStart = true;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // A new view model is built for each new view, bound to the host activity.
        assignedColiBonSortieViewModel = new AssignedColiBonSortieViewModel(getActivity());
        binding = FragmentAssignedPackagesBinding.inflate(inflater, container, false);
        // Must be read before init, because the adapter is built with bonSortie.getCode(). The
        // host intent has to carry an ExitVoucher under this key.
        bonSortie = (ExitVoucher) getActivity().getIntent().getSerializableExtra("bon_sortie_key");
        init();
        initViewModels();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references once the view is gone. The observers use the view lifecycle,
        // so they stop at the same time.
        binding = null;
    }

    private void initViewModels() {
        // After a parcel is removed, the host reloads both tabs.
        assignedColiBonSortieViewModel.getDeleteAssignedResult().observe(getViewLifecycleOwner(), result -> {
            // Closes the dialog that the adapter showed when it started the removal.
            loadingDialog.dismiss();
            // The cast assumes the host is TabBarEditBonSortieActivity; refreshAllList then
            // reloads this list as well.
            AlertDialogUtils.showMessage(getActivity(), getString(R.string.packages_unaffected));
            ((TabBarEditBonSortieActivity) getActivity()).refreshAllList();
        });
        assignedColiBonSortieViewModel.getListGroupPackages().observe(getViewLifecycleOwner(), packages -> {
            // Visibility follows the page that just arrived.
            binding.emptyListContainer.setVisibility(packages == null || packages.size() == 0 ? View.VISIBLE : View.GONE);
            if (packages != null) {
                // For example, pages of 20 then 7 rows give an offset of 27; with total 27 the
                // listener stops asking.
                currentOffsets += packages.size();
                adapterpackages.setData(packages);
            }
            isLoading = false;
            swipeRefresh.setRefreshing(false);
        });
        // The lambda parameter hides the field, so the field is reached through this.
        assignedColiBonSortieViewModel.getTotalRows().observe(getViewLifecycleOwner(), total -> this.total = total);
        assignedColiBonSortieViewModel.getError().observe(getViewLifecycleOwner(), error -> {
            swipeRefresh.setRefreshing(false);
            loadingDialog.dismiss();
            isLoading = false;
            // Wipes the stored data and restarts at login in a cleared task, then closes the host
            // activity.
            if (Constants.CODE_TOKEN_EXPIRED.equals(error)) {
                Dao.getInstance(getActivity()).removeAll();
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                getActivity().finish();
            } else {
                // Unlike the creation screen, the error text is shown exactly as the view model
                // sent it.
                AlertDialogUtils.showErrorAlert(getActivity(), error);
            }
        });
        // Runs after the observers exist, so the first page has somewhere to go.
        refreshList();
    }

    private void init() {
        loadingDialog = new ProgressDialog(getActivity());
        loadingDialog.setMessage(getString(R.string.loading));
        loadingDialog.setInverseBackgroundForced(true);

        // Kept in fields because the host may call refreshList while this tab has no view.
        swipeRefresh = binding.swipeRefresh;
        keywordFilter = binding.keywordFilter;
        swipeRefresh.setOnRefreshListener(this::refreshList);
        // A tap on the popup background hides it without reloading.
        binding.filterPopupContainer.setOnClickListener(view -> binding.filterPopupContainer.setVisibility(View.GONE));
        binding.filterBtn.setOnClickListener(view -> binding.filterPopupContainer.setVisibility(View.VISIBLE));
        binding.dateStart.setOnClickListener(view -> {
            isSetDateStart = true;
            showDatePicker();
        });
        binding.dateEnd.setOnClickListener(view -> {
            isSetDateStart = false;
            showDatePicker();
        });
        binding.validateFilter.setOnClickListener(view -> {
            binding.filterPopupContainer.setVisibility(View.GONE);
            refreshList();
        });
        binding.launchFilter.setOnClickListener(view -> refreshList());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.listPackages.setLayoutManager(layoutManager);
        // The adapter gets the view model and the dialog so it can start an unassign request and
        // show progress itself.
        adapterpackages = new AssignedBonSortieColiAdapter(getActivity(), assignedColiBonSortieViewModel, loadingDialog, bonSortie.getCode());
        binding.listPackages.setAdapter(adapterpackages);
        binding.listPackages.addOnScrollListener(new PaginationScrollListener(layoutManager) {
            @Override
            protected void loadMoreItems() {
                // Ignored while a page is loading or when offline; no message is shown.
                if (!isLoading && Utils.checkNetworkAvailable(getActivity())) {
                    isLoading = true;
                    swipeRefresh.setRefreshing(true);
                    loadPage();
                }
            }

            @Override
            public boolean isLastPage() {
                // While total is still 0 after a refresh, this returns true and blocks paging
                // until the count arrives.
                return total <= currentOffsets;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });
    }

    private void showDatePicker() {
        Calendar calendar = new GregorianCalendar();
        // The picker opens on today each time.
        calendar.setTime(new Date());
        // Sets the process-wide default locale, which affects later default-locale formatting
        // anywhere in the app.
        Locale.setDefault(Locale.FRANCE);
        new DatePickerDialog(getActivity(), R.style.datePickerDialog, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void updateLabel() {
        // Formatted with Locale.US so the "dd/MM/yyyy" text does not depend on the default locale.
        String date = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(myCalendar.getTime());
        if (isSetDateStart) {
            // A true result from filterDateValidate means the start falls outside the allowed
            // range against the end; the old value stays.
            if (selectedDateEnd != null && Utils.filterDateValidate(date, selectedDateEnd)) {
                AlertDialogUtils.showMessage(getActivity(), getString(R.string.filter_date_invalidate));
                return;
            }
            selectedDateStart = date;
            binding.dateStart.setText(date);
        } else {
            // Same rule with the new end as the second argument.
            if (selectedDateStart != null && Utils.filterDateValidate(selectedDateStart, date)) {
                AlertDialogUtils.showMessage(getActivity(), getString(R.string.filter_date_invalidate));
                return;
            }
            selectedDateEnd = date;
            binding.dateEnd.setText(date);
        }
    }

    private void loadPage() {
        // The whole voucher object is sent; the filters are read again for every page.
        assignedColiBonSortieViewModel.addedColis(getActivity(), Constants.LIMIT_LIST_PACKAGES_ROWS, currentOffsets,
                selectedDateStart, selectedDateEnd, keywordFilter.getText().toString(), bonSortie);
    }

    /**
     * Clears the list and loads the first page again; the host calls it after any change.
     */
    public void refreshList() {
        // When offline, the existing rows and paging state stay as they are.
        if (Utils.checkNetworkAvailable(getActivity())) {
            swipeRefresh.setRefreshing(true);
            // Cleared before the offset returns to 0, so the first page replaces the old rows.
            adapterpackages.removeAll();
            total = 0;
            // Blocks the scroll listener until this refresh answers.
            isLoading = true;
            currentOffsets = 0;
            loadPage();
        } else {
            AlertDialogUtils.showErrorAlert(getActivity(), getString(R.string.no_internet_connection));
        }
    }
}
