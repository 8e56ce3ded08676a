/*
 * Thin view model over a BillRepository: the constructor takes the repository's download result
 * and download error LiveData once, the activity observes them, and downloadBillPdf and
 * loadListBills forward their arguments straight to the repository.
 */
package com.qualevo.delivery.ui.billDetail;

import android.app.ProgressDialog;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.qualevo.delivery.enums.BillType;
import com.qualevo.delivery.models.Bill;
import com.qualevo.delivery.repositories.BillRepository;

public class BillDetailViewModel extends ViewModel {

    private BillRepository repo;
    private LiveData<String> errorMsg;
    private LiveData<String> downloadFileResult;
    private LiveData<String> downloadErrorMsg;

    public BillDetailViewModel(Context context) {
        repo = new BillRepository();
         // Captured once, so observers registered on these objects see whatever the repository
         // posts for every later download.
         downloadFileResult = repo.getDownloadResult();
         downloadErrorMsg = repo.getDownloadErrorMsg();

    }

    public void loadListBills(Context context, int currentOffsets, String dateStart, String dateEnd, String status, String city, BillType billType, String text) {
        repo.loadingData(context, currentOffsets, dateStart, dateEnd, status, city, billType, text);
    }

    public void downloadBillPdf(Context context, Bill billItem, ProgressDialog pDialog){
        // The progress dialog passes through unchanged; this class never shows or dismisses it.
        repo.downloadFile(context,billItem,pDialog);


    }

    public LiveData<String> getError() {
        return errorMsg;
    }
    public LiveData<String> getDownloadFileResult() {
        return downloadFileResult;
    }
    public LiveData<String> getDownloadErrorFileResult() {
        return downloadErrorMsg;
    }
}
