/*
 * Forwards load requests to a ClientRepository and exposes its results. The constructor takes the
 * repository's client-list, error and row-total LiveData once, so the getters always return the
 * same objects that later loads update.
 */
package com.qualevo.delivery.ui.clients.filterClients;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.qualevo.delivery.models.User;
import com.qualevo.delivery.repositories.ClientRepository;

import java.util.ArrayList;

public class FilterClientsViewModel extends ViewModel {
    private ClientRepository  repo;
    private LiveData<ArrayList<User>> listClients;
    private LiveData<String> errorMsg;
    private LiveData<Integer> total;

    public FilterClientsViewModel(){
        repo = new ClientRepository();
        listClients = repo.getlistClients();
        errorMsg = repo.getErrorMsg();
        total = repo.getTotalRows();
    }

    /**
     * The arguments pass unchanged to the repository; results arrive through getListClients or
     * getError, not as a return value.
     */
    public void loadListClient(Context context, int limit, int page, String dateStart, String dateEnd, String keyword) {
        repo.getListClients(context, limit, page, dateStart, dateEnd, keyword);
    }

    public LiveData<ArrayList<User>> getListClients() {
        return listClients;
    }
    public LiveData<String> getError() {
        return errorMsg;
    }

    public LiveData<Integer> getTotalRows() {
        return total;
    }
}
