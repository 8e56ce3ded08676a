/*
 * Shows a paged list of complaints with a filter popup for a date range, a status from a spinner
 * and a keyword, and opens the complaint form from an add button. Every load goes through
 * reloadData or the pagination listener. Each of them clears the adapter, turns on the refresh
 * spinner and asks ListComplaintsViewModel for one page with the current filter fields. The
 * observers set up in initViewModels then fill the adapter, set the page limit on PaginationView
 * and stop the spinner. The filter values live in fields, so each request carries the last
 * accepted dates, status and keyword.
 */
package com.qualevo.delivery.ui.listComplaintActivity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.qualevo.delivery.adapters.ComplaintAdapter;
import com.qualevo.delivery.databinding.ActivityListComplaintBinding;
import com.qualevo.delivery.ui.BaseActivity;
import com.qualevo.delivery.ui.createComplaint.CreateComplaintActivity;
import com.qualevo.delivery.ui.login.LoginActivity;
import com.qualevo.delivery.ui.views.PaginationView;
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
 * Lists the user's complaints with the filters of the bill list; a new complaint or an answer
 * given in the detail screen reloads the list.
 */
public class ListComlaiplaintActivity extends BaseActivity {

    private ActivityListComplaintBinding binding;
    private ProgressDialog loadingDialog;
    private ListComplaintsViewModel listComplaintsViewModel;
    LinearLayout emptyListContainer;
    ComplaintAdapter complaintAdapter;
    private SwipeRefreshLayout swipeRefresh;
    EditText keywordFilter;
    /**
     * Null means that filter is not applied; these keep the last accepted values and are read on
     * every load.
     */
    private String selectedDateStart = null;
    private String selectedDateEnd = null;
    private String selectedService = null;
    TextView dateStart;
    TextView dateEnd;
    private LinearLayoutCompat filterPopupContainer;
    /**
     * Shared by both date fields; only its year, month and day are set, and the label pattern has
     * no time part.
     */
    final Calendar myCalendar = Calendar.getInstance();
    /**
     * Tells updateLabel which field the next picked date belongs to; each date field's click
     * handler sets it just before opening the picker.
     */
    private boolean isSetDateStart = true;
    PaginationView paginationView;

