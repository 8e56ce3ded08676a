package com.qualevo.delivery.ui.bonRamassage;

import android.app.ProgressDialog;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.qualevo.delivery.models.BonRamassage;
import com.qualevo.delivery.repositories.BonRemassageRepository;

import java.util.ArrayList;
import java.util.Set;

/**
 * A thin pass-through to one BonRemassageRepository. Each getter returns the repository's own
 * LiveData, so results of any request made here reach whoever observes these.
 */
public class ListBonRamassageViewModel extends ViewModel {
    private BonRemassageRepository repo;
    private LiveData<ArrayList<BonRamassage>> listBonRamassage;
    private LiveData<Integer> maxPage;
    private LiveData<String> errorMsg;
    private LiveData<String> deleteBonRamassage;
    private LiveData<String> downloadFileResult;
    private LiveData<String> bonRamassageUpdate;
    private LiveData<String> coliBamassageResult;

    /**
     * Every field is taken once from the repository here and never reassigned, so observers
     * attached at any time see later results.
     */
    public ListBonRamassageViewModel(Context context) {
        repo = new BonRemassageRepository();
        listBonRamassage = repo.getListBonRamassage();
        // The repository's total is already a page count.
        maxPage = repo.getTotal();
        errorMsg = repo.getErrorMsg();
        deleteBonRamassage = repo.getDeleteBonRamassage();
        downloadFileResult = repo.getDownloadResult();
        bonRamassageUpdate = repo.getBonRamassageUpdateResult();
        coliBamassageResult = repo.getColiBamassageResult();
    }

    /**
     * The page is zero-based. A null date, status or client id means that filter is not sent.
     */
    public void loadData(Context context, int page, String dateStart, String dateEnd, String status, String keyword, String clientId) {
        repo.getBonRamassage(context, page, dateStart, dateEnd, status, keyword, clientId);
    }

    public void deleteBonRamassage(Context context, String code) {
        repo.deleteBonRamassage(context, code);
    }

    /**
     * The dialog is handed to the repository as is; this class neither shows nor dismisses it.
     */
    public void downloadBon(Context context, BonRamassage bonRamassage, ProgressDialog loadingDialog) {
        repo.downloadBon(context, bonRamassage, loadingDialog);
    }

    public void downloadTicket(Context context, BonRamassage bonRamassage, ProgressDialog loadingDialog) {
        repo.downloadTIcketsn(context, bonRamassage, loadingDialog);
    }

    /**
     * Validates the voucher with the codes of the parcels kept. The outcome arrives on
     * getBonRamassageUpdate() or getError().
     */
    public void updateBonRamassageStatus(Context context, BonRamassage bonRamassage, Set<String> keptCodes) {
        repo.updateBonRamassagerStatus(context, bonRamassage, keptCodes);
    }

    /**
     * Marks one scanned parcel as picked up. The outcome arrives on getColiBamassageResult() or
     * getError().
     */
    public void pickupColi(Context context, String code) {
        // Failures of this call and of updateBonRamassageStatus land on the same getError(), so an
        // observer cannot tell them apart by source.
        repo.editColiRamassageStatus(context, code, null, null);
    }

    public LiveData<ArrayList<BonRamassage>> getListBonRamassage() {
        return listBonRamassage;
    }

    /**
     * This is a page count, while loadData takes a zero-based page index: with 3 pages, the valid
     * values are 0, 1 and 2.
     */
    public LiveData<Integer> getMaxPage() {
        return maxPage;
    }

    public LiveData<String> getError() {
        return errorMsg;
    }

    public LiveData<String> getDeleteBonRamassage() {
        return deleteBonRamassage;
    }

    public LiveData<String> getDownloadFileResult() {
        return downloadFileResult;
    }

    public LiveData<String> getBonRamassageUpdate() {
        return bonRamassageUpdate;
    }

    public LiveData<String> getColiBamassageResult() {
        return coliBamassageResult;
    }
}
