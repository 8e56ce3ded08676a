/*
 * Sends authenticated Volley requests for sub-delivery records and their package assignments, and
 * publishes each outcome through LiveData fields that callers observe. Every public call hands off
 * to a private builder. The builder fills a JSONObject body, wraps it in a GsonRequestVolley whose
 * response class matches the endpoint, adds a Bearer token from Dao and queues it on the
 * VolleyHelper queue, so the call returns before any answer arrives. A success code routes the
 * parsed payload to the LiveData for that operation, while server-side and transport failures all
 * land in the single errorMsg field. The total and listGroupPackages fields are written by more
 * than one request, so their value reflects whichever response came back last.
 */
package com.qualevo.delivery.repositories;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.qualevo.delivery.enums.PackageMethods;
import com.qualevo.delivery.enums.SubDeliveryMethod;
import com.qualevo.delivery.models.DeleteAssignedPackage;
import com.qualevo.delivery.models.EditSubDeliveryData;
import com.qualevo.delivery.models.ListAssignedPackage;
import com.qualevo.delivery.models.ListPackageGroup;
import com.qualevo.delivery.models.ListSubDelivery;
import com.qualevo.delivery.models.Package;
import com.qualevo.delivery.models.SubDelivery;
import com.qualevo.delivery.models.TrackingState;
import com.qualevo.delivery.network.GsonRequestVolley;
import com.qualevo.delivery.network.VolleyHelper;
import com.qualevo.delivery.utils.Constants;
import com.qualevo.delivery.utils.Dao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no cache of its own: each result lives only in its LiveData until the next response for
 * the same field overwrites it.
 */
public class SubDeliveryRepository {
    private SubDeliveryRepository instance;
    /**
     * Filled by the paged sub-delivery list; each page replaces the previous list rather than
     * being appended to it.
     */
    private MutableLiveData<ArrayList<SubDelivery>> listSubDeliveryResult = new MutableLiveData<>();
    /**
     * Receives the record the server returns after a successful create.
     */
    private MutableLiveData<SubDelivery> createSubDeliveryResult = new MutableLiveData<>();
    /**
     * Receives the server's copy of the record after a successful edit.
     */
    private MutableLiveData<SubDelivery> editSubDeliveryResult = new MutableLiveData<>();
    /**
     * Set to the server's success code after a delete, not to the deleted id.
     */
    private MutableLiveData<String> deleteSubDeliveryResult = new MutableLiveData<>();
    /**
     * Set to the server's success code after a bulk assignment.
     */
    private MutableLiveData<String> assignmentResult = new MutableLiveData<>();
    /**
     * Shared by every request in this class. It carries the server's error message on a non-OK
     * code, or the literal "error" when Volley reports a failure, so the value alone does not say
     * which call failed.
     */
    private MutableLiveData<String> errorMsg = new MutableLiveData<>();
    /**
     * Its meaning depends on the request that answered last: a page count for the sub-delivery
     * list, or a raw row count for either package list.
     */
    private MutableLiveData<Integer> total = new MutableLiveData<>();
    /**
     * Set to the success code after one assignment is removed.
     */
    private MutableLiveData<String> deleteAssignedResult = new MutableLiveData<>();
    /**
     * Holds only the success code of a password change, never the password or a record.
     */
    private MutableLiveData<String> editPaasowrdSubDlvResult = new MutableLiveData<>();
    /**
     * Written by both the unassigned-package load and the assigned-package load, so the later
     * response wins.
     */
    private MutableLiveData<ArrayList<Package>> listGroupPackages = new MutableLiveData<>();

    public SubDeliveryRepository() {
    }

    /**
     * Returns a new repository with its own LiveData on each call, so observers must watch the
     * same object whose load methods they call.
     */
    public SubDeliveryRepository getInstance() {
        return new SubDeliveryRepository();
    }

    /**
     * Read-only view of total; see the field for how its meaning changes with the request.
     */
    public LiveData<Integer> getTotalRows() {
        return total;
    }

