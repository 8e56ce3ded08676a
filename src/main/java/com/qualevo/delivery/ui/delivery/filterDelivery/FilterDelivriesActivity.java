package com.qualevo.delivery.ui.delivery.filterDelivery;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualevo.delivery.R;
import com.qualevo.delivery.adapters.FilterDeliveriesAdapter;
import com.qualevo.delivery.callback.RecyclerItemClickListener;
import com.qualevo.delivery.databinding.ActivityFilterClientsBinding;
import com.qualevo.delivery.models.User;
import com.qualevo.delivery.ui.BaseActivity;
import com.qualevo.delivery.ui.login.LoginActivity;
import com.qualevo.delivery.utils.AlertDialogUtils;
import com.qualevo.delivery.utils.Constants;
import com.qualevo.delivery.utils.Dao;
import com.qualevo.delivery.utils.Utils;

import java.util.ArrayList;
import java.util.Locale;

public class FilterDelivriesActivity extends BaseActivity {

    private ActivityFilterClientsBinding binding;
    private FilterDelivriesViewModel filterDelivriesViewModel;
    private LinearLayoutManager mLayoutManager;
    FilterDeliveriesAdapter filterDeliveriesAdapter;
    EditText searchEdit;
    private ProgressDialog loadingDialog;
    boolean isForFilter=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFilterClientsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        // Show the Up button in the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The inner assignment repeats the containsKey check, so isForFilter becomes true whenever
        // the key is present, whatever its value.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("is_for_filter_val")) {
            isForFilter = getIntent().getExtras().containsKey("is_for_filter_val");
        }

        initViews();
        initViewModels();


    }

    private void initViewModels() {
        filterDelivriesViewModel = new FilterDelivriesViewModel();

        // Each emission builds a new list, so the id -1 "all" entry is added exactly once, at
        // position 0, and is never duplicated.
        filterDelivriesViewModel.getListDelivries().observe(this, listCities -> {
            loadingDialog.dismiss();
            if (isForFilter) {
                ArrayList<User>delivries = new ArrayList<>();
                delivries.add(new User(-1,getString(R.string.all_delivries),getString(R.string.all_delivries)));
                delivries.addAll(listCities);
                filterDeliveriesAdapter.setFilterDataList(delivries);
            } else
                filterDeliveriesAdapter.setFilterDataList(listCities);
        });

        filterDelivriesViewModel.getError().observe(this, msg -> {
            loadingDialog.dismiss();
            if (Constants.CODE_TOKEN_EXPIRED.equals(msg)) {
                Dao.getInstance(this).removeAll();
                Intent intent = new Intent(this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            } else {
                AlertDialogUtils.showErrorAlert(this, getString(R.string.try_again));
            }

        });

        // Without a network connection no request is made and no loading dialog is shown, so the
        // list stays empty.
        if (Utils.checkNetworkAvailable(this)) {
            loadingDialog.show();
            // Limit -1, offset 0 and null dates and keyword ask for the unfiltered list in one
            // request.
            filterDelivriesViewModel.loadListDelivries(this,-1,0,null,null,null);
        } else {
            AlertDialogUtils.showErrorAlert(this, getString(R.string.no_internet_connection));
        }

    }





    private void initViews() {
        // setCancelable is not called, so unlike the complaint screen this dialog can be dismissed
        // with Back.
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(getString(R.string.loading));
        loadingDialog.setInverseBackgroundForced(true);


        RecyclerView list = binding.contentLayout.listClients;
        searchEdit = binding.contentLayout.searchEdit;
        mLayoutManager = new LinearLayoutManager(this);
        list.setLayoutManager(mLayoutManager);
        list.addItemDecoration(new DividerItemDecoration(list.getContext(), mLayoutManager.getOrientation()));

        // The adapter starts empty; the list observer fills it once the repository responds.
        ArrayList<User> delivries = new ArrayList<>();

        filterDeliveriesAdapter = new FilterDeliveriesAdapter(this, delivries);
        list.setAdapter(filterDeliveriesAdapter);

        list.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("filterdelivery_return_val", filterDeliveriesAdapter.getDeliveryByPos(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        }) {
            // Left empty, so the listener ignores a child's request to stop intercepting touches.
            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit and lower-cases the text with the default locale before
                // handing it to the adapter's filter.
                String text = searchEdit.getText().toString().toLowerCase(Locale.getDefault());
                filterDeliveriesAdapter.filter(text);
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a non-cancelable horizontal progress dialog with a range of 0 to 100 and a
     * download-in-progress message.
     */
    private ProgressDialog onCreateDialog() {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.bill_download_in_progres));
        progressDialog.setIndeterminate(false);
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);

        return progressDialog;
    }
}
