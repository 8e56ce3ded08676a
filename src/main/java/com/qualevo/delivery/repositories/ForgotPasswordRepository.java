/*
 * Sends a password-reset request for an email address as a JSON POST through the shared Volley
 * queue and reports the outcome asynchronously. A response whose code equals the success constant
 * posts that code to the result stream. A server-side failure posts the server's message, and a
 * network or parse failure posts "error", both to the error stream. Both streams are observed
 * through the LiveData getters.
 */
package com.qualevo.delivery.repositories;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.qualevo.delivery.models.ForgotPassword;
import com.qualevo.delivery.network.GsonRequestVolley;
import com.qualevo.delivery.network.VolleyHelper;
import com.qualevo.delivery.utils.Constants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPasswordRepository {
    private static LoginRepository instance;
    private MutableLiveData<String> reult = new MutableLiveData<>();
    private MutableLiveData<String> errorMsg = new MutableLiveData<>();
    public LoginRepository getInstance() {
        return new LoginRepository();
    }

    public LiveData<String> getResult() {
        return reult;
    }

    public LiveData<String> getErrorMsg() {
        return errorMsg;
    }

    public void getForgotPassword(Context ctx, String email) {
        sendForgotPassword(ctx, email);
    }

    /**
     * Only the email goes into the body; if adding it fails, the request is still sent with an
     * empty object.
     */
    private void sendForgotPassword(Context ctx, String email) {
        JSONObject data = new JSONObject();
        try {
            data.put("email", email);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        GsonRequestVolley request = new GsonRequestVolley(Request.Method.POST, Constants.API_FORGOT_PASSWORD_URL, ForgotPassword.class,  data, new Response.Listener<ForgotPassword>() {

            @Override
            public void onResponse(ForgotPassword response) {
                // Success depends on the code field of the parsed body, so an HTTP 200 whose code
                // is not OK is handled as a failure.
                if(Constants.CODE_OK.equals(response.getCode())){
                    reult.postValue(response.getCode());
                }else{
                    errorMsg.postValue(response.getErrorMsg());
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Transport or parse failures post the fixed string "error" instead of a server
                // message.
                errorMsg.postValue("error");
            }
        })
            {
                @Override
                public String getBodyContentType() {
                    return "application/json; charset=utf-8";
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/json");
                return params;
            }

        };;

        // Queuing returns immediately; the outcome appears later on the result or error stream.
        VolleyHelper.getInstance(ctx).addToRequestQueue(request);

        Map<String, String> params = new HashMap<String, String>();
    }
}
