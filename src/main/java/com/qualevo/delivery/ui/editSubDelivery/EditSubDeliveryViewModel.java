/*
 * None of the action methods returns anything. Their outcome arrives later on the matching
 * getter's LiveData, or on getError, and all of these come from one SubDeliveryRepository
 * instance. Callers therefore observe the getters before sending requests, and they share that one
 * error stream across all actions.
 */
package com.qualevo.delivery.ui.editSubDelivery;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.qualevo.delivery.models.SubDelivery;
import com.qualevo.delivery.repositories.SubDeliveryRepository;

/**
 * Forwards the edit, password and delete requests of one sub-delivery man to
 * SubDeliveryRepository and exposes its LiveData unchanged.
 */
public class EditSubDeliveryViewModel extends ViewModel {
    /**
     * Created with each view model, so results of requests made through one instance reach only
     * that instance's observers.
     */
    private SubDeliveryRepository repo = new SubDeliveryRepository();

    public void editSubDelivery(Context context, String id, String lastname, String firstname, String phone, String email, String city) {
        repo.editSubDelivery(context, id, lastname, firstname, phone, email, city);
    }

    public void editPassword(Context context, String id, String password) {
        repo.editPasswordSubDelivery(context, id, password);
    }

    public void deleteSubDelivery(Context context, String id) {
        repo.deleteSubDlv(context, id);
    }

    public LiveData<SubDelivery> getEditSubDeliveryResult() {
        return repo.getEditSubDeliveryResult();
    }

    public LiveData<String> getEditPasswordResult() {
        // The screen reacts to this emission but never reads its string.
        return repo.getEditPaasowrdSubDeliveryResult();
    }

    public LiveData<String> getDeleteResult() {
        // Any emission means the delete finished; the caller then closes the screen.
        return repo.getDeleteSubDlv();
    }

    public LiveData<String> getError() {
        return repo.getErrorMsg();
    }
}
