/*
 * ViewModel over its own DialogChangeStatusRepository that updates a package's tracking status and
 * exposes the result and the error text as LiveData taken from the repository at construction. It
 * also builds the list of tracking statuses open to the current user. The user's type from Dao is
 * mapped by Utils to a phase value, and the repository's statuses are kept only where that phase
 * appears in their comma-separated phase list.
 */
package com.qualevo.delivery.ui.updatePackageStatus;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.qualevo.delivery.models.Package;
import com.qualevo.delivery.models.TrackingState;
import com.qualevo.delivery.repositories.DialogChangeStatusRepository;
import com.qualevo.delivery.utils.Dao;
import com.qualevo.delivery.utils.Utils;

import java.util.ArrayList;

public class UpdatePackageStatusModel extends ViewModel {
    private DialogChangeStatusRepository repo = new DialogChangeStatusRepository();
    private LiveData<Package> packageItemResult;
    private LiveData<String> errorMsg;

    public UpdatePackageStatusModel() {
        this.packageItemResult = repo.getPackageItemResult();
        this.errorMsg = repo.getErrorMsg();
    }

    /**
     * update status of package
     */
    public void updatePackageStatus(Context context, Package packageItem, Integer trackingStateId, String note, String reportingDate, String address, String destination, String phone) {
        // Forwards all arguments to the repository. Callers observe getPackageItemResult and
        // getError for the outcome.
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

    public ArrayList<TrackingState> getListTrackingStatus(Context context) {
        // The repository's status collection is copied into a new list via values(), so the
        // filtered order follows that collection's iteration order.
        return getTrackingSttausByPhase(Utils.getColisPhaseByUserType(Dao.getInstance(context).getUser().getType()).getmValue(), new ArrayList<>(repo.getListTrackingStatus(context).values()));
    }

    /**
     * get list tracking status by phase
     *
     * @param phase phase to match against each status's comma separated phases
     * @param list  all tracking statuses
     * @return status
     */
    private ArrayList<TrackingState> getTrackingSttausByPhase(String phase, ArrayList<TrackingState> list) {
        ArrayList<TrackingState> listTrackingStatus = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // The split does not trim entries, so each token must equal the phase exactly. With
            // phase "2", the value "1,2,3" matches but "1, 2" does not, because its token is " 2".
            String[] listPhasestatus = list.get(i).getPhase().split(",");
            for (int j = 0; j < listPhasestatus.length; j++) {
                if (listPhasestatus[j].equals(phase)) {
                    // There is no break after a match, so a status whose phase list repeats the
                    // phase (for example "2,2") is added once per occurrence.
                    listTrackingStatus.add(list.get(i));
                }
            }
        }
        return listTrackingStatus;
    }
}
