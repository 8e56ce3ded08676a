/*
 * Shows the parcels not yet on a return voucher, lets the user filter and page through them, and
 * assigns the selected ones to the voucher. The voucher and its type come from the host activity's
 * intent, and the type decides whether each list and assign call goes to the delivery or the
 * client variant of the ViewModel. refreshList resets the adapter, offset and total, then requests
 * the first page; the scroll listener requests later pages from currentOffsets, and the list
 * observer advances that offset and clears the loading flags. Filter, scan, swipe and result
 * callbacks end by calling refreshList, which reads the filter fields at that moment.
 */
package com.qualevo.delivery.ui.bonRetour.editBonRetour.noAssignedColiBonRetour;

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

import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;
import com.qualevo.delivery.R;
import com.qualevo.delivery.adapters.AssignmentListPackageAdapter;
import com.qualevo.delivery.callback.PaginationScrollListener;
import com.qualevo.delivery.databinding.FragmentNoAssignColiBonRamassageBinding;
import com.qualevo.delivery.enums.BonRetourType;
import com.qualevo.delivery.enums.PackageStatus;
import com.qualevo.delivery.models.City;
import com.qualevo.delivery.models.ReturnVoucher;
import com.qualevo.delivery.models.TrackingState;
import com.qualevo.delivery.ui.bonRetour.editBonRetour.TabBarBonRetourActivity;
import com.qualevo.delivery.ui.createColi.EditColiActivity;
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
import java.util.List;
import java.util.Locale;

