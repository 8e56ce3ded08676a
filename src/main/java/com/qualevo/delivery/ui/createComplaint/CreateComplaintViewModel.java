/*
 * Picks a delivery user. On start it loads the full list once, if the network is available. As the
 * user types it filters that list inside the adapter. A tapped user is returned to the caller in
 * the "filterdelivery_return_val" extra with RESULT_OK. When launched with the "is_for_filter_val"
 * extra, an extra "all deliveries" entry with id -1 is put at the top. An expired token clears
 * stored data and restarts at login; other errors show a retry alert.
 */
package com.qualevo.delivery.ui.createComplaint;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.qualevo.delivery.repositories.ComplaintsRepository;

/**
 * Passes the complaint form to ComplaintsRepository and exposes the repository's result and error
 * LiveData, which the constructor captures once. createComplaint returns nothing; observers of
 * getCodeActionResult or getError receive the outcome.
 */
public class CreateComplaintViewModel extends ViewModel {
    private LiveData<String> codeActionResult , errorMsg , downloadFileResult , downloadErrorMsg;

    private ComplaintsRepository repo =new ComplaintsRepository();



    public CreateComplaintViewModel() {
        this.codeActionResult =repo.getCodeActionResult();
        this.errorMsg =repo.getErrorMsg();
    }

    /**
     * The arguments go to the repository unchanged and in the same order.
     */
    public void createComplaint(Context context, String msg, String subject, String  service, String  codeItem, String city) {
        repo.createComplaint(  context,  msg,  subject,   service,  codeItem,  city) ;
    }

    public LiveData<String> getCodeActionResult() {
        return codeActionResult;
    }

    public LiveData<String> getError() {
        return errorMsg;
    }
}
