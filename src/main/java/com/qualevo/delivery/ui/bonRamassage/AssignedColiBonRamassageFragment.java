/*
 * Lists the parcels already attached to one pickup voucher, which is read from the host activity's
 * intent, with pull-to-refresh, scroll pagination, and keyword, city and date filters.
 * onCreateView creates the view model, reads the voucher, builds the views and adapter in init,
 * then registers observers and starts the first load in initViewModels. refreshList resets paging
 * state and requests the first page, and loadMoreItems requests later pages from currentOffsets.
 * Both kinds of result arrive through the list observer, which advances the offset and clears the
 * loading flags. The total observer bounds pagination, the delete-result observer refreshes every
 * tab, and the error observer resets loading state and sends an expired session back to login.
 */
package com.qualevo.delivery.ui.bonRamassage;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.qualevo.delivery.R;
import com.qualevo.delivery.adapters.AssignedBonRamassageColiAdapter;
import com.qualevo.delivery.callback.PaginationScrollListener;
import com.qualevo.delivery.databinding.FragmentAssignedPackagesBinding;
import com.qualevo.delivery.models.BonRamassage;
import com.qualevo.delivery.models.City;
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

public class AssignedColiBonRamassageFragment extends Fragment {
    /**
     * Counts the rows received since the last refresh. It is the offset for the next page request
     * and is compared with total to detect the last page.
     */
    int currentOffsets = 0;
    LinearLayout emptyListContainer;
    EditText keywordFilter;
    TextView dateStart, dateEnd;
    AutoCompleteTextView cities;
    AssignedBonRamassageColiAdapter adapterpackages;

    /**
     * Server row count, set to 0 by refreshList and then replaced by the value the total observer
     * receives.
     */
    private Integer total = null;

    private FragmentAssignedPackagesBinding binding;
    private boolean isLoading;
    private boolean isRefreshData;
    /**
     * Filter bounds are stored as dd/MM/yyyy strings, with null meaning no bound. selectedStatus
     * is never assigned here, and refreshList always sends a null status.
     */
    private String selectedDateStart = null;
    private String selectedDateEnd = null;
    private String selectedStatus = null;
    private String selectedCity = null;
    private LinearLayoutCompat filterPopupContainer;
    private AssignedColiBonRamassageViewModel assignedColiBonRamassageViewModel;
    private ProgressDialog loadingDialog;
    private String filterKeyword = null;
    private SwipeRefreshLayout swipeRefresh;
    private LinearLayoutManager mLayoutManager;
    /**
     * The voucher's code forms the endpoint for every page request, so the host intent must carry
     * it under "bon_ramassage_key".
     */
    private BonRamassage bonRamassage;
    /**
     * Holds the last picked date. Only year, month and day are set on it; the time of day stays
     * from when the fragment was created, and the label never shows it.
     */
    final Calendar myCalendar = Calendar.getInstance();
    /**
     * Tells updateLabel which bound the next picked date fills. The start and end field clicks set
     * it just before the picker opens.
     */
    private boolean isSetDateStart = true;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The view model is created before init because the adapter built there receives it.
        assignedColiBonRamassageViewModel = new AssignedColiBonRamassageViewModel(getActivity());

        binding = FragmentAssignedPackagesBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        // Read before init because the adapter and every request need the voucher.
        bonRamassage = (BonRamassage) getActivity().getIntent().getSerializableExtra("bon_ramassage_key");
        init();
        // Observers are registered after init because they use the adapter, swipe layout and empty
        // view. This call also starts the first load.
        initViewModels();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    //Initializing ViewModels
    private void initViewModels() {
        assignedColiBonRamassageViewModel.getDeleteAssignedResult().observe(getViewLifecycleOwner(), delivery -> {
            AlertDialogUtils.showMessage(getActivity(), getString(R.string.packages_unaffected));
            // The host activity must be a TabBarBonRamassageActivity. The cast lets this fragment
            // ask it to reload all its lists after a parcel is removed from the voucher.
            TabBarBonRamassageActivity activity = (TabBarBonRamassageActivity) getActivity();
            activity.refreshAllList(); // refresh no assigned packages
            // loadingDialog is shared with the adapter. It is dismissed here when a delete result
            // arrives, and in errorObserver on failure.
            loadingDialog.dismiss();
        });

        assignedColiBonRamassageViewModel.getListGroupPackages().observe(getViewLifecycleOwner(), packages -> {
            // Null packages show the empty view and add no rows.
            if(packages == null || packages.size()==0) emptyListContainer.setVisibility(View.VISIBLE);
            else emptyListContainer.setVisibility(View.GONE);
            if (packages != null) {
                // The offset grows by the size of each page. For example, a first page of 20 rows
                // moves it to 20, so the next scroll request starts at row 20.
                currentOffsets += packages.size();
                adapterpackages.setData(packages);
            }
            isLoading = false;
            isRefreshData = false;
            swipeRefresh.setRefreshing(false);
        });
        // The received total replaces the 0 set by refreshList. Until it arrives, isLastPage sees
        // 0 <= currentOffsets and reports the last page, so scrolling requests nothing.
        assignedColiBonRamassageViewModel.getTotalRows().observe(getViewLifecycleOwner(), total -> this.total = total);
        assignedColiBonRamassageViewModel.getError().observe(getViewLifecycleOwner(), errorObserver);

        // Set before the first request so that a scroll during the initial load does not start a
        // second request.
        isLoading = true; //start loading from API
        refreshList();
    }

