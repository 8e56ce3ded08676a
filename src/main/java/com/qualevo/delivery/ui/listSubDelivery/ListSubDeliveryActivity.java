/*
 * Shows a paged list of sub-deliveries that can be filtered by keyword, with swipe-to-refresh and
 * a button that opens the add screen. onCreate inflates the binding and wires the views in init,
 * then initViewModels attaches the LiveData observers and asks for the first page. Every load goes
 * through the view model's listSubDelivery with a page number and the keyword field's text.
 * Results come back only through the observers, which fill the adapter, switch the empty
 * placeholder and clear the loading flags and the spinner. A RESULT_OK from a screen started
 * through the shared launcher rebuilds the list from page 0.
 */
package com.qualevo.delivery.ui.listSubDelivery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.qualevo.delivery.R;
import com.qualevo.delivery.adapters.SubDeliveryAdapter;
import com.qualevo.delivery.databinding.ActivityListSubDeliveryBinding;
import com.qualevo.delivery.ui.BaseActivity;
import com.qualevo.delivery.ui.addSubDelivery.AddSubDeliveryActivity;
import com.qualevo.delivery.ui.login.LoginActivity;
import com.qualevo.delivery.ui.views.PaginationView;
import com.qualevo.delivery.utils.AlertDialogUtils;
import com.qualevo.delivery.utils.Constants;
import com.qualevo.delivery.utils.Dao;
import com.qualevo.delivery.utils.Utils;

import java.util.Calendar;

public class ListSubDeliveryActivity extends BaseActivity {
    /**
     * Running count of received items: each result list adds its size, and only refreshList sets
     * it back to 0.
     */
    int currentOffsets = 0;
    private ListSubDeliveryViewModel listSubDeliveryViewModel;
    private ActivityListSubDeliveryBinding binding;

    private SwipeRefreshLayout swipeRefresh;
    private boolean isLoading;
    private boolean isRefreshData;
    /**
     * Stays null until the first total-rows value arrives; refreshList sets it to 0.
     */
    private Integer total = null;
    /**
     * Page used for the first request; null means no page has been chosen, so the first load falls
     * back to 0.
     */
    private Integer nextPage = null;
    private LinearLayoutManager mLayoutManager;

    LinearLayout emptyListContainer;


    EditText keywordFilter;

    final Calendar myCalendar = Calendar.getInstance();
    private boolean isSetDateStart = true;

    SubDeliveryAdapter subDeliveryAdapter;
    PaginationView paginationView;
    /**
     * Last value from the total-rows LiveData, also passed to the pagination view as its highest
     * page.
     */
    private Integer maxPage = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityListSubDeliveryBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Built with new inside onCreate, so each instance of this Activity gets its own view
        // model and repository.
        listSubDeliveryViewModel = new ListSubDeliveryViewModel();

        // init must run before initViewModels: the observers and the first request use
        // swipeRefresh, keywordFilter, paginationView and the adapter, which init assigns.
        init();

