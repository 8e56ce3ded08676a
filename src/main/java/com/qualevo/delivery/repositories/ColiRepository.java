/*
 * Fetches parcel lists from the delivery backend, submits parcel creation, edits and returns, and
 * downloads one parcel's printable PDF, publishing every outcome through LiveData holders that
 * callers observe instead of through return values. Each network method builds an org.json body
 * from its filters, wraps it in a GsonRequestVolley POST with a JSON content type and a Bearer
 * token, and queues it on the VolleyHelper singleton. The response listener then posts either the
 * payload or an error text. All list methods write the same listColis, total and errorMsg holders,
 * so when requests overlap, the response that arrives last decides what observers get. The PDF
 * path runs through the inner AsyncTask: it streams the file into app storage while updating a
 * progress dialog, then on success shows a notification and opens a chooser.
 */
package com.qualevo.delivery.repositories;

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
import com.qualevo.delivery.enums.BonRetourType;
import com.qualevo.delivery.enums.ColiBonSortieType;
import com.qualevo.delivery.enums.PackageMethods;
import com.qualevo.delivery.models.CodeActionResult;
import com.qualevo.delivery.models.ListPackageGroup;
import com.qualevo.delivery.models.Package;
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
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callers can observe the getters' LiveData before or after starting a request. LiveData keeps its
 * latest value, so an observer added later still receives the last posted list or error, even one
 * left over from an earlier request.
 */
public class ColiRepository {

    /**
     * Holds the latest page of parcels. Whichever list request succeeds last replaces it rather
     * than appending to it, so any accumulation across pages has to happen in the observer.
     */
    private MutableLiveData<ArrayList<Package>> listColis =  new MutableLiveData<>();
    /**
     * Shared failure channel for everything in this class. It carries the server's errorMsg text
     * when the response code is not CODE_OK, the literal "error" when Volley reports a transport
     * failure, and "ko" when the PDF download yields no file.
     */
    private MutableLiveData<String> errorMsg = new MutableLiveData<>();
    /**
     * Written only by editColi on success. The value posted is the server's code, which equals
     * CODE_OK at that point, so observers receive the same string on every successful save.
     */
    private MutableLiveData<String> codeActionResult = new MutableLiveData<>();
    /**
     * Written only by editReturnedColiByCode, with the server's code on success. It stays separate
     * from codeActionResult so that a return scan and a parcel edit can be observed independently.
     */
    private MutableLiveData<String> retourColiResult = new MutableLiveData<>();
    /**
     * Row count the server reports for the whole query, not the size of listColis. A page of 20
     * parcels can arrive with a total of 340.
     */
    private MutableLiveData<Integer> total = new MutableLiveData<>();
    /**
     * Written only by getDataColis and getListColis. getListColis takes the posted value back as
     * its url argument to fetch the following page.
     */
    private MutableLiveData<String> nextPageUrl = new MutableLiveData<>();
    private MutableLiveData<String> downloadErrorMsg = new MutableLiveData<>();
    /**
     * Receives "ok" from the download task once the PDF has been written and the notification
     * shown.
     */
    private MutableLiveData<String> downloadResult = new MutableLiveData<>();
    private MutableLiveData<String> deleteAssignedBonColiResult = new MutableLiveData<>();
    private MutableLiveData<String> assignmentResult = new MutableLiveData<>();
    private MutableLiveData<String> deleteColiResult = new MutableLiveData<>();

    public LiveData<String> getRetourColiResult() {
        return retourColiResult;
    }

    public LiveData<String> getDownloadErrorMsg() {
        return downloadErrorMsg;
    }

    public LiveData<String> getDownloadResult() {
        return downloadResult;
    }

    /**
     * Unlike the other getters, this one exposes the mutable holder, so callers can also post or
     * clear the next-page link themselves.
     */
    public MutableLiveData<String> getNextPageUrl() {
        return nextPageUrl;
    }

    /**
     * Swaps the holder object itself. Response callbacks read the field only when they run, so
     * observers attached to the previous holder stop receiving page links after this call.
     */
    public void setNextPageUrl(MutableLiveData<String> nextPageUrl) {
        this.nextPageUrl = nextPageUrl;
    }

    public LiveData<ArrayList<Package>> getListColis(){
        return listColis;
    }

    public LiveData<String> getCodeActionResult(){
        return codeActionResult;
    }

    public LiveData<String> getErrorMsg(){
        return errorMsg;
    }

    public LiveData<Integer> getTotalRows(){
        return total;
    }

    public LiveData<String> getAssignmentResult(){
        return assignmentResult;
    }

    public LiveData<String> getDeleteAssignedResult(){
        return deleteAssignedBonColiResult;
    }

    public LiveData<String> getDeleteColiResult(){
        return deleteColiResult;
    }

    /**
     * Starts the PDF download for one parcel. The URL is the print endpoint followed by the parcel
     * id, and the parcel code becomes the file name. AsyncTask requires execute to be called on
     * the main thread, and the task shows the dialog before the request begins.
     */
    public void downloadFile(Context ctx, Package coli, ProgressDialog dialog) {
        new DownloadFiltredFileFromURL(ctx, coli.getCode(), dialog).execute(Constants.API_PRINT_PACKAGE_URL+coli.getId());
    }

