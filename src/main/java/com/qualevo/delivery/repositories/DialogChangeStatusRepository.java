/*
 * Sends a package's new tracking status to the server, along with optional contact details, a note
 * and a reporting date, and publishes either the updated package or an error through LiveData.
 * updatePackagestatus queues the request and returns at once. On success the response's package
 * data is posted and the stored current managed package is cleared. That stored package is set by
 * saveCurrentManagedPackage in DetailsPackageRepository and read by getLastPackageContactedBuyer
 * here. The class also reads stored tracking states from Dao and turns bitmaps into PNG bytes or
 * Base64 text.
 */
package com.qualevo.delivery.repositories;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.qualevo.delivery.models.Package;
import com.qualevo.delivery.models.TrackingState;
import com.qualevo.delivery.models.UpdatePackageStatus;
import com.qualevo.delivery.network.GsonRequestVolley;
import com.qualevo.delivery.network.VolleyHelper;
import com.qualevo.delivery.utils.Constants;
import com.qualevo.delivery.utils.Dao;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DialogChangeStatusRepository {
    private DialogChangeStatusRepository instance;
    /**
     * Holds the package returned by the server after a successful status change.
     */
    private MutableLiveData<Package> packageItemResult = new MutableLiveData<>();
    private MutableLiveData<String> errorMsg = new MutableLiveData<>();

    /**
     * Returns a new repository on each call, so observers of one instance do not see results
     * posted by another.
     */
    public DialogChangeStatusRepository getInstance() {
        return new DialogChangeStatusRepository();
    }

    public LiveData<String> getErrorMsg() {
        return errorMsg;
    }

    public LiveData<Package> getPackageItemResult() {
        return packageItemResult;
    }

    public void updatePackagestatus(Context ctx, Package packageItem, Integer idTrackingState,
                                    String note, String reportingDate, String address, String destination,
                                    String phone) {
        getUpdatePackagestatus(ctx, packageItem, idTrackingState, note, reportingDate, address, destination,
                phone);
    }


    /**
     * Posts the package id and state id as strings. On success it publishes the returned package
     * and clears the stored current package, just as the status update does.
     */
    private void getAddContactTrace(Context ctx, Package packageItem, Integer idTrackingState) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", String.valueOf(packageItem.getId()));
            jsonObject.put("state", String.valueOf(idTrackingState));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        GsonRequestVolley changePackagestatus = new GsonRequestVolley(Request.Method.POST, Constants.API_ADD_CALL_TRACE_URL, UpdatePackageStatus.class, jsonObject,
                new Response.Listener<UpdatePackageStatus>() {
                    @Override
                    public void onResponse(UpdatePackageStatus response) {
                        if (Constants.CODE_OK.equals(response.getCode())) {
                            packageItemResult.postValue(response.getData());
                            Dao.getInstance(ctx).removeCurrentManagedPackage();
                        } else if (Constants.CODE_TOKEN_EXPIRED.equals(response.getErrorMsg())) {
                            errorMsg.postValue(response.getErrorMsg());
                        } else {
                            errorMsg.postValue(response.getErrorMsg());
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
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/json");
                params.put("Authorization", "Bearer " + Dao.getInstance(ctx).getUser().getToken());


                return params;

            }
        };
        VolleyHelper.getInstance(ctx).addToRequestQueue(changePackagestatus);
        Map<String, String> jsonParams = new HashMap<String, String>();
    }


    /**
     * phone, address and destination must be non-null because isEmpty is called on them, and an
     * empty string leaves that field out. reportingDate and note are left out only when null, so
     * an empty note is still sent.
     */
    private void getUpdatePackagestatus(Context ctx, Package packageItem, Integer idTrackingState, String note,
                                        String reportingDate, String address, String destination,
                                        String phone) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", String.valueOf(packageItem.getCode()));
            // String.valueOf on the Integer sends "5" for 5, and sends the text "null" if
            // idTrackingState is null.
            jsonObject.put("status", String.valueOf(idTrackingState));
            if (!phone.isEmpty()) {
                jsonObject.put("phone", phone);
            }
            if (!address.isEmpty()) {
                jsonObject.put("address", address);
            }

            if (!destination.isEmpty()) {
                jsonObject.put("destination", destination);
            }

            if (reportingDate != null) {
                jsonObject.put("reporting_date", reportingDate);
            }
            if (note != null) {
                jsonObject.put("note", note);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        GsonRequestVolley changePackagestatus = new GsonRequestVolley(Request.Method.POST, Constants.API_EDIT_COLI_STATUS_URL, UpdatePackageStatus.class, jsonObject,
                new Response.Listener<UpdatePackageStatus>() {
                    @Override
                    public void onResponse(UpdatePackageStatus response) {
                        if (Constants.CODE_OK.equals(response.getCode())) {
                            // The package is posted before the stored current package is removed.
                            // Because postValue hands the value to the main thread later,
                            // observers may run after the removal.
                            packageItemResult.postValue(response.getData());
                            Dao.getInstance(ctx).removeCurrentManagedPackage();
                        } else if (Constants.CODE_TOKEN_EXPIRED.equals(response.getMessage())) {
                            errorMsg.postValue(response.getMessage());
                        } else {
                            errorMsg.postValue(response.getMessage());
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
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/json");
                params.put("Authorization", "Bearer " + Dao.getInstance(ctx).getUser().getToken());


                return params;

            }
        };
        VolleyHelper.getInstance(ctx).addToRequestQueue(changePackagestatus);
        Map<String, String> jsonParams = new HashMap<String, String>();
    }

    /**
     * Returns whatever package Dao holds as the current managed one, which is null-cleared only
     * after a successful update.
     */
    public Package getLastPackageContactedBuyer(Context ctx) {
        return Dao.getInstance(ctx).getCurrentManagedPackage();
    }


    /**
     * Passes through the tracking-state map that Dao holds, keyed by integer; no network call is
     * made.
     */
    public HashMap<Integer, TrackingState> getListTrackingStatus(Context ctx) {
        return Dao.getInstance(ctx).getTrackingStatus();
    }

    public byte[] getFileDataFromDrawable(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // PNG is lossless, so compress ignores the quality value 10 and the bytes hold the
        // full-quality image.
        bitmap.compress(Bitmap.CompressFormat.PNG, 10, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }

    public String BitMapToString(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] b = baos.toByteArray();
        // Base64.DEFAULT inserts a line break every 76 characters, so the string spans several
        // lines for most images.
        return Base64.encodeToString(b, Base64.DEFAULT);
    }
}
