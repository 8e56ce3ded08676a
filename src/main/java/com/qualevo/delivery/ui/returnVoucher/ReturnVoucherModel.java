/*
 * Passes the return-voucher screens' actions to a single ReturnVoucherRepository and exposes that
 * repository's result streams. The constructor reads every LiveData from the repository once. The
 * action methods return nothing, so a screen observes the getters and then calls actions such as
 * loadData or deleteDeliveryReturnVoucher, whose outcomes can only reach it through those streams.
 */
package com.qualevo.delivery.ui.returnVoucher;

import android.app.ProgressDialog;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.qualevo.delivery.enums.BonRetourType;
import com.qualevo.delivery.models.Package;
import com.qualevo.delivery.models.ReturnVoucher;
import com.qualevo.delivery.repositories.ReturnVoucherRepository;
import com.qualevo.delivery.utils.Constants;

import java.util.ArrayList;
import java.util.Set;

/**
 * A thin pass-through to one ReturnVoucherRepository, for the voucher list and the validation
 * screen. Each getter returns the repository's own LiveData.
 */
public class ReturnVoucherModel extends ViewModel {
    /**
     * Created in the constructor and used by every action method; no other repository instance is
     * made.
     */
    private ReturnVoucherRepository repo;
    private LiveData<ArrayList<ReturnVoucher>> listReturnVoucher;
    private LiveData<Integer> maxPage;
    private LiveData<String> errorMsg;
    private LiveData<String> deleteBonRetour;
    private LiveData<String> downloadResult;
    private LiveData<String> bonRetourUpdate;
    private LiveData<String> refreshData;
    private LiveData<ArrayList<Package>> pickupedParcels;
    private LiveData<ArrayList<Package>> messedParcels;

    /**
     * Each field is read from the repository here exactly once, so the getters always hand out the
     * same objects and an observer registered early is still attached when later calls run.
     */
    public ReturnVoucherModel(Context context) {
        repo = new ReturnVoucherRepository();
        listReturnVoucher = repo.getReturnVoucher();
        maxPage = repo.getMaxPage();
        errorMsg = repo.getErrorMsg();
        deleteBonRetour = repo.getDeleteBonRetour();
        downloadResult = repo.getDownloadResult();
        bonRetourUpdate = repo.getBonRetourUpdateResult();
        refreshData = repo.getRefreshData();
        pickupedParcels = repo.getPickupedParcels();
        messedParcels = repo.getMessedParcels();
    }

    /**
     * The page is zero-based. A null date, status, client or delivery id means that filter is not
     * sent.
     */
    public void loadData(Context context, int page, String dateStart, String dateEnd, String status, String keyword, String clientId, String deliveryId, BonRetourType bonType) {
        // Nothing is returned; any outcome has to reach the caller through the LiveData taken from
        // the repository in the constructor.
        repo.loadingData(context, page, dateStart, dateEnd, status, keyword, clientId, deliveryId, bonType);
    }

    public void downloadReturnVoucherPdf(Context context, ReturnVoucher returnVoucher, ProgressDialog loadingDialog) {
        repo.downloadFile(context, returnVoucher, loadingDialog);
    }

    public void deleteDeliveryReturnVoucher(Context context, String code) {
        repo.deleteDeliveryReturnVoucher(context, code);
    }

    public void deleteClientReturnVoucher(Context context, String code) {
        repo.deleteClientReturnVoucher(context, code);
    }

    /**
     * A null set asks for the lists as the server has them; otherwise the codes are those the
     * user keeps.
     */
    public void getParcelsReturntoucherValidation(Context context, ReturnVoucher returnVoucher, Set<String> codes, BonRetourType bonType) {
        // CLIENTS selects the client validation endpoint; any other type, null included, selects
        // the delivery one.
        String url = bonType == BonRetourType.CLIENTS ? Constants.API_LIST_VALIDATION_PARCEL_CLIENT_RETURN_VOUCHER_URL : Constants.API_LIST_VALIDATION_PARCEL_DELIVERY_RETURN_VOUCHER_URL;
        // The voucher code is appended as a path segment, so a code BR12 gives the chosen URL
        // followed by /BR12; returnVoucher must be non-null, since getCode is called on it here.
        repo.getParcelsreturnVoucherValidation(context, url + "/" + returnVoucher.getCode(), codes);
    }

    public void updateBonRetourStatus(Context context, ReturnVoucher returnVoucher, Set<String> codes, BonRetourType bonType) {
        // No URL is built here, unlike the validation lookup; the repository receives the type
        // itself.
        repo.updateBonRetourStatus(context, returnVoucher, codes, bonType);
    }

    public void receiveParcelReturn(Context context, ReturnVoucher returnVoucher, BonRetourType bonType, String parcelCode) {
        repo.receiveParcelReturn(context, returnVoucher, bonType, parcelCode);
    }

    /**
     * Returns the instance captured in the constructor, never a new one, so repeated calls give
     * the same stream.
     */
    public LiveData<ArrayList<ReturnVoucher>> getReturnVoucher() {
        return listReturnVoucher;
    }

    public LiveData<Integer> getMaxPage() {
        return maxPage;
    }

    public LiveData<String> getError() {
        return errorMsg;
    }

    public LiveData<String> getDeleteBonRetour() {
        return deleteBonRetour;
    }

    public LiveData<String> getDownloadResult() {
        return downloadResult;
    }

    public LiveData<String> getBonRetourUpdate() {
        return bonRetourUpdate;
    }

    public LiveData<String> getRefreshData() {
        return refreshData;
    }

    public LiveData<ArrayList<Package>> getPickupedParcels() {
        return pickupedParcels;
    }

    public LiveData<ArrayList<Package>> getMessedParcels() {
        return messedParcels;
    }
}
