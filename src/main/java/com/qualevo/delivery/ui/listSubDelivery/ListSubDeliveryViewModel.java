/*
 * Sits between the sub-delivery list screen and SubDeliveryRepository. The constructor creates the
 * repository and keeps its list, error, total-rows and create-result LiveData. The load and create
 * methods pass their arguments straight to the repository, and the getters return the LiveData
 * kept at construction. Callers observe those getters and then call the load or create method;
 * results arrive only through the observers.
 */
package com.qualevo.delivery.ui.listSubDelivery;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.qualevo.delivery.models.SubDelivery;
import com.qualevo.delivery.repositories.SubDeliveryRepository;

import java.util.ArrayList;

public class ListSubDeliveryViewModel extends ViewModel {
    private SubDeliveryRepository repo;
    private LiveData<ArrayList<SubDelivery>> listSubDeliveryList;
    private LiveData<String> errorMsg;
    private LiveData<Integer> total;

    private LiveData<SubDelivery> createSubDeliveryResult;



    public ListSubDeliveryViewModel() {
        this.repo = new SubDeliveryRepository();
        this.listSubDeliveryList = repo.getListSubDeliveryResult();
        this.errorMsg = repo.getErrorMsg();
        this.total = repo.getTotalRows();
        this.errorMsg = repo.getErrorMsg();
        this.createSubDeliveryResult = repo.getCreateSubDeliveryResult();
    }

    /**
     * The page number goes through unchanged; the list screen uses 0 for the first page.
     */
    public void listSubDelivery(Context context, int pageNumber, String keyword) {
        repo.loadinSubDeliveriesListData(context, pageNumber, keyword);
    }
    public void createSubDelivery( Context context,String lastname, String firstname,
                                   String phone, String email,
                                   String password,String city) {
        repo.createSubDelivery(context, lastname, firstname, phone, email, password, city);
    }

    public LiveData<ArrayList<SubDelivery>> getListSubDeliveryListResult() {
        return listSubDeliveryList;
    }



    public LiveData<SubDelivery> getCreateSubDeliveryResult(){
        return createSubDeliveryResult;
    }

    public LiveData<String> getError() {
        return errorMsg;
    }

    /**
     * The list screen feeds both its page count and its total from this one LiveData.
     */
    public LiveData<Integer> getTotalRows() {
        return total;
    }
}
