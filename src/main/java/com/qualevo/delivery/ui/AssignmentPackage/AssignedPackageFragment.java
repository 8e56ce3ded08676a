/*
 * Shows a paged, filterable list of the packages assigned to the sub-delivery carried in the host
 * activity's intent. onCreateView builds the view model, init wires the views, filters, adapter
 * and scroll pager, and initViewModels attaches the LiveData observers before requesting the first
 * page. refreshList resets the offset, total and adapter and asks for page one. The scroll
 * listener asks for later pages at currentOffsets with the same filter fields. The page observer
 * advances currentOffsets and hands rows to the adapter, and isLoading, shared by every path,
 * keeps only one request in flight at a time.
 */
package com.qualevo.delivery.ui.AssignmentPackage;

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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.qualevo.delivery.R;
import com.qualevo.delivery.adapters.AssignedSubDelievryPackageAdapter;
import com.qualevo.delivery.callback.PaginationScrollListener;
import com.qualevo.delivery.databinding.FragmentAssignedPackagesBinding;
import com.qualevo.delivery.models.City;
import com.qualevo.delivery.models.SubDelivery;
import com.qualevo.delivery.models.TrackingState;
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
import java.util.Locale;

public class AssignedPackageFragment extends Fragment {

    private FragmentAssignedPackagesBinding binding;
    private LinearLayoutManager mLayoutManager;
    private AssignmentListPackageViewModel assignmentListPackageViewModel;
    private SwipeRefreshLayout swipeRefresh;
    EditText keywordFilter ;
    AutoCompleteTextView cities;
    TextView dateStart, dateEnd;
    /**
     * Offset sent with the next page request; refreshList sets it to 0 and each delivered page
     * adds its row count.
     */
    int currentOffsets = 0;
    /**
     * Total row count reported by the repository, compared with currentOffsets in isLastPage;
     * refreshList sets it to 0 until the total LiveData delivers the real count.
     */
    private Integer total = null;
    /**
     * Date bounds in dd/MM/yyyy as written by updateLabel; null means that side of the range is
     * not filtered.
     */
    private String selectedDateStart = null;
    private String selectedDateEnd = null;
    /**
     * Comma-separated tracking-state ids sent as the status filter; init fills it with every
     * listed id before any selection is made.
     */
    private String selectedStatus = null;
    /**
     * Set only when a city suggestion is picked; the filter buttons reset it to null when the city
     * field is empty.
     */
    private String selectedCity = null;
    private String filterKeyword = null;
    /**
     * True while a page request is in flight; the pagination listener reads it through isLoading()
     * and skips loadMoreItems while it is set.
     */
    private  boolean isLoading ;
    /**
     * Set by refreshList and cleared when a page arrives.
     */
    private  boolean isRefreshData ;
    private LinearLayoutCompat filterPopupContainer;
    LinearLayout  emptyListContainer;
    /**
     * Holds the last date picked in either dialog; updateLabel formats it and assigns it to the
     * start or end bound.
     */
    final Calendar myCalendar = Calendar.getInstance();
    /**
     * Chooses which bound the next picked date fills; the two date field click handlers set it
     * before opening the picker.
     */
    private boolean isSetDateStart = true;
    /**
     * Read from the host activity's intent in onCreateView; its id goes with every page request,
     * so the activity must supply it.
     */
    private SubDelivery subDelivery;
    /**
     * Created in init, handed to the adapter, and dismissed by the delete-result and error
     * observers.
     */
    private ProgressDialog loadingDialog;
    AssignedSubDelievryPackageAdapter adapterpackages;

