package com.qualevo.delivery.ui.createColi;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.qualevo.delivery.models.PickupLocation;
import com.qualevo.delivery.models.Product;
import com.qualevo.delivery.repositories.ColiRepository;
import com.qualevo.delivery.repositories.ProductRepository;

import java.util.ArrayList;

/**
 * Binds the edit screen to the repositories' LiveData, fetched once in the constructor so
 * observers and calls share the same streams.
 */
public class EditColiViewModel extends ViewModel {
    private LiveData<String> codeActionResult , errorMsg , downloadFileResult , downloadErrorMsg;
    private LiveData<ArrayList<Product>> listProducts , listStocks;
    private LiveData<ArrayList<PickupLocation>> pickupLocations;


    private ColiRepository repo =new ColiRepository();

    private ProductRepository repoProduct =new ProductRepository();


    public EditColiViewModel() {
        // The getters hand out these references, so observers attach to the repository's LiveData,
        // not to copies made here.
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
     * Replacing this after an observer has attached leaves that observer on the old LiveData.
     */
    public void setListStocks(LiveData<ArrayList<Product>> listStocks) {
        this.listStocks = listStocks;
    }

    public void getProduct(Context context){
        // Asks for all products with -1 and page 0; the result arrives through listProducts, not
        // as a return value.
        repoProduct.getListProduct(context,-1,0,null,null,null);
    }

    public void getProductForStock(Context context,String stockId){
        repoProduct.getListProductForStocks(context,-1,0,null,null,null, stockId);
    }

    /**
     * Despite the name, this goes through editColi with a null code; reference is never forwarded,
     * and scheduledPickupTime fills the slot that editColi passes as placePickup.
     */
    public void createColi(Context context, String recipientName, String recipientPhone, String recipientAddress, String recipientCity, String recipientRegion, String reference, String weight, String description, String value, String notes, boolean isFragile, boolean isUrgent, boolean isPaid, String scheduledPickupDate, String scheduledPickupTime , String placePickup , String contactPickup) {
        // Arguments after scheduledPickupDate are shifted against editColi's order: null sits
        // where scheduledDeliveryDate goes, and the last three land one position later.
        repo.editColi( context,  null,  recipientName,  recipientPhone,  recipientAddress,  recipientCity,  recipientRegion,   weight,  description,  value,  notes,  isFragile,  isUrgent,  isPaid,  scheduledPickupDate , null,  scheduledPickupTime , placePickup ,  contactPickup) ;
    }

    public void editColi(Context context,String code,String recipientName, String recipientPhone, String recipientAddress, String recipientCity, String recipientRegion,String reference, String weight, String description, String value, String notes, boolean isFragile, boolean isUrgent, boolean isPaid, String scheduledPickupDate, String scheduledDeliveryDate , String placePickup , String contactPickup ,String telp) {
        // Reference is accepted but dropped; telp is passed last, after contactPickup.
        repo.editColi(  context,  code,  recipientName,  recipientPhone,  recipientAddress,  recipientCity,  recipientRegion,   weight,  description,  value,  notes,  isFragile,  isUrgent,  isPaid,  scheduledPickupDate ,  scheduledDeliveryDate,  placePickup ,  contactPickup, telp) ;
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
