/*
 * Sends profile changes for the logged-in user to the server and publishes the results through
 * LiveData holders. Name, phone and password changes go as JSON through the shared Volley queue,
 * while avatar uploads go as multipart form data through a queue created for each upload. Public
 * methods only delegate to private senders, which attach a bearer token from the stored user and
 * route replies. Successes fill userInfoResult, changePasswordResult or userAvatarResult, and
 * every failure posts to the shared errorMsg holder. Calls return at once, and their replies can
 * complete in any order.
 */
package com.qualevo.delivery.repositories;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.qualevo.delivery.models.UpdateProfileData;
import com.qualevo.delivery.models.User;
import com.qualevo.delivery.network.GsonRequestVolley;
import com.qualevo.delivery.network.VolleyHelper;
import com.qualevo.delivery.network.VolleyMultipartRequest;
import com.qualevo.delivery.utils.Constants;
import com.qualevo.delivery.utils.Dao;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfileRepository {

    private ProfileRepository instance;
    private MutableLiveData<User> userInfoResult = new MutableLiveData<>();
    private MutableLiveData<User> userAvatarResult = new MutableLiveData<>();
    private MutableLiveData<String> changePasswordResult = new MutableLiveData<>();
    private MutableLiveData<String> errorMsg = new MutableLiveData<>();

    /**
     * Builds a new repository on each call instead of using the instance field, so each caller
     * gets its own LiveData holders and sees only the results of requests made on that object.
     */
    public ProfileRepository getInstance() {
        return new ProfileRepository();
    }

    public LiveData<User> getUserAvatarResult() {return userAvatarResult;}
    public LiveData<User> getUserInfoResult() { return userInfoResult;}
    public LiveData<String> getChangePasswordResult() {return changePasswordResult;}
    public LiveData<String> getErrorMsg() {return errorMsg;}

    /**
     * These public entry points pass their arguments unchanged to the private senders below.
     */
    public void changeUserInfo(Context context , String fullname, String phone) {
        getChangeUserInfo(context, fullname, phone);
    }
    public void changePassword(Context context, String oldPassword, String newPassword) {
        getChangePassword( context, oldPassword,newPassword);
    }
    public void uploadAvatar(Context context, Bitmap bitmap)
    {
        postAvatar(context, bitmap);
    }

    private void getChangeUserInfo(final Context context , String fullname, String phone) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("fullname" , fullname);
            jsonObject.put("phone" , phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GsonRequestVolley request = new GsonRequestVolley(Request.Method.POST, Constants.API_EDIT_PROFILE_URL, UpdateProfileData.class, jsonObject, new Response.Listener<UpdateProfileData>() {
            @Override
            public void onResponse(UpdateProfileData response) {
                // On an OK code the returned user data is posted to userInfoResult. Otherwise the
                // server's error message goes to errorMsg, and the expired-token branch posts the
                // same value as the general one.
                if (Constants.CODE_OK.equals(response.getCode())) {
                    userInfoResult.postValue(response.getData());
                } else if (Constants.CODE_TOKEN_EXPIRED.equals(response.getErrorMsg())) {
                    errorMsg.postValue(response.getErrorMsg());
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
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                headers.put("Authorization", "Bearer " + Dao.getInstance(context).getUser().getToken());
                return headers;
            }
        };
        VolleyHelper.getInstance(context).addToRequestQueue(request);
        Map<String, String> params = new HashMap<String, String>();
    }

    private void getChangePassword(final Context context ,  String oldPassword, String newPassword) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The server expects the lowercase keys "oldpassword" and "newpassword".
            jsonObject.put("oldpassword" , oldPassword);
            jsonObject.put("newpassword" , newPassword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GsonRequestVolley request = new GsonRequestVolley(Request.Method.POST, Constants.API_EDIT_PASSWORD_ACCOUNT_URL, UpdateProfileData.class, jsonObject, new Response.Listener<UpdateProfileData>() {
            @Override
            public void onResponse(UpdateProfileData response) {
                // Success reports the OK code. Failures are recognised by getErrorMsg but publish
                // getMessage, so observers receive the message field.
                if (Constants.CODE_OK.equals(response.getCode())) {
                    changePasswordResult.postValue(response.getCode());
                } else if (Constants.CODE_TOKEN_EXPIRED.equals(response.getErrorMsg())) {
                    errorMsg.postValue(response.getMessage());
                } else {
                    errorMsg.postValue(response.getMessage());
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
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                headers.put("Authorization", "Bearer " + Dao.getInstance(context).getUser().getToken());
                return headers;
            }
        };
        VolleyHelper.getInstance(context).addToRequestQueue(request);
    }


    /**
     * Uploads the avatar as multipart form data.
     */
    private void postAvatar(final Context context , final Bitmap bitmap) {

        VolleyMultipartRequest avatarRequest = new VolleyMultipartRequest(Request.Method.POST, Constants.API_EDIT_AVATAR_PROFILE_URL,  new Response.Listener<NetworkResponse>() {

            @Override
            public void onResponse(NetworkResponse response) {
                // The multipart request yields a raw NetworkResponse rather than a typed model, so
                // the bytes are turned into text with the platform default charset and parsed
                // here.
                String resultResponse = new String(response.data);
                // A valid body without the OK code is reported to observers as "error".
                if(isJSONValid(resultResponse)) {
                    Gson gson = new Gson();
                    UpdateProfileData param = gson.fromJson(resultResponse, UpdateProfileData.class);
                    if (Constants.CODE_OK.equals(param.getCode())) {
                        // setValue is accepted only on the main thread, which is where a default
                        // Volley queue delivers responses.
                        userAvatarResult.setValue(param.getData());
                    } else {
                        errorMsg.postValue("error");
                    }
                }
                else
                    errorMsg.postValue("error");
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {


                // Observers get only the fixed "error"; the detailed message built below is
                // written to the log and never published.
                errorMsg.postValue("error");
                String errorMessage = "Unknown error";
                NetworkResponse networkResponse = error.networkResponse;
                // With no HTTP response, the error class decides the text: TimeoutError gives
                // "Request timeout", NoConnectionError gives "Failed to connect server", and
                // anything else stays "Unknown error".
                if (networkResponse == null) {
                    if (error.getClass().equals(TimeoutError.class)) {
                        errorMessage = "Request timeout";
                    } else if (error.getClass().equals(NoConnectionError.class)) {
                        errorMessage = "Failed to connect server";
                    }
                } else {
                    String result = new String(networkResponse.data);
                    // The body must be a JSON object with both "status" and "message". If either
                    // is missing, getString throws before the status check and the text stays
                    // "Unknown error". Example: a 401 body with message "Token invalid" logs
                    // "Token invalid Please login again".
                    try {
                        JSONObject response = new JSONObject(result);
                        String status = response.getString("status");
                        String message = response.getString("message");
                        Log.e("Error Status", status);
                        Log.e("Error Message", message);

                        if (networkResponse.statusCode == 404) {
                            errorMessage = "Resource not found";
                        } else if (networkResponse.statusCode == 401) {
                            errorMessage = message+" Please login again";
                        } else if (networkResponse.statusCode == 400) {
                            errorMessage = message+" Check your inputs";
                        } else if (networkResponse.statusCode == 500) {
                            errorMessage = message+" Something is getting wrong";
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Log.i("Error", errorMessage);
                error.printStackTrace();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // No text fields are sent, so the form carries only the image part.
                Map<String, String> params = new HashMap<>();
                return params;
            }

            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();
                // The image travels under the form field "picture", with the file name and MIME
                // type given here.
                params.put("picture", new DataPart("file_avatar.jpg", bitmapToByte(bitmap), "image/jpeg"));

                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Only Authorization is set here, leaving the multipart content type to the
                // request class.
                Map<String, String> param = new HashMap<>();
                param.put("Authorization", "Bearer " + Dao.getInstance(context).getUser().getToken());
                return param;
            }
        };

        // Sets a 20 s timeout with one retry. The backoff multiplier of 1.0 adds the current
        // timeout again, so the retry waits up to 40 s.
        avatarRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
        // A new queue is created for every upload, separate from the VolleyHelper queue that the
        // JSON calls use.
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(avatarRequest);
    }

    private byte[] bitmapToByte(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 0 has no effect, and the output size depends
        // only on the bitmap's pixels.
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);
        return stream.toByteArray();
    }

    /**
     * Accepts text that parses as either a JSON object or a JSON array: "{}" and "[1]" return
     * true, and "ok" returns false.
     */
    public boolean isJSONValid(String jsonInString) {
        try {
            new JSONObject(jsonInString);
        } catch (JSONException ex) {
            try {
                new JSONArray(jsonInString);
            } catch (JSONException ex1) {
                return false;
            }
        }
        return true;
    }
}
