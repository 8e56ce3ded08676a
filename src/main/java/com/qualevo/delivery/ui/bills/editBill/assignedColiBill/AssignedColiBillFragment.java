/*
 * Shows the parcels linked to one bill in a paged, filterable list inside the bill-editing tabs.
 * onCreateView reads the bill and its type from the host activity's intent. init then wires the
 * views, filters, date picker and scrolling adapter, and initViewModels subscribes to the view
 * model's LiveData and starts the first load. refreshList clears the list and requests offset
 * zero, and the pagination listener asks for later pages at currentOffsets. The list observer
 * advances that offset and clears isLoading, the flag that keeps requests from overlapping. Filter
 * state lives in the selected* fields and filterKeyword and is read on every request.
 */
package com.qualevo.delivery.ui.bills.editBill.assignedColiBill;

import android.app.Activity;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.qualevo.delivery.R;
import com.qualevo.delivery.adapters.AssignedColiBillAdapter;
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

public class AssignedColiBillFragment extends Fragment {
    private AssignedColiBillViewModel assignedColiBillViewModel;
    private FragmentAssignColisFactureBinding binding;
    private SwipeRefreshLayout swipeRefresh;
    private ProgressDialog loadingDialog;
    private boolean isLoading;
    private boolean isRefreshData;
    private LinearLayoutManager mLayoutManager;
    AssignedColiBillAdapter adapterpackages;
    LinearLayout emptyListContainer;
    private LinearLayoutCompat filterPopupContainer;
    EditText keywordFilter;
    AutoCompleteTextView cities;
    TextView dateStart;
    TextView dateEnd;
    private Bill bill;
    private BillType billType;

    /**
     * Count of rows received so far; it is the offset of the next page request and refreshList
     * resets it to 0.
     */
    int currentOffsets = 0;
    /**
     * Stays null until refreshList sets it to 0 or the total-rows observer delivers a value;
     * isLastPage compares it with currentOffsets.
     */
    private Integer total = null;
    private String selectedDateStart = null;
    private String selectedDateEnd = null;
    private String selectedStatus = null;
    private String selectedCity = null;
    private String filterKeyword = null;
    /**
     * One calendar shared by every picker: onDateSet writes the chosen day into it, and
     * updateLabel formats it from there.
     */
    final Calendar myCalendar = Calendar.getInstance();
    /**
     * Tells updateLabel which field the next picked date belongs to; each date view sets it just
     * before opening the picker.
     */
    private boolean isSetDateStart = true;

