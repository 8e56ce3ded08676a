/*
 * Shows a paged list of client transfers. onCreate sets up views and listeners in init, then
 * initViewModels attaches observers to the model's list, page-count and error streams before the
 * first reloadData. The filter widgets only store their choice in fields. loadPage reads them all
 * when a filter button, a pull-down or a page tap asks for data. A token-expiry error wipes the
 * stored user and restarts at login.
 */
package com.qualevo.delivery.ui.virement;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.qualevo.delivery.R;
import com.qualevo.delivery.adapters.VirementsAdapter;
import com.qualevo.delivery.databinding.ActivityListVirementsBinding;
import com.qualevo.delivery.databinding.ContentListVirementsBinding;
import com.qualevo.delivery.models.User;
import com.qualevo.delivery.ui.BaseActivity;
import com.qualevo.delivery.ui.clients.filterClients.FilterClientsActivity;
import com.qualevo.delivery.ui.login.LoginActivity;
import com.qualevo.delivery.ui.views.PaginationView;
import com.qualevo.delivery.utils.AlertDialogUtils;
import com.qualevo.delivery.utils.Constants;
import com.qualevo.delivery.utils.Dao;
import com.qualevo.delivery.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Paged list of client money transfers, filtered by dates, status, bank, keyword and (for
 * moderators) client; every filter change reloads from page 1.
 */
public class VirementsActivity extends BaseActivity {

    private ActivityListVirementsBinding binding;
    private ContentListVirementsBinding content;
    private ProgressDialog loadingDialog;
    private VirementViewModel virementViewModel;
    VirementsAdapter virementsAdapter;
    LinearLayout emptyListContainer;
    private SwipeRefreshLayout swipeRefresh;
    PaginationView paginationView;
    private LinearLayoutCompat filterPopupContainer;
    /**
     * Filter values kept between loads and read by loadPage; each stays null until chosen, and
     * clientId goes back to null for the "all clients" entry.
     */
    private String selectedDateStart = null;
    private String selectedDateEnd = null;
    private String selectedStatus = null;
    private String selectedBank = null;
    private String clientId = null;
    /**
     * Holds the last picked day; only year, month and day are set here, and updateLabel formats
     * it.
     */
    final Calendar myCalendar = Calendar.getInstance();
    /**
     * Tells updateLabel which bound the next picked day fills; each date field's click listener
     * sets it just before opening the picker.
     */
    private boolean isSetDateStart = true;