    public LiveData<String> getDeleteAssignedResult() {
        return deleteAssignedResult;
    }

    public LiveData<ArrayList<Package>> getGroupPackage() {
        return listGroupPackages;
    }

    public LiveData<ArrayList<SubDelivery>> getListSubDeliveryResult() {
        return listSubDeliveryResult;
    }

    public LiveData<SubDelivery> getCreateSubDeliveryResult() {
        return createSubDeliveryResult;
    }

    public LiveData<SubDelivery> getEditSubDeliveryResult() {
        return editSubDeliveryResult;
    }

    public LiveData<String> getErrorMsg() {
        return errorMsg;
    }

    public LiveData<String> getAssignmentResult() {
        return assignmentResult;
    }

    public LiveData<String> getDeleteSubDlv() {
        return deleteSubDeliveryResult;
    }

    public LiveData<String> getEditPaasowrdSubDeliveryResult() {
        return editPaasowrdSubDlvResult;
    }

    /**
     * Removes one package assignment by id; the outcome arrives in getDeleteAssignedResult or
     * getErrorMsg.
     */
    public void deleteAssignedPackage(Context context, String id) {
        deleteAssignemtPackage(context, id);
    }

    /**
     * offset is the zero-based page, sent as page offset + 1.
     */
    public void loadinSubDeliveriesListData(Context context, int offset, String keyWords) {
        // Rows arrive in getListSubDeliveryResult and the page count in getTotalRows.
        getSubDeliveriesList(context, offset, keyWords);
    }

    /**
     * The password travels in the create body; the created record arrives in
     * getCreateSubDeliveryResult.
     */
    public void createSubDelivery(Context context, String lastname, String firstname, String phone, String email, String password, String city) {
        addSubDelivery(context, lastname, firstname, phone, email, password, city);
    }

    /**
     * Leaves the password untouched; that change goes through editPasswordSubDelivery.
     */
    public void editSubDelivery(Context context, String id, String lastname, String firstname, String phone, String email, String city) {
        editSubDeliveryData(context, id, lastname, firstname, phone, email, city);
    }

    /**
     * The outcome arrives in getEditPaasowrdSubDeliveryResult as a success code only.
     */
    public void editPasswordSubDelivery(Context context, String id, String newPassword) {
        editSubDeliveryDPassword(context, id, newPassword);
    }

    /**
     * Calls the private getDeleteSubDlv overload that takes a Context and id, not the public
     * LiveData getter of the same name.
     */
    public void deleteSubDlv(Context context, String id) {
        getDeleteSubDlv(context, id);
    }

    /**
     * Starts a bulk assignment and returns at once. The ids string is forwarded as one value,
     * unsplit and unchecked, and the outcome arrives in getAssignmentResult.
     */
    public void getAssignePackage(Context context, String ids, String subDeliveryId) {
        assignemtPackage(context, ids, subDeliveryId);
    }

