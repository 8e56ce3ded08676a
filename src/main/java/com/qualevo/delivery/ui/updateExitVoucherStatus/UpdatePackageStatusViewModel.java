/*
 * Thin ViewModel over its own DialogChangeStatusRepository for changing a package's tracking
 * status. The LiveData for the updated package and the error text are taken from the repository
 * once, at construction. Results of updatePackageStatus therefore reach observers only through
 * getPackageItemResult and getError.
 */
package com.qualevo.delivery.ui.updateExitVoucherStatus;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.qualevo.delivery.models.Package;
import com.qualevo.delivery.repositories.DialogChangeStatusRepository;

public class UpdatePackageStatusViewModel extends ViewModel {
    private DialogChangeStatusRepository repo = new DialogChangeStatusRepository();
    private LiveData<Package> packageItemResult;
    private LiveData<String> errorMsg;

    public UpdatePackageStatusViewModel() {
        this.packageItemResult = repo.getPackageItemResult();
        this.errorMsg = repo.getErrorMsg();
    }

    /**
     * update status of package
     */
    public void updatePackageStatus(Context context, Package packageItem, Integer trackingStateId, String note, String reportingDate, String address, String destination, String phone) {
        // Forwards every argument unchanged. The outcome arrives later through the LiveData fields
        // rather than as a return value.
        repo.updatePackagestatus(context, packageItem, trackingStateId, note, reportingDate, address, destination, phone);
    }

    //Return the updated package result
    public LiveData<Package> getPackageItemResult() {
        return packageItemResult;
    }

    public LiveData<String> getError() {
        return errorMsg;
    }

    //get the last package that the seller contacted the buyer
    public Package getLastPackageContactedBuyer(Context context) {
        return repo.getLastPackageContactedBuyer(context);
    }
}