public class NoAssignedColiBonRetourFragment extends Fragment {
    private FragmentNoAssignColiBonRamassageBinding binding;
    private NoAssignedColiBonRetourViewModel noAssignedColiBonRetourViewModel;
    private LinearLayoutCompat filterPopupContainer;
    AutoCompleteTextView cities;
    private SwipeRefreshLayout swipeRefresh;
    AssignmentListPackageAdapter adapterpackages;
    private LinearLayoutManager mLayoutManager;
    /**
     * Blocks a second page request while one is in flight; it is set before each request and
     * cleared by the list or error observer, or right away when there is no network.
     */
    private boolean isLoading;
    private boolean isRefreshData;
    /**
     * Rows received since the last refresh; used as the offset of the next page request.
     */
    int currentOffsets = 0;
    private ProgressDialog loadingDialog;
    LinearLayout emptyListContainer;
    private final int REQUEST_CAMERA=10;
    /**
     * Row count reported through the ViewModel, compared with currentOffsets to decide whether the
     * last page has been reached.
     */
    private Integer total = null;
    private ReturnVoucher bonRetour;
    BonRetourType bonType;
    private String selectedDateStart = null;
    private String selectedDateEnd = null;
    private String selectedStatus = null;
    private String selectedCity = null;
    private String filterKeyword = null;
    EditText keywordFilter;
    TextView dateStart;
    TextView dateEnd;
    /**
     * Shared by showDatePicker and updateLabel to carry the picked day; isSetDateStart tells
     * updateLabel which filter bound it belongs to.
     */
    final Calendar myCalendar = Calendar.getInstance();
    private boolean isSetDateStart = true;
    /**
     * Launchers are registered as field initializers because the activity result API requires
     * registration before the fragment is created. A successful return from the parcel creation
     * screen reloads the list from offset zero.
     */
    private ActivityResultLauncher<Intent> createColiLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        refreshList();
                    }
                }
            });

    /**
     * A scan with no content shows an error; otherwise the scanned text is written into the
     * keyword field, which refreshList reads directly, so the list is filtered by that code.
     */
    private final ActivityResultLauncher<ScanOptions> scanLauncher = registerForActivityResult(new ScanContract(), result -> {
        if(result.getContents() == null) {
            AlertDialogUtils.showErrorAlert(getActivity(), getString(R.string.qr_code_invalidate)) ;
        }
        else if(Utils.checkNetworkAvailable(getActivity())) {
            keywordFilter.setText(result.getContents());
            refreshList();
        }
        else {
            AlertDialogUtils.showErrorAlert(getActivity(), getString(R.string.no_internet_connection)) ;
        }
    });
    /**
     * Handed to the adapter so rows can open their detail screen; a RESULT_OK return reloads the
     * list.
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
            });
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Created directly with new, so a new ViewModel with new repositories is made each time
        // the view is created.
        noAssignedColiBonRetourViewModel =  new NoAssignedColiBonRetourViewModel(getActivity())  ;
        this.binding = FragmentNoAssignColiBonRamassageBinding.inflate(inflater, container, false);
        // The voucher and its type are read before init and initViewModels because refreshList,
        // started at the end of initViewModels, uses both.
        bonRetour = (ReturnVoucher)  getActivity().getIntent().getSerializableExtra("bon_retour_key" ) ;
        bonType = (BonRetourType)  getActivity().getIntent().getSerializableExtra("bon_retour_type_key" ) ;
        View root = binding.getRoot();
        // init must run first: the observers and the initial refreshList use the adapter, swipe
        // layout, dialog and filter views that init sets up.
        init();
        initViewModels();
        return root;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }
    private void initViewModels(){
        // Fires after an assignment: tells the host tab activity to reload all its lists, clears
        // the adapter's selection, closes the progress dialog opened by the validate button and
        // confirms to the user.
        noAssignedColiBonRetourViewModel.geAddBonRamassage().observe(getViewLifecycleOwner(), result -> {
            ((TabBarBonRetourActivity)getActivity()).refreshAllList() ;
            adapterpackages.initSelectedPackageIds();
            loadingDialog.dismiss();
            AlertDialogUtils.showMessage(getActivity()  , getString(R.string.packages_affected)) ;
        });
        noAssignedColiBonRetourViewModel.getListGroupPackages().observe(getViewLifecycleOwner(), list -> {
            // A null or empty page shows the empty-list placeholder.
            if(list == null || list.size()== 0) {
                emptyListContainer.setVisibility( View.VISIBLE );
            }
            else{
                emptyListContainer.setVisibility( View.GONE );
            }
            // Each received page moves the offset forward by its size; for example, pages of 20
            // and 7 rows give an offset of 27 for the next request.
            currentOffsets += list.size();
            adapterpackages.setData(list);
            // Clearing both flags re-enables pagination and stops the refresh spinner.
            isLoading = false;
            isRefreshData = false;
            swipeRefresh.setRefreshing(false);
        });
        //get total row
        noAssignedColiBonRetourViewModel.getTotalRows().observe(getViewLifecycleOwner(), total -> {
            this.total = total;
        });
        // handle error case
        noAssignedColiBonRetourViewModel.getError().observe(getViewLifecycleOwner(), errorMsg -> {
            // Every error stops the spinner and the dialog and re-enables paging before the
            // message itself is handled.
            swipeRefresh.setRefreshing(false);
            isLoading = false;
            loadingDialog.dismiss();
            if(Constants.CODE_TOKEN_EXPIRED.equals(errorMsg)){
                // An expired token wipes local data and opens the login screen in a new task,
                // clearing the back stack so the user cannot navigate back here.
                Dao.getInstance(getActivity()).removeAll();
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                if(getActivity()!= null){
                    getActivity().finish();
                }
            }
            else if (Constants.CODE_INVALIDE_QR.equals(errorMsg)) {
                Toast.makeText(getActivity(),"error QR",Toast.LENGTH_LONG).show();
            }
            else{
                AlertDialogUtils.showErrorAlert(getActivity() ,  getString(R.string.try_again))  ;
            }
        });
        // Marks loading before the first request so the scroll listener cannot start a parallel
        // page load.
        this.isLoading = true;
        refreshList();
    }
    private void init(){
        // The dialog is shown only by the validate button and dismissed by the assignment and
        // error observers.
        loadingDialog = new ProgressDialog(getActivity());
        loadingDialog.setMessage(getString(R.string.loading));
        loadingDialog.setInverseBackgroundForced(true);
        emptyListContainer = binding.emptyListContainer ;
        swipeRefresh = binding.swipeRefresh;
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshList();
            }
        });
        keywordFilter = binding.keywordFilter ;
        dateStart = binding.dateStart ;
        dateEnd = binding.dateEnd ;
        cities = binding.cities;

        // Parcel creation goes through createColiLauncher so that a successful creation refreshes
        // this list.
        binding.addColi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentCreateColi = new Intent (getActivity() , EditColiActivity.class);
                createColiLauncher.launch(intentCreateColi);
            }
        });

        // filter
        RelativeLayout filterBtn =  binding.filterBtn;
        filterPopupContainer = binding.filterPopupContainer;
        // Tapping the popup container itself hides it; filterBtn shows it again.
        filterPopupContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterPopupContainer.setVisibility(View.GONE);
            }
        });
        filterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterPopupContainer.setVisibility(View.VISIBLE);
            }
        });
        LinearLayout launchFilter = binding.launchFilter ;
        TextView validateFilter = binding.validateFilter ;


        List<TrackingState> trackingStates = new ArrayList<>();
        TrackingState defaultState = new TrackingState("Choisissez une etat");
        trackingStates.add( defaultState );
        selectedStatus = "";
        for (int i = 1; i < trackingStates.size() ; i++) {
            if(trackingStates.get(i).getId() != PackageStatus.DELIVERED.getValue()){
                if(i!=1){
                    selectedStatus+= "," ;
                }
                selectedStatus+= ""+trackingStates.get(i).getId() ;
            }
        }

        // City choices come from the local Dao list, and the dropdown shows each City through its
        // toString.
        ArrayAdapter<City>  arrayAdapterCities = new ArrayAdapter<City>(getActivity(), android.R.layout.simple_dropdown_item_1line, Dao.getInstance(getActivity()).getListCities() );
        cities.setAdapter(arrayAdapterCities);

        cities.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?>  parent, View view, int position, long id) {
                City city =  (City)  parent.getAdapter().getItem(position);
                // selectedCity is set only by picking a dropdown item; refreshList clears it when
                // the text field is empty.
                selectedCity = city.getCity();
            }
        });

        // Applies the filters and closes the popup, while launchFilter below refreshes without
        // closing it. An empty keyword resets filterKeyword, but the request itself reads the
        // keyword field text.
        validateFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterPopupContainer.setVisibility(View.GONE);
                if(keywordFilter.getText().toString().isEmpty() ){
                    filterKeyword = null;
                }
                else {
                    keywordFilter.getText().toString() ;
                }

                refreshList();
            }
        });
        launchFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(keywordFilter.getText().toString().length() == 0 ){
                    filterKeyword = null;
                }
                else {
                    keywordFilter.getText().toString() ;
                }

                refreshList();
            }
        });

        // Each date field sets isSetDateStart before opening the shared picker, so updateLabel
        // knows which bound to write.
        dateEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSetDateStart =false;
                showDatePicker();
            }
        });
        dateStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSetDateStart =true;
                showDatePicker();
            }
        });

        RecyclerView listPackages = binding.listPackages ;
        mLayoutManager = new LinearLayoutManager(getActivity());
        listPackages.setLayoutManager(mLayoutManager);
        adapterpackages = new AssignmentListPackageAdapter(getActivity(), detailItemLauncher);
        listPackages.setAdapter(adapterpackages);
        listPackages.addOnScrollListener(new PaginationScrollListener(mLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // The guard allows one page request at a time; isLoading is reset at once when
                // offline so that a later scroll can retry.
                if (!isLoading) {
                    isLoading = true;
                    if(Utils.checkNetworkAvailable( getActivity() )) {
                        swipeRefresh.setRefreshing(true);
                        if(BonRetourType.DELIVERIES == bonType){
                            // Same request as refreshList, except that the offset is the running
                            // currentOffsets rather than zero.
                            noAssignedColiBonRetourViewModel.relatedColisDelivery(getActivity(), Constants.LIMIT_LIST_PACKAGES_ROWS, currentOffsets,selectedDateStart ,selectedDateEnd,null ,selectedCity ,  keywordFilter.getText().toString()  , bonRetour.getCode() );
                        }
                        else{
                            noAssignedColiBonRetourViewModel.relatedColisClient(getActivity(), Constants.LIMIT_LIST_PACKAGES_ROWS, currentOffsets,selectedDateStart ,selectedDateEnd,null ,selectedCity ,  keywordFilter.getText().toString()  , bonRetour.getCode() );
                        }
                    }
                    else{
                        isLoading = false;
                        AlertDialogUtils.showErrorAlert(getActivity() , getString(R.string.no_internet_connection) )  ;
                    }
                }
            }
            @Override
            public boolean isLastPage() {
                // Paging stops once the received rows reach the reported total; for example, total
                // 27 with currentOffsets 27 returns true.
                return total <= currentOffsets;
            }
            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });
        this.adapterpackages.notifyDataSetChanged();



        binding.validate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent unless at least one package is selected; the check uses the
                // selected ids, while the request carries the selected parcel codes.
                if(adapterpackages.getSelectedPackageIds().trim().isEmpty()){
                    AlertDialogUtils.showMessage(getActivity()  , getString(R.string.selected_package_obligation_msg)) ;
                }
                else{
                    loadingDialog.show();
                    if(BonRetourType.DELIVERIES == bonType){
                        // The voucher code is sent as text together with the selected parcel
                        // codes, and bonType picks the delivery or client variant.
                        noAssignedColiBonRetourViewModel.assignDeliveryReturnVoucher(getActivity(), String.valueOf(bonRetour.getCode()),  adapterpackages.getSelectedParcelCodes()) ;
                    }
                    else {
                        noAssignedColiBonRetourViewModel.assignClientReturnVoucher(getActivity(), String.valueOf(bonRetour.getCode()) ,  adapterpackages.getSelectedParcelCodes()) ;
                    }
                }
            }
        });
    }

    private void showDatePicker(){
        Calendar calendar = new GregorianCalendar();
        Date trialTime = new Date();
        calendar.setTime(trialTime);
        // Locale.setDefault changes the default locale for the whole process, not only for this
        // dialog.
        Locale.setDefault(Locale.FRANCE);
        // date picker dialog
        new DatePickerDialog(getActivity() , R.style.datePickerDialog, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based like Calendar.MONTH, so the value is stored
                // unchanged.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, month);
                myCalendar.set(Calendar.DATE, dayOfMonth);
                updateLabel();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE)).show();

    }

    private void updateLabel() {
        String myFormat = "dd/MM/yyyy";
        // The label and the filter value use the same dd/MM/yyyy text, formatted with Locale.US so
        // it does not depend on the default locale set in showDatePicker.
        SimpleDateFormat dateFormat = new SimpleDateFormat(myFormat, Locale.US);
        String value  = dateFormat.format(myCalendar.getTime());
        if(isSetDateStart){
            // When Utils.filterDateValidate returns true for the start and end pair, the pick is
            // rejected with a message and the earlier value and label stay; the check runs only
            // when the other bound is already set.
            if(selectedDateEnd != null && Utils.filterDateValidate(value ,selectedDateEnd)){
                AlertDialogUtils.showMessage(getActivity() ,getString(R.string.filter_date_invalidate)  );
                return;
            }
            selectedDateStart = value ;
            dateStart.setText(value);
        }
        else{
            if(selectedDateStart != null && Utils.filterDateValidate(selectedDateStart ,value)){
                AlertDialogUtils.showMessage(getActivity() ,getString(R.string.filter_date_invalidate)  );
                return;
            }
            selectedDateEnd = value ;
            dateEnd.setText(value);
        }
    }

    public void refreshList(){
        if(Utils.checkNetworkAvailable( getActivity() )) {
            this.swipeRefresh.setRefreshing(true);
            this.isRefreshData = true;
            // Clears rows and resets total and offset so the next page starts from zero; isLoading
            // stays true until the list or error observer clears it.
            adapterpackages.removeAll();
            adapterpackages.notifyDataSetChanged();
            total =0;
            this.isLoading = true;
            currentOffsets = 0;
            // Emptying the city text does not fire the item listener, so a stale selectedCity is
            // dropped here.
            if(cities.getText().toString().isEmpty()){
                selectedCity = null;
            }
            if(BonRetourType.DELIVERIES == bonType){
                // Status is passed as null; the dates, city, keyword field text and voucher code
                // are the filters sent.
                noAssignedColiBonRetourViewModel.relatedColisDelivery(getActivity(), Constants.LIMIT_LIST_PACKAGES_ROWS, currentOffsets,selectedDateStart ,selectedDateEnd,null ,selectedCity ,    keywordFilter.getText().toString()  , bonRetour.getCode() );
            }
            else{
                noAssignedColiBonRetourViewModel.relatedColisClient(getActivity(), Constants.LIMIT_LIST_PACKAGES_ROWS, currentOffsets,selectedDateStart ,selectedDateEnd,null ,selectedCity ,    keywordFilter.getText().toString()  , bonRetour.getCode() );
            }
        }
        else{
            // When offline, nothing is cleared and the current rows remain on screen.
            AlertDialogUtils.showErrorAlert(getActivity(), getString(R.string.no_internet_connection)) ;
        }
    }
}
