/*
 * Forwards transfer list loads to one VirementRepository. It hands the screen that repository's
 * LiveData streams, fetched once when the model is built, so each later load updates the streams
 * observers already watch.
 */
package com.qualevo.delivery.ui.virement;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.qualevo.delivery.models.Virement;
import com.qualevo.delivery.repositories.VirementRepository;

import java.util.ArrayList;

/**
 * Passes transfer list loads to its own VirementRepository and exposes its LiveData.
 */
public class VirementViewModel extends ViewModel {
    /**
     * Built with the model and never replaced, so the three LiveData fields below and every
     * loadVirements call share this one repository.
     */
    private VirementRepository repo = new VirementRepository();
    private LiveData<ArrayList<Virement>> listVirements = repo.getListVirements();
    private LiveData<String> errorMsg = repo.getErrorMsg();
    private LiveData<Integer> maxPage = repo.getMaxPage();

    /**
     * pageIndex is PaginationView's 0-based page; null filters mean no restriction.
     */
    public void loadVirements(Context ctx, int pageIndex, String startDate, String endDate, String status,
                              String bank, String keyword, String clientId) {
        repo.getVirements(ctx, pageIndex, startDate, endDate, status, bank, keyword, clientId);
    }

    public LiveData<ArrayList<Virement>> getListVirements() {
        return listVirements;
    }

    public LiveData<String> getError() {
        return errorMsg;
    }

    public LiveData<Integer> getMaxPage() {
        return maxPage;
    }
}
