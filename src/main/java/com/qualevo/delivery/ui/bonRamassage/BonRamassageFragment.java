/*
 * Shows a paged, filterable list of records that ListBonRamassageViewModel loads, and reacts to
 * the results that view model publishes. onCreateView builds the view model and binding, init
 * wires the views and click listeners, and initViewModels subscribes to the view model's LiveData
 * and then starts the first load. The filter values live in fields (date range, status, keyword
 * text, clientId) and are read again on every load. reloadData always goes back to page 1, while a
 * page change loads the chosen page. Users whose type is "moderator" get a client filter and a QR
 * scan button; all other users get a button that opens the create screen.
 */
package com.qualevo.delivery.ui.bonRamassage;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;
import com.qualevo.delivery.R;
import com.qualevo.delivery.adapters.BonRamassageAdapter;
import com.qualevo.delivery.databinding.FragmentListBonRamassageBinding;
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

public class BonRamassageFragment extends Fragment {

    private FragmentListBonRamassageBinding binding;
    private LinearLayoutCompat filterPopupContainer;
    TextView dateStart, dateEnd, clientView;
    EditText keywordFilter;
    private LinearLayout clientContainer;
    PaginationView paginationView;
    BonRamassageAdapter bonRamassageAdapte;
    private ListBonRamassageViewModel listBonRamassageViewModel;
    private SwipeRefreshLayout swipeRefresh;
    LinearLayout emptyListContainer;
    private ProgressDialog loadingDialog;
    private LinearLayoutManager mLayoutManager;
    private final int REQUEST_CAMERA = 10;
    /**
     * The filter values stay null until the user picks one and are passed as they are to loadData;
     * the dates are held as dd/MM/yyyy strings built in updateLabel.
     */
    private String selectedDateStart = null;
    private String selectedDateEnd = null;
    private String selectedStatus = null;
    /**
     * Holds the last date chosen in the picker; the onDateSet callback writes it and updateLabel
     * reads it.
     */
    final Calendar myCalendar = Calendar.getInstance();
    /**
     * Tells updateLabel which end of the range to fill; the dateStart and dateEnd click listeners
     * set it just before opening the picker.
     */
    private boolean isSetDateStart = true;
    /**
     * The selected client's id as text, or null when no client is chosen or the filter screen
     * returned id -1.
     */
    private String clientId = null;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // The view model must exist before init runs, because init hands it to the adapter.
        listBonRamassageViewModel = new ListBonRamassageViewModel(getActivity());
        binding = FragmentListBonRamassageBinding.inflate(inflater, container, false);

        View root = binding.getRoot();

        // init has to run before initViewModels, because the observers and reloadData use
        // loadingDialog, swipeRefresh, the adapter and the pagination view that init creates.
        init();

        initViewModels();

        return root;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Each observer is bound to the view lifecycle, so it stops at onDestroyView. The reloadData
     * call at the end loads page 1 once the observers are in place.
     */
    private void initViewModels() {

        // Shows the success message and reloads whatever value arrives; the value is not checked.
        listBonRamassageViewModel.getColiBamassageResult().observe(getViewLifecycleOwner(), status -> {
            // This progress dialog is the same one passed to the adapter, so dismissing it here
            // closes a dialog the adapter may have opened.
            loadingDialog.dismiss();
            AlertDialogUtils.showMessage(getActivity(), getString(R.string.coli_ramassage_updated));
            reloadData();
        });

        listBonRamassageViewModel.getBonRamassageUpdate().observe(getViewLifecycleOwner(), status -> {
            loadingDialog.dismiss();
            if(status.equals(Constants.CODE_OK)) {
                AlertDialogUtils.showMessage(getActivity(), getString(R.string.bon_ramassage_updated));
                reloadData();
            } else {
                AlertDialogUtils.showErrorAlert(getActivity(), getString(R.string.try_again));
            }
        });

        listBonRamassageViewModel.getDownloadFileResult().observe(getViewLifecycleOwner(), status -> {
            if(status.equals(Constants.CODE_OK)) {
                AlertDialogUtils.showMessage(getActivity(), getString(R.string.file_downloaded));
            } else {
                AlertDialogUtils.showErrorAlert(getActivity(), getString(R.string.try_again));
            }
        });

        listBonRamassageViewModel.getDeleteBonRamassage().observe(getViewLifecycleOwner(), isDeleted -> {
            loadingDialog.dismiss();
            reloadData();
            AlertDialogUtils.showMessage(getActivity(), getString(R.string.bon_ramassage_deleted));
        });

        // A null or empty list shows the empty-state container. The adapter still gets the value,
        // and the swipe indicator stops in both cases.
        listBonRamassageViewModel.getListBonRamassage().observe(getViewLifecycleOwner(), exitVouchers -> {
            if(exitVouchers == null || exitVouchers.size() == 0) {
                emptyListContainer.setVisibility(View.VISIBLE);
            } else {
                emptyListContainer.setVisibility(View.GONE);
            }
            bonRamassageAdapte.setData(exitVouchers);
            swipeRefresh.setRefreshing(false);
        });

        // The page count from the view model caps the pages the pagination view offers.
        listBonRamassageViewModel.getMaxPage().observe(getViewLifecycleOwner(), maxPage -> paginationView.setMaxShownPage(maxPage));

        // Three cases: an expired token clears everything stored through Dao and restarts at
        // LoginActivity in a new, cleared task, then finishes the host activity; the "contains
        // coli" code maps to a localized message; any other value is shown as the raw error text.
        listBonRamassageViewModel.getError().observe(getViewLifecycleOwner(), error -> {
            swipeRefresh.setRefreshing(false);
            loadingDialog.dismiss();
            // Calling equals on the constant avoids a NullPointerException if error is null.
            if(Constants.CODE_TOKEN_EXPIRED.equals(error)) {
                Dao.getInstance(getActivity()).removeAll();
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                if(getActivity() != null) {
                    getActivity().finish();
                }
            } else if(Constants.CODE_BON_CONTAIN_COLI_ERROR.equals(error)) {
                AlertDialogUtils.showErrorAlert(getActivity(), getString(R.string.delete_bon_ramassage_contain_coli));
            } else {
                AlertDialogUtils.showErrorAlert(getActivity(), error);
            }
        });

        reloadData();
    }

