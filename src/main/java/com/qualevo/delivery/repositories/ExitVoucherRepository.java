/*
 * Sends authenticated Volley JSON requests to the delivery backend to list, create, edit, validate
 * and delete exit vouchers and the parcels assigned to them, and downloads voucher or parcel PDFs.
 * Each public action builds a JSONObject body, wraps it in a GsonRequestVolley with a success
 * listener and an error listener, adds a bearer token read from Dao, and queues it through
 * VolleyHelper. When the response code equals Constants.CODE_OK, the payload goes to a LiveData
 * field tied to that action. Any other code posts the server's text to the shared errorMsg, and a
 * transport failure posts "error". Several actions share errorMsg, addResult,
 * bonSortieUpdateResult and exitVoucherUpdateResult, so an observer must know which call it made.
 * The inner AsyncTask streams a PDF to app storage, shows a notification and opens a chooser.
 */
package com.qualevo.delivery.repositories;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.qualevo.delivery.R;
import com.qualevo.delivery.enums.BonSortieMethod;
import com.qualevo.delivery.enums.PackageMethods;
import com.qualevo.delivery.models.CodeActionResult;
import com.qualevo.delivery.models.ExitVoucher;
import com.qualevo.delivery.models.ListExitVoucher;
import com.qualevo.delivery.models.ListPackageGroup;
import com.qualevo.delivery.models.ListVoucherParcelGroup;
import com.qualevo.delivery.models.Package;
import com.qualevo.delivery.models.UpdateBonRamassage;
import com.qualevo.delivery.models.UpdateExitVoucher;
import com.qualevo.delivery.network.GsonRequestVolley;
import com.qualevo.delivery.network.VolleyHelper;
import com.qualevo.delivery.utils.Constants;
import com.qualevo.delivery.utils.Dao;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state besides LiveData outputs, so the only link between a call and its result is the
 * field the response listener writes to; callers observe the getter and then trigger the matching
 * request.
 */
public class ExitVoucherRepository {

    /**
     * Filled together with messedParcels by getParcelsExitVoucherValidation, which splits one
     * server response into these two lists.
     */
    private MutableLiveData<ArrayList<Package>> pickupedParcels = new MutableLiveData<>();
    private MutableLiveData<ArrayList<Package>> messedParcels = new MutableLiveData<>();
    /**
     * Receives the success code from deleteColiBonSortie, so observers can refresh the voucher
     * after a parcel is unassigned.
     */
    private MutableLiveData<String> deleteColi = new MutableLiveData<>();
    /**
     * Written by both updateBonSortieStatus and insertColiBonSortie on success; a value here does
     * not say which of the two finished.
     */
    private MutableLiveData<String> bonSortieUpdateResult = new MutableLiveData<>();
    private MutableLiveData<String> deleteBonSortie = new MutableLiveData<>();
    /**
     * Holds the ExitVoucher returned by updateExitVoucherStatus or updateClotureExitVoucherStatus,
     * whichever responds last.
     */
    private  MutableLiveData<ExitVoucher> exitVoucherUpdateResult = new MutableLiveData<>();
    /**
     * Parcel page and its total (next field) come from getParcelExitVoucher; both are posted from
     * the same response.
     */
    private MutableLiveData<ArrayList<Package>> listColis = new MutableLiveData<>();
    private MutableLiveData<Integer> totalParcel = new MutableLiveData<>();
    /**
     * Set to the success code by receiveDeliveryParcel, acting as a signal for screens to reload
     * after a scan.
     */
    private MutableLiveData<String> refreshData = new MutableLiveData<>();
    /**
     * Voucher page from getExitVoucher; maxPage below is computed from the same response.
     */
    private MutableLiveData<ArrayList<ExitVoucher>> listExitVoucher = new MutableLiveData<>();
    /**
     * Row count for listPackages, both filled by getDataPackageGroup.
     */
    private MutableLiveData<Integer> total = new MutableLiveData<>();
    /**
     * Shared failure channel for every request: server error text, or the literal "error" on a
     * transport failure. A token-expired response also lands here, so observers must compare the
     * text to Constants.CODE_TOKEN_EXPIRED themselves.
     */
    private MutableLiveData<String> errorMsg = new MutableLiveData<>();
    private MutableLiveData<Integer> maxPage = new MutableLiveData<>();
    /**
     * Receives the success code from both createBonSortie and assignColiBonSortie.
     */
    private MutableLiveData<String> addResult = new MutableLiveData<>();
    private ExitVoucherRepository instance;
    private MutableLiveData<ArrayList<Package>> listPackages = new MutableLiveData<>();
    /**
     * Download outcome, set on the main thread by DownloadExitVoucherFileFromURL.onPostExecute:
     * "ko" here on failure, "ok" in downloadResult on success.
     */
    private  MutableLiveData<String> downloadErrorMsg = new MutableLiveData<>();
    private  MutableLiveData<String> downloadResult = new MutableLiveData<>();



