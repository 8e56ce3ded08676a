/*
 * Shows the parcels of one exit voucher, passed in the launching Intent, in two lists switched by
 * a two-tab bar, and lets the user scan parcel QR codes and then validate the voucher. A scan
 * sends its text to ExitVoucherViewModel; the refresh that follows reloads both lists through
 * AssignedColiBonSortieViewModel and, once a scan has happened, reopens the scanner, so scanning
 * runs as a loop. All three view models report through LiveData observed in initViewModels, which
 * must run after the adapters exist because its observers write into them. The validate button
 * sends the shared selectedPackages set, and a successful status update closes the screen with
 * RESULT_OK.
 */
package com.qualevo.delivery.ui.bonSortie.validation;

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
import com.qualevo.delivery.adapters.ValidationExitVoucherColiAdapter;
import com.qualevo.delivery.databinding.ActivityTabValidationVoucherBinding;
import com.qualevo.delivery.models.ExitVoucher;
import com.qualevo.delivery.ui.BaseActivity;
import com.qualevo.delivery.ui.bonRamassage.AssignedColiBonRamassageFragment;
import com.qualevo.delivery.ui.bonRamassage.NoAssignedColiBonRamassageFragment;
import com.qualevo.delivery.ui.bonSortie.editBonSortie.assignedColiBonSortie.AssignedColiBonSortieViewModel;
import com.qualevo.delivery.ui.exitVoucher.ExitVoucherViewModel;
import com.qualevo.delivery.ui.listColisRamassage.ListColisRamassageViewModel;
import com.qualevo.delivery.ui.login.LoginActivity;
import com.qualevo.delivery.utils.AlertDialogUtils;
import com.qualevo.delivery.utils.Constants;
import com.qualevo.delivery.utils.Dao;
import com.qualevo.delivery.utils.Utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ValidationExitVoucherTabActivity extends BaseActivity {

    private ActivityTabValidationVoucherBinding binding;
    /**
     * One adapter per list; both are built over the same selectedPackages set and differ only in
     * their last constructor flag.
     */
    ValidationExitVoucherColiAdapter parcelReceivedAdapter,
            parcelMesseddapter;
    ExitVoucher exitVoucher;
    ExitVoucherViewModel exitVoucherViewModel;
    AssignedColiBonSortieViewModel assignedColiBonSortieViewModel;
    private RecyclerView pickupedParcels,
            messedParcels;
    private ProgressDialog loadingDialog;
    private ListColisRamassageViewModel listColisRamassageViewModel;
    private final int REQUEST_CAMERA = 10;
    /**
     * Shared by both adapters, the validate button and every reload after a refresh, so all of
     * them see the same set of selections.
     */
    Set<String> selectedPackages = new HashSet<>();


    /**
     * Adds up the size of every list the two parcel observers receive, across all reloads.
     */
    int currentOffsets = 0;
    ArrayList<String> tabsTitle = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTabValidationVoucherBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        loadingDialog = new ProgressDialog(this);
        assignedColiBonSortieViewModel = new AssignedColiBonSortieViewModel(this);
        listColisRamassageViewModel = new ListColisRamassageViewModel(this);
        exitVoucherViewModel = new ExitVoucherViewModel(this);



        // The voucher arrives serialized under "bon_sortie_key"; it is handed unchanged to the
        // adapters and to every view model call below.
        exitVoucher = (ExitVoucher) getIntent().getSerializableExtra("bon_sortie_key");
        TabLayout tabLayout = this.findViewById(R.id.tabLayout);

        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.assigned)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.no_assigned)));
        // Posted so it runs after layout, when the tab's view exists. The first added tab is
        // selected before the listener below is attached, so onTabSelected never colours it and
        // this does it once.
        tabLayout.post(() -> {
            TabLayout.Tab tab = tabLayout.getTabAt(0);
            if (tab != null && tab.view != null) {
                tab.view.setBackground(ContextCompat.getDrawable(this, R.color.selected_tab_color));
            }
        });
        binding.contentLayout.addVoucherBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sends the voucher with the current selections; on success the getBonSortieUpdate
                // observer finishes the activity.
                exitVoucherViewModel.updateBonSortieStatus(ValidationExitVoucherTabActivity.this, exitVoucher, selectedPackages);
            }
        });


        messedParcels = binding.contentLayout.messedParcels;
        pickupedParcels = binding.contentLayout.pickupedParcels;
        // These adapters keep the ProgressDialog created above. initViewModels later assigns a new
        // dialog to the field, so from then on the observers here dismiss that new one.
        parcelReceivedAdapter = new ValidationExitVoucherColiAdapter(this, assignedColiBonSortieViewModel, loadingDialog, exitVoucher, selectedPackages, true);
        parcelMesseddapter = new ValidationExitVoucherColiAdapter(this, assignedColiBonSortieViewModel, loadingDialog, exitVoucher, selectedPackages, false);


        pickupedParcels.setLayoutManager(new LinearLayoutManager(this));
        pickupedParcels.setAdapter(parcelReceivedAdapter);


        messedParcels.setLayoutManager(new LinearLayoutManager(this));
        messedParcels.setAdapter(parcelMesseddapter);


        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 shows messedParcels and any other position shows pickupedParcels; the
                // colour swap pairs with onTabUnselected to mark one tab at a time.
                tab.view.setBackground(getResources().getDrawable(R.color.selected_tab_color));
                int tabPosition = tab.getPosition();
                if (tabPosition == 0) {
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
        // Registers the observers and starts the first load; it needs the adapters assigned above.
        initViewModels();
        // Lancer la caméra pour scanner le QR Code
        binding.contentLayout.scanColi.setOnClickListener(v -> {
            // Without camera permission this only requests it with REQUEST_CAMERA and does not
            // start scanning; the user taps again once it is granted.
            if (ContextCompat.checkSelfPermission(this,
                    android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{android.Manifest.permission.CAMERA}, REQUEST_CAMERA);
            } else {
                ScanOptions options = new ScanOptions();
                options.setDesiredBarcodeFormats(ScanOptions.QR_CODE);
                options.setPrompt(getString(R.string.scan_package_qr));
                options.setCameraId(0);
                options.setBeepEnabled(true);
                options.setBarcodeImageEnabled(true);
                barcodeLauncher.launch(options);
            }
        });

    }

    private void init() {


    }

    private void initViewModels() {

        // A refresh follows a scan sent through receiveDeliveryParcel. The lists are reloaded with
        // the current selections, and once showScan is true the scanner is reopened straight away
        // for the next parcel.
        exitVoucherViewModel.getRefreshData().observe(this, response -> {

           assignedColiBonSortieViewModel.getParcelsExitoucherValidation(ValidationExitVoucherTabActivity.this, exitVoucher, selectedPackages);
            if (showScan)
                if (ContextCompat.checkSelfPermission(ValidationExitVoucherTabActivity.this,
                        android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(ValidationExitVoucherTabActivity.this,
                            new String[]{android.Manifest.permission.CAMERA}, REQUEST_CAMERA);
                } else {
                    ScanOptions options = new ScanOptions();
                    options.setDesiredBarcodeFormats(ScanOptions.QR_CODE);
                    options.setPrompt(getString(R.string.scan_package_qr));
                    options.setCameraId(0);
                    options.setBeepEnabled(true);
                    options.setBarcodeImageEnabled(true);
                    barcodeLauncher.launch(options);
                }


        });

        assignedColiBonSortieViewModel.getPickupedParcels().observe(this, response -> {
            // Each delivered list also updates currentOffsets before the adapter redraws it in
            // full.
            currentOffsets += response.size();
            parcelReceivedAdapter.setData(response);
            parcelReceivedAdapter.notifyDataSetChanged();
            // Either list arriving hides the loading dialog, so it closes on whichever of the two
            // comes first.
            loadingDialog.dismiss();

        });
        assignedColiBonSortieViewModel.getMessedParcels().observe(this, response -> {
            currentOffsets += response.size();
            parcelMesseddapter.setData(response);
            parcelMesseddapter.notifyDataSetChanged();
            loadingDialog.dismiss();

        });

        // An expired token clears everything stored through Dao and opens LoginActivity in a new,
        // cleared task. An invalid QR code shows a fixed toast, and any other code is shown as the
        // message text.
        assignedColiBonSortieViewModel.getError().observe(this, error -> {
            loadingDialog.dismiss();
            if (Constants.CODE_TOKEN_EXPIRED.equals(error)) {
                Dao.getInstance(this).removeAll();
                Intent intent = new Intent(this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            } else if (Constants.CODE_INVALIDE_QR.equals(error)) {
                Toast.makeText(this, "error QR", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, error, Toast.LENGTH_LONG).show();
            }
        });
        // Handled like the parcel errors, except that a general error after a scan reopens the
        // scanner too, so one failed parcel does not end the scanning loop. The expired-token and
        // invalid-QR cases do not reopen it.
        exitVoucherViewModel.getError().observe(this, error -> {
            loadingDialog.dismiss();
            if (Constants.CODE_TOKEN_EXPIRED.equals(error)) {
                Dao.getInstance(this).removeAll();
                Intent intent = new Intent(this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            } else if (Constants.CODE_INVALIDE_QR.equals(error)) {
                Toast.makeText(this, "error QR", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, error, Toast.LENGTH_LONG).show();
                if (showScan)
                    if (ContextCompat.checkSelfPermission(ValidationExitVoucherTabActivity.this,
                            android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(ValidationExitVoucherTabActivity.this,
                                new String[]{android.Manifest.permission.CAMERA}, REQUEST_CAMERA);
                    } else {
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
        // A confirmed status update is the only place this screen sets RESULT_OK and closes
        // itself.
        exitVoucherViewModel.getBonSortieUpdate().observe(this, response -> {
            setResult(RESULT_OK);
            finish();
        });
        // A result from ListColisRamassageViewModel also reloads both lists with the current
        // selections.
        listColisRamassageViewModel.getColiBamassageResult().observe(this, response -> {
            assignedColiBonSortieViewModel.getParcelsExitoucherValidation(ValidationExitVoucherTabActivity.this, exitVoucher, selectedPackages);
        });

        listColisRamassageViewModel.getError().observe(this, error -> {
            loadingDialog.dismiss();
            if (Constants.CODE_TOKEN_EXPIRED.equals(error)) {
                Dao.getInstance(this).removeAll();
                Intent intent = new Intent(this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            } else if (Constants.CODE_INVALIDE_QR.equals(error)) {
                Toast.makeText(this, "error QR", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, error, Toast.LENGTH_LONG).show();
            }
        });
        if (Utils.checkNetworkAvailable(ValidationExitVoucherTabActivity.this)) {
            // Replaces the dialog field with one that is already shown; the later show() call
            // works on that same dialog.
            loadingDialog = ProgressDialog.show(ValidationExitVoucherTabActivity.this, "", getString(R.string.loading), true);
            loadingDialog.show();

            // The first load passes null instead of selectedPackages, unlike the reloads in the
            // observers.
            assignedColiBonSortieViewModel.getParcelsExitoucherValidation(ValidationExitVoucherTabActivity.this, exitVoucher, null);
        } else {
            // With no network the lists are never requested, and the screen stays empty until a
            // later refresh.
            AlertDialogUtils.showErrorAlert(this, getString(R.string.no_internet_connection));
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen without setting a result; the item is still
        // passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            // Handle the back button click
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    List<Fragment> listFragment = new ArrayList<>();

    /**
     * Calls refreshList on each fragment held in listFragment. A
     * NoAssignedColiBonRamassageFragment is refreshed only while isAdded() is true, and fragments
     * of any other type are skipped. It then sets RESULT_OK whether or not anything was refreshed.
     */
    public void refreshAllList() {
        for (Fragment f : listFragment) {
            if (f instanceof AssignedColiBonRamassageFragment) {
                AssignedColiBonRamassageFragment fragment = (AssignedColiBonRamassageFragment) f;
                if (fragment != null) {
                    fragment.refreshList();
                }
            } else if (f instanceof NoAssignedColiBonRamassageFragment) {
                NoAssignedColiBonRamassageFragment fragment = (NoAssignedColiBonRamassageFragment) f;
                if (fragment != null && fragment.isAdded()) {
                    fragment.refreshList();
                }
            }
        }
        setResult(RESULT_OK);
    }

    /**
     * Stays false until the first scan that is sent over the network, and nothing here sets it
     * back. From then on every refresh, and every general error from ExitVoucherViewModel, reopens
     * the scanner.
     */
    boolean showScan = false;

    /**
     * Registered as a field initializer, so it exists before onCreate runs, which the Activity
     * Result API needs before the activity is started.
     */
    private final ActivityResultLauncher<ScanOptions> barcodeLauncher = registerForActivityResult(new ScanContract(),
            result -> {
                // Null contents mean no code was read, for example when the scan is cancelled, and
                // this shows the invalid-QR alert instead of sending anything.
                if (result.getContents() == null) {
                    AlertDialogUtils.showErrorAlert(ValidationExitVoucherTabActivity.this, getString(R.string.qr_code_invalidate));
                } else {
                    if (Utils.checkNetworkAvailable(ValidationExitVoucherTabActivity.this)) {
                        loadingDialog.show();
                        // The scanned text goes to the server as-is. The outcome comes back
                        // through getRefreshData or getError, and both of those reopen the scanner
                        // because showScan is set next.
                        exitVoucherViewModel.receiveDeliveryParcel(ValidationExitVoucherTabActivity.this, String.valueOf(result.getContents()));

                        showScan = true;
                    } else
                        AlertDialogUtils.showErrorAlert(this, getString(R.string.no_internet_connection));
                }
            });
}
