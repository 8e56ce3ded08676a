/*
 * Shows the user's shipments a page at a time and builds every request from filter state held in
 * views and fields. loadPage reads the keyword box, both date bounds and the client id each time
 * it runs, so a changed filter takes effect only on the next load. reloadData empties the adapter,
 * resets the pager and calls loadPage, while a page change calls loadPage without the reset. List,
 * row-total, delete, edit and download results arrive on view-model LiveData observed for the
 * view's lifetime. Only a successful return from the editor triggers a reload; picking a client
 * does not.
 */
package com.qualevo.delivery.ui.shipments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.qualevo.delivery.R;
import com.qualevo.delivery.adapters.ShipmentsAdapter;
import com.qualevo.delivery.databinding.FragmentListShipmentsBinding;
import com.qualevo.delivery.models.User;
import com.qualevo.delivery.ui.clients.filterClients.FilterClientsActivity;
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
 * Paged list of product shipments to the warehouse, with keyword, date range and (for moderators)
 * client filters; every filter change reloads from page 1.
 */
public class ListShipmentsFragment extends Fragment {

    private ShipmentsViewModel shipmentsViewModel;
    private FragmentListShipmentsBinding binding;
    private ProgressDialog loadingDialog;
    ShipmentsAdapter shipmentsAdapter;
    LinearLayout emptyListContainer;
    PaginationView paginationView;
    private SwipeRefreshLayout swipeRefresh;
    private LinearLayoutCompat filterPopupContainer;
    TextView dateStart;
    TextView dateEnd;
    TextView clientView;
    /**
     * Null means no bound; otherwise dd/MM/yyyy text written by updateLabel.
     */
    private String selectedDateStart = null;
    private String selectedDateEnd = null;
    /**
     * One calendar shared by both date fields; isSetDateStart decides which bound the next picked
     * date fills.
     */
    final Calendar myCalendar = Calendar.getInstance();
    private boolean isSetDateStart = true;
    /**
     * Null sends no client filter; set only from the client picker result.
     */
    String clientId = null;

