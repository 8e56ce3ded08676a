/*
 * Lets the user pick one product of a given client. It loads that client's full product list once,
 * shows it in a RecyclerView, narrows it as the search text changes and returns the tapped product
 * to the caller. initViews builds the views with an empty adapter, and initViewModels then hooks
 * the observers and starts the load, whose result replaces that adapter. A failure either sends
 * the user back to login or shows a retry alert.
 */
package com.qualevo.delivery.ui.products.productFilter;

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
import com.qualevo.delivery.adapters.FilterProductsAdapter;
import com.qualevo.delivery.callback.RecyclerItemClickListener;
import com.qualevo.delivery.databinding.ActivityFilterClientsBinding;
import com.qualevo.delivery.ui.BaseActivity;
import com.qualevo.delivery.ui.login.LoginActivity;
import com.qualevo.delivery.ui.products.ListProductsViewModel;
import com.qualevo.delivery.utils.AlertDialogUtils;
import com.qualevo.delivery.utils.Constants;
import com.qualevo.delivery.utils.Dao;
import com.qualevo.delivery.utils.Utils;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Lists the products of the client given under "client_id_key" for picking one; the picked Product
 * goes back to the caller as "filter_product_return_val" with RESULT_OK.
 */
public class ProductFilterActivity extends BaseActivity {
    private ActivityFilterClientsBinding binding;
    private ListProductsViewModel listProductsViewModel;
    /**
     * Replaced on every list result, so the click and search handlers read this field each time
     * instead of keeping their own adapter.
     */
    FilterProductsAdapter filterProductsAdapter;
    private ProgressDialog loadingDialog;
    RecyclerView recyclerView;
    EditText searchEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFilterClientsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initViews();
        initViewModels();
    }

    private void initViewModels() {
        // A plain instance owned by this activity, so a recreated activity builds a new one and
        // loads the list again.
        listProductsViewModel = new ListProductsViewModel();
        listProductsViewModel.getListProducts().observe(this, products -> {
            loadingDialog.dismiss();
            // The adapter keeps the list it is built with as the source its search filters from.
            filterProductsAdapter = new FilterProductsAdapter(this, products);
            recyclerView.setAdapter(filterProductsAdapter);
        });
        listProductsViewModel.getError().observe(this, s -> {
            loadingDialog.dismiss();
            // Same handling as the list screens: stored data is wiped and login opens as the only
            // task.
            if (Constants.CODE_TOKEN_EXPIRED.equals(s)) {
                Dao.getInstance(this).removeAll();
                Intent intent = new Intent(this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            } else {
                AlertDialogUtils.showErrorAlert(this, getString(R.string.try_again));
            }
        });
        // Without a network only the alert is shown, the list stays empty, and nothing retries
        // later.
        if (Utils.checkNetworkAvailable(this)) {
            loadingDialog.show();
            // If the client_id_key extra is missing, null is passed to the repository.
            listProductsViewModel.loadClientProducts(this, getIntent().getStringExtra("client_id_key"));
        } else {
            AlertDialogUtils.showErrorAlert(this, getString(R.string.no_internet_connection));
        }
    }

    private void initViews() {
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(getString(R.string.loading));
        loadingDialog.setInverseBackgroundForced(true);
        recyclerView = binding.contentLayout.listClients;
        searchEdit = binding.contentLayout.searchEdit;
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), mLayoutManager.getOrientation()));
        // Starts empty so that a search or a tap before the load ends works on an empty list.
        filterProductsAdapter = new FilterProductsAdapter(this, new ArrayList<>());
        recyclerView.setAdapter(filterProductsAdapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                // The tapped row's product becomes the result, and finishing here returns it at
                // once.
                intent.putExtra("filter_product_return_val", filterProductsAdapter.getClientByPos(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        }));
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is lowercased with the device's default locale before the adapter's
                // filter matches it.
                filterProductsAdapter.filter(searchEdit.getText().toString().toLowerCase(Locale.getDefault()));
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen without setting a result, so the caller gets
        // RESULT_CANCELED.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
