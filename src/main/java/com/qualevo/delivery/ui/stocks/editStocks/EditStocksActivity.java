/*
 * Screen for entering a stock movement: quantity, client, product, movement reason and note are
 * collected and sent through EditStocksViewModel.editStocks. When started with a Stock under
 * "stock_item_key", the fields and the client and product ids are prefilled and that stock's id is
 * sent; otherwise the id is sent as null. Client and product are picked in FilterClientsActivity
 * and ProductFilterActivity through two result launchers that set clientId and productId. Picking
 * a client clears the product. The view model's result LiveData closes the screen with RESULT_OK,
 * and its error LiveData either sends the user back to login or shows a retry message.
 */
package com.qualevo.delivery.ui.stocks.editStocks;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.Observer;

import com.qualevo.delivery.R;
import com.qualevo.delivery.databinding.ActivityEditStockBinding;
import com.qualevo.delivery.models.Product;
import com.qualevo.delivery.models.Stock;
import com.qualevo.delivery.models.User;
import com.qualevo.delivery.ui.BaseActivity;
import com.qualevo.delivery.ui.clients.filterClients.FilterClientsActivity;
import com.qualevo.delivery.ui.login.LoginActivity;
import com.qualevo.delivery.ui.products.productFilter.ProductFilterActivity;
import com.qualevo.delivery.utils.AlertDialogUtils;
import com.qualevo.delivery.utils.Constants;
import com.qualevo.delivery.utils.Dao;
import com.qualevo.delivery.utils.Utils;

public class EditStocksActivity extends BaseActivity {

    private ActivityEditStockBinding binding;
    private static final int REQUEST_PERMISSIONS = 100;

    private EditText qty, note,brocked;
    private ProgressDialog loadingDialog;

    TextView clientView;
    TextView productView;
    Spinner movementType;

    private EditStocksViewModel editStocksViewModel;
    Stock stockItem = null;
    /**
     * Starts as "3", the value of the first spinner entry, so the stored value matches the option
     * shown before any selection event arrives.
     */
    String movementTypeValue = "3";
    /**
     * clientId and productId stay null until a picker returns or a stock item prefills them, and
     * the submit and product-picker handlers refuse to go on while they are null.
     */
    private String clientId = null;
    private String productId = null;
    User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditStockBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        user = Dao.getInstance(this).getUser();

        // The stock item is read before initView because initView uses it to prefill the client,
        // product, quantity and note views.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("stock_item_key")) {
            stockItem = (Stock) getIntent().getExtras().getSerializable("stock_item_key");
            clientId = stockItem.getClientId();
            productId = stockItem.getProduct();

        }

        // initView must run first because the observers registered in initViewModels dismiss the
        // loadingDialog that initView creates.
        initView();
        initViewModels();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The keyboard is hidden before finishing so it does not stay open over the previous
            // screen.
            Utils.hideKeyboard(this);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    private void initView() {
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(getString(R.string.loading));
        loadingDialog.setInverseBackgroundForced(true);
        loadingDialog.setCancelable(false);

        clientView = binding.contentLayout.clientView;
        productView = binding.contentLayout.productView;

        note = binding.contentLayout.note;


        if (stockItem != null) {
            productView.setText(stockItem.getProductTitile());
            clientView.setText(stockItem.getStore());
        }

        clientView.setOnClickListener(v -> {
            Intent intent = new Intent(EditStocksActivity.this, FilterClientsActivity.class);
            clientFilterLauncher.launch(intent);
        });


        productView.setOnClickListener(v -> {
            // ProductFilterActivity receives the client id as "client_id_key", so a client must be
            // chosen before a product can be listed.
            if (this.clientId == null) {
                AlertDialogUtils.showMessage(this, getString(R.string.must_client));
            } else {
                Intent intent = new Intent(EditStocksActivity.this, ProductFilterActivity.class);
                intent.putExtra("client_id_key", clientId);
                productFilterLauncher.launch(intent);
            }
        });
        LinearLayout addProductPopupContainer = binding.contentLayout.addProductPopupContainer;

        binding.contentLayout.cancelListProduct.setOnClickListener(v -> {
            addProductPopupContainer.setVisibility(View.GONE);
        });
        qty = binding.contentLayout.qty;

        movementType = (Spinner) findViewById(R.id.movementTypeSpinner);
        String[] movementTypeNames = {"Produits endommagés", "Retourné au client", "Autre motif"};
        // Indexed in parallel with movementTypeNames; for example, selecting position 1, "Retourné
        // au client", stores "4".
        Integer[] optionsValue = {3, 4, 8};

// Create an ArrayAdapter using the string array and a default spinner layout
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, movementTypeNames);

// Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

// Apply the adapter to the spinner
        movementType.setAdapter(adapter);
        movementType.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Get the selected option and update the movementTypeValue field
                movementTypeValue = String.valueOf(optionsValue[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Do nothing
            }
        });

        // Checks run in order (quantity, then client, then product), and only the first failure is
        // shown. The quantity is checked only for emptiness and is sent as raw text. The loading
        // dialog shown here is dismissed by either the result observer or the error observer.
        binding.contentLayout.addColi.setOnClickListener(v -> {
            if (this.qty.getText().toString().isEmpty()) {
                AlertDialogUtils.showMessage(this, getString(R.string.must_choose_qty));
            } else if (clientId == null) {
                AlertDialogUtils.showMessage(this, getString(R.string.must_client));
            } else if (productId == null) {
                AlertDialogUtils.showMessage(this, getString(R.string.must_choose_products));
            } else {
                loadingDialog.show();
                Utils.hideKeyboard(this);
                // With a stock item whose id is 12 the id argument is "12"; without a stock item
                // it is null.
                editStocksViewModel.editStocks(
                        this,
                        stockItem != null ? String.valueOf(stockItem.getId()) : null,
                        this.qty.getText().toString(),
                        movementTypeValue,
                        clientId,
                        productId,
                        note.getText().toString()
                );
            }
        });

        if (stockItem != null) {
            // The client text was already set above; the quantity is written as the stock's
            // numeric qty converted to text, and a null detail becomes an empty note.
            clientView.setText(stockItem.getStore());
            qty.setText(String.valueOf(stockItem.getQty()));
            note.setText(stockItem.getDetails() != null ? stockItem.getDetails() : "");
        }
    }

    /**
     * Both launchers are field initializers, so they are registered while the activity is being
     * constructed, before it is started, as registerForActivityResult requires.
     */
    private ActivityResultLauncher<Intent> clientFilterLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        // On RESULT_OK, the result intent and its extras are expected to be
                        // present and to carry a User under "filter_client_return_val".
                        User client = (User) data.getExtras().getSerializable("filter_client_return_val");
                        clientId = String.valueOf(client.getId());
                        clientView.setText(client.getStore());
                        // A returned client with id -1 still shows its store text but leaves
                        // clientId null, so product picking and submitting stay blocked.
                        if (client.getId() == -1) {
                            clientId = null;
                        }

                        // Any client result resets the product, because the product list offered
                        // depends on the chosen client.
                        productId = null;
                        productView.setText(getString(R.string.choose_product));
                    }
                }
            });

    private ActivityResultLauncher<Intent> productFilterLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();

                        Product product = (Product) data.getExtras().getSerializable("filter_product_return_val");
                        // Only the product's id, as text, and its title are kept.
                        productId = String.valueOf(product.getId());
                        productView.setText(product.getTitle());
                    }
                }
            });

    private void initViewModels() {

        editStocksViewModel = new EditStocksViewModel();
        // The code value is not inspected; any emission is treated as success and finishes the
        // screen with RESULT_OK.
        editStocksViewModel.getCodeActionResult().observe(
                this, (String code) -> {
                    loadingDialog.dismiss();
                    setResult(RESULT_OK);
                    finish();
                });

        editStocksViewModel.getError().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String connectionFailed) {
                loadingDialog.dismiss();
                // An expired token clears stored data and starts LoginActivity with NEW_TASK and
                // CLEAR_TASK, which removes the existing back stack; any other error only shows a
                // retry message and keeps the form.
                if (Constants.CODE_TOKEN_EXPIRED.equals(connectionFailed)) {

                    Dao.getInstance(EditStocksActivity.this).removeAll() ;
                    Intent  mainIntent = new Intent(EditStocksActivity.this, LoginActivity.class);
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(mainIntent);
                    EditStocksActivity.this.finish();

                } else {
                    AlertDialogUtils.showMessage(EditStocksActivity.this, getString(R.string.try_again));
                }
            }
        });
    }

}