    /**
     * Registered as a field initializer so it exists before the fragment starts. A RESULT_OK
     * return reloads the list from offset zero.
     */
    private ActivityResultLauncher<Intent> detailItemLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        refreshList();
                    }
                }
            }
    );

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // A new view model is built from the host activity each time the view is created.
        assignedColiBillViewModel = new AssignedColiBillViewModel(getActivity());
        binding = FragmentAssignColisFactureBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        // The bill comes from the activity intent, not from the fragment arguments. init
        // dereferences it, so the intent must carry bill_key.
        bill=(Bill) getActivity().getIntent().getSerializableExtra("bill_key");
        billType=(BillType) getActivity().getIntent().getSerializableExtra("bills_type_key");
        // init must run first, because the observers set up next use the adapter, swipe layout and
        // empty view it creates, and initViewModels ends by calling refreshList.
        init();
        initViewModels();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the fragment does not hold on to the destroyed view hierarchy.
        binding = null;
    }

    private void initViewModels() {
        // On an unassign result, a message is shown and both tabs reload through the host's
        // refreshAllList. The cast requires the host to be TabBarEditBillActivity, and the loading
        // dialog shared with the adapter is dismissed.
        assignedColiBillViewModel.getDeleteAssignedResult().observe(getViewLifecycleOwner(),
                deleteAssignedResult -> {
                    AlertDialogUtils.showMessage(getActivity(), getString(R.string.packages_unaffected));
                    ((TabBarEditBillActivity) getActivity()).refreshAllList();
                    loadingDialog.dismiss();
                });

        assignedColiBillViewModel.getListGroupPackages().observe(getViewLifecycleOwner(), list -> {
            // A null list shows the empty view and adds nothing below.
            if (list == null || list.size() == 0) {
                emptyListContainer.setVisibility(View.VISIBLE);
            } else {
                emptyListContainer.setVisibility(View.GONE);
            }
            if (list != null) {
                // The offset grows by the size of each page delivered. After a reset, a 20-row
                // page moves the next request to 20, and a second 20-row page moves it to 40.
                currentOffsets += list.size();
                adapterpackages.setData(list);
            }
            isLoading = false;
            isRefreshData = false;
            swipeRefresh.setRefreshing(false);

        });


        // Feeds isLastPage; the parameter shadows the field, hence this.total.
        assignedColiBillViewModel.getTotalRows().observe(getViewLifecycleOwner(), total -> {
            this.total = total;
        });


        assignedColiBillViewModel.getError().observe(getViewLifecycleOwner(), error -> {
            swipeRefresh.setRefreshing(false);
            isLoading = false;
            // The constant is the receiver of equals, so a null error falls through to the generic
            // retry alert. An expired token clears the local Dao data, opens the login screen as a
            // new task that replaces the current one, and finishes this activity.
            if (Constants.CODE_TOKEN_EXPIRED.equals(error)) {
                Dao.getInstance(getActivity()).removeAll();
                Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                        Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(loginIntent);
                if (getActivity() != null) {
                    getActivity().finish();
                }
            } else if (Constants.CODE_INVALIDE_QR.equals(error)) {
                Toast.makeText(getActivity(), "error QR", Toast.LENGTH_LONG).show();
            } else {
                AlertDialogUtils.showErrorAlert(getActivity(), getString(R.string.try_again));
            }
        });
        // The flag is set before the first request so the scroll listener cannot start a second
        // load while that one is pending.
        isLoading = true;
        refreshList();

    }

    private void init() {

        // Not shown in this class; it is handed to the adapter and dismissed by the unassign
        // observer.
        loadingDialog = new ProgressDialog(getActivity());
        loadingDialog.setMessage(getString(R.string.loading));
        loadingDialog.setInverseBackgroundForced(true);


        emptyListContainer = binding.emptyListContainer;
        swipeRefresh = binding.swipeRefresh;
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshList();
            }
        });
        keywordFilter = binding.keywordFilter;
        dateStart = binding.dateStart;
        dateEnd = binding.dateEnd;
        cities = binding.cities;
        RelativeLayout filterBtn = binding.filterBtn;
        filterPopupContainer = binding.filterPopupContainer;
        // Tapping the popup's own container closes it without applying the filter.
        filterPopupContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterPopupContainer.setVisibility(View.GONE);
            }
        });
        filterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterPopupContainer.setVisibility(View.VISIBLE);
            }
        });
        LinearLayout launchFilter;
        launchFilter = binding.launchFilter;
        TextView validateFilter = binding.validateFilter;

        ArrayAdapter<City> arrayAdapter = new ArrayAdapter<City>(getActivity(),
                android.R.layout.simple_dropdown_item_1line,
                Dao.getInstance(getActivity()).getListCities());
        cities.setAdapter(arrayAdapter);
        // Only picking a suggestion sets selectedCity; typed text alone does not. refreshList
        // drops the choice only when it finds the box empty.
        cities.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                City city = (City) adapterView.getAdapter().getItem(i);
                selectedCity = city.getCity();
            }
        });
        // Applies the keyword and reloads, turning an empty box into null so no keyword is sent.
        // Unlike launchFilter below, it also closes the popup.
        validateFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterPopupContainer.setVisibility(View.GONE);
                if (keywordFilter.getText().toString().isEmpty()) {
                    filterKeyword = null;
                } else {
                    filterKeyword = keywordFilter.getText().toString();
                }
                refreshList();
            }
        });
        launchFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (keywordFilter.getText().toString().length() == 0) {
                    filterKeyword = null;
                } else {
                    filterKeyword = keywordFilter.getText().toString();
                }
                refreshList();
            }
        });


        dateEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isSetDateStart = false;
                showDatePicker();
            }
        });
        dateStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isSetDateStart = true;
                showDatePicker();
            }
        });
        RecyclerView listPackages = binding.listPackages;
        mLayoutManager = new LinearLayoutManager(getActivity());
        listPackages.setLayoutManager(mLayoutManager);
        // The adapter receives the view model, the shared loading dialog, the bill code as a
        // string and the bill type.
        adapterpackages = new AssignedColiBillAdapter(getActivity(), assignedColiBillViewModel, loadingDialog,String.valueOf(bill.getCode()),billType);
        listPackages.setAdapter(adapterpackages);
        listPackages.addOnScrollListener(new PaginationScrollListener(mLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // The isLoading guard ensures only one page request is in flight; it is cleared
                // when the list observer receives a page or the request fails.
                if (!isLoading) {
                    isLoading = true;
                    if (Utils.checkNetworkAvailable(getActivity())) {
                        swipeRefresh.setRefreshing(true);
                        // Next pages come from the same added-parcels list as the first page.
                        if (BillType.DELIVERIES == billType) {
                            // Like the added-parcel calls in refreshList, paging sends the raw
                            // keyword box text, an empty string when blank, not filterKeyword.
                            assignedColiBillViewModel.addedColisDelivery(getActivity(), Constants.LIMIT_LIST_PACKAGES_ROWS, currentOffsets,
                                    selectedDateStart, selectedDateEnd, null, selectedCity, keywordFilter.getText().toString(), bill.getCode());
                        } else {
                            assignedColiBillViewModel.addedColisClient(getActivity(), Constants.LIMIT_LIST_PACKAGES_ROWS, currentOffsets,
                                    selectedDateStart, selectedDateEnd, null, selectedCity, keywordFilter.getText().toString(), bill.getCode());
                        }
                    } else {
                        // When offline, the flag is cleared again so a later scroll can retry.
                        isLoading = false;
                        AlertDialogUtils.showErrorAlert(getActivity(), getString(R.string.no_internet_connection));
                    }
                }
            }

            @Override
            public boolean isLastPage() {
                // Paging stops once the received rows reach the total. With total 45 and
                // currentOffsets 40, one more page loads; once it brings 5 rows, 45 <= 45 ends
                // paging.
                return total <= currentOffsets;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });
        // Nothing has loaded yet at this point, so this only redraws the still-empty list.
        adapterpackages.notifyDataSetChanged();
    }


    private void showDatePicker() {
        Calendar date = new GregorianCalendar();
        date.setTime(new Date());
        // This sets the default locale for the whole process, not just this dialog, so any later
        // formatting that uses the default locale changes too.
        Locale.setDefault(Locale.FRANCE);
        // The picker always opens on today's date, not on the date already chosen.
        DatePickerDialog datePicker = new DatePickerDialog(getActivity(), R.style.datePickerDialog, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH),
                date.get(Calendar.DAY_OF_MONTH));
        datePicker.show();
    }

    private void updateLabel() {
        String myFormat = "dd/MM/yyyy";
        // Locale.US keeps the digits ASCII whatever the default locale is. The resulting string is
        // what gets stored in selectedDateStart or selectedDateEnd and passed to the load
        // requests.
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        String date = sdf.format(myCalendar.getTime());
        if (isSetDateStart) {
            // The range check runs only once both ends are known. When Utils.filterDateValidate
            // returns true for the (start, end) pair, the new date is rejected with a message and
            // the previous value stays.
            if (selectedDateEnd != null && Utils.filterDateValidate(date, selectedDateEnd)) {
                AlertDialogUtils.showMessage(getActivity(), getString(R.string.filter_date_invalidate));
            } else {
                selectedDateStart = date;
                dateStart.setText(date);
            }
        } else {
            // Same check with arguments in start-then-end order, where the new date is now the
            // end.
            if (selectedDateStart != null && Utils.filterDateValidate(selectedDateStart, date)) {
                AlertDialogUtils.showMessage(getActivity(), getString(R.string.filter_date_invalidate));
            } else {
                selectedDateEnd = date;
                dateEnd.setText(date);
            }
        }
    }


    /**
     * Resets paging before requesting offset zero: it clears the adapter, sets total and
     * currentOffsets to 0, and marks loading so scrolling cannot request a page meanwhile. It then
     * sends two requests: the bill's assigned parcels by bill id, and the added parcels by bill
     * code. When offline, nothing is reset and only an alert is shown.
     */
    public void refreshList() {
        if (Utils.checkNetworkAvailable(getActivity())) {
            swipeRefresh.setRefreshing(true);
            isRefreshData = true;
            adapterpackages.removeAll();
            adapterpackages.notifyDataSetChanged();
            total = 0;
            isLoading = true;
            currentOffsets = 0;
            if (cities.getText().toString().isEmpty()) {
                selectedCity = null;
            }
            assignedColiBillViewModel.loadAssignedColisBill(getActivity(),
                    Constants.LIMIT_LIST_PACKAGES_ROWS, currentOffsets,
                    selectedDateStart, selectedDateEnd, filterKeyword,String.valueOf(bill.getId()));
            // DELIVERIES uses the delivery list; any other type, null included, uses the client
            // list.
            if(BillType.DELIVERIES==billType) {
                assignedColiBillViewModel.addedColisDelivery(getActivity(),
                        Constants.LIMIT_LIST_PACKAGES_ROWS, currentOffsets,
                        selectedDateStart, selectedDateEnd, null, selectedCity,
                        keywordFilter.getText().toString(),bill.getCode());
            }else{
                assignedColiBillViewModel.addedColisClient(getActivity(),
                        Constants.LIMIT_LIST_PACKAGES_ROWS, currentOffsets,
                        selectedDateStart, selectedDateEnd, null, selectedCity,
                        keywordFilter.getText().toString(),bill.getCode());
            }
        } else {
            AlertDialogUtils.showErrorAlert(getActivity(), getString(R.string.no_internet_connection));
        }
    }


}
