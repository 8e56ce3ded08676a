/*
 * Shows the parcels that can still be added to an exit voucher, loads them from the server page by
 * page, and lets the user assign a checked selection to that voucher. onCreateView reads the
 * voucher from the host activity's intent. init wires the views, the filters and the paging scroll
 * listener, then initViewModels subscribes to the view model and starts the first load.
 * refreshList resets the paging state and asks for offset 0. Each page that arrives advances
 * currentOffsets, which the scroll listener uses for the next request and compares with total to
 * know when to stop. Date, city and keyword filters are held in fields or views and read at each
 * request.
 */
package com.qualevo.delivery.ui.bonSortie.editBonSortie.noAssignedColiBonSortie;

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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;
import com.qualevo.delivery.R;
import com.qualevo.delivery.adapters.NoAssignedListColiBonSortieAdapter;
import com.qualevo.delivery.callback.PaginationScrollListener;
import com.qualevo.delivery.databinding.FragmentNoAssignColiBonSortieBinding;
import com.qualevo.delivery.enums.PackageStatus;
import com.qualevo.delivery.models.City;
import com.qualevo.delivery.models.ExitVoucher;
import com.qualevo.delivery.models.TrackingState;
import com.qualevo.delivery.models.User;
import com.qualevo.delivery.ui.bonSortie.editBonSortie.TabBarEditBonSortieActivity;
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
import java.util.Locale;

public class NoAssignedColiBonSortieFragment extends Fragment  {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is only valid while the view exists.
     */
    private FragmentNoAssignColiBonSortieBinding binding;
    private NoAssignedColiBonSortieViewModel noAssignedColiBonSortieViewModel;
    /**
     * Holds the loaded parcels and the user's checked selection, which the validate button reads
     * and the assign observer clears.
     */
    NoAssignedListColiBonSortieAdapter adapterpackages ;
    LinearLayout emptyListContainer ;
    private SwipeRefreshLayout swipeRefresh;

