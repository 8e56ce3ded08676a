/*
 * Runs a moderator's check-in of one voucher. onCreate builds two adapters over the same voucher,
 * view model and selection set, and initViewModels wires the observers before the first load. The
 * validate button sends the selection through ListBonRamassageViewModel. A scan goes from
 * barcodeLauncher to pickupColi, and the pickup-result observer then reloads both lists and
 * reopens the scanner while showScan is set. Every error passes through showError, which logs the
 * user out on an expired token.
 */
package com.qualevo.delivery.ui.bonRamassage.validation;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;
import com.qualevo.delivery.R;
import com.qualevo.delivery.adapters.ValidationCollectionVoucherColiAdapter;
import com.qualevo.delivery.databinding.ActivityTabValidationVoucherBinding;
import com.qualevo.delivery.enums.ModeratorPermission;
import com.qualevo.delivery.models.BonRamassage;
import com.qualevo.delivery.ui.BaseActivity;
import com.qualevo.delivery.ui.bonRamassage.AssignedColiBonRamassageViewModel;
import com.qualevo.delivery.ui.bonRamassage.ListBonRamassageViewModel;
import com.qualevo.delivery.ui.login.LoginActivity;
import com.qualevo.delivery.utils.AlertDialogUtils;
import com.qualevo.delivery.utils.Constants;
import com.qualevo.delivery.utils.Dao;
import com.qualevo.delivery.utils.Utils;

import java.util.HashSet;
import java.util.Set;

/**
 * Moderator check-in of one pickup voucher: the parcels in the voucher and those picked up are
 * shown in two tabs, the moderator keeps or drops parcels (or scans one to pick it up) and
 * validates. Both lists share one selectedPackages set, which the validation sends.
 */
public class ValidationCollectionVoucherTabActivity extends BaseActivity {

    /**
     * Request code that showScanner passes with the camera permission request.
     */
    private final int REQUEST_CAMERA = 10;
    private ActivityTabValidationVoucherBinding binding;
    /**
     * The same set instance goes to both adapters, to the validation call and to later reloads, so
     * a change made in either list is seen by all of them.
     */
    Set<String> selectedPackages = new HashSet<>();
    BonRamassage bonRamassage;
    AssignedColiBonRamassageViewModel assignedColiBonRamassageViewModel;
    ListBonRamassageViewModel listBonRamassageViewModel;
    /**
     * Both adapters are of the same class; the last constructor argument is true for the picked-up
     * list and false for the other one.
     */
    ValidationCollectionVoucherColiAdapter parcelReceivedAdapter, parcelMesseddapter;
    private ProgressDialog loadingDialog;
    private RecyclerView messedParcels, pickupedParcels;
    // Set after a scan is sent so the scanner reopens once the lists are refreshed.
    boolean showScan = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTabValidationVoucherBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(getString(R.string.loading));
        // Both view models are created with new, so they live and die with this activity instance
        // and are rebuilt on recreation.
        assignedColiBonRamassageViewModel = new AssignedColiBonRamassageViewModel(this);
        listBonRamassageViewModel = new ListBonRamassageViewModel(this);
        // The voucher read from the intent goes to both adapters and to every load and validation
        // request.
        bonRamassage = (BonRamassage) getIntent().getSerializableExtra("bon_ramassage_key");

