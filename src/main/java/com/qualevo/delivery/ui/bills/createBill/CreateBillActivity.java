/*
 * Lets the user pick parcels and turn them into a client bill or a delivery bill, chosen by the
 * BillType passed in the "bills_type_key" extra. On start it opens a picker activity for the
 * client or delivery person. When the pick returns, its id becomes userId and refreshList loads
 * the first page through CreateBillViewModel. LiveData observers feed results back: the parcel
 * list goes to the adapter and advances currentOffsets, the total row count feeds the pagination
 * listener, errors reset the loading state, and a bill code result finishes the screen with
 * RESULT_OK. Date, city, keyword and status filters are kept in fields and read on each reload.
 */
package com.qualevo.delivery.ui.bills.createBill;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.qualevo.delivery.R;
import com.qualevo.delivery.adapters.ColiBonRammasageAdapter;
import com.qualevo.delivery.callback.PaginationScrollListener;
import com.qualevo.delivery.databinding.ActivityCreateBillBinding;
import com.qualevo.delivery.enums.BillType;
import com.qualevo.delivery.enums.PackageStatus;
import com.qualevo.delivery.models.City;
import com.qualevo.delivery.models.SubDelivery;
import com.qualevo.delivery.models.TrackingState;
import com.qualevo.delivery.models.User;
import com.qualevo.delivery.ui.BaseActivity;
import com.qualevo.delivery.ui.clients.filterClients.FilterClientsActivity;
import com.qualevo.delivery.ui.delivery.filterDelivery.FilterDelivriesActivity;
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

import org.json.JSONArray;

public class CreateBillActivity extends BaseActivity {

    private ActivityCreateBillBinding binding;
    private CreateBillViewModel createBillViewModel;
    private SubDelivery subDelivery;
    
    LinearLayout emptyListContainer;
    private LinearLayoutManager mLayoutManager;
    ColiBonRammasageAdapter adapterpackages;
    private ProgressDialog loadingDialog;
    private LinearLayoutCompat filterPopupContainer;
    /**
     * true while a page of parcels is being loaded
     */
    private boolean isLoading;
    /**
     * Set by refreshList and cleared when a list result arrives.
     */
    private boolean isRefreshData;
    /**
     * contains current offset
     */
    int currentOffsets = 0;
    private SwipeRefreshLayout swipeRefresh;
    private final int REQUEST_CAMERA = 10;

    private BillType billType;
    //---------------------------------------- filter vars
    TextView userView;
    /**
     * Stays null until the first total-rows value arrives. refreshList sets it to 0 before each
     * reload, so isLastPage reports true (0 <= 0) until the new count comes back.
     */
    private Integer total = null;
    /**
     * selectedStatus holds comma-separated status ids, and the two date fields hold dd/MM/yyyy
     * text written by updateLabel; null means no filter for the dates and the city.
     */
    private String selectedDateStart = null, selectedDateEnd=null, selectedStatus=null, selectedCity=null, filterKeyword=null;
    /**
     * Scratch calendar shared by all date picks: onDateSet writes into it and updateLabel formats
     * it, so its value is meaningful only right after a pick.
     */
    final Calendar myCalendar = Calendar.getInstance();
    /**
     * Tells updateLabel which bound the next pick fills; the click listeners on the two date views
     * set it before opening the picker.
     */
    private boolean isSetDateStart = true;
    EditText keywordFilter;
    TextView dateStart;
    TextView dateEnd;
    AutoCompleteTextView cities;

    /**
     * Id of the client or delivery person chosen in the picker activity. It stays null until a
     * pick returns RESULT_OK and is sent with every list load and with the bill creation.
     */
    private String userId = null;

    private ActivityResultLauncher<Intent> clientFilterLauncher;
    private ActivityResultLauncher<Intent> deliveryFilterLauncher;

    private ActivityResultLauncher<Intent> createColiLauncher;

