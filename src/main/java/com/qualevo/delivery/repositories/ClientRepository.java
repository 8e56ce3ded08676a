/*
 * Fetches one page of clients from the clients API and publishes the result through LiveData.
 * getListClients builds a JSON body, sends it as an authenticated POST on VolleyHelper's queue and
 * returns at once. The reply arrives later in the anonymous listeners, which write either the user
 * list or an error message. Callers observe getlistClients and getErrorMsg to receive those
 * results.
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
import com.qualevo.delivery.models.ListUsers;
import com.qualevo.delivery.models.User;
import com.qualevo.delivery.network.GsonRequestVolley;
import com.qualevo.delivery.network.VolleyHelper;
import com.qualevo.delivery.utils.Dao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import static com.qualevo.delivery.utils.Constants.API_CLIENTS_URL;
import static com.qualevo.delivery.utils.Constants.CODE_OK;
import static com.qualevo.delivery.utils.Constants.CODE_TOKEN_EXPIRED;

public class ClientRepository {
    private MutableLiveData<ArrayList<User>> listClients = new MutableLiveData<>();
    /**
     * Receives one of three things: the server's error message for a non-OK code, the try_again
     * resource text when the parsed reply is null, or the literal "error" when Volley reports a
     * failure.
     */
    private MutableLiveData<String> errorMsg = new MutableLiveData<>();
    private MutableLiveData<String> codeResult = new MutableLiveData<>();
    private MutableLiveData<Integer> total = new MutableLiveData<>();

    public ClientRepository() {
    }

    public LiveData<ArrayList<User>> getlistClients() {
        return listClients;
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


    public void getListClients(final Context context, int limit, int page, String datestart, String dateend, String keyword) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Dates are sent only when given, but keyword is always present and goes as an empty
            // string when null.
            if (datestart != null) {
                jsonObject.put("datestart", datestart);
            }
            if (dateend != null) {
                jsonObject.put("dateend", dateend);
            }
            if (keyword != null) {

                jsonObject.put("keyword", keyword);
            } else {
                jsonObject.put("keyword", "");

            }
            // Both numbers go as strings, and page is sent twice. For limit 20 and page 3, the
            // body holds limit "20" and offset "3", and the URL ends with ?page=3.
            jsonObject.put("limit", String.valueOf(limit));
            jsonObject.put("offset", String.valueOf(page));
        } catch (JSONException e) {
            // A JSONException is only printed, and the request still goes out with whatever keys
            // were added.
            e.printStackTrace();
        }

        String url = API_CLIENTS_URL + "?page=" + page;
        GsonRequestVolley gsonRequestVolley = new GsonRequestVolley(Request.Method.POST, url, ListUsers.class, jsonObject, new Response.Listener<ListUsers>() {
            @Override
            public void onResponse(ListUsers listUsers) {
                if (listUsers != null) {
                    if (CODE_OK.equals(listUsers.getCode())) {
                        // setValue updates observers at once on the calling thread. The postValue
                        // calls below instead queue the update to the main thread.
                        listClients.setValue(listUsers.getUsers());
                    } else if (CODE_TOKEN_EXPIRED.equals(listUsers.getErrorMsg())) {
                        errorMsg.postValue(listUsers.getErrorMsg());
                    } else {
                        errorMsg.postValue(listUsers.getErrorMsg());

                    }
                } else {
                    errorMsg.postValue((context.getString(R.string.try_again)));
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

                Map<String, String> params = new HashMap<String, String>();

                params.put("Content-Type", "application/json");
                // The token is read from Dao when Volley asks for headers, so the token stored at
                // send time is the one used.
                String token = Dao.getInstance(context).getUser().getToken();
                params.put("Authorization", "Bearer" + " " + token);
                return params;
            }
        };
        VolleyHelper.getInstance(context).addToRequestQueue(gsonRequestVolley);
        Map<String, String> params = new HashMap<>();
    }
}
