/*
 * A form screen that either creates a new delivery package or, when a Package arrives in the
 * intent extras under "coli_item_id_key", edits that package. Recipient fields, price, note and
 * flags are filled by hand, while city, client and delivery person come back from picker
 * activities through the result launchers. Products can be typed as free text or, when the stock
 * box is checked, chosen from the stock list that EditColiViewModel publishes. That selection
 * lives in the selectedProduct set, and getSelectedProducts and getUnselectedProducts split
 * listProduct by it to feed two adapters. On submit, dataValidation runs first, then createColi or
 * editColi is called, and the view model's LiveData observers dismiss the shared loading dialog
 * and either finish or report the error.
 */
package com.qualevo.delivery.ui.createColi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualevo.delivery.R;
import com.qualevo.delivery.adapters.EditListProductAdapter;
import com.qualevo.delivery.adapters.ListProductsAdapter;
import com.qualevo.delivery.callback.RecyclerItemClickListener;
import com.qualevo.delivery.databinding.ActivityEditColiBinding;
import com.qualevo.delivery.enums.PackageStatus;
import com.qualevo.delivery.models.Package;
import com.qualevo.delivery.models.PickupLocation;
import com.qualevo.delivery.models.Product;
import com.qualevo.delivery.models.User;
import com.qualevo.delivery.ui.BaseActivity;
import com.qualevo.delivery.ui.bonRamassage.CreateBonRemassageActivity;
import com.qualevo.delivery.ui.clients.filterClients.FilterClientsActivity;
import com.qualevo.delivery.ui.delivery.filterDelivery.FilterDelivriesActivity;
import com.qualevo.delivery.ui.filterCity.FilterCityActivity;
import com.qualevo.delivery.ui.login.LoginActivity;
import com.qualevo.delivery.utils.AlertDialogUtils;
import com.qualevo.delivery.utils.Constants;
import com.qualevo.delivery.utils.Dao;
import com.qualevo.delivery.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Holds the form widgets and the product selection state together; each change to the selection
 * edits selectedProduct first and then redraws both adapters from listProduct, so the two lists
 * stay complementary.
 */
public class EditColiActivity extends BaseActivity {
    private LinearLayout codeChangeContainer;
    private LinearLayout deliveryContainer;
    private LinearLayout clientContainer;