    /**
     * Shared by the add button and the rows' answer button: RESULT_OK means a complaint was created
     * or answered.
     */
    private ActivityResultLauncher<Intent> complaintLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // A field initializer runs while the activity is constructed, so the launcher
                    // is registered before the activity starts, as the result API requires; a
                    // cancelled screen leaves the list untouched.
                    if (result.getResultCode() == RESULT_OK) {
                        reloadData();
                    }
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityListComplaintBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The view model must exist before init, which hands it to ComplaintAdapter, and init must
        // bind the views before initViewModels, whose observers and first reload use them.
        listComplaintsViewModel = new ListComplaintsViewModel();
        init();
        initViewModels();
    }

    private void initViewModels() {
        listComplaintsViewModel.getListComplaints().observe(this, complaints -> {
            // A null or empty list shows the empty-state view, but the adapter is given the list
            // either way, and the spinner started by the load is stopped here.
            if (complaints == null || complaints.size() == 0) {
                emptyListContainer.setVisibility(View.VISIBLE);
            } else {
                emptyListContainer.setVisibility(View.GONE);
            }
            complaintAdapter.setData(complaints);
            swipeRefresh.setRefreshing(false);
        });
        // Its value sets the highest page PaginationView lets the user pick.
        listComplaintsViewModel.getMaxPage().observe(this, maxPage -> paginationView.setMaxShownPage(maxPage));

        listComplaintsViewModel.getError().observe(this, s -> {
            // Any error ends both progress indicators. An expired token clears the stored data
            // through Dao and opens the login screen with NEW_TASK and CLEAR_TASK, which drops
            // this task's back stack so Back cannot return to the list.
            loadingDialog.dismiss();
            swipeRefresh.setRefreshing(false);
            if (Constants.CODE_TOKEN_EXPIRED.equals(s)) {
                Dao.getInstance(this).removeAll();
                Intent intent = new Intent(this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            } else {
                AlertDialogUtils.showErrorAlert(this, getString(R.string.try_again));
            }
        });
        // The first load starts only after every observer is registered, so its result cannot be
        // missed.
        reloadData();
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
                reloadData();
            }
        });
        keywordFilter = binding.contentLayout.keywordFilter;
        dateStart = binding.contentLayout.dateStart;
        dateEnd = binding.contentLayout.dateEnd;
        Spinner status = binding.contentLayout.status;
        filterPopupContainer = binding.contentLayout.filterPopupContainer;

        // Picking a status does not reload; the value is only used by the next reload or page
        // change.
        status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The spinner shows the complaints array; the value sent is read at the same
                // position from complaints_values.
                selectedService = getResources().getStringArray(R.array.complaints_values)[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Tapping the popup backdrop closes it without applying anything; values already picked
        // stay in the fields for the next load.
        filterPopupContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterPopupContainer.setVisibility(View.GONE);
            }
        });
        binding.contentLayout.filterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterPopupContainer.setVisibility(View.VISIBLE);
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
        binding.contentLayout.validateFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validating closes the popup before reloading, while the launch button below
                // reloads and leaves the popup as it is.
                filterPopupContainer.setVisibility(View.GONE);
                reloadData();
            }
        });
        binding.contentLayout.launchFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reloadData();
            }
        });
        binding.contentLayout.addComplaint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Started through the shared launcher, so a RESULT_OK from the form reloads the
                // list.
                complaintLauncher.launch(new Intent(ListComlaiplaintActivity.this, CreateComplaintActivity.class));
            }
        });

        RecyclerView listComplaints = binding.contentLayout.listComplaints;
        listComplaints.setLayoutManager(new LinearLayoutManager(this));
        // The adapter shares this screen's loading dialog, view model and launcher; the error
        // observer dismisses that same dialog.
        listComplaints.setAdapter(complaintAdapter = new ComplaintAdapter(this, loadingDialog, listComplaintsViewModel, complaintLauncher));

        paginationView = binding.contentLayout.paginationView;
        paginationView.setPaginationListener(new PaginationView.PaginationListener() {
            @Override
            public void onPageChanged(String page) {
                // A page change keeps the chosen page instead of going back to page 1.
                if (Utils.checkNetworkAvailable(ListComlaiplaintActivity.this)) {
                    complaintAdapter.removeAll();
                    swipeRefresh.setRefreshing(true);
                    // The listener's page argument is not used; the page is read back from
                    // paginationView, and the view model adds one before calling the repository.
                    listComplaintsViewModel.loadListComplaints(ListComlaiplaintActivity.this, paginationView.getCurrentpage(),
                            selectedDateStart, selectedDateEnd, selectedService, keywordFilter.getText().toString());
                } else {
                    AlertDialogUtils.showErrorAlert(ListComlaiplaintActivity.this, getString(R.string.no_internet_connection));
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up finishes the activity; the item is still passed to super and its result returned.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void showDatePicker() {
        // The picker opens on today's date each time, not on a date chosen earlier.
        Calendar now = new GregorianCalendar();
        now.setTime(new Date());
        // This changes the default Locale for the whole process, not only for this dialog;
        // updateLabel formats with Locale.US explicitly, so its output does not depend on it.
        Locale.setDefault(Locale.FRANCE);

        DatePickerDialog dialog = new DatePickerDialog(this, R.style.datePickerDialog, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // The picker's month is zero-based like Calendar's, so day 5 of month index 2 is
                // formatted by updateLabel as 05/03 followed by the year.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, month);
                myCalendar.set(Calendar.DAY_OF_MONTH, day);
                updateLabel();
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    private void updateLabel() {
        // The shown label and the filter value are the same dd/MM/yyyy string, so what the user
        // sees is what is sent.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        String date = sdf.format(myCalendar.getTime());

        // A start after the end, or an end before the start, is refused and the field keeps its
        // value.
        if (isSetDateStart) {
            // The order check only runs once the other end is set, so either date can be chosen
            // first.
            if (selectedDateEnd != null && Utils.filterDateValidate(date, selectedDateEnd)) {
                AlertDialogUtils.showMessage(this, getString(R.string.filter_date_invalidate));
                return;
            }
            dateStart.setText(date);
            selectedDateStart = date;
        } else {
            if (selectedDateStart != null && Utils.filterDateValidate(selectedDateStart, date)) {
                AlertDialogUtils.showMessage(this, getString(R.string.filter_date_invalidate));
                return;
            }
            dateEnd.setText(date);
            selectedDateEnd = date;
        }
    }

    private void reloadData() {
        if (Utils.checkNetworkAvailable(this)) {
            // The old rows are cleared before the request, so they are gone even if the load then
            // fails.
            complaintAdapter.removeAll();
            swipeRefresh.setRefreshing(true);
            // Every reload goes back to page 1, because new filters can change the page count.
            paginationView.setCurrentpage(1);
            listComplaintsViewModel.loadListComplaints(this, paginationView.getCurrentpage(),
                    selectedDateStart, selectedDateEnd, selectedService, keywordFilter.getText().toString());
        } else {
            // Without a network nothing is cleared or requested, and the current page number is
            // kept.
            AlertDialogUtils.showErrorAlert(this, getString(R.string.no_internet_connection));
        }
    }
}
