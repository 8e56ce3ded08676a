/*
 * Fetches one page of client transfers from the server and publishes the outcome through three
 * LiveData holders. getVirements builds a JSON body from the filters and sends it as an
 * authenticated POST through the Volley queue. On reply it posts either the transfer list plus a
 * page count, or an error string. Nothing is returned directly, so callers read every result
 * through observers on the getters.
 */
package com.qualevo.delivery.repositories;

import static com.qualevo.delivery.utils.Constants.*;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.qualevo.delivery.models.ListVirements;
import com.qualevo.delivery.models.Virement;
import com.qualevo.delivery.network.GsonRequestVolley;
import com.qualevo.delivery.network.VolleyHelper;
import com.qualevo.delivery.utils.Dao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the client transfer list and its page count as LiveData and issues the list request, in
 * the same shape as the bill list.
 */
public class VirementRepository {
    /**
     * Written only with postValue from the Volley callbacks, so observers get each value later on
     * the main thread, never during the getVirements call itself.
     */
    private MutableLiveData<ArrayList<Virement>> listVirements = new MutableLiveData<>();
    /**
     * Receives the server's own message when the response code is not CODE_OK, and the literal
     * "error" when the request itself fails.
     */
    private MutableLiveData<String> errorMsg = new MutableLiveData<>();
    /**
     * Holds a page count, not a row count; see the rounding in onResponse.
     */
    private MutableLiveData<Integer> maxPage = new MutableLiveData<>();

    public LiveData<ArrayList<Virement>> getListVirements() {
        return listVirements;
    }

    public LiveData<String> getErrorMsg() {
        return errorMsg;
    }

    public LiveData<Integer> getMaxPage() {
        return maxPage;
    }

    /**
     * offset is PaginationView's 0-based page; the server's pages start at 1. Null filters are
     * left out of the body, and keyword is sent as "" when null.
     */
    public void getVirements(final Context ctx, int offset, String datestart, String dateend, String received, String bank, String keyword, String client) {
        JSONObject submit_data = new JSONObject();
        try {
            if (datestart != null) submit_data.put("datestart", datestart);
            if (dateend != null) submit_data.put("dateend", dateend);
            if (received != null) submit_data.put("received", received);
            if (bank != null) submit_data.put("bank", bank);
            if (client != null) submit_data.put("client", client);
            submit_data.put("keyword", keyword != null ? keyword : "");
            // The page size is sent as a string. It is the same constant used below to turn rows
            // into pages, so the request and the page count agree.
            submit_data.put("limit", String.valueOf(LIMIT_LIST_BILL_ROW));
        } catch (JSONException e) {
            // The JSONException is only printed, so the request still goes out with whatever keys
            // were added before the failure.
            e.printStackTrace();
        }

        // Offset 0 becomes ?page=1, and offset 2 becomes ?page=3.
        GsonRequestVolley<ListVirements> gsonRequestVolley = new GsonRequestVolley<ListVirements>(Request.Method.POST, API_LIST_VIREMENTS_URL + "?page=" + (offset + 1), ListVirements.class, submit_data, new Response.Listener<ListVirements>() {
            @Override
            public void onResponse(ListVirements response) {
                if (CODE_OK.equals(response.getCode())) {
                    // The server gives a row count; it is turned into a page count by rounding up.
                    int maxPageInt = response.getMaxPage() / LIMIT_LIST_BILL_ROW;
                    // With a limit of 10, 25 rows give 25 / 10 = 2 with remainder 5, so 3 pages.
                    // 30 rows give exactly 3 with no increment, and 0 rows give 0 pages.
                    if (response.getMaxPage() % LIMIT_LIST_BILL_ROW != 0) {
                        maxPageInt++;
                    }
                    maxPage.postValue(maxPageInt);
                    listVirements.postValue(response.getData());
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
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json");
                // The token is read when Volley asks for the headers while sending, so it reflects
                // the user stored at that moment, not at the time of the call.
                headers.put("Authorization", "Bearer " + Dao.getInstance(ctx).getUser().getToken());
                return headers;
            }
        };
        // The request is handed to the queue held by VolleyHelper; the listeners above run when it
        // completes.
        VolleyHelper.getInstance(ctx).addToRequestQueue(gsonRequestVolley);
    }
}
