/*
 * Shows parcels limited to the statuses passed in the "status_key" extra, filtered by date range,
 * city, keyword and, for moderators, by client and delivery man, loading one page at a time as the
 * list scrolls. refreshList resets the paging state and calls loadPage, which sends the filters,
 * the running offset and the next page URL to FilterListPackagesViewModel. Observers hand each
 * returned page to the adapter, advance the offset and cache the row total and next URL that the
 * scroll listener reads to decide whether to load more. isLoading blocks a second request while
 * one is running and is cleared when a page or an error comes back. Delete and pickup results from
 * the same view model each dismiss the loading dialog and trigger a full refresh.
 */
package com.qualevo.delivery.ui.listPackageByStatus;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.qualevo.delivery.adapters.AdapterFilterPackages;
import com.qualevo.delivery.callback.PaginationScrollListener;
import com.qualevo.delivery.databinding.ActivityListPackageByStatusBinding;
import com.qualevo.delivery.enums.PackageMethods;
import com.qualevo.delivery.models.User;
import com.qualevo.delivery.ui.BaseActivity;
import com.qualevo.delivery.ui.clients.filterClients.FilterClientsActivity;
import com.qualevo.delivery.ui.delivery.filterDelivery.FilterDelivriesActivity;
import com.qualevo.delivery.ui.filterListPackages.FilterListPackagesViewModel;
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
 * The filtered parcel list restricted to the statuses given in "status_key" (one id or a comma
 * list, as a String). It sends the same request as the filter list, with those statuses.
 */
