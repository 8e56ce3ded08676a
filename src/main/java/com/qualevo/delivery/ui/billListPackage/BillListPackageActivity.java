/*
 * Shows a paged, filterable list of bill packages, invoiced or not according to the
 * "status_billed_key" extra. Filters for a date range, a city and a keyword are gathered in a
 * popup; refreshList clears the list, resets the offset and total and requests the first page, and
 * the scroll listener asks for the next page from currentOffsets. Pages, the total row count and
 * errors come back through the view model's LiveData and update the shared isLoading,
 * currentOffsets and total fields. The adapter opens item details through detailItemLauncher, and
 * an OK result reloads the list.
 */
package com.qualevo.delivery.ui.billListPackage;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.qualevo.delivery.R;
import com.qualevo.delivery.adapters.BillPckageAdapter;
import com.qualevo.delivery.callback.PaginationScrollListener;
import com.qualevo.delivery.databinding.ActivityBillListPackageBinding;
import com.qualevo.delivery.models.City;
import com.qualevo.delivery.ui.BaseActivity;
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

public class BillListPackageActivity extends BaseActivity {
    private BillListPackageViewModel billListPackageViewModel;
    private ActivityBillListPackageBinding binding;
    BillPckageAdapter adapterpackages;
    /**
     * True from a request until its page or error arrives; loadMoreItems and the scroll listener
     * read it to avoid overlapping requests.
     */
    private boolean isLoading;
    private boolean isRefreshData;
    private LinearLayoutManager mLayoutManager;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Rows received since the last refresh and the start row of the next request; two pages of 20
     * rows leave it at 40.
     */
    int currentOffsets = 0;
    /**
     * Row count reported by the server; null means unknown and isLastPage then keeps loading.
     */
    private Integer total = null;
    private String selectedDateStart = null;
    private String selectedDateEnd = null;
    private String selectedStatus = null;
    LinearLayout emptyListContainer;
    TextView dateStart;
    TextView dateEnd;
    EditText keywordFilter;
    AutoCompleteTextView cities;
    /**
     * Holds the last picked date for both pickers; isSetDateStart decides which bound updateLabel
     * writes it to.
     */
    final Calendar myCalendar = Calendar.getInstance();
    private boolean isSetDateStart = true;
    /**
     * "on" requests invoiced packages; onCreate replaces this default with the intent extra.
     */
    String isInvoicedPackage = "on";
    private LinearLayoutCompat filterPopupContainer;

    /**
     * Registered as a field initializer, before the activity starts, as registerForActivityResult
     * requires. It goes to the adapter, and only RESULT_OK from the detail screen reloads the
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBillListPackageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        billListPackageViewModel = new BillListPackageViewModel();
        // Whatever string arrives is compared with "on" on each load, so any other value requests
        // non-invoiced packages.
        isInvoicedPackage = getIntent().getExtras().getString("status_billed_key");
        // init must run first: the observers and refreshList use the adapter and swipeRefresh that
        // it creates.
        init();
        initViewModels();
    }

    private void initViewModels() {
        billListPackageViewModel.getListPackages().observe(this,
                listBillsGroup -> {
                    // Emptiness is judged on the delivered list only: a null or empty page shows
                    // the placeholder.
                    if (listBillsGroup != null && listBillsGroup.size() != 0) {
                        emptyListContainer.setVisibility(View.GONE);
                    } else emptyListContainer.setVisibility(View.VISIBLE);
                    if (listBillsGroup != null) {
                        // The offset advances by the rows received, e.g. from 0 to 20 after a
                        // 20-row first page, so the next loadMoreItems starts at row 20.
                        currentOffsets += listBillsGroup.size();
                        adapterpackages.setData(listBillsGroup);
                    }
                    // Flags and spinner are cleared even for a null list, which lets pagination
                    // resume.
                    isLoading = false;
                    isRefreshData = false;
                    swipeRefresh.setRefreshing(false);
                });
        billListPackageViewModel.getTotalRows().
                observe(this, total -> BillListPackageActivity.this.total = total);
        billListPackageViewModel.getError().observe(this,
                error -> {
                    // An error also clears isLoading so a later scroll can retry.
                    swipeRefresh.setRefreshing(false);
                    isLoading = false;
                    if (Constants.CODE_TOKEN_EXPIRED.equals(error)) {
                        Dao.getInstance(this).removeAll();
                        Intent intent = new Intent(this, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    } else if (Constants.CODE_INVALIDE_QR.equals(error)) {
                        Toast.makeText(this, "error QR", Toast.LENGTH_LONG).show();
                    } else {
                        AlertDialogUtils.showErrorAlert(this, getString(R.string.try_again));
                    }
                });
        // The first page is requested only once the three observers are registered.
        isLoading = true;
        refreshList();

    }

    private void init() {
        emptyListContainer = binding.contentLayout.emptyListContainer;
        swipeRefresh = binding.contentLayout.swipeRefresh;
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshList();
            }
        });
        keywordFilter = binding.contentLayout.keywordFilter;
        dateStart = binding.contentLayout.dateStart;
        dateEnd = binding.contentLayout.dateEnd;
        cities = binding.contentLayout.cities;
        /*******FILTER POPUP INTIALISATIOn*/
        RelativeLayout filterBtn = binding.contentLayout.filterBtn;
        filterPopupContainer = binding.contentLayout.filterPopupContainer;
        // Tapping the popup's container hides it without applying the filters; validateFilter
        // hides it and reloads.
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
        LinearLayout launchFilter = binding.contentLayout.launchFilter;
        TextView validateFilter = binding.contentLayout.validateFilter;