    /**
     * Posts one page of LIMIT_SUB_DELIVERY rows with the keyword. A null keyword is sent as an
     * empty string, so the key is always present. The row total comes back as a page count.
     */
    private void getSubDeliveriesList(Context context, int offset, String keyWords) {
        JSONObject js = new JSONObject();
        try {
            // An explicit empty string is used instead of put(null), because JSONObject.put with a
            // null value removes the key altogether.
            if (keyWords != null) {
                js.put("keyword", keyWords);
            } else {
                js.put("keyword", "");
            }
            // Sent as a string, not a number, as is every count in this class's request bodies.
            js.put("limit", String.valueOf(Constants.LIMIT_SUB_DELIVERY));
        } catch (JSONException e) {
            // Because the exception is swallowed, the request below is still sent, carrying only
            // the keys added before the failure.
            e.printStackTrace();
        }
        // The page number goes in the query string while the filter goes in the body: offset 0
        // requests page=1, and offset 2 requests page=3.
        GsonRequestVolley volley = new GsonRequestVolley(Request.Method.POST, Constants.API_SUBDELIVERY_URL + "?page=" + (offset + 1),
                ListSubDelivery.class, js, new Response.Listener<ListSubDelivery>() {
            @Override
            public void onResponse(ListSubDelivery response) {
                // Only an exact match with CODE_OK counts as success; a null code falls to the
                // error branch because equals is called on the constant.
                if (Constants.CODE_OK.equals(response.getCode())) {
                    // Ceiling division turns the row count into a page count. With a limit of 10,
                    // 23 rows give (23 + 9) / 10 = 3 pages, 20 rows give 2, and 0 rows give 0.
                    total.postValue((response.getTotal() + Constants.LIMIT_SUB_DELIVERY - 1) / Constants.LIMIT_SUB_DELIVERY);
                    // Posted after total, so observers of both receive the new page count before
                    // the new rows.
                    listSubDeliveryResult.postValue(response.getData());
                } else {
                    // Both branches post the server's message, so an observer of errorMsg must
                    // compare it with CODE_TOKEN_EXPIRED itself to tell an expired token apart.
                    if (Constants.CODE_TOKEN_EXPIRED.equals(response.getErrorMsg())) {
                        errorMsg.postValue(response.getErrorMsg());

                    } else {
                        errorMsg.postValue(response.getErrorMsg());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every Volley failure collapses into this one literal, and the VolleyError detail
                // is dropped.
                errorMsg.postValue("error");
            }
        })

        {
            @Override
            public String getBodyContentType() {
                // Declares the body as JSON so the server parses the JSONObject built above.
                return "application/json; charset=utf-8";
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                // The token is read when Volley dispatches the request and calls getHeaders, not
                // when the request is built, so it reflects the stored user at send time.
                headers.put("Authorization", "Bearer " + Dao.getInstance(context).getUser().getToken());
                return headers;
            }
        };

        // Queues the request without waiting: the method returns before either listener runs.
        VolleyHelper.getInstance(context).addToRequestQueue(volley);
        Map<String, String> headers = new HashMap<>();
    }

    private void addSubDelivery(Context context, String lastname, String firstname, String phone, String email, String password, String city) {
        JSONObject js = new JSONObject();
        try {
            // A null argument leaves its key out of the body, because JSONObject.put with a null
            // value removes the mapping.
            js.put("last_name", lastname);
            js.put("first_name", firstname);
            js.put("phone", phone);
            js.put("email", email);
            js.put("password", password);
            js.put("city", city);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Create and edit both parse the answer as EditSubDeliveryData and read the record from
        // its user property.
        GsonRequestVolley volley = new GsonRequestVolley(Request.Method.POST, Constants.API_ADD_SUBDELIVERY_URL,
                EditSubDeliveryData.class, js, new Response.Listener<EditSubDeliveryData>() {
            @Override
            public void onResponse(EditSubDeliveryData response) {
                if (Constants.CODE_OK.equals(response.getCode())) {
                    createSubDeliveryResult.postValue(response.getUser());
                } else {
                    if (Constants.CODE_TOKEN_EXPIRED.equals(response.getErrorMsg())) {
                        errorMsg.postValue(response.getErrorMsg());

                    } else {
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
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                headers.put("Authorization", "Bearer " + Dao.getInstance(context).getUser().getToken());
                return headers;
            }
        };

        VolleyHelper.getInstance(context).addToRequestQueue(volley);
        Map<String, String> headers = new HashMap<>();
    }

    private void editSubDeliveryData(Context context, String id, String lastname, String firstname, String phone, String email, String city) {
        JSONObject js = new JSONObject();
        try {
            js.put("last_name", lastname);
            js.put("first_name", firstname);
            js.put("phone", phone);
            js.put("email", email);
            js.put("city", city);
            // The id travels in the body and is also appended to the URL below.
            js.put("id", id);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The id is concatenated directly onto the base URL, so API_EDIT_SUBDELIVERY_URL must end
        // exactly where the id belongs.
        GsonRequestVolley volley = new GsonRequestVolley(Request.Method.POST, Constants.API_EDIT_SUBDELIVERY_URL + id,
                EditSubDeliveryData.class, js, new Response.Listener<EditSubDeliveryData>() {
            @Override
            public void onResponse(EditSubDeliveryData response) {
                if (Constants.CODE_OK.equals(response.getCode())) {
                    // Observers get the record as the server returned it, not the values that were
                    // sent.
                    editSubDeliveryResult.postValue(response.getUser());
                } else {
                    if (Constants.CODE_TOKEN_EXPIRED.equals(response.getErrorMsg())) {
                        errorMsg.postValue(response.getErrorMsg());

                    } else {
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
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                headers.put("Authorization", "Bearer " + Dao.getInstance(context).getUser().getToken());
                return headers;
            }
        };

        VolleyHelper.getInstance(context).addToRequestQueue(volley);
        Map<String, String> headers = new HashMap<>();
    }

    private void editSubDeliveryDPassword(Context context, String id, String newPassword) {
        JSONObject js = new JSONObject();
        try {

            // Only the new password is in the body; the target is identified solely by the id
            // appended to the URL.
            js.put("newpassword", newPassword);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        GsonRequestVolley volley = new GsonRequestVolley(Request.Method.POST, Constants.API_ASSIGNE_SUB_DELIVERY_PASSWORD_URL + id,
                EditSubDeliveryData.class, js, new Response.Listener<EditSubDeliveryData>() {
            @Override
            public void onResponse(EditSubDeliveryData response) {
                if (Constants.CODE_OK.equals(response.getCode())) {
                    // Posts the success code, not a record.
                    editPaasowrdSubDlvResult.postValue(response.getCode());
                } else {
                    if (Constants.CODE_TOKEN_EXPIRED.equals(response.getErrorMsg())) {
                        errorMsg.postValue(response.getErrorMsg());

                    } else {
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
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                headers.put("Authorization", "Bearer " + Dao.getInstance(context).getUser().getToken());
                return headers;
            }
        };

        VolleyHelper.getInstance(context).addToRequestQueue(volley);
        Map<String, String> headers = new HashMap<>();
    }

    private void getDeleteSubDlv(Context context, String id) {
        // The body stays empty; the DELETE names its target only through the id on the URL.
        JSONObject js = new JSONObject();

        GsonRequestVolley volley = new GsonRequestVolley(Request.Method.DELETE, Constants.API_DELETE_SUBDELIVERY_URL + id,
                EditSubDeliveryData.class, js, new Response.Listener<EditSubDeliveryData>() {
            @Override
            public void onResponse(EditSubDeliveryData response) {
                if (Constants.CODE_OK.equals(response.getCode())) {
                    deleteSubDeliveryResult.postValue(response.getCode());
                } else {
                    if (Constants.CODE_TOKEN_EXPIRED.equals(response.getErrorMsg())) {
                        errorMsg.postValue(response.getErrorMsg());

                    } else {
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
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                headers.put("Authorization", "Bearer " + Dao.getInstance(context).getUser().getToken());
                return headers;
            }
        };

        VolleyHelper.getInstance(context).addToRequestQueue(volley);
        Map<String, String> headers = new HashMap<>();
    }

    private void assignemtPackage(Context context, String ids, String subDeliveryId) {
        JSONObject js = new JSONObject();
        try {
            // The operation and its arguments sit in a nested params object, with params.method
            // telling the server what to do.
            JSONObject js2 = new JSONObject();
            js2.put("method", SubDeliveryMethod.ASSIGNE_PACKAGE_BULK.getmValue());
            js2.put("ids", ids);
            js2.put("subdlm", subDeliveryId);
            js.put("params", js2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Same endpoint as deleteAssignemtPackage; only params.method decides which operation the
        // server runs.
        GsonRequestVolley volley = new GsonRequestVolley(Request.Method.POST, Constants.API_ASSIGNE_SUB_DELIVERY_PACKAGES_URL,
                EditSubDeliveryData.class, js, new Response.Listener<EditSubDeliveryData>() {
            @Override
            public void onResponse(EditSubDeliveryData response) {
                if (Constants.CODE_OK.equals(response.getCode())) {
                    assignmentResult.setValue(response.getCode());
                } else {
                    if (Constants.CODE_TOKEN_EXPIRED.equals(response.getErrorMsg())) {
                        errorMsg.postValue(response.getErrorMsg());

                    } else {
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
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                headers.put("Authorization", "Bearer " + Dao.getInstance(context).getUser().getToken());
                return headers;
            }
        };

        VolleyHelper.getInstance(context).addToRequestQueue(volley);
        Map<String, String> headers = new HashMap<>();
    }

    private void deleteAssignemtPackage(Context context, String id) {
        JSONObject js = new JSONObject();
        try {
            JSONObject js2 = new JSONObject();
            // A different method value on the shared assignments endpoint turns the same URL into
            // a removal.
            js2.put("method", SubDeliveryMethod.GET_SUB_DDLV_DELETED_ASSIGNED_PCK.getmValue());
            js2.put("id", id);
            js.put("params", js2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Parsed as DeleteAssignedPackage rather than EditSubDeliveryData, though only its code
        // and error message are read.
        GsonRequestVolley volley = new GsonRequestVolley(Request.Method.POST, Constants.API_ASSIGNE_SUB_DELIVERY_PACKAGES_URL,
                DeleteAssignedPackage.class, js, new Response.Listener<DeleteAssignedPackage>() {
            @Override
            public void onResponse(DeleteAssignedPackage response) {
                if (Constants.CODE_OK.equals(response.getCode())) {
                    deleteAssignedResult.setValue(response.getCode());
                } else {
                    if (Constants.CODE_TOKEN_EXPIRED.equals(response.getErrorMsg())) {
                        errorMsg.postValue(response.getErrorMsg());

                    } else {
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
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                headers.put("Authorization", "Bearer " + Dao.getInstance(context).getUser().getToken());
                return headers;
            }
        };

        VolleyHelper.getInstance(context).addToRequestQueue(volley);
        Map<String, String> headers = new HashMap<>();
    }


    //get package list by date range with limit and offset, without packages assigned to a sub delivery
    public void loadingDataNotAttr(Context context, int limit, int offset, String datestart, String dateend, String states, String city, String keyword) {
        // Rows arrive in getGroupPackage, and getTotalRows receives the raw row count, not a page
        // count.
        getDataPackageGroupNotAttr(context, limit, offset, datestart, dateend, states, city, keyword);
    }

    //get all package assigned to sub delivery
    public void loadingDataAssigned(Context context, String id, int limit, int offset, String datestart, String dateend, String states, String city, String keyword) {

        // Results land in the same getGroupPackage and getTotalRows as the unassigned load,
        // replacing whatever it posted.
        getSubDlmByiD(context, id, limit, offset, datestart, dateend, states, city, keyword);
    }

    /**
     * Filters and paging sit at the top level of the body, and params carries only the method
     * selector.
     */
    private void getDataPackageGroupNotAttr(Context context, int limit, int offset, String datestart, String dateend, String states, String city, String keyword) {
        JSONObject js = new JSONObject();
        try {
            // Date, state and city filters are sent only when non-null, so an absent filter is
            // left out rather than sent empty; keyword alone is always present.
            if (datestart != null) {
                js.put("datestart", datestart);
            }
            if (dateend != null) {
                js.put("dateend", dateend);
            }
            if (states != null) {
                js.put("states", states);
            }
            if (city != null) {
                js.put("city", city);
            }
            if (keyword != null) {
                js.put("keyword", keyword);
            } else {
                js.put("keyword", "");

            }
            // The offset is sent as given, with none of the +1 page conversion that
            // getSubDeliveriesList applies.
            js.put("limit", String.valueOf(limit));
            js.put("offset", String.valueOf(offset));
            JSONObject js2 = new JSONObject();
            js2.put("method", PackageMethods.GET_PACKAGE_NOT_ATTR.getmValue());
            js.put("params", js2);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        GsonRequestVolley volley = new GsonRequestVolley(Request.Method.POST, Constants.API_LIST_PACKAGE_URL,
                ListPackageGroup.class, js,
                new Response.Listener<ListPackageGroup>() {
                    @Override
                    public void onResponse(ListPackageGroup response) {
                        if (Constants.CODE_OK.equals(response.getCode())) {
                            // Raw row count, not converted to pages as in the sub-delivery list;
                            // observers of getTotalRows must know which request set it.
                            total.postValue(response.getTotal());
                            listGroupPackages.postValue(response.getData());

                        } else {
                            if (Constants.CODE_TOKEN_EXPIRED.equals(response.getErrorMsg())) {
                                errorMsg.postValue(response.getErrorMsg());

                            } else {
                                errorMsg.postValue(response.getErrorMsg());
                            }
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

        VolleyHelper.getInstance(context).addToRequestQueue(volley);
        Map<String, String> headers = new HashMap<>();
    }

    /**
     * Loads the packages assigned to one sub-delivery with the same filters and paging as the
     * unassigned list, but through the sub-delivery endpoint.
     */
    private void getSubDlmByiD(Context context, String id, int limit, int offset, String datestart, String dateend, String states, String city, String keyword) {
        JSONObject js = new JSONObject();
        try {
            if (datestart != null) {
                js.put("datestart", datestart);
            }
            if (dateend != null) {
                js.put("dateend", dateend);
            }
            if (states != null) {
                js.put("states", states);
            }
            if (city != null) {
                js.put("city", city);
            }
            if (keyword != null) {
                js.put("keyword", keyword);
            } else {
                js.put("keyword", "");

            }

            js.put("limit", String.valueOf(limit));
            js.put("offset", String.valueOf(offset));


            // The id is nested inside params next to the method selector, while the filters stay
            // at the top level.
            JSONObject js2 = new JSONObject();
            js2.put("method", SubDeliveryMethod.GET_SUB_DELIVERY_BY_ID.getmValue());
            js2.put("id", id);
            js.put("params", js2);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Same base URL as the paged list but with no page query; params.method selects this
        // lookup, and paging rides in limit and offset instead.
        GsonRequestVolley volley = new GsonRequestVolley(Request.Method.POST, Constants.API_SUBDELIVERY_URL,
                ListAssignedPackage.class, js,
                new Response.Listener<ListAssignedPackage>() {
                    @Override
                    public void onResponse(ListAssignedPackage response) {
                        if (Constants.CODE_OK.equals(response.getCode())) {
                            // Count and rows are read from the response's nested user object, not
                            // from top-level fields as in the unassigned list.
                            total.postValue(response.getUser().getTotalcolis());
                            // Shares listGroupPackages with the unassigned load, so the two loads
                            // overwrite each other.
                            listGroupPackages.postValue(response.getUser().getColis());

                        } else {
                            if (Constants.CODE_TOKEN_EXPIRED.equals(response.getErrorMsg())) {
                                errorMsg.postValue(response.getErrorMsg());

                            } else {
                                errorMsg.postValue(response.getErrorMsg());
                            }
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

        VolleyHelper.getInstance(context).addToRequestQueue(volley);
        Map<String, String> headers = new HashMap<>();
    }

    /**
     * Synchronous and local: returns the tracking states stored in Dao, keyed by Integer, without
     * any network call.
     */
    public HashMap<Integer, TrackingState> getListTrackingStatus(Context context) {
        return Dao.getInstance(context).getTrackingStatus();
    }


}
