/*
 * Lists parcels that can be attached to one bill, loads them page by page, and attaches the ones
 * the user selects. onCreateView reads the bill and bill type from the activity intent, wires the
 * views in init, then registers observers and starts the first load in initViewModels. That order
 * matters because refreshList uses views set up in init. refreshList, loadPage, the scroll
 * listener and the list observer share paging state through currentOffsets, total and isLoading.
 * Filter values live in selectedDateStart, selectedDateEnd, selectedCity and the keyword field,
 * and they are read each time a page is requested.
 */
package com.qualevo.delivery.ui.bills.editBill.noAssignedColiBill;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.qualevo.delivery.R;
import com.qualevo.delivery.adapters.ColiBonRammasageAdapter;
import com.qualevo.delivery.callback.PaginationScrollListener;
import com.qualevo.delivery.databinding.FragmentAssignColisFactureBinding;
import com.qualevo.delivery.enums.BillType;
import com.qualevo.delivery.models.Bill;
import com.qualevo.delivery.models.City;
import com.qualevo.delivery.ui.bills.editBill.TabBarEditBillActivity;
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
 * Parcels that can still be added to the bill passed in the activity intent ("bill_key",
 * "bills_type_key"), with filters, paging and assignment of the selected parcels.
 */
public class NoAssignedColiBillFragment extends Fragment {
    private FragmentAssignColisFactureBinding binding;
    private NoAssignedColiBillViewModel noAssignedColiBillViewModel;
    private LinearLayoutCompat filterPopupContainer;
    private SwipeRefreshLayout swipeRefresh;
    ColiBonRammasageAdapter adapterpackages;
    private LinearLayoutManager mLayoutManager;
    /**
     * True while a page request is in flight. It stops the scroll listener from asking twice, and
     * both the list observer and the error observer clear it.
     */
    private boolean isLoading;
    /**
     * Counts the rows received since the last refresh and serves as the next request's offset;
     * after two pages of 20 it is 40.
     */
    int currentOffsets = 0;
    private ProgressDialog loadingDialog;
    LinearLayout emptyListContainer;
    /**
     * Row total reported by the server. refreshList sets it to 0, so isLastPage holds until the
     * real count arrives.
     */
    private Integer total = null;
    private Bill bill;
    private BillType billType;
    private String selectedDateStart = null;
    private String selectedDateEnd = null;
    /**
     * Set only when a city is picked from the dropdown; refreshList clears it once the field is
     * emptied.
     */
    private String selectedCity = null;
    EditText keywordFilter;
    AutoCompleteTextView cities;
    TextView dateStart;
    TextView dateEnd;
    /**
     * Reused by every date pick. Only year, month and day are set on it, and updateLabel formats
     * it.
     */
    final Calendar myCalendar = Calendar.getInstance();
    /**
     * Tells updateLabel which bound the picked date belongs to.
     */
    private boolean isSetDateStart = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built directly with the activity as its argument, so each view creation makes a new view
        // model.
        noAssignedColiBillViewModel = new NoAssignedColiBillViewModel(getActivity());
        binding = FragmentAssignColisFactureBinding.inflate(inflater, container, false);
        // Both extras must be present, because bill.getCode() is used for every load and for the
        // assignment.
        bill = (Bill) getActivity().getIntent().getSerializableExtra("bill_key");
        billType = (BillType) getActivity().getIntent().getSerializableExtra("bills_type_key");
        View root = binding.getRoot();
        init();
        initViewModels();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is dropped with the view; a later onCreateView inflates a new one and runs
        // init again.
        binding = null;
    }

    private void initViewModels() {
        noAssignedColiBillViewModel.geAddBill().observe(getViewLifecycleOwner(), result -> {
            ((TabBarEditBillActivity) getActivity()).refreshAllList();
            adapterpackages.initSelectedPackageIds();
            loadingDialog.dismiss();
            AlertDialogUtils.showMessage(getActivity(), getString(R.string.packages_affected));
        });
        noAssignedColiBillViewModel.getListGroupPackages().observe(getViewLifecycleOwner(), list -> {
            // The empty view follows the list just delivered, and a null list counts as empty.
            if (list == null || list.size() == 0) {
                emptyListContainer.setVisibility(View.VISIBLE);
            } else {
                emptyListContainer.setVisibility(View.GONE);
            }
            if (list != null) {
                // Adding the page size moves the offset for the next request: 0, then 20 after a
                // full page of 20, then 25 after a page of 5.
                currentOffsets += list.size();
                adapterpackages.setData(list);
            }
            isLoading = false;
            swipeRefresh.setRefreshing(false);
        });
        noAssignedColiBillViewModel.getTotalRows().observe(getViewLifecycleOwner(), total -> {
            this.total = total;
        });
        noAssignedColiBillViewModel.getError().observe(getViewLifecycleOwner(), error -> {
            // Every error stops both spinners and clears the loading flag, so the user can retry
            // by swiping or scrolling.
            swipeRefresh.setRefreshing(false);
            isLoading = false;
            loadingDialog.dismiss();
            if (Constants.CODE_TOKEN_EXPIRED.equals(error)) {
                Dao.getInstance(getActivity()).removeAll();
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                if (getActivity() != null) {
                    getActivity().finish();
                }
            } else if (Constants.CODE_INVALIDE_QR.equals(error)) {
                Toast.makeText(getActivity(), "error QR", Toast.LENGTH_LONG).show();
            } else {
                AlertDialogUtils.showErrorAlert(getActivity(), getString(R.string.try_again));
            }
        });
        isLoading = true;
        // The first page is requested only once all observers above are registered.
        refreshList();
    }

    private void init() {
        loadingDialog = new ProgressDialog(getActivity());
        loadingDialog.setMessage(getString(R.string.loading));
        loadingDialog.setInverseBackgroundForced(true);
        emptyListContainer = binding.emptyListContainer;
        swipeRefresh = binding.swipeRefresh;
        // A swipe restarts from the first page with the current filters.
        swipeRefresh.setOnRefreshListener(() -> refreshList());
        keywordFilter = binding.keywordFilter;
        dateStart = binding.dateStart;
        dateEnd = binding.dateEnd;
        cities = binding.cities;

        filterPopupContainer = binding.filterPopupContainer;
        // Tapping the popup's background only hides it. The list reloads only through
        // validateFilter or launchFilter.
        filterPopupContainer.setOnClickListener(v -> filterPopupContainer.setVisibility(View.GONE));
        binding.filterBtn.setOnClickListener(v -> filterPopupContainer.setVisibility(View.VISIBLE));

        // The dropdown is filled from the cities Dao already holds; no request is made here.
        ArrayAdapter<City> arrayAdapterCities = new ArrayAdapter<City>(getActivity(), android.R.layout.simple_dropdown_item_1line, Dao.getInstance(getActivity()).getListCities());
        cities.setAdapter(arrayAdapterCities);
        cities.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The city filter takes its name from the picked City object, not from the typed
                // text.
                selectedCity = ((City) parent.getAdapter().getItem(position)).getCity();
            }
        });
        binding.validateFilter.setOnClickListener(v -> {
            filterPopupContainer.setVisibility(View.GONE);
            refreshList();
        });
        binding.launchFilter.setOnClickListener(v -> refreshList());
        dateEnd.setOnClickListener(v -> {
            isSetDateStart = false;
            showDatePicker();
        });
        dateStart.setOnClickListener(v -> {
            isSetDateStart = true;
            showDatePicker();
        });

        RecyclerView listPackages = binding.listPackages;
        mLayoutManager = new LinearLayoutManager(getActivity());
        listPackages.setLayoutManager(mLayoutManager);
        adapterpackages = new ColiBonRammasageAdapter(getActivity());
        listPackages.setAdapter(adapterpackages);
        listPackages.addOnScrollListener(new PaginationScrollListener(mLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // The flag is set before the network check and reset when offline, so a later
                // scroll can try again.
                if (!isLoading) {
                    isLoading = true;
                    if (Utils.checkNetworkAvailable(getActivity())) {
                        swipeRefresh.setRefreshing(true);
                        loadPage();
                    } else {
                        isLoading = false;
                        AlertDialogUtils.showErrorAlert(getActivity(), getString(R.string.no_internet_connection));
                    }
                }
            }

            @Override
            public boolean isLastPage() {
                // This compares rows announced with rows received. With a total of 45, paging
                // continues after 40 rows and stops at 45.
                return total <= currentOffsets;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });

        // The layout is shared with the assigned tab, which has nothing to validate.
        binding.validate.setVisibility(View.VISIBLE);
        binding.validate.setOnClickListener(v -> {
            // An empty or blank selection is rejected before any request, and no loading dialog is
            // shown.
            if (adapterpackages.getSelectedPackageIds().trim().isEmpty()) {
                AlertDialogUtils.showMessage(getActivity(), getString(R.string.selected_package_obligation_msg));
            } else {
                loadingDialog.show();
                // The bill code goes in the URL and the selected parcel codes in the body.
                noAssignedColiBillViewModel.assignColiBill(getActivity(), bill.getCode(),
                        adapterpackages.getSelectedParcelCodes().toString(), billType);
            }
        });
    }

    private void showDatePicker() {
        // The picker always opens on today's date, not on the date picked before.
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(new Date());
        // This changes the default locale for the whole process, not just for this dialog.
        Locale.setDefault(Locale.FRANCE);
        new DatePickerDialog(getActivity(), R.style.datePickerDialog, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, month);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void updateLabel() {
        // Formatting with Locale.US keeps the digits ASCII whatever the default locale is; the
        // text is day/month/year with two-digit day and month.
        String date = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(myCalendar.getTime());
        if (isSetDateStart) {
            // When filterDateValidate returns true for this start and the chosen end, the pick is
            // refused with a message and the previous start stays.
            if (selectedDateEnd != null && Utils.filterDateValidate(date, selectedDateEnd)) {
                AlertDialogUtils.showMessage(getActivity(), getString(R.string.filter_date_invalidate));
                return;
            }
            selectedDateStart = date;
            dateStart.setText(date);
        } else {
            // The same check runs for the end date, against the chosen start; a refused pick keeps
            // the previous end.
            if (selectedDateStart != null && Utils.filterDateValidate(selectedDateStart, date)) {
                AlertDialogUtils.showMessage(getActivity(), getString(R.string.filter_date_invalidate));
                return;
            }
            selectedDateEnd = date;
            dateEnd.setText(date);
        }
    }

    /**
     * Asks for the page starting at currentOffsets from the bill's related-parcels list.
     */
    private void loadPage() {
        // Delivery bills use the delivery-parcels call, and every other bill type uses the
        // client-parcels call. Both send the same filters, page size and offset.
        if (BillType.DELIVERIES == billType) {
            noAssignedColiBillViewModel.addedColisDelivery(getActivity(), Constants.LIMIT_LIST_PACKAGES_ROWS, currentOffsets,
                    selectedDateStart, selectedDateEnd, null, selectedCity, keywordFilter.getText().toString(), bill.getCode());
        } else {
            noAssignedColiBillViewModel.addedColisClient(getActivity(), Constants.LIMIT_LIST_PACKAGES_ROWS, currentOffsets,
                    selectedDateStart, selectedDateEnd, null, selectedCity, keywordFilter.getText().toString(), bill.getCode());
        }
    }

    /**
     * Clears the list and paging state, then asks for the first page again.
     */
    public void refreshList() {
        if (Utils.checkNetworkAvailable(getActivity())) {
            swipeRefresh.setRefreshing(true);
            // Clearing the adapter and resetting offset and total before loadPage makes the next
            // response count as the first page.
            adapterpackages.removeAll();
            total = 0;
            isLoading = true;
            currentOffsets = 0;
            // A city name stays in the field until it is emptied; an emptied field drops the city
            // filter.
            if (cities.getText().toString().isEmpty()) {
                selectedCity = null;
            }
            loadPage();
        } else {
            // When offline, nothing is cleared, so the list on screen stays as it was.
            AlertDialogUtils.showErrorAlert(getActivity(), getString(R.string.no_internet_connection));
        }
    }
}
