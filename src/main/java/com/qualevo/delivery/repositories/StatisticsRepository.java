/*
 * Fetches statistics for an optional date range with an authenticated Volley POST and publishes
 * the parsed result or an error string through LiveData. getDataStatistics returns at once, and
 * callers observe getStatistics and getErrorMsg for the outcome.
 */
package com.qualevo.delivery.repositories;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.qualevo.delivery.models.Statistic;
import com.qualevo.delivery.network.GsonRequestVolley;
import com.qualevo.delivery.network.VolleyHelper;
import com.qualevo.delivery.utils.Constants;
import com.qualevo.delivery.utils.Dao;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsRepository {

    private static StatisticsRepository instance;
    private MutableLiveData<Statistic> statistics;
    private MutableLiveData<String> errorMsg;
    private MutableLiveData<String> scanQrResponse;

    public StatisticsRepository() {
        this.statistics = new MutableLiveData<>();
        this.errorMsg = new MutableLiveData<>();
        this.scanQrResponse = new MutableLiveData<>();
    }

    /**
     * Each call returns a new repository with its own empty LiveData, so observers of one instance
     * see nothing posted to another.
     */
    public StatisticsRepository getInstance() {
        return new StatisticsRepository();
    }

    public LiveData<Statistic> getStatistics() {
        return statistics;
    }

    public LiveData<String> getErrorMsg() {
        return this.errorMsg;
    }

    public LiveData<String> getScanQrResponse() {
        return this.scanQrResponse;
    }

    public void getDataStatistics(Context context, String dateStart, String dateEnd) {
        JSONObject params = new JSONObject();
        try {
            // Keys here are dateStart/dateEnd, unlike the lowercase datestart/dateend of the list
            // requests; null dates are left out of the body.
            if (dateStart != null) params.put("dateStart", dateStart);
            if (dateEnd != null) params.put("dateEnd", dateEnd);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        GsonRequestVolley gsonReq = new GsonRequestVolley(Request.Method.POST,
                Constants.API_STATISTIC_URL, Statistic.class,
                params, new Response.Listener<Statistic>() {
            @Override
            public void onResponse(Statistic response) {
                // The whole Statistic response is published on an OK code; otherwise its error
                // text goes to errorMsg.
                if (Constants.CODE_OK.equals(response.getCode())) {
                    statistics.postValue(response);
                } else
                    errorMsg.postValue(response.getErrorMsg());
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
                // The token is read from Dao when Volley builds the headers, with a "Bearer "
                // prefix.
                headers.put("Authorization", "Bearer " + Dao.getInstance(context).getUser().getToken());
                return headers;
            }
        };
        VolleyHelper.getInstance(context).addToRequestQueue(gsonReq);
        Map<String, String> params1 = new HashMap<String, String>();
    }
}
