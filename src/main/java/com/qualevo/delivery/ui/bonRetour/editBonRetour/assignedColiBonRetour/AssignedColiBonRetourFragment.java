/*
 * Shows the parcels already assigned to one return voucher, loaded from the server page by page.
 * The list can be filtered by keyword, city and a date range. onCreateView creates the view model
 * and reads the voucher and its type from the host activity's intent. init wires the views,
 * filters and adapter; initViewModels then registers the observers and starts the first load.
 * refreshList clears the list and requests offset 0, the scroll listener requests further pages
 * from currentOffsets, and the list observer advances that offset. The fields isLoading,
 * currentOffsets and total are shared by these paths to stop overlapping requests and to detect
 * the last page.
 */
package com.qualevo.delivery.ui.bonRetour.editBonRetour.assignedColiBonRetour;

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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.qualevo.delivery.R;
import com.qualevo.delivery.adapters.AssignedBonRetourColiAdapter;
import com.qualevo.delivery.callback.PaginationScrollListener;
import com.qualevo.delivery.databinding.FragmentAssignedPackagesBinding;
import com.qualevo.delivery.enums.BonRetourType;
import com.qualevo.delivery.models.City;
import com.qualevo.delivery.models.ReturnVoucher;
import com.qualevo.delivery.ui.bonRetour.editBonRetour.TabBarBonRetourActivity;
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

public class AssignedColiBonRetourFragment extends Fragment {

    private ProgressDialog loadingDialog;
    private ReturnVoucher bonRetour;
    private FragmentAssignedPackagesBinding binding;
    private LinearLayoutManager mLayoutManager;
    private AssignedColiBonRetourViewModel assignedColiBonRetourViewModel;
    AssignedBonRetourColiAdapter adapterpackages;
    private SwipeRefreshLayout swipeRefresh;
    private boolean isLoading;
    private boolean isRefreshData;
    int currentOffsets = 0;
    private Integer total = null;
    private String selectedDateStart = null;
    private String selectedDateEnd = null;
    private String selectedStatus = null;
    private String selectedCity = null;
    private String filterKeyword = null;
    LinearLayout emptyListContainer;
    private BonRetourType bonType;
    private LinearLayoutCompat filterPopupContainer;
    EditText keywordFilter;
    TextView dateStart, dateEnd;
    final Calendar myCalendar = Calendar.getInstance();
    private boolean isSetDateStart = true;
    AutoCompleteTextView cities;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        assignedColiBonRetourViewModel =
                new AssignedColiBonRetourViewModel(getActivity());
        binding = FragmentAssignedPackagesBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        // bonRetour must be set before init, because the adapter built there calls
        // bonRetour.getCode().
        bonRetour = (ReturnVoucher) getActivity().getIntent().getSerializableExtra("bon_retour_key");
        bonType = (BonRetourType) getActivity().getIntent().getSerializableExtra("bon_retour_type_key");
        // init has to run before initViewModels: the observers and the first refreshList use
        // adapterpackages, swipeRefresh, emptyListContainer and loadingDialog, all created in
        // init.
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
        // Fires after parcels are unassigned through the adapter, which was given the same view
        // model and loading dialog. It reloads both tabs through the host activity, so the host
        // must be a TabBarBonRetourActivity or the cast fails.
        assignedColiBonRetourViewModel.getDeleteAssignedResult().observe(getViewLifecycleOwner(), codeResult -> {
            AlertDialogUtils.showMessage(getActivity(), getString(R.string.packages_unaffected));
            ((TabBarBonRetourActivity)getActivity()).refreshAllList();
            loadingDialog.dismiss();
        });
        assignedColiBonRetourViewModel.getListGroupPackages().observe(getViewLifecycleOwner(), listPackages -> {
            if (listPackages == null || listPackages.size() == 0) {
                emptyListContainer.setVisibility(View.VISIBLE);
            } else {
                emptyListContainer.setVisibility(View.GONE);
            }
            // The offset grows by the page size, so the next page starts after the rows loaded so
            // far. A null list adds nothing.
            if (listPackages != null) {
                currentOffsets = currentOffsets + listPackages.size();
                adapterpackages.setData(listPackages);
            }
            isLoading = false;
            isRefreshData = false;
            swipeRefresh.setRefreshing(false);
        });
        // total starts null and refreshList sets it to 0, so until the server's count arrives
        // isLastPage sees 0 <= 0 and no further page is requested.
        assignedColiBonRetourViewModel.getTotalRows().observe(getViewLifecycleOwner(), mTotal -> total = mTotal);
        assignedColiBonRetourViewModel.getError().observe(getViewLifecycleOwner(), msg -> {
            swipeRefresh.setRefreshing(false);
            isLoading = false;
            loadingDialog.dismiss();
            // An expired token clears the local Dao data and opens the login screen. CLEAR_TASK
            // with NEW_TASK removes this activity stack, so back does not return here.
            if (Constants.CODE_TOKEN_EXPIRED.equals(msg)) {
                Dao.getInstance(getActivity()).removeAll();
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                        Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                if (getActivity() != null) {
                    getActivity().finish();
                }
            } else if (Constants.CODE_INVALIDE_QR.equals(msg)) {
                Toast.makeText(getActivity(), "error QR", Toast.LENGTH_LONG).show();
            } else {
                AlertDialogUtils.showErrorAlert(getActivity(), getString(R.string.try_again));
            }
        });

