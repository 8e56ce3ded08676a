/*
 * Repository that talks to a delivery backend over Volley about collection vouchers and their
 * parcels. It lists and filters vouchers, creates them from parcel codes, assigns and removes
 * parcels, validates pickups, deletes vouchers or parcels, and downloads printable PDFs. Each
 * network method is fire-and-forget: it builds a JSON body, attaches a bearer token read when the
 * headers are built, queues the request, and later publishes the outcome into one of the
 * MutableLiveData fields that callers observe. Failures from every call funnel into the single
 * shared errorMsg stream, carrying either a server message, the literal "error" for Volley
 * failures, or "ko" for a failed download. Because results arrive asynchronously, callers must
 * observe the LiveData of the same instance that issued the request.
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
import com.qualevo.delivery.models.BonRamassage;
import com.qualevo.delivery.models.CodeActionResult;
import com.qualevo.delivery.models.ListBonRamassage;
import com.qualevo.delivery.models.ListPackageGroup;
import com.qualevo.delivery.models.ListVoucherParcelGroup;
import com.qualevo.delivery.models.Package;
import com.qualevo.delivery.models.UpdateBonRamassage;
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
 * Holds no Context or request queue of its own; each call receives a Context that is used both to
 * reach the Volley queue and to read the current user's token through Dao.
 */
public class BonRemassageRepository {
    /**
     * Filled by getBonRamassage with one page of vouchers; each successful reply replaces the
     * whole list rather than appending, so a paging screen must merge pages itself if it shows
     * more than one.
     */
    private MutableLiveData<ArrayList<BonRamassage>> listBonRamassage=new MutableLiveData<>();
    /**
     * Parcel page from getParcelCollectionVoucher, posted together with totalParcel from the same
     * reply.
     */
    private MutableLiveData<ArrayList<Package>> listColis=new MutableLiveData<>();
    /**
     * pickupedParcels and messedParcels are both filled from a single validation reply, so an
     * observer of one can expect the other to be posted right alongside it.
     */
    private MutableLiveData<ArrayList<Package>> pickupedParcels=new MutableLiveData<>();
    private MutableLiveData<ArrayList<Package>> messedParcels=new MutableLiveData<>();
    private MutableLiveData<Integer> totalParcel=new MutableLiveData<>();
    /**
     * Shared by createBonRamassage and assignColiBonRamassage; both post the server's OK code, so
     * the value alone does not tell an observer which call succeeded.
     */
    private MutableLiveData<String> addResult=new MutableLiveData<>();
    /**
     * Shared by deleteColiBonRamassage and deleteColis, which both post the server's OK code here.
     */
    private MutableLiveData<String> deleteColi=new MutableLiveData<>();
    private MutableLiveData<String> bonRamassageUpdateResult=new MutableLiveData<>();
    private MutableLiveData<String> coliBamassageResult=new MutableLiveData<>();
    private MutableLiveData<String> deleteBonRamassage=new MutableLiveData<>();
    /**
     * Single error channel for every request and for downloads: it receives server messages,
     * "error" from Volley failures, or "ko" from a failed download, so one observer sees failures
     * from all operations.
     */
    private MutableLiveData<String> errorMsg=new MutableLiveData<>();
    private MutableLiveData<String> nextPage=new MutableLiveData<>();
    /**
     * Page count derived in getBonRamassage from the reply's getMaxPage() and the page limit.
     */
    private MutableLiveData<Integer> total=new MutableLiveData<>();
    private  MutableLiveData<String> downloadResult=new MutableLiveData<>();


    /**
     * Returns a fresh repository on every call, each with its own LiveData fields, so responses
     * triggered through one instance are never seen by observers of another.
     */
    public BonRemassageRepository getInstance(){
        return new BonRemassageRepository();
    }

    public MutableLiveData<ArrayList<Package>> getListColis() {
        return listColis;
    }

    public MutableLiveData<ArrayList<Package>> getPickupedParcels() {
        return pickupedParcels;
    }

    /**
     * Setters replace the LiveData object itself; later posts go into the new object, so observers
     * attached to the previous object stop receiving updates and must subscribe again.
     */
    public void setMessedParcels(MutableLiveData<ArrayList<Package>> messedParcels) {
        this.messedParcels = messedParcels;
    }

