/*
 * Lists stock entries page by page and creates stock records or adds stock movements, each through
 * an authenticated Volley POST whose outcome lands in LiveData. getListStocks publishes the page
 * and the server's total. editStocks publishes the OK code on codeResult. Failures from both go to
 * the shared errorMsg.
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
import com.qualevo.delivery.models.CodeActionResult;
import com.qualevo.delivery.models.ListStocks;
import com.qualevo.delivery.models.Stock;
import com.qualevo.delivery.network.GsonRequestVolley;
import com.qualevo.delivery.network.VolleyHelper;
import com.qualevo.delivery.utils.Constants;
import com.qualevo.delivery.utils.Dao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StockRepository {
    /**
     * Replaced wholesale by each successful list response.
     */
    private MutableLiveData<ArrayList<Stock>> listStocks;
    private MutableLiveData<String> errorMsg;
    private MutableLiveData<String> codeResult;
    private MutableLiveData<String> deleteResult;
    private MutableLiveData<Integer> total;

    public StockRepository() {
        this.listStocks = new MutableLiveData<>();
        this.errorMsg = new MutableLiveData<>();
        this.codeResult = new MutableLiveData<>();
        this.deleteResult = new MutableLiveData<>();
        this.total = new MutableLiveData<>();
    }

    public LiveData<ArrayList<Stock>> getListlistStocks() {
        return this.listStocks;
    }

    public LiveData<String> getErrorMsg() {
        return this.errorMsg;
    }

    public LiveData<String> getCodeResult() {
        return this.codeResult;
    }

    public LiveData<String> getDeleteResult() {
        return this.deleteResult;
    }

    public LiveData<Integer> getTotalRows() {
        return this.total;
    }

    public void getListStocks(Context context, int limit, int page, String dateStart, String dateEnd, String keyword,
                              String client) {

        // A JSONException is only printed and the request is still sent; keyword is always
        // present, as "" when null, while other null filters are left out.
        JSONObject params = new JSONObject();
        try {
            if (client != null) params.put("client", client);
            if (dateStart != null) params.put("datestart", dateStart);
            if (dateEnd != null) params.put("dateend", dateEnd);
            if (keyword != null) params.put("keyword", keyword);
            else
                params.put("keyword", "");

            params.put("limit", String.valueOf(limit));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // One is added to page, so page 0 requests "?page=1" and page 2 requests "?page=3".
        GsonRequestVolley gsonReq = new GsonRequestVolley(Request.Method.POST,
                Constants.API_STOCKS_URL + "?page=" + (page + 1), ListStocks.class,
                params, new Response.Listener<ListStocks>() {
            @Override
            public void onResponse(ListStocks response) {
                if (response != null) {
                    // setValue is used since Volley delivers responses on the main thread; the
                    // list and its total are set only on the OK code.
                    if (Constants.CODE_OK.equals(response.getCode())) {
                        listStocks.setValue(response.getStocks());
                        total.setValue(response.getTotal());
                    } else {
                        // Failure text comes from getMessage here, whichever branch matches.
                        if (Constants.CODE_TOKEN_EXPIRED.equals(response.getErrorMsg()))
                            errorMsg.postValue(response.getMessage());
                        else
                            errorMsg.postValue(response.getMessage());
                    }
                } else errorMsg.postValue(context.getString(R.string.try_again));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley failures carry only the literal "error".
                errorMsg.postValue("error");
            }
        }) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                // The token is read from Dao at send time, when Volley asks for headers.
                headers.put("Authorization", "Bearer " + Dao.getInstance(context).getUser().getToken());
                return headers;
            }
        };
        VolleyHelper.getInstance(context).addToRequestQueue(gsonReq);
        Map<String, String> params1 = new HashMap<String, String>();
    }

    /**
     * Creates a stock record when id is null, or records a movement for stock id otherwise; both
     * send the same body apart from id.
     */
    public void editStocks(Context context, String id, String quantity, String type, String client, String product,
                           String details) {

        String url = Constants.API_CREATE_STOCKS_URL;
        JSONObject params = new JSONObject();
        try {
            // A non-null id goes into the body, not the URL, and switches to the movement
            // endpoint.
            if (id != null) {
                params.put("id", id);
                url = Constants.API_ADD_STOCK_MOVEMENT_URL;
            }
            // org.json's put removes the key when the value is null, so null arguments are simply
            // absent from the body.
            params.put("client", client);
            params.put("product", product);
            params.put("qty", quantity);
            params.put("type", type);
            params.put("details", details);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        GsonRequestVolley gsonReq = new GsonRequestVolley(Request.Method.POST,
                url, CodeActionResult.class,
                params, new Response.Listener<CodeActionResult>() {
            @Override
            public void onResponse(CodeActionResult response) {
                // As in getListStocks, a null response is reported through errorMsg.
                if (response == null) errorMsg.postValue(context.getString(R.string.try_again));
                else if (Constants.CODE_OK.equals(response.getCode()))
                    codeResult.postValue(response.getCode());
                else {
                    // Error text here comes from getErrorMsg, while addShipment uses getMessage.
                    if (Constants.CODE_TOKEN_EXPIRED.equals(response.getErrorMsg()))
                        errorMsg.postValue(response.getErrorMsg());
                    else
                        errorMsg.postValue(response.getErrorMsg());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Transport or HTTP failures post only the literal "error".
                errorMsg.postValue("error");
            }
        }) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                headers.put("Authorization", "Bearer " + Dao.getInstance(context).getUser().getToken());
                return headers;
            }
        };
        // Enqueues and returns at once; the outcome arrives through codeResult or errorMsg.
        VolleyHelper.getInstance(context).addToRequestQueue(gsonReq);
        Map<String, String> params1 = new HashMap<String, String>();
    }

}
