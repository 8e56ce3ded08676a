/*
 * Shows, in a list, the parcels of one exit voucher, selected by a ColiBonSortieType. onCreate
 * reads the voucher, type and notification flag from the intent extras and builds the list and
 * adapter. It then observes the view model's parcel list and error, and starts the first load
 * behind a progress dialog when the network is available. Each batch updates the empty view, the
 * offset count and the adapter, while an error closes the dialog and leads to login, a toast or an
 * alert. A screen opened from the adapter that returns RESULT_OK triggers a full reload.
 */
package com.qualevo.delivery.ui.bonSortie.detailBonSortie;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualevo.delivery.MainActivity;
import com.qualevo.delivery.R;
import com.qualevo.delivery.adapters.ColiBonSortieAdapter;
import com.qualevo.delivery.databinding.ActivityDetailBonSortieBinding;
import com.qualevo.delivery.enums.ColiBonSortieType;
import com.qualevo.delivery.models.ExitVoucher;
import com.qualevo.delivery.ui.BaseActivity;
import com.qualevo.delivery.ui.login.LoginActivity;
import com.qualevo.delivery.utils.AlertDialogUtils;
import com.qualevo.delivery.utils.Constants;
import com.qualevo.delivery.utils.Dao;
import com.qualevo.delivery.utils.Utils;

import java.util.Calendar;

public class DetailBonSortieActivity extends BaseActivity {

    private ActivityDetailBonSortieBinding binding;
    private DetailBonSortieViewModel detailBonSortieViewModel;
    ColiBonSortieAdapter adapterpackages;
    private boolean isLoading ;
    private LinearLayoutManager mLayoutManager;
    private boolean isRefreshData;
    /**
     * Counts parcels received since the last refresh: refreshList resets it to zero and each
     * non-null batch adds its size, so one batch of 12 after a reset leaves 12.
     */
    int currentOffsets = 0;
    LinearLayout emptyListContainer;
    private ProgressDialog loadingDialog;
    final Calendar myCalendar = Calendar.getInstance();
    private boolean isSetDateStart = true;
    private ExitVoucher bonSortie = null;
    ColiBonSortieType type;
    boolean cameFromNotification = false;

    /**
     * Registered as a field initializer, so registration happens before the activity starts, as
     * the Activity Result API requires; the adapter receives this launcher, so its screens report
     * back here.
     */
    private ActivityResultLauncher<Intent> detailItemLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {

        @Override
        public void onActivityResult(ActivityResult result) {
            if(result.getResultCode() == RESULT_OK){
                refreshList();
            }
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDetailBonSortieBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        setSupportActionBar(binding.toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        detailBonSortieViewModel = new DetailBonSortieViewModel();

        // All three extras are read without checks, so the intent must carry extras, and
        // bon_sortie_key must hold a voucher because init and every load read it.
        bonSortie = (ExitVoucher) getIntent().getExtras().getSerializable("bon_sortie_key");
        type = (ColiBonSortieType) getIntent().getExtras().getSerializable("colis_bon_sortie_type_key");
        cameFromNotification = getIntent().getExtras().getBoolean("fromNotification");

        // init must run before initViewModels so the adapter and empty view exist when the
        // observers fire; both rely on the view model created above.
        init();
        initViewModels();
    }

    private void launchMain(){
        // Only when the screen was opened from a notification is MainActivity started, with
        // CLEAR_TOP, so that leaving this screen lands on the main screen.
        if(cameFromNotification){
            Intent main = new Intent(this, MainActivity.class);
            main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(main);
        }
    }

    private void initViewModels() {
        // Each batch is handed to the adapter through setData, then the loading flags are cleared
        // and the progress dialog is dismissed.
        detailBonSortieViewModel.getListPackages().observe(this, packages -> {
            // A null list shows the empty view and adds nothing below.
            if(packages == null || packages.size() == 0){
                emptyListContainer.setVisibility(View.VISIBLE);
            } else {
                emptyListContainer.setVisibility(View.GONE);
            }
            if (packages != null) {
                currentOffsets += packages.size();
                adapterpackages.setData(packages);
            }
            isLoading = false;
            isRefreshData = false;
            loadingDialog.dismiss();
        });

        // The dialog is dismissed before branching, so it closes whatever the error value is.
        detailBonSortieViewModel.getError().observe(this, (error) -> {
            loadingDialog.dismiss();
            // A token-expired code clears stored data through Dao, restarts at login in a fresh
            // task and finishes this activity; an invalid QR code gets a toast, and any other
            // value gets a retry alert.
            if (Constants.CODE_TOKEN_EXPIRED.equals(error)) {
                Dao.getInstance(DetailBonSortieActivity.this).removeAll();
                Intent intent = new Intent(DetailBonSortieActivity.this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                DetailBonSortieActivity.this.finish();
            } else if (Constants.CODE_INVALIDE_QR.equals(error)) {
                Toast.makeText(DetailBonSortieActivity.this, "error QR", Toast.LENGTH_LONG).show();
            } else {
                AlertDialogUtils.showErrorAlert(DetailBonSortieActivity.this, getString(R.string.try_again));
            }
        });

        isLoading = true;

        // Without a network, only an alert is shown and no load starts, so the list stays empty.
        if(Utils.checkNetworkAvailable(this)){
            loadingDialog = ProgressDialog.show(DetailBonSortieActivity.this, "", getString(R.string.loading), true);
            loadingDialog.show();
            // The voucher id is sent as a string, together with the type passed in by the caller.
            detailBonSortieViewModel.loadColisBonSortieByType(this, String.valueOf(bonSortie.getId()), type);
        } else {
            AlertDialogUtils.showErrorAlert(DetailBonSortieActivity.this, getString(R.string.no_internet_connection));
        }
    }

    private void init() {
        emptyListContainer = binding.contentLayout.emptyListContainer;
        binding.contentLayout.voucherCode.setText(bonSortie.getCode());
        RecyclerView listPackages = binding.contentLayout.listPackages;
        // The layout manager is also kept in mLayoutManager.
        listPackages.setLayoutManager(this.mLayoutManager = new LinearLayoutManager(this));
        listPackages.setAdapter(adapterpackages = new ColiBonSortieAdapter(this, detailItemLauncher, detailBonSortieViewModel));
        adapterpackages.notifyDataSetChanged();
    }

    /**
     * Clears the adapter and resets the offset before reloading, so the new batch is not counted
     * on top of the old one; unlike the first load, it shows no progress dialog.
     */
    private void refreshList(){
        isRefreshData = true;
        adapterpackages.removeAll();
        adapterpackages.notifyDataSetChanged();
        isLoading = true;
        currentOffsets = 0;
        detailBonSortieViewModel.loadColisBonSortieByType(this, String.valueOf(bonSortie.getId()), type);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation finishes this screen, first starting MainActivity when the screen came
        // from a notification.
        if (item.getItemId() == android.R.id.home) {
            launchMain();
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
