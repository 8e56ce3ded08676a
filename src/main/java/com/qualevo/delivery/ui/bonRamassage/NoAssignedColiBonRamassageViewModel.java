/*
 * Provides the list, total, error and assignment results from the package and voucher repositories
 * as LiveData, and forwards the fragment's load and assignment requests to those repositories.
 * Requests return nothing directly; their results arrive later through the getters' LiveData. It
 * also holds two helpers that work on package statuses.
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
import com.qualevo.delivery.utils.Utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;

public class NoAssignedColiBonRamassageViewModel extends ViewModel {

    /**
     * Each ViewModel instance creates its own repositories, so their LiveData belong to this
     * screen alone.
     */
    private ColiRepository repoColi = new ColiRepository();
    private BonRemassageRepository repoBonRemassage = new BonRemassageRepository();

    private LiveData<ArrayList<Package>> listGroupPackages;
    private LiveData<Integer> total;
    private LiveData<String> errorMsg;
    private LiveData<String> addBonRamassage;

    public LiveData<ArrayList<Package>> getListGroupPackages() { return listGroupPackages;}
    public NoAssignedColiBonRamassageViewModel(Context context){
        // Each LiveData comes from its repository, so results from these repositories reach this
        // screen's observers; the list, error and total carry what either one posts.
        listGroupPackages = Utils.merge(repoColi.getListColis(), repoBonRemassage.getListColis());
        addBonRamassage = repoBonRemassage.getAddResult();
        errorMsg = Utils.merge(repoBonRemassage.getErrorMsg(), repoColi.getErrorMsg());
        total = Utils.merge(repoColi.getTotalRows(), repoBonRemassage.getTotalParcel());

    }
    /**
     * Builds the URL by appending "/" and the voucher's code to the base path; the separate code
     * argument is passed on as well.
     */
    public void relatedColis(Context context, int limit, int offset, String dateStart, String dateEnd, String city, String keyword, String code, BonRamassage bonRamassage) {
        repoBonRemassage.getParcelCollectionVoucher(context, Constants.API_LIST_RELATED_PARCEL_COLLECTION_VOUCHER_URL +"/"+ bonRamassage.getCode(), limit, offset, dateStart, dateEnd, city, keyword, code);
    }


    /**
     * The page, its total and any error arrive through listGroupPackages, total and errorMsg.
     */
    public void loadListPackagesGroupNotAttr(Context context, int limit, int offset, String dateStart, String dateEnd, String city, String keyword, String code) {

        repoColi.getColisNoBonRamassage(context, limit, offset, dateStart, dateEnd, city, keyword, code);
    }

    public void loadListPackagesGroupAssigned(Context context,String sortBy, int limit, int offset, String dateStart, String dateEnd, String city, String keyword, String code) {
    }


    /**
     * Success comes back through addBonRamassage, failure through errorMsg.
     */
    public void assigneColiRamassage(Context context, BonRamassage br , JSONArray array){
        repoBonRemassage.assignColiBonRamassage(context,br,array);
    }

    public LiveData<String> geAddBonRamassage() {
        return addBonRamassage;
    }

    public LiveData<String> getError() {
        return errorMsg;
    }

    public LiveData<Integer> getTotalRows() {
        return total;
    }

    /**
     * Builds a new set of nine status ids on each call, so callers may change it freely.
     */
    public Set<Integer> getSubDeliverNoAttrColiIds(Context context) {
        Set<Integer> ids = new HashSet<>();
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
     * Returns, in their original order, the states whose comma-separated phase list contains the
     * phase exactly, plus ADDRESS_CHANGE whatever its phases. For example, phases "2,4" match "4"
     * but not "44". The break adds each state at most once.
     */
    ArrayList<TrackingState> getTrackingSttausByPhase(String phase, ArrayList<TrackingState> allTrackingStatus) {
        ArrayList<TrackingState> trackingStatuses = new ArrayList<>();

        for (int i = 0; i < allTrackingStatus.size(); i++) {
            String[] phases = allTrackingStatus.get(i).getPhase().split(",");
            for (int j = 0; j < phases.length; j++) {
                if (phases[j].equals(phase) || allTrackingStatus.get(i).getId() == PackageStatus.ADDRESS_CHANGE.getValue()) {
                    trackingStatuses.add(allTrackingStatus.get(i));
                    break;
                }
            }
        }
        return trackingStatuses;
    }
}
