/*
 * Shows the packages of one exit voucher passed in the launching Intent, and lets the user change
 * the voucher's status from a dialog. onCreate reads the voucher and a fromNotification flag from
 * the extras, builds the views in init, and then initViewModels registers observers and sends a
 * single GET_COLIS_BULK load. The only requests use offset 0, so one page of up to
 * LIMIT_LIST_PACKAGES_ROWS rows is shown. A successful status update sets RESULT_OK for this
 * activity's caller. A detail screen that returns RESULT_OK causes a full reload. When opened from
 * a notification, Up also starts MainActivity before finishing.
 */
package com.qualevo.delivery.ui.listPackagesExitVoucher;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualevo.delivery.MainActivity;
import com.qualevo.delivery.R;
import com.qualevo.delivery.adapters.AdapterPackageExitVoucher;
import com.qualevo.delivery.databinding.ActivityVoucherListPackageBinding;
import com.qualevo.delivery.enums.PackageMethods;
import com.qualevo.delivery.models.ExitVoucher;
import com.qualevo.delivery.ui.BaseActivity;
import com.qualevo.delivery.ui.login.LoginActivity;
import com.qualevo.delivery.utils.AlertDialogUtils;
import com.qualevo.delivery.utils.Constants;
import com.qualevo.delivery.utils.Dao;
import com.qualevo.delivery.utils.Utils;

import java.util.Calendar;

public class ListPackagesExitVoucherActivity extends BaseActivity {
    int currentOffsets = 0;
    private boolean isLoading;
    LinearLayout emptyListContainer;
    AdapterPackageExitVoucher adapterpackages;
    private boolean isRefreshData;
    private LinearLayoutManager mLayoutManager;
    final Calendar myCalendar= Calendar.getInstance();
    private boolean isSetDateStart = true;
    private ExitVoucher exitVoucher = null;
    private ProgressDialog loadingDialog;
    boolean cameFromNotification = false;

    private ActivityVoucherListPackageBinding binding;
    private ListPackagesExitVoucherModel listPackagesExitVoucherModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVoucherListPackageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        listPackagesExitVoucherModel = new ListPackagesExitVoucherModel();

