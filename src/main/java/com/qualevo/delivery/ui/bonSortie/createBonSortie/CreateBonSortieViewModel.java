/*
 * Backs the exit voucher creation screen. It holds one ExitVoucherRepository and one
 * ColiRepository and hands the screen their parcel list, error, total and creation result as
 * LiveData. The parcel list, error and total each join one LiveData from each repository through
 * Utils.merge. Parcel loads go either to the parcel repository or to the voucher repository's
 * new-parcel endpoint. Voucher creation goes to the voucher repository, whose add result is
 * exposed as the code result, and two helpers build a status set and filter tracking states by
 * phase.
 */
package com.qualevo.delivery.ui.bonSortie.createBonSortie;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.qualevo.delivery.enums.PackageStatus;
import com.qualevo.delivery.models.Package;
import com.qualevo.delivery.models.TrackingState;
import com.qualevo.delivery.repositories.ColiRepository;
import com.qualevo.delivery.repositories.ExitVoucherRepository;
import com.qualevo.delivery.utils.Constants;
import com.qualevo.delivery.utils.Utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;

/**
 * Exposes the exit voucher and parcel repositories' parcel list, error and total, and the exit
 * voucher repository's add result, as LiveData.
 */
public class CreateBonSortieViewModel extends ViewModel {

    /**
     * The constructor creates both repositories, and the LiveData fields below are taken from them
     * there.
     */
    private ColiRepository coliRepo;
    private ExitVoucherRepository repoBonSortie;
    private LiveData<ArrayList<Package>> listColis;
    private LiveData<String> codeResult;
    private LiveData<String> errorMsg;
    private LiveData<Integer> total;
    private LiveData<String> deleteAssignedResult;

    public CreateBonSortieViewModel(){
        coliRepo = new ColiRepository();
        repoBonSortie = new ExitVoucherRepository();
        // These fields hold the repositories' own LiveData objects, so anything either repository
        // posts reaches observers of this ViewModel without extra wiring.
        listColis = Utils.merge(repoBonSortie.getListColis(), coliRepo.getListColis());
        // Only the voucher repository reports the creation result, so this one is taken as is
        // rather than joined with a parcel repository source.
        codeResult = repoBonSortie.getAddResult();
        errorMsg = Utils.merge(repoBonSortie.getErrorMsg(), coliRepo.getErrorMsg());
        total = Utils.merge(repoBonSortie.getTotalParcel(), coliRepo.getTotalRows());
    }

    public LiveData<ArrayList<Package>> getlistColis(){
        return listColis;
    }
    public LiveData<Integer> getTotal() {
        return total;
    }

    /**
     * Replacing the field changes what getTotal and getTotalRows return from then on; observers
     * attached to the previous LiveData stay attached to it.
     */
    public void setTotal(LiveData<Integer> total) {
        this.total = total;
    }

    public LiveData<ArrayList<Package>> getListColis() {
        return listColis;
    }

    /**
     * Replacing the field changes what both getlistColis and getListColis return; observers
     * already attached keep watching the old object.
     */
    public void setListColis(LiveData<ArrayList<Package>> listColis) {
        this.listColis = listColis;
    }

    /**
     * Forwards straight to the parcel repository, whose list, total and error sources are among
     * those joined in the constructor.
     */
    public void loadDLMlistColisToAddBonSortie(Context context, int limit, int offset, String dateStart, String dateEnd, String keyword, String deliveryId){
        coliRepo.getLmListColiToAddBonSortie(context, limit, offset, dateStart, dateEnd, keyword, deliveryId);
    }

    public void newColis( Context context, int limit, int offset, String dateStart, String dateEnd, String deliveryId, String keyword) {
        // The repository call takes keyword before deliveryId, the reverse of this method's
        // parameters. Keep that order when editing either side.
        repoBonSortie.getParcelExitVoucher(context, Constants.API_NEW_PARCEL_EXIT_VOUCHER_URL, limit, offset, dateStart, dateEnd, null, keyword, deliveryId);
    }

    public void createBonSortie(Context context, JSONArray parcels, String deliveryId) {
        repoBonSortie.createBonSortie(context, parcels, deliveryId);
    }

    public LiveData<String> getCodeResult() {
        return codeResult;
    }

    public LiveData<String> getDeleteAssignedResult(){
        return deleteAssignedResult;
    }

    public LiveData<String> getError() {
        return errorMsg;
    }

    public LiveData<Integer> getTotalRows() {
        return total;
    }

    /**
     * Builds a new set on every call from nine PackageStatus values; if two statuses share a
     * value, the set holds fewer entries.
     */
    public Set<Integer> getSubDeliverNoAttrColiIds(Context context) {
        Set<Integer> noAttribIds = new HashSet<>();
        noAttribIds.add(PackageStatus.RECEIVED_BY_COURIER.getValue());
        noAttribIds.add(PackageStatus.NO_ANSWER.getValue());
        noAttribIds.add(PackageStatus.FALSE_DESTINATION.getValue());
        noAttribIds.add(PackageStatus.OUT_OF_AREA.getValue());
        noAttribIds.add(PackageStatus.DISTRIBUTION.getValue());
        noAttribIds.add(PackageStatus.UNREACHABLE.getValue());
        noAttribIds.add(PackageStatus.REFUSE.getValue());
        noAttribIds.add(PackageStatus.ADDRESS_CHANGE.getValue());
        noAttribIds.add(PackageStatus.POSTPONED.getValue());
        return noAttribIds;
    }

    /**
     * Keeps, in input order, each tracking state whose comma-separated phase list contains phase
     * exactly, plus any state whose id is the address-change status whatever its phases. Tokens
     * are not trimmed, so with phase "2" a state with phase "1,2" matches but one with "1, 2" does
     * not.
     */
    ArrayList<TrackingState> getTrackingSttausByPhase(String phase, ArrayList<TrackingState> list){
        ArrayList<TrackingState> trackingStates = new ArrayList<>();
        for(int i = 0; i< list.size(); i++){
            String[] phases = list.get(i).getPhase().split(",");
            for (int j = 0; j< phases.length; j++ ){
                // The break stops after the first hit, so a state that lists the same phase twice
                // is still added only once.
                if(phases[j].equals(phase) || list.get(i).getId() == PackageStatus.ADDRESS_CHANGE.getValue()){
                    trackingStates.add(list.get(i));
                    break;
                }
            }
        }
        return trackingStates;
    }
}