    /**
     * registerForActivityResult must run before the activity reaches STARTED, so the launchers are
     * registered in the constructor. Their callbacks use userView, which init assigns in onCreate
     * before any picker result can arrive. A cancelled picker leaves userId and the list
     * unchanged.
     */
    public CreateBillActivity() {
        clientFilterLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent data = result.getData();
                            // The two pickers return the user under different extra keys, and the
                            // label shows the store name for a client but the full name for a
                            // delivery person.
                            User user = (User) data.getExtras().getSerializable("filter_client_return_val");
                            userId = String.valueOf(user.getId());
                            userView.setText(user.getStore());
                            refreshList();
                        }
                    }
                });
        deliveryFilterLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent data = result.getData();
                            User user = (User) data.getExtras().getSerializable("filterdelivery_return_val");
                            userId = String.valueOf(user.getId());
                            userView.setText(user.getFullname());
                            refreshList();
                        }
                    }
                });

        createColiLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            refreshList();
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCreateBillBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // The starting intent must carry the "bills_type_key" extra; any value other than CLIENTS
        // takes the delivery branches here and in init.
        this.billType = (BillType) getIntent().getExtras().getSerializable("bills_type_key");
        // init must run first because it creates adapterpackages, swipeRefresh, emptyListContainer
        // and loadingDialog, which the observers registered in initViewModels use.
        init();
        initViewModels();
        Utils.hideKeyboard(this);

        // The picker opens at once, so the list stays empty until the user chooses whom the bill
        // is for.
        if(billType == BillType.CLIENTS) {
            Intent i = new Intent(this, FilterClientsActivity.class);
            clientFilterLauncher.launch(i);
        } else {
            Intent i = new Intent(this, FilterDelivriesActivity.class);
            deliveryFilterLauncher.launch(i);
        }
    }

    private void initViewModels() {
        // Created with new rather than through a ViewModelProvider, so it belongs to this activity
        // instance and is not kept across configuration changes.
        createBillViewModel = new CreateBillViewModel();

        createBillViewModel.getCodeResult().observe(this, (code) -> {
            // Any emitted code ends the screen with RESULT_OK, whatever its value; the loading
            // dialog shown on validate is left to go away with the finishing activity.
            setResult(Activity.RESULT_OK);
            finish();
        });

        createBillViewModel.getlistColis().observe(this, listColis -> {
            // A null list shows the empty view and adds nothing below.
            if(listColis==null || listColis.size()==0){
                emptyListContainer.setVisibility(View.VISIBLE);
            }else{
                emptyListContainer.setVisibility(View.GONE);
            }
            if (listColis != null) {
                // currentOffsets counts rows received since the last refresh. For example, pages
                // of 20 and then 5 rows leave it at 25, and isLastPage compares that with total.
                currentOffsets += listColis.size();
                adapterpackages.setData(listColis);
            }
            isLoading=false;
            isRefreshData = false;
            swipeRefresh.setRefreshing(false);
        });

        // Only stores the count; isLastPage reads it on the next scroll check.
        createBillViewModel.getTotalRows().observe(this, (trows) -> {
            total = trows;
        });

        createBillViewModel.getError().observe(this,(code)->{
            swipeRefresh.setRefreshing(false);
            isLoading = false;
            loadingDialog.dismiss();
            // An expired token wipes everything stored through Dao and restarts at login.
            // CLEAR_TASK together with NEW_TASK empties the back stack, so the user cannot
            // navigate back into this screen.
            if(Constants.CODE_TOKEN_EXPIRED.equals(code)){
                Dao.getInstance(CreateBillActivity.this).removeAll();
                Intent i = new Intent(CreateBillActivity.this, LoginActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                        Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                finish();

            }else if(Constants.CODE_ALREADY_AFFECTED_ERROR.equals(code)){
                AlertDialogUtils.showMessage(this
                        , getString(R.string.coli_already_affected_facture));
                // After the message the list is reloaded from offset zero, so the parcels shown
                // are fetched again from the server.
                refreshList();
            }else{
                AlertDialogUtils.showErrorAlert(this
                        , getString(R.string.try_again));
            }
        });
        // Blocks scroll-triggered paging until the first page or an error arrives and resets the
        // flag.
        isLoading = true;
    }


    private void init() {

        // Both branches attach a listener to the same userView and differ only in which picker it
        // reopens, which lets the user change the billed party after the first pick.
        if(billType == BillType.CLIENTS){
            userView = binding.contentLayout.userView;
            userView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(CreateBillActivity.this, FilterClientsActivity.class);
                    clientFilterLauncher.launch(i);
                }
            });
        } else {
            userView = binding.contentLayout.userView;
            userView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(CreateBillActivity.this, FilterDelivriesActivity.class);
                    deliveryFilterLauncher.launch(i);
                }
            });
        }

        //-------------------------------------------------------------- loading message
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(getString(R.string.loading));
        loadingDialog.setInverseBackgroundForced(true);

        emptyListContainer = binding.contentLayout.emptyListContainer;

        /**
         * init swipe refresh view
         */
        swipeRefresh = binding.contentLayout.swipeRefresh;
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshList();
            }
        });

        //------------------------------------------ filter init
        Spinner status =binding.contentLayout.status;
        keywordFilter= binding.contentLayout.keywordFilter;
        dateStart= binding.contentLayout.dateStart;
        dateEnd= binding.contentLayout.dateEnd;
        cities= binding.contentLayout.cities;
        RelativeLayout filterBtn = binding.contentLayout.filterBtn;
        filterPopupContainer = binding.contentLayout.filterPopupContainer;
        // Tapping the popup's backdrop hides it; filterBtn shows it again.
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
        LinearLayout launchFilter= binding.contentLayout.launchFilter;
        TextView validateFilter= binding.contentLayout.validateFilter;

        final ArrayList<TrackingState> listTrackingStateValues = new ArrayList<TrackingState>();
        listTrackingStateValues.add(new TrackingState("Choisissez une etat"));

        ArrayAdapter<TrackingState> adapterTrackingState = new ArrayAdapter<TrackingState>(this,
                android.R.layout.simple_spinner_dropdown_item, listTrackingStateValues);
        adapterTrackingState.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        status.setAdapter(adapterTrackingState);
        selectedStatus="";
        // With only the placeholder in the list this loop runs zero times, so selectedStatus
        // starts as the empty string. With more entries it would join their ids with commas,
        // leaving out DELIVERED.
        for(int i=1; i<listTrackingStateValues.size(); i++){
            if(listTrackingStateValues.get(i).getId() != PackageStatus.DELIVERED.getValue()){
                if(i!=1) selectedStatus+=",";
                selectedStatus+=(listTrackingStateValues.get(i).getId());
            }
        }
        status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedStatus="";
                // Position 0, the placeholder, selects every status after it, DELIVERED included.
                // For example, ids 2 and 5 at positions 1 and 2 give "2,5". Any other position
                // selects that single id.
                if(position==0) {
                    for(int i=1; i<listTrackingStateValues.size(); i++){
                        if(i!=1) selectedStatus+=",";
                        selectedStatus+=String.valueOf((listTrackingStateValues.get(i).getId()));
                    }
                }else{
                    selectedStatus=String.valueOf(listTrackingStateValues.get(status.getSelectedItemPosition()).getId());
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        ArrayAdapter<City> adapter = new ArrayAdapter<City>(this, android.R.layout.simple_dropdown_item_1line, Dao.getInstance(this).getListCities());
        cities.setAdapter(adapter);

        // selectedCity is set only by a dropdown pick; typed text alone never sets it, and
        // refreshList clears it when the field is empty.
        cities.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                City item= (City) adapterView.getAdapter().getItem(i);
                selectedCity=item.getCity();
            }
        });
        // validateFilter hides the popup before reloading, while launchFilter below reloads
        // without hiding it. Both go through refreshList, which reads the keyword directly from
        // keywordFilter.
        validateFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterPopupContainer.setVisibility(View.GONE);
                if(keywordFilter.getText().toString().isEmpty())
                    filterKeyword=null;
                else
                    keywordFilter.getText().toString();
                refreshList();
            }
        });

        launchFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(keywordFilter.getText().toString().length()==0)
                    filterKeyword=null;
                else
                    keywordFilter.getText().toString();
                refreshList();
            }
        });

        dateEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

        RecyclerView listPackages = binding.contentLayout.listPackages;
        mLayoutManager = new LinearLayoutManager(CreateBillActivity.this);
        listPackages.setLayoutManager(mLayoutManager);
        adapterpackages = new ColiBonRammasageAdapter(CreateBillActivity.this);

        listPackages.setAdapter(adapterpackages);
        // isLastPage compares the server's total with the rows received. For example, total 25
        // with currentOffsets 20 allows another load, while 25 stops it. total must already be set
        // when this runs, and refreshList assigns 0 before its first load.
        listPackages.addOnScrollListener(new PaginationScrollListener(mLayoutManager) {
            @Override
            public boolean isLastPage() {
                return total<=currentOffsets;
            }
            public boolean isLoading() {
                return isLoading;
            }
            @Override
            protected void loadMoreItems() {
                // The guard stops overlapping page requests. isLoading is cleared only when a list
                // result arrives or the request fails.
                if(!isLoading) {
                    isLoading = true;
                    // With no network the flag is reset at once, so a later scroll can try again.
                    if(Utils.checkNetworkAvailable(CreateBillActivity.this)) {
                        swipeRefresh.setRefreshing(true);
                        if(billType == BillType.CLIENTS) {
                            createBillViewModel.loadClientlistColisToAddFacture(CreateBillActivity.this
                                    , -1, Constants.LIMIT_BON_RAMASSAGE, selectedDateStart, selectedDateEnd
                                    , keywordFilter.getText().toString()
                                    , userId);
                        } else {
                            createBillViewModel.loadDeliverylistColisToAddFacture(CreateBillActivity.this
                                    , -1, Constants.LIMIT_BON_RAMASSAGE, selectedDateStart, selectedDateEnd
                                    , keywordFilter.getText().toString()
                                    , userId);
                        }
                    } else {
                        isLoading = false;
                        AlertDialogUtils.showErrorAlert(CreateBillActivity.this
                                , getString(R.string.no_internet_connection));
                    }
                }
            }
        });
        adapterpackages.notifyDataSetChanged();

        binding.contentLayout.validate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The codes come from the adapter's current selection; an empty array stops
                // creation with a message and sends nothing.
                JSONArray selectedParcelsCodes = adapterpackages.getSelectedParcelCodes();
                if(selectedParcelsCodes.length() == 0) {
                    AlertDialogUtils.showMessage(CreateBillActivity.this
                            ,getString(R.string.selected_package_obligation_msg));
                } else {
                    // The error observer dismisses the dialog. On success the activity finishes.
                    loadingDialog.show();
                    if(billType == BillType.CLIENTS) {
                        createBillViewModel.createBill(CreateBillActivity.this
                                , selectedParcelsCodes.toString()
                                , userId, billType);
                    } else {
                        createBillViewModel.createBill(CreateBillActivity.this
                                , selectedParcelsCodes.toString()
                                , userId, billType);
                    }
                }
            }
        });
    }

    private void showDatePicker() {
        // The picker opens on today's date every time, not on the date picked before.
        Calendar cal = new GregorianCalendar();
        cal.setTime(new Date());
        // This changes the default locale for the whole process, not just this dialog, and does so
        // before the dialog is built.
        Locale.setDefault(Locale.FRANCE);
        final DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.datePickerDialog,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        myCalendar.set(Calendar.YEAR, year);
                        // DatePicker months are zero-based like Calendar.MONTH, so monthOfYear is
                        // stored without adjustment.
                        myCalendar.set(Calendar.MONTH, monthOfYear);
                        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        updateLabel();
                    }
                }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    private void updateLabel() {
        String myFormat = "dd/MM/yyyy";
        // Locale.US keeps ASCII digits in the label whatever default locale showDatePicker set.
        // For example, day 5 of month index 2 formats as 05/03 followed by the four-digit year.
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        final String date_= sdf.format(myCalendar.getTime());
        // Utils.filterDateValidate always receives the pair in (start, end) order, and each check
        // runs only when the other bound is already set. When it returns true the pick is rejected
        // with a message, and the earlier value and label stay.
        if(isSetDateStart){
            if(selectedDateEnd!=null && Utils.filterDateValidate(date_, selectedDateEnd)){
                AlertDialogUtils.showMessage(this, getString(R.string.filter_date_invalidate));
                return;
            }else{
                selectedDateStart=date_;
                dateStart.setText(selectedDateStart);
            }

        }else{
            if(selectedDateStart!=null && Utils.filterDateValidate(selectedDateStart,date_)){
                AlertDialogUtils.showMessage(this, getString(R.string.filter_date_invalidate));
                return;
            }else{
                selectedDateEnd=date_;
                dateEnd.setText(selectedDateEnd);
            }

        }
    }

    public void refreshList(){
        // Without a network nothing is reset, so the current rows and offset stay as they were.
        boolean isConnected = Utils.checkNetworkAvailable(this);
        if(isConnected) {
            swipeRefresh.setRefreshing(true);
            isRefreshData=true;
            // Resetting the adapter, total, offset and isLoading together restarts paging from
            // zero. isLoading blocks scroll-triggered loads until this first page or an error
            // arrives.
            adapterpackages.removeAll();
            adapterpackages.notifyDataSetChanged();
            total=0;
            isLoading=true;
            currentOffsets=0;
            // An emptied city field drops any city picked earlier, so the reload is not filtered
            // by it.
            if(cities.getText().toString().isEmpty()) {
                selectedCity = null;
            }
            if(billType == BillType.CLIENTS) {
                createBillViewModel.newParcelClientInvoice(this
                        , -1, Constants.LIMIT_LIST_BILL_ROW
                        , selectedDateStart, selectedDateEnd
                        , null, selectedCity, keywordFilter.getText().toString()
                        , userId);
            } else {
                createBillViewModel.newParcelDeliveryInvoice(this
                        , -1, Constants.LIMIT_LIST_BILL_ROW
                        , selectedDateStart, selectedDateEnd
                        , null, selectedCity
                        , keywordFilter.getText().toString(), userId);
            }
        }
        else
            AlertDialogUtils.showErrorAlert(this, getString(R.string.no_internet_connection));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home: finish();
            default:return super.onOptionsItemSelected(item);
        }
    }
}