    // Launch  filter client & get client returned data
    private ActivityResultLauncher<Intent> clientFilterLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Only RESULT_OK is handled, so backing out of the client picker keeps the
                    // previously chosen client.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // There are no request codes
                        User client = (User) result.getData().getExtras().getSerializable("filter_client_return_val");
                        // Ids are kept as strings because every view model call in this screen
                        // takes string ids.
                        clientId = String.valueOf(client.getId());
                        clientView.setText(client.getStore());
                        // Products chosen for the old client are dropped, so the chosen-products
                        // list is redrawn empty.
                        selectedProduct.clear();
                        editListProductAdapter.setData(getSelectedProducts());
                        // In stock mode the product text is built from the selection, so it is
                        // emptied with it; typed free text is kept.
                        if (stock.isChecked()) {
                            coliProduit.setText("");
                        }
                        // A new client means a new stock list. The previous client's selection is
                        // dropped here, and the observer on getListStocks then rebuilds the
                        // available product list.
                        editColiViewModel.getProductForStock(EditColiActivity.this, clientId);
                    }
                }
            });

    // Launch  filter delivery & get delivery returned data
    private ActivityResultLauncher<Intent> deliveryFilterLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // There are no request codes
                        User deliveryOb = (User) result.getData().getExtras().getSerializable("filterdelivery_return_val");
                        // deliveryId is set only here; if no delivery person is picked it stays
                        // null and editColi receives null.
                        deliveryId = String.valueOf(deliveryOb.getId());
                        delivrerView.setText(deliveryOb.getFullname());
                    }
                }
            });
    private ActivityResultLauncher<Intent> subdeliveryLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // There are no request codes
                        String city = result.getData().getExtras().getString("filter_city_return_val");
                        int cityid = result.getData().getExtras().getInt("filter_city_id_return_val");
                        selectedCity = city;
                        selectedCityId = String.valueOf(cityid);
                        EditColiActivity.this.city.setText(selectedCity);
                    }
                }
            });
    private EditText telephone;

    // Fields  request
    private EditText coliDestination;
    private EditText coliIdItem;
    private EditText coliPrice;
    private EditText coliProduit;
    private EditText codeChange;
    private EditText city;
    private EditText address;
    private EditText note;

    private ActivityEditColiBinding binding;

    private CheckBox coliChangeTitle;
    private CheckBox coliOpentitle;
    /**
     * Switches between free-text products and products chosen from stock; its listener below also
     * runs when updateColiData sets it.
     */
    CheckBox stock;
    EditListProductAdapter editListProductAdapter;
    LinearLayout listProductContainer;

    /**
     * Products chosen from stock. Membership tests use Product equality, and the same objects
     * carry the chosen quantity through setNb.
     */
    Set<Product> selectedProduct = new HashSet<>();
    /**
     * All stock products for the current client, refilled by the getListStocks observer each time
     * stock arrives.
     */
    ArrayList<Product> listProduct = new ArrayList<>();
    private ProgressDialog loadingDialog;
    private EditColiViewModel editColiViewModel;
    /**
     * Filled by the getPickupLocations observer; only the first entry's id is sent on submit.
     */
    ArrayList<PickupLocation> pickupLocations = new ArrayList<>();

    /**
     * Both stay null until the city picker returns, except that updateColiData sets selectedCityId
     * from the package being edited.
     */
    String selectedCity = null;
    String selectedCityId = null;
    /**
     * Non-null means edit mode; the submit button then calls editColi instead of createColi.
     */
    Package packageItem = null;
    /**
     * Taken from the package when editing, from the client picker for moderators, and otherwise
     * left null.
     */
    private String clientId=null;
    private String deliveryId=null;
    ListProductsAdapter listProductsAdapter;

    TextView clientView;
    TextView delivrerView;
    boolean isModerator = false;
    User user;

    private static final int REQUEST_PERMISSIONS = 100;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditColiBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        user = Dao.getInstance(this).getUser();
        // The "moderator" type enables the client and delivery pickers, requires a client in
        // dataValidation and changes the initial stock load.
        isModerator = user.getType().equals("moderator");
        // In edit mode the package's client is used, so the stock loaded below belongs to that
        // package's owner.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("coli_item_id_key")) {
            packageItem = (Package) getIntent().getExtras().getSerializable("coli_item_id_key");
            clientId=packageItem.getClient();
        }
        // initView must come before initViewModels, because the observers write into the adapters,
        // dialog and fields it creates.
        initView();

        initViewModels();
        // A moderator creating a new package has no client yet, so stock is fetched only after one
        // is picked. Every other case fetches at once, with a null clientId for a non-moderator
        // creating a package.
        if(!isModerator  || packageItem != null){
            loadingDialog.show();
            editColiViewModel.getProductForStock(this,clientId);
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow hides the keyboard and closes the screen without saving.
        if (item.getItemId() == android.R.id.home) {
            Utils.hideKeyboard(EditColiActivity.this);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Builds the loading dialog, binds the widgets and wires every listener; the
     * available-products and chosen-products lists are set up last.
     */
    private void initView() {
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(getString(R.string.loading));
        loadingDialog.setInverseBackgroundForced(true);
        loadingDialog.setCancelable(false);
        delivrerView= binding.contentLayout.delivrer;
        deliveryContainer= binding.contentLayout.deliveryContainer;
        clientView= binding.contentLayout.client;
        clientContainer= binding.contentLayout.clientContainer;
        codeChangeContainer= binding.contentLayout.codeChangeContainer;

        if(isModerator) {
            clientContainer.setVisibility(View.VISIBLE);
            // A new package can get any client from the picker, while an edited package keeps its
            // client and only shows the store name.
            if(packageItem == null) {
                clientView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(EditColiActivity.this, FilterClientsActivity.class);
                        clientFilterLauncher.launch(intent);
                    }

                });
            }
            if(packageItem != null) {
                clientView.setText(packageItem.getStore());
                // A delivery person can be shown and reassigned only once the package has left the
                // ADDED state.
                if(packageItem.getState()!=PackageStatus.ADDED.getValue() ) {
                    if(packageItem.getDlmName()!=null) {
                        delivrerView.setText(packageItem.getDlmName());
                    }
                    deliveryContainer.setVisibility(View.VISIBLE);
                    delivrerView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(EditColiActivity.this, FilterDelivriesActivity.class);
                            deliveryFilterLauncher.launch(intent);
                        }

                    });
                }


            }
        }

        stock = binding.contentLayout.stock;
        listProductContainer= binding.contentLayout.listProductContainer;
        LinearLayout addProductPopupContainer= binding.contentLayout.addProductPopupContainer;
        TextView cancelListProduct= binding.contentLayout.cancelListProduct;
        binding.contentLayout.addOtherProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addProductPopupContainer.setVisibility(View.VISIBLE);
            }
        });
        cancelListProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addProductPopupContainer.setVisibility(View.GONE);
            }
        });

        // In edit mode the package's own selection is rebuilt first, whatever the new state is,
        // and then the checked or unchecked branch adjusts the field and the lists.
        stock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


                if (packageItem != null) {
                    if(packageItem.getFromstock()==1) {
                        coliProduit.setText(packageItem.getProductsNames());
                    }else{
                        coliProduit.setText(packageItem.getProduct());
                    }
                    if (packageItem.getFromstock()==1) {
                        String selectedProdName = "";
                        coliProduit.setFocusable(false);
                        listProductContainer.setVisibility(View.VISIBLE);
                        // product holds comma-separated ids and qty the quantities at the same
                        // positions, e.g. product "4,9" with qty "2,1" gives product 4 a count of
                        // 2 and product 9 a count of 1.
                        String[] productsIds = packageItem.getProduct().split(",");
                        String[] qtys = packageItem.getQty().split(",");

                        ArrayList<Product> selectedProducts = new ArrayList<>();
                        ArrayList<Product> unselectedProducts = new ArrayList<>();
                        // Stock products are split by whether their id appears in the package's id
                        // list; ids with no matching stock product are ignored.
                        for (int i = 0; i < listProduct.size(); i++) {
                            Product currentProd = listProduct.get(i);
                            String currentProdId = String.valueOf(currentProd.getId());
                            if (Arrays.asList(productsIds).contains(currentProdId)) {
                                selectedProducts.add(currentProd);
                            }else{
                                unselectedProducts.add(currentProd);
                            }
                        }
                        // Quantities are matched by position, so each qty entry must parse as an
                        // integer and qty needs at least as many entries as product; otherwise an
                        // exception is thrown.
                        for (int i = 0; i < productsIds.length; i++) {
                            for (int j = 0; j < selectedProducts.size(); j++) {
                                if (productsIds[i].equals(String.valueOf(selectedProducts.get(j).getId()))) {
                                    selectedProducts.get(j).setNb(Integer.valueOf(qtys[i]));

                                }
                            }
                        }
                        selectedProduct.clear();
                        selectedProduct.addAll(selectedProducts);
                        listProductsAdapter.setData(selectedProducts);
                        editListProductAdapter.setData(unselectedProducts);

                        // The product field shows the chosen titles joined by " - ", e.g. titles A
                        // and B give "A - B"; an empty list gives an empty field.
                        for (int i = 0; i < editListProductAdapter.getData().size(); i++){
                            if (selectedProdName.length()!=0){
                                selectedProdName += " - ";
                            }
                            selectedProdName += editListProductAdapter.getData().get(i).getTitle();
                        }
                        coliProduit.setText(selectedProdName);
                    }else{
                        coliProduit.setFocusable(true);
                        coliProduit.setText(packageItem .getProduct());
                        selectedProduct.clear();
                        listProductsAdapter.setData(getUnselectedProducts());
                        editListProductAdapter.setData(getSelectedProducts());
                        listProductContainer.setVisibility(View.GONE);
                    }
                }
                // Checked means stock mode: the product field becomes read-only and the selection
                // list is shown.
                if (isChecked) {
                    coliProduit.setFocusable(false);
                    listProductContainer.setVisibility(View.VISIBLE);
                    int nbSelectedProduct = selectedProduct.size();
                    if (packageItem != null) {
                        String selectedProdName = "";
                        coliProduit.setText(packageItem.getProductsNames());
                        coliProduit.setFocusable(false);
                        listProductContainer.setVisibility(View.VISIBLE);
                        String[] productsIds = packageItem.getProduct().split(",");
                        String[] qtys = packageItem.getQty().split(",");
                        // Each package id is looked up in the adapter's rows; the matching rows
                        // join the selection and take the package quantity.
                        for (int i = 0; i < productsIds.length; i++) {
                            for (int j = 0; j < listProductsAdapter.getData().size(); j++) {
                                // Ids are matched against the adapter row whose count is set.
                                if (productsIds[i].equals(String.valueOf(listProductsAdapter.getData().get(j).getId()))) {
                                    selectedProduct.add(listProductsAdapter.getData().get(j));
                                    listProductsAdapter.getData().get(j).setNb(Integer.valueOf(qtys[i]));
                                }
                            }
                        }
                        // Both lists are redrawn from listProduct, so a product is never in both.
                        listProductsAdapter.setData(getUnselectedProducts());
                        editListProductAdapter.setData(getSelectedProducts());


                        for (int i = 0; i < editListProductAdapter.getData().size(); i++){
                            if (selectedProdName.length()!=0){
                                selectedProdName += " - ";
                            }
                            selectedProdName += editListProductAdapter.getData().get(i).getTitle();
                        }
                        coliProduit.setText(selectedProdName);
                    }
                } else {
                    // Unchecked means free-text mode: the selection is cleared, the list is hidden
                    // and the field accepts typing again.
                    coliProduit.setFocusable(true);
                    coliProduit.setText("");
                    selectedProduct.clear();
                    editListProductAdapter.setData(getSelectedProducts());
                    listProductContainer.setVisibility(View.GONE);
                    // When editing, the field shows the package's product names instead of staying
                    // empty.
                    if (packageItem != null) {
                        coliProduit.setText(packageItem.getProductsNames());
                        coliProduit.setFocusable(true);
                        selectedProduct.clear();
                        listProductsAdapter.setData(getUnselectedProducts());
                        editListProductAdapter.setData(getSelectedProducts());
                        listProductContainer.setVisibility(View.GONE);
                    }
                }
            }
        });

        coliDestination = binding.contentLayout.coliDestination;
        telephone = binding.contentLayout.telephone;
        telephone = binding.contentLayout.telephone;
        coliIdItem = binding.contentLayout.coliIdItem;
        city = binding.contentLayout.city;
        address =  binding.contentLayout.address;
        coliProduit = binding.contentLayout.coliProduit;
        codeChange = binding.contentLayout.codeChange;
        coliPrice = binding.contentLayout.coliPrice;
        note = binding.contentLayout.note;

        coliChangeTitle = binding.contentLayout.coliChangeTitle;
        coliChangeTitle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The change-code field is visible only while this box is checked; unchecking also
                // empties it, so no old code is sent.
                if (isChecked) {
                    codeChangeContainer.setVisibility(View.VISIBLE);

                } else {
                    codeChange.setText("");
                    codeChangeContainer.setVisibility(View.GONE);

                }

            }
        });
        coliOpentitle = binding.contentLayout.coliOpentitle;
        // The city field cannot take typed text; a click or gaining focus opens FilterCityActivity
        // and the result fills it.
        city.setFocusable(false);
        city.setOnClickListener(new View.OnClickListener()
        {

            public void onClick(View view) {
                Intent intent = new Intent(EditColiActivity.this, FilterCityActivity.class);
                subdeliveryLauncher.launch(intent);
            }
        });

        city.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocus) {
                if (isFocus) {
                    Intent intent = new Intent(EditColiActivity.this, FilterCityActivity.class);
                    subdeliveryLauncher.launch(intent);
                }
            }
        });

        binding.contentLayout.addColi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent and the dialog stays hidden when any check fails.
                if (!dataValidation()) {
                    return;
                }
                loadingDialog.show();
                Utils.hideKeyboard(EditColiActivity.this);
                    // Free-text packages send quantity "1" and no product ids; in stock mode both
                    // strings come from the chosen-products adapter.
                    String qty="1";
                    String idsProduct=null;
                    if(stock.isChecked()){
                        qty=editListProductAdapter.getQtyProduct();
                        idsProduct=editListProductAdapter.getIdsProduct();
                    }

                    // A null packageItem creates a new package; otherwise the package id is sent
                    // with the delivery person, who may be null.
                    if (packageItem == null) {
                        editColiViewModel.createColi(EditColiActivity.this, coliDestination.getText().toString(), telephone.getText().toString(),
                                coliIdItem.getText().toString(), String.valueOf(selectedCityId), address.getText().toString(), coliDestination.getText().toString(), coliPrice.getText().toString(),
                                note.getText().toString(), qty, idsProduct, stock.isChecked(), coliChangeTitle.isChecked(), coliOpentitle.isChecked(),clientId,coliProduit.getText().toString(),codeChange.getText().toString(),String.valueOf(pickupLocations.get(0).getId()));
                    } else {
                        String selectedDeliveryId=null;
                        if(deliveryId !=null)
                            selectedDeliveryId=deliveryId;
                        editColiViewModel.editColi(EditColiActivity.this,String.valueOf(packageItem.getId()), coliDestination.getText().toString(), telephone.getText().toString(),
                                coliIdItem.getText().toString(), String.valueOf(selectedCityId), address.getText().toString(), coliDestination.getText().toString(), coliPrice.getText().toString(),
                                note.getText().toString(), qty, idsProduct, stock.isChecked(), coliChangeTitle.isChecked(), coliOpentitle.isChecked(),clientId,selectedDeliveryId,coliProduit.getText().toString(),codeChange.getText().toString(),String.valueOf(pickupLocations.get(0).getId()));
                    }


            }
        });

        // From here to the end of initView, listProduct names this RecyclerView of available
        // products and hides the product list field; the stock listener above still sees the
        // field.
        RecyclerView listProduct= binding.contentLayout.listProduct;
        RecyclerView editListPackages= binding.contentLayout.editListPackages;
        LinearLayoutManager layoutColiManager = new LinearLayoutManager(EditColiActivity.this);
        listProduct.setLayoutManager(new LinearLayoutManager(this));
        editListPackages.setLayoutManager(new LinearLayoutManager(this));
        editListProductAdapter = new EditListProductAdapter(this);
        listProduct.setAdapter(listProductsAdapter = new ListProductsAdapter(this));
        editListProductAdapter.notifyDataSetChanged();
        listProduct.addItemDecoration(new DividerItemDecoration(listProduct.getContext(), layoutColiManager.getOrientation()));
        editListPackages.setAdapter(editListProductAdapter);
        // Tapping an available product moves it to the chosen list with a count of 1, unless its
        // remaining stock is zero or less.
        listProduct.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if(listProductsAdapter.getData().get(position).getRest() <=0){
                    AlertDialogUtils.showMessage(EditColiActivity.this, getString(R.string.stock_epuise));
                }else {
                    String selectedProdName = "";
                    listProductsAdapter.getData().get(position).setNb(1);
                    selectedProduct.add(listProductsAdapter.getData().get(position));
                    // The popup of available products closes after each pick, so each pick adds
                    // one product.
                    addProductPopupContainer.setVisibility(View.GONE);
                    listProductsAdapter.setData(getUnselectedProducts());
                    editListProductAdapter.setData(getSelectedProducts());
                    for (int i = 0; i < editListProductAdapter.getData().size(); i++){
                        if (selectedProdName.length()!=0){
                            selectedProdName += " - ";
                        }
                        selectedProdName += editListProductAdapter.getData().get(i).getTitle();
                    }
                    coliProduit.setText(selectedProdName);
                }
            }
        }){
            // Required by the touch listener; requests to stop intercepting touches are ignored.
            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
    }



    /**
     * True once the city picker has returned a city in this session.
     */
    private boolean checkCityValidation() {
        return selectedCity != null;
    }

    /**
     * Creates the view model, attaches one observer to each LiveData it exposes, then starts the
     * product request.
     */
    private void initViewModels() {
        editColiViewModel = new EditColiViewModel();
        // Each stock delivery replaces listProduct; edit mode then refills the whole form from the
        // package, while create mode shows every product as available.
        editColiViewModel.getListStocks().observe(this, stocks -> {
            loadingDialog.dismiss();
            listProduct.clear();
            listProduct.addAll(stocks);
            if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("coli_item_id_key")) {
                packageItem = (Package) getIntent().getExtras().getSerializable("coli_item_id_key");
                updateColiData();
            } else {
                listProductsAdapter.setData(getUnselectedProducts());
            }
            if(packageItem !=null) {
                // When clientId no longer matches the package's client, the stock list and
                // selection are dropped and the stock box is unchecked.
                if (!packageItem.getClient().equals(clientId)) {
                    listProduct.clear();
                    selectedProduct.clear();
                    stock.setChecked(false);
                }
            }
        });

        editColiViewModel.getPickupLocations().observe(this, pickupLocations -> {
            loadingDialog.dismiss();
            // The chosen client's locations replace the earlier client's, so get(0) is one of his.
            this.pickupLocations.clear();
            this.pickupLocations.addAll(pickupLocations);

        });
        // On success, a non-moderator who created a new package, and who did not come here from
        // the pickup-slip screen, is sent to it with that flag set. Every success then returns
        // RESULT_OK and closes this screen.
        editColiViewModel.getCodeActionResult().observe(this, messageResult -> {
            loadingDialog.dismiss();
            if (packageItem == null && !isModerator && (getIntent().getExtras() == null || !getIntent().getExtras().containsKey("isFromcreateBonRamassage"))) {
                Intent intent = new Intent(EditColiActivity.this, CreateBonRemassageActivity.class);
                intent.putExtra("isFromcreateBonRamassage", true);
                startActivity(intent);
            }
            setResult(RESULT_OK);
            finish();
        });
        editColiViewModel.getError().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                loadingDialog.dismiss();
                // An expired token wipes the stored data and opens login in a fresh task, so back
                // cannot return here; any other error is shown as a message.
                if (Constants.CODE_TOKEN_EXPIRED.equals(s)) {
                    Dao.getInstance(EditColiActivity.this).removeAll();
                    Intent intent = new Intent(EditColiActivity.this, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    AlertDialogUtils.showMessage(EditColiActivity.this, s);
                }
            }
        });

        // Every observer above dismisses the same dialog, so it also covers the stock request
        // started in onCreate.
        loadingDialog.show();
        editColiViewModel.getProduct(this);
    }
    /**
     * Removes one product from the selection, returns it to the available list and rebuilds the
     * product text from what remains.
     */
    public void removeProduct(Product product){
        String selectedProdName = "";
        selectedProduct.remove(product);
        listProductsAdapter.setData(getUnselectedProducts());
        editListProductAdapter.setData(getSelectedProducts());
        for (int i = 0; i < editListProductAdapter.getData().size(); i++){
            if (selectedProdName.length()!=0){
                selectedProdName += " - ";
            }
            selectedProdName += editListProductAdapter.getData().get(i).getTitle();
        }
        coliProduit.setText(selectedProdName);
    }

    /**
     * Both lists follow listProduct order, not pick order; with stock [A, B, C] and B selected,
     * this returns [A, C] and getSelectedProducts returns [B].
     */
    private ArrayList<Product> getUnselectedProducts() {
        ArrayList<Product> unselectedProduct = new ArrayList<>();
        for (Product product : listProduct){
            if (!selectedProduct.contains(product)){
                unselectedProduct.add(product);
            }
        }
        return unselectedProduct;
    }

    private ArrayList<Product> getSelectedProducts() {
        ArrayList<Product> selectedProduct1 = new ArrayList<Product>();
        for (Product product: listProduct){
            if (selectedProduct.contains(product)){
                selectedProduct1.add(product);
            }
        }
        return selectedProduct1;
    }
    /**
     * Copies the package into the form and rebuilds the stock selection from its id and quantity
     * lists, as the stock listener does.
     */
    private void updateColiData() {
        // The city id comes from the package, so an edit submitted without using the city picker
        // still sends the package's city.
        selectedCityId = packageItem.getCityId();
        coliDestination.setText(packageItem.getFullname());
        telephone.setText(packageItem.getPhone());
        coliIdItem.setText(packageItem.getCode2());
        city.setText(packageItem.getCity());
        address.setText(packageItem.getAddress());
        if(packageItem.getFromstock()==1){
            coliProduit.setText(packageItem.getProductsNames());
        }else{
            coliProduit.setText(packageItem.getProduct());
        }

        if (packageItem.getFromstock()==1) {
            String selectedProdName = "";
            coliProduit.setFocusable(false);
            listProductContainer.setVisibility(View.VISIBLE);
            String[] productsIds = packageItem.getProduct().split(",");
            String[] qtys = packageItem.getQty().split(",");

            ArrayList<Product> selectedProducts = new ArrayList<>();
            ArrayList<Product> unselectedProducts = new ArrayList<>();
            for (int i = 0; i < listProduct.size(); i++) {
                Product currentProd = listProduct.get(i);
                String currentProdId = String.valueOf(currentProd.getId());
                if (Arrays.asList(productsIds).contains(currentProdId)) {
                    selectedProducts.add(currentProd);
                }else{
                    unselectedProducts.add(currentProd);
                }
            }
            for (int i = 0; i < productsIds.length; i++) {
                for (int j = 0; j < selectedProducts.size(); j++) {
                    if (productsIds[i].equals(String.valueOf(selectedProducts.get(j).getId()))) {
                        selectedProducts.get(j).setNb(Integer.valueOf(qtys[i]));

                    }
                }
            }
            selectedProduct.clear();
            selectedProduct.addAll(selectedProducts);
            listProductsAdapter.setData(unselectedProducts);
            editListProductAdapter.setData(selectedProducts);

            for (int i = 0; i < editListProductAdapter.getData().size(); i++){
                if (selectedProdName.length()!=0){
                    selectedProdName += " - ";
                }
                selectedProdName += editListProductAdapter.getData().get(i).getTitle();
            }
            coliProduit.setText(selectedProdName);
        }else{
            coliProduit.setFocusable(true);
            coliProduit.setText(packageItem.getProduct());
            selectedProduct.clear();
            listProductsAdapter.setData(getUnselectedProducts());
            editListProductAdapter.setData(getSelectedProducts());
            listProductContainer.setVisibility(View.GONE);
        }

        coliPrice.setText(packageItem.getPrice());
        // If this changes the box's state, the stock listener runs and applies the same package
        // selection again.
        stock.setChecked(packageItem.getFromstock() == 1);
        coliOpentitle.setChecked(packageItem.getOpenpackage() == 1);
        coliChangeTitle.setChecked(packageItem.getChange() == 1);
    }

    /**
     * Checks run in order and stop at the first failure, showing one message: client for
     * moderators, at least one stock product, required fields, phone length, pickup location.
     */
    private boolean dataValidation() {
        if(isModerator && clientId==null){
            AlertDialogUtils.showMessage(EditColiActivity.this, getString(R.string.choose_client));
            return false;
        }
        if (stock.isChecked()&& selectedProduct.size() == 0) {
            AlertDialogUtils.showMessage(EditColiActivity.this, getString(R.string.selected_product_obligation_msg));
            return false;
        }
        if ((coliDestination.getText().toString().isEmpty() || telephone.getText().toString().isEmpty() || city.getText().toString().isEmpty()
                || coliPrice.getText().toString().isEmpty())) {
            AlertDialogUtils.showMessage(EditColiActivity.this, getString(R.string.coli_info_error_msg));
            return false;
        }
        // The phone must be exactly 10 characters; "061234567" has 9 and is rejected.
        if(telephone.getText().toString().length() !=10){
            AlertDialogUtils.showMessage(EditColiActivity.this, getString(R.string.phone_error_msg));
            return false;
        }

        // Submission reads the first pickup location, so an empty list stops it here.
        if (pickupLocations.isEmpty()) {
            AlertDialogUtils.showMessage(EditColiActivity.this, getString(R.string.coli_info_error_msg));
            return false;
        }

        return true;
    }
}
