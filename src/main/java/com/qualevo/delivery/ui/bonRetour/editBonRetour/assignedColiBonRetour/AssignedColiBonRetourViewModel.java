/*
 * Gives the return-voucher editing screen one object that starts parcel queries and assignment
 * changes and exposes their outcomes. The constructor wires two repositories once. Each action
 * method forwards its arguments, sometimes with a built endpoint, to one of them and returns
 * nothing, so callers learn results only by observing the LiveData getters. Two helpers work
 * locally: one builds a fixed set of status codes, and one filters tracking states by phase.
 */
package com.qualevo.delivery.ui.bonRetour.editBonRetour.assignedColiBonRetour;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.qualevo.delivery.enums.PackageStatus;
import com.qualevo.delivery.models.Package;
import com.qualevo.delivery.models.TrackingState;
import com.qualevo.delivery.repositories.ColiRepository;
import com.qualevo.delivery.repositories.ReturnVoucherRepository;
import com.qualevo.delivery.utils.Constants;
import com.qualevo.delivery.utils.Utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class AssignedColiBonRetourViewModel extends ViewModel {
    private ColiRepository repoColi ;
    private LiveData<ArrayList<Package>> listGroupPackages;
    private ReturnVoucherRepository repoBonRetour;
    private LiveData<String> assigneResult;
    private LiveData<String> errorMsg ;
    private LiveData<Integer> total;
    private LiveData<String> deleteAssignedResult;

    public LiveData<ArrayList<Package>> getListGroupPackages() {
        return listGroupPackages;
    }

    /**
     * Both repositories are created per ViewModel, and each LiveData field is taken from them once
     * here, so observers attached through the getters follow these instances for the ViewModel's
     * lifetime.
     */
    public AssignedColiBonRetourViewModel(Context context){
        repoColi = new ColiRepository();
        repoBonRetour = new ReturnVoucherRepository();
        // The delete results come from the return voucher repository and the assignment result
        // from the parcel repository; the list, error and total carry what either one posts.
        listGroupPackages = Utils.merge(repoBonRetour.getListPackages(), repoColi.getListColis());
        assigneResult = repoColi.getAssignmentResult();
        errorMsg = Utils.merge(repoBonRetour.getErrorMsg(), repoColi.getErrorMsg());
        total = Utils.merge(repoBonRetour.getTotalRows(), repoColi.getTotalRows());
        deleteAssignedResult = repoBonRetour.getDeleteColi();
    }


    public void addedColisDelivery(Context context, int limit, int offset,   String dateStart ,  String dateEnd ,
                                   String status , String city  , String keyword  ,   String voucherCode  ){
        // The endpoint is the base constant with the return voucher's code appended directly, with
        // no separator in between.
        repoBonRetour.addedPacrelDeliveryReturnVoucher(context, Constants.API_LIST_ADDED_PARCEL_DELIVERY_RETURN_VOUCHER_URL + voucherCode,   limit,   offset ,   dateStart  ,   dateEnd  ,   status  ,   city  ,   keyword );
    }


    /**
     * Client counterpart of addedColisDelivery: the same paging and filter arguments, but a
     * different base endpoint and a different repository call.
     */
    public void addedColisClient(Context context, int limit, int offset,   String dateStart ,  String dateEnd ,
                                 String status , String city  , String keyword  ,   String voucherCode  ){
        repoBonRetour.addedPacrelClientReturnVoucher(context, Constants.API_LIST_ADDED_PARCEL_CLIENT_RETURN_VOUCHER_URL + voucherCode,   limit,   offset ,   dateStart  ,   dateEnd  ,   status  ,   city  ,   keyword );
    }


    /**
     * Unlike the two methods above, this load goes through the parcel repository and takes sort,
     * direction and language instead of date, city and keyword filters.
     */
    public void loadAssignedColisBonRetour(Context context, String status, int limit, int offset, String bonRetourId, String sort, String dir, String lang ){
        repoColi.getAssignedColisBonRetour(context,  status, limit, offset, bonRetourId, sort,dir, lang);
    }
    /**
     * Removal and unassignment go through the return voucher repository; the delivery variant
     * takes the voucher id and the client variant a return code, both with the parcel ids.
     */
    public void deleteAssignedPackage(Context context, String parcelsId , String lang  ){ repoBonRetour.deleteColiBonRetour(context, parcelsId, lang); }
    public void unassinDeliveryReturnVoucher(Context context,  String returnVoucherId, String parcelsId  ) { repoBonRetour.unassinDeliveryReturnVoucher(context, returnVoucherId,parcelsId); }
    public void unassinClientReturnVoucher(Context  context ,  String ReturnCode , String parcelsId) { repoBonRetour.unassinClientReturnVoucher(context, ReturnCode, parcelsId); }
    //get
    public LiveData<String> geAssigneResult(){
        return assigneResult;
    }
    public LiveData<String> getDeleteAssignedResult(){
        return deleteAssignedResult;
    }
    public LiveData<String> getError(){ return  errorMsg; }
    public LiveData<Integer> getTotalRows(){ return total;  }
    /**
     * Builds a fresh set on every call, so callers may change it freely; the values go into a
     * HashSet, so contains lookups are constant time and a repeated value would count once.
     */
    public Set<Integer> getSubDeliverNoAttrColiIds(Context context){
        Set<Integer> sub_deliver_noAttrColiIds = new HashSet<>();
        sub_deliver_noAttrColiIds.add(PackageStatus.RECEIVED_BY_COURIER.getValue()); // affated with livreur : in progress
        sub_deliver_noAttrColiIds.add(PackageStatus.NO_ANSWER.getValue());
        sub_deliver_noAttrColiIds.add(PackageStatus.FALSE_DESTINATION.getValue());
        sub_deliver_noAttrColiIds.add(PackageStatus.OUT_OF_AREA.getValue());
        sub_deliver_noAttrColiIds.add(PackageStatus.DISTRIBUTION.getValue());
        sub_deliver_noAttrColiIds.add(PackageStatus.UNREACHABLE.getValue());
        sub_deliver_noAttrColiIds.add(PackageStatus.REFUSE.getValue());
        sub_deliver_noAttrColiIds.add(PackageStatus.ADDRESS_CHANGE.getValue());
        sub_deliver_noAttrColiIds.add(PackageStatus.POSTPONED.getValue());
        return sub_deliver_noAttrColiIds;
    }
         /**
          * Keeps, in input order, each state whose comma-separated phase list has an entry exactly
          * equal to phase, plus any state whose id is the address-change status whatever its
          * phase. Entries are not trimmed: for phase "b", a state with "a,b" is kept but one with
          * "a, b" is not.
          */
         ArrayList<TrackingState> getTrackingSttausByPhase(String phase , ArrayList<TrackingState> trackingStatus ){
             ArrayList<TrackingState> result = new ArrayList();
         for (int i = 0 ; i < trackingStatus.size() ; i++){
                 String phases[] = trackingStatus.get(i).getPhase().split(",");
                 for(int j=0 ; j < phases.length ; j++){
                         //packages by state delivery point
                        if (phases[j].equals( phase ) || trackingStatus.get(i).getId() == PackageStatus.ADDRESS_CHANGE.getValue() ){
                            result.add(trackingStatus.get(i));
                            // Stops after the first match, so a state that lists the phase twice,
                            // or matches both conditions, is added only once.
                            break;
                        }
                     }
             }
         return result;
        }
}
