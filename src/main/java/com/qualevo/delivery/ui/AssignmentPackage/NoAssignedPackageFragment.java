/*
 * Pages through a package list fetched by the view model, lets the user filter it and select rows,
 * and sends the selected ids to be assigned to the SubDelivery carried in the host activity's
 * intent. onCreateView inflates the binding, and init then wires the filters, QR scanner,
 * pull-to-refresh, pagination and the validate button. initViewModels then subscribes to the view
 * model's LiveData and starts the first load. Each load goes through refreshList (offset reset) or
 * the scroll listener (next offset). Both pass the shared filter fields, and the list observer
 * appends the page and clears isLoading.
 */
package com.qualevo.delivery.ui.AssignmentPackage;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;
import com.qualevo.delivery.R;
import com.qualevo.delivery.adapters.AssignmentListPackageAdapter;
import com.qualevo.delivery.callback.PaginationScrollListener;
import com.qualevo.delivery.databinding.FragmentNoAssignedPackagedBinding;
import com.qualevo.delivery.enums.PackageStatus;
import com.qualevo.delivery.models.City;
import com.qualevo.delivery.models.SubDelivery;
import com.qualevo.delivery.models.TrackingState;
import com.qualevo.delivery.ui.login.LoginActivity;
import com.qualevo.delivery.utils.AlertDialogUtils;
import com.qualevo.delivery.utils.Constants;
import com.qualevo.delivery.utils.Dao;
import com.qualevo.delivery.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Set;

public class NoAssignedPackageFragment extends Fragment {
    private FragmentNoAssignedPackagedBinding binding;
    private AssignmentListPackageViewModel assignmentListPackageViewModel;
    /**
     * Number of rows received since the last refreshList. It is sent as the offset of the next
     * page and compared with total to detect the last page.
     */
    int currentOffsets = 0;
    AssignmentListPackageAdapter adapterpackages;
    private LinearLayoutManager mLayoutManager;
    private SubDelivery subDelivery;
    private ProgressDialog loadingDialog;
    private SwipeRefreshLayout swipeRefresh;
    LinearLayout emptyListContainer;
    /**
     * Guards pagination: true from the moment a request is sent until the list or error observer
     * runs, so scrolling never sends a second request in between.
     */
    private boolean isLoading;
    private boolean isRefreshData;
    private final int REQUEST_CAMERA = 10;
    //Filter
    AutoCompleteTextView cities;
    EditText keywordFilter;
    TextView dateStart;
    TextView dateEnd;
    private LinearLayoutCompat filterPopupContainer;
    /**
     * Row count reported by the view model for the current filters. refreshList sets it to 0
     * before each reload, so isLastPage reports true until the new count arrives.
     */
    private Integer total = null;
    private String selectedDateStart=null;
    private String selectedDateEnd=null;
    /**
     * Comma-separated state ids sent as the status filter, for example "2,6", or a single id when
     * one spinner entry is chosen.
     */
    private String selectedStatus=null;
    private String selectedCity=null;
    private String filterKeyword=null;
    final Calendar myCalendar = Calendar.getInstance();
    /**
     * Tells updateLabel which bound the shared date picker is editing. The date TextView click
     * listeners set it just before opening the picker.
     */
    private boolean isSetDateStart=true;
    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the fragment is created. A scanned value replaces the keyword text and reloads the list, so
     * the QR content acts as the search keyword.
     */
    private final ActivityResultLauncher<ScanOptions> scanLauncher = registerForActivityResult(new ScanContract(),
            result -> {
                // A null content means the scan returned no value, for example when it was
                // cancelled.
                if(result.getContents() == null) {
                    AlertDialogUtils.showErrorAlert(getActivity(),getString(R.string.qr_code_invalidate));
                } else {
                    if(Utils.checkNetworkAvailable(getActivity())) {
                        keywordFilter.setText(result.getContents());
                        refreshList();
                    } else {
                        AlertDialogUtils.showErrorAlert(getActivity(),getString(R.string.no_internet_connection));
                    }
                }
            });
    /**
     * Assigned in the constructor, so it already exists when init passes it to the adapter.
     */
    private ActivityResultLauncher<Intent> detailItemLauncher;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Created before init because init reads the tracking states and state ids from this view
        // model.
        assignmentListPackageViewModel = new AssignmentListPackageViewModel(getActivity());

        binding = FragmentNoAssignedPackagedBinding.inflate(inflater, container, false);
        // The SubDelivery is read from the host activity's intent, not from fragment arguments;
        // the validate button uses its id as the assignment target.
        subDelivery = (SubDelivery) getActivity().getIntent().getSerializableExtra("sub_delivery_key");
        View root = binding.getRoot();
        // init must run before initViewModels: the observers use adapterpackages, loadingDialog,
        // swipeRefresh and emptyListContainer, which init creates or binds.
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