    /**
     * Returns a fresh repository on each call, with its own LiveData fields; observers of one
     * instance never see results of requests sent through another.
     */
    public ExitVoucherRepository getInstance() {
        return new ExitVoucherRepository();
    }

    public MutableLiveData<String> getRefreshData() {
        return refreshData;
    }

    /**
     * The response listeners read the field when the response arrives, so replacing it before then
     * sends the result to the new object; observers still attached to the old one get nothing
     * further.
     */
    public void setRefreshData(MutableLiveData<String> refreshData) {
        this.refreshData = refreshData;
    }

    public MutableLiveData<ArrayList<Package>> getPickupedParcels() {
        return pickupedParcels;
    }

    public void setMessedParcels(MutableLiveData<ArrayList<Package>> messedParcels) {
        this.messedParcels = messedParcels;
    }

    public MutableLiveData<ArrayList<Package>> getMessedParcels() {
        return messedParcels;
    }

    public void setPickupedParcels(MutableLiveData<ArrayList<Package>> pickupedParcels) {
        this.pickupedParcels = pickupedParcels;
    }

    public LiveData<String> getDeleteBonSortie() {
        return deleteBonSortie;
    }

    public LiveData<String> getBonSortieUpdateResult() {
        return bonSortieUpdateResult;
    }

    public LiveData<String> getAddResult() { return addResult;}

    public MutableLiveData<ArrayList<Package>> getListColis() {
        return listColis;
    }

    public void setListColis(MutableLiveData<ArrayList<Package>> listColis) {
        this.listColis = listColis;
    }

    public MutableLiveData<Integer> getTotalParcel() {
        return totalParcel;
    }

    public void setTotalParcel(MutableLiveData<Integer> totalParcel) {
        this.totalParcel = totalParcel;
    }

    public LiveData<ExitVoucher> getExitVoucherResult() {
        return exitVoucherUpdateResult;
    }

    public LiveData<ArrayList<ExitVoucher>> getExitVoucher(){
        return listExitVoucher;
    }

    public LiveData<String> getErrorMsg(){
        return errorMsg;
    }
    public LiveData<Integer> getMaxPage(){
        return maxPage;
    }

    public LiveData<String> getDeleteColi() {return deleteColi;}
    /**
     * page is zero-based; getExitVoucher turns it into an offset and a one-based page query.
     */
    public void loadingData(Context context, int page, String starDate, String endDate, String status, String keyword,String deliveryRef) {
        getExitVoucher(context,page,starDate,endDate,status,keyword,deliveryRef);
    }
    /**
     * limit and offset are passed through, but getDataPackageGroup sends a fixed limit of "-1" and
     * no offset key in the body.
     */
    public void loadingListPackageData(Context context, int limit, int offset, PackageMethods methods, ExitVoucher exitVoucher, String starDate, String endDate, String status, String city, String keyword) {
        getDataPackageGroup(context,limit,offset,methods,exitVoucher,starDate,endDate,status,city,keyword);
    }

    /**
     * The saved file is named after the voucher code, and that code also ends the print URL.
     */
    public void downloadExitVoucherFile(Context context, ExitVoucher exitVoucher, ProgressDialog progress) {
        DownloadExitVoucherFileFromURL downloadFileFromURL=new DownloadExitVoucherFileFromURL(context,exitVoucher.getCode(),progress);
        downloadFileFromURL.execute(Constants.API_PRINT_EXIT_VOUCHER_URL+exitVoucher.getCode());
    }
    /**
     * The file is named after the parcel code, while the URL ends with the parcel id, so the two
     * can differ.
     */
    public void downloadPackageExitVoucherFile(Context context, Package pack, ProgressDialog progress) {
        DownloadExitVoucherFileFromURL downloadFileFromURL=new DownloadExitVoucherFileFromURL(context,pack.getCode(),progress);
        downloadFileFromURL.execute(Constants.API_PRINT_PACKAGE_URL+pack.getId());
    }


    public LiveData<String> getDownloadErrorMsg() {
        return downloadErrorMsg;
    }

    public LiveData<String> getDownloadResult() {
        return downloadResult;
    }


