/*
 * Shows a paged, filterable list of packages for the pickup voucher carried in the host activity's
 * intent, and assigns the packages the user selects to that voucher. onCreateView builds the
 * ViewModel, then init wires the views, filters and scroll paging, and initViewModels registers
 * the observers and starts the first load. Every load goes through the ViewModel, and results come
 * back through its LiveData. currentOffsets, total and isLoading are shared between refreshList,
 * the scroll listener and the list observer. refreshList resets them to restart from the first
 * page.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;
import com.qualevo.delivery.R;
import com.qualevo.delivery.adapters.AssignmentListPackageAdapter;
import com.qualevo.delivery.callback.PaginationScrollListener;
import com.qualevo.delivery.databinding.FragmentNoAssignColiBonRamassageBinding;
import com.qualevo.delivery.enums.PackageStatus;
import com.qualevo.delivery.models.BonRamassage;
import com.qualevo.delivery.models.City;
import com.qualevo.delivery.models.TrackingState;
import com.qualevo.delivery.ui.createColi.EditColiActivity;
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

import org.json.JSONArray;

public class NoAssignedColiBonRamassageFragment extends Fragment {

    /**
     * Valid only between onCreateView and onDestroyView, where it is set back to null.
     */
    private FragmentNoAssignColiBonRamassageBinding binding;
    private NoAssignedColiBonRamassageViewModel noAssignedColiBonRamassageViewModel;
    AssignmentListPackageAdapter adapterpackages;
    /**
     * True while a page request is in flight. The scroll listener checks it so that it never sends
     * a second request; the list and error observers clear it.
     */
    private boolean isLoading;
    private LinearLayoutManager mLayoutManager;
    LinearLayout emptyListContainer ;
    private SwipeRefreshLayout swipeRefresh;
    private boolean isRefreshData;
    TextView dateStart,dateEnd;
    EditText keywordFilter;
    /**
     * Rows received since the last refresh, which is also the offset of the next page. Only
     * refreshList sets it back to zero.
     */
    int currentOffsets = 0 ;
    private final int REQUEST_CAMERA = 10;
    private LinearLayoutCompat filterPopupContainer;
    /**
     * Row count reported by the server. It stays null until the first total arrives, and
     * refreshList sets it to 0 until a new total comes in.
     */
    private Integer total = null;
    private ProgressDialog loadingDialog;
    /**
     * A null filter means the criterion is not sent. selectedStatus is built once in init.
     */
    private String selectedDateStart = null , selectedDateEnd = null, selectedStatus = null,selectedCity = null, filterKeyword = null;
    /**
     * Shared by the date picker callback, which writes the picked day, and updateLabel, which
     * formats it.
     */
    final Calendar myCalendar = Calendar.getInstance();
    /**
     * Chooses whether the next picked date fills the start field or the end field. It is set by
     * whichever date field was tapped.
     */
    private boolean isSetDateStart = true;
    AutoCompleteTextView cities;
    private BonRamassage bonRamassage;


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // A new instance is built each time the view is created, so observers and repositories
        // start fresh with the view.
        noAssignedColiBonRamassageViewModel =
                new NoAssignedColiBonRamassageViewModel(getActivity());

        binding = FragmentNoAssignColiBonRamassageBinding.inflate(inflater, container, false);
        // The voucher must be present under this key: its code is sent with every load and
        // assignment.
        bonRamassage = (BonRamassage) getActivity().getIntent().getSerializableExtra("bon_ramassage_key");
        ConstraintLayout root = binding.getRoot();
        // init must run first, because the first refreshList called from initViewModels uses the
        // swipe layout, adapter and city field that init sets up.
        init();
        initViewModels();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    private void initViewModels() {

        // After a successful assignment, asks the host activity (which must be a
        // TabBarBonRamassageActivity for the cast) to reload all tabs, clears the adapter's
        // selection and closes the progress dialog.
        noAssignedColiBonRamassageViewModel.geAddBonRamassage().observe(getViewLifecycleOwner(), result -> {
            ((TabBarBonRamassageActivity) getActivity()).refreshAllList();
            adapterpackages.initSelectedPackageIds();
            loadingDialog.dismiss();
            AlertDialogUtils.showMessage(getActivity(),getString(R.string.packages_affected));
        });

        noAssignedColiBonRamassageViewModel.getListGroupPackages().observe(getViewLifecycleOwner(), listItems -> {
            // A null or empty page shows the empty-state view; any page with rows hides it.
            if (listItems == null || listItems.size() == 0) {
                emptyListContainer.setVisibility(View.VISIBLE);
            } else {
                emptyListContainer.setVisibility(View.GONE);
            }

            // Runs even when the list is empty, so the offset only moves forward by rows that
            // actually came back; a null list adds nothing.
            if (listItems != null) {
                currentOffsets += listItems.size();
                adapterpackages.setData(listItems);
            }
            // Ends the loading state on every result, so paging and swipe-refresh can run again.
            isLoading = false;
            isRefreshData = false;
            swipeRefresh.setRefreshing(false);
        });

        noAssignedColiBonRamassageViewModel.getTotalRows().observe(getViewLifecycleOwner(), totalResult -> {
            total = totalResult;
        });



        // Errors also end loading and close the dialog, so the screen never stays blocked after a
        // failed request.
        noAssignedColiBonRamassageViewModel.getError().observe(getViewLifecycleOwner(), error -> {
            swipeRefresh.setRefreshing(false);
            isLoading = false;
            loadingDialog.dismiss();
            // An expired token wipes local data and opens login with the task cleared, so Back
            // cannot return to this screen.
            if (Constants.CODE_TOKEN_EXPIRED.equals(error)) {
                Dao.getInstance(getActivity()).removeAll();
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            } else if (Constants.CODE_INVALIDE_QR.equals(error)) {

                Toast.makeText(getActivity(), "error QR", Toast.LENGTH_LONG).show();
            } else {
                AlertDialogUtils.showErrorAlert(getActivity(), error);
            }
        });
        // Marks a load as pending before the first request, so the scroll listener stays idle
        // until data arrives or the request fails.
        isLoading = true;
        refreshList();
    }

    private void init() {

            // Shown only while an assignment request runs; both the assignment observer and the
            // error observer close it.
            loadingDialog = new ProgressDialog(getActivity());
            loadingDialog.setMessage(getString(R.string.loading));
            loadingDialog.setInverseBackgroundForced(true);

        emptyListContainer = binding.emptyListContainer;
        swipeRefresh = binding.swipeRefresh;
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshList();
            }
        });

        keywordFilter = binding.keywordFilter;
        dateStart = binding.dateStart;
        dateEnd = binding.dateEnd;
        cities = binding.cities;
        binding.addColi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the package editor flagged as coming from voucher creation;
                // createColiLauncher reloads the list when it returns RESULT_OK.
                Intent i = new Intent(getActivity(), EditColiActivity.class);
                i.putExtra("isFromcreateBonRamassage", true);
                createColiLauncher.launch(i);
            }
        });


        RelativeLayout filterBtn = binding.filterBtn;
        filterPopupContainer = binding.filterPopupContainer;
        // Tapping the overlay outside the filter form hides the filter popup.
        filterPopupContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterPopupContainer.setVisibility(View.GONE);
            }
        });
        filterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterPopupContainer.setVisibility(View.VISIBLE);


            }
        });

        LinearLayout launchFilter = binding.launchFilter ;
        TextView validateFilter = binding.validateFilter;

        // Builds a comma-separated id list from entry 1 onward, skipping DELIVERED; entry 0 is the
        // placeholder prompt. For example, ids 3 and 7 at entries 1 and 2 give "3,7".
        ArrayList<TrackingState> trackingStates = new ArrayList<>();
        TrackingState initialTrackingState = new TrackingState("Choisissez une etat");
        trackingStates.add(initialTrackingState);
        selectedStatus ="";
        int i =1;
        while (i< trackingStates.size()) {
            if(trackingStates.get(i).getId() != PackageStatus.DELIVERED.getValue() ){
                if(i!=1)
                    selectedStatus+=",";
                selectedStatus+=trackingStates.get(i).getId();
            }
            i++;
        }


        // Cities come from the local Dao store. selectedCity is set only when the user picks a
        // suggestion, and refreshList clears it when the field is empty.
        ArrayAdapter<City> adapter = new ArrayAdapter<City>(getActivity(), android.R.layout.simple_dropdown_item_1line, Dao.getInstance(getActivity()).getListCities());
        cities.setAdapter(adapter);
        cities.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                City selected = (City) parent.getAdapter().getItem(i);
                selectedCity = selected.getCity();
            }
        });

        // Hides the popup, turns an empty keyword into null so that no keyword is sent, then
        // reloads from offset 0.
        validateFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterPopupContainer.setVisibility(View.GONE);

                if (keywordFilter.getText().toString().isEmpty())
                    filterKeyword = null;
                else
                    filterKeyword = keywordFilter.getText().toString();
                refreshList();
            }
        });

        // Same keyword handling as the validate button, but it leaves the popup as it is.
        launchFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (keywordFilter.getText().toString().length() == 0)
                    filterKeyword = null;
                else
                    filterKeyword = keywordFilter.getText().toString();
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

        RecyclerView listPackage = binding.listPackages;
        mLayoutManager = new LinearLayoutManager(getActivity());
        listPackage.setLayoutManager(mLayoutManager);
        adapterpackages = new AssignmentListPackageAdapter(getActivity(), detailItemLauncher);
        listPackage.setAdapter(adapterpackages);

        // Asks for the next page when the scroll listener decides more rows are needed, using
        // isLastPage and isLoading to hold back extra requests.
        listPackage.addOnScrollListener(new PaginationScrollListener(mLayoutManager) {
            @Override
            protected void loadMoreItems() {
                if (!isLoading) {
                    isLoading = true;
                    if (Utils.checkNetworkAvailable(getActivity())) {
                        swipeRefresh.setRefreshing(true);
                        // Loads the next page starting at the count already received, e.g. limit
                        // 20 and 40 rows shown asks for rows 40 onward. The selected city is sent
                        // here, as it is in refreshList.
                        noAssignedColiBonRamassageViewModel.loadListPackagesGroupNotAttr(getActivity(),Constants.LIMIT_LIST_PACKAGES_ROWS, currentOffsets, selectedDateStart, selectedDateEnd,
                                selectedCity, filterKeyword,bonRamassage.getCode());

                    } else {
                        // Reset so that a later scroll can retry once the network is back.
                        isLoading = false;
                        AlertDialogUtils.showErrorAlert(getActivity(), getString(R.string.no_internet_connection));
                    }
                }
            }

            @Override
            public boolean isLastPage() {
                // With 45 rows in total and 40 received, this returns false and paging goes on;
                // after 5 more rows, 45 <= 45 stops it. Right after refreshList, 0 <= 0 blocks
                // paging until the first page arrives.
                return total <= currentOffsets;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });


        adapterpackages.notifyDataSetChanged();


        binding.validate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Codes of the ticked parcels. An empty selection shows a message and sends
                // nothing.
                JSONArray tab = adapterpackages.getSelectedParcelCodes();
                if(tab.length()==0) {
                    AlertDialogUtils.showMessage(getActivity(),getString(R.string.selected_package_obligation_msg));
                }else{
                    loadingDialog.show();
                    noAssignedColiBonRamassageViewModel.assigneColiRamassage(getActivity() ,bonRamassage,tab);

                }
            }
        });

    }

    private void showDatePicker(){
        // The picker opens on the current day.
        GregorianCalendar cal = new GregorianCalendar();
        cal.setTime(new Date());
        // Changes the default locale for the whole process, not just this dialog.
        Locale.setDefault(Locale.FRANCE);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), R.style.datePickerDialog, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // DatePicker months are zero-based like Calendar.MONTH, so the value is stored
                // unchanged.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }

        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    private void updateLabel() {
        // Locale.US keeps ASCII digits. Day 5 of the third month gives "05/03/" followed by the
        // four-digit year.
        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        String date = sdf.format(myCalendar.getTime());
        // Utils.filterDateValidate(start, end) returning true rejects the pick: a message is shown
        // and the previously chosen date is kept. The check runs only when the other end of the
        // range is already set.
        if (isSetDateStart) {
            if (selectedDateEnd != null && Utils.filterDateValidate(date, selectedDateEnd)) {
                AlertDialogUtils.showMessage(getActivity(), getString(R.string.filter_date_invalidate));
            } else {
                selectedDateStart = date;
                dateStart.setText(date);
            }
        } else {
            if (selectedDateStart != null && Utils.filterDateValidate(selectedDateStart, date)) {
                AlertDialogUtils.showMessage(getActivity(), getString(R.string.filter_date_invalidate));
            } else {
                selectedDateEnd = date;
                dateEnd.setText(date);
            }
        }
    }

    /**
     * Registered when the fragment is constructed, since activity-result launchers must be
     * registered before the fragment starts. A null result shows an error; otherwise the scanned
     * text is put in the keyword field and the list reloads.
     */
    private final ActivityResultLauncher<ScanOptions> scanLauncher = registerForActivityResult(new ScanContract(),
            result -> {
                if (result.getContents() == null) {
                    AlertDialogUtils.showErrorAlert(getActivity(), getString(R.string.qr_code_invalidate));
                } else {
                    if (Utils.checkNetworkAvailable(getActivity())) {
                        keywordFilter.setText(result.getContents());
                        refreshList();
                    } else {
                        AlertDialogUtils.showErrorAlert(getActivity(), getString(R.string.no_internet_connection));
                    }
                }
            });

    /**
     * Reloads only when the editor returns RESULT_OK; a cancel leaves the list as it is.
     */
    private ActivityResultLauncher<Intent> createColiLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        refreshList();
                    }
                }
            });


    /**
     * Passed to the adapter to open package details. A RESULT_OK return reloads the list.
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



    /**
     * When offline, only an alert is shown and the paging state is left untouched. When online,
     * the adapter is emptied and the offset, total and loading flag are reset before the first
     * page is requested.
     */
    public void refreshList() {
        if (Utils.checkNetworkAvailable(getActivity())) {
            swipeRefresh.setRefreshing(true);
            isRefreshData = true;
            adapterpackages.removeAll();
            adapterpackages.notifyDataSetChanged();
            total = 0;
            isLoading = true;
            currentOffsets =0;
            // A city removed from the field no longer filters, even if one was picked earlier.
            if (cities.getText().toString().isEmpty()) {
                selectedCity = null;
            }
            noAssignedColiBonRamassageViewModel.loadListPackagesGroupNotAttr(getActivity(),Constants.LIMIT_LIST_PACKAGES_ROWS, currentOffsets, selectedDateStart, selectedDateEnd,
                    selectedCity, filterKeyword,bonRamassage.getCode());
        } else {
            AlertDialogUtils.showErrorAlert(getActivity(), getString(R.string.no_internet_connection));
        }
    }
}
