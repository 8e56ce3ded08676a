/*
 * Owns an ExitVoucherRepository and republishes its package-list, total, error and voucher-update
 * LiveData for the exit voucher screen. Load and status-update calls are forwarded with their
 * arguments unchanged. Results come back only through the streams captured in the constructor,
 * which the activity observes.
 */
package com.qualevo.delivery.ui.listPackagesExitVoucher;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.qualevo.delivery.enums.PackageMethods;
import com.qualevo.delivery.models.ExitVoucher;
import com.qualevo.delivery.models.Package;
import com.qualevo.delivery.repositories.ExitVoucherRepository;

import java.util.ArrayList;

public class ListPackagesExitVoucherModel extends ViewModel {

    private ExitVoucherRepository repo;
    private LiveData<ArrayList<Package>> listPackages;
    private LiveData<String> errorMsg;
    private LiveData<Integer> total;
    private LiveData<ExitVoucher> exitVoucherUpdateResult;
    /**
     * Captures each repository stream once; every getter returns the reference stored here.
     */
    public ListPackagesExitVoucherModel()
    {
        repo = new ExitVoucherRepository();
        listPackages = repo.getListPackages();
        errorMsg = repo.getErrorMsg();
        total = repo.getTotalRows();
        errorMsg = repo.getErrorMsg();
        exitVoucherUpdateResult = repo.getExitVoucherResult();

    }

    /**
     * Arguments are passed to the repository in the same order; any of the date, status, city and
     * keyword values may be null or empty.
     */
    public void loadListPackagesGroup(Context context, int limit, int offset, PackageMethods packageMethods, ExitVoucher exitVoucher,  String dateStart,  String dateEnd, String status,  String city,  String keyword)
    {
        repo.loadingListPackageData(context, limit, offset, packageMethods, exitVoucher, dateStart,  dateEnd, status,city, keyword);
    }

    public LiveData<ExitVoucher> getExitVoucherUpdateResult() {
        return exitVoucherUpdateResult;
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
     * Forwards the new status and note unchanged. The activity observes getExitVoucherUpdateResult
     * to learn that the update finished.
     */
    public void updateExitVoucherStatus(Context context , ExitVoucher exitVoucher, String newStatus, String note)
    {
        repo.updateExitVoucherStatus(context, exitVoucher, newStatus, note);
    }

}