        TabLayout tabLayout = binding.contentLayout.tabLayout;
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.assigned)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.no_assigned)));
        // Posted so the tab view exists when it is coloured; the selection listener only reacts to
        // later changes, so tab 0 would otherwise start uncoloured.
        tabLayout.post(() -> {
            TabLayout.Tab tab = tabLayout.getTabAt(0);
            if (tab != null && tab.view != null) {
                tab.view.setBackground(ContextCompat.getDrawable(this, R.color.selected_tab_color));
            }
        });

        messedParcels = binding.contentLayout.messedParcels;
        pickupedParcels = binding.contentLayout.pickupedParcels;
        parcelReceivedAdapter = new ValidationCollectionVoucherColiAdapter(this, assignedColiBonRamassageViewModel, loadingDialog, bonRamassage, selectedPackages, true);
        parcelMesseddapter = new ValidationCollectionVoucherColiAdapter(this, assignedColiBonRamassageViewModel, loadingDialog, bonRamassage, selectedPackages, false);
        pickupedParcels.setLayoutManager(new LinearLayoutManager(this));
        pickupedParcels.setAdapter(parcelReceivedAdapter);
        messedParcels.setLayoutManager(new LinearLayoutManager(this));
        messedParcels.setAdapter(parcelMesseddapter);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The deprecated getDrawable here does the same colouring as the ContextCompat
                // call used for the first tab.
                tab.view.setBackground(getResources().getDrawable(R.color.selected_tab_color));
                // Tab 0 shows messedParcels, tab 1 pickupedParcels.
                messedParcels.setVisibility(tab.getPosition() == 0 ? View.VISIBLE : View.GONE);
                pickupedParcels.setVisibility(tab.getPosition() == 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.view.setBackground(getResources().getDrawable(R.color.second_color));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // The dialog shown here is dismissed either by the update observer, which closes the
        // screen, or by showError.
        binding.contentLayout.addVoucherBtn.setOnClickListener(v -> {
            if (Utils.checkNetworkAvailable(this)) {
                loadingDialog.show();
                listBonRamassageViewModel.updateBonRamassageStatus(this, bonRamassage, selectedPackages);
            } else {
                AlertDialogUtils.showErrorAlert(this, getString(R.string.no_internet_connection));
            }
        });

        // Picking up a parcel by scan needs its own permission.
        if (Dao.getInstance(this).getUserPermissions().contains(ModeratorPermission.MODERATOR_CAN_PICKUP_COLIS_COLLECTION_VOUCHER.getValue())) {
            binding.contentLayout.scanColi.setOnClickListener(v -> showScanner());
        } else {
            binding.contentLayout.scanColi.setVisibility(View.GONE);
        }
        // Runs last so that the adapters used by the observers already exist.
        initViewModels();
    }

    private void initViewModels() {
        // Each list observer dismisses the dialog, so the first of the two results to arrive hides
        // it.
        assignedColiBonRamassageViewModel.getPickupedParcels().observe(this, list -> {
            parcelReceivedAdapter.setData(list);
            loadingDialog.dismiss();
        });
        assignedColiBonRamassageViewModel.getMessedParcels().observe(this, list -> {
            parcelMesseddapter.setData(list);
            loadingDialog.dismiss();
        });
        assignedColiBonRamassageViewModel.getError().observe(this, this::showError);
        // Validation and pickup failures both arrive here, which is why this observer checks
        // showScan before reopening the scanner.
        listBonRamassageViewModel.getError().observe(this, error -> {
            showError(error);
            // After a failed scan the scanner reopens for the next parcel.
            if (showScan && !Constants.CODE_TOKEN_EXPIRED.equals(error)) {
                showScanner();
            }
        });

        // A successful validation closes the screen with RESULT_OK, so the list reloads.
        listBonRamassageViewModel.getBonRamassageUpdate().observe(this, code -> {
            // RESULT_OK is set before finish so the caller receives it.
            loadingDialog.dismiss();
            setResult(RESULT_OK);
            finish();
        });
        // A picked-up parcel moves between the lists: reload them, then scan the next one.
        listBonRamassageViewModel.getColiBamassageResult().observe(this, code -> {
            // Unlike the first load, this reload sends the current selection along with the
            // voucher.
            assignedColiBonRamassageViewModel.getParcelsCollectionVoucherValidation(this, bonRamassage, selectedPackages);
            if (showScan) {
                showScanner();
            }
        });

        // When offline, no load is made, and the lists stay empty until the screen is opened
        // again.
        if (Utils.checkNetworkAvailable(this)) {
            loadingDialog.show();
            // The first load sends no selection; the server gives its own split.
            assignedColiBonRamassageViewModel.getParcelsCollectionVoucherValidation(this, bonRamassage, null);
        } else {
            AlertDialogUtils.showErrorAlert(this, getString(R.string.no_internet_connection));
        }
    }

    /**
     * Dao.removeAll clears the stored session. NEW_TASK with CLEAR_TASK starts login in a fresh
     * task, so Back cannot return here. Any other error is shown as a long toast.
     */
    private void showError(String error) {
        loadingDialog.dismiss();
        if (Constants.CODE_TOKEN_EXPIRED.equals(error)) {
            Dao.getInstance(this).removeAll();
            Intent intent = new Intent(this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else {
            Toast.makeText(this, error, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Without camera permission this only asks for it, and the user taps again once granted.
     */
    private void showScanner() {
        // Only the request is made here; there is no callback that opens the scanner after
        // permission is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        } else {
            ScanOptions options = new ScanOptions();
            // Only QR codes are read, with camera id 0, a beep and the captured image kept.
            options.setDesiredBarcodeFormats(ScanOptions.QR_CODE);
            options.setPrompt(getString(R.string.scan_package_qr));
            options.setCameraId(0);
            options.setBeepEnabled(true);
            options.setBarcodeImageEnabled(true);
            barcodeLauncher.launch(options);
        }
    }

    /**
     * A cancelled scan stops the scan-after-scan loop.
     */
    private final ActivityResultLauncher<ScanOptions> barcodeLauncher = registerForActivityResult(new ScanContract(),
            result -> {
                // ScanContract returns null contents when the scan is cancelled, which ends the
                // scan loop.
                if (result.getContents() == null) {
                    showScan = false;
                    AlertDialogUtils.showErrorAlert(this, getString(R.string.qr_code_invalidate));
                } else if (Utils.checkNetworkAvailable(this)) {
                    loadingDialog.show();
                    // The scanned text is sent as the parcel code; showScan is set so that either
                    // the success or the error observer reopens the scanner.
                    listBonRamassageViewModel.pickupColi(this, result.getContents());
                    showScan = true;
                } else {
                    // Offline, showScan keeps its old value and no request is sent.
                    AlertDialogUtils.showErrorAlert(this, getString(R.string.no_internet_connection));
                }
            });

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow only closes the screen; no result is set, so the caller gets
        // RESULT_CANCELED unless one was set earlier.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
