/*
 * Screen model for the parcels of one exit voucher. Each request builds its endpoint from a base
 * URL and the voucher's code, sends it through one repository, and the repository's LiveData are
 * exposed unchanged. The streams are captured once in the constructor, so screens observe fixed
 * objects while each request only triggers the repository. Callers must pass a non-null voucher to
 * both URL-building methods, since both read its code.
 */
package com.qualevo.delivery.ui.bonSortie.editBonSortie.assignedColiBonSortie;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.qualevo.delivery.models.ExitVoucher;
import com.qualevo.delivery.models.Package;
import com.qualevo.delivery.repositories.ExitVoucherRepository;
import com.qualevo.delivery.utils.Constants;

import java.util.ArrayList;
import java.util.Set;

/**
 * Screen model for the parcels of one exit voucher: the assigned list, unassigning and the
 * validation lists, all from one ExitVoucherRepository.
 */
public class AssignedColiBonSortieViewModel extends ViewModel {
    private ExitVoucherRepository exitVoucherRepo;
    private LiveData<ArrayList<Package>> listGroupPackages;
    private LiveData<ArrayList<Package>> pickupedParcels;
    private LiveData<ArrayList<Package>> messedParcels;
    private LiveData<Integer> total;
    private LiveData<String> deleteAssignedResult;
    private LiveData<String> errorMsg;

    public AssignedColiBonSortieViewModel(Context context) {
        // All six streams are read from this one repository instance, which every request method
        // below also calls.
        exitVoucherRepo = new ExitVoucherRepository();
        listGroupPackages = exitVoucherRepo.getListColis();
        pickupedParcels = exitVoucherRepo.getPickupedParcels();
        messedParcels = exitVoucherRepo.getMessedParcels();
        total = exitVoucherRepo.getTotalParcel();
        deleteAssignedResult = exitVoucherRepo.getDeleteColi();
        errorMsg = exitVoucherRepo.getErrorMsg();
    }

    /**
     * One page of the parcels already on the voucher.
     */
    public void addedColis(Context context, int limit, int offset, String dateStart, String dateEnd, String keyword, ExitVoucher bonSortie) {
        // A slash joins the base URL and the voucher code. The two null arguments leave two of the
        // repository's filters unset, while limit and offset select the page.
        exitVoucherRepo.getParcelExitVoucher(context, Constants.API_ADDED_PARCEL_EXIT_VOUCHER_URL + "/" + bonSortie.getCode(), limit, offset, dateStart, dateEnd, null, keyword, null);
    }

    public void deleteAssignedPackage(Context context, String bonSortieCode, String coliCode) {
        // Unlike the URL-building methods, this one takes the voucher code as a plain string, so
        // it needs no voucher object.
        exitVoucherRepo.deleteColiBonSortie(context, bonSortieCode, coliCode);
    }

    /**
     * A null set asks for the lists as the server has them; otherwise the codes are those the
     * user keeps.
     */
    public void getParcelsExitoucherValidation(Context context, ExitVoucher bonSortie, Set<String> codes) {
        // The voucher must be non-null because its code is read to build the URL. The codes set is
        // passed through as given, null included.
        exitVoucherRepo.getParcelsExitVoucherValidation(context, Constants.API_LIST_VALIDATION_PARCEL_EXIT_VOUCHER_URL + "/" + bonSortie.getCode(), codes);
    }

    public LiveData<ArrayList<Package>> getListGroupPackages() {
        return listGroupPackages;
    }

    public LiveData<ArrayList<Package>> getPickupedParcels() {
        return pickupedParcels;
    }

    public LiveData<ArrayList<Package>> getMessedParcels() {
        return messedParcels;
    }

    public LiveData<Integer> getTotalRows() {
        return total;
    }

    public LiveData<String> getDeleteAssignedResult() {
        return deleteAssignedResult;
    }

    public LiveData<String> getError() {
        return errorMsg;
    }
}