    /**
     * Requests one page of parcels for a list method, optionally filtered by a numeric state. The
     * offset is sent twice: as a string in the body and as the page query parameter in the URL, so
     * an offset of 3 gives a URL ending in ?page=3. On success it also publishes nextPageUrl,
     * which getListColis can follow later.
     */
    public void getDataColis(Context context, int limit, int offset, PackageMethods method, Integer state) {
        JSONObject jsonObject = new JSONObject();
        try {
            // limit and offset go out as JSON strings rather than numbers, for example
            // "limit":"20". The same convention holds in every list request in this class.
            jsonObject.put("limit",String.valueOf(limit));
            jsonObject.put("offset",String.valueOf(offset));
            JSONObject json = new JSONObject();
            json.put("method",method.getmValue());
            // A null state leaves the key out entirely, so the server sees no state filter rather
            // than a null one. When state is present it is sent as a JSON number, unlike limit and
            // offset.
            if(state != null){
                json.put("state",state);
            }
            jsonObject.put("params",json);
        } catch (JSONException e) {
            // A JSONException is only printed. The request below is still built and sent with
            // whatever keys were added before the failure.
            e.printStackTrace();
        }

        String url = Constants.API_LIST_PACKAGE_URL+"?page="+offset;
        GsonRequestVolley request = new GsonRequestVolley(Request.Method.POST, url, ListPackageGroup.class, jsonObject, new Response.Listener<ListPackageGroup>() {
            @Override
            public void onResponse(ListPackageGroup listPackageGroup) {
                // The comparison calls equals on the constant, so a null code in the response
                // counts as a failure instead of throwing a NullPointerException.
                if(Constants.CODE_OK.equals(listPackageGroup.getCode())){
                    // postValue can be called from any thread, and pending values coalesce. If two
                    // responses land before the main thread runs, observers see only the later
                    // page, count and link.
                    nextPageUrl.postValue(listPackageGroup.getNextPageUrl());
                    total.postValue(listPackageGroup.getTotal());
                    listColis.postValue(listPackageGroup.getData());
                }else{
                    if(Constants.CODE_TOKEN_EXPIRED.equals(listPackageGroup.getErrorMsg())){
                        errorMsg.postValue(listPackageGroup.getErrorMsg());
                    }else{
                        errorMsg.postValue(listPackageGroup.getErrorMsg());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A transport failure (timeout, no connection, or an HTTP error status surfaced by
                // Volley) carries no server message, so the fixed text "error" is posted.
                // Observers can tell it apart from server messages only by that value.
                errorMsg.postValue("error");
            }
        }){
            // Volley uses this value as the body's Content-Type, so the server parses the JSON
            // body rather than form data.
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>(); headers.put("Content-Type", "application/json");
                headers.put("Authorization",   "Bearer "+ Dao.getInstance(context).getUser().getToken());
                return headers; }};

        // The request goes onto the app-wide Volley queue and the method returns at once. Results
        // reach callers only through the LiveData holders.
        VolleyHelper.getInstance(context).addToRequestQueue(request);
        Map<String, String> params= new HashMap<>();
    }

    /**
     * Creates a parcel, or edits one when postId is non-null, and reports through codeActionResult
     * or errorMsg. With a null postId the body goes to the create URL with no id or method keys. A
     * non-null postId switches to the edit URL and adds id plus the EDIT_COLI_INFO method at the
     * top level of the body, not inside a params object.
     */
    public void editColi(Context context, String postId, String name,
                         String phone, String phone2, String cityId, String address,
                         String price, String note,
                         String qty, String product, boolean fromStock,
                         boolean change, boolean open,String client, String dml, String pickupLabel, String newId, String pickupId){
        String url = Constants.API_CREATE_COli_URL;
        JSONObject jsonObject = new JSONObject();
        try {
            if(postId != null){
                jsonObject.put("id",postId);
                jsonObject.put("method",PackageMethods.EDIT_COLI_INFO.getmValue());
                url = Constants.API_EDIT_COLI_URL;
            }
            // org.json removes a key when put is given null, so a null client or pickupId is
            // simply absent from the body rather than sent as null.
            jsonObject.put("client",client);
            // The dml argument is sent under the key dlm, and only when it is non-null.
            if(dml != null){
                jsonObject.put("dlm",dml);
            }
            jsonObject.put("pickup_agency",pickupId);
            jsonObject.put("destination",name);
            jsonObject.put("phone",phone);
            // The phone2 argument travels under the internal_id key.
            jsonObject.put("internal_id",phone2);
            jsonObject.put("city_id",cityId);
            jsonObject.put("address",address);
            // Without a product list, a single item is sent, named by pickupLabel with the
            // quantity string "1".
            if(product == null){
                jsonObject.put("product_name",pickupLabel);
                jsonObject.put("qty","1");
            }else{
                // Otherwise product and qty are each split on commas and trimmed into two JSON
                // arrays. For example, product "Shoes, Bag" with qty "2,1" gives ["Shoes","Bag"]
                // and ["2","1"]. qty must be non-null here, because it is split unconditionally.
                // The arrays are built separately, so their lengths match only when the caller
                // supplies the same number of entries. String.split drops trailing empty pieces,
                // so "a,b," yields two items while ",a" yields an empty first item.
                String[] separated = product.split(",");
                JSONArray products = new JSONArray();
                for (String item : separated) {
                    String value = item.trim();
                    products.put(value);
                }
                String[] separatedQty = qty.split(",");
                JSONArray qtyList = new JSONArray();
                for (String item : separatedQty) {
                    String value = item.trim();
                    qtyList.put(value);
                }
                jsonObject.put("product",products);
                jsonObject.put("qty",qtyList);
            }
            jsonObject.put("price",price);

            jsonObject.put("note",note);
            // Each boolean flag becomes the string "on" or "off". code_change is sent only
            // together with change=on, carrying newId.
            if(change){
                jsonObject.put("change","on");
                jsonObject.put("code_change",newId);
            }else{
                jsonObject.put("change","off");
            }
            if(fromStock){
                jsonObject.put("from_stock","on");
            }else{
                jsonObject.put("from_stock","off");
            }
            if(open){
                jsonObject.put("open","on");
            }else{
                jsonObject.put("open","off");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        GsonRequestVolley request = new GsonRequestVolley(Request.Method.POST, url, CodeActionResult.class, jsonObject, new Response.Listener<CodeActionResult>() {
            @Override
            public void onResponse(CodeActionResult codeActionResult) {
                if(Constants.CODE_OK.equals(codeActionResult.getCode())){
                    // ColiRepository.this is needed here because the listener's parameter has the
                    // same name as the field and shadows it.
                    ColiRepository.this.codeActionResult.postValue(codeActionResult.getCode());
                }else{
                    if(Constants.CODE_TOKEN_EXPIRED.equals(codeActionResult.getErrorMsg())){
                        errorMsg.postValue(codeActionResult.getErrorMsg());
                    }else{
                        errorMsg.postValue(codeActionResult.getErrorMsg());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                errorMsg.postValue("error");
            }
        }){
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>(); headers.put("Content-Type", "application/json");
                headers.put("Authorization",   "Bearer "+ Dao.getInstance(context).getUser().getToken());
                return headers; }};

        VolleyHelper.getInstance(context).addToRequestQueue(request);
        Map<String, String> params= new HashMap<>();
    }

    /**
     * Lists parcels for the GET_NO_TRAITED method, with an optional date range, states and city.
     * Unlike getDataColis, it puts no page in the URL and does not touch nextPageUrl, so paging
     * relies only on the offset in the body.
     */
    public void getDataPackageGroupNoTraited(Context context, int limit, int offset,String min,String max,String state,String city, String packageCode) {
        JSONObject jsonObject = new JSONObject();
        try {
            // datestart and dateend are forwarded exactly as given, so their format is whatever
            // the caller supplies.
            if(min != null){
                jsonObject.put("datestart",min);
            }
            if(max != null){
                jsonObject.put("dateend",max);
            }
            if(state != null){
                jsonObject.put("states",state);
            }
            if(city != null){
                jsonObject.put("city",city);
            }
            // keyword is always present: a null packageCode becomes "". The other filters are
            // omitted when null.
            if(packageCode != null){
                jsonObject.put("keyword",packageCode);
            }else{
                jsonObject.put("keyword","");
            }
            jsonObject.put("limit",String.valueOf(limit));
            jsonObject.put("offset",String.valueOf(offset));
            JSONObject json = new JSONObject();
            json.put("method", PackageMethods.GET_NO_TRAITED.getmValue());
            jsonObject.put("params",json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = Constants.API_LIST_PACKAGE_URL;
        GsonRequestVolley request = new GsonRequestVolley(Request.Method.POST, url, ListPackageGroup.class, jsonObject, new Response.Listener<ListPackageGroup>() {
            @Override
            public void onResponse(ListPackageGroup listPackageGroup) {
                if(Constants.CODE_OK.equals(listPackageGroup.getCode())){
                    total.postValue(listPackageGroup.getTotal());
                    listColis.postValue(listPackageGroup.getData());
                }else{
                    if(Constants.CODE_TOKEN_EXPIRED.equals(listPackageGroup.getErrorMsg())){
                        errorMsg.postValue(listPackageGroup.getErrorMsg());
                    }else{
                        errorMsg.postValue(listPackageGroup.getErrorMsg());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                errorMsg.postValue("error");
            }
        }){
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>(); headers.put("Content-Type", "application/json");
                headers.put("Authorization",   "Bearer "+ Dao.getInstance(context).getUser().getToken());
                return headers; }};

        VolleyHelper.getInstance(context).addToRequestQueue(request);
        Map<String, String> params= new HashMap<>();
    }

    /**
     * Lists parcels for GET_CLIENT_COLIS_RETOUNE. The user is identified by userId at the top
     * level of the body, and that key is dropped when userId is null.
     */
    public void getClientListColiRetourne(Context context, int limit, int offset,String min,String max,String packageCode,String userId, BonRetourType type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId",userId);

            if(min != null){
                jsonObject.put("datestart",min);
            }
            if(max != null){
                jsonObject.put("dateend",max);
            }
            if(packageCode != null){
                jsonObject.put("keyword",packageCode);
            }else{
                jsonObject.put("keyword","");
            }
            jsonObject.put("limit",String.valueOf(limit));
            jsonObject.put("offset",String.valueOf(offset));
            JSONObject json = new JSONObject();
            json.put("method", PackageMethods.GET_CLIENT_COLIS_RETOUNE.getmValue());
            jsonObject.put("params",json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = Constants.API_LIST_PACKAGE_URL;
        GsonRequestVolley request = new GsonRequestVolley(Request.Method.POST, url, ListPackageGroup.class, jsonObject, new Response.Listener<ListPackageGroup>() {
            @Override
            public void onResponse(ListPackageGroup listPackageGroup) {
                if(Constants.CODE_OK.equals(listPackageGroup.getCode())){
                    total.postValue(listPackageGroup.getTotal());
                    listColis.postValue(listPackageGroup.getData());
                }else{
                    if(Constants.CODE_TOKEN_EXPIRED.equals(listPackageGroup.getErrorMsg())){
                        errorMsg.postValue(listPackageGroup.getErrorMsg());
                    }else{
                        errorMsg.postValue(listPackageGroup.getErrorMsg());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                errorMsg.postValue("error");
            }
        }){
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>(); headers.put("Content-Type", "application/json");
                headers.put("Authorization",   "Bearer "+ Dao.getInstance(context).getUser().getToken());
                return headers; }};

        VolleyHelper.getInstance(context).addToRequestQueue(request);
        Map<String, String> params= new HashMap<>();
    }

    /**
     * Same body shape as getClientListColiRetourne, differing only in the params method,
     * GET_DELIVERY_COLIS_RETOUNE. If both run together, the later response replaces the earlier
     * list in the shared holders.
     */
    public void getDeliveryListColiRetourne(Context context, int limit, int offset,String min,String max,String packageCode,String userId, BonRetourType type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId",userId);
            if(min != null){
                jsonObject.put("datestart",min);
            }
            if(max != null){
                jsonObject.put("dateend",max);
            }
            if(packageCode != null){
                jsonObject.put("keyword",packageCode);
            }else{
                jsonObject.put("keyword","");
            }
            jsonObject.put("limit",String.valueOf(limit));
            jsonObject.put("offset",String.valueOf(offset));
            JSONObject json = new JSONObject();
            json.put("method",PackageMethods.GET_DELIVERY_COLIS_RETOUNE.getmValue());
            jsonObject.put("params",json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = Constants.API_LIST_PACKAGE_URL;
        GsonRequestVolley request = new GsonRequestVolley(Request.Method.POST, url, ListPackageGroup.class, jsonObject, new Response.Listener<ListPackageGroup>() {
            @Override
            public void onResponse(ListPackageGroup listPackageGroup) {
                if(Constants.CODE_OK.equals(listPackageGroup.getCode())){
                    total.postValue(listPackageGroup.getTotal());
                    listColis.postValue(listPackageGroup.getData());
                }else{
                    if(Constants.CODE_TOKEN_EXPIRED.equals(listPackageGroup.getErrorMsg())){
                        errorMsg.postValue(listPackageGroup.getErrorMsg());
                    }else{
                        errorMsg.postValue(listPackageGroup.getErrorMsg());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                errorMsg.postValue("error");
            }
        }){
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>(); headers.put("Content-Type", "application/json");
                headers.put("Authorization",   "Bearer "+ Dao.getInstance(context).getUser().getToken());
                return headers; }};

        VolleyHelper.getInstance(context).addToRequestQueue(request);
        Map<String, String> params= new HashMap<>();
    }

    /**
     * Lists parcels for GET_COLI_NO_BON_RAMASSAGE. The code argument is appended directly to the
     * endpoint with no separator, so it reaches the server only through the URL and never appears
     * in the body.
     */
    public void getColisNoBonRamassage(Context context, int limit, int offset,String min,String max,String city, String packageCode, String code) {
        JSONObject jsonObject = new JSONObject();
        try {
            if(min != null){
                jsonObject.put("datestart",min);
            }
            if(max != null){
                jsonObject.put("dateend",max);
            }
            if(city != null){
                jsonObject.put("city",city);
            }
            if(packageCode != null){
                jsonObject.put("keyword",packageCode);
            }else{
                jsonObject.put("keyword","");
            }
            jsonObject.put("limit",String.valueOf(limit));
            jsonObject.put("offset",String.valueOf(offset));
            JSONObject json = new JSONObject();
            json.put("method", PackageMethods.GET_COLI_NO_BON_RAMASSAGE.getmValue());
            jsonObject.put("params",json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // With code "R12", the URL is the endpoint constant followed immediately by R12. Any
        // separator has to be part of the constant itself.
        String url = Constants.API_LIST_RELATED_PARCEL_RALATED_COLLECTION_VOUCHER_URL+code;
        GsonRequestVolley request = new GsonRequestVolley(Request.Method.POST, url, ListPackageGroup.class, jsonObject, new Response.Listener<ListPackageGroup>() {
            @Override
            public void onResponse(ListPackageGroup listPackageGroup) {
                if(Constants.CODE_OK.equals(listPackageGroup.getCode())){
                    total.postValue(listPackageGroup.getTotal());
                    listColis.postValue(listPackageGroup.getData());
                }else{
                    if(Constants.CODE_TOKEN_EXPIRED.equals(listPackageGroup.getErrorMsg())){
                        errorMsg.postValue(listPackageGroup.getErrorMsg());
                    }else{
                        errorMsg.postValue(listPackageGroup.getErrorMsg());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                errorMsg.postValue("error");
            }
        }){
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>(); headers.put("Content-Type", "application/json");
                headers.put("Authorization",   "Bearer "+ Dao.getInstance(context).getUser().getToken());
                return headers; }};

        VolleyHelper.getInstance(context).addToRequestQueue(request);
        Map<String, String> params= new HashMap<>();
    }

    /**
     * Unlike getColisNoBonRamassage, this joins the endpoint and code with a "/" and also repeats
     * code in the body. With code "R12", the URL ends in "/R12".
     */
    public void getColisOfBonRamassage(Context context,String code, int limit, int offset,String min,String max,String city, String packageCode) {
        JSONObject jsonObject = new JSONObject();
        String url = Constants.API_LIST_RELATED_PARCEL_COLLECTION_VOUCHER_URL+"/"+code;
        try {
            if(min != null){
                jsonObject.put("datestart",min);
            }
            if(max != null){
                jsonObject.put("dateend",max);
            }
            if(city != null){
                jsonObject.put("city",city);
            }
            if(packageCode != null){
                jsonObject.put("keyword",packageCode);
            }else{
                jsonObject.put("keyword","");
            }
            jsonObject.put("limit",String.valueOf(limit));
            jsonObject.put("offset",String.valueOf(offset));
            jsonObject.put("code",code);
            JSONObject json = new JSONObject();
            json.put("method", PackageMethods.GET_COLI_OF_BON_RAMASSAGE.getmValue());
            jsonObject.put("params",json);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        GsonRequestVolley request = new GsonRequestVolley(Request.Method.POST, url, ListPackageGroup.class, jsonObject, new Response.Listener<ListPackageGroup>() {
            @Override
            public void onResponse(ListPackageGroup listPackageGroup) {
                if(Constants.CODE_OK.equals(listPackageGroup.getCode())){
                    total.postValue(listPackageGroup.getTotal());
                    listColis.postValue(listPackageGroup.getData());
                }else{
                    if(Constants.CODE_TOKEN_EXPIRED.equals(listPackageGroup.getErrorMsg())){
                        errorMsg.postValue(listPackageGroup.getErrorMsg());
                    }else{
                        errorMsg.postValue(listPackageGroup.getErrorMsg());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                errorMsg.postValue("error");
            }
        }){
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>(); headers.put("Content-Type", "application/json");
                headers.put("Authorization",   "Bearer "+ Dao.getInstance(context).getUser().getToken());
                return headers; }};

        VolleyHelper.getInstance(context).addToRequestQueue(request);
        Map<String, String> params= new HashMap<>();
    }

    /**
     * Sends the same body and params method as getColisOfBonRamassage, but to
     * API_LIST_ADDED_PARCEL_COLLECTION_VOUCHER_URL with code appended without a separator. Only
     * the endpoint distinguishes the two results.
     */
    public void loadDetailBonRamassage(Context context,String code, int limit, int offset,String min,String max,String city, String packageCode) {
        JSONObject jsonObject = new JSONObject();
        String url = Constants.API_LIST_ADDED_PARCEL_COLLECTION_VOUCHER_URL+code;
        try {
            if(min != null){
                jsonObject.put("datestart",min);
            }
            if(max != null){
                jsonObject.put("dateend",max);
            }
            if(city != null){
                jsonObject.put("city",city);
            }
            if(packageCode != null){
                jsonObject.put("keyword",packageCode);
            }else{
                jsonObject.put("keyword","");
            }
            jsonObject.put("limit",String.valueOf(limit));
            jsonObject.put("offset",String.valueOf(offset));
            jsonObject.put("code",code);
            JSONObject json = new JSONObject();
            json.put("method", PackageMethods.GET_COLI_OF_BON_RAMASSAGE.getmValue());
            jsonObject.put("params",json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        GsonRequestVolley request = new GsonRequestVolley(Request.Method.POST, url, ListPackageGroup.class, jsonObject, new Response.Listener<ListPackageGroup>() {
            @Override
            public void onResponse(ListPackageGroup listPackageGroup) {
                if(Constants.CODE_OK.equals(listPackageGroup.getCode())){
                    total.postValue(listPackageGroup.getTotal());
                    listColis.postValue(listPackageGroup.getData());
                }else{
                    if(Constants.CODE_TOKEN_EXPIRED.equals(listPackageGroup.getErrorMsg())){
                        errorMsg.postValue(listPackageGroup.getErrorMsg());
                    }else{
                        errorMsg.postValue(listPackageGroup.getErrorMsg());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                errorMsg.postValue("error");
            }
        }){
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>(); headers.put("Content-Type", "application/json");
                headers.put("Authorization",   "Bearer "+ Dao.getInstance(context).getUser().getToken());
                return headers; }};

        VolleyHelper.getInstance(context).addToRequestQueue(request);
        Map<String, String> params= new HashMap<>();
    }

    /**
     * Fetches a voucher's parcels in one request with no limit, offset or keyword, sending the
     * voucher id and type's value at the top level. type must be non-null, because getmValue is
     * called on it before anything is sent.
     */
    public void getColisOfBonSortie(Context context,String bonSortieId, ColiBonSortieType type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type",type.getmValue());
            jsonObject.put("id",bonSortieId);
            JSONObject json = new JSONObject();
            json.put("method", PackageMethods.GET_COLI_OF_BON_SORTIEE.getmValue());
            jsonObject.put("params",json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = Constants.API_LIST_PACKAGE_URL;
        GsonRequestVolley request = new GsonRequestVolley(Request.Method.POST, url, ListPackageGroup.class, jsonObject, new Response.Listener<ListPackageGroup>() {
            @Override
            public void onResponse(ListPackageGroup listPackageGroup) {
                if(Constants.CODE_OK.equals(listPackageGroup.getCode())){
                    total.postValue(listPackageGroup.getTotal());
                    listColis.postValue(listPackageGroup.getData());
                }else{
                    if(Constants.CODE_TOKEN_EXPIRED.equals(listPackageGroup.getErrorMsg())){
                        errorMsg.postValue(listPackageGroup.getErrorMsg());
                    }else{
                        errorMsg.postValue(listPackageGroup.getErrorMsg());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                errorMsg.postValue("error");
            }
        }){
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>(); headers.put("Content-Type", "application/json");
                headers.put("Authorization",   "Bearer "+ Dao.getInstance(context).getUser().getToken());
                return headers; }};

        VolleyHelper.getInstance(context).addToRequestQueue(request);
        Map<String, String> params= new HashMap<>();
    }

    /**
     * Lists parcels for GET_ASSIGNED_COLI_BON_RETOUR. The userId argument is sent under the id
     * key, next to the usual date, city and keyword filters.
     */
    public void getAssignedColisBonRetour(Context context, String userId, int limit, int offset,String min,String max,String city, String packageCode) {
        JSONObject jsonObject = new JSONObject();
        try {
            if(min != null){
                jsonObject.put("datestart",min);
            }
            if(max != null){
                jsonObject.put("dateend",max);
            }
            if(city != null){
                jsonObject.put("city",city);
            }
            if(packageCode != null){
                jsonObject.put("keyword",packageCode);
            }else{
                jsonObject.put("keyword","");
            }
            jsonObject.put("limit",String.valueOf(limit));
            jsonObject.put("offset",String.valueOf(offset));
            jsonObject.put("id",userId);
            JSONObject json = new JSONObject();
            json.put("method", PackageMethods.GET_ASSIGNED_COLI_BON_RETOUR.getmValue());
            jsonObject.put("params",json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = Constants.API_LIST_PACKAGE_URL;
        GsonRequestVolley request = new GsonRequestVolley(Request.Method.POST, url, ListPackageGroup.class, jsonObject, new Response.Listener<ListPackageGroup>() {
            @Override
            public void onResponse(ListPackageGroup listPackageGroup) {
                if(Constants.CODE_OK.equals(listPackageGroup.getCode())){
                    total.postValue(listPackageGroup.getTotal());
                    listColis.postValue(listPackageGroup.getData());
                }else{
                    if(Constants.CODE_TOKEN_EXPIRED.equals(listPackageGroup.getErrorMsg())){
                        errorMsg.postValue(listPackageGroup.getErrorMsg());
                    }else{
                        errorMsg.postValue(listPackageGroup.getErrorMsg());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                errorMsg.postValue("error");
            }
        }){
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>(); headers.put("Content-Type", "application/json");
                headers.put("Authorization",   "Bearer "+ Dao.getInstance(context).getUser().getToken());
                return headers; }};

        VolleyHelper.getInstance(context).addToRequestQueue(request);
        Map<String, String> params= new HashMap<>();
    }

    /**
     * Differs from getAssignedColisBonRetour only in the params method value. Both write listColis
     * and total, so when both are pending, the response that arrives last is the one observers
     * receive.
     */
    public void getNoAssignedColisBonRetour(Context context, String userId, int limit, int offset,String min,String max,String city, String packageCode) {
        JSONObject jsonObject = new JSONObject();
        try {
            if(min != null){
                jsonObject.put("datestart",min);
            }
            if(max != null){
                jsonObject.put("dateend",max);
            }
            if(city != null){
                jsonObject.put("city",city);
            }
            if(packageCode != null){
                jsonObject.put("keyword",packageCode);
            }else{
                jsonObject.put("keyword","");
            }
            jsonObject.put("limit",String.valueOf(limit));
            jsonObject.put("offset",String.valueOf(offset));
            jsonObject.put("id",userId);
            JSONObject json = new JSONObject();
            json.put("method", PackageMethods.GET_NO_ASSIGNED_COLI_BON_RETOUR.getmValue());
            jsonObject.put("params",json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = Constants.API_LIST_PACKAGE_URL;
        GsonRequestVolley request = new GsonRequestVolley(Request.Method.POST, url, ListPackageGroup.class, jsonObject, new Response.Listener<ListPackageGroup>() {
            @Override
            public void onResponse(ListPackageGroup listPackageGroup) {
                if(Constants.CODE_OK.equals(listPackageGroup.getCode())){
                    total.postValue(listPackageGroup.getTotal());
                    listColis.postValue(listPackageGroup.getData());
                }else{
                    if(Constants.CODE_TOKEN_EXPIRED.equals(listPackageGroup.getErrorMsg())){
                        errorMsg.postValue(listPackageGroup.getErrorMsg());
                    }else{
                        errorMsg.postValue(listPackageGroup.getErrorMsg());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                errorMsg.postValue("error");
            }
        }){
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>(); headers.put("Content-Type", "application/json");
                headers.put("Authorization",   "Bearer "+ Dao.getInstance(context).getUser().getToken());
                return headers; }};

        VolleyHelper.getInstance(context).addToRequestQueue(request);
        Map<String, String> params= new HashMap<>();
    }

    /**
     * Lists a voucher's parcels by its id for GET_COLIS_BON_RAMASSAGE. It goes through the general
     * list endpoint rather than a voucher-specific URL as getColisOfBonRamassage does, and the id
     * travels in the body.
     */
    public void getColisOfValidateedBonRamassage(Context context, String id, int limit, int offset,String min,String max,String city, String packageCode) {
        JSONObject jsonObject = new JSONObject();
        try {
            if(min != null){
                jsonObject.put("datestart",min);
            }
            if(max != null){
                jsonObject.put("dateend",max);
            }
            if(city != null){
                jsonObject.put("city",city);
            }
            if(packageCode != null){
                jsonObject.put("keyword",packageCode);
            }else{
                jsonObject.put("keyword","");
            }
            jsonObject.put("limit",String.valueOf(limit));
            jsonObject.put("offset",String.valueOf(offset));
            jsonObject.put("id",id);
            JSONObject json = new JSONObject();
            json.put("method", PackageMethods.GET_COLIS_BON_RAMASSAGE.getmValue());
            jsonObject.put("params",json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = Constants.API_LIST_PACKAGE_URL;
        GsonRequestVolley request = new GsonRequestVolley(Request.Method.POST, url, ListPackageGroup.class, jsonObject, new Response.Listener<ListPackageGroup>() {
            @Override
            public void onResponse(ListPackageGroup listPackageGroup) {
                if(Constants.CODE_OK.equals(listPackageGroup.getCode())){
                    total.postValue(listPackageGroup.getTotal());
                    listColis.postValue(listPackageGroup.getData());
                }else{
                    if(Constants.CODE_TOKEN_EXPIRED.equals(listPackageGroup.getErrorMsg())){
                        errorMsg.postValue(listPackageGroup.getErrorMsg());
                    }else{
                        errorMsg.postValue(listPackageGroup.getErrorMsg());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                errorMsg.postValue("error");
            }
        }){
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>(); headers.put("Content-Type", "application/json");
                headers.put("Authorization",   "Bearer "+ Dao.getInstance(context).getUser().getToken());
                return headers; }};

        VolleyHelper.getInstance(context).addToRequestQueue(request);
        Map<String, String> params= new HashMap<>();
    }

    /**
     * Marks a returned parcel by its code. Success is posted to retourColiResult, failures to
     * errorMsg.
     */
    public void editReturnedColiByCode(Context context, String code){
        String url = Constants.API_RAMASSAGE_COLI_URL;
        JSONObject jsonObject = new JSONObject();
        try {
            // Both the code and the method sit inside params here, with nothing at the top level.
            // editColi, by contrast, puts its method beside the parcel fields.
            JSONObject json = new JSONObject();
            json.put("code",code);
            json.put("method",PackageMethods.EDIT_RETURNED_COLI_BY_CODE.getmValue());
            jsonObject.put("params",json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        GsonRequestVolley request = new GsonRequestVolley(Request.Method.POST, url, CodeActionResult.class, jsonObject, new Response.Listener<CodeActionResult>() {
            @Override
            public void onResponse(CodeActionResult codeActionResult) {
                if(Constants.CODE_OK.equals(codeActionResult.getCode())){
                    retourColiResult.postValue(codeActionResult.getCode());
                }else{
                    if(Constants.CODE_TOKEN_EXPIRED.equals(codeActionResult.getErrorMsg())){
                        errorMsg.postValue(codeActionResult.getErrorMsg());
                    }else{
                        errorMsg.postValue(codeActionResult.getErrorMsg());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                errorMsg.postValue("error");
            }
        }){
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>(); headers.put("Content-Type", "application/json");
                headers.put("Authorization",   "Bearer "+ Dao.getInstance(context).getUser().getToken());
                return headers; }};

        VolleyHelper.getInstance(context).addToRequestQueue(request);
        Map<String, String> params= new HashMap<>();
    }

    /**
     * Filtered list request that pages by URL. Pass null for the first page, which falls back to
     * API_LIST_PACKAGE_URL, then pass the value last posted to nextPageUrl to get the next page.
     * It sends no offset, and it carries the method under listType at the top level instead of
     * inside params. If the server returns a null next-page link and the caller passes it back,
     * the request starts again at the first page.
     */
    public void getListColis(Context ctx,int limit, String url, PackageMethods method,String min,String max,String state,String city, String packageCode,
                             String client, String dmlId){
        JSONObject jsonObject = new JSONObject();
        try {
            // client and dmlId are sent as client and delivery, each only when non-null.
            if(client != null){
                jsonObject.put("client",client);
            }
            if(dmlId != null){
                jsonObject.put("delivery",dmlId);
            }
            if(min != null){
                jsonObject.put("datestart",min);
            }
            if(max != null){
                jsonObject.put("dateend",max);
            }
            if(state != null){
                jsonObject.put("states",state);
            }
            // Unlike the other filters, an empty city string is also left out, so "" means no
            // city filter rather than a filter on an empty city.
            if(city != null && !city.isEmpty()){
                jsonObject.put("city",city);
            }
            if(packageCode != null){
                jsonObject.put("keyword",packageCode);
            }else{
                jsonObject.put("keyword","");
            }
            // limit is the only paging value in this body; the position comes entirely from the
            // url argument.
            jsonObject.put("limit",String.valueOf(limit));
            jsonObject.put("listType",method.getmValue());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        url = (url != null?url:Constants.API_LIST_PACKAGE_URL);
        GsonRequestVolley request = new GsonRequestVolley(Request.Method.POST, url, ListPackageGroup.class, jsonObject, new Response.Listener<ListPackageGroup>() {
            @Override
            public void onResponse(ListPackageGroup listPackageGroup) {
                if(Constants.CODE_OK.equals(listPackageGroup.getCode())){
                    nextPageUrl.postValue(listPackageGroup.getNextPageUrl());
                    total.postValue(listPackageGroup.getTotal());
                    listColis.postValue(listPackageGroup.getData());
                }else{
                    if(Constants.CODE_TOKEN_EXPIRED.equals(listPackageGroup.getErrorMsg())){
                        errorMsg.postValue(listPackageGroup.getErrorMsg());
                    }else{
                        errorMsg.postValue(listPackageGroup.getErrorMsg());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                errorMsg.postValue("error");
            }
        }){
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>(); headers.put("Content-Type", "application/json");
                headers.put("Authorization",   "Bearer "+ Dao.getInstance(ctx).getUser().getToken());
                return headers; }};

        VolleyHelper.getInstance(ctx).addToRequestQueue(request);
        Map<String, String> params= new HashMap<>();
    }

    /**
     * Lists parcels for GET_DLM_COLIS_TO_ADD_BON_SORTIE. delivery is always put, and org.json
     * drops it if null. No city filter is offered.
     */
    public void getLmListColiToAddBonSortie(Context context, int limit, int offset,String min,String max,String packageCode,String delivery) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("delivery",delivery);
            if(min != null){
                jsonObject.put("datestart",min);
            }
            if(max != null){
                jsonObject.put("dateend",max);
            }
            if(packageCode != null){
                jsonObject.put("keyword",packageCode);
            }else{
                jsonObject.put("keyword","");
            }
            jsonObject.put("limit",String.valueOf(limit));
            jsonObject.put("offset",String.valueOf(offset));
            JSONObject json = new JSONObject();
            json.put("method",PackageMethods.GET_DLM_COLIS_TO_ADD_BON_SORTIE.getmValue());
            jsonObject.put("params",json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = Constants.API_LIST_PACKAGE_URL;
        GsonRequestVolley request = new GsonRequestVolley(Request.Method.POST, url, ListPackageGroup.class, jsonObject, new Response.Listener<ListPackageGroup>() {
            @Override
            public void onResponse(ListPackageGroup listPackageGroup) {
                if(Constants.CODE_OK.equals(listPackageGroup.getCode())){
                    total.postValue(listPackageGroup.getTotal());
                    listColis.postValue(listPackageGroup.getData());
                }else{
                    if(Constants.CODE_TOKEN_EXPIRED.equals(listPackageGroup.getErrorMsg())){
                        errorMsg.postValue(listPackageGroup.getErrorMsg());
                    }else{
                        errorMsg.postValue(listPackageGroup.getErrorMsg());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                errorMsg.postValue("error");
            }
        }){
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>(); headers.put("Content-Type", "application/json");
                headers.put("Authorization",   "Bearer "+ Dao.getInstance(context).getUser().getToken());
                return headers; }};

        VolleyHelper.getInstance(context).addToRequestQueue(request);
        Map<String, String> params= new HashMap<>();
    }

    /**
     * Same body as getAssignedColisBonRetour apart from the params method,
     * GET_ASSIGNED_COLI_BON_SORTIE. userId is again sent under id.
     */
    public void getAssignedColisBonSortie(Context context, String userId, int limit, int offset,String min,String max,String city, String packageCode) {
        JSONObject jsonObject = new JSONObject();
        try {
            if(min != null){
                jsonObject.put("datestart",min);
            }
            if(max != null){
                jsonObject.put("dateend",max);
            }
            if(city != null){
                jsonObject.put("city",city);
            }
            if(packageCode != null){
                jsonObject.put("keyword",packageCode);
            }else{
                jsonObject.put("keyword","");
            }
            jsonObject.put("limit",String.valueOf(limit));
            jsonObject.put("offset",String.valueOf(offset));
            jsonObject.put("id",userId);
            JSONObject json = new JSONObject();
            json.put("method", PackageMethods.GET_ASSIGNED_COLI_BON_SORTIE.getmValue());
            jsonObject.put("params",json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = Constants.API_LIST_PACKAGE_URL;
        GsonRequestVolley request = new GsonRequestVolley(Request.Method.POST, url, ListPackageGroup.class, jsonObject, new Response.Listener<ListPackageGroup>() {
            @Override
            public void onResponse(ListPackageGroup listPackageGroup) {
                if(Constants.CODE_OK.equals(listPackageGroup.getCode())){
                    total.postValue(listPackageGroup.getTotal());
                    listColis.postValue(listPackageGroup.getData());
                }else{
                    if(Constants.CODE_TOKEN_EXPIRED.equals(listPackageGroup.getErrorMsg())){
                        errorMsg.postValue(listPackageGroup.getErrorMsg());
                    }else{
                        errorMsg.postValue(listPackageGroup.getErrorMsg());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                errorMsg.postValue("error");
            }
        }){
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>(); headers.put("Content-Type", "application/json");
                headers.put("Authorization",   "Bearer "+ Dao.getInstance(context).getUser().getToken());
                return headers; }};

        VolleyHelper.getInstance(context).addToRequestQueue(request);
        Map<String, String> params= new HashMap<>();
    }

    /**
     * Reuses the GET_DLM_COLIS_TO_ADD_BON_SORTIE method of getLmListColiToAddBonSortie, but adds
     * the optional city filter and the user under id. dml becomes delivery only when non-null.
     */
    public void getNoAssignedColisBonSortie(Context context, String userId, int limit, int offset,String min,String max,String city, String packageCode, String dml) {
        JSONObject jsonObject = new JSONObject();
        try {
            if(dml != null){
                jsonObject.put("delivery",dml);
            }

            if(min != null){
                jsonObject.put("datestart",min);
            }
            if(max != null){
                jsonObject.put("dateend",max);
            }
            if(city != null){
                jsonObject.put("city",city);
            }
            if(packageCode != null){
                jsonObject.put("keyword",packageCode);
            }else{
                jsonObject.put("keyword","");
            }
            jsonObject.put("limit",String.valueOf(limit));
            jsonObject.put("offset",String.valueOf(offset));
            jsonObject.put("id",userId);
            JSONObject json = new JSONObject();
            json.put("method",PackageMethods.GET_DLM_COLIS_TO_ADD_BON_SORTIE.getmValue());
            jsonObject.put("params",json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = Constants.API_LIST_PACKAGE_URL;
        GsonRequestVolley request = new GsonRequestVolley(Request.Method.POST, url, ListPackageGroup.class, jsonObject, new Response.Listener<ListPackageGroup>() {
            @Override
            public void onResponse(ListPackageGroup listPackageGroup) {
                if(Constants.CODE_OK.equals(listPackageGroup.getCode())){
                    total.postValue(listPackageGroup.getTotal());
                    listColis.postValue(listPackageGroup.getData());
                }else{
                    if(Constants.CODE_TOKEN_EXPIRED.equals(listPackageGroup.getErrorMsg())){
                        errorMsg.postValue(listPackageGroup.getErrorMsg());
                    }else{
                        errorMsg.postValue(listPackageGroup.getErrorMsg());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                errorMsg.postValue("error");
            }
        }){
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>(); headers.put("Content-Type", "application/json");
                headers.put("Authorization",   "Bearer "+ Dao.getInstance(context).getUser().getToken());
                return headers; }};

        VolleyHelper.getInstance(context).addToRequestQueue(request);
        Map<String, String> params= new HashMap<>();
    }

    /**
     * Identifies the owner either by userId, sent as id, or, when userId is null, by client; the
     * two are never sent together. With userId "7" and client "C1", only id is sent. With both
     * null, neither key appears, because put drops null values.
     */
    public void getClientListColiToAddFacture(Context context, int limit, int offset,String min,String max,String packageCode,String userId, String client) {
        JSONObject jsonObject = new JSONObject();
        try {
            if(userId != null){
                jsonObject.put("id",userId);
            }else{
                jsonObject.put("client",client);
            }
            if(min != null){
                jsonObject.put("datestart",min);
            }
            if(max != null){
                jsonObject.put("dateend",max);
            }
            if(packageCode != null){
                jsonObject.put("keyword",packageCode);
            }else{
                jsonObject.put("keyword","");
            }
            jsonObject.put("limit",String.valueOf(limit));
            jsonObject.put("offset",String.valueOf(offset));
            JSONObject json = new JSONObject();
            json.put("method",PackageMethods.GET_CLIENT_COLIS_ADD_FACTURE.getmValue());
            jsonObject.put("params",json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = Constants.API_LIST_PACKAGE_URL;
        GsonRequestVolley request = new GsonRequestVolley(Request.Method.POST, url, ListPackageGroup.class, jsonObject, new Response.Listener<ListPackageGroup>() {
            @Override
            public void onResponse(ListPackageGroup listPackageGroup) {
                if(Constants.CODE_OK.equals(listPackageGroup.getCode())){
                    total.postValue(listPackageGroup.getTotal());
                    listColis.postValue(listPackageGroup.getData());
                }else{
                    if(Constants.CODE_TOKEN_EXPIRED.equals(listPackageGroup.getErrorMsg())){
                        errorMsg.postValue(listPackageGroup.getErrorMsg());
                    }else{
                        errorMsg.postValue(listPackageGroup.getErrorMsg());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                errorMsg.postValue("error");
            }
        }){
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>(); headers.put("Content-Type", "application/json");
                headers.put("Authorization",   "Bearer "+ Dao.getInstance(context).getUser().getToken());
                return headers; }};

        VolleyHelper.getInstance(context).addToRequestQueue(request);
        Map<String, String> params= new HashMap<>();
    }

    /**
     * Mirrors getClientListColiToAddFacture, with delivery in place of client and the
     * GET_DLM_COLIS_ADD_FACTURE method. A non-null userId again wins over dml.
     */
    public void getDeliveryListColiToAddFacture(Context context, int limit, int offset,String min,String max,String packageCode,String userId, String dml) {
        JSONObject jsonObject = new JSONObject();
        try {
            if(userId != null){
                jsonObject.put("id",userId);
            }else{
                jsonObject.put("delivery",dml);
            }
            if(min != null){
                jsonObject.put("datestart",min);
            }
            if(max != null){
                jsonObject.put("dateend",max);
            }
            if(packageCode != null){
                jsonObject.put("keyword",packageCode);
            }else{
                jsonObject.put("keyword","");
            }
            jsonObject.put("limit",String.valueOf(limit));
            jsonObject.put("offset",String.valueOf(offset));
            JSONObject json = new JSONObject();
            json.put("method",PackageMethods.GET_DLM_COLIS_ADD_FACTURE.getmValue());
            jsonObject.put("params",json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = Constants.API_LIST_PACKAGE_URL;
        GsonRequestVolley request = new GsonRequestVolley(Request.Method.POST, url, ListPackageGroup.class, jsonObject, new Response.Listener<ListPackageGroup>() {
            @Override
            public void onResponse(ListPackageGroup listPackageGroup) {
                if(Constants.CODE_OK.equals(listPackageGroup.getCode())){
                    total.postValue(listPackageGroup.getTotal());
                    listColis.postValue(listPackageGroup.getData());
                }else{
                    if(Constants.CODE_TOKEN_EXPIRED.equals(listPackageGroup.getErrorMsg())){
                        errorMsg.postValue(listPackageGroup.getErrorMsg());
                    }else{
                        errorMsg.postValue(listPackageGroup.getErrorMsg());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                errorMsg.postValue("error");
            }
        }){
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>(); headers.put("Content-Type", "application/json");
                headers.put("Authorization",   "Bearer "+ Dao.getInstance(context).getUser().getToken());
                return headers; }};

        VolleyHelper.getInstance(context).addToRequestQueue(request);
        Map<String, String> params= new HashMap<>();
    }

    /**
     * Lists parcels for GET_ASSIGNED_COLIS_FACTURES. Unlike the two methods above, id is always
     * put, with no client or delivery alternative.
     */
    public void getAssignedColiToFacture(Context context, int limit, int offset,String min,String max,String packageCode,String userId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id",userId);

            if(min != null){
                jsonObject.put("datestart",min);
            }
            if(max != null){
                jsonObject.put("dateend",max);
            }
            if(packageCode != null){
                jsonObject.put("keyword",packageCode);
            }else{
                jsonObject.put("keyword","");
            }
            jsonObject.put("limit",String.valueOf(limit));
            jsonObject.put("offset",String.valueOf(offset));
            JSONObject json = new JSONObject();
            json.put("method",PackageMethods.GET_ASSIGNED_COLIS_FACTURES.getmValue());
            jsonObject.put("params",json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = Constants.API_LIST_PACKAGE_URL;
        GsonRequestVolley request = new GsonRequestVolley(Request.Method.POST, url, ListPackageGroup.class, jsonObject, new Response.Listener<ListPackageGroup>() {
            @Override
            public void onResponse(ListPackageGroup listPackageGroup) {
                if(Constants.CODE_OK.equals(listPackageGroup.getCode())){
                    total.postValue(listPackageGroup.getTotal());
                    listColis.postValue(listPackageGroup.getData());
                }else{
                    if(Constants.CODE_TOKEN_EXPIRED.equals(listPackageGroup.getErrorMsg())){
                        errorMsg.postValue(listPackageGroup.getErrorMsg());
                    }else{
                        errorMsg.postValue(listPackageGroup.getErrorMsg());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                errorMsg.postValue("error");
            }
        }){
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>(); headers.put("Content-Type", "application/json");
                headers.put("Authorization",   "Bearer "+ Dao.getInstance(context).getUser().getToken());
                return headers; }};

        VolleyHelper.getInstance(context).addToRequestQueue(request);
        Map<String, String> params= new HashMap<>();
    }

    /**
     * The class is non-static so that onPostExecute can write the repository's downloadResult and
     * errorMsg. Its params are URL strings, progress is a percentage passed as a string, and the
     * result is the written file, or null on any failure.
     */
    public class DownloadFiltredFileFromURL extends AsyncTask<String, String, File> {
        ProgressDialog dialog;
        Context ctx;
        String filename;

        /**
         * The dialog is created by the caller. This task only shows it, updates its progress and
         * dismisses it. A ProgressDialog shows setProgress values only in horizontal style.
         */
        public DownloadFiltredFileFromURL(Context ctx, String filename, ProgressDialog dialog) {
            this.dialog = dialog;
            this.ctx = ctx;
            this.filename = filename;
        }

        /**
         * Before starting background thread
         * Show Progress Bar Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the main thread before doInBackground starts, so the dialog is
            // visible for the whole transfer.
            dialog.show();
        }

        /**
         * Downloading file in background thread
         */
        @Override
        protected File doInBackground(String... f_url) {
            int count;
            try {
                // Only the first URL argument is read. Any further arguments passed to execute are
                // ignored.
                URL url = new URL(f_url[0]);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setDoOutput(false);
                // Both timeouts are 30000 ms: 30 seconds to connect, and up to 30 seconds without
                // data between reads. Exceeding either throws, the catch below handles it, and the
                // task ends with a null result.
                connection.setReadTimeout( 30000 );
                connection.setConnectTimeout( 30000 );
                connection.setUseCaches( false );
                connection.setAllowUserInteraction( false );
                // Set typical HTTP headers
                connection.setRequestProperty( "Accept-Charset", "UTF-8" );
                connection.setRequestProperty( "User-Agent",
                        "Mozilla/5.0" );
                connection.setRequestMethod("GET");
                connection.setRequestProperty("Authorization",Dao.getInstance(ctx).getUser().getToken());
                // Connect to the server
                connection.connect();
                // Checking http status code is HTTP_OK (200)
                int status = connection.getResponseCode();

                // Only status 200 counts as success. Any other status, including other 2xx codes,
                // goes to the error branch.
                if (status == HttpURLConnection.HTTP_OK) {
                    // input stream to read file
                    InputStream input = connection.getInputStream();

                    // Runs of whitespace in the parcel code become single underscores, so "AB 12
                    // C" is saved as AB_12_C.pdf. An existing file with that name is overwritten,
                    // because FileOutputStream truncates it.
                    File f = getOutputFile(filename.replaceAll("\\s+","_") +".pdf");

                    // Output stream to write file
                    OutputStream output = new FileOutputStream(f);

                    // The file is copied in 1024-byte chunks. total counts the bytes written so
                    // far, and lengthOfFile is the size the server declared in Content-Length.
                    byte data[] = new byte[1024];
                    long total = 0;
                    long lengthOfFile = connection.getContentLength();

                    // Each pass writes one chunk and publishes a percentage. With a declared
                    // length of 4096 bytes, the first 1024-byte chunk publishes 1024*100/4096 =
                    // 25. The multiplication happens in long before the division, so the
                    // percentage is not truncated to zero for partial reads.
                    while ((count = input.read(data)) != -1) {
                        total += count;
                        // publishing the progress....
                        // After this onProgressUpdate will be called
                        publishProgress(String.valueOf((int) ((total * 100) / lengthOfFile)));
                        // writing data to file
                        output.write(data, 0, count);
                    }

                    // flushing output
                    output.flush();

                    // closing streams
                    output.close();
                    input.close();
                    // The file is returned only after it has been flushed and closed, so
                    // onPostExecute hands the viewer a complete PDF.
                    return f;
                } else {
                    // Read the error from the response
                    InputStream errorStream = connection.getErrorStream();
                    // The error body is read line by line and joined without separators into the
                    // exception message, giving for example "HTTP Error 401: " followed by the
                    // server's text.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(errorStream));
                    StringBuilder errorResponse = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        errorResponse.append(line);
                    }
                    reader.close();

                    // Throwing here keeps a single exit for failures. The catch below logs the
                    // exception, and the method then falls through to return null, exactly as it
                    // does for network or file errors.
                    throw new IOException("HTTP Error " + status + ": " + errorResponse.toString());
                }
            } catch (Exception e) {
                // The log entry uses the "Download Error" tag and includes the stack trace.
                // Nothing is rethrown, so onPostExecute always runs.
                Log.e("Download Error", e.getMessage(), e);
            }
            return null;
        }

        /**
         * Resolves the target file inside the download folder. Only the folder is created here;
         * the file itself comes into being when the output stream opens it.
         */
        private File getOutputFile(String name) {
            // The app-specific documents folder under external storage, in a "qualevo" subfolder
            // created on demand. Writing here needs no storage permission. It must also be a path
            // that the FileProvider configuration exposes.
            File dir = new File(ctx.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "qualevo");
            // mkdirs also creates any missing parent folders. If the folder still cannot be made,
            // opening the output stream fails and the download ends with a null result.
            if (!dir.exists()) {
                dir.mkdirs();
            }
            return new File(dir, name);
        }

        /**
         * Updating progress bar
         */
        @Override
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            dialog.setProgress(Integer.parseInt(progress[0]));
        }

        /**
         * After completing background task
         * Dismiss the progress dialog
         */
        @Override
        protected void onPostExecute(File f) {
            // dismiss the dialog after the file was downloaded
            dialog.dismiss();
            // onPostExecute runs on the main thread, which is why setValue is used here instead of
            // postValue. Calling setValue from a background thread would throw.
            if( f != null) {
                showNotification(ctx,f);
                // The notification is posted and the chooser launched before "ok" is published, so
                // observers react only after the viewer has been offered.
                downloadResult.setValue("ok");
            } else {
                // A failed download is reported as "ko" on the shared errorMsg, the same holder
                // the list requests use, so screens observing list errors also receive this value.
                errorMsg.setValue("ko");
            }
        }

        /**
         * Builds the shared public Documents/qualevo path with a trailing separator and creates
         * the folder if it is missing. It is separate from the app-specific folder that
         * getOutputFile uses.
         */
        public String fileFolderDirectory() {
            // For example, with external storage at /storage/emulated/0, the result is
            // /storage/emulated/0/Documents/qualevo/, ready to have a file name appended.
            String dir = Environment.getExternalStorageDirectory()+ File.separator+Environment.DIRECTORY_DOCUMENTS +File.separator+"qualevo"+File.separator;
            File direct = new File(dir);
            if(!direct.exists()) {
                direct.mkdirs();
            }
            return dir;
        }

        /**
         * Builds a view intent for the downloaded PDF, attaches it to a notification, and also
         * starts it at once through a chooser. The user gets an immediate choice of viewer and a
         * notification to reopen the file later.
         */
        private void showNotification(Context ctx, File f){
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri file = Uri.fromFile(f);
            //check version of Android
            if (Build.VERSION.SDK_INT >= 24) {
                Uri uri1 = FileProvider.getUriForFile(Objects.requireNonNull(ctx.getApplicationContext()),
                        "com.qualevo.delivery.provider", f);
                file = uri1;
            }
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(file, "application/pdf");
            // The read grant lets the chosen viewer open the content URI. Without it, a viewer on
            // API 24 and later cannot read the file.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // notify_001 is the channel given to the builder. On API 26 and later, setChannelId
            // below replaces it with "234".
            NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx.getApplicationContext(), "notify_001");
            PendingIntent pendingIntent;
            // From API 31, a PendingIntent must declare its mutability, and creating one without
            // FLAG_IMMUTABLE or FLAG_MUTABLE throws. Older versions receive flags 0.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getActivity(ctx, 0, intent, PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = PendingIntent.getActivity(ctx, 0, intent, 0);
            }

            NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
            builder.setContentIntent(pendingIntent);
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setContentTitle(ctx.getString(R.string.app_name));
            builder.setContentText(ctx.getString(R.string.file_downloaded));
            // PRIORITY_MAX governs only devices below API 26. From API 26 on, the channel's
            // IMPORTANCE_HIGH decides how prominently the notification appears.
            builder.setPriority(NotificationCompat.PRIORITY_MAX);
            builder.setStyle(bigText);
            NotificationManager mNotificationManager;

            mNotificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
            // Channels are required from API 26. createNotificationChannel with an id that already
            // exists does not add a second channel, so calling it on every download creates the
            // channel only once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                String channelId = "234";
                NotificationChannel channel = new NotificationChannel(
                        channelId,
                        ctx.getString(R.string.file_downloaded),
                        NotificationManager.IMPORTANCE_HIGH);
                mNotificationManager.createNotificationChannel(channel);
                builder.setChannelId(channelId);
            }
            // The notification id is fixed at 0, so each new download replaces the previous
            // download notification instead of adding another.
            mNotificationManager.notify(0, builder.build());
            // The chooser is titled with the app name and lists the apps that can view
            // application/pdf for this URI. It opens immediately, in addition to the notification.
            ctx.startActivity(Intent.createChooser(intent, ctx.getString(R.string.app_name)));
        }
    }
}