        initViewModels();
    }

    private void initViewModels() {

        // Every list result lands here, whether it comes from the first load, a page change, the
        // filter button or a refresh.
        listSubDeliveryViewModel.getListSubDeliveryListResult().observe(this, list -> {
            if (list == null || list.size() == 0) {
                emptyListContainer.setVisibility(View.VISIBLE);
            } else {
                emptyListContainer.setVisibility(View.GONE);
            }
            // A null list adds nothing here; an empty list adds 0 and still clears the loading
            // flags below.
            if (list != null) {
                // For example, two pages of 10 items bring the count to 20, unless refreshList
                // reset it in between.
                currentOffsets = currentOffsets + list.size();
                subDeliveryAdapter.setData(list);
            }

            // Runs even for a null list, so the adapter redraws and the flags below are cleared in
            // every case.
            subDeliveryAdapter.notifyDataSetChanged();
            isLoading = false;
            isRefreshData = false;
            swipeRefresh.setRefreshing(false);
        });
        // The total-rows value sets how many pages the pagination view can show.
        listSubDeliveryViewModel.getTotalRows().observe(this, maxPage -> {
            this.maxPage = maxPage;
            paginationView.setMaxShownPage(maxPage);
        });
        listSubDeliveryViewModel.getTotalRows().observe(this, total -> {
            this.total = total;
        });
        // Any error stops the spinner first; only the two known codes get special handling, and
        // every other code shows a generic retry alert.
        listSubDeliveryViewModel.getError().observe(this, error -> {
            swipeRefresh.setRefreshing(false);
            if (Constants.CODE_TOKEN_EXPIRED.equals(error)) {
                // Removes everything the Dao holds before the login screen opens.
                Dao.getInstance(this).removeAll();
                Intent i = new Intent(this, LoginActivity.class);
                // NEW_TASK with CLEAR_TASK makes login the only activity in a new task, so Back
                // cannot come back to this list.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                finish();
            } else {
                if (Constants.CODE_INVALIDE_QR.equals(error)) {
                    Toast.makeText(this, "error QR", Toast.LENGTH_LONG).show();
                } else
                    AlertDialogUtils.showErrorAlert(this, getString(R.string.try_again));
            }
        });
        // First load: it asks for nextPage, or page 0 when none is set, with the keyword field's
        // current text; if there is no network it only shows an alert.
        isLoading = true;
        if (Utils.checkNetworkAvailable(this)) {
            swipeRefresh.setRefreshing(true);
            if (nextPage == null) {
                nextPage = 0;
            }

            listSubDeliveryViewModel.listSubDelivery(this, nextPage, keywordFilter.getText().toString());
        } else
            AlertDialogUtils.showErrorAlert(this, getString(R.string.no_internet_connection));
    }

    private void init() {

        emptyListContainer = binding.contentLayout.emptyListContainer;
        swipeRefresh = binding.contentLayout.swipeRefresh;
        keywordFilter=binding.contentLayout.keywordFilter;
        TextView addSubdelivery = binding.contentLayout.addSubdelivery;
        LinearLayout launchFilter = binding.contentLayout.launchFilter;

        // The spinner shows at once for the first load and stops when a result or an error
        // arrives.
        swipeRefresh.setRefreshing(true);
        swipeRefresh.setOnRefreshListener(() -> refreshList());
        paginationView = binding.contentLayout.paginationView;
        // A page change asks for the pagination view's current page with the current keyword; it
        // does not empty the adapter first.
        paginationView.setPaginationListener(new PaginationView.PaginationListener() {
            @Override
            public void onPageChanged(String p) {
                swipeRefresh.setRefreshing(true);
                listSubDeliveryViewModel.listSubDelivery(ListSubDeliveryActivity.this, paginationView.getCurrentpage(), keywordFilter.getText().toString());
            }
        });
        // The filter button empties the adapter and asks for page 0 with the typed keyword, so
        // filtered results always start from the first page.
        launchFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils.checkNetworkAvailable(ListSubDeliveryActivity.this)) {
                    swipeRefresh.setRefreshing(true);
                    isRefreshData = true;
                    subDeliveryAdapter.removeAll();
                    nextPage = 0;
                    isLoading = true;

                    if (nextPage == null) {
                        nextPage = 0;
                    }
                    listSubDeliveryViewModel.listSubDelivery(ListSubDeliveryActivity.this, 0, keywordFilter.getText().toString());


                } else
                    AlertDialogUtils.showErrorAlert(ListSubDeliveryActivity.this, getString(R.string.no_internet_connection));
            }
        });
        addSubdelivery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ListSubDeliveryActivity.this, AddSubDeliveryActivity.class);
                // Starting through the launcher means a RESULT_OK from the add screen refreshes
                // this list.
                editListSubDelvLauncher.launch(intent);
            }
        });


        RecyclerView listComplaints = binding.contentLayout.listComplaints;
        mLayoutManager = new LinearLayoutManager(ListSubDeliveryActivity.this);
        listComplaints.setLayoutManager(mLayoutManager);
        // The adapter gets the same launcher, so screens it starts report back to the same result
        // callback.
        subDeliveryAdapter = new SubDeliveryAdapter(this, editListSubDelvLauncher);
        listComplaints.setAdapter(subDeliveryAdapter);


    }

    /**
     * Resets the adapter, the total and the offset, then asks for page 0 with the current keyword;
     * it runs on swipe and on a RESULT_OK result.
     */
    private void refreshList() {
        isRefreshData = true;
        subDeliveryAdapter.removeAll();
        subDeliveryAdapter.notifyDataSetChanged();
        total = 0;
        isLoading = true;
        currentOffsets = 0;
        if (Utils.checkNetworkAvailable(this)) {
            swipeRefresh.setRefreshing(true);
            listSubDeliveryViewModel.listSubDelivery(this, 0, keywordFilter.getText().toString());
        } else
            AlertDialogUtils.showErrorAlert(this, getString(R.string.no_internet_connection));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle arrow click here;
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow only closes this screen.
            finish(); // close this activity and return to preview activity (if there is any)
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Registered in a field initializer, which runs while the activity is being constructed;
     * registerForActivityResult must be called before the activity is started.
     */
    ActivityResultLauncher<Intent> editListSubDelvLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Only RESULT_OK reloads; a cancelled screen leaves the list as it is.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        refreshList();
                    }
                }
            });
}
