/*
 * Thin view model that forwards stock edit requests to a StockRepository and exposes that
 * repository's result and error LiveData unchanged.
 */
package com.qualevo.delivery.ui.stocks.editStocks;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.qualevo.delivery.repositories.ProductRepository;
import com.qualevo.delivery.repositories.StockRepository;

public class EditStocksViewModel extends ViewModel {

    private LiveData<String> downloadFileResult ;
    private LiveData<String> downloadErrorMsg ;
    private StockRepository repo ;
    private ProductRepository repoProduct ;
    private LiveData<String> codeActionResult ;
    private LiveData<String> errorMsg ;


    public EditStocksViewModel(){
        repo = new StockRepository();
        repoProduct = new ProductRepository();

        // Both LiveData objects are taken once from the same repository instance, so every
        // editStocks call reports through the streams the activity observes.
        codeActionResult = repo.getCodeResult();
        errorMsg = repo.getErrorMsg();
    }

    /**
     * Arguments are passed through in the same order; reason carries the spinner's movement type
     * value.
     */
    public void editStocks(Context context, String id, String qty, String reason, String clientId, String productId, String notes){
        repo.editStocks(context, id, qty, reason, clientId, productId, notes);
    }

    public LiveData<String> getError(){
        return errorMsg;
    }

    public LiveData<String> getCodeActionResult() {
        return codeActionResult;
    }

}
