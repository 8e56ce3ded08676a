/*
 * Shows a paged, filterable list of bills for the signed-in user. onCreate picks a BillType from
 * the stored user's type or from the launching intent. init then wires the views, filter controls
 * and adapter, and initViewModels subscribes to the view model's LiveData and starts the first
 * load. Every load calls loadListBills with the current page, date range, status, keyword and bill
 * type; reloadData resets to page 1, while the pagination listener keeps the page the user chose.
 * Results, errors and action outcomes arrive as LiveData and drive the adapter, the empty-state
 * view, the refresh spinner, dialogs, or a return to login when the token has expired.
 */
package com.qualevo.delivery.ui.listBills;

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
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.qualevo.delivery.R;
import com.qualevo.delivery.adapters.BillsAdapter;
import com.qualevo.delivery.databinding.ActivityListBillBinding;
import com.qualevo.delivery.enums.BillType;
import com.qualevo.delivery.ui.BaseActivity;
import com.qualevo.delivery.ui.filterListPackages.FilterListPackagesViewModel;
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

public class ListBillActivity extends BaseActivity {

    private ActivityListBillBinding binding;
    private ProgressDialog loadingDialog;
    private ListBillsViewModel listBillsViewModel;
    LinearLayout emptyListContainer;
    BillsAdapter billsAdapter;
    private SwipeRefreshLayout swipeRefresh;
    private FilterListPackagesViewModel filterListPackagesViewModel;
    EditText keywordFilter;
    /**
     * The date bounds and status stay null until the user picks them, and they are passed as they
     * are to every load call.
     */
    private String selectedDateStart = null;
    private String selectedDateEnd = null;
    private String selectedStatus = null;
    private String selectedCity = null;
    TextView dateStart;
    TextView dateEnd;
    private LinearLayoutCompat filterPopupContainer;
    /**
     * One calendar is reused by every picker callback; only year, month and day are overwritten,
     * and only the date part is formatted.
     */
    final Calendar myCalendar = Calendar.getInstance();
    /**
     * Tells updateLabel which bound the next picked date belongs to; the date label click
     * listeners set it just before opening the picker.
     */
    private boolean isSetDateStart = true;
    PaginationView paginationView;
    private LinearLayoutManager mLayoutManager;
    /**
     * Fixed once in onCreate, then handed to the adapter and to every loadListBills call.
     */
    BillType billType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityListBillBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        listBillsViewModel = new ListBillsViewModel(this);
        // Clients and deliverers have a fixed bill type; other users get it from the intent
        if (Dao.getInstance(this).getUser().getType().equals("client")
                || Dao.getInstance(this).getUser().getType().equals("client_employee")) {
            billType = BillType.CLIENTS;
        } else if (Dao.getInstance(this).getUser().getType().equals("dlm")
                || Dao.getInstance(this).getUser().getType().equals("subdlm")
        ) {
            billType = BillType.DELIVERIES;
        } else {
            // Any other user type needs the launching intent to carry a BillType under this key;
            // if the intent has no extras, getExtras() returns null and this line throws.
            billType = (BillType) getIntent().getExtras().getSerializable("bills_type_key");
        }
        // init must run first because the observers and reloadData use the adapter, swipe refresh,
        // pagination view and loading dialog it creates.
        init();
        initViewModels();
    }

    private void initViewModels() {
        // The emitted value is not inspected, so any emission counts as a successful delete. The
        // loading dialog is the one passed to the adapter in init, and each result observer
        // dismisses it.
        listBillsViewModel.getDeleteBill().observe(this, s -> {
            loadingDialog.dismiss();
            AlertDialogUtils.showMessage(this, getString(R.string.bill_deleted));
            reloadData();
        });

        // The list is reloaded in both branches, so it reflects the server state whether or not
        // the edit succeeded.
        listBillsViewModel.getEditBillStatus().observe(this, s -> {
            loadingDialog.dismiss();
            if (s.equals(Constants.CODE_OK)) {
                AlertDialogUtils.showMessage(this, getString(R.string.bill_updated));
                reloadData();
            } else {
                AlertDialogUtils.showErrorAlert(this, getString(R.string.try_again));
                reloadData();
            }
        });
        listBillsViewModel.getDownloadFileResult().observe(this, s -> {
            if (s.equals(Constants.CODE_OK)) {
                AlertDialogUtils.showMessage(this, getString(R.string.file_downloaded));
            } else {
                AlertDialogUtils.showErrorAlert(this, getString(R.string.try_again));
            }

        });

        // An expired token clears every stored value and opens login in a fresh task, so Back
        // cannot return to this screen; any other download error only shows a retry alert.
        listBillsViewModel.getDownloadErrorFileResult().observe(this, s -> {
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


        // A null or empty list shows the empty-state container, but setData is still called so
        // stale rows are replaced; the refresh spinner is stopped in every case.
        listBillsViewModel.getListBills().observe(this, billModels -> {
            if (billModels == null || billModels.size() == 0) {
                emptyListContainer.setVisibility(View.VISIBLE);
            } else {
                emptyListContainer.setVisibility(View.GONE);
            }
            billsAdapter.setData(billModels);
            swipeRefresh.setRefreshing(false);
        });
        listBillsViewModel.getMaxPage().observe(this, maxPage -> paginationView.setMaxShownPage(maxPage));

        // Any pending request ends here, so the dialog and spinner are cleared before one of three
        // outcomes: expired token goes back to login, a bill that still holds colis gets its own
        // message, and anything else gets a generic retry alert.
        listBillsViewModel.getError().observe(this, s -> {
            loadingDialog.dismiss();
            swipeRefresh.setRefreshing(false);
            if (Constants.CODE_TOKEN_EXPIRED.equals(s)) {
                Dao.getInstance(this).removeAll();
                Intent intent = new Intent(this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();

            } else if (Constants.CODE_BILL_CONTAIN_COLI_ERROR.equals(s)) {
                AlertDialogUtils.showErrorAlert(this, getString(R.string.delete_bill_contain_coli));
            } else {
                AlertDialogUtils.showErrorAlert(this, getString(R.string.try_again));
            }

        });
        // Starts the initial load once every observer is registered.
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
        TextView validateFilter = binding.contentLayout.validateFilter;
        RelativeLayout filterBtn = binding.contentLayout.filterBtn;
        filterPopupContainer = binding.contentLayout.filterPopupContainer;
        LinearLayout launchFilter = binding.contentLayout.launchFilter;

        // The position is used as an index into R.array.bill_values, so that array must list
        // values in the same order as the spinner's entries, with at least as many items.
        status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                String[] currentArray;
                currentArray = getResources().getStringArray(R.array.bill_values);
                selectedStatus = currentArray[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Tapping the popup's own container hides it without reloading; only validateFilter hides
        // it and applies the filters.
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
        // The flag is set before the picker opens, so the date returned in onDateSet is routed to
        // the end bound.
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

        validateFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterPopupContainer.setVisibility(View.GONE);
                reloadData();
            }
        });
        // Applies the current filters straight away without touching the popup's visibility.
        launchFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reloadData();

            }
        });

        RecyclerView listBills = binding.contentLayout.listBills;
        listBills.setLayoutManager(mLayoutManager = new LinearLayoutManager(this));
        listBills.setAdapter(billsAdapter = new BillsAdapter(this, listBillsViewModel, billType, loadingDialog));
        // The adapter starts empty; rows arrive through the getListBills observer.
        billsAdapter.notifyDataSetChanged();

        paginationView = binding.contentLayout.paginationView;
        // This follows reloadData's steps but keeps the page the view now reports instead of
        // resetting it to 1.
        paginationView.setPaginationListener(new PaginationView.PaginationListener() {
            @Override
            public void onPageChanged(String page) {
                if (Utils.checkNetworkAvailable(ListBillActivity.this)) {
                    billsAdapter.removeAll();
                    swipeRefresh.setRefreshing(true);
                    listBillsViewModel.loadListBills(ListBillActivity.this, paginationView.getCurrentpage(),
                            selectedDateStart, selectedDateEnd, selectedStatus, keywordFilter.getText().toString(), billType, null);
                } else {
                    AlertDialogUtils.showErrorAlert(ListBillActivity.this, getString(R.string.no_internet_connection));
                }

            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The dialog always opens on today's date, not on the bound chosen earlier. Locale.setDefault
     * changes the default locale for the whole process, not just this dialog.
     */
    private void showDatePicker() {

        Calendar now = new GregorianCalendar();
        now.setTime(new Date());
        Locale.setDefault(Locale.FRANCE);

        DatePickerDialog dialog = new DatePickerDialog(this, R.style.datePickerDialog, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // DatePicker months are zero-based, which matches Calendar.MONTH, so the value is
                // stored unchanged.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, month);
                myCalendar.set(Calendar.DAY_OF_MONTH, day);
                updateLabel();
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    /**
     * The date is formatted with Locale.US, so the digits and separators stay ASCII whatever
     * default locale is set. Utils.filterDateValidate always receives (start, end): picking a
     * start with an end already set checks (new start, end), and picking an end checks (start, new
     * end). When it returns true, a message is shown and the method returns before assigning, so
     * the previous bound and label stay in place.
     */
    private void updateLabel() {
        String dateFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.US);
        String date = sdf.format(myCalendar.getTime());

        if (isSetDateStart) {
            if (selectedDateEnd != null && Utils.filterDateValidate(date, selectedDateEnd)) {
                AlertDialogUtils.showMessage(ListBillActivity.this, getString(R.string.filter_date_invalidate));
                return;
            }
            dateStart.setText(date);
            selectedDateStart = date;
        } else {
            if (selectedDateStart != null && Utils.filterDateValidate(selectedDateStart, date)) {
                AlertDialogUtils.showMessage(ListBillActivity.this, getString(R.string.filter_date_invalidate));
                return;
            }
            dateEnd.setText(date);
            selectedDateEnd = date;
        }
    }


    /**
     * Without a network connection nothing is cleared or reset and only an alert is shown.
     * Otherwise the adapter is emptied and the spinner shown before the request, and the page is
     * forced back to 1 because the filters may have changed the result set.
     */
    private void reloadData() {
        if (Utils.checkNetworkAvailable(ListBillActivity.this)) {
            billsAdapter.removeAll();
            swipeRefresh.setRefreshing(true);
            paginationView.setCurrentpage(1);
            listBillsViewModel.loadListBills(ListBillActivity.this, paginationView.getCurrentpage(),
                    selectedDateStart, selectedDateEnd, selectedStatus, keywordFilter.getText().toString(), billType, null);
        } else {
            AlertDialogUtils.showErrorAlert(ListBillActivity.this, getString(R.string.no_internet_connection));
        }

    }

}
