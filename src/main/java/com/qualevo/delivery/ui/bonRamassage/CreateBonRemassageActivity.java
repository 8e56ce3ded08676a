/*
 * Builds a pickup voucher: the screen lists packages in pages, lets the user filter them by date
 * range, status, city and keyword, select some, and submit the selection. init sets up the views
 * and listeners first, because the observers registered in initViewModels and the first
 * refreshList use the views, adapter and refresh layout that init stores. Every page request,
 * whether from refreshList or the scroll listener, sends the current filter fields. The list
 * observer then advances currentOffsets and clears isLoading. A successful submission closes the
 * screen with RESULT_OK, and a package added through EditColiActivity reloads the list.
 */
package com.qualevo.delivery.ui.bonRamassage;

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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.qualevo.delivery.R;
import com.qualevo.delivery.adapters.ColiBonRammasageAdapter;
import com.qualevo.delivery.callback.PaginationScrollListener;
import com.qualevo.delivery.databinding.ActivityCreateBonRammassageBinding;
import com.qualevo.delivery.enums.PackageStatus;
import com.qualevo.delivery.models.City;
import com.qualevo.delivery.models.SubDelivery;
import com.qualevo.delivery.models.TrackingState;
import com.qualevo.delivery.ui.BaseActivity;
import com.qualevo.delivery.ui.createColi.EditColiActivity;
import com.qualevo.delivery.ui.login.LoginActivity;
import com.qualevo.delivery.ui.tabbarVouchers.TabBarVoucherActivity;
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

public class CreateBonRemassageActivity extends BaseActivity {
    /**
     * view binder
     */

    private ActivityCreateBonRammassageBinding binding;
    private CreateBonRemassageViewModel createBonRemassageViewModel;
    private ProgressDialog loadingDialog;
    ColiBonRammasageAdapter adapterpackages;

    private LinearLayoutManager mLayoutManager;
    private boolean isLoading;
    /**
     * Number of rows received since the last refreshList. It is the offset of the next page
     * request and is compared with total to detect the last page.
     */
    int currentOffsets = 0;


    private SubDelivery subDelivery;
    private final int REQUEST_CAMERA = 10;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Total row count reported through getTotalRows. It is null until the first refreshList sets
     * it to 0, and it is replaced whenever a new count arrives.
     */
    private Integer total = null;

