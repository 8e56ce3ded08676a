/*
 * Exposes the main screen's user, logout result, error and scan-response LiveData and passes the
 * screen's actions on to MainActivityRepository. The LiveData references are taken from the
 * repository once, in the constructor, so outcomes of loadUserData, logOut and sendScannedDataData
 * are not returned by those calls but observed through the getters.
 */
package com.qualevo.delivery;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.qualevo.delivery.enums.PackageMethods;
import com.qualevo.delivery.models.Package;
import com.qualevo.delivery.models.User;
import com.qualevo.delivery.repositories.MainActivityRepository;

public class MainActivityViewModel extends ViewModel {

    /**
     * Kept so that every action call goes to the same repository instance that supplied the
     * LiveData fields.
     */
    private MainActivityRepository repo;
    private LiveData<String> errorMsg;
    private final LiveData<User> user;
    private LiveData<String> logOurResult;
    private LiveData<Package> scanQrResponse;

    public MainActivityViewModel(Context context) {
        repo = MainActivityRepository.getInstance();
        errorMsg = repo.getErrorMsg();
        logOurResult = repo.getLogOutResult();
        scanQrResponse = repo.getScanQrResponse();
        user = repo.getUser();
    }


    public LiveData<User> getUser() {
        return user;
    }

    public void loadUserData(Context ctx) {
        repo.loadingUserData(ctx);
    }

    public void logOut(Context ctx) {
        repo.logOUtUser(ctx);
    }

    public void removeAllUserData(Context ctx) {
        repo.removeAllUserData(ctx);
    }

    public void sendScannedDataData(Context ctx, String data, PackageMethods type) {
        repo.sendScannedDataData(ctx, data, type);
    }

    public LiveData<String> getLogOutResult() {
        return logOurResult;
    }


    public LiveData<String> getError() {
        return errorMsg;
    }

    public LiveData<Package> getScanResponse() {
        return scanQrResponse;
    }
}