    /**
     * Registered as a field initializer because the Activity Result API needs registration before
     * the fragment is started.
     */
    private ActivityResultLauncher<Intent> clientFilterLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    // On RESULT_OK the result intent and this extra are taken as present; the
                    // label shows the store name even for the all-clients entry.
                    User selectedClient = (User) result.getData().getExtras().getSerializable("filter_client_return_val");
                    clientId = String.valueOf(selectedClient.getId());
                    clientView.setText(selectedClient.getStore());
                    // An id of -1 is the "all clients" entry, which clears the filter.
                    if (selectedClient.getId() == -1) clientId = null;
                }
            });

    /**
     * The add button uses this launcher and the adapter is given it too, so any successful edit
     * reloads from the first page.
     */
    private ActivityResultLauncher<Intent> editShipmentLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    reloadData();
                }
            });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created before init, because the adapter built there receives this view model.
        shipmentsViewModel = new ShipmentsViewModel();
        binding = FragmentListShipmentsBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        init();
        initViewModels();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the destroyed view hierarchy is not held; the observers are bound to the view
        // lifecycle and stop with it.
        binding = null;
    }

    private void initViewModels() {
        shipmentsViewModel.getListShipments().observe(getViewLifecycleOwner(), data -> {
            if (data == null || data.size() == 0) emptyListContainer.setVisibility(View.VISIBLE);
            else emptyListContainer.setVisibility(View.GONE);
            shipmentsAdapter.setData(data);
            swipeRefresh.setRefreshing(false);
        });
        shipmentsViewModel.getTotalRows().observe(getViewLifecycleOwner(), total ->
                paginationView.setMaxShownPage((total + Constants.LIMIT_LIST_SHIPMENTS_ROW - 1) / Constants.LIMIT_LIST_SHIPMENTS_ROW));
        shipmentsViewModel.getDeleteResult().observe(getViewLifecycleOwner(), code -> {
            loadingDialog.dismiss();
            // A delete result always shows the deleted message and reloads; its value is not
            // compared, unlike the edit status below, which is checked against CODE_OK.
            AlertDialogUtils.showMessage(getActivity(), getString(R.string.envoi_deleted));
            reloadData();
        });
        shipmentsViewModel.getEditShipmentStatus().observe(getViewLifecycleOwner(), code -> {
            loadingDialog.dismiss();
            if (Constants.CODE_OK.equals(code)) {
                AlertDialogUtils.showMessage(getActivity(), getString(R.string.envoi_updated));
            } else {
                AlertDialogUtils.showErrorAlert(getActivity(), getString(R.string.try_again));
            }
            // Reloads on both success and failure.
            reloadData();
        });
        shipmentsViewModel.getDownloadResult().observe(getViewLifecycleOwner(), code ->
                AlertDialogUtils.showMessage(getActivity(), getString(R.string.file_downloaded)));
        shipmentsViewModel.getError().observe(getViewLifecycleOwner(), error -> {
            swipeRefresh.setRefreshing(false);
            loadingDialog.dismiss();
            if (Constants.CODE_TOKEN_EXPIRED.equals(error)) {
                // An expired token clears stored data and starts login in a fresh task; the
                // activity is finished only if the fragment is still attached.
                Dao.getInstance(getActivity()).removeAll();
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                if (getActivity() != null) getActivity().finish();
            } else {
                AlertDialogUtils.showErrorAlert(getActivity(), getString(R.string.try_again));
            }
        });
        // The first load runs here, after every observer is attached.
        reloadData();
    }

    private void init() {
        loadingDialog = new ProgressDialog(getActivity());
        loadingDialog.setMessage(getString(R.string.loading));
        loadingDialog.setInverseBackgroundForced(true);

        // Moderators filter by client; clients send their own products to the warehouse.
        if (Dao.getInstance(getActivity()).getUser().getType().equals("moderator")) {
            binding.addEnvoi.setVisibility(View.GONE);
            binding.clientContainer.setVisibility(View.VISIBLE);
        } else {
            binding.addEnvoi.setVisibility(View.VISIBLE);
            binding.clientContainer.setVisibility(View.GONE);
        }
        binding.addEnvoi.setOnClickListener(v ->
                editShipmentLauncher.launch(new Intent(getActivity(), EditShipmentActiivty.class)));
        clientView = binding.clientView;
        clientView.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), FilterClientsActivity.class);
            // The flag is read by the client screen, and the chosen client comes back through
            // clientFilterLauncher.
            intent.putExtra("is_for_filter_val", true);
            clientFilterLauncher.launch(intent);
        });

        filterPopupContainer = binding.filterPopupContainer;
        // Tapping the overlay itself closes it and applies the filters, the same as the validate
        // button.
        filterPopupContainer.setOnClickListener(v -> {
            filterPopupContainer.setVisibility(View.GONE);
            reloadData();
        });
        binding.filterBtn.setOnClickListener(v -> filterPopupContainer.setVisibility(View.VISIBLE));
        binding.validateFilter.setOnClickListener(v -> {
            filterPopupContainer.setVisibility(View.GONE);
            reloadData();
        });
        binding.launchFilter.setOnClickListener(v -> reloadData());
        dateStart = binding.dateStart;
        dateEnd = binding.dateEnd;
        // Each date field sets the flag before opening the picker, so updateLabel knows which
        // bound to update.
        dateEnd.setOnClickListener(v -> {
            isSetDateStart = false;
            showDatePicker();
        });
        dateStart.setOnClickListener(v -> {
            isSetDateStart = true;
            showDatePicker();
        });

        emptyListContainer = binding.emptyListContainer;
        swipeRefresh = binding.swipeRefresh;
        swipeRefresh.setOnRefreshListener(() -> reloadData());

        RecyclerView recyclerView = binding.listPackages;
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        shipmentsAdapter = new ShipmentsAdapter(getActivity(), shipmentsViewModel, loadingDialog, editShipmentLauncher);
        recyclerView.setAdapter(shipmentsAdapter);

        paginationView = binding.paginationView;
        paginationView.setPaginationListener(new PaginationView.PaginationListener() {
            @Override
            public void onPageChanged(String pageNumber) {
                // Unlike reloadData, a page change keeps the selected page, but it still empties
                // the list before loading.
                if (Utils.checkNetworkAvailable(getActivity())) {
                    swipeRefresh.setRefreshing(true);
                    shipmentsAdapter.removeAll();
                    loadPage();
                } else
                    AlertDialogUtils.showErrorAlert(getActivity(), getString(R.string.no_internet_connection));
            }
        });
    }

    private void showDatePicker() {
        // The picker always opens on today's date, not on a bound already chosen.
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(new Date());
        // This changes the default locale for the whole process, not only this dialog; updateLabel
        // is unaffected because it formats with Locale.US.
        Locale.setDefault(Locale.FRANCE);
        new DatePickerDialog(getActivity(), R.style.datePickerDialog, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, month);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void updateLabel() {
        // Locale.US keeps the digits in a fixed form whatever default locale showDatePicker has
        // set.
        String date = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(myCalendar.getTime());
        if (isSetDateStart) {
            // A true result from filterDateValidate is treated as an invalid range: a message is
            // shown and the earlier start stays in place. The check runs only once an end date
            // exists.
            if (selectedDateEnd != null && Utils.filterDateValidate(date, selectedDateEnd)) {
                AlertDialogUtils.showMessage(getActivity(), getString(R.string.filter_date_invalidate));
                return;
            }
            selectedDateStart = date;
            dateStart.setText(date);
        } else {
            // Same rule for the end date, with the arguments kept in start-then-end order.
            if (selectedDateStart != null && Utils.filterDateValidate(selectedDateStart, date)) {
                AlertDialogUtils.showMessage(getActivity(), getString(R.string.filter_date_invalidate));
                return;
            }
            selectedDateEnd = date;
            dateEnd.setText(date);
        }
    }

    /**
     * getCurrentpage is 0-based while the server counts pages from 1.
     */
    private void loadPage() {
        // Filters are read at call time, so the keyword box's current text is sent even if the
        // user never pressed a filter button.
        shipmentsViewModel.loadShipments(getActivity(), Constants.LIMIT_LIST_SHIPMENTS_ROW, paginationView.getCurrentpage() + 1,
                selectedDateStart, selectedDateEnd, binding.keywordFilter.getText().toString(), clientId);
    }

    private void reloadData() {
        if (Utils.checkNetworkAvailable(getActivity())) {
            swipeRefresh.setRefreshing(true);
            shipmentsAdapter.removeAll();
            // Must run before loadPage, which reads the current page back from the pager.
            paginationView.setCurrentpage(1);
            loadPage();
        } else AlertDialogUtils.showErrorAlert(getActivity(), getString(R.string.no_internet_connection));
    }
}
