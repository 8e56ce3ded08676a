package com.qualevo.delivery.ui.listColisRetourne;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.qualevo.delivery.enums.PackageMethods;
import com.qualevo.delivery.models.Package;
import com.qualevo.delivery.repositories.ColiRepository;
import com.qualevo.delivery.utils.Constants;

import java.util.ArrayList;

/**
 * Returned parcels: the list and the scan that marks a returned parcel received, both through
 * ColiRepository and its LiveData.
 */
public class ListColisRetourneViewModel extends ViewModel {
    private ColiRepository repo;

    public ListColisRetourneViewModel(Context context) {
        // Each ViewModel instance owns its own repository, so the LiveData below belong to this
        // screen only.
        repo = new ColiRepository();
    }

    /**
     * A null url loads the first page; a next page URL from the server loads the following one.
     */
    public void loadListColis(Context context, String url, String dateStart, String dateEnd, String states,
                              String city, String keyword, String client, String delivery) {
        // GET_PARCEL_RETURN selects the returned-parcel request, and each page holds at most
        // LIMIT_LIST_PACKAGES_ROWS rows.
        repo.getListColis(context, Constants.LIMIT_LIST_PACKAGES_ROWS, url, PackageMethods.GET_PARCEL_RETURN,
                dateStart, dateEnd, states, city, keyword, client, delivery);
    }

    public void editReturnedColiByCode(Context context, String code) {
        // The outcome comes back through getRetourColiResult, or through getError on failure.
        repo.editReturnedColiByCode(context, code);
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

    public LiveData<String> getRetourColiResult() {
        return repo.getRetourColiResult();
    }

    public LiveData<String> getError() {
        return repo.getErrorMsg();
    }
}
