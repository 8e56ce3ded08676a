/*
 * Exposes parcel lists, totals, errors and an add result for a bill screen, and turns its load and
 * assign requests into repository calls. Each instance owns one BillRepository and one
 * ColiRepository, and the constructor wires their LiveData once. Callers observe the getters and
 * then trigger a load, and results arrive asynchronously through those streams. Invoice-related
 * parcels are requested from the bill repository and unassigned parcels from the parcel
 * repository, and the list observers read both through one merged stream. Two helpers build a
 * status set and filter tracking states without touching either repository.
 */
package com.qualevo.delivery.ui.bills.editBill.noAssignedColiBill;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.qualevo.delivery.enums.BillType;
import com.qualevo.delivery.enums.PackageStatus;
import com.qualevo.delivery.models.Package;
import com.qualevo.delivery.models.TrackingState;
import com.qualevo.delivery.repositories.BillRepository;
import com.qualevo.delivery.repositories.ColiRepository;
import com.qualevo.delivery.utils.Constants;
import com.qualevo.delivery.utils.Utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Screen model for the parcels of a bill: it exposes the bill and parcel repositories' LiveData
 * and forwards load and assign requests to the repositories.
 */
public class NoAssignedColiBillViewModel extends ViewModel {
    private ColiRepository coliRepo;
    private LiveData<ArrayList<Package>> listGroupPackages;
    private LiveData<String> addBill;
    private LiveData<String> errorMsg;
    private LiveData<Integer> total;
    private BillRepository billRepository;

    public LiveData<ArrayList<Package>> getListGroupPackages() {
        return listGroupPackages;
    }

    public NoAssignedColiBillViewModel(Context dayeActivity) {
        this.coliRepo = new ColiRepository();
        this.billRepository = new BillRepository();
        // These LiveData come from this view model's own repositories, so only calls made through
        // this view model post to them; the list, error and total carry both repositories' posts.
        listGroupPackages = Utils.merge(billRepository.getListPackages(), coliRepo.getListColis());
        addBill = billRepository.getAddResult();
        errorMsg = Utils.merge(billRepository.getErrorMsg(), coliRepo.getErrorMsg());
        total = Utils.merge(billRepository.getTotalRows(), coliRepo.getTotalRows());
    }


    /**
     * The delivery and client variants differ only in the endpoint prefix. The invoice id is
     * appended with no separator, so it must already be in the form that endpoint expects.
     */
    public void addedColisDelivery(Context activity, int rowPerPage, int currentOffsets, String startDate, String endDate, String status, String city, String filterKeyword, String invoiceId) {
        billRepository.relatedPacrelClientInvoice(activity, Constants.API_LIST_RELATED_PARCEL_DELIVERY_INVOICE_URL + invoiceId, rowPerPage, currentOffsets, startDate, endDate, status, city, filterKeyword);
    }

    public void addedColisClient(Context activity, int rowPerPage, int currentOffsets, String startDate, String endDate, String status, String city, String filterKeyword, String invoiceId) {
        billRepository.relatedPacrelClientInvoice(activity, Constants.API_LIST_RELATED_PARCEL_CLIENT_INVOICE_URL  + invoiceId, rowPerPage, currentOffsets, startDate, endDate, status, city, filterKeyword);

    }


    public void loadNoAssignedClientColisBill(Context activity, int rowPerPage, int currentOffsets, String startDate, String endDate, String selectedCity, String filterKeyword) {
        // Only dates, city and keyword filters are forwarded here. The last repository argument is
        // always null when called from this view model.
        coliRepo.getClientListColiToAddFacture(activity, rowPerPage, currentOffsets, startDate, endDate, selectedCity, filterKeyword, null);
    }

    public void loadNoAssignedDeliveryColisBill(Context activity, int rowPerPage, int currentOffsets, String startDate, String endDate, String selectedCity, String filterKeyword) {
        coliRepo.getDeliveryListColiToAddFacture(activity, rowPerPage, currentOffsets, startDate, endDate, selectedCity, filterKeyword, null);
    }

    /**
     * parcelCodes is passed on as one string, so any joining of several parcel codes has to happen
     * in the caller.
     */
    public void assignColiBill(Context activity, String billCode, String parcelCodes, BillType billType) {
        billRepository.assignColiBill(activity, billCode, parcelCodes, billType);
    }

    public LiveData<String> geAddBill() {
        return addBill;
    }

    public LiveData<String> getError() {
        return errorMsg;
    }

    public LiveData<Integer> getTotalRows() {
        return total;
    }

    /**
     * Builds a new HashSet from nine status constants on every call, so a caller can change the
     * returned set without affecting later calls.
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
     * A state's phase string is split on commas and each entry is compared by exact equality, so
     * surrounding spaces prevent a match. For example, "1,3" matches a requested "3" but "1, 3"
     * does not. States whose id is ADDRESS_CHANGE are kept whatever their phases. An empty phase
     * string still splits into one entry, so such a state is still added. Input order is
     * preserved.
     */
    ArrayList<TrackingState> getTrackingSttausByPhase(String phase, ArrayList<TrackingState> listTrackingStates) {
        ArrayList<TrackingState> arrayList = new ArrayList<>();
        for (int i = 0; i < listTrackingStates.size(); i++) {
            String[] listPhase = listTrackingStates.get(i).getPhase().split(",");
            for (int j = 0; j < listPhase.length; j++) {
                // The break stops at the first hit, so each state is added at most once even if
                // several entries match.
                if (listPhase[j].equals(phase) || listTrackingStates.get(i).getId() == PackageStatus.ADDRESS_CHANGE.getValue()) {
                    arrayList.add(listTrackingStates.get(i));
                    break;
                }
            }

        }
        return arrayList;
    }
}
