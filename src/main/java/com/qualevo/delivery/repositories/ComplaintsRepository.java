/*
 * Makes the complaint calls to the server: a filtered paged list, one complaint's details, adding
 * a message, creating and deleting. Each is a GsonRequestVolley placed on VolleyHelper's shared
 * queue with a JSON body and a bearer token read from Dao, and each returns immediately. In each
 * listener the parsed reply's code is compared with CODE_OK. On a match the payload, or for write
 * actions the code string itself, is posted to a dedicated LiveData; anything else goes to the
 * shared errorMsg. Callers start work through the public methods and observe the matching getters.
 */
package com.qualevo.delivery.repositories;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.qualevo.delivery.enums.ComplaintsMethods;
import com.qualevo.delivery.models.AddComplaintAnswer;
import com.qualevo.delivery.models.CodeActionResult;
import com.qualevo.delivery.models.Complaint;
import com.qualevo.delivery.models.ComplaintById;
import com.qualevo.delivery.models.ComplaintDeleteResult;
import com.qualevo.delivery.models.ListComplaints;
import com.qualevo.delivery.network.GsonRequestVolley;
import com.qualevo.delivery.network.VolleyHelper;
import com.qualevo.delivery.utils.Dao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import static com.qualevo.delivery.utils.Constants.API_COMPLAINTS_URL;
import static com.qualevo.delivery.utils.Constants.API_CREATE_COMPLAINTS_URL;
import static com.qualevo.delivery.utils.Constants.API_DETAIL_COMPLAINTS_URL;
import static com.qualevo.delivery.utils.Constants.API_EDIT_COMPLAINTS_URL;
import static com.qualevo.delivery.utils.Constants.CODE_OK;
import static com.qualevo.delivery.utils.Constants.CODE_TOKEN_EXPIRED;
import static com.qualevo.delivery.utils.Constants.LIMIT_LIST_BILL_ROW;
import static com.qualevo.delivery.utils.Constants.LIMIT_LIST_COMPLAINTS_ROWS;

public class ComplaintsRepository {
    /**
     * Each success LiveData here is written by one request method only, and listComplaints and
     * maxPage are both set by the list request.
     */
    private MutableLiveData<ArrayList<Complaint>> listComplaints = new MutableLiveData<>();
    private MutableLiveData<Complaint> complaintByIdResult = new MutableLiveData<>();
    private MutableLiveData<String> addMessageResult = new MutableLiveData<>();
    private MutableLiveData<String> deleteComplaint = new MutableLiveData<>();
    /**
     * Every one of the five requests posts here on failure. Observers therefore see the latest
     * failure of whichever ran last, with nothing marking which request it came from.
     */
    private MutableLiveData<String> errorMsg = new MutableLiveData<>();
    private MutableLiveData<Integer> maxPage = new MutableLiveData<>();
    private MutableLiveData<String> codeActionResult = new MutableLiveData<>();
    private ListPackagesReposetory instance;

    public ComplaintsRepository() {
    }


    /**
     * Returns a fresh repository on each call, so its LiveData are separate from this instance's
     * and from any earlier one.
     */
    public ComplaintsRepository getInstance() {
        return new ComplaintsRepository();
    }

    public LiveData<Complaint> getComplaintByIdResult() {
        return complaintByIdResult;
    }

    public LiveData<ArrayList<Complaint>> getListComplaints() {
        return listComplaints;
    }

    public LiveData<String> getErrorMsg() {
        return errorMsg;
    }

    public LiveData<Integer> getTotalRows() {
        return maxPage;
    }

    public LiveData<String> getAddMessageResult() {
        return addMessageResult;
    }

    public LiveData<String> getDeleteComplaintesult() {
        return deleteComplaint;
    }

    public LiveData<String> getCodeActionResult() {
        return codeActionResult;
    }


    /**
     * The public entry points only forward to the private request builders, whose results arrive
     * later through the LiveData.
     */
    public void loadingData(final Context context, int page, String statusName, String datestart, String dateend, String service, String keyWord) {
        getComplaints(context, page, statusName, datestart, dateend, service, keyWord);
    }

    public void addMessage(final Context context, Complaint complaint, String message) {
        getRequestAddMessage(context, complaint, message);
    }

    public void complaintDelete(final Context context, Complaint complaint) {
        deleteComplaint(context, complaint);
    }

