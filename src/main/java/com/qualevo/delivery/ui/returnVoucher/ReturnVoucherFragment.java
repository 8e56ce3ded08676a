/*
 * Shows return vouchers page by page, filtered by a date range, a status, a keyword and, for
 * moderators, one client or one delivery person. A filter pick only changes a field. Nothing is
 * fetched until reloadData runs from validate, launch, pull-to-refresh or a successful child
 * screen, and then loadPage sends every current filter and bonType to ReturnVoucherModel. The
 * model's LiveData fills the adapter, sizes the pager, reports deletes and downloads, and routes
 * errors. The adapter shares the model, the loading dialog and detailItemLauncher, so its actions
 * report back through the same observers. Both date pickers use one shared calendar and a flag
 * that says which end is being set.
 */
package com.qualevo.delivery.ui.returnVoucher;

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
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.qualevo.delivery.R;
import com.qualevo.delivery.adapters.ReturnVoucherAdapter;
import com.qualevo.delivery.databinding.FragmentReturnVoucherBinding;
import com.qualevo.delivery.enums.BonRetourType;
import com.qualevo.delivery.enums.ModeratorPermission;
import com.qualevo.delivery.models.User;
import com.qualevo.delivery.ui.bonRetour.createBonRetour.CreateBonRetourActivity;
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
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Lists return vouchers with paging and filters for dates, status and keyword. A moderator sees
 * one owner kind per tab (bonType): client vouchers with a client filter, or delivery vouchers
 * with a delivery filter, and may create vouchers of that kind.
 */
public class ReturnVoucherFragment extends Fragment {

    private FragmentReturnVoucherBinding binding;
    private ReturnVoucherModel returnVoucherModel;
    private ReturnVoucherAdapter returnVoucherAdapter;
    private PaginationView paginationView;
    private SwipeRefreshLayout swipeRefresh;
    private ProgressDialog loadingDialog;
    private LinearLayoutCompat filterPopupContainer;
    private EditText keywordFilter;
    private TextView dateStart, dateEnd, clientView, delivrerView;
    /**
     * Read from the arguments. It stays null when the fragment was built with the no-argument
     * constructor, and then neither owner filter nor the add button appears.
     */
    private BonRetourType bonType;
    /**
     * Null means no filter of that kind, and each value is sent to the model as it is.
     */
    private String selectedDateStart = null;
    private String selectedDateEnd = null;
    private String selectedStatus = null;
    private String clientId = null;
    private String deliveryId = null;
    /**
     * Shared by both date pickers, while isSetDateStart tells updateLabel which end the picked
     * date belongs to.
     */
    final Calendar myCalendar = Calendar.getInstance();
    private boolean isSetDateStart = true;

    /**
     * Needed so the system can recreate the fragment, after which the type comes back from the
     * saved arguments.
     */
    public ReturnVoucherFragment() {
    }

    /**
     * The type goes into the arguments so that it survives the fragment being recreated.
     */
    public ReturnVoucherFragment(BonRetourType bonType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bon_retour_type_key", bonType);
        setArguments(bundle);
    }

