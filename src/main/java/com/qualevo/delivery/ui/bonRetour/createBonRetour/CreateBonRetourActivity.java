/*
 * Creates a return voucher from a paged, filterable list of parcels. onCreate reads the voucher
 * type, init wires the views and listeners, and initViewModels attaches the observers before the
 * first refreshList. Paging state is shared by refreshList, loadPage, the scroll listener and the
 * observers: isLoading, currentOffsets and total. The owner launcher fills ownerId and reloads the
 * list, and validate sends the codes ticked in the adapter together with that owner.
 */
package com.qualevo.delivery.ui.bonRetour.createBonRetour;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.qualevo.delivery.R;
import com.qualevo.delivery.adapters.NoAssignedListColiBonSortieAdapter;
import com.qualevo.delivery.callback.PaginationScrollListener;
import com.qualevo.delivery.databinding.ActivityCreateBonRetourBinding;
import com.qualevo.delivery.databinding.ContentCreateBonRetourBinding;
import com.qualevo.delivery.enums.BonRetourType;
import com.qualevo.delivery.models.City;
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
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Builds a return voucher for one owner: a client or a delivery man, by the bon_retour_type_key
 * extra. The moderator picks the owner, filters and ticks the returned parcels, then validates;
 * the screen closes with RESULT_OK once the voucher is stored.
 */
public class CreateBonRetourActivity extends BaseActivity {

    private ActivityCreateBonRetourBinding binding;
    private ContentCreateBonRetourBinding content;
    private CreateBonRetourViewModel createBonRetourViewModel;
    private NoAssignedListColiBonSortieAdapter adapterpackages;
    private ProgressDialog loadingDialog;
    private BonRetourType bonType;
    /**
     * Stays null until an owner is picked, so the first load is sent with a null owner id.
     */
    private String ownerId = null;
    /**
     * Keeps page loads from overlapping; refreshList and loadMoreItems set it, and only the list
     * and error observers clear it.
     */
    private boolean isLoading;
    /**
     * Rows received since the last refresh, which is also the offset of the next page; pages of 20
     * and then 15 rows make it 35.
     */
    int currentOffsets = 0;
    /**
     * Reset to 0 on refresh; until the total observer fires, isLastPage sees 0 <= currentOffsets
     * and asks for no more pages.
     */
    private Integer total = 0;
    private String selectedDateStart = null;
    private String selectedDateEnd = null;
    private String selectedCity = null;
    /**
     * One calendar reused by every pick; only year, month and day are set, so other fields keep
     * their earlier values.
     */
    final Calendar myCalendar = Calendar.getInstance();
    /**
     * Chooses which filter field the next picked date fills.
     */
    private boolean isSetDateStart = true;

    /**
     * The owner picker answers with a client or a delivery man, whose id becomes the owner and the
     * list is reloaded for him.
     */
    private ActivityResultLauncher<Intent> ownerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        // A cancelled picker leaves the owner and the list as they were.
        if (result.getResultCode() == RESULT_OK) {
            User owner;
            if (bonType == BonRetourType.CLIENTS) {
                // A client is shown by store name; a delivery man is shown by full name.
                owner = (User) result.getData().getExtras().getSerializable("filter_client_return_val");
                content.delivrerDlmView.setText(owner.getStore());
            } else {
                owner = (User) result.getData().getExtras().getSerializable("filterdelivery_return_val");
                content.delivrerDlmView.setText(owner.getFullname());
            }
            // The numeric id is kept as text because the load and create calls take a String owner
            // id.
            ownerId = String.valueOf(owner.getId());
            refreshList();
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCreateBonRetourBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        content = binding.contentLayout;
        // Any value other than CLIENTS, null included, is handled as the delivery-man case
        // throughout.
        bonType = (BonRetourType) getIntent().getSerializableExtra("bon_retour_type_key");
        createBonRetourViewModel = new CreateBonRetourViewModel();
        init();
        initViewModels();
    }