    public MutableLiveData<ArrayList<Package>> getMessedParcels() {
        return messedParcels;
    }

    public void setPickupedParcels(MutableLiveData<ArrayList<Package>> pickupedParcels) {
        this.pickupedParcels = pickupedParcels;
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

    public LiveData<String> getDownloadResult() {
        return downloadResult;
    }

    public LiveData<String> getColiBamassageResult() {
        return coliBamassageResult;
    }

    public LiveData<ArrayList<BonRamassage>> getListBonRamassage() {
        return listBonRamassage;
    }

    public LiveData<String> getErrorMsg() {
        return errorMsg;
    }

    public LiveData<String> getDeleteColi() {
        return deleteColi;
    }

    public LiveData<String> getBonRamassageUpdateResult() {
        return bonRamassageUpdateResult;
    }

    public LiveData<String> getDeleteBonRamassage() {
        return deleteBonRamassage;
    }

    public LiveData<String> getNextPage() {
        return nextPage;
    }
    public LiveData<String> getAddResult() {
        return addResult;
    }
    public LiveData<Integer> getTotal() {
        return total;
    }

    /**
     * Fetches one page of vouchers. Only non-null filters are added to the body, except keyword,
     * which falls back to an empty string so it is always present; limit and offset are sent as
     * strings.
     */
    public void getBonRamassage(Context context, int current_page, String date_debut, String date_fin, String etat,String Code,String client){
        JSONObject jsonObject = new JSONObject();
        try {
            if(client!=null){
                jsonObject.put("client",client);
            }
            if(date_debut!=null){
                jsonObject.put("datestart",date_debut);
            }
            if(date_fin!=null){
                jsonObject.put("dateend",date_fin);
            }
            if(etat!=null){
                jsonObject.put("received",etat);
            }
            if(Code!=null){
                jsonObject.put("keyword",Code);
            }else{
                jsonObject.put("keyword","");
            }
            jsonObject.put("limit",String.valueOf(Constants.LIMIT_BON_RAMASSAGE));
            // current_page is zero-based: the offset is limit × current_page while the URL's page
            // parameter is current_page + 1; for example page 2 with a limit of 10 sends offset
            // "20" and "?page=3".
            jsonObject.put("offset",String.valueOf(Constants.LIMIT_BON_RAMASSAGE*current_page).toString());
            String url = Constants.API_LIST_BON_RAMASSAGE_URL+ "?page=" + (current_page+1);
            GsonRequestVolley jsonObjectRequest = new GsonRequestVolley(Request.Method.POST, url, ListBonRamassage.class, jsonObject,
                    new Response.Listener<ListBonRamassage>() {
                        @Override
                        public void onResponse(ListBonRamassage response) {

                            if (Constants.CODE_OK.equals(response.getCode()) ) {
                                // Ceiling division of getMaxPage() by the limit: with 25 and a
                                // limit of 10, 25/10 gives 2, the remainder 5 is nonzero, so total
                                // becomes 3; with 20 the remainder is 0 and total stays 2.
                                int totalElement=response.getMaxPage()/Constants.LIMIT_BON_RAMASSAGE;
                                int total_page = (response.getMaxPage() % Constants.LIMIT_BON_RAMASSAGE != 0)?totalElement+1:totalElement;
                                total.postValue(total_page);
                                listBonRamassage.postValue(response.getData());
                            }else{
                                // Any non-OK reply posts the server's error message to errorMsg;
                                // an expired session therefore reaches observers as the
                                // CODE_TOKEN_EXPIRED value itself, which they can compare against.
                                if(Constants.CODE_TOKEN_EXPIRED.equals(response.getErrorMsg())){
                                    errorMsg.postValue(response.getErrorMsg());
                                }else{
                                    errorMsg.postValue(response.getErrorMsg());
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Failures that Volley reports, such as timeouts or no network, post the fixed
                    // string "error", which lets observers tell them apart from messages sent by
                    // the server.
                    errorMsg.postValue("error");
                }
            }){
                @Override
                public String getBodyContentType() {
                    // Volley uses this value as the body's content type; the Content-Type header
                    // added below declares JSON as well.
                    return "application/json; charset=utf-8";
                }
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<String, String>();
                    headers.put("Content-Type", "application/json");
                    // The token is read from Dao each time Volley builds the headers, not when the
                    // request is created, so the value current at send time is the one used.
                    headers.put("Authorization", "Bearer " + Dao.getInstance(context).getUser().getToken());
                    return headers;
                }
            };
            // Queuing returns at once; the only result of this method is the later post to total
            // and listBonRamassage or to errorMsg.
            VolleyHelper.getInstance(context).addToRequestQueue(jsonObjectRequest);
            Map<String, String> params = new HashMap<String, String>();

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Creates a voucher from a comma-separated list of parcel codes; coli must not be null.
     * "A1,B2" becomes ["A1","B2"]; codes are not trimmed, so "A1, B2" keeps " B2" with its space,
     * and an empty string yields one empty code.
     */
    public void createBonRamassage(Context context, String coli) {

        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray colisArray=new JSONArray();
            String[] tabCode=coli.split(",");
            for (String code:tabCode){
                colisArray.put(code);
            }
            // "colis" holds the array serialized to text, so the server receives a string such as
            // "[\"A1\",\"B2\"]" rather than a nested JSON array; assign, unassign and status
            // update send the same string form.
            jsonObject.put("colis",colisArray.toString());

            String url =Constants.API_CREATE_BON_RAMASSAGE_URL;

            GsonRequestVolley jsonObjectRequest = new GsonRequestVolley(Request.Method.POST, url, ListPackageGroup.class, jsonObject,
                    new Response.Listener<ListPackageGroup>() {
                        @Override
                        public void onResponse(ListPackageGroup response) {

                            if (Constants.CODE_OK.equals(response.getCode()) ) {
                                // Success is reported through addResult with the server's code,
                                // the same stream assignColiBonRamassage uses.
                                addResult.postValue(response.getCode());
                            }else{
                                if(Constants.CODE_TOKEN_EXPIRED.equals(response.getErrorMsg())){
                                    errorMsg.postValue(response.getErrorMsg());
                                }else{
                                    errorMsg.postValue(response.getErrorMsg());
                                }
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
                    Map<String, String> headers = new HashMap<String, String>();
                    headers.put("Content-Type", "application/json");
                    headers.put("Authorization", "Bearer " + Dao.getInstance(context).getUser().getToken());
                    return headers;
                }
            };
            VolleyHelper.getInstance(context).addToRequestQueue(jsonObjectRequest);
            Map<String, String> params = new HashMap<String, String>();

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Adds parcels to an existing voucher: the voucher code is appended to the URL path and the
     * caller's codeArray goes in as its string form under "colis".
     */
    public void assignColiBonRamassage(Context context, BonRamassage bonRamassage, JSONArray codeArray) {
        String url ;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("colis",codeArray.toString());
            url = Constants.API_ASSIGN_COLLECTION_VOUCHER_URL +bonRamassage.getCode();

          GsonRequestVolley jsonObjectRequest = new GsonRequestVolley(Request.Method.POST, url, CodeActionResult.class, jsonObject,
                    new Response.Listener<CodeActionResult>() {
                        @Override
                        public void onResponse(CodeActionResult response) {

                            if (Constants.CODE_OK.equals(response.getCode()) ) {
                                addResult.postValue(response.getCode());
                            }else{
                                if(Constants.CODE_TOKEN_EXPIRED.equals(response.getErrorMsg())){
                                    errorMsg.postValue(response.getErrorMsg());
                                }else{
                                    errorMsg.postValue(response.getErrorMsg());
                                }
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
                    Map<String, String> headers = new HashMap<String, String>();
                    headers.put("Content-Type", "application/json");
                    headers.put("Authorization", "Bearer " + Dao.getInstance(context).getUser().getToken());
                    return headers;
                }
            };
            VolleyHelper.getInstance(context).addToRequestQueue(jsonObjectRequest);
            Map<String, String> params = new HashMap<String, String>();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes one parcel from a voucher by wrapping its code in a one-element array, which gives
     * the unassign endpoint the same "colis" shape that assign receives.
     */
    public void deleteColiBonRamassage(Context context, String code, BonRamassage bonRamassage) {
        String url;
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray colisArray=new JSONArray();
            colisArray.put(code);
            jsonObject.put("colis",colisArray.toString());
            url = Constants.API_UNASSIGN_COLLECTION_VOUCHER_URL +bonRamassage.getCode();

          GsonRequestVolley jsonObjectRequest = new GsonRequestVolley(Request.Method.POST, url, CodeActionResult.class, jsonObject,
                    new Response.Listener<CodeActionResult>() {
                        @Override
                        public void onResponse(CodeActionResult response) {

                            if (Constants.CODE_OK.equals(response.getCode()) ) {
                                deleteColi.postValue(response.getCode());
                            }else{
                                // For this endpoint the error text comes from getMessage() rather
                                // than getErrorMsg(), so observers of errorMsg receive whatever
                                // the reply carries in that field.
                                if(Constants.CODE_TOKEN_EXPIRED.equals(response.getMessage())){
                                    errorMsg.postValue(response.getMessage());
                                }else{
                                    errorMsg.postValue(response.getMessage());
                                }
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
                    Map<String, String> headers = new HashMap<String, String>();
                    headers.put("Content-Type", "application/json");
                    headers.put("Authorization", "Bearer " + Dao.getInstance(context).getUser().getToken());
                    return headers;
                }
            };
            VolleyHelper.getInstance(context).addToRequestQueue(jsonObjectRequest);
            Map<String, String> params = new HashMap<String, String>();

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Deletes a voucher with an HTTP DELETE whose code is in the URL path; the JSON body stays
     * empty, and since nothing is put into it there is no JSONException to catch.
     */
    public void deleteBonRamassage(Context context, String code) {
        String url;
        JSONObject jsonObject = new JSONObject();
        url = Constants.API_LIST_DELETE_COLLECTION_VOUCHER_URL +code;
        GsonRequestVolley jsonObjectRequest = new GsonRequestVolley(Request.Method.DELETE, url, CodeActionResult.class, jsonObject,
                new Response.Listener<CodeActionResult>() {
                    @Override
                    public void onResponse(CodeActionResult response) {

                        if (Constants.CODE_OK.equals(response.getCode()) ) {
                            // Success posts the server's code to deleteBonRamassage; non-OK
                            // replies post getMessage() to errorMsg.
                            deleteBonRamassage.postValue(response.getCode());
                        }else{
                            if(Constants.CODE_TOKEN_EXPIRED.equals(response.getErrorMsg())){
                                errorMsg.postValue(response.getMessage());
                            }else{
                                errorMsg.postValue(response.getMessage());
                            }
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
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json");
                headers.put("Authorization", "Bearer " + Dao.getInstance(context).getUser().getToken());
                return headers;
            }
        };
        VolleyHelper.getInstance(context).addToRequestQueue(jsonObjectRequest);
        Map<String, String> params = new HashMap<String, String>();

    }

    /**
     * Starts a background download of the voucher PDF. The voucher code is used as the file name,
     * and the task shows and dismisses the given dialog. AsyncTask requires execute to be called
     * from the main thread, and each task instance can run only once.
     */
    public void downloadBon(Context context, BonRamassage bonRamassage, ProgressDialog progress) {
        DownloadFileFromURL downloadFileFromURL=  new DownloadFileFromURL(context,bonRamassage.getCode(),progress);
        downloadFileFromURL.execute(Constants.API_PRINT_BON_RAMASSAGE_URL+ bonRamassage.getCode());
    }
    /**
     * Same flow as downloadBon against the ticket endpoint; both name the file after the voucher
     * code, so a later download for the same voucher overwrites the earlier PDF.
     */
    public void downloadTIcketsn(Context context, BonRamassage bonRamassage, ProgressDialog progress) {
        DownloadFileFromURL downloadFileFromURL=  new DownloadFileFromURL(context,bonRamassage.getCode(),progress);
        downloadFileFromURL.execute(Constants.API_PRINT_TICKET_BON_RAMASSAGE_URL+ bonRamassage.getCode());
    }

    /**
     * Validates a voucher's collected parcels. When codeSet is null the request is still sent,
     * with an empty JSON body; otherwise "code" and "colis" are added, the array following the
     * set's iteration order.
     */
    public void updateBonRamassagerStatus(Context context, BonRamassage bonRamassage,Set<String> codeSet) {
        JSONObject jsonObject = new JSONObject();

        if(codeSet!=null){
            JSONArray colisArray=new JSONArray(codeSet);
            try {
                jsonObject.put("code",bonRamassage.getCode());
                jsonObject.put("colis",colisArray.toString());
            } catch (JSONException e) {
                // Unlike the other builders, a JSONException here is rethrown unchecked instead of
                // being printed, so it propagates to the caller before any request is queued.
                throw new RuntimeException(e);
            }

        }

        String url =Constants.API_VALIDATION_COLLECTION_VOUCHER_URL;
        GsonRequestVolley jsonObjectRequest = new GsonRequestVolley(Request.Method.POST, url, UpdateBonRamassage.class, jsonObject,
                new Response.Listener<UpdateBonRamassage>() {
                    @Override
                    public void onResponse(UpdateBonRamassage response) {
                        if (Constants.CODE_OK.equals(response.getCode()) ) {
                            // Success posts the server's code to bonRamassageUpdateResult; non-OK
                            // replies post getErrorMsg() to errorMsg.
                            bonRamassageUpdateResult.postValue(response.getCode());
                        }else{
                            if(Constants.CODE_TOKEN_EXPIRED.equals(response.getErrorMsg())){
                                errorMsg.postValue(response.getErrorMsg());
                            }else{
                                errorMsg.postValue(response.getErrorMsg());
                            }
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
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json");
                headers.put("Authorization", "Bearer " + Dao.getInstance(context).getUser().getToken());
                return headers;
            }
        };
        VolleyHelper.getInstance(context).addToRequestQueue(jsonObjectRequest);
        Map<String, String> params = new HashMap<String, String>();


    }

    /**
     * Marks a parcel as picked up manually through a GET on the pickup endpoint, which sends no
     * filter fields.
     */
    public void editColiRamassageStatus(Context context, String oldCode, String newCode,String date) {
        JSONObject jsonObject = new JSONObject();


        // The code in the URL is newCode whenever it is non-null, otherwise oldCode: oldCode "X1"
        // with newCode "Y2" requests …Y2, and with newCode null it requests …X1.
        String url =Constants.API_MANUAL_PICKUP_COLI_URL+oldCode;
        if(newCode != null){
            url =Constants.API_MANUAL_PICKUP_COLI_URL+newCode;
        }
        GsonRequestVolley jsonObjectRequest = new GsonRequestVolley(Request.Method.GET, url, CodeActionResult.class, jsonObject,
                new Response.Listener<CodeActionResult>() {
                    @Override
                    public void onResponse(CodeActionResult response) {

                        if (Constants.CODE_OK.equals(response.getCode()) ) {
                            // Success posts to coliBamassageResult; non-OK replies post
                            // getMessage() to errorMsg.
                            coliBamassageResult.postValue(response.getCode());
                        }else{
                            if(Constants.CODE_TOKEN_EXPIRED.equals(response.getErrorMsg())){
                                errorMsg.postValue(response.getMessage());
                            }else{
                                errorMsg.postValue(response.getMessage());
                            }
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
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json");
                headers.put("Authorization", "Bearer " + Dao.getInstance(context).getUser().getToken());
                return headers;
            }
        };
        VolleyHelper.getInstance(context).addToRequestQueue(jsonObjectRequest);
        Map<String, String> params = new HashMap<String, String>();


    }

    /**
     * Lists parcels for a voucher view. Unlike getBonRamassage, the caller supplies the full URL
     * and raw limit and offset values, so no page arithmetic happens here; null filters are
     * omitted and keyword defaults to an empty string.
     */
    public void getParcelCollectionVoucher(Context context,String url, int limit,int offset,String datebegin,String dateEnd,String states,String city,String code){

        JSONObject jsonObject = new JSONObject();
        try {

            if(datebegin!=null){
                jsonObject.put("datestart",datebegin);
            }

            if(dateEnd!=null){
                jsonObject.put("dateend",dateEnd);
            }

            if(states!=null){
                jsonObject.put("states",states);
            }
            if(city!=null){
                jsonObject.put("city",city);
            }
            if(code!=null){
                jsonObject.put("keyword",code);
            }else{
                jsonObject.put("keyword","");
            }

            jsonObject.put("limit",String.valueOf(limit));
            jsonObject.put("offset",String.valueOf(offset).toString());

            GsonRequestVolley jsonObjectRequest = new GsonRequestVolley(Request.Method.POST, url, ListPackageGroup.class, jsonObject,
                    new Response.Listener<ListPackageGroup>() {
                        @Override
                        public void onResponse(ListPackageGroup response) {

                            if (Constants.CODE_OK.equals(response.getCode()) ) {
                                // The total count is posted before the list. Both come from the
                                // same reply, and the list replaces any earlier one.
                                totalParcel.postValue(response.getTotal());
                                listColis.postValue(response.getData());
                            }else{
                                if(Constants.CODE_TOKEN_EXPIRED.equals(response.getErrorMsg())){
                                    errorMsg.postValue(response.getErrorMsg());
                                }else{
                                    errorMsg.postValue(response.getErrorMsg());
                                }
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
                    Map<String, String> headers = new HashMap<String, String>();
                    headers.put("Content-Type", "application/json");
                    headers.put("Authorization", "Bearer " + Dao.getInstance(context).getUser().getToken());
                    return headers;
                }
            };
            VolleyHelper.getInstance(context).addToRequestQueue(jsonObjectRequest);
            Map<String, String> params = new HashMap<String, String>();

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Validates selected parcels against the endpoint given in url. Unlike the other methods,
     * "selectedColi" holds a real JSONArray, not its string form; when items is null the body is
     * empty.
     */
    public void getParcelsCollectionVoucherValidation(Context context, String url, Set<String> items) {
        JSONObject jsonObject = new JSONObject();
        if(items!=null){
            JSONArray colisArray=new JSONArray(items);
            try {
                jsonObject.put("selectedColi",colisArray);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }

        }
        GsonRequestVolley jsonObjectRequest = new GsonRequestVolley(Request.Method.POST, url, ListVoucherParcelGroup.class, jsonObject,
                new Response.Listener<ListVoucherParcelGroup>() {
                    @Override
                    public void onResponse(ListVoucherParcelGroup response) {

                        if (Constants.CODE_OK.equals(response.getCode()) ) {
                            // One reply is split into parcels confirmed as picked up and parcels
                            // flagged as missed, and both are posted to their own streams.
                            pickupedParcels.postValue(response.getPickupedParcels());
                            messedParcels.postValue(response.getMessedParcels());
                        }else{
                            if(Constants.CODE_TOKEN_EXPIRED.equals(response.getErrorMsg())){
                                errorMsg.postValue(response.getErrorMsg());
                            }else{
                                errorMsg.postValue(response.getErrorMsg());
                            }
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
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json");
                headers.put("Authorization", "Bearer " + Dao.getInstance(context).getUser().getToken());
                return headers;
            }
        };
        VolleyHelper.getInstance(context).addToRequestQueue(jsonObjectRequest);
        Map<String, String> params = new HashMap<String, String>();

    }

    /**
     * Deletes a parcel by sending its code as a plain "code" field; success goes to deleteColi,
     * the same stream used when a parcel is unassigned from a voucher.
     */
    public void deleteColis(Context context, String code) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code",code);

            String url =Constants.API_DELETE_COLI_URL;
            GsonRequestVolley jsonObjectRequest = new GsonRequestVolley(Request.Method.POST, url, CodeActionResult.class, jsonObject,
                    new Response.Listener<CodeActionResult>() {
                        @Override
                        public void onResponse(CodeActionResult response) {

                            if (Constants.CODE_OK.equals(response.getCode()) ) {
                                deleteColi.postValue(response.getCode());
                            }else{
                                if(Constants.CODE_TOKEN_EXPIRED.equals(response.getErrorMsg())){
                                    errorMsg.postValue(response.getMessage());
                                }else{
                                    errorMsg.postValue(response.getMessage());
                                }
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
                    Map<String, String> headers = new HashMap<String, String>();
                    headers.put("Content-Type", "application/json");
                    headers.put("Authorization", "Bearer " + Dao.getInstance(context).getUser().getToken());
                    return headers;
                }
            };
            VolleyHelper.getInstance(context).addToRequestQueue(jsonObjectRequest);
            Map<String, String> params = new HashMap<String, String>();

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Inner, non-static AsyncTask, so it can post to the enclosing repository's downloadResult and
     * errorMsg. onPreExecute shows the dialog on the UI thread, doInBackground fetches the PDF
     * into a file and publishes percentages, onProgressUpdate rewrites the dialog text, and
     * onPostExecute dismisses the dialog and notifies.
     */
    public class DownloadFileFromURL extends AsyncTask<String, String, File> {

        private  ProgressDialog dialog ;
        private Context ctx;
        /**
         * Base name for the saved PDF, taken from the voucher code.
         */
        private String filename;

        public DownloadFileFromURL(Context ctx, String filename,ProgressDialog dialog) {
            this.ctx = ctx;
            this.filename=filename;
            this.dialog=dialog;
        }

        /**
         * Before starting background thread
         * Show Progress Bar Dialog
         * */
        @Override
        protected void onPreExecute() {
            // The dialog is made non-cancelable, so it stays on screen until onPostExecute
            // dismisses it, whether the download succeeds or fails.
            super.onPreExecute();
            dialog.setMessage("Téléchargement en cours...");
            dialog.setCancelable(false);
            dialog.show();
        }


        /**
         * Downloading file in background thread
         * */
        @Override
        protected File doInBackground(String... params) {
            try {
                // params[0] is the full endpoint-plus-code URL passed to execute; only that first
                // argument is read.
                URL url = new URL(params[0]);

                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                // No request body is written, so output stays off and the request stays a GET.
                connection.setDoOutput(false);
                // Read and connect timeouts of 30 seconds
                connection.setReadTimeout(30000);
                connection.setConnectTimeout(30000);
                // Caching is off so every call fetches a fresh copy of the document from the
                // server.
                connection.setUseCaches(false);
                connection.setAllowUserInteraction (false);
                connection.setRequestProperty("Accept-Charset", "UTF-8");
                connection.setRequestProperty("User-Agent", "Mozilla/5.0");
                connection.setRequestMethod("GET");
                connection.setRequestProperty("Authorization", Dao.getInstance(ctx).getUser().getToken());
                // download the file
                connection.connect();
                // getResponseCode waits for the reply status; only exactly 200 counts as success,
                // and any other status, including other 2xx codes, goes to the error branch.
                int responseCode = connection.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {
                    InputStream input = connection.getInputStream();
                    // Each run of whitespace in the code becomes one underscore, and ".pdf" is
                    // appended: "BR 12\t7" gives "BR_12_7.pdf". FileOutputStream truncates an
                    // existing file of that name.
                    File outputFile=getOutputFile(this.filename.replaceAll("\\s+","_")+".pdf");
                    OutputStream output = new FileOutputStream(outputFile);
                    byte data[] = new byte[1024];
                    long total = 0;
                    int count;
                    // The declared length drives the percentage published for each 1 KB chunk:
                    // after 512 of 2048 bytes, 512×100/2048 sends "25", which onProgressUpdate
                    // shows on the UI thread.
                    int lengthOfFile = connection.getContentLength();

                    while ((count = input.read(data)) != -1) {
                        total += count;
                        // publishing the progress....
                        // After this onProgressUpdate will be called
                        publishProgress("" + (int) ((total * 100) / lengthOfFile));
                        // writing data to file
                        output.write(data, 0, count);
                    }
                    // Flushing and closing before returning means the file is complete when the
                    // notification or chooser opens it.
                    output.flush();
                    output.close();
                    input.close();
                    return  outputFile;
                } else {
                    // Reads the error body line by line and joins the lines without separators,
                    // then throws an IOException. That exception is caught below, so a non-200
                    // status ends like any other failure: it is logged and the method returns
                    // null.
                    String errMsg = "";
                    InputStream errorStream = connection.getErrorStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(errorStream));
                    StringBuilder stringBuilder = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        errMsg = stringBuilder.append(line).toString();
                    }
                    reader.close();
                    throw new IOException("HTTP Error " + responseCode + ": " + errMsg);
                }
            } catch (Exception e) {
                // Every exception, from URL parsing to writing the file, ends in null, which
                // onPostExecute turns into "ko" on errorMsg.
                Log.e("Download Error", e.getMessage(),e);
                return null;
            }
        }

        /**
         * Updating progress bar
         * */
        @Override
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            dialog.setMessage("Téléchargement : "+progress[0] + "%");
        }
        /**
         * Resolves to <app external files>/Documents/qualevo/<filename>, creating the folder on
         * first use. This app-specific directory needs no storage permission on current Android
         * versions.
         */
        private File getOutputFile(String filename) {
            File qualevoFolder = new File(ctx.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "qualevo");
            if (!qualevoFolder.exists()) {
                qualevoFolder.mkdirs();
            }
            File outputFile = new File(qualevoFolder, filename);
            return outputFile;
        }
        /**
         * After completing background task
         * Dismiss the progress dialog
         * **/
        @Override
        protected void onPostExecute(File result) {
            // dismiss the dialog after the file was downloaded
            dialog.dismiss();
            // Runs on the UI thread, so setValue is allowed here, whereas the Volley callbacks use
            // postValue. A file produces a notification and "ok"; null produces "ko" on the shared
            // errorMsg.
            if(result!=null)
            {
                showNotification(ctx,result);
                downloadResult.setValue("ok");
            }else
            {
                errorMsg.setValue("ko");
            }
        }

        /**
         * Creates the "qualevo" folder under the external Documents directory
         * if it does not exist yet.
         *
         * @return  the folder path
         */
        public String fileFolderDirectory() {
            // Builds a path under the external storage root, not the app-specific directory that
            // getOutputFile uses; the returned string ends with a separator, so a file name can be
            // appended directly.
            String mFolderName = Environment.getExternalStorageDirectory()
                    + File.separator
                    + Environment.DIRECTORY_DOCUMENTS
                    + File.separator
                    +"qualevo"
                    +  File.separator;

            File file = new File(mFolderName);
            // Make sure the path directory exists.
            if (!file.exists()) {
                file.mkdirs();
            }

            return mFolderName;
        }


        private void showNotification(Context context, File file) {
            // ACTION_VIEW with a read grant lets the chosen PDF viewer open the file through the
            // URI it receives.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri pdfUri=null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                pdfUri = FileProvider.getUriForFile( context.getApplicationContext(),
                        "com.qualevo.delivery.provider",
                        file);
            } else {
                pdfUri = Uri.fromFile(file);
            }

            String mimeType = "application/pdf";
            intent.setDataAndType(pdfUri, mimeType);

            // Request code 0 with FLAG_IMMUTABLE: the immutable flag is mandatory for
            // PendingIntents when targeting API 31 or later.
            PendingIntent intent1 = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);

            // "notify_001" only matters below API 26, where channels are ignored anyway; on API 26
            // and above the builder is switched to channel "234" further down.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context.getApplicationContext(), "notify_001");
            NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
            builder.setContentIntent(intent1);
            builder.setSmallIcon(R.drawable.launcher);
            builder.setContentTitle(context.getString(R.string.app_name));
            builder.setContentText(context.getString(R.string.file_downloaded));
            // Priority affects devices below API 26; on newer ones the channel's IMPORTANCE_HIGH
            // decides how prominently the notification appears.
            builder.setPriority(Notification.PRIORITY_MAX);
            builder.setStyle(bigText);

            NotificationManager mNotificationManager =  (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                // Calling createNotificationChannel again with an existing id leaves the channel
                // in place, so repeated downloads reuse it.
                String channelId = "234";
                NotificationChannel channel = new NotificationChannel(
                        channelId,context.getString(R.string.file_downloaded),
                        NotificationManager.IMPORTANCE_HIGH);
                mNotificationManager.createNotificationChannel(channel);
                builder.setChannelId(channelId);
            }

            // The fixed id 0 means each new download replaces the previous download notification
            // instead of adding another.
            mNotificationManager.notify(0, builder.build());
            // Besides posting the notification, the method immediately opens an app chooser for
            // the same PDF intent, so the user can view the file right away.
            context.startActivity(Intent.createChooser(intent,
                    context.getString(R.string.app_name)));

        }

    }




}
