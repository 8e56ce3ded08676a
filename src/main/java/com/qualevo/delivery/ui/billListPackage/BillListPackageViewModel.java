/*
 * Exposes a BillRepository's package list, error and total-row LiveData, taken once in the
 * constructor, and forwards page loads to that repository; BillListPackageActivity observes these
 * three and calls loadListPackagesGroup for the first and each further page.
 */
package com.qualevo.delivery.ui.billListPackage;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.qualevo.delivery.models.Package;
import com.qualevo.delivery.repositories.BillRepository;

import java.util.ArrayList;

public class BillListPackageViewModel extends ViewModel {

    private BillRepository repo;
    /**
     * The same LiveData objects serve the view model's whole life, so observers registered once
     * keep receiving every page the repository posts.
     */
    private LiveData<ArrayList<Package>> listPackages;
    private LiveData<String> errorMsg;
    private LiveData<Integer> total;


    public BillListPackageViewModel() {
        repo = new BillRepository();
        listPackages = repo.getListPackages();
        errorMsg = repo.getErrorMsg();
        total = repo.getTotalRows();

    }

    /**
     * limit is the page size, currentOffsets the start row, and keyword the keyword filter;
     * arguments are forwarded unchanged in this order.
     */
    public void loadListPackagesGroup(Context context, int limit, int currentOffsets, boolean isInvoicedPackage, String selectedDateStart, String selectedDateEnd, String selectedStatus, String city, String keyword) {
        // Starts the load and returns at once; results come back only through the three LiveData.
        repo.loadingListPackageData(context, limit, currentOffsets, isInvoicedPackage, selectedDateStart, selectedDateEnd, selectedStatus, city, keyword);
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
}
