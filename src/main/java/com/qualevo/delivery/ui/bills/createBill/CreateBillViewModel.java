/*
 * Exposes bill-creation data to the UI and forwards its requests to two repositories. The
 * constructor creates a BillRepository and a ColiRepository, then takes the parcel-list,
 * add-result, error and total-row LiveData from the bill repository once, so the getters return
 * those same objects for the view model's whole life. The request methods return nothing and only
 * pass their arguments on to a repository, so any outcome reaches the UI only through LiveData.
 * Two helpers work locally: one builds a fixed set of status ids, the other filters tracking
 * states by phase.
 */
package com.qualevo.delivery.ui.bills.createBill;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.qualevo.delivery.enums.BillType;
import com.qualevo.delivery.enums.BonRetourType;
import com.qualevo.delivery.enums.PackageStatus;
import com.qualevo.delivery.models.TrackingState;
import com.qualevo.delivery.repositories.BillRepository;
import com.qualevo.delivery.repositories.ColiRepository;
import com.qualevo.delivery.utils.Constants;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class CreateBillViewModel extends ViewModel {


    private LiveData<ArrayList<com.qualevo.delivery.models.Package>> listColis;

    private LiveData<String> codeResult;


    private BillRepository billRepo;

    private LiveData<String> errorMsg;
    private LiveData<String> deleteAssignedResult;
    private LiveData<Integer> total;
    private ColiRepository coliRepo;

    /**
     * The LiveData objects are read from billRepo only here, so observers must attach to these
     * exact instances through the getters.
     */
    public CreateBillViewModel() {
        coliRepo = new ColiRepository();
        billRepo = new BillRepository();
        listColis = billRepo.getListPackages();
        codeResult = billRepo.getAddResult();
        errorMsg = billRepo.getErrorMsg();
        total = billRepo.getTotalRows();
    }

    public LiveData<ArrayList<com.qualevo.delivery.models.Package>> getlistColis() {
        return listColis;
    }


    /**
     * Asks for one page of new parcels for a client invoice: limit rows starting at offsets,
     * narrowed by the date range, status, cities, keyword and partnerId filters.
     */
    public void newParcelClientInvoice(Context context, int limit, int offsets, String dateStart, String dateEnd, String status, String cities, String keyword, String partnerId) {
        // Arguments go through in the order received, with the client-invoice endpoint from
        // Constants added after the context.
        billRepo.newPacrelClientInvoice(
                context,
                Constants.API_LIST_NEW_PARCEL_CLIENT_INVOICE_URL,
                limit, offsets, dateStart, dateEnd, status, cities, keyword, partnerId);
    }

    /**
     * Same as the client version above, but it uses the delivery-invoice endpoint.
     */
    public void newParcelDeliveryInvoice(Context context, int limit, int offsets, String dateStart, String dateEnd, String status, String cities, String keyword, String partnerId) {
        billRepo.newPacrelDeliveryInvoice(
                context,
                Constants.API_LIST_NEW_PARCEL_DELIVERY_INVOICE_URL,
                limit, offsets, dateStart, dateEnd, status, cities, keyword, partnerId);
    }

    /**
     * Forwards to billRepo.createBonRetour with a BonRetourType; createBill below is the matching
     * call that takes a BillType.
     */
    public void createClientInvoice(Context context, String parcelCodes, String partnerId, BonRetourType type) {
        billRepo.createBonRetour(context, parcelCodes, partnerId, type);
    }

    /**
     * The status argument is always passed as null here, so this list is filtered only by dates,
     * keyword and partnerId.
     */
    public void loadClientlistColisToAddFacture(Context context, int limit, int offsets, String dateStart, String filterDateEnd, String filterKeyword, String partnerId) {
        coliRepo.getClientListColiToAddFacture(context, limit, offsets, dateStart, filterDateEnd, filterKeyword, null, partnerId);
    }


    /**
     * Delivery counterpart of the loader above, and it also passes a null status.
     */
    public void loadDeliverylistColisToAddFacture(Context context, int limit, int offsets, String dateStart, String filterDateEnd, String filterKeyword, String partnerId) {
        coliRepo.getDeliveryListColiToAddFacture(context, limit, offsets, dateStart, filterDateEnd, filterKeyword, null, partnerId);
    }


    /**
     * Nothing is returned, so callers watch the getters below for whatever the repository posts.
     */
    public void createBill(Context context, String parcelCodes, String partnerId, BillType type) {
        billRepo.createBill(context, parcelCodes, partnerId, type);
    }


    ///////get data ////////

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


    // this function return all status ids
    //  not attributed from list of package

    public Set<Integer> getSubDeliverNoAttrColiIds(Context context) {
        Set<Integer> subDeliverNoAttrColiIds;
        subDeliverNoAttrColiIds = new HashSet<>();
        subDeliverNoAttrColiIds.add(PackageStatus.RECEIVED_BY_COURIER.getValue());
        subDeliverNoAttrColiIds.add(PackageStatus.NO_ANSWER.getValue());
        subDeliverNoAttrColiIds.add(PackageStatus.FALSE_DESTINATION.getValue());
        subDeliverNoAttrColiIds.add(PackageStatus.OUT_OF_AREA.getValue());
        subDeliverNoAttrColiIds.add(PackageStatus.DISTRIBUTION.getValue());
        subDeliverNoAttrColiIds.add(PackageStatus.UNREACHABLE.getValue());
        subDeliverNoAttrColiIds.add(PackageStatus.REFUSE.getValue());
        subDeliverNoAttrColiIds.add(PackageStatus.ADDRESS_CHANGE.getValue());
        subDeliverNoAttrColiIds.add(PackageStatus.POSTPONED.getValue());
        return subDeliverNoAttrColiIds;
    }


    /**
     * Keeps each state, in input order, whose comma-separated phase list contains phase exactly,
     * or whose id is ADDRESS_CHANGE whatever its phases. Tokens are not trimmed, so " 3" does not
     * match "3". Example: phases "1,3" with phase "3" splits to ["1","3"], and the second token
     * matches. The break then stops the state from being added a second time.
     */
    ArrayList<TrackingState> getTrackingSttausByPhase(String phase,
                                                      ArrayList<TrackingState> mTrackingStates) {
        ArrayList<TrackingState> list;
        list = new ArrayList<>();
        for (int x = 0; x < mTrackingStates.size(); x++) {
            String[] phases = mTrackingStates.get(x).getPhase().split(",");
            for (int i = 0; i < phases.length; i++) {
                if (phases[i].equals(phase) || mTrackingStates.get(x).getId() == PackageStatus.ADDRESS_CHANGE.getValue()) {
                    list.add(mTrackingStates.get(x));
                    break;
                }
            }
        }
        return list;
    }
}
