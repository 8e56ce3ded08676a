package com.qualevo.delivery.ui.products;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.qualevo.delivery.models.Product;
import com.qualevo.delivery.repositories.ProductRepository;

import java.util.ArrayList;

/**
 * Passes product loads, edits and deletes to its own ProductRepository and exposes that
 * repository's LiveData.
 */
public class ListProductsViewModel extends ViewModel {
    /**
     * Each instance owns a new repository. The LiveData fields below are that repository's own,
     * taken once, so observers see every value it posts.
     */
    private ProductRepository repo = new ProductRepository();
    private LiveData<ArrayList<Product>> listProducts = repo.getListProducts();
    private LiveData<String> codeResult = repo.getCodeResult();
    private LiveData<String> deleteResult = repo.getDeleteResult();
    private LiveData<String> errorMsg = repo.getErrorMsg();
    private LiveData<Integer> total = repo.getTotalRows();

    /**
     * One page of the product list; page is the server's 1-based page number.
     */
    public void loadProducts(Context context, int limit, int page, String keyword) {
        repo.getListProduct(context, limit, page, null, null, keyword);
    }

    /**
     * Every product of one client, for the product picker.
     */
    public void loadClientProducts(Context context, String clientId) {
        // The result arrives on the same getListProducts() LiveData as paged loads, which is what
        // ProductFilterActivity observes.
        repo.getAllProduct(context, clientId);
    }

    /**
     * A null id adds the product, any other id updates it.
     */
    public void editProducts(Context context, String id, String title, String ref) {
        repo.editProduct(context, id, title, ref);
    }

    public void deleteProducts(Context context, String id) {
        repo.deleteProduct(context, id);
    }

    public LiveData<ArrayList<Product>> getListProducts() {
        return listProducts;
    }

    public LiveData<String> getCodeResult() {
        return codeResult;
    }

    public LiveData<String> getDeleteResult() {
        return deleteResult;
    }

    public LiveData<String> getError() {
        return errorMsg;
    }

    public LiveData<Integer> getTotalRows() {
        return total;
    }
}
