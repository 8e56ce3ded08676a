/*
 * Fetches one page of delivery users from the deliveries API and publishes the outcome through
 * LiveData that callers observe. getListDeliveries builds a JSON POST body from the filters,
 * queues it on the shared Volley queue, and returns at once. The reply later lands either in the
 * user list or in the error message. Results therefore arrive asynchronously, and each call
 * overwrites the previous value rather than appending to it.
 */
package com.qualevo.delivery.repositories;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.qualevo.delivery.R;
import com.qualevo.delivery.enums.DeliveryMethods;
import com.qualevo.delivery.models.ListUsers;
import com.qualevo.delivery.models.User;
import com.qualevo.delivery.network.GsonRequestVolley;
import com.qualevo.delivery.network.VolleyHelper;
import com.qualevo.delivery.utils.Constants;
import com.qualevo.delivery.utils.Dao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DeliveryRepository {
    /**
     * Holds only the latest page; each successful response replaces it with the users from that
     * reply.
     */
    private MutableLiveData<ArrayList<User>> listDeliveries = new MutableLiveData<>();
    private MutableLiveData<String> errorMsg = new MutableLiveData<>();
    private MutableLiveData<String> codeResult = new MutableLiveData<>();
    private MutableLiveData<Integer> total = new MutableLiveData<>();

    public LiveData<ArrayList<User>> getlistDeliveries() {
        return listDeliveries;
    }

    public LiveData<String> getErrorMsg() {
        return errorMsg;
    }

    public LiveData<String> getCodeResult() {
        return codeResult;
    }

    public LiveData<Integer> getTotalRows() {
        return total;
    }


    /**
     * A null dateStart or dateEnd is left out of the body, while a null keySearch is sent as an
     * empty keyword, so the keyword key is always present. limitValue and startValue go out as
     * strings: limit 20 with start 40 becomes "limit":"20","offset":"40".
     */
    public void getListDeliveries(Context context, int limitValue, int startValue, String dateStart, String dateEnd,
                                  String keySearch) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (dateStart != null) {
                jsonObject.put("datestart", dateStart);
            }
            if (dateEnd != null) {
                jsonObject.put("dateend", dateEnd);
            }
            if (keySearch != null) {
                jsonObject.put("keyword", keySearch);
            } else {
                jsonObject.put("keyword", "");
            }

            jsonObject.put("limit", String.valueOf(limitValue));
            jsonObject.put("offset", String.valueOf(startValue));

            JSONObject jsonAjaxParams = new JSONObject();
            jsonAjaxParams.put("method", DeliveryMethods.GET_DELIVERIES.getmValue());
            jsonObject.put("params", jsonAjaxParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GsonRequestVolley getListDeliveries = new GsonRequestVolley(Request.Method.POST,
                Constants.API_DELIVERIES_URL, ListUsers.class, jsonObject,
                new Response.Listener<ListUsers>() {
                    @Override
                    public void onResponse(ListUsers response) {
                        // A null parsed body yields the localized retry text, and any non-OK code
                        // forwards the server's own error message.
                        if (response != null) {
                            if (Constants.CODE_OK.equals(response.getCode())) {
                                // setValue can be used here because Volley delivers responses on
                                // the main thread.
                                listDeliveries.setValue(response.getUsers());
                            } else if (Constants.CODE_TOKEN_EXPIRED.equals(response.getErrorMsg())) {
                                errorMsg.postValue(response.getErrorMsg());
                            } else {
                                errorMsg.postValue(response.getErrorMsg());
                            }
                        } else {
                            errorMsg.postValue(context.getString(R.string.try_again));

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every network or parse failure collapses into the literal "error", so observers
                // see the same text whatever went wrong.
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
                // The token is read from Dao each time Volley asks for headers, so it reflects the
                // stored user when the request is sent, not when it was built.
                params.put("Authorization", "Bearer " + Dao.getInstance(context).getUser().getToken());


                return params;

            }
        };

        VolleyHelper.getInstance(context).addToRequestQueue(getListDeliveries);
        Map<String, String> jsonParams = new HashMap<>();
    }
}