public class ListPackageByStatusActivity extends BaseActivity {
    private ActivityListPackageByStatusBinding binding;
    private FilterListPackagesViewModel filterListPackagesViewModel;
    AdapterFilterPackages adapterpackages;
    private ProgressDialog loadingDialog;
    private SwipeRefreshLayout swipeRefresh;
    private LinearLayoutManager mLayoutManager;
    /**
     * True from the moment a page is requested until its list or an error arrives; the scroll
     * listener starts nothing while it is set.
     */
    private boolean isLoading;
    /**
     * Rows received since the last refresh; it is sent as the offset of the next page and compared
     * with total to detect the end.
     */
    int currentOffsets = 0;
    /**
     * Row total reported by the server; refreshList sets it to 0 until the new total arrives.
     */
    private Integer total = null;
    /**
     * Next page URL as given by the server; null before the first page of each refresh.
     */
    private String nextPageUrl = null;
    private String selectedDateStart = null;
    private String selectedDateEnd = null;
    /**
     * Assigned only from the "status_key" extra in onCreate, so every request of this screen is
     * limited to those statuses.
     */
    private String selectedStatus = null;
    /**
     * clientId and deliveryId stay null unless a moderator picks an entry other than the "all"
     * one.
     */
    private String clientId = null;
    private String deliveryId = null;
    LinearLayout emptyListContainer;
    EditText keywordFilter;
    TextView dateStart;
    TextView dateEnd;
    TextView clientView;
    TextView delivrerView;
    AutoCompleteTextView cities;
    private LinearLayoutCompat filterPopupContainer;
    final Calendar myCalendar = Calendar.getInstance();
    private boolean isSetDateStart = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityListPackageByStatusBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Read before init and the first load, so the very first request already carries the
        // statuses.
        selectedStatus = getIntent().getStringExtra("status_key");
        // Built with this context before init, which passes it to the adapter.
        filterListPackagesViewModel = new FilterListPackagesViewModel(this);
        init();
        initViewModels();
    }

    private void initViewModels() {
        filterListPackagesViewModel.getDownloadFileResult().observe(this, code -> {
            // Only CODE_OK counts as success; any other code shows the retry alert.
            if (code.equals(Constants.CODE_OK)) {
                AlertDialogUtils.showMessage(this, getString(R.string.file_downloaded));
            } else {
                AlertDialogUtils.showErrorAlert(this, getString(R.string.try_again));
            }
        });
        // Delete, pickup success and pickup failure all close the loading dialog and reload from
        // the first page, so the list is reloaded even when the pickup fails.
        filterListPackagesViewModel.getDeleteCodeResponse().observe(this, response -> {
            loadingDialog.dismiss();
            refreshList();
            AlertDialogUtils.showMessage(this, getString(R.string.coli_deleted));
        });
        filterListPackagesViewModel.getPickupResult().observe(this, code -> {
            loadingDialog.dismiss();
            refreshList();
            AlertDialogUtils.showMessage(this, getString(R.string.coli_ramassage_updated));
        });
        filterListPackagesViewModel.getPickupError().observe(this, code -> {
            loadingDialog.dismiss();
            refreshList();
            AlertDialogUtils.showErrorAlert(this, getString(R.string.try_again));
        });
        filterListPackagesViewModel.getListGroupPackages().observe(this, list -> {
            if (list == null || list.size() == 0) {
                emptyListContainer.setVisibility(View.VISIBLE);
            } else {
                emptyListContainer.setVisibility(View.GONE);
            }
            // Each page adds its size to the offset: with pages of 20 rows, after the second page
            // currentOffsets is 40 and the next request starts at row 40. Clearing isLoading here
            // lets scrolling ask for more.
            currentOffsets += list.size();
            adapterpackages.setData(list);
            isLoading = false;
            swipeRefresh.setRefreshing(false);
        });
        // total and nextPageUrl only cache the latest values for the scroll listener and loadPage;
        // they start no load themselves.
        filterListPackagesViewModel.getTotalRows().observe(this, total -> this.total = total);
        filterListPackagesViewModel.getNextPageUrl().observe(this, url -> this.nextPageUrl = url);
        // Errors clear isLoading so a later scroll or refresh can retry. An expired token clears
        // the stored data and restarts at the login screen in a new task, while an invalid QR code
        // only shows a toast.
        filterListPackagesViewModel.getError().observe(this, code -> {
            swipeRefresh.setRefreshing(false);
            isLoading = false;
            loadingDialog.dismiss();
            if (Constants.CODE_TOKEN_EXPIRED.equals(code)) {
                Dao.getInstance(this).removeAll();
                Intent intent = new Intent(this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            } else if (Constants.CODE_INVALIDE_QR.equals(code)) {
                Toast.makeText(this, "error QR", Toast.LENGTH_LONG).show();
            } else {
                AlertDialogUtils.showErrorAlert(this, getString(R.string.try_again));
            }
        });
        isLoading = true;
        refreshList();
    }

    private void init() {
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(getString(R.string.loading));
        loadingDialog.setInverseBackgroundForced(true);
        emptyListContainer = binding.contentLayout.emptyListContainer;
        swipeRefresh = binding.contentLayout.swipeRefresh;
        swipeRefresh.setOnRefreshListener(this::refreshList);
        keywordFilter = binding.contentLayout.keywordFilter;
        dateStart = binding.contentLayout.dateStart;
        dateEnd = binding.contentLayout.dateEnd;
        cities = binding.contentLayout.cities;
        // City suggestions come from the list stored through Dao; the typed text is sent as the
        // city filter whether or not it matches a suggestion.
        cities.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, Dao.getInstance(this).getListCities()));

        // As in the filter list, only moderators filter by client and delivery man.
        if (Dao.getInstance(this).getUser().getType().equals("moderator")) {
            binding.contentLayout.clientContainer.setVisibility(View.VISIBLE);
            binding.contentLayout.deliveryContainer.setVisibility(View.VISIBLE);
            // clientView and delivrerView are bound only in this branch, and only these click
            // handlers start the launchers whose results write to them.
            clientView = binding.contentLayout.clientView;
            clientView.setOnClickListener(view -> {
                Intent intent = new Intent(this, FilterClientsActivity.class);
                intent.putExtra("is_for_filter_val", true);
                clientFilterLauncher.launch(intent);
            });
            delivrerView = binding.contentLayout.delivrerView;
            delivrerView.setOnClickListener(view -> {
                Intent intent = new Intent(this, FilterDelivriesActivity.class);
                intent.putExtra("is_for_filter_val", true);
                deliveryFilterLauncher.launch(intent);
            });
        }

        filterPopupContainer = binding.contentLayout.filterPopupContainer;
        // Tapping the backdrop hides the keyboard and closes the popup without reloading.
        filterPopupContainer.setOnClickListener(view -> {
            Utils.hideKeyboard(this);
            filterPopupContainer.setVisibility(View.GONE);
        });
        binding.contentLayout.filterBtn.setOnClickListener(view -> filterPopupContainer.setVisibility(View.VISIBLE));
        // Validating closes the popup before reloading, while the launch button reloads and leaves
        // the popup open.
        binding.contentLayout.validateFilter.setOnClickListener(view -> {
            Utils.hideKeyboard(this);
            filterPopupContainer.setVisibility(View.GONE);
            refreshList();
        });
        binding.contentLayout.launchFilter.setOnClickListener(view -> {
            Utils.hideKeyboard(this);
            refreshList();
        });
        dateStart.setOnClickListener(view -> {
            isSetDateStart = true;
            showDatePicker();
        });
        dateEnd.setOnClickListener(view -> {
            isSetDateStart = false;
            showDatePicker();
        });

        RecyclerView listPackages = binding.contentLayout.listPackages;
        mLayoutManager = new LinearLayoutManager(this);
        listPackages.setLayoutManager(mLayoutManager);
        adapterpackages = new AdapterFilterPackages(this, detailItemLauncher, filterListPackagesViewModel, loadingDialog);
        listPackages.setAdapter(adapterpackages);
        listPackages.addOnScrollListener(new PaginationScrollListener(mLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // Later pages follow the next page URL the server gave; none means no more pages.
                if (!isLoading && nextPageUrl != null) {
                    swipeRefresh.setRefreshing(true);
                    isLoading = true;
                    loadPage();
                }
            }

            @Override
            public boolean isLastPage() {
                // With a total of 95 and 95 rows received, 95 <= 95 reports the last page, so the
                // listener stops asking for more.
                return total <= currentOffsets;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });
    }

    private void loadPage() {
        // The offset and the next page URL go with every call: 0 and null for the first page, then
        // the running row count and the server's URL.
        filterListPackagesViewModel.loadListPackagesGroup(this, Constants.LIMIT_LIST_PACKAGES_ROWS, currentOffsets,
                PackageMethods.GET_COLIS, selectedDateStart, selectedDateEnd, selectedStatus,
                cities.getText().toString(), keywordFilter.getText().toString(), clientId, deliveryId, nextPageUrl);
    }

    /**
     * Empties the list and loads the first page again with the current filters.
     */
    private void refreshList() {
        if (Utils.checkNetworkAvailable(this)) {
            // All paging state is reset before loadPage reads it, so the request starts at offset
            // 0 with no URL; total 0 makes isLastPage report true until the new total arrives.
            swipeRefresh.setRefreshing(true);
            adapterpackages.removeAll();
            total = 0;
            isLoading = true;
            currentOffsets = 0;
            nextPageUrl = null;
            loadPage();
        } else {
            // Without a network the spinner is stopped, which a swipe refresh has already started,
            // and the list keeps its rows.
            swipeRefresh.setRefreshing(false);
            AlertDialogUtils.showErrorAlert(this, getString(R.string.no_internet_connection));
        }
    }

    private void showDatePicker() {
        // The picker opens on today's date each time; the next line changes the default Locale for
        // the whole process before the dialog is built.
        Calendar today = new GregorianCalendar();
        today.setTime(new Date());
        Locale.setDefault(Locale.FRANCE);
        new DatePickerDialog(this, R.style.datePickerDialog, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, month);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void updateLabel() {
        // Formatted as dd/MM/yyyy with Locale.US, and the same string is shown and sent: day 7 of
        // Calendar month 0 becomes 07/01 followed by the year.
        String date = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(myCalendar.getTime());
        // A date that Utils.filterDateValidate rejects against the other end is refused and the
        // field keeps its value; the check only runs once the other end is set.
        if (isSetDateStart) {
            if (selectedDateEnd != null && Utils.filterDateValidate(date, selectedDateEnd)) {
                AlertDialogUtils.showMessage(this, getString(R.string.filter_date_invalidate));
                return;
            }
            selectedDateStart = date;
            dateStart.setText(date);
        } else {
            if (selectedDateStart != null && Utils.filterDateValidate(selectedDateStart, date)) {
                AlertDialogUtils.showMessage(this, getString(R.string.filter_date_invalidate));
                return;
            }
            selectedDateEnd = date;
            dateEnd.setText(date);
        }
    }

    private ActivityResultLauncher<Intent> detailItemLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Registered as a field, so registration happens during construction, before
                    // the activity starts; a RESULT_OK from a detail screen reloads from the first
                    // page.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        refreshList();
                    }
                }
            });

    private ActivityResultLauncher<Intent> clientFilterLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // The picked client comes back as a Serializable User under
                        // "filter_client_return_val"; its store name is shown even for the "all
                        // clients" entry.
                        User client = (User) result.getData().getExtras().getSerializable("filter_client_return_val");
                        clientView.setText(client.getStore());
                        // Id -1 is the "all clients" entry: no client filter.
                        clientId = client.getId() == -1 ? null : String.valueOf(client.getId());
                    }
                }
            });

    private ActivityResultLauncher<Intent> deliveryFilterLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // Same rule as for the client: id -1 clears the delivery filter and any
                        // other id is sent as a string, while the label shows the full name.
                        User delivery = (User) result.getData().getExtras().getSerializable("filterdelivery_return_val");
                        delivrerView.setText(delivery.getFullname());
                        deliveryId = delivery.getId() == -1 ? null : String.valueOf(delivery.getId());
                    }
                }
            });

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes the activity; the item is still passed to super and its result returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
