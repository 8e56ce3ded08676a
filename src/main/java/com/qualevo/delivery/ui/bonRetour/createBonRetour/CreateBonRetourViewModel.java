/*
 * Holds the state for the return-voucher screens and forwards each load or create request to one
 * of two repositories. It reads results back through LiveData fields built once from those
 * repositories' own LiveData. Parcel lists, errors and row totals from both repositories are
 * joined with Utils.merge, so one observer sees results whichever repository produced them.
 * Returned parcels of a client or a courier are loaded through the parcel repository. New or
 * already-added parcels and voucher creation go through the voucher repository. The class also
 * holds two local helpers: a fixed set of status ids, and a filter of tracking states by phase.
 */
package com.qualevo.delivery.ui.bonRetour.createBonRetour;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.qualevo.delivery.enums.BonRetourType;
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

/**
 * Screen state for building a return voucher; code comes straight from the voucher repository's
 * LiveData, and list, error and total from both the voucher and the parcel repository's.
 */
public class CreateBonRetourViewModel extends ViewModel {


    private LiveData<String> deleteAssignedResult = new MutableLiveData<>();
    /**
     * Both repositories are declared before the merged LiveData fields because Java runs field
     * initializers top to bottom; moving them below listColis, codeResult, errorMsg or total would
     * dereference a null repository during construction.
     */
    private ColiRepository coliRepo = new ColiRepository();
    private ReturnVoucherRepository repoBonRemassage = new ReturnVoucherRepository();
    private LiveData<ArrayList<Package>> listColis = Utils.merge(repoBonRemassage.getListPackages(), coliRepo.getListColis());
    private LiveData<String> codeResult = repoBonRemassage.getAddResult();
    private LiveData<String> errorMsg = Utils.merge(repoBonRemassage.getErrorMsg(), coliRepo.getErrorMsg());
    private LiveData<Integer> total = Utils.merge(repoBonRemassage.getTotalRows(), coliRepo.getTotalRows());

    public LiveData<ArrayList<Package>> getlistColis()
    {
        return listColis;
    }


    public void loadClientlistColisRetourne(Context context, int limit,int offset,String dateStart,String dateEnd,String keyword,String userId, BonRetourType bonType){
        coliRepo.getClientListColiRetourne(context,limit, offset,dateStart,dateEnd,keyword, userId, bonType);
    }

    public void loadDeliverylistColisRetourne(Context context, int limit,int offset,String dateStart,String dateEnd,String keyword,String userId, BonRetourType bonType){
        coliRepo.getDeliveryListColiRetourne(context,limit,  offset, dateStart,dateEnd,keyword,userId,bonType);
    }

    public void newColisDelivery(Context context, int limit,int offset,String dateStart,String dateEnd,String status,String city,String keyword, String ownerId){
        repoBonRemassage.newPacrelDeliveryReturnVoucher(context, Constants.API_LIST_NEW_PARCEL_DELIVERY_RETURN_VOUCHER_URL,limit,  offset, dateStart,dateEnd,status,city,keyword,ownerId);
    }

    /**
     * Only the client variant of the added-parcel request puts the voucher code in the URL,
     * appending it directly after the fixed path.
     */
    public void addedColisClient(Context context, int limit,int offset,String dateStart,String dateEnd,String status,String city,String keyword, String code){
        repoBonRemassage.addedPacrelClientReturnVoucher(context, Constants.API_LIST_ADDED_PARCEL_CLIENT_RETURN_VOUCHER_URL+code,limit,  offset, dateStart,dateEnd,status,city,keyword);
    }

    public void newColisClient(Context context, int limit,int offset,String dateStart,String dateEnd,String status,String city,String keyword,  String ownerId){
        repoBonRemassage.newPacrelClientReturnVoucher(context, Constants.API_LIST_NEW_PARCEL_CLIENT_RETURN_VOUCHER_URL,limit,  offset, dateStart,dateEnd,status,city,keyword,ownerId);
    }

    public void createBonRetour(Context context, String deliveryID ,String note, BonRetourType bonType ){
        repoBonRemassage.createBonRetour(context, deliveryID,note,bonType);
    }


    public LiveData<String> getCodeResult(){return codeResult;}

    public LiveData<String> getDeleteAssignedResult(){return deleteAssignedResult;}


    public LiveData<String> getError(){return errorMsg;}

    public LiveData<Integer> getTotalRows(){
        return total;
    }

    /**
     * Builds a new mutable set on every call, so callers may change it without affecting later
     * calls; the context argument is not read.
     */
    public Set<Integer> getSubDeliverNoAttrColiIds(Context context) {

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
     * Splits each state's phase string on commas and keeps the state if any piece equals the
     * requested phase exactly; for example, a phase of "a,b" matches a request for "b", but " b"
     * does not because pieces are not trimmed. A state whose id is ADDRESS_CHANGE is always kept
     * whatever its phase, and break stops a state from being added twice. getPhase must not return
     * null.
     */
    ArrayList<TrackingState> getTrackingSttausByPhase(String phase, ArrayList<TrackingState> listTrackingState){
        ArrayList<TrackingState> returnList = new ArrayList<>();
        for (int i = 0; i < listTrackingState.size(); i++){
            String[] phaseTab = listTrackingState.get(i).getPhase().split(",");
            for (int j=0 ; j<phaseTab.length; j++){
                if (phaseTab[j].equals(phase) || (listTrackingState.get(i).getId() == PackageStatus.ADDRESS_CHANGE.getValue())){
                    returnList.add(listTrackingState.get(i));
                    break;
                }
            }
        }

        return returnList;
    }


}