    /**
     * Builds the list filter: each null filter is left out of the body, while a null keyword is
     * sent as "". The type is fixed to "BS", and status travels under the key "received".
     */
    private void getExitVoucher(Context context, int page, String starDate, String endDate, String status, String keyword,String delivery) {
        JSONObject params = new JSONObject();

        try {
            if(delivery != null) {
                params.put("delivery", delivery);
            }
            if(starDate != null) {
                params.put("datestart", starDate);
            }
            if(endDate != null) {
                params.put("dateend", endDate);
            }
            if(status != null) {
                params.put("received", status);
            }
            if(keyword != null) {
                params.put("keyword", keyword);
            }else{
                params.put("keyword","");
            }
            // Page size comes from Constants.LIMIT_EXIT_VOUCHER_ON, and the offset is that size
            // times the zero-based page. With a size of 10 and page 2, this sends limit "10" and
            // offset "20".
            params.put("limit", String.valueOf(Constants.LIMIT_EXIT_VOUCHER_ON));
            params.put("offset", String.valueOf(Constants.LIMIT_EXIT_VOUCHER_ON*page));
            params.put("type","BS");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The query page is one-based, so page 2 from the caller becomes ?page=3 next to offset 20
        // in the body.
        String url = Constants.API_EXIT_VOUCHER_URL+"?page="+(page+1);
        GsonRequestVolley volleyRequest = new GsonRequestVolley(Request.Method.POST, url, ListExitVoucher.class, params,
                new Response.Listener<ListExitVoucher>() {

                    @Override
                    public void onResponse(ListExitVoucher listBonSortie) {
                        if(Constants.CODE_OK.equals(listBonSortie.getCode())) {
                            // The server's maxPage is treated as a row count and turned into a
                            // page count by ceiling division. With a size of 10, 25 rows give 2 +
                            // 1 = 3 pages and 20 rows give exactly 2.
                            int max = listBonSortie.getMaxPage();
                            int intermediate = (max/Constants.LIMIT_EXIT_VOUCHER_ON);
                            int maxPage = (max%Constants.LIMIT_EXIT_VOUCHER_ON!= 0)?(intermediate+1):intermediate;
                            ExitVoucherRepository.this.maxPage.postValue(maxPage);
                            listExitVoucher.postValue(listBonSortie.getData());
                        }else if(Constants.CODE_TOKEN_EXPIRED.equals(listBonSortie.getErrorMsg())){
                            errorMsg.postValue(listBonSortie.getErrorMsg());
                        } else {
                            errorMsg.postValue(listBonSortie.getErrorMsg());
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures and non-2xx HTTP statuses reach here; the VolleyError detail is
                // dropped and only "error" is posted.
                errorMsg.postValue("error");
            }
        }){
            // Tells Volley the body is JSON so the JSONObject params are sent as such.
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json");
                headers.put("Authorization" , "Bearer "+ Dao.getInstance(context).getUser().getToken());
                return headers;
            }
        };
        // Add the request to the RequestQueue.
        VolleyHelper.getInstance(context).addToRequestQueue(volleyRequest);
        Map<Object, Request> mVolleyRequestMap = new HashMap<>();
    }

    public LiveData<ArrayList<Package>> getListPackages() {
        return listPackages;
    }

    public LiveData<Integer> getTotalRows() {
        return total;
    }

    /**
     * methods and pExitVoucher are dereferenced outside the null checks and outside the
     * JSONException catch, so a null for either throws NullPointerException here, before any
     * request is queued.
     */
    private void getDataPackageGroup(Context context, int limit, int offset, PackageMethods methods, ExitVoucher pExitVoucher, String starDate, String endDate, String status, String city, String keyword) {
        JSONObject params = new JSONObject();

        try {

            if(starDate != null) {
                params.put("datestart", starDate);
            }
            if(endDate != null) {
                params.put("dateend", endDate);
            }
            if(status != null) {
                // Status is sent as "states" here, unlike the "received" key in the voucher list
                // request.
                params.put("states", status);
            }
            if(city != null) {
                params.put("city", city);
            }
            if(keyword != null) {
                params.put("keyword", keyword);
            }else{
                params.put("keyword","");
            }

            // The method selector and the voucher's parcel codes go in a nested "params" object,
            // which the endpoint reads apart from the filter keys.
            JSONObject params1 = new JSONObject();
            params1.put("method",methods.getmValue());
            params1.put("colis", pExitVoucher.getColis());

            // Asks for every matching row with limit "-1"; no offset is sent.
            params.put("limit", String.valueOf(-1));
            params.put("params", params1);

        } catch (JSONException e) {
            e.printStackTrace();
        }


        GsonRequestVolley volleyRequest = new GsonRequestVolley(Request.Method.POST, Constants.API_LIST_PACKAGE_URL, ListPackageGroup.class, params,
                new Response.Listener<ListPackageGroup>() {

                    @Override
                    public void onResponse(ListPackageGroup packages) {
                        if(Constants.CODE_OK.equals(packages.getCode())) {
                            // setValue updates total immediately, which needs the main thread
                            // (Volley's default delivery thread), while listPackages is posted.
                            // Observers therefore see the new total before the new list.
                            total.setValue(packages.getTotal());
                            listPackages.postValue(packages.getData());
                        } else if(Constants.CODE_TOKEN_EXPIRED.equals(packages.getErrorMsg())){
                           errorMsg.postValue(packages.getErrorMsg());
                        } else {
                            errorMsg.postValue(packages.getErrorMsg());
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errorMsg.postValue("error");
            }
        }){
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json");
                headers.put("Authorization" , "Bearer "+ Dao.getInstance(context).getUser().getToken());
                return headers;
            }
        };
        // Add the request to the RequestQueue.
        VolleyHelper.getInstance(context).addToRequestQueue(volleyRequest);
    }


    /**
     * Sends the voucher id as a string, status under the key "missing", the voucher's parcel codes
     * and a free note. The nested method tells the endpoint this is a status edit.
     */
    public void updateExitVoucherStatus(Context context, ExitVoucher exitVoucher,String status, String note) {
        JSONObject params = new JSONObject();
        try {
            params.put("id", String.valueOf(exitVoucher.getId()));
            params.put("type", "BS");
            params.put("missing", status);
            params.put("colis",exitVoucher.getColis());
            params.put("note",note);
            JSONObject params1 = new JSONObject();
            params1.put("method", BonSortieMethod.EDIT_BON_SORTIE_STATUS.getmValue());
            params.put("params", params1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GsonRequestVolley volleyRequest = new GsonRequestVolley(Request.Method.POST, Constants.API_UPDATE_EXIT_VOUCHER_URL, UpdateExitVoucher.class, params,
                new Response.Listener<UpdateExitVoucher>() {

                    @Override
                    public void onResponse(UpdateExitVoucher updateExitVoucher) {
                        // On success the server returns the updated voucher, which replaces the
                        // value in exitVoucherUpdateResult.
                        if(Constants.CODE_OK.equals(updateExitVoucher.getCode())) {
                            exitVoucherUpdateResult.postValue(updateExitVoucher.getData());
                        } else if(Constants.CODE_TOKEN_EXPIRED.equals(updateExitVoucher.getErrorMsg())){
                            errorMsg.postValue(updateExitVoucher.getErrorMsg());
                        } else {
                            errorMsg.postValue(updateExitVoucher.getErrorMsg());
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errorMsg.postValue("error");
            }
        }){
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json");
                headers.put("Authorization" , "Bearer "+ Dao.getInstance(context).getUser().getToken());
                return headers;
            }
        };
        // Add the request to the RequestQueue.
        VolleyHelper.getInstance(context).addToRequestQueue(volleyRequest);
        Map<Object, Request> mVolleyRequestMap = new HashMap<>();
    }

    /**
     * Closes a voucher by a GET on the status URL ending with exitVoucherCode. The empty params
     * object is passed only to fit the constructor, and extras is not included in the request.
     */
    public void updateClotureExitVoucherStatus(Context context, String exitVoucherCode,String extras) {
        JSONObject params = new JSONObject();
        GsonRequestVolley volleyRequest = new GsonRequestVolley(Request.Method.GET, Constants.API_EXIT_VOUCHER_UPDATE_STATUS_URL+exitVoucherCode, UpdateExitVoucher.class, params,
                new Response.Listener<UpdateExitVoucher>() {

                    @Override
                    public void onResponse(UpdateExitVoucher updateExitVoucher) {
                        if(Constants.CODE_OK.equals(updateExitVoucher.getCode())) {
                            exitVoucherUpdateResult.postValue(updateExitVoucher.getData());
                        } else if(Constants.CODE_TOKEN_EXPIRED.equals(updateExitVoucher.getErrorMsg())){
                            errorMsg.postValue(updateExitVoucher.getErrorMsg());
                        } else {
                            errorMsg.postValue(updateExitVoucher.getErrorMsg());
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errorMsg.postValue("error");
            }
        }){
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json");
                headers.put("Authorization" , "Bearer "+ Dao.getInstance(context).getUser().getToken());
                return headers;
            }
        };
        // Add the request to the RequestQueue.
        VolleyHelper.getInstance(context).addToRequestQueue(volleyRequest);
        Map<Object, Request> mVolleyRequestMap = new HashMap<>();
    }


    /**
     * selected is turned into a JSON string with toString, so "colis" holds text such as
     * "[\"A\",\"B\"]" rather than a nested array. isMobile is set to true on every call.
     */
    public void createBonSortie(Context context, JSONArray selected, String delivery) {
        JSONObject params = new JSONObject();
        try {
            params.put("delivery", delivery);
            params.put("isMobile", true);
            params.put("colis", selected.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GsonRequestVolley volleyRequest = new GsonRequestVolley(Request.Method.POST, Constants.API_CREATE_BON_SORTIE_URL, ListPackageGroup.class, params,
                new Response.Listener<ListPackageGroup>() {

                    @Override
                    public void onResponse(ListPackageGroup result) {
                        // The response type is ListPackageGroup, but only its code is used and
                        // posted to addResult.
                        if (Constants.CODE_OK.equals(result.getCode())) {
                            addResult.postValue(result.getCode());
                        } else if (Constants.CODE_TOKEN_EXPIRED.equals(result.getErrorMsg())) {
                            errorMsg.postValue(result.getErrorMsg());
                        } else {
                            errorMsg.postValue(result.getErrorMsg());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errorMsg.postValue("error");
            }
        }) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json");
                headers.put("Authorization", "Bearer " + Dao.getInstance(context).getUser().getToken());
                return headers;
            }
        };
        // Add the request to the RequestQueue.
        VolleyHelper.getInstance(context).addToRequestQueue(volleyRequest);
        Map<Object, Request> mVolleyRequestMap = new HashMap<>();
    }


    /**
     * data is sent as given under "colis", so the caller must already have encoded the parcel
     * codes; the voucher code is appended to the URL.
     */
    public void assignColiBonSortie(Context context, String bonSortieCode, String data) {
        JSONObject params = new JSONObject();
        try {
            params.put("colis", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GsonRequestVolley volleyRequest = new GsonRequestVolley(Request.Method.POST, Constants.API_ASSIGN_EXIT_VOUCHER_URL+bonSortieCode, CodeActionResult.class, params,
                new Response.Listener<CodeActionResult>() {

                    @Override
                    public void onResponse(CodeActionResult result) {
                        if (Constants.CODE_OK.equals(result.getCode())) {
                            addResult.postValue(result.getCode());
                        } else if (Constants.CODE_TOKEN_EXPIRED.equals(result.getErrorMsg())) {
                            errorMsg.postValue(result.getErrorMsg());
                        } else {
                            errorMsg.postValue(result.getErrorMsg());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errorMsg.postValue("error");
            }
        }) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json");
                headers.put("Authorization", "Bearer " + Dao.getInstance(context).getUser().getToken());
                return headers;
            }
        };
        // Add the request to the RequestQueue.
        VolleyHelper.getInstance(context).addToRequestQueue(volleyRequest);
        Map<Object, Request> mVolleyRequestMap = new HashMap<>();
    }

    public void deleteColiBonSortie(Context context, String exitVoucherCode, String coliCode) {
        JSONObject params = new JSONObject();
        try {
            // Wraps the single code in a one-element array and sends it as a string, so a code P1
            // travels as the text ["P1"], the same shape as in createBonSortie.
            JSONArray coli=new JSONArray();
            coli.put(coliCode);
            params.put("colis",coli.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        GsonRequestVolley volleyRequest = new GsonRequestVolley(Request.Method.POST, Constants.API_UNASSIGN_EXIT_VOUCHER_URL+exitVoucherCode, CodeActionResult.class,params,
                new Response.Listener<CodeActionResult>() {

                    @Override
                    public void onResponse(CodeActionResult result) {
                        if (Constants.CODE_OK.equals(result.getCode())) {
                            deleteColi.postValue(result.getCode());
                        } else if (Constants.CODE_TOKEN_EXPIRED.equals(result.getErrorMsg())) {
                            errorMsg.postValue(result.getErrorMsg());
                        } else {
                            errorMsg.postValue(result.getErrorMsg());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errorMsg.postValue("error");
            }
        }) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json");
                headers.put("Authorization" , "Bearer "+ Dao.getInstance(context).getUser().getToken());
                return headers;
            }
        };
        // Add the request to the RequestQueue.
        VolleyHelper.getInstance(context).addToRequestQueue(volleyRequest);
        Map<Object, Request> mVolleyRequestMap = new HashMap<>();

    }

    /**
     * Validates a voucher keeping only the listed parcels. With a null set the body is an empty
     * object, so neither the code nor the parcels are sent.
     */
    public void updateBonSortieStatus(Context context, ExitVoucher exitVoucher, Set<String> keepedColi) {

        JSONObject params = new JSONObject();

        if(keepedColi != null) {
            // The array takes the set's iteration order, so the order of codes sent is whatever
            // the Set implementation gives.
            JSONArray jsonArray = new JSONArray(keepedColi);
            try{
                params.put("code", exitVoucher.getCode());
                params.put("colis", jsonArray.toString());
            }catch(JSONException exception){
                throw new RuntimeException(exception);
            }

        }
        GsonRequestVolley volleyRequest = new GsonRequestVolley(Request.Method.POST, Constants.API_VALIDATION_EXIT_VOUCHER_URL, UpdateExitVoucher.class, params,
                new Response.Listener<UpdateExitVoucher>() {

                    @Override
                    public void onResponse(UpdateExitVoucher updateBonSortie) {
                        if(Constants.CODE_OK.equals(updateBonSortie.getCode())) {
                            bonSortieUpdateResult.postValue(updateBonSortie.getCode());
                        } else if(Constants.CODE_TOKEN_EXPIRED.equals(updateBonSortie.getErrorMsg())){
                            errorMsg.postValue(updateBonSortie.getErrorMsg());
                        } else {
                            errorMsg.postValue(updateBonSortie.getErrorMsg());
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errorMsg.postValue("error");
            }
        }){
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json");
                headers.put("Authorization" , "Bearer "+ Dao.getInstance(context).getUser().getToken());
                return headers;
            }
        };
        // Add the request to the RequestQueue.
        VolleyHelper.getInstance(context).addToRequestQueue(volleyRequest);
        Map<Object, Request> mVolleyRequestMap = new HashMap<>();

    }


    /**
     * Deletes by HTTP DELETE with the code in the URL; the empty params object is passed only to
     * fit the constructor.
     */
    public void deleteBonSortie(Context context, String deliveryExitVoucherCode) {
        JSONObject params = new JSONObject();

        GsonRequestVolley volleyRequest = new GsonRequestVolley(Request.Method.DELETE, Constants.API_DELETE_EXIT_VOUCHER_URL+deliveryExitVoucherCode, CodeActionResult.class,params,
                new Response.Listener<CodeActionResult>() {

                    @Override
                    public void onResponse(CodeActionResult result) {
                        if (Constants.CODE_OK.equals(result.getCode())) {
                            deleteBonSortie.postValue(result.getCode());
                        } else if (Constants.CODE_TOKEN_EXPIRED.equals(result.getErrorMsg())) {
                            // This method and insertColiBonSortie report getMessage rather than
                            // getErrorMsg, so the text shown can come from a different response
                            // field than in the other calls.
                            errorMsg.postValue(result.getMessage());
                        } else {
                            errorMsg.postValue(result.getMessage());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errorMsg.postValue("error");
            }
        }) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json");
                headers.put("Authorization" , "Bearer "+ Dao.getInstance(context).getUser().getToken());
                return headers;
            }
        };
        // Add the request to the RequestQueue.
        VolleyHelper.getInstance(context).addToRequestQueue(volleyRequest);
        Map<Object, Request> mVolleyRequestMap = new HashMap<>();

    }

    /**
     * Assigns one parcel by its code, and the endpoint finds the voucher itself. Success is posted
     * to bonSortieUpdateResult, which updateBonSortieStatus also uses.
     */
    public void insertColiBonSortie(Context context, String code) {
        JSONObject params = new JSONObject();
        try {
            params.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GsonRequestVolley volleyRequest = new GsonRequestVolley(Request.Method.POST, Constants.API_ASSIGN_PARCEL_EXIT_VOUCHER_URL, CodeActionResult.class, params,
                new Response.Listener<CodeActionResult>() {

                    @Override
                    public void onResponse(CodeActionResult result) {
                        if (Constants.CODE_OK.equals(result.getCode())) {
                            bonSortieUpdateResult.postValue(result.getCode());
                        } else if (Constants.CODE_TOKEN_EXPIRED.equals(result.getErrorMsg())) {
                            errorMsg.postValue(result.getMessage());
                        } else {
                            errorMsg.postValue(result.getMessage());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errorMsg.postValue("error");
            }
        }) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json");
                headers.put("Authorization" , "Bearer "+ Dao.getInstance(context).getUser().getToken());
                return headers;
            }
        };
        // Add the request to the RequestQueue.
        VolleyHelper.getInstance(context).addToRequestQueue(volleyRequest);
        Map<Object, Request> mVolleyRequestMap = new HashMap<>();
    }

    /**
     * The URL comes from the caller, so one method serves several parcel list endpoints. The
     * delivery key is always sent, even as null; the city only when given.
     */
    public void getParcelExitVoucher(Context context, String url, int limit, int offset, String starDate, String endDate, String city, String keyword, String deliveryRef) {
        JSONObject params = new JSONObject();

        try {
            params.put("delivery", deliveryRef);
            if(starDate != null) {
                params.put("datestart", starDate);
            }
            if(endDate != null) {
                params.put("dateend", endDate);
            }
            if(city != null) {
                params.put("city", city);
            }
            if(keyword != null) {
                params.put("keyword", keyword);
            }else{
                params.put("keyword","");
            }
            // Limit and offset are sent as strings exactly as given, with no page conversion,
            // unlike getExitVoucher.
            params.put("limit", String.valueOf(limit));
            params.put("offset", String.valueOf(offset));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        GsonRequestVolley volleyRequest = new GsonRequestVolley(Request.Method.POST, url, ListPackageGroup.class, params,
                new Response.Listener<ListPackageGroup>() {

                    @Override
                    public void onResponse(ListPackageGroup packages) {
                        if(Constants.CODE_OK.equals(packages.getCode())) {
                            // The total and the parcel list are both posted from the same
                            // response, so observers get a matching pair.
                            totalParcel.postValue(packages.getTotal());
                            listColis.postValue(packages.getData());
                        } else if(Constants.CODE_TOKEN_EXPIRED.equals(packages.getErrorMsg())){
                            errorMsg.postValue(packages.getErrorMsg());
                        } else {
                            errorMsg.postValue(packages.getErrorMsg());
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errorMsg.postValue("error");
            }
        }){
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json");
                headers.put("Authorization" , "Bearer "+ Dao.getInstance(context).getUser().getToken());
                return headers;
            }
        };
        // Add the request to the RequestQueue.
        VolleyHelper.getInstance(context).addToRequestQueue(volleyRequest);
        Map<Object, Request> mVolleyRequestMap = new HashMap<>();
    }


    /**
     * Unlike updateBonSortieStatus, "selectedColi" here is a real JSON array, not a string, and
     * the URL comes from the caller. A null set sends an empty body.
     */
    public void getParcelsExitVoucherValidation(Context context, String parcelByExitVoucherUrl, Set<String> keepedColi) {
        JSONObject params = new JSONObject();
        if(keepedColi != null) {
            JSONArray jsonArray = new JSONArray(keepedColi);
            try{
                params.put("selectedColi", jsonArray);
            }catch(JSONException exception){
                throw new RuntimeException(exception);
            }

        }
        GsonRequestVolley volleyRequest = new GsonRequestVolley(Request.Method.POST, parcelByExitVoucherUrl, ListVoucherParcelGroup.class, params,
                new Response.Listener<ListVoucherParcelGroup>() {

                    @Override
                    public void onResponse(ListVoucherParcelGroup packages) {
                        if(Constants.CODE_OK.equals(packages.getCode())) {
                            // One response carries two lists, picked-up and messed parcels, and
                            // each is posted to its own LiveData.
                            pickupedParcels.postValue(packages.getPickupedParcels());
                            messedParcels.postValue(packages.getMessedParcels());
                        } else if(Constants.CODE_TOKEN_EXPIRED.equals(packages.getErrorMsg())){
                            errorMsg.postValue(packages.getErrorMsg());
                        } else {
                            errorMsg.postValue(packages.getErrorMsg());
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errorMsg.postValue("error");
            }
        }){
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json");
                headers.put("Authorization" , "Bearer "+ Dao.getInstance(context).getUser().getToken());
                return headers;
            }
        };
        // Add the request to the RequestQueue.
        VolleyHelper.getInstance(context).addToRequestQueue(volleyRequest);
        Map<Object, Request> mVolleyRequestMap = new HashMap<>();
    }


    /**
     * Reports a scanned parcel code as received; on success the code goes to refreshData as a
     * signal to reload. The JSONException is rethrown like in updateBonSortieStatus.
     */
    public void receiveDeliveryParcel(Context context, String code) {
        final String url = Constants.API_RECEIVE_PARCEL_EXIT_VOUCHER_BY_SCAN_URL;
        JSONObject params = new JSONObject();
        try{
            params.put("code",code);
        }catch(JSONException exception){
            throw new RuntimeException(exception);
        }

        GsonRequestVolley volleyRequest = new GsonRequestVolley(Request.Method.POST, url, UpdateBonRamassage.class, params,
                new Response.Listener<UpdateBonRamassage>() {

                    @Override
                    public void onResponse(UpdateBonRamassage bonRamassage) {
                        if(Constants.CODE_OK.equals(bonRamassage.getCode())) {
                            refreshData.postValue(bonRamassage.getCode());
                        } else if(Constants.CODE_TOKEN_EXPIRED.equals(bonRamassage.getErrorMsg())){
                            errorMsg.postValue(bonRamassage.getMessage());
                        } else {
                            errorMsg.postValue(bonRamassage.getMessage());
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errorMsg.postValue("error");
            }
        }){
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json");
                headers.put("Authorization" , "Bearer "+ Dao.getInstance(context).getUser().getToken());
                return headers;
            }
        };

        // Add the request to the RequestQueue.
        VolleyHelper.getInstance(context).addToRequestQueue(volleyRequest);
        Map<Object, Request> mVolleyRequestMap = new HashMap<>();

    }


    /**
     * Inner non-static task, so onPostExecute can set this repository's download LiveData. The
     * progress type is a percentage string, and the result is the saved file or null on any
     * failure.
     */
    public class DownloadExitVoucherFileFromURL extends AsyncTask<String, String, File>{
        Context ctx;
        String filename;
        ProgressDialog dialog;
        /**
         * The dialog is shown before the download and dismissed after it, so the caller must pass
         * a dialog attached to a live window.
         */
        public DownloadExitVoucherFileFromURL(Context ctx, String filename, ProgressDialog progress) {
            this.dialog =progress;
            this.ctx=ctx;
            this.filename =filename;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            dialog.show();
        }
        @Override
        protected File doInBackground(String... url) {
            HttpURLConnection c = null;
            try {
                URL u = new URL(url[0]);
                c = (HttpURLConnection) u.openConnection();
                // setDoOutput is disabled, so the request stays a GET and nothing is
                // written.
                c.setDoOutput(false);
                // Both connect and read wait up to 30 seconds; a timeout throws and is handled by
                // the catch below, which returns null.
                c.setReadTimeout(30000);
                c.setConnectTimeout(30000);
                c.setUseCaches(false);
                c.setAllowUserInteraction(false);
                c.setRequestProperty("Accept-Charset", "UTF-8");
                c.setRequestProperty("User-Agent", "Mozilla/5.0");
                c.setRequestMethod("GET");
                c.setRequestProperty("Authorization" ,Dao.getInstance(ctx).getUser().getToken());
                c.connect();
                final int status = c.getResponseCode();
                if( status == HttpURLConnection.HTTP_OK) {
                    InputStream ins = c.getInputStream();
                    // Each run of whitespace in the name becomes one underscore before ".pdf" is
                    // added, so "BS 12  A" becomes "BS_12_A.pdf". An existing file with that name
                    // is overwritten.
                    File outputFile = getOutputFile(filename.replaceAll("\\s+","_")+".pdf");
                    OutputStream output1 = new FileOutputStream(outputFile);
                    byte data[] = new byte[1024];
                    // The total size from the server is used only to compute the progress
                    // percentage.
                    int lenghtOfFile = c.getContentLength();
                    long total = 0;
                    int count;
                    // reading file 
                    while ((count = ins.read(data)) != -1) {
                        // Bytes are counted in a long before multiplying by 100, so large files
                        // don't overflow. After 512 of 2048 bytes the task publishes "25".
                        total += count; 
                        // writing data to file
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                        output1.write(data, 0, count);
                    }
                    output1.flush();
                    // closing streams 
                    output1.close();
                    ins.close();

                    return outputFile;
                } else {
                    // For a non-OK status, the error body is read into text and thrown as an
                    // IOException, for example "HTTP Error 404: <body>". The catch below logs it
                    // and returns null.
                    InputStream err = c.getErrorStream();
                    String err_text = "";
                    BufferedReader er = new BufferedReader(new InputStreamReader(err));
                    StringBuilder sb_err = new StringBuilder();
                    String line_err;
                    while ((line_err = er.readLine()) != null) sb_err.append(line_err);
                    err_text = sb_err.toString();
                    String code = Integer.toString(status);
                    er.close();
                    throw new IOException("HTTP Error " + code + ": " + err_text);
                }
            } catch (Exception e) {
                // Any exception in the download or error handling ends here, so the caller only
                // ever sees a file or null.
                Log.e("Download Error", e.getMessage(), e);
                return null;
            }
        }
        @Override
        protected void onProgressUpdate(String... progress) {
            // Runs on the main thread with the string published above, so the dialog's progress
            // goes from 0 to 100.
            dialog.setProgress(Integer.parseInt(progress[0]));
        }

        /**
         * The folder is created on first use; the file itself is created when the stream opens it.
         */
        private File getOutputFile(String filename) {
            // App-specific external storage under Documents/qualevo. No storage permission is
            // needed, and the files are removed when the app is uninstalled.
            File appDir = new File(ctx.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "qualevo");
            if (!appDir.exists()) {
                appDir.mkdirs();
            }

            return new File(appDir, filename);
        }

        @Override
        protected void onPostExecute(File pdfFile) {
            // Runs on the main thread, so the dialog can be dismissed and setValue used directly.
            // The dialog is closed before either result is reported.
            dialog.dismiss();
            if(pdfFile != null) {
                showNotification(ctx,pdfFile);
                downloadResult.setValue("ok");
            }else {
                downloadErrorMsg.setValue("ko");
            }
        }

        /**
         * Builds a path under the shared external storage root rather than the app-specific folder
         * used by getOutputFile, and creates that folder if needed.
         */
        public String fileFolderDirectory(){
            String PATH=Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOCUMENTS + File.separator+"qualevo"+File.separator;
            File directory = new File(PATH);
            if(!directory.exists())
                directory.mkdirs();
            return PATH;
        }
        /**
         * Shows a notification that opens the PDF, then opens a chooser for the same view intent
         * right away.
         */
        private void showNotification(Context context, File pdfFile) {

            NotificationManager mNotificationManager;
            NotificationCompat.Builder mBuilder;
            String NOTIFICATION_CHANNEL_ID = "notify_001";

            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The read grant lets the chosen viewer open the content URI that FileProvider returns
            // on Android N and later.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri apkURI = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The authority must match a FileProvider declared in the manifest with a path
                // covering the Documents/qualevo folder, or getUriForFile throws.
                apkURI = FileProvider.getUriForFile(
                        context.getApplicationContext(), "com.qualevo.delivery.provider", pdfFile);
            }else{
                apkURI = Uri.fromFile(pdfFile);
            }

            intent.setDataAndType(apkURI, "application/pdf");
            // Request code 0 with FLAG_IMMUTABLE; a later download builds an equal intent apart
            // from its data URI.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,intent, PendingIntent. FLAG_IMMUTABLE );

            mBuilder =new NotificationCompat.Builder(context.getApplicationContext(), NOTIFICATION_CHANNEL_ID);
            NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
            mBuilder .setContentIntent(pendingIntent);
            mBuilder .setSmallIcon(R. drawable.launcher);
            mBuilder .setContentTitle(context.getString(R.string.app_name));
            mBuilder.setContentText(context.getString(R.string.file_downloaded));
            mBuilder.setPriority(Notification.PRIORITY_MAX);
            mBuilder.setStyle(bigText);
            mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // From Android O a channel is required; creating the channel "234" again on later
            // downloads does not duplicate it. The channel id set here replaces "notify_001" given
            // to the builder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelId = "234";
                NotificationChannel channel = new NotificationChannel(
                        channelId,
                        context.getString(R.string.file_downloaded),
                        NotificationManager. IMPORTANCE_HIGH);
                mNotificationManager.createNotificationChannel(channel);
                mBuilder.setChannelId(channelId);
            }

            Notification notification = mBuilder.build();
            // Notification id 0 is reused, so each finished download replaces the previous
            // notification instead of adding one.
            mNotificationManager.notify(0, notification);
            // The chooser is started from ctx, the context passed by the caller, right after the
            // notification is posted.
            context.startActivity(android.content.Intent.createChooser(intent, context.getString(R.string.app_name)));

        }


    }
}