    /**
     * Registered in a field initializer so registration happens while the fragment is constructed,
     * which the Activity Result API requires before the fragment starts; a RESULT_OK return
     * reloads the list from the first page.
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
            });
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // Built with new rather than through a ViewModelProvider, so each onCreateView gets a
        // fresh instance and repository; init needs it for the status list and the adapter.
        assignmentListPackageViewModel = new AssignmentListPackageViewModel(getActivity());
        binding = FragmentAssignedPackagesBinding.inflate(inflater, container, false);
        subDelivery = (SubDelivery) getActivity().getIntent().getSerializableExtra("sub_delivery_key");

        ConstraintLayout root = binding.getRoot();
        // init must run first because the observers and the first refreshList use the swipe
        // layout, adapter, empty view and dialog it creates.
        init();
        initViewModels();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the destroyed view hierarchy is not kept alive by the fragment.
        binding = null;
    }
    private void  initViewModels() {
        // After a delete the host must be an AssigneSubDelvPackageTabActivity, since the cast is
        // unchecked; it reloads every tab before the dialog is dismissed.
        assignmentListPackageViewModel.getDeleteAssignedResult().observe(getViewLifecycleOwner(), res -> {
            AlertDialogUtils.showMessage(
                    getActivity(),
                    getString(R.string.packages_unaffected)
            );
            AssigneSubDelvPackageTabActivity activity = (AssigneSubDelvPackageTabActivity) getActivity();
            activity.refreshAllList();
            loadingDialog.dismiss();
        });

        // The empty placeholder follows the latest delivered page only, so a page with rows hides
        // it and an empty page shows it.
        assignmentListPackageViewModel.getListGroupPackages().observe(getViewLifecycleOwner(), list -> {
            if ((list != null &&  list.size() != 0) ) {
                emptyListContainer.setVisibility(View.GONE);
            } else {
                emptyListContainer.setVisibility(View.VISIBLE);
            }
            // For example, after a refresh at offset 0 a page of 20 rows moves currentOffsets to
            // 20, and the next scroll request starts there.
            currentOffsets += list.size();
            adapterpackages.setData(list);

            // Clearing the flags here reopens pagination. A failed request reaches only the error
            // observer, which stops the spinner and clears isLoading too.
            isLoading = false;
            isRefreshData = false;
            swipeRefresh.setRefreshing(false);
        });

        // Keeps the count for isLastPage; until it arrives after a refresh, total stays 0 and the
        // list counts as its last page.
        assignmentListPackageViewModel.getTotalRows().observe(getViewLifecycleOwner(), total  -> {
            this.total = total;
        });
        assignmentListPackageViewModel.getError().observe(getViewLifecycleOwner(), code -> {
            swipeRefresh.setRefreshing(false);
            isLoading = false;
            loadingDialog.dismiss();
            // An expired token wipes the local Dao store, opens login in a new cleared task so
            // back cannot return here, then finishes the host activity.
            if (Constants.CODE_TOKEN_EXPIRED.equals(code)){
                Dao.getInstance(getActivity()).removeAll();
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                if (getActivity() != null){
                    getActivity().finish();
                }
            }  else if (Constants.CODE_INVALIDE_QR.equals(code)){
                Toast.makeText(getActivity(), "error QR", Toast.LENGTH_LONG).show();
            }else {
                AlertDialogUtils.showErrorAlert(
                        getActivity(),
                        getString(R.string.try_again)
                );
            }

        });
        // The flag is raised before the first request so the scroll listener cannot start a
        // parallel page during the initial load.
        isLoading  =true;
        refreshList();
    }


    private void init(){
        loadingDialog = new ProgressDialog(getActivity());
        loadingDialog.setMessage(getString(R.string.loading));
        loadingDialog.setInverseBackgroundForced(true);
        emptyListContainer = binding.emptyListContainer;
        swipeRefresh = binding.swipeRefresh;
        // Pull-to-refresh restarts from offset 0 with the current filter values.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshList();
            }
        });
        Spinner status = binding.status;
        keywordFilter = binding.keywordFilter;
        dateStart = binding.dateStart;
        dateEnd = binding.dateEnd;
        cities = binding.cities;
        final RelativeLayout filterBtn = binding.filterBtn;
        filterPopupContainer =  binding.filterPopupContainer;

        // Tapping the popup container hides it; filterBtn shows it again.
        filterPopupContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterPopupContainer.setVisibility(View.GONE);
            }
        });
        filterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterPopupContainer.setVisibility(View.VISIBLE);
            }
        });
        LinearLayout  launchFilter = binding.launchFilter;
        TextView validateFilter = binding.validateFilter;
        final ArrayList<TrackingState> listTrackingStateValues =  new ArrayList<>();
        // Position 0 is a prompt row, not a state; the real states follow, already narrowed to the
        // user's phase by the view model.
        listTrackingStateValues.add(new TrackingState("Choisissez une etat"));
        listTrackingStateValues.addAll(
                assignmentListPackageViewModel.getListTrackingStatus(getActivity()));
        final ArrayAdapter<TrackingState> trackingSsttausAdapter = new ArrayAdapter<>(
                getActivity(),
                android.R.layout.simple_spinner_dropdown_item,
                listTrackingStateValues );
        trackingSsttausAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        status.setAdapter(trackingSsttausAdapter);

        // Default status filter joins every real state id, skipping the prompt row; with ids 3, 5
        // and 9 it becomes "3,5,9", and with no states it stays empty.
        selectedStatus="";
        for (int i=1  ; i< listTrackingStateValues.size(); i++){
            if(i!=1) selectedStatus += ",";
            selectedStatus += listTrackingStateValues.get(i).getId();
        }
        // Changing the selection only rewrites selectedStatus; the list reloads when a filter
        // button is pressed.
        status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedStatus="";
                // Choosing the prompt row restores the all-states list instead of sending the
                // prompt's id.
                if (i == 0){
                    for (int j=1  ; j< listTrackingStateValues.size(); j++){
                        if(j!=1) selectedStatus += ",";
                        selectedStatus += listTrackingStateValues.get(j).getId();
                    }
                } else {
                    // Uses the spinner's current position, which matches i inside this callback.
                    selectedStatus = String.valueOf(listTrackingStateValues.get(status.getSelectedItemPosition()).getId());
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        ArrayAdapter<City> cityArrayAdapter = new ArrayAdapter<City>(getActivity(),
                android.R.layout.simple_dropdown_item_1line,
                Dao.getInstance(getActivity()).getListCities());
        cities.setAdapter(cityArrayAdapter);
        cities.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                City city = (City)parent.getAdapter().getItem(position);
                // Typing a city without picking a suggestion leaves selectedCity unchanged, so
                // only picked suggestions reach the request.
                selectedCity = city.getCity();
            }
        });

        // Applies the filters: hides the popup, turns empty city and keyword fields into null so
        // they are not filtered, then reloads from the first page.
        validateFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterPopupContainer.setVisibility(View.GONE);
                if (cities.getText().toString().isEmpty()) selectedCity = null;
                if (keywordFilter.getText().toString().isEmpty()) filterKeyword = null;
                else filterKeyword = keywordFilter.getText().toString();
                refreshList();
            }
        });
        // Same filter sync and reload as validateFilter, but the popup stays in its current state.
        launchFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cities.getText().toString().isEmpty()) selectedCity = null;
                if (keywordFilter.getText().toString().length() == 0) filterKeyword = null;
                else filterKeyword = keywordFilter.getText().toString();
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

        RecyclerView listPackages = binding.listPackages;
        mLayoutManager = new LinearLayoutManager(getActivity());
        listPackages.setLayoutManager(mLayoutManager);

        adapterpackages = new AssignedSubDelievryPackageAdapter(
                getActivity(),
                assignmentListPackageViewModel,
                loadingDialog);
        listPackages.setAdapter(adapterpackages);

        // Pages on scroll using currentOffsets as the next offset and the same filter fields as
        // refreshList, so later pages match the first.
        listPackages.addOnScrollListener(new PaginationScrollListener(mLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // The isLoading guard stops overlapping page requests while the scroll listener
                // fires repeatedly. The flag is cleared again when the network is down, so a later
                // scroll can retry.
                if (!isLoading  ) {
                    isLoading = true;
                    if (Utils.checkNetworkAvailable(getActivity())) {
                        swipeRefresh.setRefreshing(true);
                        assignmentListPackageViewModel.loadListPackagesGroupAssigned(
                                getActivity(),
                                String.valueOf(subDelivery.getId()),
                                Constants.LIMIT_LIST_PACKAGES_ROWS,
                                currentOffsets,
                                selectedDateStart,
                                selectedDateEnd,
                                selectedStatus,
                                selectedCity,
                                filterKeyword);
                    } else {
                        isLoading = false;
                        AlertDialogUtils.showErrorAlert(
                                getActivity(),
                                getString(R.string.no_internet_connection));
                    }

                }
            }
            @Override
            public boolean isLastPage() {
                // For example, with total 45 and pages of 20, 20 and 5 the offset reaches 45 and
                // no further page is asked for.
                return total <= currentOffsets;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });
        adapterpackages.notifyDataSetChanged();
    }


    /**
     * Opens the picker at today's date each time, not at the last pick, and sets the process-wide
     * default locale to French first.
     */
    private void showDatePicker() {
        final Calendar calendar = new GregorianCalendar();
        calendar.setTime(new Date());
        Locale.setDefault(Locale.FRANCE);

        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // The picked day is written into the shared calendar, and updateLabel decides
                // which bound receives it.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }

        };
        DatePickerDialog dialog = new DatePickerDialog(getActivity(),
                R.style.datePickerDialog,
                date,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    /**
     * Formats the pick as dd/MM/yyyy with Locale.US so the digits and separators do not depend on
     * the default locale. Utils.filterDateValidate is always called with the start date first;
     * when it returns true the pick is rejected with a message and both the stored bound and its
     * label keep their previous value.
     */
    private void updateLabel() {
        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        String dateValue =  sdf.format(myCalendar.getTime());
        if (isSetDateStart){
            if (selectedDateEnd != null && Utils.filterDateValidate(dateValue, selectedDateEnd)){
                AlertDialogUtils.showMessage(
                        getActivity(),
                        getString(R.string.filter_date_invalidate)
                );
                return;
            }
            selectedDateStart = dateValue;
            dateStart.setText(dateValue);
        } else {
            if (selectedDateStart != null && Utils.filterDateValidate(selectedDateStart, dateValue)){
                AlertDialogUtils.showMessage(
                        getActivity(),
                        getString(R.string.filter_date_invalidate)
                );
                return;
            }
            selectedDateEnd = dateValue;
            dateEnd.setText(dateValue);
        }
    }


    /**
     * Only runs when online: it empties the adapter, zeroes total and the offset, raises both
     * flags and requests page one. When offline it only shows an alert, so the current rows,
     * offset and flags are left as they were.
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
            assignmentListPackageViewModel.loadListPackagesGroupAssigned(
                    getActivity(),
                    String.valueOf(subDelivery.getId()),
                    Constants.LIMIT_LIST_PACKAGES_ROWS,
                    currentOffsets,
                    selectedDateStart,
                    selectedDateEnd,
                    selectedStatus,
                    selectedCity,
                    filterKeyword);
        } else {
            AlertDialogUtils.showErrorAlert(getActivity(), getString(R.string.no_internet_connection));
        }
    }
}