    private void getComplaints(final Context context, int page, String statusName, String datestart, String dateend, String service, String keyWord) {
        JSONObject jsonObject = new JSONObject();

        try {
            // Unlike service and keyword, a null datestart or dateend leaves its key out entirely
            // instead of sending an empty value.
            if (datestart != null) {
                jsonObject.put("datestart", datestart);
            }
            if (dateend != null) {
                jsonObject.put("dateend", dateend);
            }
            // A null service sends "".
            if (service != null) {
                jsonObject.put("service", service);
            } else {
                jsonObject.put("service", "");
            }
            if (keyWord != null) {

                jsonObject.put("keyword", keyWord);
            } else {
                jsonObject.put("keyword", "");

            }
            // Page size comes from LIMIT_LIST_COMPLAINTS_ROWS, as does the page count below.
            jsonObject.put("limit", String.valueOf(LIMIT_LIST_COMPLAINTS_ROWS));

        } catch (JSONException e) {
            // A JSONException is only printed, and the request is sent with the keys added so far.
            e.printStackTrace();
        }
        // The page travels only in the query string, so the body is the same for every page of a
        // given filter set.
        String url = API_COMPLAINTS_URL + "?page=" + page;
        GsonRequestVolley gsonRequestVolley = new GsonRequestVolley(Request.Method.POST, url, ListComplaints.class, jsonObject, new Response.Listener<ListComplaints>() {
            @Override
            public void onResponse(ListComplaints listComplaints) {

                // Only an exact match with CODE_OK counts as success; any other code posts the
                // server's error message instead.
                if (CODE_OK.equals(listComplaints.getCode())) {
                    // With integer division, a total of 45 and a limit of 10 gives 4 here and 5
                    // after the remainder check. A total of 40 stays at 4, and a total of 0 gives
                    // 0 pages.
                    int pages = listComplaints.getTotal() / LIMIT_LIST_COMPLAINTS_ROWS;
                    // one extra page for the remaining rows
                    int total = (listComplaints.getTotal() % LIMIT_LIST_COMPLAINTS_ROWS) != 0 ? (pages + 1) : pages;

                    // maxPage holds the page count, not the row count.
                    maxPage.postValue(total);
                    // The qualified this is needed because the listener parameter shadows the
                    // field of the same name.
                    ComplaintsRepository.this.listComplaints.postValue(listComplaints.getData());
                } else if (CODE_TOKEN_EXPIRED.equals(listComplaints.getErrorMsg())) {
                    errorMsg.postValue(listComplaints.getErrorMsg());
                } else {
                    errorMsg.postValue(listComplaints.getErrorMsg());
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
                // The token is fetched each time Volley asks for headers, so the request uses the
                // token stored at send time rather than when it was built.
                String token = Dao.getInstance(context).getUser().getToken();
                params.put("Authorization", "Bearer" + " " + token);
                return params;
            }
        };
        VolleyHelper.getInstance(context).addToRequestQueue(gsonRequestVolley);
        Map<String, String> params = new HashMap<>();
    }

    public void loadComplaintDetails(final Context context, int idcomplaint) {
        getComplaintById(context, idcomplaint);
    }

    private void getComplaintById(final Context context, int idcomplaint) {
        JSONObject jsonObject = new JSONObject();
        // The id is appended directly to the detail URL; for example, id 42 gives
        // API_DETAIL_COMPLAINTS_URL followed by 42. The empty JSONObject is passed as the body
        // argument.
        GsonRequestVolley gsonRequestVolley = new GsonRequestVolley(Request.Method.GET,
                API_DETAIL_COMPLAINTS_URL + idcomplaint, ComplaintById.class, jsonObject, new Response.Listener<ComplaintById>() {
            @Override
            public void onResponse(ComplaintById complaintById) {

                if (CODE_OK.equals(complaintById.getCode())) {
                    // Only the inner data is published, so observers receive the Complaint itself
                    // rather than the response wrapper.
                    complaintByIdResult.postValue(complaintById.getData());
                } else if (CODE_TOKEN_EXPIRED.equals(complaintById.getErrorMsg())) {
                    errorMsg.postValue(complaintById.getErrorMsg());
                } else {
                    errorMsg.postValue(complaintById.getErrorMsg());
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
                String token = Dao.getInstance(context).getUser().getToken();
                params.put("Authorization", "Bearer" + " " + token);
                return params;
            }

        };
        VolleyHelper.getInstance(context).addToRequestQueue(gsonRequestVolley);
        Map<String, String> params = new HashMap<>();
    }

    private void getRequestAddMessage(final Context context, Complaint complaint, String message) {

        JSONObject jsonObject = new JSONObject();
        try {
            // In org.json, putting a null message removes the key instead of storing null, which
            // would leave the body as an empty object.
            jsonObject.put("message", message);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The complaint's id is appended to the edit URL, so complaint must be non-null when this
        // is called.
        GsonRequestVolley gsonRequestVolley = new GsonRequestVolley(Request.Method.POST, API_EDIT_COMPLAINTS_URL + complaint.getId(), AddComplaintAnswer.class, jsonObject, new Response.Listener<AddComplaintAnswer>() {
            @Override
            public void onResponse(AddComplaintAnswer answer) {
                if (CODE_OK.equals(answer.getCode())) {
                    // Success carries no payload: the code string itself is posted to signal that
                    // the server accepted the message.
                    addMessageResult.postValue(answer.getCode());

                } else if (CODE_TOKEN_EXPIRED.equals(answer.getErrorMsg())) {
                    errorMsg.postValue(answer.getErrorMsg());
                } else {
                    errorMsg.postValue(answer.getErrorMsg());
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
                String token = Dao.getInstance(context).getUser().getToken();
                params.put("Authorization", "Bearer" + " " + token);
                return params;
            }
        };
        VolleyHelper.getInstance(context).addToRequestQueue(gsonRequestVolley);
        Map<String, String> params = new HashMap<>();
    }

    public void createComplaint(final Context context, String message, String subject, String service, String code, String city) {


        JSONObject jsonObject = new JSONObject();
        try {
            // Each field goes in as given. org.json drops any null argument from the body rather
            // than sending it as null.
            jsonObject.put("message", message);
            jsonObject.put("subject", subject);
            jsonObject.put("service", service);
            jsonObject.put("code", code);
            jsonObject.put("city", city);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        GsonRequestVolley gsonRequestVolley = new GsonRequestVolley(Request.Method.POST, API_CREATE_COMPLAINTS_URL, CodeActionResult.class, jsonObject, new Response.Listener<CodeActionResult>() {
            @Override
            public void onResponse(CodeActionResult codeActionResult1) {
                if (CODE_OK.equals(codeActionResult1.getCode())) {
                    // As with adding a message, observers get the CODE_OK string itself as the
                    // success value.
                    codeActionResult.postValue(codeActionResult1.getCode());

                } else if (CODE_TOKEN_EXPIRED.equals(codeActionResult1.getErrorMsg())) {
                    errorMsg.postValue(codeActionResult1.getErrorMsg());
                } else {
                    errorMsg.postValue(codeActionResult1.getErrorMsg());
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
                String token = Dao.getInstance(context).getUser().getToken();
                params.put("Authorization", "Bearer" + " " + token);


                return params;
            }
        };
        VolleyHelper.getInstance(context).addToRequestQueue(gsonRequestVolley);
        Map<String, String> params = new HashMap<>();
    }

    private void deleteComplaint(final Context context, Complaint complaint) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The fields are nested as {"params": {"method": ..., "id": ...}}, with the id sent as
            // a string, for example "7" for id 7.
            JSONObject params = new JSONObject();
            params.put("method", ComplaintsMethods.GET_COMPLAINT_BY_ID.getmValue());
            params.put("id", String.valueOf(complaint.getId()));
            jsonObject.put("params", params);


        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This uses the list URL without the page query. Within this class, only the nested params
        // object sets it apart from a list request.
        GsonRequestVolley gsonRequestVolley = new GsonRequestVolley(Request.Method.POST, API_COMPLAINTS_URL, ComplaintDeleteResult.class, jsonObject, new Response.Listener<ComplaintDeleteResult>() {
            @Override
            public void onResponse(ComplaintDeleteResult packageById) {

                if (CODE_OK.equals(packageById.getCode())) {
                    // On success the code string is posted, so observers of
                    // getDeleteComplaintesult receive the CODE_OK value.
                    deleteComplaint.postValue(packageById.getCode());

                } else if (CODE_TOKEN_EXPIRED.equals(packageById.getErrorMsg())) {
                    errorMsg.postValue(packageById.getErrorMsg());
                } else {
                    errorMsg.postValue(packageById.getErrorMsg());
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
                String token = Dao.getInstance(context).getUser().getToken();
                params.put("Authorization", "Bearer" + " " + token);


                return params;
            }
        };
        VolleyHelper.getInstance(context).addToRequestQueue(gsonRequestVolley);
        Map<String, String> params = new HashMap<>();
    }


}
