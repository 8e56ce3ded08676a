/*
 * Fetches support contact data with one authenticated GET and publishes it through LiveData, with
 * the same request, header and error handling as SubDeliveryRepository. On a success code the
 * whole parsed SupportData is posted. A server error posts the returned message, and a Volley
 * failure posts the literal "error" to errorMsg.
 */
package com.qualevo.delivery.repositories;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.qualevo.delivery.models.SupportData;
import com.qualevo.delivery.network.GsonRequestVolley;
import com.qualevo.delivery.network.VolleyHelper;
import com.qualevo.delivery.utils.Constants;
import com.qualevo.delivery.utils.Dao;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SupportRepository {
    private SupportRepository instance;
    private MutableLiveData<SupportData> supportsContactResult=new MutableLiveData<>();
    private MutableLiveData<String> errorMsg=new MutableLiveData<>();
    public SupportRepository() {
    }

    /**
     * Returns a fresh repository on each call, so observers must watch the same object whose load
     * method they call.
     */
    public SupportRepository getInstance(){
        return new SupportRepository();
    }
    public LiveData<SupportData> getSupportsContactResult(){
        return supportsContactResult;
    }
    public LiveData<String> getErrorMsg(){
        return errorMsg;
    }
    /**
     * Returns at once; the result arrives later in getSupportsContactResult or getErrorMsg.
     */
    public void loadinSupportData(Context context){
        getSupportsContacts(context);
    }
    private void getSupportsContacts(Context context){
        // The GET carries no parameters, so the body argument is an empty JSONObject.
        JSONObject js=new JSONObject();
        GsonRequestVolley volley=new GsonRequestVolley(Request.Method.GET, Constants.API_SUPPORT_URL,
                SupportData.class, js, new Response.Listener<SupportData>() {
            @Override
            public void onResponse(SupportData response) {
                if (Constants.CODE_OK.equals(response.getCode())){
                    // The whole response, code included, is posted, so observers read the contacts
                    // from SupportData itself.
                    supportsContactResult.postValue(response);
                }else {
                    if (Constants.CODE_TOKEN_EXPIRED.equals(response.getErrorMsg())){
                        errorMsg.postValue(response.getErrorMsg());

                    }else {
                        errorMsg.postValue(response.getErrorMsg());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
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
                Map<String,String> headers=new HashMap<>();
                headers.put("Content-Type","application/json");
                // The token is read from Dao when Volley dispatches the request, not when it is
                // built.
                headers.put("Authorization","Bearer "+ Dao.getInstance(context).getUser().getToken());
                return headers;
            }
        };

        VolleyHelper.getInstance(context).addToRequestQueue(volley);
        Map<String,String> headers=new HashMap<>();
    }
}