    //Initializing components
    private void init() {
        //progress dialog for assigned packages
        loadingDialog = new ProgressDialog(getActivity());
        loadingDialog.setMessage(getString(R.string.loading));
        loadingDialog.setInverseBackgroundForced(true);

        emptyListContainer = binding.emptyListContainer;
        //swipe refreshing assigned packages
        swipeRefresh = binding.swipeRefresh;
        // Pull-to-refresh reloads from offset 0 with the current filters.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshList();
            }
        });
        //filter items
        keywordFilter = binding.keywordFilter;
        dateStart = binding.dateStart;
        dateEnd = binding.dateEnd;
        cities = binding.cities;
        RelativeLayout filterBtn = binding.filterBtn;
        filterPopupContainer = binding.filterPopupContainer;
        //show hide filter popup form
        filterPopupContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterPopupContainer.setVisibility(View.GONE);
            }
        });
        filterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterPopupContainer.setVisibility(View.VISIBLE);
            }
        });

        //init autocomplete city from dao
        LinearLayout launchFilter = binding.launchFilter;
        TextView validateFilter = binding.validateFilter;
        // City suggestions come from the locally stored city list, which is read once when the
        // view is built.
        ArrayAdapter<City> arrayAdapter = new ArrayAdapter<City>(getActivity(), android.R.layout.simple_dropdown_item_1line, Dao.getInstance(getActivity()).getListCities());
        cities.setAdapter(arrayAdapter);
        cities.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {
                City city = (City) parent.getAdapter().getItem(position);
                // selectedCity changes only when a suggestion is picked. Text typed but never
                // picked is not sent as a filter.
                selectedCity = city.getCity();
            }
        });

        validateFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterPopupContainer.setVisibility(View.GONE);
                // An empty keyword becomes null, so no keyword filter is sent. Validate also hides
                // the popup, while launchFilter below reloads and leaves the popup as it is.
                filterKeyword = keywordFilter.getText().toString().isEmpty() ? null : keywordFilter.getText().toString();
                refreshList();
            }
        });

        launchFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterKeyword = keywordFilter.getText().toString().length() == 0 ? null : keywordFilter.getText().toString();
                refreshList();
            }
        });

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

        //configure of listview adapter
        RecyclerView listViewPackages = binding.listPackages;
        mLayoutManager = new LinearLayoutManager(getActivity());
        listViewPackages.setLayoutManager(mLayoutManager);
        adapterpackages = new AssignedBonRamassageColiAdapter(getActivity(), assignedColiBonRamassageViewModel, loadingDialog, bonRamassage);
        listViewPackages.setAdapter(adapterpackages);
        //set scrolling listener for pagination
        listViewPackages.addOnScrollListener(new PaginationScrollListener(mLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // The flag blocks duplicate requests while one page is still loading; the list
                // observer clears it, or the error observer if the request fails.
                if (!isLoading) {
                    isLoading = true;
                    //load the next page from the web
                    if (Utils.checkNetworkAvailable(getActivity())) {
                        swipeRefresh.setRefreshing(true);

                        // Pages loaded while scrolling use the same request as the first page, so
                        // they reach this adapter through the list observed here.
                        assignedColiBonRamassageViewModel.loadColiOfBonRamassage(getActivity(), String.valueOf(bonRamassage.getCode()), Constants.LIMIT_LIST_PACKAGES_ROWS, currentOffsets, selectedDateStart, selectedDateEnd, selectedCity, filterKeyword);
                    } else {
                        isLoading = false;
                        AlertDialogUtils.showErrorAlert(getActivity(), getString(R.string.no_internet_connection));
                    }
                }
            }

            @Override
            public boolean isLastPage() {
                // Compares the server total with the rows received. For example, a total of 45
                // after pages of 20, 20 and 5 gives 45 <= 45, so no further page is requested.
                return total <= currentOffsets;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });
        adapterpackages.notifyDataSetChanged();
    }
    // Filter
    private void showDatePicker(){
        Calendar currentDate = new GregorianCalendar();
        currentDate.setTime(new Date());
        Locale.setDefault(Locale.FRANCE);
        // The picker opens on today's date each time, not on the bound chosen before.
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), R.style.datePickerDialog, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear from the picker is zero-based, the same scale Calendar.MONTH uses,
                // so it is stored unchanged.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DATE, dayOfMonth);
                updateLabel();
            }

        }, currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH), currentDate.get(Calendar.DATE));

        dialog.show();
    }
    //Filter
    private void updateLabel() {
        String myFormat = "dd/MM/yyyy";
        // Locale.US fixes the label's digits and format, whatever the default locale set in
        // showDatePicker.
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        String selectedDate = sdf.format(myCalendar.getTime());
        if (isSetDateStart) {
            // A new start date is kept only when no end is set or Utils.filterDateValidate(start,
            // end) returns false. Otherwise the message is shown and the old start and label stay.
            // A kept date triggers no reload until a filter button is pressed.
            if(selectedDateEnd == null ||  !Utils.filterDateValidate(selectedDate,selectedDateEnd)) {
                selectedDateStart = selectedDate;
                dateStart.setText(selectedDate);
            }else AlertDialogUtils.showMessage(getActivity(), getString(R.string.filter_date_invalidate));
        } else {
            // The end bound follows the same rule, with the picked date passed as the second
            // argument.
            if(selectedDateStart == null ||  !Utils.filterDateValidate(selectedDateStart,selectedDate)) {
                selectedDateEnd = selectedDate;
                dateEnd.setText(selectedDate);
            }else AlertDialogUtils.showMessage(getActivity(), getString(R.string.filter_date_invalidate));

        }
    }
    //binding observable with message
    final Observer<String> errorObserver = new Observer<String>() {
        @Override
        public void onChanged(@Nullable final String errorStr) {
            // Every error stops the refresh spinner, clears the loading flag and closes the
            // dialog, so the user can retry by pulling or scrolling.
            swipeRefresh.setRefreshing(false);
            isLoading = false;
            loadingDialog.dismiss();
            // When the token has expired, the local account data is removed and login opens with
            // the task cleared.
            if (Constants.CODE_TOKEN_EXPIRED.equals(errorStr)) {
                //delete account data
                Dao.getInstance(getActivity()).removeAll();
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                // NEW_TASK together with CLEAR_TASK removes this screen from the back stack, so
                // Back cannot return to it after logout.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            } else if (Constants.CODE_INVALIDE_QR.equals(errorStr)) {
                Toast.makeText(getActivity(), "error QR", Toast.LENGTH_LONG).show();
            } else
                AlertDialogUtils.showErrorAlert(getActivity(), errorStr);
        }
    };
    /**
     * Clears the adapter and resets total, offset and loading state, then requests the first page.
     * Without network it only shows an alert, and the list keeps its current rows.
     */
    public void refreshList() {
        if (Utils.checkNetworkAvailable(getActivity())) {
            swipeRefresh.setRefreshing(true);
            isRefreshData = true;
            adapterpackages.removeAll();
            adapterpackages.notifyDataSetChanged();
            total = 0;
            isLoading = true;
            currentOffsets = 0;
            // The city filter is dropped once the text field has been emptied, because otherwise
            // selectedCity is only updated by picking a suggestion.
            if (cities.getText().toString().isEmpty()) {
                selectedCity = null;
            }
            assignedColiBonRamassageViewModel.addedColis(getActivity(), Constants.LIMIT_LIST_PACKAGES_ROWS, currentOffsets, selectedDateStart, selectedDateEnd, null, selectedCity, filterKeyword, bonRamassage);
        } else
            AlertDialogUtils.showErrorAlert(getActivity(), getString(R.string.no_internet_connection));
    }

    /**
     * Registered in a field initializer, so registration happens while the fragment is being
     * constructed, before it is created, as the Activity Result API requires. A RESULT_OK return
     * reloads the list.
     */
    private ActivityResultLauncher<Intent> detailItemLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == Activity.RESULT_OK) {
                //refresh list
                refreshList();
            }
        }
    });


}
