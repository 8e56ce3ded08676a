/*
 * Holds the data for the parcel create/edit screen and passes its requests on to two repositories.
 * The constructor captures the repositories' LiveData for products, stock products, pickup
 * locations, action results and errors. The screen observes these through the getters. Load and
 * save calls return nothing; their outcome arrives through that LiveData. Creating and editing
 * both end in the same repository edit call, and creating passes null for the parcel id and the
 * delivery id.
 */
package com.qualevo.delivery.ui.createColi;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.qualevo.delivery.models.PickupLocation;
import com.qualevo.delivery.models.Product;
import com.qualevo.delivery.repositories.ColiRepository;
import com.qualevo.delivery.repositories.ProductRepository;

import java.util.ArrayList;

public class EditColiViewModel extends ViewModel {
    private LiveData<String> codeActionResult , errorMsg , downloadFileResult , downloadErrorMsg;
    private LiveData<ArrayList<Product>> listProducts , listStocks;
    private LiveData<ArrayList<PickupLocation>> pickupLocations;


    /**
     * The LiveData fields below come from these instances, so results reach observers only if
     * requests also go through these same repositories.
     */
    private ColiRepository repo =new ColiRepository();

    private ProductRepository repoProduct =new ProductRepository();


    /**
     * Each LiveData reference is taken once here. Observers attached through the getters then see
     * whatever the repositories post to those objects later.
     */
    public EditColiViewModel() {
        this.listProducts =repoProduct.getListProducts();
        this.listStocks =repoProduct.getListStocks();
        pickupLocations = repoProduct.getPickupLocations();
        this.codeActionResult =repo.getCodeActionResult();
        this.errorMsg =repo.getErrorMsg();
    }

    public LiveData<ArrayList<Product>> getListStocks() {
        return listStocks;
    }

    /**
     * Replacing the reference does not move existing observers: anything already observing the old
     * LiveData keeps receiving that object's values.
     */
    public void setListStocks(LiveData<ArrayList<Product>> listStocks) {
        this.listStocks = listStocks;
    }

    /**
     * Requests the product list with limit -1, offset 0 and null for the other three filters. The
     * result is delivered through the repository's LiveData, not returned.
     */
    public void getProduct(Context context){
        repoProduct.getListProduct(context,-1,0,null,null,null);
    }

    /**
     * Sends the same arguments as getProduct with clientId added at the end, so the stock list is
     * fetched for that client.
     */
    public void getProductForStock(Context context,String clientId){
        repoProduct.getListProductForStocks(context,-1,0,null,null,null, clientId);
    }

    /**
     * Despite the name, this goes through editColi with a null parcel id; unusedDestination is never
     * forwarded.
     */
    public void createColi(Context context, String destination, String phone, String internalId, String cityId, String address, String unusedDestination, String price, String note, String qty, String productIds, boolean fromStock, boolean change, boolean open, String clientId, String productLabel , String codeChange , String pickupLocationId) {
        // There is no deliveryId here: null goes in its slot after clientId, so productLabel,
        // codeChange and pickupLocationId land in the positions that follow it.
        repo.editColi( context,  null,  destination,  phone,  internalId,  cityId,  address,   price,  note,  qty,  productIds,  fromStock,  change,  open,  clientId , null,  productLabel , codeChange ,  pickupLocationId) ;
    }

    /**
     * Forwards every argument in order except unusedDestination. Success or failure is reported
     * through codeActionResult or errorMsg.
     */
    public void editColi(Context context,String parcelId,String destination, String phone, String internalId, String cityId, String address,String unusedDestination, String price, String note, String qty, String productIds, boolean fromStock, boolean change, boolean open, String clientId, String deliveryId , String productLabel , String codeChange ,String pickupLocationId) {
        // unusedDestination is accepted but dropped; pickupLocationId is passed last, after codeChange.
        repo.editColi(  context,  parcelId,  destination,  phone,  internalId,  cityId,  address,   price,  note,  qty,  productIds,  fromStock,  change,  open,  clientId ,  deliveryId,  productLabel ,  codeChange, pickupLocationId) ;
    }


    public LiveData<String> getError() {
        return errorMsg;
    }


    public LiveData<String> getCodeActionResult() {
        return codeActionResult;
    }

    public LiveData<ArrayList<Product>> getListProducts() {
        return listProducts;
    }

    public LiveData<ArrayList<PickupLocation>> getPickupLocations() {
        return pickupLocations;
    }

    public void setPickupLocations(LiveData<ArrayList<PickupLocation>> pickupLocations) {
        this.pickupLocations = pickupLocations;
    }
}
