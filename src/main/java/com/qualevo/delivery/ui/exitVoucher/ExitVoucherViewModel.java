/*
 * Passes the fragment's requests to ExitVoucherRepository and hands the fragment the repository's
 * LiveData streams. The constructor takes each stream from the repository once, so every getter
 * returns the same instance and observers see whatever the repository posts. Each action method
 * forwards its arguments to one repository call and returns nothing. Its outcome is read only from
 * those streams.
 */
package com.qualevo.delivery.ui.exitVoucher;

import android.app.ProgressDialog;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.qualevo.delivery.models.ExitVoucher;
import com.qualevo.delivery.models.Package;
import com.qualevo.delivery.repositories.ExitVoucherRepository;

import java.util.ArrayList;
import java.util.Set;

public class ExitVoucherViewModel extends ViewModel {
    /**
     * One repository per view model. It is the source of every stream held below.
     */
    private ExitVoucherRepository repo;
    private LiveData<ExitVoucher> exitVoucherUpdateResult;
    private LiveData<ArrayList<ExitVoucher>> listExitVoucher;
    private LiveData<String> errorMsg;
    private LiveData<Integer> maxtPage;
    private LiveData<String> bonSortieUpdate;
    private LiveData<String> deleteBonSortie;
    private LiveData<String> downloadFileResult;
    private LiveData<String> downloadErrorMsg;
    private LiveData<String> refreshData;

    /**
     * The streams are fetched once here. The fragment builds a new view model each time its view
     * is created, so each view observes a new repository's streams.
     */
    public ExitVoucherViewModel(Context context) {
        repo = new ExitVoucherRepository();
        exitVoucherUpdateResult = repo.getExitVoucherResult();
        listExitVoucher = repo.getExitVoucher();
        errorMsg = repo.getErrorMsg();
        maxtPage = repo.getMaxPage();
        bonSortieUpdate = repo.getBonSortieUpdateResult();
        deleteBonSortie = repo.getDeleteBonSortie();
        downloadFileResult = repo.getDownloadResult();
        downloadErrorMsg = repo.getDownloadErrorMsg();
        refreshData = repo.getRefreshData();
    }

    /**
     * Kept for callers that observe refreshData. The fragment shown here does not observe it.
     */
    public LiveData<String> getRefreshData() {
        return refreshData;
    }

    public LiveData<String> getBonSortieUpdate() {
        return bonSortieUpdate;
    }

    public LiveData<String> getDeleteBonSortie() {
        return deleteBonSortie;
    }

    /**
     * The exitVoucherCode is sent as the exit voucher's code. The outcome arrives on
     * getDeleteBonSortie() or getError().
     */
    public void deleteBonSortie(Context context, String exitVoucherCode) {
        repo.deleteBonSortie(context, exitVoucherCode);
    }

    /**
     * The keyword parameter carries the keyword filter text. A null date, status or delivery id
     * means that filter is not applied.
     */
    public void loadListPackagesGroup(Context context, int page, String dateStart, String dateEnd, String status, String keyword,String deliveryId) {
        repo.loadingData(context, page, dateStart, dateEnd, status,keyword,deliveryId);
    }

    public void updateExitVoucherStatus(Context context, ExitVoucher currentExitVoucher, String id, String newStatus) {
        repo.updateExitVoucherStatus(context, currentExitVoucher, id, newStatus);
    }

    public void updateClotureExitVoucherStatus(Context context, String id, String newStatus) {
        repo.updateClotureExitVoucherStatus(context, id, newStatus);
    }

    /**
     * Receives the raw contents of the fragment's QR scan. The fragment shows its loading dialog
     * before calling.
     */
    public void insertColiBonSortie(Context context,String qrCode){
        repo.insertColiBonSortie(context,qrCode);
    }

    /**
     * The loading dialog is passed on to the repository together with the voucher.
     */
    public void downloadExitVoucherPdf(Context context, ExitVoucher exitVoucher, ProgressDialog loadingDialog) {
        repo.downloadExitVoucherFile(context, exitVoucher, loadingDialog);
    }

    public void downloadPackageReturnVoucherPdf(Context context, Package currentPackage, ProgressDialog loadingDialog) {
        repo.downloadPackageExitVoucherFile(context, currentPackage, loadingDialog);
    }


    public LiveData<ArrayList<ExitVoucher>> getListExitVoucher() {
        return listExitVoucher;
    }


    public LiveData<ExitVoucher> getExitVoucherUpdateResult() {
        return exitVoucherUpdateResult;
    }


    /**
     * Also carries code strings, such as the token-expired code, which the fragment matches
     * against Constants.
     */
    public LiveData<String> getError() {
        return errorMsg;
    }

    /**
     * The value observed here becomes PaginationView's maximum shown page.
     */
    public LiveData<Integer> getMaxPage() {
        return maxtPage;
    }

    public LiveData<String> getDownloadFileResult() {
        return downloadFileResult;
    }

    /**
     * Delegates to the repository's updateBonSortieStatus, keeping only the parcels whose codes are
     * in keptParcelCodes.
     */
    public void updateBonSortieStatus(Context context, ExitVoucher exitVoucher, Set<String> keptParcelCodes) {
        repo.updateBonSortieStatus(context,exitVoucher,keptParcelCodes);
    }

    public void receiveDeliveryParcel(Context context,String qrCode){
        repo.receiveDeliveryParcel(context, qrCode);
    }

}
