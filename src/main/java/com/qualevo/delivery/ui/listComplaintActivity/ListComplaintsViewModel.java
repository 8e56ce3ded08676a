package com.qualevo.delivery.ui.listComplaintActivity;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.qualevo.delivery.models.Complaint;
import com.qualevo.delivery.repositories.ComplaintsRepository;

import java.util.ArrayList;

/**
 * Passes the complaint list calls through to ComplaintsRepository and exposes its LiveData.
 */
public class ListComplaintsViewModel extends ViewModel {
    private ComplaintsRepository repo;
    private LiveData<ArrayList<Complaint>> listComplaints;
    private LiveData<Integer> maxPage;
    private LiveData<String> errorMsg;

    /**
     * The three LiveData are taken once from the repository, so every reload reports through the
     * same objects the screen already observes.
     */
    public ListComplaintsViewModel() {
        repo = new ComplaintsRepository();
        listComplaints = repo.getListComplaints();
        maxPage = repo.getTotalRows();
        errorMsg = repo.getErrorMsg();
    }

    /**
     * pageIndex is the zero-based PaginationView page; the repository puts the page in the URL as
     * given, so it is sent from 1 like the bill list. The service is passed as statusName too.
     */
    public void loadListComplaints(Context ctx, int pageIndex, String startDate, String endDate,
                                   String service, String keyword) {
        // Page 0 of the pagination view goes out as page 1, page 2 as page 3. The same service
        // string fills both the service and the statusName arguments.
        repo.loadingData(ctx, pageIndex + 1, service, startDate, endDate, service, keyword);
    }

    public LiveData<ArrayList<Complaint>> getListComplaints() {
        return listComplaints;
    }

    /**
     * Holds the page count, not the row count.
     */
    public LiveData<Integer> getMaxPage() {
        return maxPage;
    }

    public LiveData<String> getError() {
        return errorMsg;
    }
}
