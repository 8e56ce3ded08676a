/*
 * Holds the LiveData for a pickup voucher's parcels and forwards list, delete and validation
 * requests to a BonRemassageRepository. It also exposes one assignment result from a
 * ColiRepository. The constructor takes every stream once from the two repositories it creates, so
 * observers must use the getters, and only requests made through this instance publish to them.
 * Page loads build the voucher endpoint from the voucher code. The status and tracking-state
 * helpers use neither repository.
 */
package com.qualevo.delivery.ui.bonRamassage;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.qualevo.delivery.enums.PackageStatus;
import com.qualevo.delivery.models.BonRamassage;
import com.qualevo.delivery.models.Package;
import com.qualevo.delivery.models.TrackingState;
import com.qualevo.delivery.repositories.BonRemassageRepository;
import com.qualevo.delivery.repositories.ColiRepository;
import com.qualevo.delivery.utils.Constants;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class AssignedColiBonRamassageViewModel extends ViewModel {
    private LiveData<ArrayList<Package>> pickupedParcels;
    private LiveData<ArrayList<Package>> messedParcels;
    private LiveData<String> assigneResult;
    private ColiRepository repoColi;
    private LiveData<String> errorMsg;
    private LiveData<String> codeResult;
    private LiveData<Integer> total;
    private LiveData<ArrayList<Package>> listGroupPackages;
    private LiveData<String> deleteAssignedResult;
    private BonRemassageRepository repoBonRemassage;

    public LiveData<ArrayList<Package>> getPickupedParcels() {
        return pickupedParcels;
    }

    public LiveData<ArrayList<Package>> getMessedParcels() {
        return messedParcels;
    }

    public LiveData<ArrayList<Package>> getListGroupPackages() {
        return listGroupPackages;
    }


    public LiveData<String> getCodeResult() {
        return codeResult;
    }

    /**
     * Replaces only the stored reference. Observers already attached to the previous LiveData keep
     * watching it, and only later getCodeResult callers get the new one.
     */
    public void setCodeResult(LiveData<String> codeResult) {
        this.codeResult = codeResult;
    }

    /**
     * assigneResult is the only stream taken from the parcel repository; every other field is
     * taken from the voucher repository.
     */
    public AssignedColiBonRamassageViewModel(Context dayeActivity) {
        this.repoColi = new ColiRepository();
        this.repoBonRemassage = new BonRemassageRepository();
        listGroupPackages = repoBonRemassage.getListColis();
        messedParcels = repoBonRemassage.getMessedParcels();
        pickupedParcels = repoBonRemassage.getPickupedParcels();
        assigneResult = repoColi.getAssignmentResult();
        errorMsg = repoBonRemassage.getErrorMsg();
        codeResult = repoBonRemassage.getBonRamassageUpdateResult();
        total = repoBonRemassage.getTotalParcel();
        deleteAssignedResult = repoBonRemassage.getDeleteColi();

    }

    /**
     * Calls the same endpoint as loadColiOfBonRamassage. This method forwards a status and takes
     * the whole voucher, while the other takes a code string and always sends a null status.
     */
    public void addedColis(Context activity, int rowPerPage, int currentOffsets, String startDate, String endDate, String status, String city, String filterKeyword, BonRamassage bonRamassage) {
        repoBonRemassage.getParcelCollectionVoucher(activity, Constants.API_LIST_ADDED_PARCEL_COLLECTION_VOUCHER_URL + bonRamassage.getCode(), rowPerPage, currentOffsets, startDate, endDate, status, city, filterKeyword);

    }

    public void loadColiOfBonRamassage(Context activity, String bonRamassageCode, int rowPerPage, int currentOffsets, String startDate, String endDate, String city, String filterKeyword) {
        repoBonRemassage.getParcelCollectionVoucher(activity, Constants.API_LIST_ADDED_PARCEL_COLLECTION_VOUCHER_URL + bonRamassageCode, rowPerPage, currentOffsets, startDate, endDate, null, city, filterKeyword);
    }


    public void deleteAssignedPackage(Context activity, BonRamassage bonRamassage, String coliId) {
        repoBonRemassage.deleteColiBonRamassage(activity, coliId, bonRamassage);
    }

    /**
     * The validation URL puts "/" before the voucher code, unlike the list URL, which appends the
     * code directly. codesId is a set, so duplicate codes are already collapsed before the
     * request.
     */
    public void getParcelsCollectionVoucherValidation(Context activity, BonRamassage bonRamassage, Set<String>codesId) {
        repoBonRemassage.getParcelsCollectionVoucherValidation(activity, Constants.API_LIST_VALIDATION_PARCEL_COLLECTION_VOUCHER_URL + "/" + bonRamassage.getCode(), codesId);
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
     * Builds a new set from the same nine status constants on every call, so callers may modify it
     * freely.
     */
    public Set<Integer> getSubDeliverNoAttrColiIds(Context activity) {
        Set<Integer> set = new HashSet<>();
        set.add(PackageStatus.RECEIVED_BY_COURIER.getValue());
        set.add(PackageStatus.NO_ANSWER.getValue());
        set.add(PackageStatus.FALSE_DESTINATION.getValue());
        set.add(PackageStatus.OUT_OF_AREA.getValue());
        set.add(PackageStatus.DISTRIBUTION.getValue());
        set.add(PackageStatus.UNREACHABLE.getValue());
        set.add(PackageStatus.REFUSE.getValue());
        set.add(PackageStatus.ADDRESS_CHANGE.getValue());
        set.add(PackageStatus.POSTPONED.getValue());
        return set;
    }

    /**
     * Keeps a state when its comma-separated phase string contains the requested phase as an exact
     * entry, or when its id is ADDRESS_CHANGE. An empty phase string splits into one empty entry,
     * so ADDRESS_CHANGE states are still kept. Input order is preserved, and the break adds each
     * state at most once.
     */
    ArrayList<TrackingState> getTrackingSttausByPhase(String phase, ArrayList<TrackingState> listTrackingStates) {
        ArrayList<TrackingState> arrayList = new ArrayList<>();
        for (int i = 0; i < listTrackingStates.size(); i++) {
            String[] listPhase = listTrackingStates.get(i).getPhase().split(",");
            for (int j = 0; j < listPhase.length; j++) {
                if (listPhase[j].equals(phase) || listTrackingStates.get(i).getId() == PackageStatus.ADDRESS_CHANGE.getValue()) {
                    arrayList.add(listTrackingStates.get(i));
                    break;
                }
            }

        }
        return arrayList;
    }


}
