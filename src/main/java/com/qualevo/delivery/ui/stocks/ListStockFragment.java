/*
 * Shows a paginated, filterable list of stocks with swipe-to-refresh. The filters (start and end
 * date, keyword, client) are kept in fields and sent with every fetch. reloadData resets to page
 * 1, while the pagination listener fetches whichever page it is moved to. Results come back
 * through ListStockViewModel's LiveData: the list fills the adapter and toggles the empty-state
 * view, the total row count sets how many pages are offered, and errors either force a fresh login
 * or show an alert. Client selection and stock editing report back through activity result
 * launchers.
 */
package com.qualevo.delivery.ui.stocks;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.qualevo.delivery.adapters.StocksAdapter;
import com.qualevo.delivery.databinding.FragmentListStocksBinding;
import com.qualevo.delivery.models.User;
import com.qualevo.delivery.ui.clients.filterClients.FilterClientsActivity;
import com.qualevo.delivery.ui.login.LoginActivity;
import com.qualevo.delivery.ui.stocks.editStocks.EditStocksActivity;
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

public class ListStockFragment extends Fragment {

    private ListStockViewModel listStockViewModel;

    private FragmentListStocksBinding binding;
    private ProgressDialog loadingDialog;
    StocksAdapter stocksAdapter;
    private LinearLayoutManager mLayoutManager;
    LinearLayout emptyListContainer;
    PaginationView paginationView;
    private SwipeRefreshLayout swipeRefresh;
    private LinearLayoutCompat filterPopupContainer;
    EditText keywordFilter;

    TextView dateStart;
    TextView dateEnd;
    TextView clientView;

    /**
     * Start and end dates are dd/MM/yyyy strings, null until picked, and are sent with every
     * fetch.
     */
    private String selectedDateStart = null;
    private String selectedDateEnd = null;
    private String selectedStatus = null;

    /**
     * The date picker writes into this shared calendar before updateLabel formats it.
     * isSetDateStart decides which bound the next pick fills.
     */
    final Calendar myCalendar = Calendar.getInstance();
    private boolean isSetDateStart = true;

    /**
     * Client filter id as a string; null means no client filter.
     */
    String clientId = null;

