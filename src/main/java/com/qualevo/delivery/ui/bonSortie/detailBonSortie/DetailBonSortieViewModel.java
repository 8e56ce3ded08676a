/*
 * Thin view model for the voucher detail screen. It owns one ColiRepository and hands out that
 * repository's parcel list, error and total LiveData objects directly, so observers see whatever
 * the repository posts to them.
 */
package com.qualevo.delivery.ui.bonSortie.detailBonSortie;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.qualevo.delivery.enums.ColiBonSortieType;
import com.qualevo.delivery.models.Package;
import com.qualevo.delivery.repositories.ColiRepository;

import java.util.ArrayList;

public class DetailBonSortieViewModel extends ViewModel {

    private ColiRepository repo;
    private LiveData<ArrayList<Package>> listPackages;
    private LiveData<String> errorMsg;
    private LiveData<Integer> total;

    public DetailBonSortieViewModel() {
        repo = new ColiRepository();
        listPackages = repo.getListColis();
        errorMsg = repo.getErrorMsg();
        total = repo.getTotalRows();
    }

    public LiveData<ArrayList<Package>> getListPackages() {
        return listPackages;
    }
    public LiveData<String> getError() {
        return errorMsg;
    }
    public LiveData<Integer> getTotalRows() {
        return total;
    }

    /**
     * Only starts the request; the outcome arrives through getListPackages or getError, not
     * through a return value.
     */
    public void loadColisBonSortieByType(Context context, String voucherId, ColiBonSortieType type) {
        repo.getColisOfBonSortie(context, voucherId, type);

    }
}
