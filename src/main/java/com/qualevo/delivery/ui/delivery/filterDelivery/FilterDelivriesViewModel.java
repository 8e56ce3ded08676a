/*
 * Exposes the delivery users list, the error message and a total row count taken from one
 * DeliveryRepository. Load requests go to the repository, and results come back only through these
 * LiveData objects.
 */
package com.qualevo.delivery.ui.delivery.filterDelivery;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.qualevo.delivery.models.User;
import com.qualevo.delivery.repositories.DeliveryRepository;

import java.util.ArrayList;

public class FilterDelivriesViewModel extends ViewModel {
    private LiveData<ArrayList<User>> listDelivries;
    private LiveData<String> errorMsg;
    private LiveData<Integer> total;


    private DeliveryRepository repo =new DeliveryRepository();

    /**
     * All three references are captured once, so observers on the getters see later posts from
     * this repository instance.
     */
    public FilterDelivriesViewModel() {

        this.listDelivries =repo.getlistDeliveries();
        this.errorMsg =repo.getErrorMsg();
        this.total =repo.getTotalRows();

    }


    public void loadListDelivries(Context context,int limit,int offset,String dateStart,String dateEnd,String keyword) {
              // Results go to the LiveData above, not a return value; limit -1 and offset 0 are
              // what the picker passes.
              repo.getListDeliveries(context,limit,offset,dateStart,dateEnd,keyword);

    }


    public LiveData<ArrayList<User>> getListDelivries() {
        return listDelivries;
    }

    public LiveData<String> getError() {
        return errorMsg;
    }

    /**
     * Returns the repository's total row count LiveData.
     */
    public LiveData<Integer> getTotalRows() {
        return total;
    }
}
