/*
 * Serves a pickup voucher's parcels to a screen one page at a time. The constructor takes the
 * list, error and total LiveData from a single ColiRepository. Each load call then has that
 * repository publish new values to them.
 */
package com.qualevo.delivery.ui.bonRamassage;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.qualevo.delivery.models.Package;
import com.qualevo.delivery.repositories.ColiRepository;

import java.util.ArrayList;

public class DetailBonRamassageViewModel extends ViewModel {

    private ColiRepository repo;
    private LiveData<ArrayList<Package>> listPackages;
    private LiveData<String> errorMsg;
    private LiveData<Integer> total;

    /**
     * The LiveData references are taken once here and never reassigned, so an observer attached
     * through a getter keeps getting the results of every later load.
     */
    public DetailBonRamassageViewModel() {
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
     * Loads one page of the parcels added to the voucher, with no filter. Results arrive through
     * the getters above.
     */
    public void loadColisBonRamassage(Context context, String voucherCode, int limit, int offset) {
        repo.loadDetailBonRamassage(context, voucherCode, limit, offset, null, null, null, null);
    }
}
