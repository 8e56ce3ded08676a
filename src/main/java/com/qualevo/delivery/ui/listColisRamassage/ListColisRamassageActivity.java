/*
 * Shows a paged, filterable list of parcels awaiting pickup and drives pickup, delete and reload
 * through ListColisRamassageViewModel, whose LiveData streams cause every screen update. onCreate
 * builds the ViewModel, then init wires the views, filters, scanner and paginated RecyclerView,
 * and only then does initViewModels register observers and start the first load. refreshList
 * clears the paging state and requests the first page. Each page that arrives adds its size to
 * currentOffsets, and the scroll listener follows the server's next page URL until currentOffsets
 * reaches the server total. Filter choices are held in fields and are applied only on the next
 * reload.
 */
package com.qualevo.delivery.ui.listColisRamassage;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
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
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;
import com.qualevo.delivery.R;
import com.qualevo.delivery.adapters.ColisRamassageAdapter;
import com.qualevo.delivery.callback.PaginationScrollListener;
import com.qualevo.delivery.databinding.ActivityListColisRamassageBinding;
import com.qualevo.delivery.models.User;
import com.qualevo.delivery.ui.BaseActivity;
import com.qualevo.delivery.ui.clients.filterClients.FilterClientsActivity;
import com.qualevo.delivery.ui.createColi.EditColiActivity;
import com.qualevo.delivery.ui.filterCity.FilterCityActivity;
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
 * Moderator list of the parcels waiting for pickup. A row's switch or a scanned parcel QR marks
 * the parcel picked up; rows can also be edited, deleted or opened.
 */