        List<String> list = new ArrayList<>();
        // Cities come from the local Dao; requests send the field's raw text, so typed text
        // filters too, not only a picked City.
        ArrayAdapter<City> adapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, Dao.getInstance(this).getListCities());
        cities.setAdapter(adapter);
        /******END FILTER POPUP INITIALISATIOn*/
        validateFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              filterPopupContainer.setVisibility(View.GONE);
                refreshList();
            }
        });
        // Reloads with the current filters while leaving the popup as it is.
        launchFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshList();
            }
        });
        dateEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before opening the picker so updateLabel knows which bound to write.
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
        /**********LIST AND PAGINATION*****************/
        RecyclerView recyclerView = binding.contentLayout.listPackages;
        mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        adapterpackages = new BillPckageAdapter(this, detailItemLauncher, billListPackageViewModel);
        recyclerView.setAdapter(adapterpackages);

        recyclerView.addOnScrollListener(new PaginationScrollListener(mLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // Checked here as well, so a second call while a request is running does nothing.
                if (!isLoading) {
                    if (Utils.checkNetworkAvailable(BillListPackageActivity.this)) {
                        swipeRefresh.setRefreshing(true);
                        isLoading = true;
                        // The next page starts at currentOffsets; city and keyword are read live
                        // from their fields, so unvalidated text also applies to this page.
                        billListPackageViewModel.loadListPackagesGroup(BillListPackageActivity.this, Constants.LIMIT_LIST_PACKAGES_ROWS, currentOffsets, isInvoicedPackage.equals("on") ? true : false, selectedDateStart, selectedDateEnd, selectedStatus, cities.getText().toString(), keywordFilter.getText().toString());
                    } else {
                        AlertDialogUtils.showErrorAlert(BillListPackageActivity.this, getString(R.string.no_internet_connection));
                    }
                }
            }

            @Override
            public boolean isLastPage() {
                // Null total means more may exist. With a total of 45, offset 40 is not last and
                // 45 is; after refreshList sets total to 0 this is true (0 ≤ 0) until a new total
                // arrives.
                return total != null && Integer.valueOf(total) <= currentOffsets;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });
        adapterpackages.notifyDataSetChanged();
    }

    private void showDatePicker() {
        // The picker always opens on today's date, not on the bound chosen before.
        Calendar mCal = new GregorianCalendar();
        mCal.setTime(new Date());
        // Sets the default locale for the whole process to France before the dialog is built, and
        // it stays so afterwards.
        Locale.setDefault(Locale.FRANCE);
        DatePickerDialog dp = new DatePickerDialog(this, R.style.datePickerDialog, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                // month is zero-based like Calendar's own field, so it is stored unchanged.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, month);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }
        }, mCal.get(Calendar.YEAR), mCal.get(Calendar.MONTH), mCal.get(Calendar.DAY_OF_MONTH));
        dp.show();
    }

    private void updateLabel() {
        String myFormat = "dd/MM/yyyy";
        // The US locale keeps the digits in dd/MM/yyyy plain ASCII whatever the default locale;
        // month index 2 prints as 03.
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        String date = sdf.format(myCalendar.getTime());
        if (isSetDateStart) {
            // Both branches pass the start date first to filterDateValidate; when it returns true
            // the pick is rejected with a message and the old value and label stay. The check runs
            // only when the other bound is set.
            if (this.selectedDateEnd != null && Utils.filterDateValidate(date, this.selectedDateEnd)) {
                AlertDialogUtils.showMessage(this, getString(R.string.filter_date_invalidate));
                return;
            }
            this.selectedDateStart = date;
            dateStart.setText(date);
        } else {
            if (this.selectedDateStart != null && Utils.filterDateValidate(this.selectedDateStart, date)) {
                AlertDialogUtils.showMessage(this, getString(R.string.filter_date_invalidate));
                return;
            }
            this.selectedDateEnd = date;
            dateEnd.setText(date);
        }
    }

    private void refreshList() {
        if (Utils.checkNetworkAvailable(this)) {
            swipeRefresh.setRefreshing(true);
            isRefreshData = true;
            // Clears the adapter and resets total and offset so the coming page starts a new list;
            // isLoading blocks pagination until it arrives.
            adapterpackages.removeAll();
            adapterpackages.notifyDataSetChanged();
            total = 0;
            isLoading = true;
            currentOffsets = 0;
            billListPackageViewModel.loadListPackagesGroup(this, Constants.LIMIT_LIST_PACKAGES_ROWS, currentOffsets, isInvoicedPackage.equals("on") ? true : false, selectedDateStart, selectedDateEnd, selectedStatus, cities.getText().toString(), keywordFilter.getText().toString());
        } else {
            // Offline, no state is reset and no request is made.
            AlertDialogUtils.showErrorAlert(this, getString(R.string.no_internet_connection));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow closes the screen; the event still goes on to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
