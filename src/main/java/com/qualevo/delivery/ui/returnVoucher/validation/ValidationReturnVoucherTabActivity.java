/*
 * Runs the return-voucher validation screen: it lists the voucher's parcels in two lists switched
 * by tabs, scans parcel QR codes, and submits the voucher status. The voucher and its type come
 * from the launching intent. ReturnVoucherModel LiveData streams fill the lists, report errors,
 * signal a finished update and ask for refreshes. One selectedPackages set is shared by both
 * adapters and passed with the refresh and status-update calls. A successful scan calls
 * receiveParcelReturn and sets showScan, so the next refresh event reloads both lists and reopens
 * the scanner.
 */
package com.qualevo.delivery.ui.returnVoucher.validation;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;
import com.qualevo.delivery.R;
import com.qualevo.delivery.adapters.ValidationReturnVoucherColiAdapter;
import com.qualevo.delivery.databinding.ActivityTabValidationVoucherBinding;
import com.qualevo.delivery.enums.BonRetourType;
import com.qualevo.delivery.models.ReturnVoucher;
import com.qualevo.delivery.ui.BaseActivity;
import com.qualevo.delivery.ui.bonRamassage.AssignedColiBonRamassageFragment;
import com.qualevo.delivery.ui.bonRamassage.NoAssignedColiBonRamassageFragment;
import com.qualevo.delivery.ui.login.LoginActivity;
import com.qualevo.delivery.ui.returnVoucher.ReturnVoucherModel;
import com.qualevo.delivery.utils.AlertDialogUtils;
import com.qualevo.delivery.utils.Constants;
import com.qualevo.delivery.utils.Dao;
import com.qualevo.delivery.utils.Utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ValidationReturnVoucherTabActivity extends BaseActivity {

    /**
     * Request code passed with the camera permission prompt from both scan entry points.
     */
    private final int REQUEST_CAMERA = 10;
    /**
     * One set instance is handed to both adapters and to the refresh and status-update calls, so
     * all of them work on the same selection of package identifiers.
     */
    Set<String> selectedPackages = new HashSet<>();
    ReturnVoucher returnVoucher;
    BonRetourType bonType;
    ReturnVoucherModel returnVoucherViewModel;
    /**
     * Both adapters get identical arguments except the boolean, which is true for the picked-up
     * list and false for the messed list.
     */
    ValidationReturnVoucherColiAdapter parcelReceivedAdapter, parcelMesseddapter;
    /**
     * Each list emission adds its size to this one counter, whichever list it belongs to. For
     * example, a first load of 3 picked-up and 2 messed parcels gives 5, and an identical refresh
     * brings it to 10.
     */
    int currentOffsets = 0;
    private ActivityTabValidationVoucherBinding binding;
    ArrayList<String> tabsTitle = new ArrayList<>();
    List<Fragment> listFragment = new ArrayList<>();
    private ProgressDialog loadingDialog;
    private RecyclerView messedParcels, pickupedParcels;
    // Set after a successful scan so the scanner reopens once the lists are refreshed
    boolean showScan = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTabValidationVoucherBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        loadingDialog = new ProgressDialog(this);
        returnVoucherViewModel = new ReturnVoucherModel(this);
        // Both casts return null if the extra is absent and throw ClassCastException if the extra
        // holds another type; later calls pass these values on unchecked.
        returnVoucher = (ReturnVoucher) getIntent().getSerializableExtra("bon_retour_key");
        bonType = (BonRetourType) getIntent().getSerializableExtra("bon_retour_type_key");

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);

        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.assigned)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.no_assigned)));
        // Tab 0 is selected automatically when first added, before the selection listener below is
        // registered, so its highlight is applied here instead. Posting waits until the tab views
        // exist.
        tabLayout.post(() -> {
            TabLayout.Tab tab = tabLayout.getTabAt(0);
            if (tab != null && tab.view != null) {
                tab.view.setBackground(ContextCompat.getDrawable(this, R.color.selected_tab_color));
            }
        });

        binding.contentLayout.addVoucherBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends whatever the shared selection holds at the moment of the click, together
                // with the voucher and its type.
                returnVoucherViewModel.updateBonRetourStatus(ValidationReturnVoucherTabActivity.this, returnVoucher, selectedPackages, bonType);
            }
        });
        messedParcels = binding.contentLayout.messedParcels;
        pickupedParcels = binding.contentLayout.pickupedParcels;
        // The adapters receive the dialog created above; the initial load later assigns a new
        // dialog to the field, so the adapters and the activity then hold different instances.
        parcelReceivedAdapter = new ValidationReturnVoucherColiAdapter(this, returnVoucherViewModel, loadingDialog, returnVoucher, selectedPackages, true, bonType);
        parcelMesseddapter = new ValidationReturnVoucherColiAdapter(this, returnVoucherViewModel, loadingDialog, returnVoucher, selectedPackages, false, bonType);

        pickupedParcels.setLayoutManager(new LinearLayoutManager(this));
        pickupedParcels.setAdapter(parcelReceivedAdapter);
        messedParcels.setLayoutManager(new LinearLayoutManager(this));
        messedParcels.setAdapter(parcelMesseddapter);
        // Tab 0 shows the messed list and tab 1 the picked-up list; the other list is set to GONE
        // so only one is visible at a time.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.view.setBackground(getResources().getDrawable(R.color.selected_tab_color));
                if (tab.getPosition() == 0) {
                    messedParcels.setVisibility(View.VISIBLE);
                    pickupedParcels.setVisibility(View.GONE);
                } else {
                    messedParcels.setVisibility(View.GONE);
                    pickupedParcels.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.view.setBackground(getResources().getDrawable(R.color.second_color));

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        initViewModels();
        binding.contentLayout.scanColi.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // If the camera permission is missing, this click only triggers the permission
                // prompt and does not launch the scanner.
                if (ContextCompat.checkSelfPermission(ValidationReturnVoucherTabActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(ValidationReturnVoucherTabActivity.this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
                } else {
                    // Restricts scanning to QR codes on camera 0, with a beep and the captured
                    // barcode image enabled.
                    final ScanOptions options = new ScanOptions();
                    options.setDesiredBarcodeFormats(ScanOptions.QR_CODE);
                    options.setPrompt(getString(R.string.scan_package_qr));
                    options.setCameraId(0);
                    options.setBeepEnabled(true);
                    options.setBarcodeImageEnabled(true);
                    barcodeLauncher.launch(options);
                }

            }
        });
    }

    private void initViewModels() {
        // Observers are tied to the activity lifecycle; each emission replaces the adapter's data,
        // redraws the whole list and closes the loading dialog.
        returnVoucherViewModel.getPickupedParcels().observe(ValidationReturnVoucherTabActivity.this, list -> {
            currentOffsets += list.size();
            parcelReceivedAdapter.setData(list);
            parcelReceivedAdapter.notifyDataSetChanged();
            loadingDialog.dismiss();
        });
        returnVoucherViewModel.getMessedParcels().observe(ValidationReturnVoucherTabActivity.this, list -> {
            currentOffsets += list.size();
            parcelMesseddapter.setData(list);
            parcelMesseddapter.notifyDataSetChanged();
            loadingDialog.dismiss();
        });
        // Any error closes the loading dialog. An expired token wipes the stored data and restarts
        // at login in a cleared task; an invalid-QR code shows a fixed toast; any other value is
        // shown as toast text.
        returnVoucherViewModel.getError().observe(ValidationReturnVoucherTabActivity.this, error -> {
            loadingDialog.dismiss();
            if (Constants.CODE_TOKEN_EXPIRED.equals(error)) {
                Dao.getInstance(this).removeAll();
                Intent intent = new Intent(this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            } else if (Constants.CODE_INVALIDE_QR.equals(error)) {
                Toast.makeText(this, "error QR", Toast.LENGTH_LONG).show();
            } else
                Toast.makeText(this, error, Toast.LENGTH_LONG).show();

        });

        // Any emission counts as success: the result is set to RESULT_OK and the screen closes.
        returnVoucherViewModel.getBonRetourUpdate().observe(ValidationReturnVoucherTabActivity.this, voucherCode -> {
            setResult(RESULT_OK);
            finish();
        });
        // Reloads both lists with the current selection, unlike the initial load, which passes
        // null. If a scan has already succeeded, it also reopens the scanner. showScan is not
        // cleared here, so each later refresh event relaunches the scanner as well.
        returnVoucherViewModel.getRefreshData().observe(ValidationReturnVoucherTabActivity.this, voucherCode -> {
            returnVoucherViewModel.getParcelsReturntoucherValidation(this, returnVoucher, selectedPackages, bonType);
            if (showScan) {
                if (ContextCompat.checkSelfPermission(ValidationReturnVoucherTabActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(ValidationReturnVoucherTabActivity.this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
                } else {
                    final ScanOptions options = new ScanOptions();
                    options.setDesiredBarcodeFormats(ScanOptions.QR_CODE);
                    options.setPrompt(getString(R.string.scan_package_qr));
                    options.setCameraId(0);
                    options.setBeepEnabled(true);
                    options.setBarcodeImageEnabled(true);
                    barcodeLauncher.launch(options);
                }
            }
        });
        // Without a network connection, no initial load is started and only an alert is shown, so
        // both lists stay empty.
        if (Utils.checkNetworkAvailable(this)) {
            // This dialog stays up until a list observer or the error observer dismisses it.
            loadingDialog = ProgressDialog.show(ValidationReturnVoucherTabActivity.this, "",
                    getString(R.string.loading), true);
            loadingDialog.show();
            returnVoucherViewModel.getParcelsReturntoucherValidation(this, returnVoucher, null, bonType);
        } else {
            AlertDialogUtils.showErrorAlert(ValidationReturnVoucherTabActivity.this, getString(R.string.no_internet_connection));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Finishes on the toolbar Up arrow; the item is still passed on to the superclass for
            // its return value.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks each fragment in listFragment to refresh its list; an unassigned-parcels fragment is
     * refreshed only while it is attached to this activity.
     */
    public void refreshAllList() {
        for (Fragment fragment : listFragment) {
            if (fragment instanceof AssignedColiBonRamassageFragment) {
                AssignedColiBonRamassageFragment assignedColiBonRamassageFragment = (AssignedColiBonRamassageFragment) fragment;
                if (assignedColiBonRamassageFragment != null) {
                    assignedColiBonRamassageFragment.refreshList();
                }
            } else if (fragment instanceof NoAssignedColiBonRamassageFragment) {
                NoAssignedColiBonRamassageFragment noAssignedColiBonRamassageFragment = (NoAssignedColiBonRamassageFragment) fragment;
                if (noAssignedColiBonRamassageFragment != null && noAssignedColiBonRamassageFragment.isAdded())
                    noAssignedColiBonRamassageFragment.refreshList();
            }

        }
        // Marks the result as OK even when no fragment was refreshed.
        setResult(RESULT_OK);
    }

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, which
     * registerForActivityResult requires.
     */
    private final ActivityResultLauncher<ScanOptions> barcodeLauncher = registerForActivityResult(new ScanContract(),
            result -> {
                // Null contents means the scan was cancelled or nothing was read.
                if (result.getContents() == null) {
                    AlertDialogUtils.showErrorAlert(ValidationReturnVoucherTabActivity.this, getString(R.string.qr_code_invalidate));
                } else {
                    if (Utils.checkNetworkAvailable(this)) {
                        loadingDialog.show();
                        // The loading dialog shown just before this call is dismissed by the list
                        // or error observers once the model responds.
                        returnVoucherViewModel.receiveParcelReturn(this, returnVoucher, bonType, String.valueOf(result.getContents()));
                        showScan = true;
                    } else {
                        AlertDialogUtils.showErrorAlert(ValidationReturnVoucherTabActivity.this, getString(R.string.no_internet_connection));

                    }
                }
            });

    private void init() {

    }
}
