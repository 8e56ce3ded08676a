/*
 * Screen model for a bill's assigned parcels. It turns screen actions into repository requests and
 * hands the screen the repository's LiveData as they are. The constructor captures every stream
 * once, so the getters keep returning the same objects and an observer registered once sees each
 * later result. The request methods return nothing, and their outcome arrives only through those
 * streams. Delivery-man invoices and client invoices use two request methods that differ only in
 * the base URL the invoice code is appended to.
 */
package com.qualevo.delivery.ui.bills.editBill.assignedColiBill;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.qualevo.delivery.enums.BillType;
import com.qualevo.delivery.models.Package;
import com.qualevo.delivery.repositories.BillRepository;
import com.qualevo.delivery.repositories.ColiRepository;
import com.qualevo.delivery.utils.Constants;

import java.util.ArrayList;

/**
 * Screen model for the parcels already on a bill. The list, total, error and unassign results all
 * come from this view model's own BillRepository.
 */
public class AssignedColiBillViewModel extends ViewModel {
    private ColiRepository coliRepo;
    private BillRepository billRepository;
    private LiveData<ArrayList<Package>> listGroupPackages;
    private LiveData<String> errorMsg;
    private LiveData<Integer> total;
    private LiveData<String> deleteAssignedResult;

    /**
     * The streams are read once here and never reassigned, so a screen that observes them once
     * keeps receiving whatever the repository posts later.
     */
    public AssignedColiBillViewModel(Context context) {
        coliRepo = new ColiRepository();
        billRepository = new BillRepository();
        listGroupPackages = billRepository.getListPackages();
        errorMsg = billRepository.getErrorMsg();
        total = billRepository.getTotalRows();
        deleteAssignedResult = billRepository.getDeleteColi();
    }

    public void addedColisDelivery(Context activity, int rowPerPage, int currentOffsets, String startDate, String endDate, String status, String city, String filterKeyword, String invoiceCode) {
        // The invoice code is concatenated directly after the base URL, with no separator added
        // here. The paging and filter arguments pass through unchanged and in the same order.
        billRepository.addedPacrelDeliveryInvoice(activity, Constants.API_LIST_ADDED_PARCEL_DELIVERY_INVOICE_URL + invoiceCode, rowPerPage, currentOffsets, startDate, endDate, status, city, filterKeyword);
    }

    public void addedColisClient(Context activity, int rowPerPage, int currentOffsets, String startDate, String endDate, String status, String city, String filterKeyword, String invoiceCode) {
        // Same as addedColisDelivery, but against the client-invoice base URL.
        billRepository.addedPacrelClientInvoice(activity, Constants.API_LIST_ADDED_PARCEL_CLIENT_INVOICE_URL + invoiceCode, rowPerPage, currentOffsets, startDate, endDate, status, city, filterKeyword);
    }

    /**
     * Legacy list by bill id. Its results are posted by the ColiRepository and do not reach the
     * LiveData exposed here, which show the added-parcels list that refreshList also asks for.
     */
    public void loadAssignedColisBill(Context activity, int rowPerPage, int currentOffsets, String startDate, String endDate, String filterKeyword, String billId) {
        coliRepo.getAssignedColiToFacture(activity, rowPerPage, currentOffsets, startDate, endDate, filterKeyword, billId);
    }

    public void deleteAssignedPackage(Context activity, String billCode, String parcelCode, BillType billType) {
        // billType is passed through with the two codes. Nothing is returned, so the outcome must
        // be read from getDeleteAssignedResult or getError.
        billRepository.deleteColiBill(activity, billCode, parcelCode, billType);
    }

    public LiveData<ArrayList<Package>> getListGroupPackages() {
        return listGroupPackages;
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
}
