/*
 * Passes calls between the stock list screen and a StockRepository. loadStocks forwards the paging
 * and filter arguments. The stock list, result code, error and total-row LiveData are taken once
 * from the repository when this view model is built, so every fetch's outcome appears in those
 * same objects.
 */
package com.qualevo.delivery.ui.stocks;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.qualevo.delivery.models.Stock;
import com.qualevo.delivery.repositories.StockRepository;

import java.util.ArrayList;

public class ListStockViewModel extends ViewModel {
    private StockRepository repoStock = new StockRepository();
    public LiveData<ArrayList<Stock>> getListStocks() {
        return listStocks;
    }

    private LiveData<ArrayList<Stock>> listStocks = repoStock.getListlistStocks();
    private LiveData<String> codeResult = repoStock.getCodeResult();
    private LiveData<String> errorMsg = repoStock.getErrorMsg();
    private LiveData<Integer> total = repoStock.getTotalRows();
    /**
     * The context argument is not kept.
     */
    public ListStockViewModel(Context context) {}



    public void loadStocks(Context context, int limitRows, int currentpage, String dateStart, String dateEnd, String keyWord, String clientId ){
        repoStock.getListStocks(context, limitRows, currentpage, dateStart, dateEnd, keyWord, clientId);
    }

    public LiveData<String> getCodeResult() { return codeResult; }

    public LiveData<String> getError() {
        return errorMsg;
    }

    public LiveData<Integer> getTotalRows() {
        return total;
    }
}