    private LinearLayoutManager mLayoutManager;
    /**
     * True while a page request is in flight; the scroll listener asks for no page while it is
     * set, and the list and error observers clear it.
     */
    private boolean isLoading = false;
    private boolean isRefreshData ;
    private ProgressDialog loadingDialog;
    /**
     * Number of parcels received since the last refresh, used as the offset of the next page
     * request.
     */
    int currentOffsets = 0 ;
    private final int REQUEST_CAMERA = 10;
    /**
     * Row count reported by the view model. It is null until the first refresh sets it to 0, and
     * isLastPage unboxes it.
     */
    private Integer total = null;
    private String selectedDateStart = null;
    private String selectedDateEnd = null;
    private String selectedStatus = null;
    private String selectedCity = null;
    private String filterKeyword = null;
    TextView dateStart ;
    TextView dateEnd ;
    AutoCompleteTextView cities;
    /**
     * Shared between onDateSet, which writes the picked day into it, and updateLabel, which
     * formats it.
     */
    final Calendar myCalendar = Calendar.getInstance();
    /**
     * Tells updateLabel which bound the next pick sets; the two date label listeners set it before
     * opening the picker.
     */
    private boolean isSetDateStart = true ;
    /**
     * Voucher taken from the host intent. Its code builds the list URL and is sent with the assign
     * call.
     */
    private ExitVoucher bonSortie ;
    private String deliveryId = null ;
    EditText keywordFilter ;
    private LinearLayoutCompat filterPopupContainer;
    TextView delivrerView ;
    /**
     * Reads the User returned under "filterdelivery_return_val", keeps its id as a string and
     * shows its full name; it does not reload the list by itself.
     */
    private ActivityResultLauncher<Intent> deliveryFilterLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        Bundle intentData = data.getExtras();
                        User deliveryFilter  =  (User) intentData.getSerializable("filterdelivery_return_val");
                        deliveryId = String.valueOf(deliveryFilter.getId()) ;
                        delivrerView.setText(deliveryFilter.getFullname());
                    }
                }
            });
    private ActivityResultLauncher<Intent> createColiLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        refreshList();
                    }
                }
            });
    /**
     * A cancelled or empty scan gives null contents and shows the invalid-code alert. Otherwise
     * the scanned text becomes the keyword and the list reloads; offline, the field is left
     * untouched.
     */
    private final ActivityResultLauncher<ScanOptions> scanLauncher =
            registerForActivityResult(new ScanContract(),
                    result -> {
                        if(result.getContents() == null) {
                            AlertDialogUtils.showErrorAlert(getActivity(),getString(R.string.qr_code_invalidate));
                        } else {
                            if(Utils.checkNetworkAvailable(getActivity())) {
                                keywordFilter.setText(result.getContents());
                                refreshList() ;
                            } else {
                                AlertDialogUtils.showErrorAlert(getActivity(), getString(R.string.no_internet_connection));
                            }
                        }
                    });
    /**
     * Handed to the adapter, so an item screen that returns OK reloads the list.
     */
    private ActivityResultLauncher<Intent> detailItemLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        refreshList();
                    }
                }
            });
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Built directly rather than through a provider, so each view creation gets a new instance
        // with new repositories and LiveData.
        noAssignedColiBonSortieViewModel = new NoAssignedColiBonSortieViewModel(getActivity());
        binding = FragmentNoAssignColiBonSortieBinding.inflate(inflater, container, false);
        // Read before init, because init hides the courier picker when a voucher is present.
        bonSortie  =  (ExitVoucher) getActivity().getIntent().getSerializableExtra("bon_sortie_key");
        View root = binding.getRoot();
        // init must run first: the observers use the adapter, swipeRefresh, emptyListContainer and
        // loadingDialog that it creates.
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
        // Assign succeeded. The cast requires the host to be TabBarEditBonSortieActivity; the
        // other tabs are refreshed, the selection is cleared and the dialog shown by validate is
        // closed.
        noAssignedColiBonSortieViewModel.geAddBonRamassage().observe(getViewLifecycleOwner(), mList -> {
            ((TabBarEditBonSortieActivity) getActivity()).refreshAllList();
            adapterpackages.initSelectedPackageIds();
            loadingDialog.dismiss() ;
            AlertDialogUtils.showMessage(getActivity(), getString(R.string.packages_affected));
        });
        noAssignedColiBonSortieViewModel.getListGroupPackages().observe(getViewLifecycleOwner(), mList -> {
            // Visibility follows the latest page only, not the rows already held by the adapter.
            if (mList == null || mList.size() == 0) {
                emptyListContainer.setVisibility(View.VISIBLE);
            } else {
                emptyListContainer.setVisibility(View.GONE);
            }
            // Skipped when mList is null, so the offset and the adapter stay as they are.
            if (mList != null) {
                currentOffsets += mList.size() ;
                adapterpackages.setData(mList);
            }
            isLoading = false;
            isRefreshData = false;
            swipeRefresh.setRefreshing(false);
        });
        // Only stored here; isLastPage reads it on the next scroll.
        noAssignedColiBonSortieViewModel.getTotalRows().observe(getViewLifecycleOwner(), total -> {
            this.total = total ;
        });
        // Any error stops the spinner and clears isLoading, so a later scroll can request again.
        noAssignedColiBonSortieViewModel.getError().observe(getViewLifecycleOwner(), errorCode -> {
            swipeRefresh.setRefreshing(false);
            isLoading = false;
            if (Constants.CODE_TOKEN_EXPIRED.equals(errorCode)) {
                // Token expired: stored data is cleared through the Dao, and login starts with
                // CLEAR_TASK|NEW_TASK, which replaces the whole back stack before the host
                // finishes.
                Dao.getInstance(getActivity()).removeAll();
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                        Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                if (getActivity() != null)
                    getActivity().finish();
            } else if (Constants.CODE_INVALIDE_QR.equals(errorCode)){
                Toast.makeText(getActivity(), "error QR", Toast.LENGTH_LONG).show() ;
            } else {
                AlertDialogUtils.showErrorAlert(getActivity(), getString(R.string.try_again));
            }
        });
        // Set before the first load. With no voucher, refreshList is not called and isLoading
        // stays true, so the scroll listener requests nothing.
        isLoading = true ;
        if(bonSortie == null) {
            AlertDialogUtils.showErrorAlert(getActivity(),getString(R.string.selected_one_delivery_obligation_msg));
        } else {
            refreshList() ;
        }
    }
    private void init() {
        loadingDialog = new ProgressDialog(getActivity());
        loadingDialog.setMessage(getString(R.string.loading));
        // The courier picker is shown only when no voucher came with the intent.
        LinearLayout deliveryContainer = binding.deliveryContainer ;
        if (bonSortie != null) {
            deliveryContainer.setVisibility(View.GONE);
        } else {
            deliveryContainer.setVisibility(View.VISIBLE);
        }

        delivrerView = binding.delivrerView ;
        delivrerView .setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FilterDelivriesActivity.class);
                deliveryFilterLauncher.launch(intent);
            }
        });
        loadingDialog.setInverseBackgroundForced(true);
        emptyListContainer = binding.emptyListContainer;
        swipeRefresh = binding.swipeRefresh;
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshList();
            }
        });
        this.keywordFilter = binding.keywordFilter;
        dateStart = binding.dateStart ;
        dateEnd = binding.dateEnd ;
        this.cities = binding.cities;
        RelativeLayout filterBtn =  binding.filterBtn ;
        filterPopupContainer = binding.filterPopupContainer;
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
        LinearLayout launchFilter = binding.launchFilter;
        TextView validateFilter = binding.validateFilter;
        // The list holds only the placeholder, so the loop from index 1 never runs and
        // selectedStatus stays "". With more entries, the ids other than DELIVERED would be joined
        // with commas, for example "2,3".
        ArrayList<TrackingState> statusFilterList = new ArrayList<>();
        statusFilterList.add(new TrackingState("Choisissez une etat"));
        selectedStatus = "";
        for (int i = 1; i < statusFilterList.size(); i++) {
            if(statusFilterList.get(i).getId() != PackageStatus.DELIVERED.getValue()) {
                if (i != 1)
                    selectedStatus += ",";
                selectedStatus += statusFilterList.get(i).getId();
            }
        }
        // Cities come from the local Dao store; ArrayAdapter shows each City through its toString.
        ArrayAdapter<City> citiesAdapter = new ArrayAdapter<City>(getActivity(), android.R.layout.simple_dropdown_item_1line, Dao.getInstance(getActivity()).getListCities());
        cities.setAdapter(citiesAdapter);
        cities.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                City selectedCityObj = (City) parent.getAdapter().getItem(position) ;
                // Only a pick from the dropdown sets selectedCity; typed text that is not picked
                // has no effect, and clearing the field drops the city on the next refresh.
                selectedCity = selectedCityObj.getCity() ;
            }
        });
        // Closes the popup, then behaves like launchFilter; refreshList sends the keyword field's
        // text itself.
        validateFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterPopupContainer.setVisibility(View.GONE);
                if(keywordFilter.getText().toString().isEmpty()) {
                    filterKeyword = null;
                } else {
                    filterKeyword = keywordFilter.getText().toString();
                }
                refreshList();
            }
        });
        launchFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(keywordFilter.getText().toString().length() == 0) {
                    filterKeyword = null ;
                } else {
                    filterKeyword = keywordFilter.getText().toString();
                }
                refreshList() ;
            }
        });
        // Each date label sets isSetDateStart before opening the picker, so one dialog serves both
        // bounds.
        dateEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSetDateStart = false ;
                showDatePicker() ;
            }
        });
        dateStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSetDateStart = true ;
                showDatePicker() ;
            }
        });
        RecyclerView listPackages = binding.listPackages ;
        mLayoutManager = new LinearLayoutManager(getActivity());
        listPackages.setLayoutManager(mLayoutManager);
        adapterpackages = new NoAssignedListColiBonSortieAdapter(getActivity(),detailItemLauncher);
        listPackages.setAdapter(adapterpackages);
        listPackages.addOnScrollListener(new PaginationScrollListener(mLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // Guards against duplicate requests while a page is in flight. The flag is set
                // before the network check and cleared again when offline.
                if (!isLoading) {
                    isLoading = Boolean.TRUE;
                    if(Utils.checkNetworkAvailable(getActivity())) {
                        swipeRefresh.setRefreshing(true);
                        // The next page comes from currentOffsets through the call refreshList makes.
                        noAssignedColiBonSortieViewModel.relatedColis(getActivity(), 100,currentOffsets,selectedDateStart,selectedDateEnd,bonSortie,selectedCity,keywordFilter.getText().toString());
                    } else {
                        isLoading = false;
                        AlertDialogUtils.showErrorAlert(getActivity(), getString(R.string.no_internet_connection));
                    }
                }
            }

            @Override
            public boolean isLastPage() {
                // Example: total 230 and two pages of 100 give 230 <= 200, false, so loading goes
                // on; a third page of 30 makes it true. Right after refreshList, total is 0, so
                // this reports the last page until the total observer updates it.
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
                 // Emptiness is checked on the selected ids, while the call sends the voucher code
                 // and the toString of the selected parcel codes; bonSortie must be non-null here.
                 if(adapterpackages.getSelectedPackageIds().trim().isEmpty()) {
                     AlertDialogUtils.showMessage(getActivity(),getString(R.string.selected_package_obligation_msg));
                 } else {
                     loadingDialog.show() ;
                     noAssignedColiBonSortieViewModel.assignColiBonSortie(getActivity(),String.valueOf(bonSortie.getCode()),adapterpackages.getSelectedParcelCodes().toString());
                 }
            }
        });
    }
    private void showDatePicker() {
        // The dialog always opens on today's date, not on the previous pick.
        final Calendar cal = new GregorianCalendar();
        Date today = new Date();
        cal.setTime(today);
        // Locale.setDefault changes the default locale for the whole app process, not only for
        // this dialog.
        Locale.setDefault(Locale.FRANCE);
        DatePickerDialog dialog = new DatePickerDialog(
                getActivity(), R.style.datePickerDialog,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        myCalendar.set(Calendar.YEAR, year);
                        myCalendar.set(Calendar.MONTH, monthOfYear);
                        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        updateLabel() ;
                    }
                },
                cal.get(Calendar.YEAR), // set year
                cal.get(Calendar.MONTH), // set month number
                cal.get(Calendar.DAY_OF_MONTH) // set day number
        );
        dialog.show();
    }
    /**
     * Formats with a US locale so the dd/MM/yyyy text does not depend on the default locale
     * changed above. When Utils.filterDateValidate returns true for the (start, end) pair, the
     * pick is rejected, and the stored date and label keep their old values. Picking a date does
     * not reload; it is sent with the next refresh.
     */
    private void updateLabel() {
        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        String date = sdf.format(myCalendar.getTime());
        if(isSetDateStart) {
            if(selectedDateEnd != null) {
                boolean isdateend = Utils.filterDateValidate(date,selectedDateEnd);
                if(isdateend) {
                    AlertDialogUtils.showMessage(getActivity(),getString(R.string.filter_date_invalidate));
                    return ;
                }
            }
            selectedDateStart = date ;
            dateStart.setText(date);
        } else {
            if(selectedDateStart != null) {
                boolean isdateend = Utils.filterDateValidate(selectedDateStart,date);
                if(isdateend) {
                    AlertDialogUtils.showMessage(getActivity(),getString(R.string.filter_date_invalidate));
                    return ;
                }
            }
            selectedDateEnd = date ;
            dateEnd.setText(date);
        }
    }
    public void refreshList() {
        // At least one of the voucher and the courier id must be set before any request is made.
        if(bonSortie == null && deliveryId ==  null) {
            AlertDialogUtils.showErrorAlert(getActivity(),getString(R.string.selected_one_delivery_obligation_msg));
            return ;
        }
        if(Utils.checkNetworkAvailable(getActivity())) {
            swipeRefresh.setRefreshing(true);
            isRefreshData = true;
            // Old rows are cleared before the request, and the offset goes back to 0, so the list
            // observer's running sum counts only the new results.
            adapterpackages.removeAll();
            adapterpackages.notifyDataSetChanged();
            total = 0;
            isLoading = true;
            currentOffsets = 0;
            if(cities.getText().toString().isEmpty()) {
                selectedCity = null;
            }
            // Asks for up to 100 parcels from offset 0 (currentOffsets, just reset), in the picked
            // city. It does not pass the courier or status filters.
            noAssignedColiBonSortieViewModel.relatedColis(getActivity(), 100,currentOffsets,selectedDateStart,selectedDateEnd,bonSortie,selectedCity,keywordFilter.getText().toString());
        } else {
            AlertDialogUtils.showErrorAlert(getActivity(), getString(R.string.no_internet_connection));
        }
    }
}
