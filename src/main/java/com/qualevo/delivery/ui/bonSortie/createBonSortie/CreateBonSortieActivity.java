/*
 * Lets the user pick a delivery man through FilterDelivriesActivity, narrow the parcel list with
 * date and keyword filters, tick parcels and send their codes with the delivery id to
 * CreateBonSortieViewModel. The paging fields currentOffsets, total and isLoading are shared by
 * refreshList, loadPage, the list observer and the scroll listener. refreshList resets them and
 * asks for the first page, each page that arrives advances the offset, and the listener asks for
 * more until the offset reaches total. init must run before initViewModels, because the observers
 * and the first refreshList use the adapter and the dialog that init creates.
 */
package com.qualevo.delivery.ui.bonSortie.createBonSortie;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.qualevo.delivery.R;
import com.qualevo.delivery.adapters.NoAssignedListColiBonSortieAdapter;
import com.qualevo.delivery.callback.PaginationScrollListener;
import com.qualevo.delivery.databinding.ActivityCreateBonSortieBinding;
import com.qualevo.delivery.databinding.ContentCreateBonSortieBinding;
import com.qualevo.delivery.models.User;
import com.qualevo.delivery.ui.BaseActivity;
import com.qualevo.delivery.ui.delivery.filterDelivery.FilterDelivriesActivity;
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
 * Builds an exit voucher: the moderator picks a delivery man, filters and ticks the parcels ready
 * to leave, then validates; the screen closes with RESULT_OK once the voucher is stored.
 */
public class CreateBonSortieActivity extends BaseActivity {

    private ActivityCreateBonSortieBinding binding;
    private ContentCreateBonSortieBinding content;
    private CreateBonSortieViewModel createBonSortieViewModel;
    private NoAssignedListColiBonSortieAdapter adapterpackages;
    private ProgressDialog loadingDialog;
    private String deliveryId = null;
    private boolean isLoading;
    /**
     * Number of rows received since the last refresh. It is sent as the offset of the next page
     * and compared with total to decide when paging stops.
     */
    int currentOffsets = 0;
    /**
     * Row count reported by the view model. refreshList sets it back to 0, so isLastPage answers
     * true (0 <= 0) until the server sends a new count.
     */
    private Integer total = 0;
    /**
     * Both bounds are "dd/MM/yyyy" strings; null means that side of the range is open.
     */
    private String selectedDateStart = null;
    private String selectedDateEnd = null;
    /**
     * Reused for every pick. Only year, month and day are overwritten, and only the date part is
     * formatted, so the time fields it keeps do not matter.
     */
    final Calendar myCalendar = Calendar.getInstance();
    /**
     * Tells updateLabel which bound the next pick fills. Each date field's click listener sets it
     * before it opens the picker.
     */
    private boolean isSetDateStart = true;

