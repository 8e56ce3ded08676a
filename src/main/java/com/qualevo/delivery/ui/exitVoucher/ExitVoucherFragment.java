/*
 * Shows a paged, filterable list of exit vouchers and reacts to the LiveData streams of
 * ExitVoucherViewModel to refresh the list, the page count, the dialogs and the error messages.
 * onCreateView builds the view model and reads the user's permissions, then init() wires the views
 * and listeners, and initViewModels() registers observers and starts the first load. The filter
 * state (date range, status, keyword text, deliverer id) is kept in fields and sent with every
 * load. reloadData() starts again from page 1, while a pagination change loads the page the
 * pagination view now shows. Moderators also get QR parcel scanning, a create-voucher button and a
 * deliverer picker, each run through activity-result launchers whose results lead to a reload or
 * set the deliverer filter.
 */
package com.qualevo.delivery.ui.exitVoucher;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;
import com.qualevo.delivery.R;
import com.qualevo.delivery.adapters.ExitVoucherAdapter;
import com.qualevo.delivery.databinding.FragmentExitVoucherBinding;
import com.qualevo.delivery.enums.ModeratorPermission;
import com.qualevo.delivery.models.User;
import com.qualevo.delivery.ui.bonSortie.createBonSortie.CreateBonSortieActivity;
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
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class ExitVoucherFragment extends Fragment {

    private FragmentExitVoucherBinding binding;
    PaginationView paginationView;
    EditText keywordFilter;
    ExitVoucherAdapter exitVoucherAdapter;
    private LinearLayoutManager mLayoutManager;
    private ExitVoucherViewModel exitVoucherViewModel;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Assigned only in the moderator branch of init(), so it stays null for other user types.
     */
    private LinearLayout deliveryContainer;
    /**
     * Stored as dd/MM/yyyy text. Only updateLabel assigns the two date fields, and only after the
     * pair passes its check.
     */
    private String selectedDateStart = null;
    private String selectedDateEnd = null;
    /**
     * Set from the exit_voucher_values array at the spinner's selected position.
     */
    private String selectedStatus = null;
    private LinearLayoutCompat filterPopupContainer;
    TextView dateStart;
    TextView dateEnd;
    /**
     * Holds the last date picked in the dialog. updateLabel formats it into whichever end
     * isSetDateStart points at.
     */
    final Calendar myCalendar = Calendar.getInstance();
    /**
     * Chosen by the dateStart or dateEnd click just before showDatePicker, so one picker serves
     * both ends.
     */
    private boolean isSetDateStart = true;
    /**
     * String form of the picked deliverer's id, or null when the picker returns id -1.
     */
    private String deliveryId = null;
    private ProgressDialog loadingDialog;
    TextView delivrerView;
    LinearLayout emptyListContainer;
    /**
     * Request code sent with the camera permission request from the scan button.
     */
    private final int REQUEST_CAMERA=10;
    /**
     * Permission strings loaded in onCreateView before init() checks them for the create button.
     */
    ArrayList<String>permissions;

    /**
     * Registered as a field initializer, so registration happens before the fragment starts, as
     * registerForActivityResult requires. The same launcher is also handed to the adapter, and any
     * RESULT_OK reloads from page 1.
     */
    private ActivityResultLauncher<Intent> createBonSortieLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        reloadData();
                    }
                }
            });

    /**
     * Reads the chosen User from the "filterdelivery_return_val" extra. For example, id 12 gives
     * deliveryId "12", while id -1 clears the filter but still puts that user's full name on the
     * label.
     */
    private ActivityResultLauncher<Intent> deliveryFilterLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent dataIntent = result.getData();
                        User user = (User)dataIntent.getExtras().getSerializable("filterdelivery_return_val");
                        deliveryId =String.valueOf(user.getId());
                        delivrerView.setText(user.getFullname());
                        // The id is converted first and then reset, so -1 never reaches a load as
                        // "-1".
                        if(user.getId()==-1){
                            deliveryId =null;
                        }
                    }
                }
            });


    //scan parcel
    private final ActivityResultLauncher<ScanOptions> barcodeLauncher = registerForActivityResult(new ScanContract(), result -> {
        // Null contents, for example after a cancelled scan, only show the invalid-code alert and
        // send nothing.
        if (result.getContents() == null) {
            AlertDialogUtils.showErrorAlert(getActivity(), getString(R.string.qr_code_invalidate));
        } else {
           if(Utils.checkNetworkAvailable(getActivity())){
               // The dialog stays up until an observer that dismisses it fires, such as the update
               // or error stream.
               loadingDialog.show();
               exitVoucherViewModel.insertColiBonSortie(getActivity(),result.getContents());
           }else {
               AlertDialogUtils.showErrorAlert(getActivity(),getString(R.string.no_internet_connection));
           }

        }
    });

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // Built directly with its constructor, so each view creation gets a new instance with its
        // own repository.
        exitVoucherViewModel =
                new ExitVoucherViewModel(getActivity());
        // Must be read before init(), which checks it when it sets up the moderator controls.
        permissions = Dao.getInstance(getActivity()).getUserPermissions();

        binding = FragmentExitVoucherBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        // init() has to run first: the observers and the reloadData() call at the end of
        // initViewModels use the adapter, swipeRefresh, paginationView and loadingDialog that it
        // creates.
        init();
        initViewModels();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the fragment keeps no reference to the destroyed view hierarchy.
        binding = null;
    }


    private void initViewModels() {
        // Only the exact string "ok" counts as success. Any other value shows the generic retry
        // alert and does not reload.
        exitVoucherViewModel.getBonSortieUpdate().observe(getViewLifecycleOwner(), message -> {
            loadingDialog.dismiss();
            if (message.equals("ok")) {
                AlertDialogUtils.showMessage(getActivity(), getString(R.string.bon_sortie_updated));
                reloadData();
            } else {
                AlertDialogUtils.showErrorAlert(getActivity(), getString(R.string.try_again));
            }
        });

        //deleteBonSortie
        exitVoucherViewModel.getDeleteBonSortie().observe(getViewLifecycleOwner(), message -> {
            loadingDialog.dismiss();
            if (message.equals("ok")) {
                AlertDialogUtils.showMessage(getActivity(), getString(R.string.bon_sortie_deleted));
                reloadData();
            } else {
                AlertDialogUtils.showErrorAlert(getActivity(), getString(R.string.try_again));
            }
        });

        // Unlike the other result observers, this one leaves loadingDialog untouched.
        exitVoucherViewModel.getDownloadFileResult().observe(getViewLifecycleOwner(), message -> {
            if (message.equals("ok")) {
                AlertDialogUtils.showMessage(getActivity(), getString(R.string.file_downloaded));
            } else {
                AlertDialogUtils.showErrorAlert(getActivity(), getString(R.string.try_again));
            }
        });

        // After a status change it reloads the pagination view's current page and leaves that
        // page as it is.
        exitVoucherViewModel.getExitVoucherUpdateResult().observe(getViewLifecycleOwner(), returnVoucher -> {
            loadingDialog.dismiss();
            AlertDialogUtils.showMessage(getActivity(), getString(R.string.status_exit_voucher_updated));
            exitVoucherViewModel.loadListPackagesGroup(getActivity(), paginationView.getCurrentpage(), selectedDateStart,
                    selectedDateEnd, selectedStatus, keywordFilter.getText().toString(), deliveryId);
        });

        // Either null or an empty list shows the empty placeholder. The adapter still receives the
        // value, and the refresh spinner is stopped after every load.
        exitVoucherViewModel.getListExitVoucher().observe(getViewLifecycleOwner(), returnVouchers -> {
            if (returnVouchers == null || returnVouchers.size() == 0) {
                emptyListContainer.setVisibility(View.VISIBLE);
            } else {
                emptyListContainer.setVisibility(View.GONE);
            }
            exitVoucherAdapter.setData(returnVouchers);
            swipeRefresh.setRefreshing(false);
        });
        // The repository's page count sets how many pages the pagination view offers.
        exitVoucherViewModel.getMaxPage().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer maxPage) {
                paginationView.setMaxShownPage(maxPage);
            }
        });
        // Every error first stops the spinner and the dialog. Known codes map to localized
        // messages, and any other message is shown as it is.
        exitVoucherViewModel.getError().observe(getViewLifecycleOwner(), message -> {
            swipeRefresh.setRefreshing(false);
            loadingDialog.dismiss();
            // On token expiry all stored data is cleared and the login screen opens in a new task.
            if (Constants.CODE_TOKEN_EXPIRED.equals(message)) {
                Dao.getInstance(getActivity()).removeAll();
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                // The cleared task stops Back from returning to this screen after logout.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                // The activity can be null once the fragment is detached, so it is checked before
                // finish().
                if (getActivity() != null) {
                    getActivity().finish();
                }
            } else  if (Constants.CODE_BON_CONTAIN_COLI_ERROR.equals(message)) {
                AlertDialogUtils.showMessage(getActivity(),getString(R.string.delete_bon_ramassage_contain_coli));
            }else if (Constants.CODE_COLI_NO_ENCORE_RAMASSE_ERROR.equals(message)) {
                AlertDialogUtils.showMessage(getActivity(),getString(R.string.coli_encore_no_ramasse));
            }else if (Constants.CODE_COLI_DEJA_AJOUTE_BS_ERROR.equals(message)) {
                AlertDialogUtils.showMessage(getActivity(),getString(R.string.coli_deja_add_bs));
            }else if (Constants.CODE_NO_DELIVERY_CITY_ERROR.equals(message)) {
                AlertDialogUtils.showMessage(getActivity(),getString(R.string.no_delivery_for_city));
            }else if (Constants.CODE_COLI_NOT_EXIST_ERROR.equals(message)) {
                AlertDialogUtils.showMessage(getActivity(),getString(R.string.coli_not_exist));
            }
            else {
                AlertDialogUtils.showErrorAlert(getActivity(), message);
            }
        });

        // Starts the first page-1 load with the initial (empty) filters once every observer is in
        // place.
        reloadData();
    }


    private void init() {
        initFilterView();
        // One dialog is shared by the scan flow, the observers and the adapter, which receives it
        // below.
        loadingDialog = new ProgressDialog(getActivity());
        loadingDialog.setMessage(getString(R.string.loading));
        loadingDialog.setInverseBackgroundForced(true);

        // Only users of type "moderator" get the scan, create and deliverer-filter controls. For
        // others those views keep their layout defaults.
        if (Dao.getInstance(getActivity()).getUser().getType().equals("moderator")) {
            FloatingActionButton scanColi = binding.scanColi;
            scanColi.setVisibility(View.VISIBLE);

            MaterialButton addBonSortie = binding.addBonSortie;
            addBonSortie.setVisibility(View.VISIBLE);
            // The create button's final visibility depends only on whether CAN_ADD_EXIT_VOUCHER is
            // among the permissions.
            if (permissions.contains(ModeratorPermission.CAN_ADD_EXIT_VOUCHER.getValue())) {
                addBonSortie.setVisibility(View.VISIBLE);
            } else {
                addBonSortie.setVisibility(View.GONE);
            }

            addBonSortie.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), CreateBonSortieActivity.class);
                    createBonSortieLauncher.launch(intent);
                }
            });

            //scan coli
            scanColi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without camera permission the tap only requests it. Scanning starts on a
                    // later tap once it is granted.
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
                    } else {
                        // Accepts QR codes only, uses camera id 0, beeps on a read and keeps the
                        // barcode image. The result lands in barcodeLauncher.
                        ScanOptions options = new ScanOptions();
                        options.setDesiredBarcodeFormats(ScanOptions.QR_CODE);
                        options.setPrompt(getString(R.string.scan_package_qr));
                        options.setCameraId(0);
                        options.setBeepEnabled(true);
                        options.setBarcodeImageEnabled(true);
                        barcodeLauncher.launch(options);
                    }
                }
            });

            deliveryContainer = binding.deliveryContainer;
            deliveryContainer.setVisibility(View.VISIBLE);

            delivrerView = binding.delivrerView;
            delivrerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), FilterDelivriesActivity.class);
                    // Tells the deliverer picker it is opened for filtering. Its answer returns
                    // through deliveryFilterLauncher.
                    intent.putExtra("is_for_filter_val", true);
                    deliveryFilterLauncher.launch(intent);
                }
            });
        }

        emptyListContainer = binding.emptyListContainer;
        swipeRefresh = binding.swipeRefresh;
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadData();
            }
        });
        RecyclerView listPackages = binding.listPackages;
        mLayoutManager = new LinearLayoutManager(getActivity());
        listPackages.setLayoutManager(mLayoutManager);
        // The adapter gets the fragment, view model, dialog and create launcher, so row actions go
        // through the same observers and reload paths as this screen.
        exitVoucherAdapter = new ExitVoucherAdapter(getActivity(), this, exitVoucherViewModel, loadingDialog,createBonSortieLauncher);
        listPackages.setAdapter(exitVoucherAdapter);
        exitVoucherAdapter.notifyDataSetChanged();

        paginationView = binding.paginationView;
        // A page change loads the page now selected, unlike reloadData(), which forces page 1.
        paginationView.setPaginationListener(new PaginationView.PaginationListener() {
            @Override
            public void onPageChanged(String page) {
                if (Utils.checkNetworkAvailable(getActivity())) {
                    swipeRefresh.setRefreshing(true);
                    // Rows are cleared first, so the old page does not stay visible while the new
                    // one loads.
                    exitVoucherAdapter.removeAll();
                    exitVoucherViewModel.loadListPackagesGroup(getActivity(), paginationView.getCurrentpage(), selectedDateStart,
                            selectedDateEnd, selectedStatus, keywordFilter.getText().toString(), deliveryId);
                } else {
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
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The spinner position indexes straight into exit_voucher_values, so that array
                // must line up with the spinner's entries.
                String[] values = getResources().getStringArray(R.array.exit_voucher_values);
                selectedStatus = values[i];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Tapping the popup backdrop hides it without reloading. Picked values stay in the fields
        // and apply on the next load.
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

        dateStart = binding.dateStart;
        dateEnd = binding.dateEnd;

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

        // Hides the popup and reloads from page 1 with the current filters. launchFilter below
        // reloads without touching the popup.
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

    private void showDatePicker() {
        // The picker always opens on today's date, not on the date picked before.
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(new Date());
        // Changes the process-wide default locale, not just this dialog's.
        Locale.setDefault(Locale.FRANCE);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), R.style.datePickerDialog, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                // DatePicker months are 0-based like Calendar.MONTH, so the value is stored
                // without adjustment.
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }

        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }


    private void updateLabel() {
        String myFormat = "dd/MM/yyyy";
        // A fixed Locale.US keeps the digits and pattern output steady whatever the default locale
        // is.
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        String dateString = sdf.format(myCalendar.getTime());
        if (isSetDateStart) {
            // The check runs only if the end date is already set. A true result from
            // Utils.filterDateValidate(start, end) rejects the new start, and the old value and
            // label stay.
            if (selectedDateEnd != null && Utils.filterDateValidate(dateString, selectedDateEnd)) {
                AlertDialogUtils.showMessage(getActivity(), getString(R.string.filter_date_invalidate));
            } else {
                selectedDateStart = dateString;
                dateStart.setText(dateString);
            }
        } else {
            // Same rule for the end date, with the stored start as the first argument.
            if (selectedDateStart != null && Utils.filterDateValidate(selectedDateStart, dateString)) {
                AlertDialogUtils.showMessage(getActivity(), getString(R.string.filter_date_invalidate));
            } else {
                selectedDateEnd = dateString;
                dateEnd.setText(dateString);
            }
        }
    }


    /**
     * Online, it clears the rows, resets to page 1 and loads with every current filter. Offline,
     * it only shows an alert and the list stays as it was.
     */
    private void reloadData() {
        if (Utils.checkNetworkAvailable(getActivity())) {
            swipeRefresh.setRefreshing(true);
            exitVoucherAdapter.removeAll();
            paginationView.setCurrentpage(1);
            exitVoucherViewModel.loadListPackagesGroup(getActivity(), paginationView.getCurrentpage(), selectedDateStart,
                    selectedDateEnd, selectedStatus, keywordFilter.getText().toString(), deliveryId);
        } else {
            AlertDialogUtils.showErrorAlert(getActivity(), getString(R.string.no_internet_connection));
        }

    }


}
