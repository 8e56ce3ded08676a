/*
 * Lets a user set per-product quantities and submit them, either as a new shipment or against the
 * Shipment passed in the intent. Products are requested for that shipment's client, or with no
 * client when creating. The adapter collects the chosen ids and quantities, and the add button
 * sends them with the shipment id when editing. One observer handles errors from both the product
 * load and the submission, returning to login when the token has expired.
 */
package com.qualevo.delivery.ui.shipments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.qualevo.delivery.R;
import com.qualevo.delivery.adapters.ProductShipmentAdapter;
import com.qualevo.delivery.databinding.ActivityEditShipmentBinding;
import com.qualevo.delivery.models.Shipment;
import com.qualevo.delivery.ui.BaseActivity;
import com.qualevo.delivery.ui.login.LoginActivity;
import com.qualevo.delivery.utils.AlertDialogUtils;
import com.qualevo.delivery.utils.Constants;
import com.qualevo.delivery.utils.Dao;
import com.qualevo.delivery.utils.Utils;

/**
 * Creates a shipment, or edits the one passed under "shipment_item_id_key": the user sets a count
 * per product, and products left at 0 are not sent. Success closes the screen with RESULT_OK.
 */
public class EditShipmentActiivty extends BaseActivity {

    private ActivityEditShipmentBinding binding;
    private ShipmentsViewModel shipmentsViewModel;
    private ProgressDialog loadingDialog;
    ProductShipmentAdapter productShipmentAdapter;
    /**
     * Null when the screen is opened to create a shipment; it decides the client sent with the
     * product request and the id sent on submit.
     */
    Shipment shipment = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditShipmentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Read before initView, because the adapter is built from it; a missing extra leaves it
        // null.
        shipment = (Shipment) getIntent().getSerializableExtra("shipment_item_id_key");
        initView();
        // Must follow initView, since the observers use the adapter and the loading dialog created
        // there.
        initViewModels();
    }

    private void initView() {
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(getString(R.string.loading));
        loadingDialog.setInverseBackgroundForced(true);
        loadingDialog.setCancelable(false);

        binding.contentLayout.list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter takes the counts already in the shipment when the products arrive.
        productShipmentAdapter = new ProductShipmentAdapter(this, shipment);
        binding.contentLayout.list.setAdapter(productShipmentAdapter);
        binding.contentLayout.swipeRefresh.setOnRefreshListener(() -> loadProducts());

        binding.contentLayout.addShipment.setOnClickListener(v -> {
            // Nothing is sent while the adapter reports no product ids; the user is told a product
            // must be chosen instead.
            if (productShipmentAdapter.getIdsProduct().isEmpty()) {
                AlertDialogUtils.showMessage(this, getString(R.string.selected_product_obligation_msg));
            } else {
                loadingDialog.show();
                // The third argument is the shipment id as text when editing and null when
                // creating.
                shipmentsViewModel.addShipment(this, productShipmentAdapter.getIdsProduct(),
                        productShipmentAdapter.getQtyProduct(),
                        shipment != null ? String.valueOf(shipment.getId()) : null);
            }
        });
    }

    private void initViewModels() {
        shipmentsViewModel = new ShipmentsViewModel();
        shipmentsViewModel.getListProducts().observe(this, products -> {
            binding.contentLayout.swipeRefresh.setRefreshing(false);
            // A null or empty list shows the empty placeholder, yet it is still passed to setData
            // like any other result.
            if (products == null || products.size() == 0) {
                binding.contentLayout.emptyListContainer.setVisibility(View.VISIBLE);
            } else {
                binding.contentLayout.emptyListContainer.setVisibility(View.GONE);
            }
            productShipmentAdapter.setData(products);
        });
        shipmentsViewModel.getCodeResult().observe(this, code -> {
            // Any emitted value counts as success; its content is never checked before the caller
            // gets RESULT_OK.
            loadingDialog.dismiss();
            setResult(RESULT_OK);
            finish();
        });
        // Shared by the submission and product-load streams, so it both dismisses the dialog and
        // stops the refresh spinner, whichever one failed.
        Observer<String> errorObserver = error -> {
            loadingDialog.dismiss();
            binding.contentLayout.swipeRefresh.setRefreshing(false);
            if (Constants.CODE_TOKEN_EXPIRED.equals(error)) {
                // An expired token wipes the stored data and starts login in a new, cleared task,
                // so Back cannot return to this screen.
                Dao.getInstance(this).removeAll();
                Intent intent = new Intent(this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            } else {
                AlertDialogUtils.showErrorAlert(this, getString(R.string.try_again));
            }
        };
        shipmentsViewModel.getError().observe(this, errorObserver);
        shipmentsViewModel.getProductError().observe(this, errorObserver);
        loadProducts();
    }

    private void loadProducts() {
        if (Utils.checkNetworkAvailable(this)) {
            binding.contentLayout.swipeRefresh.setRefreshing(true);
            shipmentsViewModel.loadProducts(this, shipment != null ? shipment.getClientId() : null);
        } else {
            AlertDialogUtils.showErrorAlert(this, getString(R.string.no_internet_connection));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Leaving by the home arrow sets no result, so the caller receives RESULT_CANCELED and
            // its launcher does not reload.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