    /**
     * The chosen delivery man becomes the voucher's owner and the list is reloaded for him.
     */
    private ActivityResultLauncher<Intent> deliveryLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK) {
            // Relies on the picker returning a User under this key whenever it answers RESULT_OK.
            User delivery = (User) result.getData().getExtras().getSerializable("filterdelivery_return_val");
            deliveryId = String.valueOf(delivery.getId());
            content.delivrerView.setText(delivery.getFullname());
            // The delivery id is part of every page query, so rows loaded for the previous choice
            // are replaced.
            refreshList();
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCreateBonSortieBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        content = binding.contentLayout;
        createBonSortieViewModel = new CreateBonSortieViewModel();
        // init comes first because initViewModels ends with refreshList, which needs the adapter
        // and the loading dialog.
        init();
        initViewModels();
    }

    private void initViewModels() {
        createBonSortieViewModel.getlistColis().observe(this, colis -> {
            // Visibility is decided from the page that just arrived.
            content.emptyListContainer.setVisibility(colis == null || colis.size() == 0 ? View.VISIBLE : View.GONE);
            if (colis != null) {
                // Each page moves the offset by its size. For example, with pages of 20, 20 and 5
                // rows the offset reaches 45, and once total is 45 isLastPage turns true.
                currentOffsets += colis.size();
                adapterpackages.setData(colis);
            }
            // Clearing the flag lets the scroll listener ask for the next page.
            isLoading = false;
            content.swipeRefresh.setRefreshing(false);
        });
        createBonSortieViewModel.getTotalRows().observe(this, totalRows -> total = totalRows);
        // Any emitted code counts as success; its value is not read.
        createBonSortieViewModel.getCodeResult().observe(this, code -> {
            loadingDialog.dismiss();
            setResult(RESULT_OK);
            finish();
        });
        // The loading state is cleared first so that refresh and paging can run again after any
        // error.
        createBonSortieViewModel.getError().observe(this, codeError -> {
            loadingDialog.dismiss();
            content.swipeRefresh.setRefreshing(false);
            isLoading = false;
            // An expired token wipes the stored data and starts LoginActivity in a fresh task that
            // clears the back stack, so this screen cannot be returned to.
            if (Constants.CODE_TOKEN_EXPIRED.equals(codeError)) {
                Dao.getInstance(this).removeAll();
                Intent intent = new Intent(this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            } else if (Constants.CODE_COLI_DEJA_AJOUTE_BS_ERROR.equals(codeError)) {
                AlertDialogUtils.showMessage(this, getString(R.string.coli_deja_add_bs));
                refreshList();
            } else {
                AlertDialogUtils.showErrorAlert(this, getString(R.string.try_again));
            }
        });
        // The first page is requested only after every observer is registered.
        refreshList();
    }

    private void init() {
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(getString(R.string.loading));
        loadingDialog.setInverseBackgroundForced(true);

        // The delivery picker is hidden unless it is made visible here.
        content.deliveryContainer.setVisibility(View.VISIBLE);
        content.delivrerView.setOnClickListener(view -> deliveryLauncher.launch(new Intent(this, FilterDelivriesActivity.class)));
        content.swipeRefresh.setOnRefreshListener(this::refreshList);

        // Tapping the popup background only hides the popup. Only validateFilter and launchFilter
        // reload with the new filters.
        content.filterPopupContainer.setOnClickListener(view -> content.filterPopupContainer.setVisibility(View.GONE));
        content.filterBtn.setOnClickListener(view -> content.filterPopupContainer.setVisibility(View.VISIBLE));
        content.dateStart.setOnClickListener(view -> {
            isSetDateStart = true;
            showDatePicker();
        });
        content.dateEnd.setOnClickListener(view -> {
            isSetDateStart = false;
            showDatePicker();
        });
        content.validateFilter.setOnClickListener(view -> {
            content.filterPopupContainer.setVisibility(View.GONE);
            refreshList();
        });
        content.launchFilter.setOnClickListener(view -> refreshList());

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        content.listPackages.setLayoutManager(layoutManager);
        // Starts empty; rows come only through setData.
        adapterpackages = new NoAssignedListColiBonSortieAdapter(this, null);
        content.listPackages.setAdapter(adapterpackages);
        content.listPackages.addOnScrollListener(new PaginationScrollListener(layoutManager) {
            @Override
            protected void loadMoreItems() {
                // Skipped while a page is in flight or when offline. Unlike refreshList, it shows
                // no message when there is no network.
                if (!isLoading && Utils.checkNetworkAvailable(CreateBonSortieActivity.this)) {
                    isLoading = true;
                    content.swipeRefresh.setRefreshing(true);
                    loadPage();
                }
            }

            @Override
            public boolean isLastPage() {
                // For example, with total 45 and offset 40 more is loaded; at offset 45 loading
                // stops.
                return total <= currentOffsets;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });

        content.validate.setOnClickListener(view -> {
            // The delivery is checked before the selection, so only one message appears per tap.
            if (deliveryId == null) {
                AlertDialogUtils.showMessage(this, getString(R.string.selected_one_delivery_obligation_msg));
            } else if (adapterpackages.getSelectedParcelCodes().length() == 0) {
                AlertDialogUtils.showMessage(this, getString(R.string.selected_package_obligation_msg));
            } else {
                loadingDialog.show();
                // The dialog stays up until the code or error observer dismisses it.
                createBonSortieViewModel.createBonSortie(this, adapterpackages.getSelectedParcelCodes(), deliveryId);
            }
        });
    }

    private void showDatePicker() {
        Calendar calendar = new GregorianCalendar();
        // The picker always opens on today, not on the last chosen date.
        calendar.setTime(new Date());
        // This changes the default locale for the whole process, and with it every later
        // formatting call that uses the default.
        Locale.setDefault(Locale.FRANCE);
        new DatePickerDialog(this, R.style.datePickerDialog, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // DatePicker months are zero-based like Calendar.MONTH, so no conversion is
                // needed.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void updateLabel() {
        // A fixed Locale.US keeps the digits and pattern the same whatever the default locale is.
        String date = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(myCalendar.getTime());
        if (isSetDateStart) {
            // A true result from filterDateValidate means the range is rejected. The start is
            // always the first argument, and a rejected pick leaves the earlier value and label as
            // they were.
            if (selectedDateEnd != null && Utils.filterDateValidate(date, selectedDateEnd)) {
                AlertDialogUtils.showMessage(this, getString(R.string.filter_date_invalidate));
                return;
            }
            selectedDateStart = date;
            content.dateStart.setText(date);
        } else {
            // Same check with the new end date in second position.
            if (selectedDateStart != null && Utils.filterDateValidate(selectedDateStart, date)) {
                AlertDialogUtils.showMessage(this, getString(R.string.filter_date_invalidate));
                return;
            }
            selectedDateEnd = date;
            content.dateEnd.setText(date);
        }
    }

    /**
     * One page of the parcels ready for an exit voucher, from currentOffsets on. The view model's
     * fifth and sixth arguments are the delivery id and the keyword.
     */
    private void loadPage() {
        // The filters are read on every call, so each page uses the values current when it is
        // requested.
        createBonSortieViewModel.newColis(this, Constants.LIMIT_LIST_PACKAGES_ROWS, currentOffsets, selectedDateStart, selectedDateEnd,
                deliveryId, content.keywordFilter.getText().toString());
    }

    /**
     * Clears the list and the selection and loads the first page again.
     */
    public void refreshList() {
        // When offline, the list and the paging state are left untouched.
        if (Utils.checkNetworkAvailable(this)) {
            content.swipeRefresh.setRefreshing(true);
            // The adapter is emptied before the offset goes back to 0, so the first page is not
            // added to old rows.
            adapterpackages.removeAll();
            total = 0;
            // Set at once so the scroll listener cannot start a second request during the refresh.
            isLoading = true;
            currentOffsets = 0;
            loadPage();
        } else {
            AlertDialogUtils.showErrorAlert(this, getString(R.string.no_internet_connection));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // No result is set, so the caller receives the default RESULT_CANCELED.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
