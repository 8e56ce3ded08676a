/*
 * Forwards support-data loading to a SupportRepository and exposes that repository's result and
 * error LiveData, fetched once in the constructor.
 */
package com.qualevo.delivery.ui.support;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.qualevo.delivery.models.SupportData;
import com.qualevo.delivery.repositories.SupportRepository;

public class SupportViewModel extends ViewModel {
    private LiveData<SupportData> supportsContactResult;
    private LiveData<String> errorMsg ;
    private SupportRepository repo ;


    public SupportViewModel(){
        repo = new SupportRepository();
        supportsContactResult = repo.getSupportsContactResult();
        errorMsg = repo.getErrorMsg();
    }

    public void loadSupportData(Context context){

        // Nothing is returned; the outcome arrives through the LiveData given by getSupportData or
        // getError.
        repo.loadinSupportData(context);

    }

    public LiveData<SupportData> getSupportData(){
        return supportsContactResult;
    }

    public LiveData<String> getError(){
        return errorMsg;
    }
}
