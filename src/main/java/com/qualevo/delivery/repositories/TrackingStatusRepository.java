/*
 * Sends one authorized GET for the splash data. When the answer's code is CODE_OK, it stores in
 * Dao the statuses, keyed by id, then the cities and the permissions, and then posts CODE_OK to
 * trackingStatusResult. Any other code posts the server's error text to errorMsg, and a network or
 * parse failure posts the literal "error". Callers observe the two LiveData fields and must call
 * getTrackingStatus to start the load.
 */
package com.qualevo.delivery.repositories;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.qualevo.delivery.models.SplashData;
import com.qualevo.delivery.models.TrackingState;
import com.qualevo.delivery.network.GsonRequestVolley;
import com.qualevo.delivery.network.VolleyHelper;
import com.qualevo.delivery.utils.Constants;
import com.qualevo.delivery.utils.Dao;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Loads the parcel statuses, the cities and the user's permissions at start and after login, and
 * stores them in Dao, where every screen reads them.
 */
public class TrackingStatusRepository {
    /**
     * Both fields are set with postValue, since the callbacks may run off the main thread; an
     * observer attached later still receives the last value.
     */
    private MutableLiveData<String> trackingStatusResult = new MutableLiveData<>();
    private MutableLiveData<String> errorMsg = new MutableLiveData<>();

    public LiveData<String> getTrackingStatusResult() {
        return trackingStatusResult;
    }

    public LiveData<String> getErrorMsg() {
        return errorMsg;
    }

    /**
     * Queues the request and returns at once; the result arrives only through the LiveData fields.
     */
    public void getTrackingStatus(Context context) {
        loadSplashData(context);
    }

    private void loadSplashData(Context context) {
        // An empty object, so the GET is sent with the body {}.
        JSONObject js = new JSONObject();
        GsonRequestVolley<SplashData> volley = new GsonRequestVolley<>(Request.Method.GET, Constants.API_GET_TRACKING_STATUS,
                SplashData.class, js, new Response.Listener<SplashData>() {
            @Override
            public void onResponse(SplashData response) {
                // Calling equals on the constant is still false when the answer's code is null.
                if (Constants.CODE_OK.equals(response.getCode())) {
                    Dao dao = Dao.getInstance(context);
                    // With two statuses sharing an id, the one later in the list replaces the
                    // earlier.
                    HashMap<Integer, TrackingState> trackingStates = new HashMap<>();
                    for (TrackingState state : response.getStates()) {
                        trackingStates.put(state.getId(), state);
                    }
                    // The statuses are stored before CODE_OK is posted, so observers reading Dao
                    // on that signal find them there.
                    dao.putTrackingStatus(trackingStates);
                    dao.putCities(response.getCities());
                    // Stored even when empty: the screens call contains() on the list.
                    dao.putUserPermissions(response.getPermissions());
                    trackingStatusResult.postValue(Constants.CODE_OK);
                } else {
                    // The server's own error text, which may be null, is passed on as is.
                    errorMsg.postValue(response.getErrorMsg());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Timeouts, HTTP errors and ParseErrors from GsonRequestVolley all end up here as
                // the same literal.
                errorMsg.postValue("error");
            }
        }) {
            @Override
            public String getBodyContentType() {
                // Overridden here, although a GET body is only the {} from above.
                return "application/json; charset=utf-8";
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                // Built when Volley sends the request, so the token is the one Dao holds at that
                // moment; this needs a stored user.
                headers.put("Authorization", "Bearer " + Dao.getInstance(context).getUser().getToken());
                return headers;
            }
        };
        // Runs on the shared queue from VolleyHelper.
        VolleyHelper.getInstance(context).addToRequestQueue(volley);
    }
}
