/*
 * A thin view model over BillRepository for the bill list screen: the constructor creates one
 * repository and keeps references to its LiveData objects. Each action method passes its arguments
 * straight to the matching repository call and returns nothing. Callers get results, page counts
 * and errors only by observing the getters, which return the LiveData captured at construction.
 */
package com.qualevo.delivery.ui.listBills;

import android.app.ProgressDialog;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.qualevo.delivery.enums.BillType;
import com.qualevo.delivery.models.Bill;
import com.qualevo.delivery.repositories.BillRepository;

import java.util.ArrayList;

public class ListBillsViewModel extends ViewModel {

    /**
     * Each instance creates and owns its own repository, so LiveData from two instances never
     * share values.
     */
    private BillRepository repo;
    private LiveData<ArrayList<Bill>> listBills;
    private LiveData<String> errorMsg;
    private LiveData<String> downloadFileResult;
    private LiveData<String> downloadErrorMsg;
    private LiveData<Integer> downloadResult;
    private LiveData<String> deleteBill;;
    private LiveData<String> editBillStatus;

    /**
     * Holds the repository's page-count LiveData, which getMaxPage exposes.
     */
    private LiveData<Integer> maxtPage;

    public ListBillsViewModel(Context ctx) {

        repo = new BillRepository();

        downloadFileResult = repo.getDownloadResult();
        downloadErrorMsg = repo.getDownloadErrorMsg();

        listBills = repo.getListBills();
        errorMsg = repo.getErrorMsg();
        maxtPage = repo.getMaxPage();
        deleteBill = repo.getDeleteBill();
        editBillStatus = repo.getEditBillStatus();

    }

    /**
     * pageIndex is forwarded unchanged; the fragment sends 1 for the first page, and the bills
     * arrive through getListBills.
     */
    public void loadListBills(Context ctx,int pageIndex, String startDate, String endDate, String status,
                              String keyword, BillType billType, String clientOrDlmId) {
        repo.loadingData(ctx,pageIndex, startDate, endDate, status, keyword, billType, clientOrDlmId);
    }

    public void downloadDeliveryInvoice(Context ctx, Bill bill, ProgressDialog loadingDialog) {
        repo.downloadDeliveryInvoice(ctx, bill, loadingDialog);
    }

    public void downloadClientInvoice(Context ctx, Bill bill, ProgressDialog loadingDialog) {
        repo.downloadClientInvoice(ctx, bill, loadingDialog);
    }

    /**
     * Maps to repo.downloadFile; the dialog is passed through to the repository.
     */
    public void downloadBillPdf(Context ctx,Bill bill, ProgressDialog loadingDialog) {
        repo.downloadFile(ctx, bill, loadingDialog);
    }

    /**
     * Identifies the bill by number together with its type; the fragment observes getDeleteBill
     * for the result.
     */
    public void deleteBill(Context ctx,String billNumber, BillType billType) {
        repo.deleteBill(ctx, billNumber, billType);
    }


    /**
     * Forwards to editFacturesStatus by bill id; client and delivery invoices use their own
     * methods below.
     */
    public void editFacturesStatus(Context ctx,String billId) {
        repo.editFacturesStatus(ctx, billId);
    }


    public void editClientInvoiceStatus(Context ctx, String billId) {
        repo.editClientInvoiceStatus(ctx, billId);
    }

    public void editDeliveryInvoiceStatus(Context ctx, String billId) {
        repo.editDeliveryInvoiceStatus(ctx, billId);
    }

    public LiveData<String> getDeleteBill() {
        return deleteBill;
    }

    public LiveData<String> getEditBillStatus() {return editBillStatus;}

    public LiveData<ArrayList<Bill>> getListBills() {
        return listBills;
    }

    public LiveData<String> getError() {
        return errorMsg;
    }

    public LiveData<Integer> getMaxPage() {
        return maxtPage;
    }


    public LiveData<String> getDownloadFileResult() {
        return downloadFileResult;
    }

    public LiveData<String> getDownloadErrorFileResult() {
        return downloadErrorMsg;
    }
}
