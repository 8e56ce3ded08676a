/*
 * Backs the list of parcels that can be added to a return voucher. The relatedColis methods pick
 * the delivery-man or client endpoint by appending the voucher code to a URL constant. The assign
 * methods pass that code with a JSONArray of parcel codes. Listing and adding both report through
 * the same error LiveData, so one observer of getError covers both.
 */
package com.qualevo.delivery.ui.bonRetour.editBonRetour.noAssignedColiBonRetour;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.qualevo.delivery.models.Package;
import com.qualevo.delivery.repositories.ReturnVoucherRepository;
import com.qualevo.delivery.utils.Constants;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Lists the parcels that can still be added to a return voucher and adds the chosen ones. The
 * list, total, add result and errors all come from one ReturnVoucherRepository.
 */
public class NoAssignedColiBonRetourViewModel extends ViewModel {
    private ReturnVoucherRepository repoBonRetour;
    private LiveData<ArrayList<Package>> listGroupPackages;
    private LiveData<Integer> total;
    private LiveData<String> addBonRetour;
    private LiveData<String> errorMsg;

    /**
     * The context parameter is not read; the repository's LiveData are fetched once, so the
     * getters always return the same objects.
     */
    public NoAssignedColiBonRetourViewModel(Context context) {
        repoBonRetour = new ReturnVoucherRepository();
        listGroupPackages = repoBonRetour.getListPackages();
        total = repoBonRetour.getTotalRows();
        addBonRetour = repoBonRetour.getAddResult();
        errorMsg = repoBonRetour.getErrorMsg();
    }

    /**
     * The status argument is sent as "states"; the voucher code ends the URL.
     */
    public void relatedColisDelivery(Context context, int limit, int offset, String dateStart, String dateEnd, String status, String city, String keyword, String code) {
        repoBonRetour.relatedPacrelDeliveryReturnVoucher(context, Constants.API_LIST_RELATED_PARCEL_DELIVERY_RETURN_VOUCHER_URL + code, limit, offset, dateStart, dateEnd, status, city, keyword);
    }

    /**
     * Same argument order as relatedColisDelivery; only the URL constant and the repository method
     * differ.
     */
    public void relatedColisClient(Context context, int limit, int offset, String dateStart, String dateEnd, String status, String city, String keyword, String code) {
        repoBonRetour.relatedPacrelClientReturnVoucher(context, Constants.API_LIST_RELATED_PARCEL_CLIENT_RETURN_VOUCHER_URL + code, limit, offset, dateStart, dateEnd, status, city, keyword);
    }

    /**
     * The outcome arrives on geAddBonRamassage or getError, the same for both owner types.
     */
    public void assignDeliveryReturnVoucher(Context context, String code, JSONArray parcelCodes) {
        repoBonRetour.assignDeliveryReturnVoucher(context, code, parcelCodes);
    }

    /**
     * Client counterpart of assignDeliveryReturnVoucher, with the same code and parcel list shape.
     */
    public void assignClientReturnVoucher(Context context, String code, JSONArray parcelCodes) {
        repoBonRetour.assignClientReturnVoucher(context, code, parcelCodes);
    }

    /**
     * Carries the add result from both assign methods.
     */
    public LiveData<String> geAddBonRamassage() {
        return addBonRetour;
    }

    public LiveData<ArrayList<Package>> getListGroupPackages() {
        return listGroupPackages;
    }

    public LiveData<Integer> getTotalRows() {
        return total;
    }

    public LiveData<String> getError() {
        return errorMsg;
    }
}