    /**
     * Reloads the list when validation or creation reports RESULT_OK.
     */
    private ActivityResultLauncher<Intent> detailItemLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Any other result, including a back press, leaves the list as it is.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        reloadData();
                    }
                }
            });

    /**
     * An id of -1 clears the client filter, but the chosen label is still shown.
     */
    private ActivityResultLauncher<Intent> clientFilterLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // The choice is only stored, and the list is fetched again on the next
                        // validate or launch.
                        User client = (User) result.getData().getExtras().getSerializable("filter_client_return_val");
                        clientId = client.getId() == -1 ? null : String.valueOf(client.getId());
                        clientView.setText(client.getStore());
                    }
                }
            });

    /**
     * Works like the client picker: an id of -1 clears the delivery filter and the picked name is
     * shown. As with the other launchers, it is registered while the fragment is constructed,
     * which the Activity Result API requires.
     */
    private ActivityResultLauncher<Intent> deliveryFilterLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        User user = (User) result.getData().getExtras().getSerializable("filterdelivery_return_val");
                        deliveryId = user.getId() == -1 ? null : String.valueOf(user.getId());
                        delivrerView.setText(user.getFullname());
                    }
                }
            });

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Built directly with the activity, so each new view gets its own model.
        returnVoucherModel = new ReturnVoucherModel(getActivity());
        // bonType is read before init, because init chooses the filter widgets from it.
        if (getArguments() != null) {
            bonType = (BonRetourType) getArguments().getSerializable("bon_retour_type_key");
        }
        binding = FragmentReturnVoucherBinding.inflate(inflater, container, false);
        init();
        initViewModels();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    private void initViewModels() {
        returnVoucherModel.getReturnVoucher().observe(getViewLifecycleOwner(), returnVouchers -> {
            if (returnVouchers == null || returnVouchers.size() == 0) {
                binding.emptyListContainer.setVisibility(View.VISIBLE);
            } else {
                binding.emptyListContainer.setVisibility(View.GONE);
            }
            returnVoucherAdapter.setData(returnVouchers);
            swipeRefresh.setRefreshing(false);
        });
        // The model supplies the page count directly, so no rounding is done here.
        returnVoucherModel.getMaxPage().observe(getViewLifecycleOwner(), maxPage -> paginationView.setMaxShownPage(maxPage));

        // After a delete started from a row, the list reloads.
        returnVoucherModel.getDeleteBonRetour().observe(getViewLifecycleOwner(), message -> {
            loadingDialog.dismiss();
            AlertDialogUtils.showMessage(getActivity(), getString(R.string.bon_retour_deleted));
            reloadData();
        });

        // The download call closes its own progress dialog.
        returnVoucherModel.getDownloadResult().observe(getViewLifecycleOwner(), message -> {
            AlertDialogUtils.showMessage(getActivity(), getString(R.string.file_downloaded));
        });

        returnVoucherModel.getError().observe(getViewLifecycleOwner(), message -> {
            swipeRefresh.setRefreshing(false);
            loadingDialog.dismiss();
            // Same handling as the other screens: stored data is wiped and login opens as the only
            // task.
            if (Constants.CODE_TOKEN_EXPIRED.equals(message)) {
                Dao.getInstance(getActivity()).removeAll();
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                if (getActivity() != null) {
                    getActivity().finish();
                }
            } else if (Constants.CODE_BON_CONTAIN_COLI_ERROR.equals(message)) {
                AlertDialogUtils.showMessage(getActivity(), getString(R.string.delete_bon_ramassage_contain_coli));
            } else {
                // Other errors show the model's message text itself rather than a generic retry
                // text.
                AlertDialogUtils.showErrorAlert(getActivity(), message);
            }
        });

        reloadData();
    }

    private void init() {
        loadingDialog = new ProgressDialog(getActivity());
        loadingDialog.setMessage(getString(R.string.loading));
        loadingDialog.setInverseBackgroundForced(true);
        initFilterView();

        // Moderators filter by the owner kind of their tab and may create a voucher of that kind
        // with the matching permission. Other users only list their own vouchers.
        binding.addBonRetour.setVisibility(View.GONE);
        if (Dao.getInstance(getActivity()).getUser().getType().equals("moderator")) {
            // Permissions are matched as strings against the ModeratorPermission values.
            ArrayList<String> permissions = Dao.getInstance(getActivity()).getUserPermissions();
            if (bonType == BonRetourType.CLIENTS) {
                binding.clientContainer.setVisibility(View.VISIBLE);
                // Only the view for the tab's kind is assigned, so clientView stays null on a
                // delivery tab and delivrerView stays null on a client tab. Each launcher can only
                // be started from its own view.
                clientView = binding.clientView;
                clientView.setOnClickListener(view -> {
                    Intent intent = new Intent(getActivity(), FilterClientsActivity.class);
                    intent.putExtra("is_for_filter_val", true);
                    clientFilterLauncher.launch(intent);
                });
                if (permissions.contains(ModeratorPermission.CAN_ADD_CLIENT_RETURN_VOUCHER.getValue())) {
                    binding.addBonRetour.setVisibility(View.VISIBLE);
                }
            } else if (bonType == BonRetourType.DELIVERIES) {
                binding.deliveryContainer.setVisibility(View.VISIBLE);
                delivrerView = binding.delivrerView;
                delivrerView.setOnClickListener(view -> {
                    Intent intent = new Intent(getActivity(), FilterDelivriesActivity.class);
                    intent.putExtra("is_for_filter_val", true);
                    deliveryFilterLauncher.launch(intent);
                });
                if (permissions.contains(ModeratorPermission.CAN_ADD_DELIVERY_RETURN_VOUCHER.getValue())) {
                    binding.addBonRetour.setVisibility(View.VISIBLE);
                }
            }
        }
        // The listener is set for every user, but the button stays hidden unless a permission
        // above revealed it.
        binding.addBonRetour.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), CreateBonRetourActivity.class);
            // The creation screen gets the same type, so the new voucher matches this tab.
            intent.putExtra("bon_retour_type_key", bonType);
            detailItemLauncher.launch(intent);
        });

        swipeRefresh = binding.swipeRefresh;
        swipeRefresh.setOnRefreshListener(this::reloadData);

        binding.listReturnVoucher.setLayoutManager(new LinearLayoutManager(getActivity()));
        // detailItemLauncher is handed to the adapter, so screens opened from rows also trigger
        // the reload on RESULT_OK.
        returnVoucherAdapter = new ReturnVoucherAdapter(getActivity(), returnVoucherModel, loadingDialog, bonType, detailItemLauncher);
        binding.listReturnVoucher.setAdapter(returnVoucherAdapter);

        paginationView = binding.paginationView;
        paginationView.setPaginationListener(new PaginationView.PaginationListener() {
            @Override
            public void onPageChanged(String page) {
                if (Utils.checkNetworkAvailable(getActivity())) {
                    swipeRefresh.setRefreshing(true);
                    returnVoucherAdapter.removeAll();
                    loadPage();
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
        filterPopupContainer = binding.filterPopupContainer;

        binding.status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // A status change is only stored, and the list updates on the next reload.
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Spinner positions map by index to return_voucher_values.
                selectedStatus = getResources().getStringArray(R.array.return_voucher_values)[i];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Tapping the backdrop only hides the popup here, without reloading, while validate does
        // both.
        filterPopupContainer.setOnClickListener(view -> filterPopupContainer.setVisibility(View.GONE));
        binding.filterBtn.setOnClickListener(view -> filterPopupContainer.setVisibility(View.VISIBLE));
        dateStart.setOnClickListener(view -> {
            // The flag is set before the picker opens and read only when a date is confirmed, so
            // the date goes to the field that was tapped.
            isSetDateStart = true;
            showDatePicker();
        });
        dateEnd.setOnClickListener(view -> {
            isSetDateStart = false;
            showDatePicker();
        });
        binding.validateFilter.setOnClickListener(view -> {
            filterPopupContainer.setVisibility(View.GONE);
            reloadData();
        });
        // Applies the filters without closing the popup.
        binding.launchFilter.setOnClickListener(view -> reloadData());
    }

    private void showDatePicker() {
        // A fresh calendar is used each time, so the picker always opens on today rather than on
        // the previous pick.
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(new Date());
        // Locale.setDefault changes the default locale for the whole app process, not just this
        // dialog, and it stays changed after the dialog closes.
        Locale.setDefault(Locale.FRANCE);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), R.style.datePickerDialog, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /**
     * A pick that would put the start after the end is refused and the earlier value kept.
     */
    private void updateLabel() {
        // Formatted with a fixed locale, so the dd/MM/yyyy text does not depend on the default
        // locale.
        String dateString = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(myCalendar.getTime());
        if (isSetDateStart) {
            // A start pick is checked only when an end exists, so with no end any start is
            // accepted; the end branch below works the same way.
            if (selectedDateEnd != null && Utils.filterDateValidate(dateString, selectedDateEnd)) {
                AlertDialogUtils.showMessage(getActivity(), getString(R.string.filter_date_invalidate));
            } else {
                selectedDateStart = dateString;
                dateStart.setText(dateString);
            }
        } else {
            if (selectedDateStart != null && Utils.filterDateValidate(selectedDateStart, dateString)) {
                AlertDialogUtils.showMessage(getActivity(), getString(R.string.filter_date_invalidate));
            } else {
                selectedDateEnd = dateString;
                dateEnd.setText(dateString);
            }
        }
    }

    private void loadPage() {
        // Passes the view's current page as it is, together with every filter and the tab's type;
        // an empty keyword field is sent as an empty string.
        returnVoucherModel.loadData(getActivity(), paginationView.getCurrentpage(), selectedDateStart, selectedDateEnd,
                selectedStatus, keywordFilter.getText().toString(), clientId, deliveryId, bonType);
    }

    /**
     * Clears the list and loads page 1 with every current filter.
     */
    private void reloadData() {
        if (Utils.checkNetworkAvailable(getActivity())) {
            swipeRefresh.setRefreshing(true);
            returnVoucherAdapter.removeAll();
            // Reset before loadPage so the request reads the reset page rather than the page that
            // was showing.
            paginationView.setCurrentpage(1);
            loadPage();
        } else {
            AlertDialogUtils.showErrorAlert(getActivity(), getString(R.string.no_internet_connection));
        }
    }
}
