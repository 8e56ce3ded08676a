/*
 * Forwards list, assign and delete requests from the screens to a SubDeliveryRepository, passing
 * their arguments unchanged. It exposes the repository's own LiveData for results, totals and
 * errors, so a screen observes what the repository publishes after each request. It also builds
 * the tracking-state list for the filter spinner, narrowed to the phase of the user stored in Dao,
 * and a fixed set of status ids.
 */
package com.qualevo.delivery.ui.AssignmentPackage;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.qualevo.delivery.enums.PackageStatus;
import com.qualevo.delivery.models.Package;
import com.qualevo.delivery.models.TrackingState;
import com.qualevo.delivery.repositories.SubDeliveryRepository;
import com.qualevo.delivery.utils.Dao;
import com.qualevo.delivery.utils.Utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class AssignmentListPackageViewModel extends ViewModel {

    private SubDeliveryRepository repo;
    private LiveData<ArrayList<Package>>  listGroupPackages;
    private LiveData<String> assigneResult;
    private LiveData<String> errorMsg;
    private LiveData<Integer> total;
    private LiveData<String> deleteAssignedResult;


    public LiveData<ArrayList<Package>> getListGroupPackages() {
        return listGroupPackages;
    }

    /**
     * Each instance creates its own repository and keeps the LiveData objects it returns, so the
     * getters below all reflect that one repository's requests.
     */
    public  AssignmentListPackageViewModel(Context context){
        repo =  new SubDeliveryRepository();
        listGroupPackages= repo.getGroupPackage();
        assigneResult = repo.getAssignmentResult();
        errorMsg  = repo.getErrorMsg();
        total  = repo.getTotalRows();
        deleteAssignedResult = repo.getDeleteAssignedResult();
    }


    /**
     * Loads the paged list of packages not yet assigned; results arrive through the same package,
     * total and error LiveData as the assigned list.
     */
    public void loadListPackagesGroupNotAttr(
            Context context,
            int limit,
            int offset,
            String dateStart,
            String dateEnd,
            String status,
            String city,
            String keyword
    ) {
        repo.loadingDataNotAttr(
                context,
                limit,
                offset,
                dateStart,
                dateEnd,
                status,
                city,
                keyword);
    }

    public void deleteAssignedPackage(Context context,  String packageId) {
        repo.deleteAssignedPackage(
                context,
                packageId);
    }
    /**
     * Loads one page of packages assigned to the given sub-delivery; rows come back on
     * getListGroupPackages, the count on getTotalRows and failures on getError.
     */
    public void loadListPackagesGroupAssigned(Context context,
                                              String subDeliveryId,
                                              int limit,
                                              int offset,
                                              String dateStart,
                                              String dateEnd,
                                              String status,
                                              String city,
                                              String keyword) {
        repo.loadingDataAssigned(
                context,
                subDeliveryId,
                limit,
                offset,
                dateStart,
                dateEnd,
                status,
                city,
                keyword);
    }

    /**
     * Sends the package ids, passed as one string, for assignment; the outcome is published on
     * geAssigneResult.
     */
    public void assignePackage(Context context,  String packageIds, String subDeliveryId) {
        repo.getAssignePackage(context, packageIds, subDeliveryId);
    }

    public LiveData<String> geAssigneResult() {
        return assigneResult;
    }
    public LiveData<String> getDeleteAssignedResult() {
        return deleteAssignedResult;
    }

    public LiveData<String> getError() {
        return errorMsg;
    }

    public LiveData<Integer> getTotalRows() {
        return total;
    }




    /**
     * Takes all tracking states from the repository's map, in the map's value order. It converts
     * the stored user's type into a phase through Utils and keeps only the states valid for that
     * phase.
     */
    public ArrayList<TrackingState> getListTrackingStatus(Context context) {
        ArrayList<TrackingState> list = new ArrayList<>(repo.getListTrackingStatus(context).values());
        return getTrackingSttausByPhase(
                Utils.getColisPhaseByUserType(
                        Dao.getInstance(context).getUser().getType()
                ).getmValue(),
                list);
    }
    /**
     * Returns a new set of nine PackageStatus values on each call; as a HashSet its iteration
     * order is not defined.
     */
    public Set<Integer> getSubDeliverNoAttrColiIds(Context context) {
        Set<Integer> ids = new HashSet<Integer>();
        ids.add(PackageStatus.RECEIVED_BY_COURIER.getValue());
        ids.add(PackageStatus.NO_ANSWER.getValue());
        ids.add(PackageStatus.FALSE_DESTINATION.getValue());
        ids.add(PackageStatus.OUT_OF_AREA.getValue());
        ids.add(PackageStatus.DISTRIBUTION.getValue());
        ids.add(PackageStatus.UNREACHABLE.getValue());
        ids.add(PackageStatus.REFUSE.getValue());
        ids.add(PackageStatus.ADDRESS_CHANGE.getValue());
        ids.add(PackageStatus.POSTPONED.getValue());
        return ids;
    }

    /**
     * Keeps a state when one of its comma-separated phases equals phase exactly, or when it is
     * ADDRESS_CHANGE, and input order is preserved. For example, with phase "2" a state with
     * phases "1,2" is kept, while a state with "12" is dropped.
     */
    ArrayList<TrackingState> getTrackingSttausByPhase(String phase,  ArrayList<TrackingState> trackingStateValues) {
        ArrayList<TrackingState> trackingStates = new ArrayList<>();
        String[] data = null;
        boolean isExist = false;

        for (int i=0; i <trackingStateValues.size(); i++){
            data = trackingStateValues.get(i).getPhase().split(",");
            isExist = false;
            for (int j=0; j<data.length; j++){
                if (data[j].equals(phase)  || trackingStateValues.get(i).getId() == PackageStatus.ADDRESS_CHANGE.getValue()){
                    isExist = true;
                    break;
                }
            }
            if (isExist) {
                trackingStates.add(trackingStateValues.get(i));
            }
        }

        return trackingStates;
    }
}
