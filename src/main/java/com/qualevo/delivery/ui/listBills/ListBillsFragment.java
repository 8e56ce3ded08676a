/*
 * Shows a paged list of client or delivery bills and lets the user filter, refresh, create and act
 * on them. onCreateView picks the bill type from the logged-in user's type, then init wires the
 * views and adapter, and initViewModels subscribes to the view model's LiveData and triggers the
 * first load. Every load goes through ListBillsViewModel.loadListBills with the current page and
 * the filter state kept in this fragment's fields (dates, status, keyword, client or delivery id).
 * Results, page count and errors come back through observers that update the adapter, pagination
 * and dialogs, and an expired token on a load or download clears the stored session and restarts
 * at the login screen.
 */
package com.qualevo.delivery.ui.listBills;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.qualevo.delivery.R;
import com.qualevo.delivery.adapters.BillsAdapter;
import com.qualevo.delivery.databinding.FragmentListBillsBinding;
import com.qualevo.delivery.enums.BillType;
import com.qualevo.delivery.enums.ModeratorPermission;
import com.qualevo.delivery.models.User;
import com.qualevo.delivery.ui.bills.createBill.CreateBillActivity;
import com.qualevo.delivery.ui.clients.filterClients.FilterClientsActivity;
import com.qualevo.delivery.ui.delivery.filterDelivery.FilterDelivriesActivity;
import com.qualevo.delivery.ui.login.LoginActivity;
import com.qualevo.delivery.ui.views.PaginationView;
import com.qualevo.delivery.utils.AlertDialogUtils;
import com.qualevo.delivery.utils.Constants;
import com.qualevo.delivery.utils.Dao;
import com.qualevo.delivery.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class ListBillsFragment extends Fragment {

    /**
     * Built fresh in onCreateView with new rather than through a ViewModelProvider, so it is
     * recreated every time the view is.
     */
    private ListBillsViewModel listBillsViewModel;

    private FragmentListBillsBinding binding;
    private LinearLayoutManager mLayoutManager;
    private SwipeRefreshLayout swipeRefresh;
    private boolean isLastPage;
    /**
     * reloadData sets isLoading and isRefreshData to true, and the list observer sets them back to
     * false once a page of bills arrives.
     */
    private boolean isLoading;
    /**
     * Filled from the view model's max-page LiveData and pushed into paginationView so it knows
     * how many pages to offer.
     */
    private Integer maxPage = null;
    private Integer nextPage = null;
    /**
     * One dialog instance is handed to BillsAdapter as well, and the delete, edit and error
     * observers dismiss it when a response arrives.
     */
    private ProgressDialog loadingDialog;
    private boolean isRefreshData;
    BillsAdapter billsAdapter;
    LinearLayout emptyListContainer;
    EditText keywordFilter;
    TextView dateStart, dateEnd;
    BillType billType;
    private LinearLayoutCompat filterPopupContainer;
    /**
     * Start and end bounds are held as dd/MM/yyyy strings and stay null until picked, and that
     * null is passed unchanged to loadListBills.
     */
    private String selectedDateStart = null;
    private String selectedDateEnd = null;
    /**
     * Set from the status spinner by position into R.array.bill_values.
     */
    private String selectedStatus = null;
    private String selectedCity = null;
    /**
     * Reused across every date pick; only year, month and day are overwritten, so the time-of-day
     * fields keep their initial values.
     */
    final Calendar myCalendar = Calendar.getInstance();
    /**
     * Chosen by which date field was tapped and read later in updateLabel to decide whether the
     * picked date becomes the start or the end bound.
     */
    private boolean isSetDateStart = true;
    PaginationView paginationView;
    /**
     * One slot serves both the client filter and the delivery filter, because a screen shows only
     * one of them depending on billType.
     */
    private String clientOrDlmId = null;
    private TextView clientView, dlmView;
    /**
     * Loaded in onCreateView before init runs, since init checks moderator permission values
     * against this list.
     */
    ArrayList<String> permissions;


    // Receives the user picked in the client or delivery filter screen
    private ActivityResultLauncher<Intent> userFilterLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Cancelled returns leave the current filter untouched, and an accepted pick
                    // does not reload by itself; it takes effect on the next reloadData.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // result from the client filter
                        if (result.getData().getExtras().containsKey("filter_client_return_val")) {
                            // The label shows the store name, and the id is kept as a string for
                            // loadListBills.
                            User clientAccount = (User) result.getData().getExtras().getSerializable("filter_client_return_val");
                            clientView.setText(clientAccount.getStore());
                            clientOrDlmId = String.valueOf(clientAccount.getId());
                            // An id of -1 clears the filter, so null is sent instead of "-1" while
                            // the label still shows the returned text.
                            if (clientAccount.getId() == -1)
                                clientOrDlmId = null;
                        } else {
                            // Any OK result without the client key is read as a delivery filter
                            // return under "filterdelivery_return_val".
                            User subdlmAccount = (User) result.getData().getExtras().getSerializable("filterdelivery_return_val");
                            dlmView.setText(subdlmAccount.getFullname());
                            clientOrDlmId = String.valueOf(subdlmAccount.getId());
                            if (subdlmAccount.getId() == -1)
                                clientOrDlmId = null;
                        }
                    }
                }
            });

    // Reloads the list after a bill was created
    private ActivityResultLauncher<Intent> createBillLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // The reload starts again at page 1 with the current filters.
                        reloadData();
                    }
                }
            });


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        listBillsViewModel = new ListBillsViewModel(getActivity());
        // Read before init, which needs the list for the moderator checks.
        permissions = Dao.getInstance(getActivity()).getUserPermissions();

        binding = FragmentListBillsBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        // client and client_employee users always see client bills, dlm and subdlm users always
        // see delivery bills, and the user's type overrides any argument.
        if (Dao.getInstance(getActivity()).getUser().getType().equals("client") || Dao.getInstance(getActivity()).getUser().getType().equals("client_employee")) {
            billType = BillType.CLIENTS;
        } else if (Dao.getInstance(getActivity()).getUser().getType().equals("dlm") || Dao.getInstance(getActivity()).getUser().getType().equals("subdlm")) {
            billType = BillType.DELIVERIES;
        } else {
            // Any other user type, such as moderator, depends on the "bills_type_key" argument set
            // by whoever opened this fragment.
            billType = (BillType) getArguments().getSerializable("bills_type_key");
        }

        // init must run before initViewModels, because the reloadData at the end of initViewModels
        // uses swipeRefresh, billsAdapter, paginationView and keywordFilter, which init assigns.
        init();

        initViewModels();

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Observers are tied to getViewLifecycleOwner, so they stop along with the view and do not
        // touch the binding after it is cleared.
        binding = null;
    }

    private void initViewModels() {

        /*
         * this function call when delete bill
         * */
        listBillsViewModel.getDeleteBill().observe(getViewLifecycleOwner(), result -> {
            // The dialog is closed before the confirmation is shown, and the list is reloaded so
            // the deleted bill disappears.
            loadingDialog.dismiss();
            AlertDialogUtils.showMessage(getActivity(), getString(R.string.bill_deleted));
            reloadData();
        });

        /*
         * this function call when edit bill
         * */
        listBillsViewModel.getEditBillStatus().observe(getViewLifecycleOwner(), result -> {
            loadingDialog.dismiss();
            // Both branches reload, so the list reflects the server state whether or not the
            // status change succeeded.
            if (result.equals(Constants.CODE_OK)) {
                AlertDialogUtils.showMessage(getActivity(), getString(R.string.bill_updated));
                reloadData();
            } else {
                AlertDialogUtils.showErrorAlert(getActivity(), getString(R.string.try_again));
                reloadData();
            }
        });


        listBillsViewModel.getDownloadFileResult().observe(getViewLifecycleOwner(), result -> {
            if (result.equals(Constants.CODE_OK)) {
                AlertDialogUtils.showMessage(getActivity(), getString(R.string.file_downloaded));
            } else
                AlertDialogUtils.showErrorAlert(getActivity(), getString(R.string.try_again));
        });

        // Download failures arrive on their own LiveData, separate from list errors, so they need
        // their own token-expiry handling.
        listBillsViewModel.getDownloadErrorFileResult().observe(getViewLifecycleOwner(), result -> {
            if (Constants.CODE_TOKEN_EXPIRED.equals(result)) {
                Dao.getInstance(getActivity()).removeAll();
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                // NEW_TASK together with CLEAR_TASK empties the back stack, so Back cannot return
                // to this screen once the session has been wiped.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                if (getActivity() != null) {
                    getActivity().finish();
                }
            } else
                AlertDialogUtils.showErrorAlert(getActivity(), getString(R.string.try_again));

        });


        listBillsViewModel.getListBills().observe(getViewLifecycleOwner(), list -> {
            // A null or empty result shows the empty-state view, but the adapter is still given
            // the list, null included.
            if (list == null || list.size() == 0)
                emptyListContainer.setVisibility(View.VISIBLE);
            else
                emptyListContainer.setVisibility(View.GONE);

            billsAdapter.setData(list);
            isLoading = false;
            isRefreshData = false;
            // Also stops the spinner that reloadData or a page change started.
            swipeRefresh.setRefreshing(false);
        });

        listBillsViewModel.getMaxPage().observe(getViewLifecycleOwner(), max -> {
            maxPage = max;
            // Keeps the pagination control's page range in step with the server's page count.
            paginationView.setMaxShownPage(maxPage);

        });

        listBillsViewModel.getMaxPage().observe(getViewLifecycleOwner(), pageCount -> {
            maxPage = pageCount;
        });

        listBillsViewModel.getError().observe(getViewLifecycleOwner(), err -> {

            // Any error ends a pending dialog and the refresh spinner first, whatever its cause.
            loadingDialog.dismiss();
            swipeRefresh.setRefreshing(false);
            if (Constants.CODE_TOKEN_EXPIRED.equals(err)) {
                Dao.getInstance(getActivity()).removeAll();
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                if (getActivity() != null) {
                    getActivity().finish();
                }
            } else if (Constants.CODE_BILL_CONTAIN_COLI_ERROR.equals(err)) {
                AlertDialogUtils.showErrorAlert(getActivity(), getString(R.string.delete_bill_contain_coli));
            } else {
                // Other error values are shown to the user as received.
                AlertDialogUtils.showErrorAlert(getActivity(), err);
            }
        });

        // The first load is requested here, after every observer is registered.
        reloadData();
    }


    private void init() {
        loadingDialog = new ProgressDialog(getActivity());
        loadingDialog.setMessage(getString(R.string.loading));
        loadingDialog.setInverseBackgroundForced(true);

        initFilterView();

        TextView listTitle;
        MaterialButton addBill;
        // Only moderators get the add button and the per-user filter; for other types clientView
        // and dlmView stay null, and userFilterLauncher is never launched.
        if (Dao.getInstance(getActivity()).getUser().getType().equals("moderator")) {
            listTitle = binding.listTitle;
            addBill = binding.addBill;

            // The add button is only switched to visible here when the permission matching the
            // bill type is present, and it then replaces the title.
            if (billType == BillType.CLIENTS && permissions.contains(ModeratorPermission.MODERATOR_CAN_ADD_CLIENT_INVOICE.getValue())) {
                addBill.setVisibility(View.VISIBLE);
                listTitle.setVisibility(View.GONE);
            } else if (billType == BillType.DELIVERIES && permissions.contains(ModeratorPermission.MODERATOR_CAN_ADD_DELIVERY_INVOICE.getValue())) {
                addBill.setVisibility(View.VISIBLE);
                listTitle.setVisibility(View.GONE);
            }

            addBill.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), CreateBillActivity.class);
                    // Passes the bill type so the create screen builds the same kind of bill, and
                    // createBillLauncher reloads this list when it returns OK.
                    intent.putExtra("bills_type_key", billType);
                    createBillLauncher.launch(intent);
                }
            });

            if (billType == BillType.CLIENTS) {
                LinearLayout filterContainer = binding.clientContainer;
                filterContainer.setVisibility(View.VISIBLE);

                clientView = binding.clientView;
                clientView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent goIntent = new Intent(getActivity(), FilterClientsActivity.class);
                        // This flag asks the client screen to return a chosen user, which
                        // userFilterLauncher then reads under "filter_client_return_val".
                        goIntent.putExtra("is_for_filter_val", true);
                        userFilterLauncher.launch(goIntent);
                    }
                });
            } else if (billType == BillType.DELIVERIES) {
                LinearLayout filterContainer = binding.deliveryContainer;
                filterContainer.setVisibility(View.VISIBLE);

                dlmView = binding.delivrerView;
                dlmView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent goIntent = new Intent(getActivity(), FilterDelivriesActivity.class);
                        // Same filter mode for the delivery screen, whose result arrives under
                        // "filterdelivery_return_val".
                        goIntent.putExtra("is_for_filter_val", true);
                        userFilterLauncher.launch(goIntent);
                    }
                });
            }
        }

        emptyListContainer = binding.emptyListContainer;

        swipeRefresh = binding.swipeRefresh;
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh goes through reloadData, so it also jumps back to page 1.
                reloadData();
            }
        });


        RecyclerView listBills = binding.listBills;
        mLayoutManager = new LinearLayoutManager(getActivity());
        listBills.setLayoutManager(mLayoutManager);
        // The adapter gets the view model and the shared dialog, so row actions call the view
        // model and their outcomes come back through the observers in initViewModels.
        billsAdapter = new BillsAdapter(getActivity(), listBillsViewModel, billType, loadingDialog);
        listBills.setAdapter(billsAdapter);
        billsAdapter.notifyDataSetChanged();


        paginationView = binding.paginationView;
        paginationView.setPaginationListener(new PaginationView.PaginationListener() {
            @Override
            public void onPageChanged(String selectedPage) {
                // A page change clears the adapter and loads the page read from
                // paginationView.getCurrentpage() with the current filters; when offline it only
                // stops the spinner and shows an error.
                if (Utils.checkNetworkAvailable(getActivity())) {
                    swipeRefresh.setRefreshing(true);
                    billsAdapter.removeAll();
                    listBillsViewModel.loadListBills(getActivity(), paginationView.getCurrentpage(), selectedDateStart, selectedDateEnd, selectedStatus, keywordFilter.getText().toString(), billType, clientOrDlmId);
                } else {
                    swipeRefresh.setRefreshing(false);
                    AlertDialogUtils.showErrorAlert(getActivity(), getString(R.string.no_internet_connection));
                }
            }
        });

    }

    private void initFilterView() {
        keywordFilter = binding.keywordFilter;
        dateStart = binding.dateStart;
        dateEnd = binding.dateEnd;
        Spinner status = binding.status;
        LinearLayout launchFilter = binding.launchFilter;

        TextView validateFilter = binding.validateFilter;
        RelativeLayout filterBtn = binding.filterBtn;
        filterPopupContainer = binding.filterPopupContainer;

        status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner position indexes straight into the values array, so the spinner
                // entries and R.array.bill_values must stay the same length and in the
                // same order.
                String[] statusFilterValuesArray = getResources().getStringArray(R.array.bill_values);
                selectedStatus = statusFilterValuesArray[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Tapping the popup's own container dismisses it without applying the filters.
        filterPopupContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterPopupContainer.setVisibility(View.GONE);
            }
        });

        filterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before the popup opens, so it does not cover the filter
                // fields.
                Utils.hideKeyboard(getActivity());
                filterPopupContainer.setVisibility(View.VISIBLE);
            }
        });

        dateStart = binding.dateStart;

        dateEnd = binding.dateEnd;
        dateEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag must be set before the picker opens, because onDateSet reads it later
                // through updateLabel.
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


        // Applying from the popup closes it and reloads from page 1 with every filter field.
        validateFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterPopupContainer.setVisibility(View.GONE);
                reloadData();
            }
        });

        // This trigger reloads without touching the popup, mainly to apply the keyword typed in
        // keywordFilter.
        launchFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideKeyboard(getActivity());
                reloadData();
            }
        });
    }


    private void showDatePicker() {
        // The picker always opens on today's date, not on the last chosen bound.
        Calendar c = new GregorianCalendar();
        c.setTime(new java.util.Date());
        DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int selectedYear,
                                  int selectedMonth, int selectedDay) {
                myCalendar.set(Calendar.YEAR, selectedYear);
                myCalendar.set(Calendar.MONTH, selectedMonth);
                myCalendar.set(Calendar.DAY_OF_MONTH, selectedDay);
                updateLabel();
            }
        };


        // Locale.setDefault changes the JVM-wide default locale, so it affects locale-dependent
        // formatting across the app from then on, not just this dialog.
        Locale.setDefault(Locale.FRANCE);
        DatePickerDialog dpDialog = new DatePickerDialog(getActivity(),
                R.style.datePickerDialog, datePickerListener, c.get(Calendar.YEAR),
                c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));
        dpDialog.show();

    }

    private void updateLabel() {
        String myFormat = "dd/MM/yyyy";
        // Locale.US keeps ASCII digits in the label, and because Calendar months are zero-based, a
        // selectedMonth of 2 is written as 03.
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, java.util.Locale.US);
        String selectedDate = sdf.format(myCalendar.getTime());

        if (isSetDateStart) {
            // When an end bound exists and the check returns true for the pair (new start, end),
            // the message is shown and both the stored start and its label stay as they were.
            if (selectedDateEnd != null && Utils.filterDateValidate(selectedDate, selectedDateEnd)) {
                AlertDialogUtils.showMessage(getActivity(), getString(R.string.filter_date_invalidate));
                return;
            }
            selectedDateStart = selectedDate;
            dateStart.setText(selectedDate);
        } else {
            // The same check runs with the stored start and the new end; on true, the end bound is
            // left unchanged.
            if (selectedDateStart != null && Utils.filterDateValidate(selectedDateStart, selectedDate)) {
                AlertDialogUtils.showMessage(getActivity(), getString(R.string.filter_date_invalidate));
                return;
            }
            selectedDateEnd = selectedDate;
            dateEnd.setText(selectedDate);
        }

    }


    private void reloadData() {
        if (Utils.checkNetworkAvailable(getActivity())) {
            // Only a network check stands in front of the request; when offline, the list and
            // filters are left untouched.
            swipeRefresh.setRefreshing(true);
            isRefreshData = true;
            billsAdapter.removeAll();
            // nextPage is reset to 0 here, but the request itself takes its page from
            // paginationView.
            nextPage = 0;
            isLoading = true;
            swipeRefresh.setRefreshing(true);
            if (nextPage == null) {
                nextPage = 0;
            }
            // The pagination control is reset to page 1 and then read back, so every reload
            // fetches the first page.
            paginationView.setCurrentpage(1);

            listBillsViewModel.loadListBills(getActivity(), paginationView.getCurrentpage(), selectedDateStart, selectedDateEnd, selectedStatus, keywordFilter.getText().toString(), billType, clientOrDlmId);

        } else {
            AlertDialogUtils.showErrorAlert(getActivity(), getString(R.string.no_internet_connection));
        }
    }
}
