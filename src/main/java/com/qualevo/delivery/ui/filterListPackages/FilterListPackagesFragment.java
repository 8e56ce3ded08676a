/*
 * Shows a paged, filterable list of packages in a RecyclerView, loading pages through
 * FilterListPackagesViewModel and reacting to the LiveData it exposes. The filter values (dates,
 * status, city, keyword and, for moderators, client and delivery person) are kept in fields and
 * sent with every load request. A full reload resets currentOffsets, total and nextPageUrl, then
 * asks for the first page. The scroll listener asks for later pages using nextPageUrl and the
 * running offset. The list observer adds each page's size to currentOffsets and clears isLoading,
 * which lets the next page load on scroll.
 */
package com.qualevo.delivery.ui.filterListPackages;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.qualevo.delivery.R;
import com.qualevo.delivery.adapters.AdapterFilterPackages;
import com.qualevo.delivery.callback.PaginationScrollListener;
import com.qualevo.delivery.databinding.FragmetFilterListPackagesBinding;
import com.qualevo.delivery.enums.PackageMethods;
import com.qualevo.delivery.models.TrackingState;
import com.qualevo.delivery.models.User;
import com.qualevo.delivery.ui.clients.filterClients.FilterClientsActivity;
import com.qualevo.delivery.ui.delivery.filterDelivery.FilterDelivriesActivity;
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

public class FilterListPackagesFragment extends Fragment {

    private FilterListPackagesViewModel filterListPackagesViewModel;

    private FragmetFilterListPackagesBinding binding;

    /**
     * Count of rows received since the last reset. It is sent as the offset of the next request
     * and compared with total in isLastPage.
     */
    int currentOffsets = 0;
    /**
     * Total row count posted by the view model. It is null until the first getTotalRows value
     * arrives and is set to 0 at the start of each reload.
     */
    private Integer total = null;
    /**
     * Next-page URL last posted by the view model. Scroll paging asks for more rows only while it
     * is non-null.
     */
    private String nextPageUrl = null;
    /**
     * Created in init and also handed to the adapter. The delete and package-missing observers
     * dismiss it.
     */
    private ProgressDialog loadingDialog;

    /**
     * Both dates hold dd/MM/yyyy strings set by updateLabel. A null date is sent as no date bound.
     */
    private String selectedDateStart = null;
    private String selectedDateEnd = null;
    /**
     * Comma-separated tracking state ids, or a single id when one state is picked in the spinner.
     */
    private String selectedStatus = null;



    LinearLayout emptyListContainer;

    EditText keywordFilter;
    TextView dateStart;
    TextView dateEnd;
    AutoCompleteTextView cities;

    /**
     * Receives the day picked in either date dialog before updateLabel formats it.
     */
    final Calendar myCalendar = Calendar.getInstance();
    private SwipeRefreshLayout swipeRefresh;
    private LinearLayoutManager mLayoutManager;
    /**
     * True while a page request is outstanding. It is set before each request and cleared by the
     * list or error observer, so the scroll listener does not send a second request for the same
     * page.
     */
    private boolean isLoading;
    /**
     * Set to true when a reload starts and back to false when a page arrives.
     */
    private boolean isRefreshData;
    private Context context;
    /**
     * Chooses which field updateLabel fills: the start date when true, the end date when false.
     */
    private boolean isSetDateStart = true;

    /**
     * A null id means no filter on that field. Both ids are set by the picker result launchers
     * below.
     */
    private String clientId = null;
    private String deliveryId = null;

    private LinearLayout clientContainer;
    private LinearLayout deliveryContainer;

    TextView delivrerView;
    TextView clientView;

    private LinearLayoutCompat filterPopupContainer;
    AdapterFilterPackages adapterpackages;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The context is taken from the container, and it is passed with every load request.
        context = container.getContext();
        filterListPackagesViewModel =
                new FilterListPackagesViewModel(getActivity());

        binding = FragmetFilterListPackagesBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        // init must run first because the observers and the first load in initViewModels use the
        // views and the adapter that init assigns.
        init();
        initViewModels();

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so its views are not held after the view is destroyed.
        binding = null;
    }

    private void initViewModels() {
        // Reports the outcome of a file download; any code other than CODE_OK shows a retry alert.
        filterListPackagesViewModel.getDownloadFileResult().observe(getViewLifecycleOwner(), code -> {
            if (code.equals(Constants.CODE_OK)) {
                AlertDialogUtils.showMessage(getActivity(), getString(R.string.file_downloaded));
            } else {
                AlertDialogUtils.showErrorAlert(getActivity(), getString(R.string.try_again));
            }
        });

        // After a delete response the loading dialog is closed and the list reloads from the first
        // page.
        filterListPackagesViewModel.getDeleteCodeResponse().observe(getViewLifecycleOwner(), response -> {
            loadingDialog.dismiss();
            refreshList();
            AlertDialogUtils.showMessage(getActivity(), getString(R.string.coli_deleted));
        });
        filterListPackagesViewModel.getDownloadErrorFileResult().observe(getViewLifecycleOwner(), code -> {
            if (Constants.CODE_TOKEN_EXPIRED.equals(code)) {
                // An expired token clears stored data and opens the login screen. CLEAR_TASK with
                // NEW_TASK empties the back stack, so back cannot return to this list.
                Dao.getInstance(getActivity()).removeAll();
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                        Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                if (getActivity() != null) {
                    getActivity().finish();
                }
            } else if (Constants.CODE_COLI_NOT_EXIST_ERROR.equals(code)) {
                loadingDialog.dismiss();
                AlertDialogUtils.showMessage(getActivity(), getString(R.string.package_inexist));
            }
            else {
                AlertDialogUtils.showErrorAlert(getActivity(), getString(R.string.try_again));
            }
        });

        filterListPackagesViewModel.getListGroupPackages().observe(getViewLifecycleOwner(), list -> {
            // A null list shows the empty state and adds nothing below.
            if (list == null || list.size() == 0) {
                emptyListContainer.setVisibility(View.VISIBLE);
            } else {
                emptyListContainer.setVisibility(View.GONE);
            }
            if (list != null) {
                // Offsets add up across pages. For example, pages of 20 and 15 rows give 35, and
                // with total 35 isLastPage then reports the last page.
                this.currentOffsets += list.size();
                adapterpackages.setData(list);
            }
            isLoading = false;
            isRefreshData = false;
            swipeRefresh.setRefreshing(false);
        });

        // These two observers only store values that the scroll listener reads later.
        filterListPackagesViewModel.getTotalRows().observe(getViewLifecycleOwner(), total -> this.total = total);
        filterListPackagesViewModel.getNextPageUrl().observe(getViewLifecycleOwner(), nextPageUrl -> this.nextPageUrl = nextPageUrl);
        filterListPackagesViewModel.getError().observe(getViewLifecycleOwner(), code -> {
            // The refresh spinner is stopped and isLoading is reset on any error, so scroll paging
            // can ask for the page again.
            swipeRefresh.setRefreshing(false);
            isLoading = false;
            if (Constants.CODE_TOKEN_EXPIRED.equals(code)) {
                Dao.getInstance(getActivity()).removeAll();
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                        Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                if (getActivity() != null) {
                    getActivity().finish();
                }
            } else if (Constants.CODE_INVALIDE_QR.equals(code)) {
                Toast.makeText(getActivity(), "error QR", Toast.LENGTH_LONG).show();
            } else {
                AlertDialogUtils.showErrorAlert(getActivity(), getString(R.string.try_again));
            }
        });
        // The first load is marked in progress before the network check, so the scroll listener
        // cannot start a parallel request.
        isLoading = true;
        if (Utils.checkNetworkAvailable(getActivity())) {
            swipeRefresh.setRefreshing(true);
            // The offset and the next URL are reset so the request asks for the first page with
            // the current filters.
            currentOffsets = 0;
            nextPageUrl = null;

            filterListPackagesViewModel.loadListPackagesGroup(
                    context,
                    Constants.LIMIT_LIST_PACKAGES_ROWS,
                    this.currentOffsets,
                    PackageMethods.GET_COLIS,
                    selectedDateStart,
                    selectedDateEnd,
                    selectedStatus,
                    cities.getText().toString(),
                    keywordFilter.getText().toString(),
                    clientId,
                    deliveryId,
                    nextPageUrl
            );
        } else {
            AlertDialogUtils.showErrorAlert(getActivity(), getString(R.string.no_internet_connection));
        }
    }

    private void init() {
        // The dialog is only configured here and is shown elsewhere.
        loadingDialog = new ProgressDialog(getActivity());
        loadingDialog.setMessage(getString(R.string.loading));
        loadingDialog.setInverseBackgroundForced(true);

        emptyListContainer = binding.emptyListContainer;

        swipeRefresh = binding.swipeRefresh;
        
        keywordFilter = binding.keywordFilter;
        dateStart = binding.dateStart ;
        dateEnd = binding.dateEnd;
        Spinner status = binding.status;
        cities = binding.cities;

        // Only moderators get the client and delivery filters. For other users clientView and
        // delivrerView stay null, and clientId and deliveryId stay null.
        if(Dao.getInstance(getActivity()).getUser().getType().equals("moderator")) {
            clientContainer = binding.clientContainer;
            deliveryContainer = binding.deliveryContainer;
            clientContainer.setVisibility(View.VISIBLE);
            deliveryContainer.setVisibility(View.VISIBLE);
            delivrerView =binding.delivrerView;
            delivrerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity() , FilterDelivriesActivity.class);
                    // The delivery picker is opened with is_for_filter_val set to true, and its
                    // result arrives in deliveryFilterLauncher.
                    intent.putExtra("is_for_filter_val" , true);
                    deliveryFilterLauncher.launch(intent);

                }
            });

            clientView =binding.clientView;
            clientView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity() , FilterClientsActivity.class);
                    intent.putExtra("is_for_filter_val" ,  true);
                    // The result of the client picker arrives in clientFilterLauncher.
                    clientFilterLauncher.launch(intent);
                }
            });
        }

        RelativeLayout filterBtn = binding.filterBtn;

        // Pull to refresh reloads from the first page with the current filters.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshList();
            }
        });

        filterPopupContainer = binding.filterPopupContainer;
        // A tap on the popup backdrop closes the filter popup without running a search.
        filterPopupContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.hideKeyboard(getActivity());
                filterPopupContainer.setVisibility(View.GONE);
            }
        });


        filterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterPopupContainer.setVisibility(View.VISIBLE);
            }
        });
        LinearLayout launchFilter = binding.launchFilter;
        TextView validateFilter = binding.validateFilter;


        // Index 0 is a placeholder label, so real states start at index 1. Both status loops below
        // rely on this.
        List<TrackingState> listTrackingStateValues = new ArrayList<>();
        listTrackingStateValues.add(new TrackingState("Choisissez une etat"));

        // Users whose type is none of client_employee, client or moderator get the full status
        // list. Those three types get getAllWithoutEnAttenteRamStatus.
        if(!Dao.getInstance(getActivity()).getUser().getType().equals("client_employee") && !Dao.getInstance(getActivity()).getUser().getType().equals("client")  && !Dao.getInstance(getActivity()).getUser().getType().equals("moderator") ) {
            listTrackingStateValues.addAll(filterListPackagesViewModel.getListTrackingStatus(getActivity()));
        } else{
            listTrackingStateValues.addAll(filterListPackagesViewModel.getAllWithoutEnAttenteRamStatus(getActivity()));
        }


        ArrayAdapter adapter =  new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, listTrackingStateValues);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        status.setAdapter(adapter);

        // The status starts as an empty string, so the loop can append to it.
        selectedStatus = "";

        // By default filter on all statuses (comma separated ids, skipping the placeholder entry)
        for (int j=1; j < listTrackingStateValues.size() ; j++) {
            // A comma goes before every id except the first real entry. For example, states at
            // indexes 1 to 3 with ids 4, 7 and 9 give "4,7,9".
            if(j != 1) {
                selectedStatus += ",";
            }
            selectedStatus +=listTrackingStateValues.get(j).getId();
        }


        // Rebuilds selectedStatus each time the spinner selection changes. The new value is used
        // by the next load and does not start one itself.
        status.setOnItemSelectedListener ( new AdapterView.OnItemSelectedListener () {

            @Override
            public void onItemSelected(AdapterView<?> arg0 , View arg1 , int arg2 , long arg3) {
                selectedStatus = "";
                // Picking the placeholder brings back the all-states string. Any other position
                // sends only that state's id.
                if(arg2 == 0) {
                    for (int j=1; j < listTrackingStateValues.size() ; j++) {
                        if(j != 1) {
                            selectedStatus += ",";
                        }
                        selectedStatus += String.valueOf(listTrackingStateValues.get(j).getId());
                    }
                } else{
                    selectedStatus = String.valueOf(listTrackingStateValues.get(status.getSelectedItemPosition() ).getId());
                }

            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }

        });


        // The stored city list is only a suggestion list. The filter sends whatever text is in the
        // field.
        ArrayAdapter adapter1 =  new ArrayAdapter(getActivity(), android.R.layout.simple_dropdown_item_1line, Dao.getInstance(getActivity()).getListCities());

        cities.setAdapter(adapter1);
        // Validate closes the popup, clears the adapter and resets paging, then loads the first
        // page with the current filters.
        validateFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.hideKeyboard(getActivity());
                filterPopupContainer.setVisibility(View.GONE);
                swipeRefresh.setRefreshing(true);
                isRefreshData = true;
                adapterpackages.removeAll();
                // With total and the offset both at 0, isLastPage is true until a new total is
                // posted, which stops scroll paging meanwhile.
                total = 0;
                isLoading = true;
                currentOffsets = 0;
                nextPageUrl = null;

                filterListPackagesViewModel.loadListPackagesGroup(
                        context,
                        Constants.LIMIT_LIST_PACKAGES_ROWS,
                        currentOffsets,
                        PackageMethods.GET_COLIS,
                        selectedDateStart,
                        selectedDateEnd,
                        selectedStatus,
                        cities.getText().toString(),
                        keywordFilter.getText().toString(),
                        clientId,
                        deliveryId,
                        nextPageUrl
                );

            }
        });


        // Does the same reload as validateFilter but leaves the popup visibility unchanged.
        launchFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.hideKeyboard(getActivity());
                swipeRefresh.setRefreshing(true);
                isRefreshData = true;
                adapterpackages.removeAll();
                total = 0;
                isLoading = true;
                currentOffsets = 0;
                nextPageUrl = null;

                filterListPackagesViewModel.loadListPackagesGroup(
                        context,
                        Constants.LIMIT_LIST_PACKAGES_ROWS,
                        currentOffsets,
                        PackageMethods.GET_COLIS,
                        selectedDateStart,
                        selectedDateEnd,
                        selectedStatus,
                        cities.getText().toString(),
                        keywordFilter.getText().toString(),
                        clientId,
                        deliveryId,
                        nextPageUrl
                );

            }
        });


        // Each date field records which bound it edits before opening the shared picker.
        dateEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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


        RecyclerView listPackages  = binding.listPackages;

        mLayoutManager = new LinearLayoutManager(getActivity());
        listPackages.setLayoutManager(this.mLayoutManager);

        adapterpackages = new AdapterFilterPackages(
                context,
                detailItemLauncher,
                filterListPackagesViewModel,
                loadingDialog
        );

        listPackages.setAdapter(adapterpackages);

        // Paging is driven by the layout manager's scroll position, through the hooks below.
        listPackages.addOnScrollListener(new PaginationScrollListener(mLayoutManager) {
            @Override
            protected void loadMoreItems() {
             // A page is requested only when no load is in flight and the last response gave a
             // next-page URL.
             if(!isLoading && nextPageUrl != null) {
                 swipeRefresh.setRefreshing(true);
                 isLoading = true;
                 filterListPackagesViewModel.loadListPackagesGroup(
                         context,
                         Constants.LIMIT_LIST_PACKAGES_ROWS,
                         currentOffsets,
                         PackageMethods.GET_COLIS,
                         selectedDateStart,
                         selectedDateEnd,
                         selectedStatus, cities.getText().toString(),
                         keywordFilter.getText().toString(),
                         clientId,
                         deliveryId,
                         nextPageUrl);
             }
            }

            @Override
            public boolean isLastPage() {
                // The list counts as complete once the rows received reach the reported total. For
                // example, total 35 and offset 35 gives true.
                return total <= currentOffsets;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });
        adapterpackages.notifyDataSetChanged();
    }

    private void showDatePicker() {
        // The picker opens on today's date. The listener copies the chosen day into myCalendar.
        Calendar dateOfBirth = new GregorianCalendar();
        dateOfBirth.setTime(new Date());
        // This changes the default locale of the whole process, not just this dialog.
        Locale.setDefault(Locale.FRANCE);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), R.style.datePickerDialog,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year,
                                          int monthOfYear, int dayOfMonth) {
                        myCalendar.set(Calendar.YEAR, year);
                        myCalendar.set(Calendar.MONTH, monthOfYear);
                        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        // updateLabel checks the picked date against the other bound before
                        // storing it.
                        updateLabel();
                    }
                },
                dateOfBirth.get(Calendar.YEAR),
                dateOfBirth.get(Calendar.MONTH),
                dateOfBirth.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.show();
    }

    private void updateLabel() {
        String myFormat = "dd/MM/yyyy";
        // Locale.US is fixed so that the digits in the dd/MM/yyyy string do not depend on the
        // default locale set in showDatePicker.
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        String date = sdf.format(myCalendar.getTime());
        if(isSetDateStart) {
            // When Utils.filterDateValidate returns true for the start/end pair, the pick is
            // rejected with a message and the earlier value and label stay unchanged.
            if (selectedDateEnd != null && Utils.filterDateValidate(date, selectedDateEnd)) {
                AlertDialogUtils.showMessage(getActivity(), getString(R.string.filter_date_invalidate));
                return;
            }
            this.selectedDateStart = date;
            dateStart.setText(date);
        } else {
            // The same check runs for the end date, with the already stored start as the first
            // argument.
            if (selectedDateStart != null && Utils.filterDateValidate(selectedDateStart, date)) {
                AlertDialogUtils.showMessage(getActivity(), getString(R.string.filter_date_invalidate));
                return;
            }
            this.selectedDateEnd = date;
            dateEnd.setText(date);
        }
    }

    /**
     * Clears the adapter, resets paging and requests the first page with the current filters.
     * Unlike the first load, it does no network check and does not start the refresh spinner.
     */
    private void refreshList() {
        isRefreshData = true;
        adapterpackages.removeAll();
        adapterpackages.notifyDataSetChanged();
        total = 0;
        isLoading = true;
        currentOffsets = 0;
        nextPageUrl = null;

        filterListPackagesViewModel.loadListPackagesGroup(
                context,
                Constants.LIMIT_LIST_PACKAGES_ROWS,
                currentOffsets,
                PackageMethods.GET_COLIS,
                selectedDateStart,
                selectedDateEnd,
                selectedStatus,
                cities.getText().toString(),
                keywordFilter.getText().toString(),
                clientId,
                deliveryId,
                nextPageUrl);

    }

    /**
     * Handed to the adapter to open package details. A RESULT_OK return reloads the list.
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
            }
    );

    private ActivityResultLauncher<Intent> clientFilterLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // The picked client comes back as a serializable User. Id -1 clears the
                        // client filter, but the label still shows that entry's store text.
                        User client = ((User) result.getData().getExtras().getSerializable("filter_client_return_val"));
                        clientId =  String.valueOf(client.getId());
                        clientView.setText(client.getStore());

                        if(client.getId() == -1) {
                            clientId = null;
                        }
                    }
                }
            }
    );


    private ActivityResultLauncher<Intent> deliveryFilterLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // The picked delivery person comes back the same way. Id -1 clears
                        // deliveryId, while the label shows that entry's full name.
                        User delivery = ((User) result.getData().getExtras().getSerializable("filterdelivery_return_val"));
                        deliveryId = String.valueOf(delivery.getId());
                        delivrerView.setText(delivery.getFullname());

                        if(delivery.getId() == -1) {
                            deliveryId = null;
                        }
                    }
                }
            }
    );
}