        // The extras must exist and hold an ExitVoucher under this key, because init calls
        // exitVoucher.getCode() right away.
        exitVoucher = (ExitVoucher) getIntent().getExtras().getSerializable("exit_Voucher");
        // getBoolean returns false when the key is missing, so a normal launch leaves Up behaving
        // as a plain finish.
        cameFromNotification = getIntent().getExtras().getBoolean("fromNotification");
        // listen Callbacks
        init();
        // init must run first, because the observers and the initial load use emptyListContainer
        // and adapterpackages, which init creates.
        initViewModels();
    }


    private void launchMain()
    {
        if(cameFromNotification) {
            Intent intent = new Intent(ListPackagesExitVoucherActivity.this, MainActivity.class);
            // With CLEAR_TOP, an existing MainActivity in the task gets the intent and the
            // activities above it are removed; otherwise a new one is started.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

    }

    private void initViewModels() {

        listPackagesExitVoucherModel.getExitVoucherUpdateResult().observe(this, result -> {
            // loadingDialog is only created when the network is available, so it may still be
            // null here.
            if (loadingDialog != null) loadingDialog.dismiss();
            AlertDialogUtils.showMessage(ListPackagesExitVoucherActivity.this, getString(R.string.status_exit_voucher_updated));
            // The caller's launcher sees RESULT_OK when this activity closes, whichever way it
            // closes afterwards.
            setResult(RESULT_OK);
            isLoading = false;
            isRefreshData = false;
        });

        listPackagesExitVoucherModel.getListPackages().observe(this, listPackages -> {
            if(listPackages != null && listPackages.size()!=0) {
                emptyListContainer.setVisibility(View.GONE);
            }else
                emptyListContainer.setVisibility(View.VISIBLE);
            // The offset grows by each page's size and only refreshList resets it to 0.
            currentOffsets += listPackages.size();

            // setData receives the page that was just delivered.
            adapterpackages.setData(listPackages);

            isLoading = false;
            isRefreshData = false;
            // Closes the dialog opened before the initial request.
            loadingDialog.dismiss();
        });

        listPackagesExitVoucherModel.getError().observe(this, result -> {
            // Any error closes the loading dialog first, then chooses the reaction by error code.
            if (loadingDialog != null) loadingDialog.dismiss();
            if(Constants.CODE_TOKEN_EXPIRED.equals(result)){
                Dao.getInstance(ListPackagesExitVoucherActivity.this).removeAll();
                Intent intent = new Intent(ListPackagesExitVoucherActivity.this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
            else if(Constants.CODE_INVALIDE_QR.equals(result))
            {
                Toast.makeText(ListPackagesExitVoucherActivity.this, "error QR",Toast.LENGTH_LONG).show();
            }
            else {
                AlertDialogUtils.showErrorAlert(ListPackagesExitVoucherActivity.this, getString(R.string.try_again));
            }
        });

        isLoading = true;
        if(Utils.checkNetworkAvailable(ListPackagesExitVoucherActivity.this)) {

            // ProgressDialog.show creates and displays an indeterminate dialog with an empty
            // title. This same reference is later passed to the status-change dialog.
            loadingDialog =  ProgressDialog.show(this, "", getString(R.string.loading), true);
            loadingDialog.show();
            // Requested with no dates and no status filter, and an empty city and keyword.
            listPackagesExitVoucherModel.loadListPackagesGroup(ListPackagesExitVoucherActivity.this, Constants.LIMIT_LIST_PACKAGES_ROWS,
                    currentOffsets,PackageMethods.GET_COLIS_BULK,exitVoucher,null,null,null,"","");
        }else {
            AlertDialogUtils.showErrorAlert(ListPackagesExitVoucherActivity.this, getString(R.string.no_internet_connection));
        }
    }

    /**
     * Fills in the voucher code, wires the validate button to the status dialog, and attaches the
     * adapter. No scroll listener is added, so nothing asks for further pages.
     */
    private void init() {

        emptyListContainer = binding.contentLayout.emptyListContainer;
        binding.contentLayout.voucherCode.setText(exitVoucher.getCode());
        binding.contentLayout.validate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateExitVoucherStatus(exitVoucher);
            }
        });

        RecyclerView listPackages = binding.contentLayout.listPackages;
        mLayoutManager = new LinearLayoutManager(this);
        listPackages.setLayoutManager(mLayoutManager);

        adapterpackages = new AdapterPackageExitVoucher(this, detailItemLauncher, listPackagesExitVoucherModel);
        listPackages.setAdapter(adapterpackages);
        adapterpackages.notifyDataSetChanged();
    }

    /**
     * Clears the adapter and reloads from offset 0 with the same voucher and empty filters. No
     * network check or loading dialog is used here.
     */
    private void refreshList() {

        isRefreshData = true;
        adapterpackages.removeAll();
        adapterpackages.notifyDataSetChanged();
        isLoading = true;
        currentOffsets = 0;
        listPackagesExitVoucherModel.loadListPackagesGroup(ListPackagesExitVoucherActivity.this, Constants.LIMIT_LIST_PACKAGES_ROWS,
                currentOffsets,PackageMethods.GET_COLIS_BULK,exitVoucher,null,null,null,"","");
    }


    /**
     * Registered as a field initializer, so registration happens before the activity starts, as
     * the Activity Result API requires.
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
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // launchMain starts MainActivity only when cameFromNotification is set; finish runs in
        // either case.
        if (item.getItemId() == android.R.id.home) {
            launchMain();
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public void updateExitVoucherStatus(ExitVoucher exitVoucher)
    {
        // Hands over the model and the current loadingDialog, which is still null if the network
        // was unavailable in initViewModels. Completion shows up in the getExitVoucherUpdateResult
        // observer.
        AlertDialogUtils.showChangeExitVoucherStatusAlert(this, exitVoucher, listPackagesExitVoucherModel, loadingDialog,true);
    }
}
