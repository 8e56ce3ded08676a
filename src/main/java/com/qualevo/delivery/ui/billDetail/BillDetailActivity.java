/*
 * Shows one bill, received in the launching intent under "bill_key", and lets the user download
 * its PDF. onCreate reads the bill, inflates the layout, sets up the view model's observers and
 * then fills the views. The download button checks the network and, where it applies, storage
 * permission, then asks the view model to download with a fresh progress dialog. The view model's
 * LiveData report the outcome: success or failure shows a message, and an expired token clears
 * local data and restarts at the login screen.
 */
package com.qualevo.delivery.ui.billDetail;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.qualevo.delivery.R;
import com.qualevo.delivery.databinding.ActivityDetailBillBinding;
import com.qualevo.delivery.models.Bill;
import com.qualevo.delivery.models.Package;
import com.qualevo.delivery.ui.BaseActivity;
import com.qualevo.delivery.ui.login.LoginActivity;
import com.qualevo.delivery.utils.AlertDialogUtils;
import com.qualevo.delivery.utils.Constants;
import com.qualevo.delivery.utils.Dao;
import com.qualevo.delivery.utils.Utils;

public class BillDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Created in initViewModels with this activity as context; its result LiveData come from a
     * BillRepository.
     */
    private BillDetailViewModel billDetailViewModel;
    private ActivityDetailBillBinding binding;
    /**
     * Set in onCreate from the "bill_key" extra; initViews and onClick dereference it, so the
     * activity needs that extra to work.
     */
    Bill billItem;
    TextView code;
    TextView nbPackage;
    TextView amount;
    TextView creationDate;
    TextView note;
    TextView masCh;
    TextView status;
    TextView dateVersement;
    Button dosnloadBill;
    LinearLayout noteContainer;
    public Package packageItem;
    private TextView packageName;
    private TextView idPackage;
    private TextView buyerName;
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDetailBillBinding.inflate(getLayoutInflater());
        // getExtras() returns null when the intent has no extras, so this line throws then; if
        // only the key is absent, billItem is null and initViews fails on its first getter.
        billItem = (Bill) getIntent().getExtras().getSerializable("bill_key");
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        packageItem = (Package) getIntent().getExtras().get("packageItem");
        // The view model must exist before initViews registers the click listener, so onClick
        // always finds billDetailViewModel set.
        initViewModels();
        initViews();
    }

    private void initViewModels() {
        billDetailViewModel = new BillDetailViewModel(this);
        // Observed with the activity as lifecycle owner, so results arrive only while it is
        // started and the observer goes away on destroy. Any value other than Constants.CODE_OK
        // counts as a failure.
        billDetailViewModel.getDownloadFileResult().observe(this, (String result) -> {
            if (result.equals(Constants.CODE_OK)) {
                AlertDialogUtils.showMessage(this, getString(R.string.file_downloaded));
            } else {
                AlertDialogUtils.showErrorAlert(this, getString(R.string.try_again));
            }
        });
        billDetailViewModel.getDownloadErrorFileResult().observe(this, (String result) -> {
            // The constant is the receiver of equals, so a null error falls into the retry alert
            // instead of throwing.
            if (Constants.CODE_TOKEN_EXPIRED.equals(result)) {
                // On an expired token, local data is wiped and LoginActivity starts with
                // NEW_TASK|CLEAR_TASK, which discards the back stack so Back cannot return to this
                // screen.
                Dao.getInstance(this).removeAll();
                Intent intent = new Intent(this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            } else {
                AlertDialogUtils.showErrorAlert(this, getString(R.string.try_again));
            }
        });
    }

    private void initViews() {
        code = binding.contentLayout.code;
        amount = binding.contentLayout.amount;
        noteContainer = binding.contentLayout.noteContainer;
        nbPackage = binding.contentLayout.nbPackage;
        dateVersement = binding.contentLayout.dateVersement;
        dosnloadBill = binding.contentLayout.dosnloadBill;
        creationDate = binding.contentLayout.creationDate;
        note = binding.contentLayout.note;
        masCh = binding.contentLayout.masCh;
        status = binding.contentLayout.status;
        creationDate.setText(billItem.getDate());
        if (billItem.getDatepaid() != null) {
            dateVersement.setText(billItem.getDatepaid());
        }
        // The note row is shown only for a non-null, non-empty note; otherwise GONE so it takes no
        // space.
        if (billItem.getNote() != null && !billItem.getNote().isEmpty()) {
            note.setText(billItem.getNote());
            noteContainer.setVisibility(View.VISIBLE);
        } else noteContainer.setVisibility(View.GONE);
        code.setText(billItem.getCode());
        amount.setText(String.valueOf(billItem.getPrice()));
        nbPackage.setText(billItem.getColis());
        dateVersement.setText(billItem.getDatepaid());
        // Only the exact string "on" means received (yes, voucher_traited color); every other
        // value shows no with the voucher_no_traited color.
        if (billItem.getReceived().equals("on")) {
            status.setText(getString(R.string.yes));
            status.setTextColor(ContextCompat.getColor(BillDetailActivity.this, R.color.voucher_traited));
        } else {
            status.setText(getString(R.string.no));
            status.setTextColor(ContextCompat.getColor(BillDetailActivity.this, R.color.voucher_no_traited));
        }
        masCh.setText(String.valueOf(billItem.getCharges()));
        // The activity is the listener itself; onClick filters by view id.
        dosnloadBill.setOnClickListener(this);

        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(getString(R.string.loading));
        loadingDialog.setInverseBackgroundForced(true);

        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(getString(R.string.loading));
        loadingDialog.setInverseBackgroundForced(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow enabled in onCreate closes the screen; the event still goes on to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A download is attempted only when online and, before Android 13 (which never grants it), when
     * write permission is already granted.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.dosnloadBill) {
            if (Utils.checkNetworkAvailable(BillDetailActivity.this)) {
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    // This tap ends with the permission request under request code 12; the
                    // download is not started here.
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            12);
                } else {
                    // Each download gets its own new progress dialog, handed to the repository
                    // together with the bill.
                    billDetailViewModel.downloadBillPdf(this, billItem, onCreateDialog());
                }
            } else {
                AlertDialogUtils.showErrorAlert(BillDetailActivity.this, getString(R.string.no_internet_connection));
            }
        }
    }

    /**
     * Builds a determinate horizontal dialog with max 100 so progress can be given as a
     * percentage, and non-cancelable so Back or an outside tap cannot dismiss it; it is only built
     * here, not shown.
     */
    private ProgressDialog onCreateDialog() {
        ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage(getString(R.string.bill_download_in_progres));
        pDialog.setIndeterminate(false);
        pDialog.setMax(100);
        pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pDialog.setCancelable(false);
        return pDialog;
    }
}