    private void init() {
        // Created once per view and shared with the adapter and every observer that dismisses it.
        loadingDialog = new ProgressDialog(getActivity());
        loadingDialog.setMessage(getString(R.string.loading));
        loadingDialog.setInverseBackgroundForced(true);

        initFilterView();

        MaterialButton addVoucher = binding.addVoucher;
        FloatingActionButton scanBon = binding.scanBon;

        // The role check compares the stored user's type string exactly, so it is case-sensitive,
        // and getUser().getType() must not be null.
        if(Dao.getInstance(getActivity()).getUser().getType().equals("moderator")) {
            clientView = binding.clientView;
            clientContainer = binding.clientContainer;

            clientContainer.setVisibility(View.VISIBLE);
            scanBon.setVisibility(View.VISIBLE);
            addVoucher.setVisibility(View.GONE);

            clientView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), FilterClientsActivity.class);
                    // The chosen client comes back through clientFilterLauncher under the key
                    // "filter_client_return_val".
                    intent.putExtra("is_for_filter_val", true);
                    clientFilterLauncher.launch(intent);
                }
            });

            scanBon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the camera permission is missing, this tap only asks for it and does
                    // not scan; the user has to tap again after granting. With the permission, a
                    // QR-only scan starts.
                    if (ContextCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(getActivity(),
                                new String[]{Manifest.permission.CAMERA},
                                REQUEST_CAMERA);
                    } else {
                        ScanOptions options = new ScanOptions();
                        options.setDesiredBarcodeFormats(ScanOptions.QR_CODE);
                        options.setPrompt(BonRamassageFragment.this.getString(R.string.scan_package_qr));
                        options.setCameraId(0); // Use a specific camera of the device
                        options.setBeepEnabled(true);
                        options.setBarcodeImageEnabled(true);
                        barcodeLauncher.launch(options);
                    }
                }
            });

        } else {
            scanBon.setVisibility(View.GONE);
            addVoucher.setVisibility(View.VISIBLE);
            addVoucher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts the create screen through detailItemLauncher, so a RESULT_OK return
                    // reloads the list.
                    Intent intent = new Intent(getActivity(), CreateBonRemassageActivity.class);
                    intent.putExtra("isFromListBon", true);
                    detailItemLauncher.launch(intent);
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

        // The adapter gets the view model, the shared dialog and detailItemLauncher; a RESULT_OK
        // from any screen started with that launcher reloads the list from page 1.
        bonRamassageAdapte = new BonRamassageAdapter(getActivity(), listBonRamassageViewModel, loadingDialog, detailItemLauncher);
        listPackages.setAdapter(bonRamassageAdapte);
        bonRamassageAdapte.notifyDataSetChanged();

        paginationView = binding.paginationView;
        // Unlike reloadData, a page change keeps the selected page and does not reset it to 1, but
        // it still clears the adapter and applies the current filters.
        paginationView.setPaginationListener(new PaginationView.PaginationListener() {
            @Override
            public void onPageChanged(String newPage) {
                if(Utils.checkNetworkAvailable(getActivity())) {
                    swipeRefresh.setRefreshing(true);
                    bonRamassageAdapte.removeAll();
                    // The page number comes from paginationView.getCurrentpage(), not from the
                    // newPage string argument.
                    listBonRamassageViewModel.loadData(getActivity(), paginationView.getCurrentpage(), selectedDateStart, selectedDateEnd, selectedStatus, keywordFilter.getText().toString(), clientId);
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

        //Track selected status
        status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The spinner position is used as an index into R.array.exit_voucher_values. That
                // array must therefore have the same order and length as the spinner entries, or
                // this lookup throws ArrayIndexOutOfBoundsException.
                String[] stringlist = getResources().getStringArray(R.array.exit_voucher_values);
                // The status is only stored here; it takes effect on the next reload.
                selectedStatus = stringlist[i];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        //Hide filter Popup
        filterPopupContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the overlay closes the popup without applying the filters.
                filterPopupContainer.setVisibility(View.GONE);
            }
        });

        //Show filter popup view
        filterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterPopupContainer.setVisibility(View.VISIBLE);
            }
        });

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
            public void onClick(View v) {
                // Closes the popup and reloads from page 1 with every current filter value.
                filterPopupContainer.setVisibility(View.GONE);
                reloadData();
            }
        });


        launchFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads with the current filters but leaves the popup in its current state.
                reloadData();
            }
        });
    }

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment reaches STARTED; registering it later throws.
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
     * Null contents mean the scan was cancelled, and nothing happens. Text containing "BR" becomes
     * the keyword filter and triggers a reload from page 1. Any other text shows the invalid-QR
     * message.
     */
    private final ActivityResultLauncher<ScanOptions> barcodeLauncher = registerForActivityResult(new ScanContract(),
            result -> {
                if(result.getContents() != null) {
                    if(Utils.checkNetworkAvailable(getActivity())) {
                        if(result.getContents() != null && result.getContents().contains("BR")) {
                            if (Utils.checkNetworkAvailable(getActivity())) {
                                keywordFilter.setText(result.getContents());
                                reloadData();
                            } else {
                                AlertDialogUtils.showErrorAlert(getActivity(), getString(R.string.no_internet_connection));
                            }
                        } else {
                             AlertDialogUtils.showErrorAlert(getActivity(), getString(R.string.qr_code_invalidate));
                        }
                    } else {
                        AlertDialogUtils.showErrorAlert(getActivity(), getString(R.string.no_internet_connection));
                    }
                }
            });


    /**
     * On RESULT_OK the returned Intent must carry a serializable User under
     * "filter_client_return_val". For example, id 42 gives clientId "42". Id -1 sets clientId back
     * to null while still showing that entry's store text.
     */
    private ActivityResultLauncher<Intent> clientFilterLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        User client = (User) result.getData().getExtras().getSerializable("filter_client_return_val");
                        clientId = String.valueOf(client.getId());
                        clientView.setText(client.getStore());
                        if(client.getId() == -1) {
                            clientId = null;
                        }
                    }
                }
            });


    /**
     * The dialog always opens on today's date, not on the date picked before. On confirm, the
     * chosen year, month and day are copied into myCalendar and updateLabel decides whether to
     * keep them.
     */
    private void showDatePicker() {
        Calendar instance = new GregorianCalendar();  //Todays Date
        instance.setTime(new Date());

        // Locale.setDefault changes the default locale for the whole app process, not only for
        // this dialog.
        Locale.setDefault(Locale.FRANCE);
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                // monthOfYear is zero-based, as Calendar.MONTH expects, so it is passed through
                // unchanged.
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }
        };

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), R.style.datePickerDialog, date,
                instance.get(Calendar.YEAR),
                instance.get(Calendar.MONTH),
                instance.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    private void updateLabel() {
        String myFormat = "dd/MM/yyyy";
        // Locale.US keeps ASCII digits in the label. For example, day 5 with month index 2 formats
        // as "05/03/" followed by the four-digit year.
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        String dateStr = sdf.format(myCalendar.getTime());

        //Validate dates
        if(isSetDateStart) {
            // A true result from Utils.filterDateValidate is treated as a bad range. The message
            // is shown and the previous start date and its label stay as they were, even though
            // myCalendar already holds the rejected date.
            if(selectedDateEnd != null && Utils.filterDateValidate(dateStr, selectedDateEnd)) {
                AlertDialogUtils.showMessage(getActivity(), getString(R.string.filter_date_invalidate));
            } else {
                selectedDateStart = dateStr;
                dateStart.setText(selectedDateStart);
            }
        } else {
            // The same check with the arguments in start, end order; a rejected end date leaves
            // selectedDateEnd and its label unchanged.
            if(selectedDateStart != null && Utils.filterDateValidate(selectedDateStart, dateStr)) {
                AlertDialogUtils.showMessage(getActivity(), getString(R.string.filter_date_invalidate));
            } else {
                selectedDateEnd = dateStr;
                dateEnd.setText(selectedDateEnd);
            }
        }
    }

    /**
     * When offline, only the no-connection alert appears; the list, the page and the filters are
     * left untouched.
     */
    private void reloadData() {
        if(Utils.checkNetworkAvailable(getActivity())) {
            swipeRefresh.setRefreshing(true);
            bonRamassageAdapte.removeAll();
            // Sets page 1 before reading it back, so a filter change never asks for a page that
            // may no longer exist.
            paginationView.setCurrentpage(1);

            // The keyword is read from the EditText at load time, so typed text applies on any
            // reload even without the validate button.
            listBonRamassageViewModel.loadData(getActivity(), paginationView.getCurrentpage(), selectedDateStart, selectedDateEnd, selectedStatus, keywordFilter.getText().toString(), clientId);
        } else {
            AlertDialogUtils.showErrorAlert(getActivity(), getString(R.string.no_internet_connection));
        }
    }

}
