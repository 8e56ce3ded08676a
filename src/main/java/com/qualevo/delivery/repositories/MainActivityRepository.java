/*
 * Backs the main screen by looking up one package by scanned code, loading the stored user, and
 * logging out. getScanPackage reuses the package list endpoint with a method and code filter, then
 * posts the first matching package, or null when none matched. logOut calls the logout API, and on
 * an OK code it clears all Dao data before posting that code. Both requests read the bearer token
 * from Dao when they are sent, so a user must be stored. Results and errors arrive only through
 * LiveData.
 */
package com.qualevo.delivery.repositories;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.qualevo.delivery.enums.PackageMethods;
import com.qualevo.delivery.models.ListPackageGroup;
import com.qualevo.delivery.models.LogOut;
import com.qualevo.delivery.models.Package;
import com.qualevo.delivery.models.User;
import com.qualevo.delivery.network.GsonRequestVolley;
import com.qualevo.delivery.network.VolleyHelper;
import com.qualevo.delivery.utils.Constants;
import com.qualevo.delivery.utils.Dao;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivityRepository {

    private static MainActivityRepository instance;
    private MutableLiveData<String> logOurResult;
    private MutableLiveData<User> user;
    private MutableLiveData<String> errorMsg;
    private MutableLiveData<Package> scanQrResponse;

    public MainActivityRepository() {
        this.errorMsg = new MutableLiveData<>();
        this.logOurResult = new MutableLiveData<>();
        this.scanQrResponse = new MutableLiveData<>();
        this.user = new MutableLiveData<>();
    }

    /**
     * Returns a new repository on every call, each with its own LiveData.
     */
    public static MainActivityRepository getInstance() {
        return new MainActivityRepository();
    }

    public LiveData<String> getErrorMsg() {
        return errorMsg;
    }

    public LiveData<String> getLogOutResult() {
        return logOurResult;
    }

    public LiveData<Package> getScanQrResponse() {
        return scanQrResponse;
    }
    public LiveData<User> getUser() {
        return user;
    }

    public void sendScannedDataData(Context mContext, String scannedData, PackageMethods method) {
        getScanPackage(mContext, scannedData, method);
    }

    public void loadingUserData(Context mContext) {
        // Uses setValue, so this must be called on the main thread.
        user.setValue(Dao.getInstance(mContext).getUser());
    }
    public void logOUtUser(Context mContext) {
        logOut(mContext);
    }
    public void removeAllUserData(Context mContext) {
        // Clears local data straight away without contacting the server, unlike logOUtUser, which
        // waits for the server's OK.
        Dao.getInstance(mContext).removeAll();
    }

    private void getScanPackage(Context context, String code, PackageMethods method) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Only the method and the code go in the nested "params" object; no limit, offset or
            // listType is sent.
            JSONObject filters = new JSONObject();
            filters.put("method", method.getmValue());
            filters.put("code", code);
            jsonObject.put("params", filters);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        GsonRequestVolley gsonRequestVolley = new GsonRequestVolley(Request.Method.POST, Constants.API_LIST_PACKAGE_URL, ListPackageGroup.class, jsonObject, new Response.Listener<ListPackageGroup>() {
            @Override
            public void onResponse(ListPackageGroup response) {
                if (Constants.CODE_OK.equals(response.getCode())) {
                    // Only the first element is used; an empty list posts null, so observers can
                    // tell "not found" apart from a failure, which goes to errorMsg.
                    if (response.getData().size() > 0)
                        scanQrResponse.postValue(response.getData().get(0));
                    else
                        scanQrResponse.postValue(null);
                } else if (Constants.CODE_TOKEN_EXPIRED.equals(response.getErrorMsg()))
                    errorMsg.postValue(response.getErrorMsg());
                else
                    errorMsg.postValue(response.getErrorMsg());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Network and parse failures post the literal "error".
                errorMsg.postValue("error");
            }
        }) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                // The user is read from Dao when the request is sent and is dereferenced at once,
                // so one must be stored.
                User user = Dao.getInstance(context).getUser();
                headers.put("Authorization", "Bearer " + user.getToken());
                return headers;
            }
        };
        VolleyHelper.getInstance(context).addToRequestQueue(gsonRequestVolley);
        Map<String, String> params = new HashMap<>();


    }

    private void logOut(Context context) {
        JSONObject jsonObject = new JSONObject();

        // A GET carrying an empty JSON object as its body.
        GsonRequestVolley gsonRequestVolley = new GsonRequestVolley(Request.Method.GET, Constants.API_LOGOUT_URL, LogOut.class, jsonObject, new Response.Listener<LogOut>() {
            @Override
            public void onResponse(LogOut response) {
                if (Constants.CODE_OK.equals(response.getCode())) {
                    // Local data is removed only after the server confirms the logout; on any
                    // other code the user stays stored.
                    Dao.getInstance(context).removeAll();
                    logOurResult.postValue(response.getCode());
                } else
                    errorMsg.postValue(response.getErrorMsg());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // A failed request leaves the stored user in place and posts only "error".
                errorMsg.postValue("error");
            }
        }) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                User user = Dao.getInstance(context).getUser();
                headers.put("Authorization", "Bearer " + user.getToken());
                return headers;
            }
        };
        VolleyHelper.getInstance(context).addToRequestQueue(gsonRequestVolley);
    }

}