public class ListColisRamassageActivity extends BaseActivity {
    private ActivityListColisRamassageBinding binding;
    private ListColisRamassageViewModel listColisRamassageViewModel;
    ColisRamassageAdapter adapterpackages;
    /**
     * Built once and shared with the adapter. Every pickup and delete result or error observer
     * dismisses it.
     */
    private ProgressDialog loadingDialog;
    private SwipeRefreshLayout swipeRefresh;
    private LinearLayoutManager mLayoutManager;
    /**
     * True while a page request is out. It stops the scroll listener from sending a second
     * request, and it is cleared by the list observer or by showError.
     */
    private boolean isLoading;
    /**
     * Number of rows received since the last refresh. The scroll listener compares it with total
     * to find the last page.
     */
    int currentOffsets = 0;
    /**
     * Server row count. refreshList sets it to 0, and the getTotalRows observer then replaces that
     * with the server's value.
     */
    private Integer total = null;
    /**
     * Server-given URL of the following page. After a refresh it is null, so loadPage asks for the
     * first page, and scrolling loads nothing more until the server sends a URL.
     */
    private String nextPageUrl = null;
    /**
     * Date bounds as "dd/MM/yyyy" strings, or null for no bound. Only updateLabel sets them.
     */
    private String selectedDateStart = null;
    private String selectedDateEnd = null;
    private String selectedCity = null;
    /**
     * Null means no client filter.
     */
    private String clientId = null;
    /**
     * Request code for the camera permission request made by the scan button.
     */
    private final int REQUEST_CAMERA = 10;
    LinearLayout emptyListContainer;
    EditText keywordFilter;
    TextView dateStart;
    TextView dateEnd;
    TextView cities;
    TextView clientView;
    private LinearLayoutCompat filterPopupContainer;
    /**
     * Holds the last picked date. Only year, month and day are set on it; the time of day left
     * over from creation is dropped by the "dd/MM/yyyy" format.
     */
    final Calendar myCalendar = Calendar.getInstance();
    /**
     * Chooses which bound the next picked date fills. The date field that opened the picker sets
     * it.
     */
    private boolean isSetDateStart = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityListColisRamassageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Built directly rather than through a ViewModelProvider, so each new instance of this
        // activity gets a fresh one and loads its list again. It must exist before init, which
        // hands it to the adapter.
        listColisRamassageViewModel = new ListColisRamassageViewModel(this);
        // init must run before initViewModels, because the observers use emptyListContainer,
        // swipeRefresh and the adapter that init creates.
        init();
        initViewModels();
    }

    private void initViewModels() {
        // Each emission is one page of rows. Its size is added to currentOffsets, and clearing
        // isLoading here lets the scroll listener ask for the next page.
        listColisRamassageViewModel.getListColis().observe(this, list -> {
            if (list == null || list.size() == 0) {
                emptyListContainer.setVisibility(View.VISIBLE);
            } else {
                emptyListContainer.setVisibility(View.GONE);
            }
            if (list != null) {
                currentOffsets += list.size();
                adapterpackages.setData(list);
            }
            isLoading = false;
            swipeRefresh.setRefreshing(false);
        });
        // The total and the next page URL arrive on their own streams. The scroll listener reads
        // them from these fields.
        listColisRamassageViewModel.getTotalRows().observe(this, total -> this.total = total);
        listColisRamassageViewModel.getNextPageUrl().observe(this, url -> this.nextPageUrl = url);
        listColisRamassageViewModel.getDownloadResult().observe(this, code ->
                AlertDialogUtils.showMessage(this, getString(R.string.file_downloaded)));
        listColisRamassageViewModel.getColiBamassageResult().observe(this, code -> {
            loadingDialog.dismiss();
            AlertDialogUtils.showMessage(this, getString(R.string.coli_ramassage_updated));
            refreshList();
        });
        listColisRamassageViewModel.getDeleteColiResult().observe(this, code -> {
            loadingDialog.dismiss();
            AlertDialogUtils.showMessage(this, getString(R.string.coli_deleted));
            refreshList();
        });
        // List and download errors go straight to showError with no reload, so a failing list
        // request does not set off another one.
        listColisRamassageViewModel.getListError().observe(this, this::showError);
        // A failed pickup or delete reloads the list, so no switch stays on.
        listColisRamassageViewModel.getError().observe(this, error -> {
            loadingDialog.dismiss();
            showError(error);
            // On an expired token, showError has already opened the login screen and finished this
            // activity, so no reload is tried.
            if (!Constants.CODE_TOKEN_EXPIRED.equals(error)) {
                refreshList();
            }
        });
        // Set before the first request so that a scroll event during it cannot start a second one.
        isLoading = true;
        refreshList();
    }

    private void showError(String error) {
        // Stops the spinner and clears isLoading so that paging can resume after any error.
        swipeRefresh.setRefreshing(false);
        isLoading = false;
        if (Constants.CODE_TOKEN_EXPIRED.equals(error)) {
            // An expired token clears the stored data. The flags then start the login screen in a
            // new task without this back stack, so Back cannot return here.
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
    }

    private void init() {
        // One dialog is reused for every pickup, delete and scan request.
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
        clientView = binding.contentLayout.client;
        // Picking a city or a client only stores the value. The list reloads at the next validate,
        // search or swipe.
        cities.setOnClickListener(view -> cityFilterLauncher.launch(new Intent(this, FilterCityActivity.class)));
        clientView.setOnClickListener(view -> {
            Intent intent = new Intent(this, FilterClientsActivity.class);
            // Asks the client screen for its filter mode. The chosen client comes back in
            // clientFilterLauncher.
            intent.putExtra("is_for_filter_val", true);
            clientFilterLauncher.launch(intent);
        });
        // Adding a parcel uses the same launcher as the row details, so a RESULT_OK from the
        // editor reloads the list.
        binding.contentLayout.addColi.setOnClickListener(view ->
                detailItemLauncher.launch(new Intent(this, EditColiActivity.class)));
        binding.contentLayout.scanColi.setOnClickListener(view -> {
            // Without camera permission, this tap only asks for it. The scanner opens on a tap
            // made once permission is granted.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
            } else {
                // The scanner reads QR codes only, uses camera 0, beeps on a read and keeps the
                // barcode image. Its result goes to scanLauncher.
                ScanOptions options = new ScanOptions();
                options.setDesiredBarcodeFormats(ScanOptions.QR_CODE);
                options.setPrompt(getString(R.string.scan_package_qr));
                options.setCameraId(0);
                options.setBeepEnabled(true);
                options.setBarcodeImageEnabled(true);
                scanLauncher.launch(options);
            }
        });

        filterPopupContainer = binding.contentLayout.filterPopupContainer;
        // Tapping the popup container closes it without reloading. The chosen filters stay stored
        // for the next reload.
        filterPopupContainer.setOnClickListener(view -> {
            Utils.hideKeyboard(this);
            filterPopupContainer.setVisibility(View.GONE);
        });
        binding.contentLayout.filterBtn.setOnClickListener(view -> filterPopupContainer.setVisibility(View.VISIBLE));
        binding.contentLayout.validateFilter.setOnClickListener(view -> {
            Utils.hideKeyboard(this);
            filterPopupContainer.setVisibility(View.GONE);
            refreshList();
        });
        // Reloads with the current keyword and filters but leaves the popup as it is.
        binding.contentLayout.launchFilter.setOnClickListener(view -> {
            Utils.hideKeyboard(this);
            refreshList();
        });
        // Both date fields share one picker. isSetDateStart tells updateLabel which bound to fill.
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
        // The adapter gets the row launcher, the ViewModel and the dialog, so row actions end in
        // the same result and error observers as the scanner.
        adapterpackages = new ColisRamassageAdapter(this, detailItemLauncher, listColisRamassageViewModel, loadingDialog);
        listPackages.setAdapter(adapterpackages);
        listPackages.addOnScrollListener(new PaginationScrollListener(mLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // Skips when a request is in flight or when no next page URL has come yet, for
                // example right after a refresh.
                if (!isLoading && nextPageUrl != null) {
                    swipeRefresh.setRefreshing(true);
                    isLoading = true;
                    loadPage();
                }
            }

            @Override
            public boolean isLastPage() {
                // Unboxes total. For example, if the server reports 45 rows and pages of 20
                // arrive, currentOffsets goes 20, 40, 45, and this turns true after the third
                // page.
                return total <= currentOffsets;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });
    }

    private void loadPage() {
        // Filters, including the keyword text, are read when each page is requested, not when the
        // refresh started.
        listColisRamassageViewModel.loadListColis(this, nextPageUrl, selectedDateStart, selectedDateEnd,
                selectedCity, keywordFilter.getText().toString(), clientId);
    }

    /**
     * Resets the paging state so the first page replaces the list. Without a network, nothing is
     * cleared and only an alert shows.
     */
    private void refreshList() {
        if (Utils.checkNetworkAvailable(this)) {
            swipeRefresh.setRefreshing(true);
            // The adapter and the counters are cleared before the request, so currentOffsets keeps
            // matching the rows shown.
            adapterpackages.removeAll();
            total = 0;
            isLoading = true;
            currentOffsets = 0;
            nextPageUrl = null;
            loadPage();
        } else {
            swipeRefresh.setRefreshing(false);
            AlertDialogUtils.showErrorAlert(this, getString(R.string.no_internet_connection));
        }
    }

    private void showDatePicker() {
        // The picker always opens on today's date, not on the bound already chosen.
        Calendar today = new GregorianCalendar();
        today.setTime(new Date());
        // Changes the default locale for the whole process, not only for this dialog.
        Locale.setDefault(Locale.FRANCE);
        new DatePickerDialog(this, R.style.datePickerDialog, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                // DatePicker months are 0-based like Calendar.MONTH, so they pass straight
                // through.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, month);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void updateLabel() {
        // Locale.US keeps ASCII digits. For example, day 5 with month index 2 gives "05/03/"
        // followed by the four-digit year.
        String date = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(myCalendar.getTime());
        if (isSetDateStart) {
            // filterDateValidate gets the start first and the end second in both branches. When it
            // returns true, the pick is refused and the old value and label stay.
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

    /**
     * A scanned parcel QR is marked picked up, as the row switch does.
     */
    private final ActivityResultLauncher<ScanOptions> scanLauncher = registerForActivityResult(new ScanContract(),
            result -> {
                // Contents are null when the scan is cancelled or nothing was read.
                if (result.getContents() == null) {
                    AlertDialogUtils.showErrorAlert(this, getString(R.string.qr_code_invalidate));
                } else if (Utils.checkNetworkAvailable(this)) {
                    loadingDialog.show();
                    // The scanned text is sent as the parcel code.
                    listColisRamassageViewModel.editRamassageColi(this, result.getContents(), "on");
                } else {
                    AlertDialogUtils.showErrorAlert(this, getString(R.string.no_internet_connection));
                }
            });

    private ActivityResultLauncher<Intent> detailItemLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // The list reloads only on RESULT_OK, so a cancelled detail or edit screen
                    // leaves it untouched.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        refreshList();
                    }
                }
            });

    private ActivityResultLauncher<Intent> cityFilterLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // The returned city string becomes both the filter value and the label.
                        selectedCity = result.getData().getExtras().getString("filter_city_return_val");
                        cities.setText(selectedCity);
                    }
                }
            });

    private ActivityResultLauncher<Intent> clientFilterLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // The client comes back as a Serializable User under this key. The label
                        // shows its store name.
                        User client = (User) result.getData().getExtras().getSerializable("filter_client_return_val");
                        clientView.setText(client.getStore());
                        // Id -1 is the "all clients" entry: no client filter.
                        clientId = client.getId() == -1 ? null : String.valueOf(client.getId());
                    }
                }
            });

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen, and the item is still passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
