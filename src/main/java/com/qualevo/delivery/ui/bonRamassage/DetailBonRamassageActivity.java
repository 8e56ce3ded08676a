/*
 * Loads the parcels of one pickup voucher through DetailBonRamassageViewModel and shows them in a
 * paged list. onCreate reads the voucher from the intent before init, because init writes its code
 * on screen and the scroll listener requests pages by that code. initViewModels then registers the
 * observers and requests the first page. The scroll listener and the observers share
 * currentOffsets, total and isLoading to decide when the next page is fetched and from which
 * offset.
 */
package com.qualevo.delivery.ui.bonRamassage;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.qualevo.delivery.MainActivity;
import com.qualevo.delivery.R;
import com.qualevo.delivery.adapters.ColiBonRamassageAdapter;
import com.qualevo.delivery.callback.PaginationScrollListener;
import com.qualevo.delivery.databinding.ActivityDetailBonRamassageBinding;
import com.qualevo.delivery.models.BonRamassage;
import com.qualevo.delivery.ui.BaseActivity;
import com.qualevo.delivery.ui.login.LoginActivity;
import com.qualevo.delivery.utils.AlertDialogUtils;
import com.qualevo.delivery.utils.Constants;
import com.qualevo.delivery.utils.Dao;
import com.qualevo.delivery.utils.Utils;

/**
 * Shows the parcels of one processed pickup voucher, page by page as the list scrolls. It needs
 * the extra bon_ramassage_key and may carry fromNotification.
 */
public class DetailBonRamassageActivity extends BaseActivity {

    private ActivityDetailBonRamassageBinding binding;
    private DetailBonRamassageViewModel detailBonRamassageViewModel;
    ColiBonRamassageAdapter adapterpackages;
    private ProgressDialog loadingDialog;
    private BonRamassage bonRamassage;
    private boolean isLoading;
    /**
     * Holds the number of rows received so far, which is also the offset of the next request.
     */
    int currentOffsets = 0;
    /**
     * Starts at 0, so isLastPage holds and no scroll load starts before the first response sets
     * the real count.
     */
    private Integer total = 0;
    /**
     * getBoolean gives false when the extra is absent.
     */
    boolean cameFromNotification = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDetailBonRamassageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        detailBonRamassageViewModel = new DetailBonRamassageViewModel();

        // getExtras() must be non-null, so this screen cannot be opened without extras.
        bonRamassage = (BonRamassage) getIntent().getExtras().getSerializable("bon_ramassage_key");
        cameFromNotification = getIntent().getExtras().getBoolean("fromNotification");

        init();
        initViewModels();
    }

    private void initViewModels() {
        detailBonRamassageViewModel.getListPackages().observe(this, packages -> {
            // The empty view is judged on the list just delivered, and a null list counts as
            // empty.
            binding.contentLayout.emptyListContainer.setVisibility(packages == null || packages.size() == 0 ? View.VISIBLE : View.GONE);
            if (packages != null) {
                // Two pages of 20 bring this to 40, which the next request then uses as its
                // offset.
                currentOffsets += packages.size();
                adapterpackages.setData(packages);
            }
            isLoading = false;
            // Only the first page shows the dialog; dismissing a dialog that is not showing does
            // nothing.
            loadingDialog.dismiss();
        });
        detailBonRamassageViewModel.getTotalRows().observe(this, totalRows -> total = totalRows);
        detailBonRamassageViewModel.getError().observe(this, error -> {
            loadingDialog.dismiss();
            isLoading = false;
            // An expired token clears the stored data and opens the login screen in a fresh task.
            if (Constants.CODE_TOKEN_EXPIRED.equals(error)) {
                Dao.getInstance(this).removeAll();
                Intent intent = new Intent(this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            } else {
                AlertDialogUtils.showErrorAlert(this, getString(R.string.try_again));
            }
        });

        if (Utils.checkNetworkAvailable(this)) {
            isLoading = true;
            // The first page shows the blocking dialog, while later pages load quietly from the
            // scroll listener.
            loadingDialog.show();
            detailBonRamassageViewModel.loadColisBonRamassage(this, bonRamassage.getCode(), Constants.LIMIT_LIST_PACKAGES_ROWS, currentOffsets);
        } else {
            AlertDialogUtils.showErrorAlert(this, getString(R.string.no_internet_connection));
        }
    }

    private void init() {
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(getString(R.string.loading));
        binding.contentLayout.voucherCode.setText(bonRamassage.getCode());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.contentLayout.listPackages.setLayoutManager(layoutManager);
        adapterpackages = new ColiBonRamassageAdapter(this, null, detailBonRamassageViewModel);
        binding.contentLayout.listPackages.setAdapter(adapterpackages);
        binding.contentLayout.listPackages.addOnScrollListener(new PaginationScrollListener(layoutManager) {
            @Override
            protected void loadMoreItems() {
                // When offline, the scroll is ignored without a message and isLoading stays false,
                // so the next scroll tries again.
                if (!isLoading && Utils.checkNetworkAvailable(DetailBonRamassageActivity.this)) {
                    isLoading = true;
                    detailBonRamassageViewModel.loadColisBonRamassage(DetailBonRamassageActivity.this, bonRamassage.getCode(), Constants.LIMIT_LIST_PACKAGES_ROWS, currentOffsets);
                }
            }

            @Override
            public boolean isLastPage() {
                // With a total of 45, more pages remain after 40 rows, and paging stops at 45.
                return total <= currentOffsets;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Opened from a notification there may be no main screen beneath, so Up brings it
            // forward.
            if (cameFromNotification) {
                Intent main = new Intent(this, MainActivity.class);
                // CLEAR_TOP closes any screens above an existing MainActivity in this task;
                // without one, a new MainActivity is started.
                main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(main);
            }
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
