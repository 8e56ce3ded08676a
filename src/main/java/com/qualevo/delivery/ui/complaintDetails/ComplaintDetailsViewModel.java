/*
 * Forwards complaint requests to a ComplaintsRepository. The constructor takes the repository's
 * LiveData for complaint details, errors, add-message results and delete results once. The load,
 * add and delete methods pass their arguments straight to the repository, and each outcome appears
 * through the matching getter.
 */
package com.qualevo.delivery.ui.complaintDetails;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.qualevo.delivery.models.Complaint;
import com.qualevo.delivery.repositories.ComplaintsRepository;

public class ComplaintDetailsViewModel extends ViewModel {
    private ComplaintsRepository repo;
    private LiveData<Complaint> complaintByIdResult;
    /**
     * errorMsg is one stream shared by load, add and delete requests, so a value on it does not
     * say which request failed.
     */
    private LiveData<String> errorMsg, addMsgResult, deleteComplaintResult;

    public ComplaintDetailsViewModel(){
        repo = new ComplaintsRepository();
        complaintByIdResult = repo.getComplaintByIdResult();
        errorMsg = repo.getErrorMsg();
        addMsgResult = repo.getAddMessageResult();
        deleteComplaintResult = repo.getDeleteComplaintesult();
    }

    public void addMessage(Context context, Complaint complaint, String message) {
        repo.addMessage(context, complaint, message);
    }

    /**
     * The delete outcome is reported through getDeleteComplaintResult, or through getError on
     * failure.
     */
    public void deleteComplaint(Context context, Complaint complaint) {
        repo.complaintDelete(context, complaint);
    }

    public LiveData<String> getAddMessageResult() {
        return addMsgResult;
    }

    public LiveData<String> getDeleteComplaintResult() {
        return deleteComplaintResult;
    }

    /**
     * The loaded complaint arrives through getComplaintByIdResult; calling this again replaces the
     * earlier value for observers.
     */
    public void loadComplainDetail(Context context, int compId) {
        repo.loadComplaintDetails(context, compId);
    }
    public LiveData<String> getError() {
        return errorMsg;
    }

    public LiveData<Complaint> getComplaintByIdResult() {
        return complaintByIdResult;
    }
}
