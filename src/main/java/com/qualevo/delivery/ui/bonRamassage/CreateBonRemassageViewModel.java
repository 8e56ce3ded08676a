/*
 * Thin layer between the pickup-voucher screen and BonRemassageRepository. The constructor takes
 * the repository's LiveData streams, and the getters hand out those same objects. Page requests
 * and voucher creation forward straight to the repository, so their outcomes arrive through these
 * streams rather than as return values. Two helpers build status sets independently of the
 * repository.
 */
package com.qualevo.delivery.ui.bonRamassage;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.qualevo.delivery.enums.PackageStatus;
import com.qualevo.delivery.models.Package;
import com.qualevo.delivery.models.TrackingState;
import com.qualevo.delivery.repositories.BonRemassageRepository;
import com.qualevo.delivery.repositories.ColiRepository;
import com.qualevo.delivery.utils.Constants;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class CreateBonRemassageViewModel extends ViewModel {

    private ColiRepository repo;
    private BonRemassageRepository repoBonRemassage;
    /**
     * These hold the repository's own LiveData instances. Every request made through this class
     * therefore reports to the same observers the activity registered once.
     */
    private LiveData<ArrayList<Package>> listGroupPackages;
    private LiveData<String> codeResult;
    private LiveData<String> errorMsg;
    private LiveData<String> deleteAssignedResult;
    private LiveData<Integer> total;

    public LiveData<ArrayList<Package>> getListGroupPackages() {
        return listGroupPackages;
    }

    public CreateBonRemassageViewModel(Context context) {
        repo = new ColiRepository();
        repoBonRemassage = new BonRemassageRepository();
        listGroupPackages = repoBonRemassage.getListColis();
        codeResult = repoBonRemassage.getAddResult();
        errorMsg = repoBonRemassage.getErrorMsg();
        total = repoBonRemassage.getTotalParcel();
    }
    /**
     * Next pages come from the same endpoint and repository as the first page in newColis.
     */
    public void loadListPackagesGroupNoTraied(Context context, int limit, int offset, String selectedDateStart, String selectedDateEnd, String selectedStatus, String selectedCity, String filterKeyword) {
        // The offset is passed through unchanged. The caller owns the paging position.
        repoBonRemassage.getParcelCollectionVoucher(context, Constants.API_LIST_NEW_PARCEL_COLLECTION_VOUCHER_URL, limit, offset, selectedDateStart, selectedDateEnd, selectedStatus, selectedCity, filterKeyword);

    }


    public void newColis(Context context, int limit, int offset, String selectedDateStart, String selectedDateEnd, String selectedStatus, String selectedCity, String keyword) {
        // Same request as the paging call. Only the caller's offset, 0 from refreshList,
        // distinguishes a first page.
        repoBonRemassage.getParcelCollectionVoucher(context, Constants.API_LIST_NEW_PARCEL_COLLECTION_VOUCHER_URL,  limit, offset, selectedDateStart, selectedDateEnd, selectedStatus, selectedCity,keyword);
    }


    public void createBonRamassage(Context context, String selectedPackageIds) {
        // The comma-joined id string from the adapter is passed as-is. The outcome arrives through
        // codeResult or errorMsg.
        repoBonRemassage.createBonRamassage(context, selectedPackageIds);
    }
    public LiveData<String> getCodeResult() {
        return codeResult;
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
     * Returns a new set of nine package statuses on each call, so callers may modify their copy
     * freely.
     */
    public Set<Integer> getSubDeliverNoAttrColiIds(Context context) {
        Set<Integer> subDeliverAttrFree = new HashSet<>();
        subDeliverAttrFree.add(PackageStatus.RECEIVED_BY_COURIER.getValue());
        subDeliverAttrFree.add(PackageStatus.NO_ANSWER.getValue());
        subDeliverAttrFree.add(PackageStatus.FALSE_DESTINATION.getValue());
        subDeliverAttrFree.add(PackageStatus.OUT_OF_AREA.getValue());
        subDeliverAttrFree.add(PackageStatus.DISTRIBUTION.getValue());
        subDeliverAttrFree.add(PackageStatus.UNREACHABLE.getValue());
        subDeliverAttrFree.add(PackageStatus.REFUSE.getValue());
        subDeliverAttrFree.add(PackageStatus.ADDRESS_CHANGE.getValue());
        subDeliverAttrFree.add(PackageStatus.POSTPONED.getValue());
        return subDeliverAttrFree;
    }

    /**
     * Keeps each state whose comma-separated phase list has an element exactly equal to type. For
     * example, phases "A,B" match type "B", but "AB" does not. A state whose id is ADDRESS_CHANGE
     * is kept whatever its phases are.
     */
    ArrayList<TrackingState> getTrackingSttausByPhase(String type, ArrayList<TrackingState> alllistTrackingState) {
        ArrayList<TrackingState> filter = new ArrayList<>();
        for(int i = 0; i < alllistTrackingState.size(); i++){
            String[] phases = alllistTrackingState.get(i).getPhase().split(",");
            for(int y = 0; y < phases.length; y++){
                if(phases[y].equals(type) || alllistTrackingState.get(i).getId() == PackageStatus.ADDRESS_CHANGE.getValue()){
                    filter.add(alllistTrackingState.get(i));
                    // Stops at the first match so a state with several matching phases is added
                    // only once.
                    break;
                }
            }
        }
        return filter;
    }
}
