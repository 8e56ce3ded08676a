/*
 * A thin ViewModel that forwards each action to a single DetailsPackageRepository and exposes that
 * repository's LiveData results. The constructor captures every result stream once, so observers
 * attached through the getters receive the results of any later call made on the same instance.
 * The activity creates it with new, so it lives only as long as that activity instance.
 */
package com.qualevo.delivery.ui.detailPackage;

import android.app.ProgressDialog;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.qualevo.delivery.models.DetailPackage;
import com.qualevo.delivery.repositories.DetailsPackageRepository;

public class DetailsPackageViewModel extends ViewModel {

    private LiveData<String> errorMsg,addNoteResult,calltraceResult,downloadFileResult,downloadErrorMsg;
    private DetailsPackageRepository repo ;
    private LiveData<DetailPackage> detailPackage  ;

    public LiveData<String> getDownloadFileResult() {
        return downloadFileResult;
    }
    public LiveData<String> getDownloadErrorFileResult() {
        return downloadErrorMsg;
    }

    /**
     * The progress dialog passes straight through to the repository, which reports progress on it.
     */
    public void downloadFile(Context context, com.qualevo.delivery.models.Package packageItem, ProgressDialog progressBar) {
        repo.downloadFile(context, packageItem, progressBar);
    }

    public DetailsPackageViewModel() {
        repo = new DetailsPackageRepository();
        addNoteResult = repo.getAddNoteResult();
        calltraceResult = repo.getAddCallTraceResult();
        errorMsg = repo.getErrorMsg();
        detailPackage = repo.getDetailPackage();
        downloadFileResult = repo.getDownloadResult();
        downloadErrorMsg = repo.getDownloadErrorMsg();
    }

    public void loadDetailPackage(Context context,String id) {
       repo.loadDetailPackage(context,id);
    }

    /**
     * colisId is the package id as a string and phone is the number contacted.
     */
    public void addContactTrace(Context context,String colisId,String phone) {
        repo.addContactTrace(context,colisId,phone);
    }
    public void saveCurrentManagedPackaged(Context context, com.qualevo.delivery.models.Package packageItem){
        repo.saveCurrentManagedPackage(context, packageItem);
    }


    public void addNote(Context context,com.qualevo.delivery.models.Package aPackage ,String note) {
    repo.addNote(context,aPackage,note);
    }
    public LiveData<String> getCallTraceResult() {
        return calltraceResult;
    }
    public LiveData<String> getAddNote() {
        return addNoteResult;
    }
    public LiveData<String> getError() {
        return errorMsg;
    }

    public LiveData<DetailPackage> getDetailPackage() {
        return detailPackage;
    }
}
