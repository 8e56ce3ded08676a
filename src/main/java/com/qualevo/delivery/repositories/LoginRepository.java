/*
 * Logs a user in by first fetching the device's Firebase messaging token and then POSTing email,
 * password and that token to the login API. On success, the returned user gets the session token
 * and the Firebase token, is saved through Dao and is posted to the user LiveData. A reported app
 * version above 14, a non-OK code or a network error posts to errorMsg instead. Every step runs
 * asynchronously, so callers observe getUser and getErrorMsg rather than waiting on getUserAuth.
 */
package com.qualevo.delivery.repositories;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.volley.Request;
import com.google.firebase.messaging.FirebaseMessaging;
import com.qualevo.delivery.models.Login;
import com.qualevo.delivery.models.User;
import com.qualevo.delivery.network.GsonRequestVolley;
import com.qualevo.delivery.network.VolleyHelper;
import com.qualevo.delivery.utils.Constants;
import com.qualevo.delivery.utils.Dao;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginRepository {
    private final MutableLiveData<User> user;
    private final MutableLiveData<String> errorMsg;

    public LoginRepository() {
        this.user = new MutableLiveData<>();
        this.errorMsg = new MutableLiveData<>();
    }

    /**
     * Returns a new repository with its own LiveData on every call.
     */
    public LoginRepository getInstance() {
        return new LoginRepository();
    }

    public LiveData<User> getUser() {
        return user;
    }

    public LiveData<String> getErrorMsg() {
        return errorMsg;
    }

    public void getUserAuth(Context context, String name, String pwd) {

        getFirebaseToken(context, name, pwd);
    }

    private void getFirebaseToken(Context context, String name, String pwd) {
        // The login request is queued only after the token task completes, so it always carries a
        // Firebase token.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            // getResult throws if the token task failed, so an error is posted instead.
            if (!task.isSuccessful()) {
                errorMsg.postValue(Constants.CODE_UNKNOWN_ERROR);
                return;
            }
            String token = task.getResult();
            getLogin(context, name, pwd, token);

        });
    }

    private void getLogin(Context context, String name, String pwd, String firebaseToken) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("email", name);
            jsonObject.put("password", pwd);
            jsonObject.put("firebaseToken", firebaseToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GsonRequestVolley gsonRequestVolley = new GsonRequestVolley<>(Request.Method.POST, Constants.API_LOGIN_URL, Login.class, jsonObject, response -> {
            // The version check comes first: when the reported app version is above 14, nothing is
            // stored even if the code is OK.
            if (14 < response.getAppVersion())
                errorMsg.postValue(Constants.CODE_APP_VERSION_EXPIRED);
            else if (Constants.CODE_OK.equals(response.getCode())) {
                Dao dao = Dao.getInstance(context);
                User loggedUser = response.getUser();
                // The session token from the response is merged into the user before saving, so
                // later requests can read it from Dao.
                loggedUser.setToken(response.getToken());
                loggedUser.setFirebaseToken(firebaseToken);
                dao.putUser(loggedUser);
                user.postValue(loggedUser);
            } else
                errorMsg.postValue(response.getMessage());
        }, error -> {
            errorMsg.postValue(Constants.CODE_UNKNOWN_ERROR);
        }) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                return headers;
            }
        };
        // Caching is disabled and the whole Volley cache cleared, so no stored response from an
        // earlier session can be served.
        gsonRequestVolley.setShouldCache(false);
        VolleyHelper.getInstance(context).getRequestQueue().getCache().clear();
        VolleyHelper.getInstance(context).addToRequestQueue(gsonRequestVolley);
    }

}