    private LinearLayoutCompat filterPopupContainer;
    /**
     * The filter values below are sent unchanged with every page request and are null while unset.
     * selectedStatus is the exception: init sets it to a string.
     */
    private String selectedDateStart = null;
    private String selectedDateEnd = null;
    private String selectedStatus = null;
    TextView dateStart;
    TextView dateEnd;
    EditText keywordFilter;
    AutoCompleteTextView cities;
    private String selectedCity = null;
    private String filterKeyword = null;
    /**
     * Shared by the date picker callback and updateLabel. isSetDateStart decides whether the
     * picked day becomes the start bound or the end bound.
     */
    final Calendar myCalendar = Calendar.getInstance();
    private boolean isSetDateStart = true;
    /**
     * Set by refreshList and cleared when a list result arrives.
     */
    private boolean isRefreshData;
    LinearLayout emptyListContainer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCreateBonRammassageBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        init();
        initViewModels();
        Utils.hideKeyboard(this);
    }

    private void initViewModels() {
        createBonRemassageViewModel = new CreateBonRemassageViewModel(this);
        createBonRemassageViewModel.getCodeResult().observe(this, s -> {
            // When launched with an isFromListBon extra, the screen only returns to its caller.
            // Otherwise it first opens TabBarVoucherActivity. In both cases RESULT_OK is set and
            // the screen closes.
            if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("isFromListBon"))
                ;
            else {
                Intent intent = new Intent(this, TabBarVoucherActivity.class);
                startActivity(intent);
            }
            setResult(RESULT_OK);
            finish();
        });
        createBonRemassageViewModel.getListGroupPackages().observe(this, colis -> {
            // The empty-list placeholder shows for a null or empty result and hides for any
            // non-empty one.
            if (colis != null && colis.size() != 0){
                emptyListContainer.setVisibility(View.GONE);
            }else{
                emptyListContainer.setVisibility(View.VISIBLE);
            }
            if (colis != null) {
                // Each result's size is added to the offset. If the first page brings 20 rows, the
                // next scroll request asks from offset 20.
                currentOffsets = currentOffsets + colis.size();
                adapterpackages.setData(colis);
            }
            isLoading = false;
            isRefreshData = false;
            swipeRefresh.setRefreshing(false);
        });
        createBonRemassageViewModel.getTotalRows().observe(this, totalRows -> {
            this.total = totalRows ;
        });
        // Every error releases the paging flag, stops the refresh spinner and dismisses the
        // submission dialog, so a failed page load or a failed submission both leave the screen
        // usable.
        createBonRemassageViewModel.getError().observe(this, codeError -> {
            swipeRefresh.setRefreshing(false);
            isLoading = false;
            loadingDialog.dismiss();
            if (Constants.CODE_TOKEN_EXPIRED.equals(codeError)) {
                // An expired token clears the stored data and opens login in a fresh task, so back
                // navigation cannot return to this screen.
                Dao.getInstance(this).removeAll();
                Intent loginIntent = new Intent(this, LoginActivity.class);
                loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(loginIntent);
                finish();
            } else if (Constants.CODE_ALREADY_AFFECTED_ERROR.equals(codeError)) {
                AlertDialogUtils.showMessage(this, getString(R.string.coli_already_affected_bon_ramassage));
                // A package already assigned to a voucher triggers a full reload, so the list
                // reflects the server's current state.
                refreshList();
            } else {
                AlertDialogUtils.showErrorAlert(this, getString(R.string.try_again));
            }
        });

        // Marks a load as in flight before the first request, so the scroll listener does not
        // start a second one meanwhile.
        isLoading = true;
        refreshList();
    }


    private void init() {
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(getString(R.string.loading));
        loadingDialog.setInverseBackgroundForced(true);
        emptyListContainer = binding.contentLayout.emptyListContainer;
        swipeRefresh = binding.contentLayout.swipeRefresh;
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from offset 0 with the current filters.
                refreshList();
            }
        });
        Spinner status = binding.contentLayout.status;
        keywordFilter = binding.contentLayout.keywordFilter;
        dateStart = binding.contentLayout.dateStart;
        dateEnd = binding.contentLayout.dateEnd;
        cities = binding.contentLayout.cities;
        // The new-package form is opened through createColiLauncher, so its result can trigger a
        // reload.
        binding.contentLayout.addColi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CreateBonRemassageActivity.this, EditColiActivity.class);
                intent.putExtra("isFromcreateBonRamassage", true);
                createColiLauncher.launch(intent);
            }
        });
        RelativeLayout filterBtn  = binding.contentLayout.filterBtn;
        filterPopupContainer = binding.contentLayout.filterPopupContainer;
        LinearLayout launchFilter = binding.contentLayout.launchFilter;
        TextView validateFilter = binding.contentLayout.validateFilter;
        // Tapping the popup's container closes it without applying the filter.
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
        ArrayList<TrackingState> listTrackingStateValues = new ArrayList<>();
        // Index 0 is a placeholder entry. Only entries from index 1 on are real states.
        listTrackingStateValues.add(new TrackingState("Choisissez une etat"));
        ArrayAdapter<TrackingState> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, listTrackingStateValues);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        status.setAdapter(adapter);
        selectedStatus = "";
        // Joins the ids from index 1 onward with commas, skipping DELIVERED. For example, states
        // with ids 3 and 5 give "3,5". With only the placeholder present, the loop does not run
        // and selectedStatus stays "".
        for (int i =1; i< listTrackingStateValues.size(); i++){
            if (listTrackingStateValues.get(i).getId() == PackageStatus.DELIVERED.getValue())
                continue;
            if (i != 1)
                selectedStatus = selectedStatus + ",";
            selectedStatus = selectedStatus + listTrackingStateValues.get(i).getId() ;
        }
        status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                selectedStatus = "";
                // The placeholder position selects every listed state, without skipping DELIVERED.
                // Any other position sends just that state's id as text.
                if (pos == 0){
                    for (int i =1; i< listTrackingStateValues.size(); i++){
                        if (i != 1)
                            selectedStatus = selectedStatus + ",";
                        selectedStatus = selectedStatus + listTrackingStateValues.get(i).getId() ;
                    }
                }else {
                    selectedStatus = listTrackingStateValues.get(status.getSelectedItemPosition()).getId() + "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        ArrayAdapter<City> adapterCities = new ArrayAdapter<City>(this, android.R.layout.simple_dropdown_item_1line, Dao.getInstance(this).getListCities());
        cities.setAdapter(adapterCities);
        cities.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                City selectedCity = (City) parent.getAdapter().getItem(position);
                // selectedCity changes only when a suggestion is picked. Typing alone does not set
                // it, and refreshList resets it to null when the field is empty.
                CreateBonRemassageActivity.this.selectedCity = selectedCity.getCity();
            }
        });
        validateFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Applies the keyword, closes the popup and reloads from the first page.
                filterPopupContainer.setVisibility(View.GONE);
                // An empty field becomes null rather than "", so no keyword filter is sent. Note
                // that refreshList sends this same stored keyword.
                if (keywordFilter.getText().toString().isEmpty())
                    filterKeyword = null;
                else
                    filterKeyword = keywordFilter.getText().toString();
                refreshList();
            }
        });
        launchFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Applies the keyword the same way as validateFilter, but leaves the popup's
                // visibility unchanged.
                if (keywordFilter.getText().toString().length() == 0){
                    filterKeyword = null;
                } else
                    filterKeyword = keywordFilter.getText().toString();
                refreshList() ;
            }
        });
        dateEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tells updateLabel that the picked day is the end bound.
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
        RecyclerView listPackages = binding.contentLayout.listPackages;
        mLayoutManager = new LinearLayoutManager(this);
        listPackages.setLayoutManager(mLayoutManager);
        adapterpackages = new ColiBonRammasageAdapter(this);
        listPackages.setAdapter(adapterpackages);
        // Pagination
        listPackages.addOnScrollListener(new PaginationScrollListener(mLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // The isLoading flag keeps one page request in flight at a time. It is cleared
                // only when the list observer receives a result or the request fails.
                if (!isLoading){
                    isLoading = true;
                    // Without a network connection, the flag is released again so a later scroll
                    // can retry.
                    if (Utils.checkNetworkAvailable(CreateBonRemassageActivity.this)) {
                        swipeRefresh.setRefreshing(true);
                        createBonRemassageViewModel.loadListPackagesGroupNoTraied(CreateBonRemassageActivity.this, Constants.LIMIT_LIST_PACKAGES_ROWS, currentOffsets,
                                selectedDateStart, selectedDateEnd, selectedStatus, selectedCity, filterKeyword);
                    } else {
                        isLoading = false;
                        AlertDialogUtils.showErrorAlert(CreateBonRemassageActivity.this, getString(R.string.no_internet_connection));
                    }

                }
            }

            @Override
            public boolean isLastPage() {
                // If the server reports 45 rows and 40 have arrived, more pages remain. After a
                // 5-row page the offset reaches 45 and paging stops.
                return total <= currentOffsets;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });
        adapterpackages.notifyDataSetChanged();
        binding.contentLayout.validate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter returns the selected ids as one string. A blank string means nothing
                // is selected, so no request is sent.
                if (adapterpackages.getSelectedPackageIds().trim().isEmpty()) {
                    AlertDialogUtils.showMessage(CreateBonRemassageActivity.this, getString(R.string.selected_package_obligation_msg));
                } else {
                    // The dialog stays up until the error observer dismisses it, or until the
                    // success observer closes the screen.
                    loadingDialog.show();
                    createBonRemassageViewModel.createBonRamassage(
                            CreateBonRemassageActivity.this,
                            adapterpackages.getSelectedPackageIds());
                }
            }
        });
    }

    private void showDatePicker() {
        // The picker opens on today's date, not on the previously chosen one.
        Calendar cal = new GregorianCalendar();
        cal.setTime(new Date());
        // Changes the process-wide default locale, not just the locale of this dialog.
        Locale.setDefault(Locale.FRANCE);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.datePickerDialog, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                // The picker's month is zero-based, like Calendar.MONTH, so month index 2 formats
                // as 03.
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DATE, dayOfMonth);
                updateLabel();
            }

        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal
                .get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    private void updateLabel() {
        String myFormat = "dd/MM/yyyy";
        // Produces day/month/year with leading zeros, the text sent as the date filter and shown
        // in the label.
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        String date = sdf.format(myCalendar.getTime());
        if(isSetDateStart){
            // A start date is rejected when Utils.filterDateValidate returns true for it against
            // the current end. The stored value and the label then stay unchanged. The end date
            // gets the mirror check.
            if(selectedDateEnd != null && Utils.filterDateValidate(date, selectedDateEnd)){
                AlertDialogUtils.showMessage(this, getString(R.string.filter_date_invalidate));
                return;
            }
            selectedDateStart = date;
            dateStart.setText(date);
        }else{
            if(selectedDateStart != null && Utils.filterDateValidate(selectedDateStart, date)){
                AlertDialogUtils.showMessage(this, getString(R.string.filter_date_invalidate));
                return;
            }
            selectedDateEnd = date;
            dateEnd.setText(date);
        }
    }
    /**
     * Starts over from the first page. Without a network connection it only shows an alert and
     * leaves the list, offset and flags as they were.
     */
    public void refreshList() {
        if (Utils.checkNetworkAvailable(this)) {
            swipeRefresh.setRefreshing(true);
            isRefreshData = true;
            // Clears the shown rows before the request, so the first page's result fills an empty
            // adapter.
            adapterpackages.removeAll();
            adapterpackages.notifyDataSetChanged();
            total = 0;
            isLoading = true;
            currentOffsets = 0;
            if (cities.getText().toString().isEmpty()) {
                selectedCity = null;
            }
            // The keyword is the one last applied through the filter, the same one later pages
            // send.
            createBonRemassageViewModel.newColis(CreateBonRemassageActivity.this, Constants.LIMIT_LIST_PACKAGES_ROWS, currentOffsets,
                    selectedDateStart, selectedDateEnd, selectedStatus, selectedCity, filterKeyword);
        } else {
            AlertDialogUtils.showErrorAlert(this, getString(R.string.no_internet_connection));
        }
    }
    /**
     * Registered as a field initializer so registration happens before the activity starts, as
     * registerForActivityResult requires. Only a RESULT_OK return reloads the list.
     */
    private ActivityResultLauncher<Intent> createColiLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == RESULT_OK) {
                        refreshList();
                    }
                }
            });

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // After finish there is no return, so control falls through to the default case
                // and the superclass still receives the item.
                finish();
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