        isLoading = true;
        refreshList();
    }

    /**
     * Builds the loading dialog first because the adapter created further down takes it as a
     * constructor argument.
     */
    private void init() {
        loadingDialog = new ProgressDialog(getActivity());
        loadingDialog.setMessage(getString(R.string.loading));
        loadingDialog.setInverseBackgroundForced(true);
        emptyListContainer = binding.emptyListContainer;
        swipeRefresh = binding.swipeRefresh;
        swipeRefresh.setOnRefreshListener(() -> refreshList());
        keywordFilter= binding.keywordFilter;
        dateStart= binding.dateStart;
        dateEnd= binding.dateEnd;
        cities = binding.cities;
        RelativeLayout filterBtn= binding.filterBtn;
        filterPopupContainer= binding.filterPopupContainer;
        // Tapping the popup's own container closes it without applying the filter; only
        // validateFilter and launchFilter start a new load.
        filterPopupContainer.setOnClickListener(v -> {
            filterPopupContainer.setVisibility(View.GONE);
        });
        filterBtn.setOnClickListener(v -> {
            filterPopupContainer.setVisibility(View.VISIBLE);
        });
        LinearLayout launchFilter= binding.launchFilter;
        TextView validateFilter= binding.validateFilter;
        ArrayAdapter<City> adapter = new ArrayAdapter<City>(getActivity(), android.R.layout.simple_dropdown_item_1line,
                Dao.getInstance(getActivity()).getListCities());
        cities.setAdapter(adapter);
        // The chosen city's name is kept in selectedCity; clearing the text field does not reset
        // it here, but refreshList sets it back to null when the field is empty.
        cities.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                City selected = (City) adapterView.getAdapter().getItem(i);
                selectedCity = selected.getCity();
            }
        });
        // filterKeyword is updated here, but the requests read keywordFilter's text directly, so
        // an empty field is sent as an empty string.
        validateFilter.setOnClickListener(v -> {
            filterPopupContainer.setVisibility(View.GONE);
            if (keywordFilter.getText().toString().isEmpty()) {
                filterKeyword = null;
            } else {
                filterKeyword = keywordFilter.getText().toString();
            }
            refreshList();
        });
        launchFilter.setOnClickListener(v -> {
            if (keywordFilter.getText().toString().length() == 0) {
                filterKeyword = null;
            } else {
                filterKeyword = keywordFilter.getText().toString();
            }
            refreshList();
        });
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
        adapterpackages = new AssignedBonRetourColiAdapter(getActivity(), assignedColiBonRetourViewModel,loadingDialog, String.valueOf(bonRetour.getCode()), bonType);
        listPackages.setAdapter(adapterpackages);
        listPackages.addOnScrollListener(new PaginationScrollListener(mLayoutManager) {

            @Override
            protected void loadMoreItems() {
                // isLoading is raised before the request so that further scroll events do nothing
                // until the list or error observer clears it. Without a network it is cleared
                // again so a later scroll can retry.
                if (!isLoading) {
                    isLoading = true;
                    if (Utils.checkNetworkAvailable(getActivity())) {
                        swipeRefresh.setRefreshing(true);
                        // The voucher type picks the endpoint: DELIVERIES uses the courier
                        // variant, and any other type, including null, uses the client variant.
                        // The status filter is always null on this screen.
                        if(BonRetourType.DELIVERIES == bonType){
                            assignedColiBonRetourViewModel.addedColisDelivery(getActivity(), Constants.LIMIT_LIST_PACKAGES_ROWS, currentOffsets, selectedDateStart, selectedDateEnd, null,selectedCity,keywordFilter.getText().toString(),bonRetour.getCode());
                        }else{
                            assignedColiBonRetourViewModel.addedColisClient(getActivity(), Constants.LIMIT_LIST_PACKAGES_ROWS, currentOffsets, selectedDateStart, selectedDateEnd, null,selectedCity,keywordFilter.getText().toString(),bonRetour.getCode());
                        }
                    } else {
                        isLoading = false;
                        AlertDialogUtils.showErrorAlert(getActivity(), getString(R.string.no_internet_connection));
                    }
                }
            }

            @Override
            public boolean isLastPage() {
                // Unboxes total; for example, with a total of 45 and 40 rows loaded, another page
                // is requested, while 45 loaded ends paging.
                return total <= currentOffsets;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });

        adapterpackages.notifyDataSetChanged();

    }

    /**
     * The picker always opens on today's date, not on the date picked before, and isSetDateStart,
     * set by the tapped field, decides which bound it fills. Locale.setDefault changes the default
     * locale for the whole process, not only this dialog.
     */
    private void showDatePicker() {
        Calendar mcurrentDate = new GregorianCalendar();
        mcurrentDate.setTime(new Date());
        Locale.setDefault(Locale.FRANCE);
        DatePickerDialog mDatePicker = new DatePickerDialog(getActivity(),
                R.style.datePickerDialog, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }
        }, mcurrentDate.get(Calendar.YEAR), mcurrentDate.get(Calendar.MONTH),
                mcurrentDate.get(Calendar.DAY_OF_MONTH));
        mDatePicker.show();
    }
    /**
     * Formats the picked date as dd/MM/yyyy with Locale.US digits; monthOfYear is zero-based, so
     * month 2 and day 5 become 05/03 followed by the year. A bound is stored and shown only when
     * the other bound is unset or Utils.filterDateValidate(start, end) returns false; otherwise
     * the old value stays and a message is shown. Picking a date does not reload the list; a
     * filter button must be pressed.
     */
    private void updateLabel() {
        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        String filterDate= sdf.format(myCalendar.getTime());
        if (this.isSetDateStart){
            if(selectedDateEnd == null || Utils.filterDateValidate(filterDate, selectedDateEnd) == false){
                selectedDateStart = filterDate;
                dateStart.setText(filterDate);
            }else{
                AlertDialogUtils.showMessage(getActivity(), getString(R.string.filter_date_invalidate));
            }
        }else{
            if(selectedDateStart == null || Utils.filterDateValidate(selectedDateStart, filterDate) == false){
                selectedDateEnd = filterDate;
                dateEnd.setText(filterDate);
            }else{
                AlertDialogUtils.showMessage(getActivity(), getString(R.string.filter_date_invalidate));
            }
        }

    }

    /**
     * Resets paging to a clean state: the adapter is emptied, total and currentOffsets return to
     * 0, and isLoading is raised before the request for the first page. The list observer then
     * adds the page size to the offset. Without a network nothing is reset and only an alert is
     * shown.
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
            if(BonRetourType.DELIVERIES == bonType){
                assignedColiBonRetourViewModel.addedColisDelivery(getActivity(), Constants.LIMIT_LIST_PACKAGES_ROWS, currentOffsets, selectedDateStart, selectedDateEnd, null,selectedCity,keywordFilter.getText().toString(),bonRetour.getCode());
            }else{
                assignedColiBonRetourViewModel.addedColisClient(getActivity(), Constants.LIMIT_LIST_PACKAGES_ROWS, currentOffsets, selectedDateStart, selectedDateEnd, null,selectedCity,keywordFilter.getText().toString(),bonRetour.getCode());
            }
        } else {
            AlertDialogUtils.showErrorAlert(getActivity(), getString(R.string.no_internet_connection));
        }
    }
    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is created. A RESULT_OK from the launched screen reloads the list from the
     * first page.
     */
    private ActivityResultLauncher<Intent> detailItemLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if(result.getResultCode() == Activity.RESULT_OK){
               refreshList();
            }

        }


    });

}