    private void initViewModels() {
        createBonRetourViewModel.getlistColis().observe(this, colis -> {
            // A page with no rows shows the empty view, which the next page hides again.
            content.emptyListContainer.setVisibility(colis == null || colis.size() == 0 ? View.VISIBLE : View.GONE);
            // Moves the next offset past the rows just received.
            currentOffsets += colis.size();
            adapterpackages.setData(colis);
            isLoading = false;
            content.swipeRefresh.setRefreshing(false);
        });
        createBonRetourViewModel.getTotalRows().observe(this, totalRows -> total = totalRows);
        // A stored voucher closes the screen with RESULT_OK.
        createBonRetourViewModel.getCodeResult().observe(this, code -> {
            loadingDialog.dismiss();
            setResult(RESULT_OK);
            finish();
        });
        // Clearing isLoading and the refresh spinner lets scrolling or a swipe retry after a
        // failure.
        createBonRetourViewModel.getError().observe(this, codeError -> {
            loadingDialog.dismiss();
            content.swipeRefresh.setRefreshing(false);
            isLoading = false;
            if (Constants.CODE_TOKEN_EXPIRED.equals(codeError)) {
                Dao.getInstance(this).removeAll();
                Intent intent = new Intent(this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            } else {
                AlertDialogUtils.showErrorAlert(this, getString(R.string.try_again));
            }
        });
        // The first load runs only once every observer is attached.
        refreshList();
    }

    private void init() {
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(getString(R.string.loading));
        loadingDialog.setInverseBackgroundForced(true);

        content.deliveryClientContainer.setVisibility(View.VISIBLE);
        content.delivrerDlmView.setOnClickListener(view -> {
            // The picker screen matches the owner type; its result comes back through
            // ownerLauncher.
            Intent intent = new Intent(this, bonType == BonRetourType.CLIENTS ? FilterClientsActivity.class : FilterDelivriesActivity.class);
            ownerLauncher.launch(intent);
        });
        content.swipeRefresh.setOnRefreshListener(this::refreshList);

        // Tapping the popup's background closes it without reloading; only validateFilter or
        // launchFilter reload.
        content.filterPopupContainer.setOnClickListener(view -> content.filterPopupContainer.setVisibility(View.GONE));
        content.filterBtn.setOnClickListener(view -> content.filterPopupContainer.setVisibility(View.VISIBLE));
        content.cities.setAdapter(new ArrayAdapter<City>(this, android.R.layout.simple_dropdown_item_1line, Dao.getInstance(this).getListCities()));
        content.cities.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the city name is kept as the filter, not the City object.
                selectedCity = ((City) parent.getAdapter().getItem(position)).getCity();
            }
        });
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
        // Reloads with the current filters while leaving the popup in its current state.
        content.launchFilter.setOnClickListener(view -> refreshList());

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        content.listPackages.setLayoutManager(layoutManager);
        adapterpackages = new NoAssignedListColiBonSortieAdapter(this, null);
        content.listPackages.setAdapter(adapterpackages);
        content.listPackages.addOnScrollListener(new PaginationScrollListener(layoutManager) {
            @Override
            protected void loadMoreItems() {
                // Offline, the request is skipped without a message, and a later scroll tries
                // again.
                if (!isLoading && Utils.checkNetworkAvailable(CreateBonRetourActivity.this)) {
                    isLoading = true;
                    content.swipeRefresh.setRefreshing(true);
                    loadPage();
                }
            }

            @Override
            public boolean isLastPage() {
                return total <= currentOffsets;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });

        content.validate.setOnClickListener(view -> {
            // The owner is checked before the selection, so with neither chosen only the owner
            // message appears.
            if (ownerId == null) {
                AlertDialogUtils.showMessage(this, getString(bonType == BonRetourType.CLIENTS ? R.string.must_choose_client : R.string.selected_one_delivery_obligation_msg));
            } else if (adapterpackages.getSelectedParcelCodes().length() == 0) {
                AlertDialogUtils.showMessage(this, getString(R.string.selected_package_obligation_msg));
            } else {
                loadingDialog.show();
                // The selected codes are sent as the text form of the adapter's selection.
                createBonRetourViewModel.createBonRetour(this, adapterpackages.getSelectedParcelCodes().toString(), ownerId, bonType);
            }
        });
    }

    private void showDatePicker() {
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(new Date());
        // Locale.setDefault changes the default locale for the whole process, not only for this
        // dialog.
        Locale.setDefault(Locale.FRANCE);
        // The picker always opens on today's date, not on the date picked before.
        new DatePickerDialog(this, R.style.datePickerDialog, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void updateLabel() {
        // Locale.US keeps the digits in the dd/MM/yyyy text Western, whatever the default locale
        // is.
        String date = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(myCalendar.getTime());
        if (isSetDateStart) {
            // When filterDateValidate(start, end) is true, the pick is refused and the earlier
            // date stays; the check runs only once the other date is set.
            if (selectedDateEnd != null && Utils.filterDateValidate(date, selectedDateEnd)) {
                AlertDialogUtils.showMessage(this, getString(R.string.filter_date_invalidate));
                return;
            }
            selectedDateStart = date;
            content.dateStart.setText(date);
        } else {
            if (selectedDateStart != null && Utils.filterDateValidate(selectedDateStart, date)) {
                AlertDialogUtils.showMessage(this, getString(R.string.filter_date_invalidate));
                return;
            }
            selectedDateEnd = date;
            content.dateEnd.setText(date);
        }
    }

    /**
     * One page of the owner's returned parcels not yet on a voucher, from currentOffsets on.
     */
    private void loadPage() {
        String keyword = content.keywordFilter.getText().toString();
        if (bonType == BonRetourType.CLIENTS) {
            // The status filter is always sent as null here.
            createBonRetourViewModel.newColisClient(this, Constants.LIMIT_LIST_PACKAGES_ROWS, currentOffsets, selectedDateStart, selectedDateEnd, null, selectedCity, keyword, ownerId);
        } else {
            createBonRetourViewModel.newColisDelivery(this, Constants.LIMIT_LIST_PACKAGES_ROWS, currentOffsets, selectedDateStart, selectedDateEnd, null, selectedCity, keyword, ownerId);
        }
    }

    /**
     * Clears the list and the selection and loads the first page again.
     */
    public void refreshList() {
        if (Utils.checkNetworkAvailable(this)) {
            content.swipeRefresh.setRefreshing(true);
            // The adapter is emptied here, so a refresh also drops any parcels already ticked.
            adapterpackages.removeAll();
            total = 0;
            isLoading = true;
            currentOffsets = 0;
            // A city is cleared only when the field is empty; typed text that was never picked
            // from the list keeps the previous selectedCity.
            if (content.cities.getText().toString().isEmpty()) {
                selectedCity = null;
            }
            loadPage();
        } else {
            // Offline, the list and paging state are left untouched.
            AlertDialogUtils.showErrorAlert(this, getString(R.string.no_internet_connection));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
