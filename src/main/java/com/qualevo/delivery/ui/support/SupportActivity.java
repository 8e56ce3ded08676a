/*
 * Support contact screen: initViews sets up a loading dialog and a RecyclerView backed by a
 * SupportAdapter, then initViewModels subscribes to SupportViewModel and starts the load. Loaded
 * data replaces the adapter contents. An expired token clears stored data and restarts at login,
 * and any other error shows a retry alert. initViews must run before initViewModels because the
 * observers and the load use loadingDialog and supportAdapter.
 */
package com.qualevo.delivery.ui.support;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualevo.delivery.R;
import com.qualevo.delivery.adapters.SupportAdapter;
import com.qualevo.delivery.databinding.ActivitySupportBinding;
import com.qualevo.delivery.models.SupportData;
import com.qualevo.delivery.ui.BaseActivity;
import com.qualevo.delivery.ui.login.LoginActivity;
import com.qualevo.delivery.utils.AlertDialogUtils;
import com.qualevo.delivery.utils.Constants;
import com.qualevo.delivery.utils.Dao;
import com.qualevo.delivery.utils.Utils;

public class SupportActivity extends BaseActivity {

    private ActivitySupportBinding binding;
    private ProgressDialog loadingDialog;
    SupportViewModel supportViewModel;

    SupportAdapter supportAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySupportBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        initViews();
        initViewModels();
    }
    private void initViewModels() {

        supportViewModel = new SupportViewModel();
        // The adapter receives the whole new list and is then refreshed entirely with
        // notifyDataSetChanged.
        supportViewModel.getSupportData().observe(this, (SupportData data) -> {
            loadingDialog.dismiss();
            supportAdapter.setData(data.getData());
            supportAdapter.notifyDataSetChanged();
        });

        supportViewModel.getError().observe(this, connectionFailed -> {
            loadingDialog.dismiss();
            // Same token-expiry handling as the other screens: stored data is removed and
            // LoginActivity starts in a cleared task, so back does not return here.
            if (Constants.CODE_TOKEN_EXPIRED.equals(connectionFailed)) {
                Dao.getInstance(SupportActivity.this).removeAll();
                Intent  mainIntent = new Intent(SupportActivity.this, LoginActivity.class);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(mainIntent);
                SupportActivity.this.finish();
            } else {
                AlertDialogUtils.showErrorAlert(SupportActivity.this, getString(R.string.try_again));
            }
        });

        // Observers are registered before the load starts, so the result cannot arrive unobserved.
        // Without a network no request is made and the loading dialog is never shown.
        if (Utils.checkNetworkAvailable(this)) {
            loadingDialog.show();
            supportViewModel.loadSupportData(SupportActivity.this);
        } else {
            AlertDialogUtils.showErrorAlert(SupportActivity.this, getString(R.string.no_internet_connection));
        }
    }
    private void initViews() {
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(getString(R.string.loading));
        loadingDialog.setCancelable(false);
        loadingDialog.setInverseBackgroundForced(true);
        RecyclerView rv = binding.contentLayout.listContact;
        rv.setLayoutManager(new LinearLayoutManager(this));
        supportAdapter = new SupportAdapter(this);
        rv.setAdapter(supportAdapter);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Builds a non-cancelable horizontal progress dialog with a 0 to 100 range, with a download
     * message as its text.
     */
    private ProgressDialog onCreateDialog() {
        ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage( getString(R.string.bill_download_in_progres));
        pDialog.setIndeterminate(false);
        pDialog.setMax(100);
        pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pDialog.setCancelable(false);
        return pDialog;
    }
}
