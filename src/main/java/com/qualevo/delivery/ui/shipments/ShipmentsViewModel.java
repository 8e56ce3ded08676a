package com.qualevo.delivery.ui.shipments;

import android.app.ProgressDialog;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.qualevo.delivery.models.Product;
import com.qualevo.delivery.models.Shipment;
import com.qualevo.delivery.repositories.ProductRepository;
import com.qualevo.delivery.repositories.ShipmentRepository;

import java.util.ArrayList;

/**
 * Screen model for the shipment list and the shipment edit screen. It forwards calls to its own
 * ShipmentRepository, and to a ProductRepository for the products a shipment can hold.
 */
public class ShipmentsViewModel extends ViewModel {
    /**
     * Field initializers run in order, so the repositories must be created before the LiveData
     * fields below that read from them.
     */
    private ShipmentRepository repo = new ShipmentRepository();
    private ProductRepository repoProduct = new ProductRepository();
    /**
     * Taken from the repositories once, at construction; the getters always return these same
     * objects.
     */
    private LiveData<ArrayList<Shipment>> listShipments = repo.getListShipments();
    private LiveData<String> codeResult = repo.getCodeResult();
    private LiveData<String> deleteResult = repo.getDeleteResult();
    private LiveData<String> editShipmentStatus = repo.getEditShipmentStatus();
    private LiveData<String> downloadResult = repo.getDownloadResult();
    private LiveData<String> errorMsg = repo.getErrorMsg();
    private LiveData<Integer> total = repo.getTotalRows();
    private LiveData<ArrayList<Product>> listProducts = repoProduct.getListProducts();
    private LiveData<String> productErrorMsg = repoProduct.getErrorMsg();

    /**
     * page is the server's 1-based page number; null filters are left out of the request.
     */
    public void loadShipments(Context context, int limit, int page, String dateStart, String dateEnd, String keyword, String clientId) {
        repo.getListShipments(context, limit, page, dateStart, dateEnd, keyword, clientId);
    }

    /**
     * The server sets the received state itself; status is not sent.
     */
    public void editFacturesStatus(Context context, String code, String status) {
        repo.editShipmentsStatus(context, code, status);
    }

    /**
     * The dialog is only passed on to the repository; this model keeps no reference to it.
     */
    public void downloadFile(Context context, Shipment shipment, ProgressDialog dialog) {
        repo.downloadFile(context, shipment, dialog);
    }

    public void deleteShipment(Context context, String id) {
        repo.deleteShipment(context, id);
    }

    /**
     * ids and quantities are parallel comma-separated lists; a null id creates the shipment.
     */
    public void addShipment(Context context, String ids, String quantities, String id) {
        repo.addShipment(context, ids, quantities, id);
    }

    /**
     * The products of the shipment's client; a null client is the user's own.
     */
    public void loadProducts(Context context, String clientId) {
        repoProduct.getAllProduct(context, clientId);
    }

    public LiveData<ArrayList<Shipment>> getListShipments() {
        return listShipments;
    }

    public LiveData<String> getCodeResult() {
        return codeResult;
    }

    public LiveData<String> getDeleteResult() {
        return deleteResult;
    }

    public LiveData<String> getEditShipmentStatus() {
        return editShipmentStatus;
    }

    public LiveData<String> getDownloadResult() {
        return downloadResult;
    }

    /**
     * Errors of the shipment calls only; product load errors come through getProductError.
     */
    public LiveData<String> getError() {
        return errorMsg;
    }

    public LiveData<Integer> getTotalRows() {
        return total;
    }

    public LiveData<ArrayList<Product>> getListProducts() {
        return listProducts;
    }

    public LiveData<String> getProductError() {
        return productErrorMsg;
    }
}
