package com.qualevo.delivery.ui.listColisRamassage;

import android.app.ProgressDialog;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.qualevo.delivery.enums.PackageMethods;
import com.qualevo.delivery.models.Package;
import com.qualevo.delivery.repositories.BonRemassageRepository;
import com.qualevo.delivery.repositories.ColiRepository;
import com.qualevo.delivery.utils.Constants;

import java.util.ArrayList;

/**
 * Parcels waiting for pickup: the list and the ticket download go through ColiRepository, the
 * pickup and the delete through BonRemassageRepository. Their errors come on two streams:
 * getListError for the list and download, getError for pickup and delete.
 */
public class ListColisRamassageViewModel extends ViewModel {
    /**
     * The two repositories each own their LiveData, so each result or error comes on the stream of
     * the repository that ran the request.
     */
    private ColiRepository repo;
    private BonRemassageRepository repoBonRemassage;

    /**
     * The context is not kept; every request takes its own.
     */
    public ListColisRamassageViewModel(Context context) {
        repo = new ColiRepository();
        repoBonRemassage = new BonRemassageRepository();
    }

    /**
     * A null url loads the first page; a next page URL from the server loads the following one.
     */
    public void loadListColis(Context context, String url, String dateStart, String dateEnd, String city,
                              String keyword, String client) {
        // The page size is Constants.LIMIT_LIST_PACKAGES_ROWS and the method GET_RAMASSAGE picks
        // the pickup list; the null arguments are filters this list does not set.
        repo.getListColis(context, Constants.LIMIT_LIST_PACKAGES_ROWS, url, PackageMethods.GET_RAMASSAGE,
                dateStart, dateEnd, null, city, keyword, client, null);
    }

    public void downloadFile(Context context, Package coli, ProgressDialog dialog) {
        repo.downloadFile(context, coli, dialog);
    }

    /**
     * The server only records a pickup (by id or code), it has no undo. The list reloads after
     * every answer, so a row's switch is never left on to be turned "off".
     */
    public void editRamassageColi(Context context, String code, String ramasse) {
        repoBonRemassage.editColiRamassageStatus(context, code, null, null);
    }

    /**
     * The answer arrives on getDeleteColiResult, a failure on getError.
     */
    public void deleteRamassageColis(Context context, String code) {
        repoBonRemassage.deleteColis(context, code);
    }

    public LiveData<ArrayList<Package>> getListColis() {
        return repo.getListColis();
    }

    public LiveData<Integer> getTotalRows() {
        return repo.getTotalRows();
    }

    public LiveData<String> getNextPageUrl() {
        return repo.getNextPageUrl();
    }

    public LiveData<String> getDownloadResult() {
        return repo.getDownloadResult();
    }

    /**
     * Errors from the list and the download arrive here, not on getError.
     */
    public LiveData<String> getListError() {
        return repo.getErrorMsg();
    }

    public LiveData<String> getColiBamassageResult() {
        return repoBonRemassage.getColiBamassageResult();
    }

    public LiveData<String> getDeleteColiResult() {
        return repoBonRemassage.getDeleteColi();
    }

    public LiveData<String> getError() {
        return repoBonRemassage.getErrorMsg();
    }
}