    /**
     * Registered in a field initializer so it exists before the activity starts, as the Activity
     * Result API requires. A cancelled picker leaves the client and its label unchanged.
     */
    private ActivityResultLauncher<Intent> clientFilterLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    User client = (User) result.getData().getExtras().getSerializable("filter_client_return_val");
                    clientId = String.valueOf(client.getId());
                    content.clientView.setText(client.getStore());
                    // An id of -1 is the "all clients" entry, which clears the filter.
                    if (client.getId() == -1) clientId = null;
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityListVirementsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        content = binding.contentLayout;
        // Created with new rather than through a ViewModelProvider, so a recreated activity gets a
        // fresh model and repository and loads again.
        virementViewModel = new VirementViewModel();
        // init must run first: the observers and reloadData use the adapter, pagination view,
        // loading dialog and swipe layout it sets up.
        init();
        initViewModels();
    }

    private void initViewModels() {
        virementViewModel.getListVirements().observe(this, virements -> {
            // Null and empty results both show the empty-list view; the adapter still receives the
            // value as it came.
            if (virements == null || virements.size() == 0) {
                emptyListContainer.setVisibility(View.VISIBLE);
            } else {
                emptyListContainer.setVisibility(View.GONE);
            }
            virementsAdapter.setData(virements);
            swipeRefresh.setRefreshing(false);
        });
        virementViewModel.getMaxPage().observe(this, maxPage -> paginationView.setMaxShownPage(maxPage));
        virementViewModel.getError().observe(this, s -> {
            loadingDialog.dismiss();
            swipeRefresh.setRefreshing(false);
            // An expired token clears everything Dao stores and opens login as a new task that
            // replaces this one, so Back cannot return here.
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
        reloadData();
    }

    private void init() {
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(getString(R.string.loading));
        loadingDialog.setInverseBackgroundForced(true);
        emptyListContainer = content.emptyListContainer;
        swipeRefresh = content.swipeRefresh;
        swipeRefresh.setOnRefreshListener(() -> reloadData());

        // Only moderators pick a client; a client sees its own transfers.
        if (Dao.getInstance(this).getUser().getType().equals("moderator")) {
            content.clientContainer.setVisibility(View.VISIBLE);
        } else {
            content.clientContainer.setVisibility(View.GONE);
        }
        content.clientView.setOnClickListener(v -> {
            Intent intent = new Intent(this, FilterClientsActivity.class);
            intent.putExtra("is_for_filter_val", true);
            clientFilterLauncher.launch(intent);
        });

        content.status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The spinner position indexes R.array.bill_values directly, so the spinner's
                // entries must follow that array's order.
                selectedStatus = getResources().getStringArray(R.array.bill_values)[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // The first entry, "all banks", sends no bank filter.
        String[] banks = getResources().getStringArray(R.array.banks_values);
        ArrayList<String> bankNames = new ArrayList<>();
        bankNames.add(getString(R.string.all_banks));
        bankNames.addAll(Arrays.asList(banks));
        ArrayAdapter<String> bankAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, bankNames);
        bankAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        content.bank.setAdapter(bankAdapter);
        content.bank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Position 0 is the added "all banks" entry, so the other positions are shifted by
                // one: position 2 maps to banks[1].
                selectedBank = position == 0 ? null : banks[position - 1];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        filterPopupContainer = content.filterPopupContainer;
        // Tapping the popup's own container hides it without applying anything; validateFilter
        // hides it and reloads.
        filterPopupContainer.setOnClickListener(v -> filterPopupContainer.setVisibility(View.GONE));
        content.filterBtn.setOnClickListener(v -> filterPopupContainer.setVisibility(View.VISIBLE));
        content.dateEnd.setOnClickListener(v -> {
            isSetDateStart = false;
            showDatePicker();
        });
        content.dateStart.setOnClickListener(v -> {
            isSetDateStart = true;
            showDatePicker();
        });
        content.validateFilter.setOnClickListener(v -> {
            filterPopupContainer.setVisibility(View.GONE);
            reloadData();
        });
        content.launchFilter.setOnClickListener(v -> reloadData());

        content.listBills.setLayoutManager(new LinearLayoutManager(this));
        virementsAdapter = new VirementsAdapter(this, virementViewModel, loadingDialog);
        content.listBills.setAdapter(virementsAdapter);

        paginationView = content.paginationView;
        // The page argument is unused: loadPage reads the number back from paginationView. When
        // offline, the list stays as it was.
        paginationView.setPaginationListener(new PaginationView.PaginationListener() {
            @Override
            public void onPageChanged(String page) {
                if (Utils.checkNetworkAvailable(VirementsActivity.this)) {
                    virementsAdapter.removeAll();
                    swipeRefresh.setRefreshing(true);
                    loadPage();
                } else {
                    AlertDialogUtils.showErrorAlert(VirementsActivity.this, getString(R.string.no_internet_connection));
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

    private void showDatePicker() {
        // The picker always opens on today, not on the date already chosen.
        Calendar now = new GregorianCalendar();
        now.setTime(new Date());
        // Changes the default locale of the whole process, not just this dialog; updateLabel
        // passes Locale.US explicitly, so its text is unaffected.
        Locale.setDefault(Locale.FRANCE);
        new DatePickerDialog(this, R.style.datePickerDialog, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // DatePicker months start at 0, as Calendar.MONTH does, so the value is copied
                // unchanged.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, month);
                myCalendar.set(Calendar.DAY_OF_MONTH, day);
                updateLabel();
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void updateLabel() {
        // This day/month/year text is what gets stored, sent to the server and checked by
        // Utils.filterDateValidate.
        String date = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(myCalendar.getTime());
        if (isSetDateStart) {
            // A new start is checked against the chosen end, start first. When filterDateValidate
            // returns true, the pick is refused and the field and stored value stay as before.
            // With no end chosen, any start is accepted.
            if (selectedDateEnd != null && Utils.filterDateValidate(date, selectedDateEnd)) {
                AlertDialogUtils.showMessage(this, getString(R.string.filter_date_invalidate));
                return;
            }
            content.dateStart.setText(date);
            selectedDateStart = date;
        } else {
            if (selectedDateStart != null && Utils.filterDateValidate(selectedDateStart, date)) {
                AlertDialogUtils.showMessage(this, getString(R.string.filter_date_invalidate));
                return;
            }
            content.dateEnd.setText(date);
            selectedDateEnd = date;
        }
    }

    private void loadPage() {
        // The keyword is read from the field at call time; an empty field sends an empty string,
        // not null.
        virementViewModel.loadVirements(this, paginationView.getCurrentpage(), selectedDateStart, selectedDateEnd,
                selectedStatus, selectedBank, content.keywordFilter.getText().toString(), clientId);
    }

    /**
     * A full reload always goes back to page 1 and empties the adapter first, so rows from the old
     * filters don't linger.
     */
    private void reloadData() {
        if (Utils.checkNetworkAvailable(this)) {
            virementsAdapter.removeAll();
            swipeRefresh.setRefreshing(true);
            paginationView.setCurrentpage(1);
            loadPage();
        } else {
            AlertDialogUtils.showErrorAlert(this, getString(R.string.no_internet_connection));
        }
    }
}