        // After an assignment, the host activity refreshes all of its lists, the adapter's
        // selection is reset and the progress dialog shown by the validate button is closed.
        assignmentListPackageViewModel.geAssigneResult().observe(getViewLifecycleOwner(),result -> {
            ((AssigneSubDelvPackageTabActivity)getActivity()).refreshAllList();
            //VALIDATE PACKAGE
            adapterpackages.initSelectedPackageIds();
            loadingDialog.dismiss();
            AlertDialogUtils.showMessage(getActivity(),getString(R.string.packages_affected));
        });
        assignmentListPackageViewModel.getListGroupPackages().observe(getViewLifecycleOwner(),packages -> {
            // The empty-state view follows only the page just received, so an empty later page
            // also shows it.
            if(packages !=null && packages.size() != 0) {
                emptyListContainer.setVisibility(View.GONE);
            } else {
                emptyListContainer.setVisibility(View.VISIBLE);
            }
            // Advances the offset by the page size. For example, with total 45, pages of 20, 20
            // and 5 move it to 20, 40 and 45, and at 45 isLastPage becomes true.
            currentOffsets+=packages.size();
            adapterpackages.setData(packages);
            isLoading= false;
            isRefreshData=false;
            swipeRefresh.setRefreshing(false);
        });
        // Stored separately from the rows and used only by isLastPage.
        assignmentListPackageViewModel.getTotalRows().observe(getViewLifecycleOwner(), total-> {
            this.total=total;
        });
        // Any failure ends both loading indicators and releases the pagination guard, so the user
        // can retry by scrolling or pulling.
        assignmentListPackageViewModel.getError().observe(getViewLifecycleOwner(),msg->{
            swipeRefresh.setRefreshing(false);
            isLoading = false;
            loadingDialog.dismiss();
            if(Constants.CODE_TOKEN_EXPIRED.equals(msg)) {
                //TOKEN EXPIRED
                Dao.getInstance(getActivity()).removeAll();
                // An expired token clears all stored data through Dao and opens the login screen.
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                // NEW_TASK with CLEAR_TASK starts login in a fresh task and removes the existing
                // activities, so Back cannot return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                if(getActivity() != null) {
                    getActivity().finish();
                }
            } else if(Constants.CODE_INVALIDE_QR.equals(msg)) {
                //QR
                Toast.makeText(getActivity(),"error QR",Toast.LENGTH_LONG).show();
            } else {
                AlertDialogUtils.showErrorAlert(getActivity(),getString(R.string.try_again));
            }
        });
        // Set before the first load so the scroll listener cannot request a page while the initial
        // request is pending.
        isLoading = true;
        refreshList();
    }

    private void init() {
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
        Spinner status = binding.status;
        keywordFilter = binding.keywordFilter;
        dateStart = binding.dateStart;
        dateEnd = binding.dateEnd;
        cities = binding.cities;
        View scan = binding.scanColi;
        scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without camera permission the request is made through the activity and no scan
                // starts on that click; the user has to tap again after granting it.
                if(ContextCompat.checkSelfPermission(getActivity(),Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(),new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
                } else {
                    //SCANNER
                    ScanOptions options = new ScanOptions();
                    // Only QR codes are accepted, using camera 0, with a beep and the barcode
                    // image kept in the result.
                    options.setDesiredBarcodeFormats(ScanOptions.QR_CODE);
                    options.setPrompt(getString(R.string.scan_package_qr));
                    options.setCameraId(0);
                    options.setBeepEnabled(true);
                    options.setBarcodeImageEnabled(true);
                    scanLauncher.launch(options);
                }
            }
        });
        RelativeLayout filterBtn = binding.filterBtn;
        filterPopupContainer = binding.filterPopupContainer;
        // Tapping the popup container itself closes it without applying the filter fields.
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

        LinearLayout launchFilter = binding.launchFilter;
        TextView validateFilter  = binding.validateFilter;

        //status
        ArrayList<TrackingState> listTrackingStateValues = new ArrayList<>();
        // Position 0 is a placeholder entry. The loops below start at index 1, so it never
        // contributes an id.
        listTrackingStateValues.add(new TrackingState("Choisissez une etat"));

        ArrayList<TrackingState> listTrackingStatus = assignmentListPackageViewModel.getListTrackingStatus(getActivity());
        // Only tracking states whose id appears in this set are offered in the spinner.
        Set<Integer> mSets = assignmentListPackageViewModel.getSubDeliverNoAttrColiIds(getActivity());
        for(int i =0; i< listTrackingStatus.size();i++) {
            if(mSets.contains(listTrackingStatus.get(i).getId())) {
                listTrackingStateValues.add(listTrackingStatus.get(i));
            }
        }
        ArrayAdapter<TrackingState> statusAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, listTrackingStateValues);
        statusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        status.setAdapter(statusAdapter);
        // Default status filter built before any spinner event. For example, with entries of ids
        // 2, 4 and 6 after the placeholder, where 4 equals DELIVERED's value, it becomes "2,6".
        selectedStatus = "";
        //SELECTED ALL EXCEPT STATUS DELIVERED
        for (int i=1;i<listTrackingStateValues.size();i++) {
            if(listTrackingStateValues.get(i).getId() != PackageStatus.DELIVERED.getValue()) {
                if(!selectedStatus.isEmpty()) {
                    selectedStatus+=",";
                }
                selectedStatus+=listTrackingStateValues.get(i).getId();
            }
        }
        status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Setting the adapter fires one selection event for position 0. This flag lets that
            // first event leave the DELIVERED-free default in place.
            private boolean initialSelection = true;
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                boolean first = initialSelection;
                initialSelection = false;
                if(first && i==0) {
                    return;
                }
                selectedStatus = "";
                // Choosing the placeholder later rebuilds the list from every entry after it,
                // including DELIVERED, so "2,4,6" in the example above.
                if(i==0) {
                    for (int j=1;j<listTrackingStateValues.size();j++) {
                        if(j!=1) {
                            selectedStatus+=",";
                        }
                        selectedStatus+=String.valueOf(listTrackingStateValues.get(j).getId());
                    }
                } else {
                    // Reads the spinner's current position, which here is the same as the index i
                    // passed in.
                    selectedStatus = String.valueOf(listTrackingStateValues.get(status.getSelectedItemPosition()).getId());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        //CITY
        ArrayAdapter<City> cityAdapter = new ArrayAdapter<City>(getActivity(),
                android.R.layout.simple_dropdown_item_1line, Dao.getInstance(getActivity()).getListCities());
        cities.setAdapter(cityAdapter);
        cities.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only a city picked from the dropdown sets selectedCity. Typed text alone leaves
                // it unchanged, and refreshList clears it only when the field is empty.
                City city = (City) adapterView.getAdapter().getItem(i);
                selectedCity = city.getCity();
            }
        });
        //KEYWORD
        validateFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterPopupContainer.setVisibility(View.GONE);
                // The validate button also hides the popup. The launch button below applies the
                // same keyword and reloads, but leaves the popup open.
                if(keywordFilter.getText().toString().isEmpty()) {
                    filterKeyword=null;
                } else {
                    filterKeyword = keywordFilter.getText().toString();
                }
                refreshList();
            }
        });
        launchFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(keywordFilter.getText().toString().length()==0) {
                    filterKeyword=null;
                } else {
                    filterKeyword = keywordFilter.getText().toString();
                }
                refreshList();
            }
        });
        dateEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both date fields share one picker; this flag makes updateLabel write the end
                // date.
                isSetDateStart=false;
                showDatePicker();
            }
        });
        dateStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isSetDateStart=true;
                showDatePicker();
            }
        });
        RecyclerView listPackages = binding.listPackages;
        mLayoutManager = new LinearLayoutManager(getActivity());
        listPackages.setLayoutManager(mLayoutManager);
        listPackages.setAdapter(adapterpackages = new AssignmentListPackageAdapter(getActivity(),detailItemLauncher));
        //PAGINATION
        listPackages.addOnScrollListener(new PaginationScrollListener(mLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // Skips the request while one is pending. When offline, the guard is released at
                // once so a later scroll can try again.
                if(!isLoading) {
                    isLoading=true;
                    if(Utils.checkNetworkAvailable(getActivity())) {
                        swipeRefresh.setRefreshing(true);
                        assignmentListPackageViewModel.loadListPackagesGroupNotAttr(getActivity(), Constants.LIMIT_LIST_PACKAGES_ROWS,
                                currentOffsets, selectedDateStart,selectedDateEnd,selectedStatus,selectedCity,filterKeyword);
                    } else {
                        isLoading=false;
                        AlertDialogUtils.showErrorAlert(getActivity(),getString(R.string.no_internet_connection));
                    }
                }
            }

            @Override
            public boolean isLastPage() {
                // Reached once the rows received cover the reported total.
                return (total <= currentOffsets);
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });
        adapterpackages.notifyDataSetChanged();

        //ACTIONS

        binding.validate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty or blank id string from the adapter means nothing is selected, so no
                // request is sent.
                if(adapterpackages.getSelectedPackageIds().trim().isEmpty()) {
                    //FIELD OBLIGATION
                    AlertDialogUtils.showMessage(getActivity(),getString(R.string.selected_package_obligation_msg));
                } else {
                    loadingDialog.show();
                    // The progress dialog stays open until the assign result or the error observer
                    // dismisses it.
                    assignmentListPackageViewModel.assignePackage(getActivity(),adapterpackages.getSelectedPackageIds(),
                            String.valueOf(subDelivery.getId()));
                }
            }
        });
    }
    /**
     * Opens a date picker preset to today. The chosen date is stored in myCalendar, and
     * updateLabel then writes it to the start or end bound.
     */
    private void showDatePicker() {
        Calendar today = new GregorianCalendar();
        today.setTime(new Date());
        // Changes the default locale for the whole process, not only for this dialog.
        Locale.setDefault(Locale.FRANCE);
        DatePickerDialog.OnDateSetListener dateDelivery = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // monthOfYear is zero-based, like Calendar.MONTH, so it is stored unchanged.
                myCalendar.set(Calendar.YEAR,year);
                myCalendar.set(Calendar.MONTH,monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH,dayOfMonth);
                updateLabel();
            }

        };
        DatePickerDialog dp = new DatePickerDialog(getActivity(),R.style.datePickerDialog,dateDelivery, today.get(Calendar.YEAR),today.get(Calendar.MONTH),today.get(Calendar.DAY_OF_MONTH));
        dp.show();
    }
    private void updateLabel() {
        String myFormatDelivery = "dd/MM/yyyy";
        // Formats as day/month/year with two-digit day and month. For example, day 5 of month
        // index 2 becomes "05/03/" followed by the year.
        SimpleDateFormat sdfDelivery = new SimpleDateFormat(myFormatDelivery, Locale.US);
        String selectedDateDelivery=sdfDelivery.format(myCalendar.getTime());
        // A new start date is checked against an existing end date, and a new end date against an
        // existing start date. When filterDateValidate returns true, the choice is rejected with a
        // message and the previous value and label stay.
        if(isSetDateStart) {
            if(selectedDateEnd !=null) {
                if(Utils.filterDateValidate(selectedDateDelivery,selectedDateEnd)) {
                    AlertDialogUtils.showMessage(getActivity(),getString(R.string.filter_date_invalidate));
                    return;
                }
            }
            selectedDateStart=selectedDateDelivery;
            this.dateStart.setText(selectedDateDelivery);
        } else {
            if(selectedDateStart !=null) {
                if(Utils.filterDateValidate(selectedDateStart,selectedDateDelivery)) {
                    AlertDialogUtils.showMessage(getActivity(),getString(R.string.filter_date_invalidate));
                    return;
                }
            }
            selectedDateEnd=selectedDateDelivery;
            this.dateEnd.setText(selectedDateDelivery);
        }



    }
    /**
     * Both launchers are registered during construction, as registerForActivityResult requires.
     * When the detail screen returns RESULT_OK, the list reloads from offset 0.
     */
    public NoAssignedPackageFragment() {
        detailItemLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if(result.getResultCode() == Activity.RESULT_OK) {
                    refreshList();
                }
            }
        });
    }
    /**
     * Restarts the list from offset 0 with the current filter fields, clearing the adapter first
     * so stale rows are not shown. When offline it only shows an error and leaves the list, total
     * and isLoading unchanged.
     */
    public void refreshList() {
        if(Utils.checkNetworkAvailable(getActivity())) {
            swipeRefresh.setRefreshing(true);
            isRefreshData  = true;
            adapterpackages.removeAll();
            adapterpackages.notifyDataSetChanged();
            // A total of 0 makes isLastPage true until the view model reports the new count.
            total = 0;
            // isLoading stays true until a page arrives or the request fails, which keeps the
            // scroll listener from firing a second request for the same offset.
            isLoading = true;
            // Clearing the city text drops the city filter. Non-empty text keeps whatever city was
            // last picked from the dropdown.
            if(cities.getText().toString().isEmpty()) {
                selectedCity = null;
            }
            // Keeps filterKeyword in line with the text field, so later pages from the scroll
            // listener use the same keyword as this first page.
            filterKeyword = keywordFilter.getText().toString().isEmpty() ? null : keywordFilter.getText().toString();
            currentOffsets = 0;
            assignmentListPackageViewModel.loadListPackagesGroupNotAttr(getActivity(), Constants.LIMIT_LIST_PACKAGES_ROWS,
                    currentOffsets, selectedDateStart,selectedDateEnd,selectedStatus,selectedCity,keywordFilter.getText().toString());
        } else {
            AlertDialogUtils.showErrorAlert(getActivity(),getString(R.string.no_internet_connection));
        }
    }
}
