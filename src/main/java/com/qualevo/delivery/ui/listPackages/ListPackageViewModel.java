/*
 * Forwards package-list and file-download requests to a ListPackagesReposetory that it creates,
 * and exposes that repository's LiveData streams unchanged. The constructor captures each stream
 * once and the getters return those same references, so observers see only what the repository
 * publishes through them. The fragment watches every stream this class exposes.
 */
package com.qualevo.delivery.ui.listPackages;

import android.app.ProgressDialog;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.qualevo.delivery.enums.PackageMethods;
import com.qualevo.delivery.models.Package;
import com.qualevo.delivery.repositories.ListPackagesReposetory;

import java.util.ArrayList;

public class ListPackageViewModel extends ViewModel {

    private ListPackagesReposetory repo;
    private LiveData<ArrayList<Package>> listPackages;
    private LiveData<String> errorMsg;
    private LiveData<Integer> total;
    private LiveData<String> downloadFileResult;
    private LiveData<String> nextPageUrl;
    private  LiveData<String> downloadErrorMsg;

    public LiveData<String> getDownloadFileResult() {
        return downloadFileResult;
    }

    public LiveData<String> getDownloadErrorFileResult() {
        return downloadErrorMsg;
    }

    public LiveData<String> getNextPageUrl() {
        return nextPageUrl;
    }
    /**
     * Takes each LiveData from the repository once. The getters never call the repository again,
     * so a stream the repository replaces later would not reach observers.
     */
    public ListPackageViewModel()
    {
        repo = new ListPackagesReposetory();

        listPackages = repo.getListPackages();
        errorMsg = repo.getErrorMsg();
        total = repo.getTotalRows();
        nextPageUrl = repo.getNextPageUrl();
        downloadFileResult = repo.getDownloadResult();
        downloadErrorMsg = repo.getDownloadErrorMsg();

    }

    /**
     * The last argument is passed to the repository as nextPageUrl; the fragment sends its
     * nextPageUrl in this slot.
     */
    public void loadListPackagesGroup(Context context, int limit, int offset, PackageMethods packageMethods,Integer status, String nextPageUrl)
    {
        repo.loadingData(context,limit,offset,packageMethods,status,nextPageUrl);
    }

    public LiveData<ArrayList<Package>> getListPackages() {
        return listPackages;
    }

    public LiveData<String> getError()
    {
        return errorMsg;
    }
    public LiveData<Integer> getTotalRows()
    {
        return total;
    }

    /**
     * Only delegates. The fragment learns the outcome through getDownloadFileResult and
     * getDownloadErrorFileResult.
     */
    public void downloadFile(Context context , Package mPackage, ProgressDialog progressDialog)
    {
        repo.downloadFile(context, mPackage,progressDialog);
    }
}