    /**
     * The launchers are registered as field initializers, so registration happens during
     * construction, before the fragment is created, as the Activity Result API requires.
     */
    private ActivityResultLauncher<Intent> detailItemLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        reloadData();
                    }
                }
            });

    /**
     * Only a RESULT_OK return updates the filter; a cancel keeps the previous client.
     */
    private ActivityResultLauncher<Intent> clientFilterLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // Expects the chosen User under "filter_client_return_val". The store name
                        // is shown in every case, but an id of -1 clears the filter: id 42 gives
                        // clientId "42", while id -1 is first turned into "-1" and then reset to
                        // null.
                        Bundle bundle = result.getData().getExtras();
                        User selectedClient = (User) bundle.getSerializable("filter_client_return_val");
                        clientId = String.valueOf(selectedClient.getId());
                        clientView.setText(selectedClient.getStore());
                        if(selectedClient.getId() == -1) clientId = null;
                    }
                }
            });


    private ActivityResultLauncher<Intent> editStockLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // A successful add or edit refetches the list from page 1.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        reloadData();
                    }
                }
            });

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Each onCreateView builds a new ListStockViewModel, and with it a new StockRepository,
        // directly rather than through a ViewModelProvider.
        listStockViewModel = new ListStockViewModel(getActivity());
        binding = FragmentListStocksBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        // init must run before initViewModels, because the observers and the final reloadData use
        // the adapter, swipe layout, pagination view, keyword field and loading dialog that init
        // sets up.
        init();
        initViewModels();


        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    private void initViewModels(){
        // Any result code, whatever its value, dismisses the loading dialog, refetches from page 1
        // and shows the product-added message.
        listStockViewModel.getCodeResult().observe(getViewLifecycleOwner(), code ->{
            loadingDialog.dismiss();
            reloadData();
            AlertDialogUtils.showMessage(getActivity(), getString(R.string.product_added));
        });
        listStockViewModel.getListStocks().observe(getViewLifecycleOwner(), data -> {
            // Null or empty data shows the empty-state view. The adapter still receives the value,
            // null included.
            if(data == null || data.size() == 0) emptyListContainer.setVisibility(View.VISIBLE);
            else emptyListContainer.setVisibility(View.GONE);
            stocksAdapter.setData(data);
            swipeRefresh.setRefreshing(false);
        });

        // Page count is rounded up: with 25 rows and a limit of 10, (25 + 9) / 10 = 3 pages, and 0
        // rows gives 0 pages.
        listStockViewModel.getTotalRows().observe(getViewLifecycleOwner(), total -> {
            // The total row count, divided into pages of LIMIT_LIST_STOCKS_ROW, caps how many pages
            // the pagination view offers.
            paginationView.setMaxShownPage((total + Constants.LIMIT_LIST_STOCKS_ROW - 1) / Constants.LIMIT_LIST_STOCKS_ROW);
        });

        // Every error first stops the refresh spinner and dismisses the loading dialog. An expired
        // token wipes the stored data and starts login as a new task with the old task cleared, so
        // Back cannot return here.
        listStockViewModel.getError().observe(getViewLifecycleOwner(), error -> {
            swipeRefresh.setRefreshing(false);
            loadingDialog.dismiss();
            if (Constants.CODE_TOKEN_EXPIRED.equals(error)){
                Dao.getInstance(getActivity()).removeAll();
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                if(getActivity() != null) getActivity().finish();
            }else if(Constants.CODE_BON_CONTAIN_COLI_ERROR.equals(error)){
                AlertDialogUtils.showErrorAlert(getActivity(), getString(R.string.delete_bon_ramassage_contain_coli));
            }
            else {
                AlertDialogUtils.showErrorAlert(getActivity(), getString(R.string.try_again));
            }
        });

        // The first load starts only after all observers are attached.
        reloadData();

    }

    private void init(){

        clientView = binding.clientView;
        // Opens client selection in filter mode; the choice arrives in clientFilterLauncher.
        clientView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FilterClientsActivity.class);
                intent.putExtra("is_for_filter_val",true);
                clientFilterLauncher.launch(intent);
            }
        });

        loadingDialog = new ProgressDialog(getActivity());
        loadingDialog.setMessage(getString(R.string.loading));
        loadingDialog.setInverseBackgroundForced(true);

        initFilterView();

        // Only a moderator gets the list title shown and a working add button. This reads the
        // stored user's type, so a user must already be saved when this screen opens.
        if(Dao.getInstance(getActivity()).getUser().getType().equals("moderator")){
            MaterialButton addStocke = binding.addStocke;
            binding.listTitle.setVisibility(View.VISIBLE);

            addStocke.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), EditStocksActivity.class);
                    editStockLauncher.launch(intent);

                }
            });
        }

        emptyListContainer = binding.emptyListContainer;
        swipeRefresh = binding.swipeRefresh;
        swipeRefresh.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        reloadData();
                    }
                }
        );

        RecyclerView recyclerView = binding.listPackages;
        mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        stocksAdapter = new StocksAdapter(getActivity(),listStockViewModel,editStockLauncher);
        recyclerView.setAdapter(stocksAdapter);
        stocksAdapter.notifyDataSetChanged();

        paginationView = binding.paginationView;
        // Changing page clears the adapter and fetches that page with the current filters. Unlike
        // reloadData, it does not reset to page 1.
        paginationView.setPaginationListener(new PaginationView.PaginationListener() {
            @Override
            public void onPageChanged(String pageNumber) {
                // Offline, only an alert is shown and the list keeps its rows.
                if(Utils.checkNetworkAvailable(getActivity())) {
                    swipeRefresh.setRefreshing(true);
                    stocksAdapter.removeAll();
                    listStockViewModel.loadStocks(getActivity(), Constants.LIMIT_LIST_PRODUCT_ROW, paginationView.getCurrentpage(), selectedDateStart, selectedDateEnd, keywordFilter.getText().toString(), clientId);
                }
                else
                    AlertDialogUtils.showErrorAlert(getActivity(), getString(R.string.no_internet_connection));
            }
        });

    }

    private void initFilterView() {
        keywordFilter = binding.keywordFilter;
        dateStart = binding.dateStart;
        dateEnd = binding.dateEnd;
        LinearLayout launchFilter = binding.launchFilter;
        TextView validateFilter = binding.validateFilter;
        RelativeLayout filterBtn = binding.filterBtn;

        filterPopupContainer = binding.filterPopupContainer;

        // Tapping the popup container itself hides it and applies the filters, just like the
        // validate button.
        filterPopupContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterPopupContainer.setVisibility(View.GONE);
                reloadData();

            }
        });


        filterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterPopupContainer.setVisibility(View.VISIBLE);

            }
        });


        // Each listener sets isSetDateStart before opening the picker so that updateLabel knows
        // which bound to fill.
        dateStart = binding.dateStart;
        dateEnd = binding.dateEnd;
        dateEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSetDateStart = false;
                showDatePicker();
            }
        });
        dateStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        launchFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reloadData();
            }
        });
    }

    /**
     * The picker always opens on today's date, not on a previously chosen one.
     */
    private void showDatePicker(){
        GregorianCalendar
                calendar = new GregorianCalendar();
        calendar.setTime(new Date());
        // This sets the process-wide default locale to French before the dialog is built, and the
        // change stays in effect for later default-locale formatting.
        Locale.setDefault(Locale.FRANCE);
        DatePickerDialog datePickerDialog =  new DatePickerDialog(getActivity(),  R.style.datePickerDialog,new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, month);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }

        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /**
     * Formats the picked date as dd/MM/yyyy and stores it as the start or end bound. If
     * Utils.filterDateValidate returns true for the resulting (start, end) pair, the pick is
     * refused with a message and the earlier bound and label stay unchanged. For example, with a
     * start already set, picking an end runs the check on (start, new end) before anything
     * changes.
     */
    private void updateLabel() {
        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        String date = sdf.format(myCalendar.getTime());
        if(isSetDateStart){
            if(selectedDateEnd != null && Utils.filterDateValidate(date, selectedDateEnd)){
                AlertDialogUtils.showMessage(getActivity(), getString(R.string.filter_date_invalidate));
                return;
            }
            selectedDateStart = date;
            dateStart.setText(date);
        }
        else{
            if(selectedDateStart != null && Utils.filterDateValidate(selectedDateStart, date)){
                AlertDialogUtils.showMessage(getActivity(), getString(R.string.filter_date_invalidate));
                return;
            }
            selectedDateEnd = date;
            dateEnd.setText(date);
        }
    }

    /**
     * Refresh, filter apply and successful edits all go through here: it clears the rows, returns
     * to page 1 and fetches with all current filters, sending an empty keyword as an empty string.
     * Offline, only an alert is shown and the list is left as it was.
     */
    private void reloadData(){
        if(Utils.checkNetworkAvailable(getActivity())) {
            swipeRefresh.setRefreshing(true);
            stocksAdapter.removeAll();
            paginationView.setCurrentpage(1);
            listStockViewModel.loadStocks(getActivity(), Constants.LIMIT_LIST_STOCKS_ROW, paginationView.getCurrentpage(), selectedDateStart, selectedDateEnd, keywordFilter.getText().toString(), clientId);
        }else AlertDialogUtils.showErrorAlert(getActivity(), getString(R.string.no_internet_connection));
    }
}
