/*
 * Issues authenticated JSON requests for product data through the shared Volley queue and
 * publishes each outcome into LiveData holders that callers observe instead of receiving return
 * values. Each method builds a JSON body and sends it by POST, or by DELETE for removal, with a
 * bearer token read from the stored user. The parsed reply is then routed: an OK code fills the
 * matching result holder, while any other code or a null reply posts a message to the single
 * errorMsg holder that every request shares. A transport failure posts the literal "error".
 * Because holders are shared, the latest reply to arrive wins, so overlapping calls can overwrite
 * each other's results.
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
import com.qualevo.delivery.models.ListProducts;
import com.qualevo.delivery.models.PickupLocation;
import com.qualevo.delivery.models.Product;
import com.qualevo.delivery.network.GsonRequestVolley;
import com.qualevo.delivery.network.VolleyHelper;
import com.qualevo.delivery.utils.Constants;
import com.qualevo.delivery.utils.Dao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductRepository {

    /**
     * Filled by both getListProduct and getAllProduct, so observers see whichever of those two
     * replies arrived last.
     */
    private MutableLiveData<ArrayList<Product>> listProducts = new MutableLiveData<>();
    /**
     * Written only by getListProductForStocks, which keeps stock listings apart from the general
     * product list.
     */
    private MutableLiveData<ArrayList<Product>> listStocks = new MutableLiveData<>();

    /**
     * Written by both getListProduct and getListProductForStocks; getAllProduct leaves it
     * untouched.
     */
    private MutableLiveData<ArrayList<PickupLocation>> pickupLocations = new MutableLiveData<>();
    /**
     * Single error channel for every request in this class, carrying the server's message, the
     * localized retry text, or "error" for transport failures; the value alone does not say which
     * call failed.
     */
    private MutableLiveData<String> errorMsg = new MutableLiveData<>();
    /**
     * Receives the OK code after a successful add or edit from editProduct.
     */
    private MutableLiveData<String> codeResult = new MutableLiveData<>();

    /**
     * Receives the OK code after a successful deleteProduct call.
     */
    private MutableLiveData<String> deleteResult = new MutableLiveData<>();
    /**
     * The product list's row count, set by getListProduct.
     */
    private MutableLiveData<Integer> total = new MutableLiveData<>();

    public MutableLiveData<ArrayList<Product>> getListStocks() {
        return listStocks;
    }

    /**
     * Replacing the holder detaches existing observers, because later stock replies go into the
     * new holder; callers must observe again through getListStocks.
     */
    public void setListStocks(MutableLiveData<ArrayList<Product>> listStocks) {
        this.listStocks = listStocks;
    }

    public MutableLiveData<ArrayList<PickupLocation>> getPickupLocations() {
        return pickupLocations;
    }

    /**
     * After a swap, later product and stock replies update only the new instance, not the one
     * observers may already hold.
     */
    public void setPickupLocations(MutableLiveData<ArrayList<PickupLocation>> pickupLocations) {
        this.pickupLocations = pickupLocations;
    }

    public LiveData<ArrayList<Product>> getListProducts() {
        return listProducts;
    }

    public LiveData<String> getErrorMsg() {
        return errorMsg;
    }

    public LiveData<String> getCodeResult() {
        return codeResult;
    }

    public LiveData<String> getDeleteResult() {
        return deleteResult;
    }

    /**
     * getAllProduct does not update this holder, so after that call it can still hold the count
     * from an earlier paged request.
     */
    public LiveData<Integer> getTotalRows() {
        return total;
    }

    /**
     * Fetches one page of products. limit is sent as the page size under "limit", while page
     * travels in the query string rather than the body.
     */
    public void getListProduct(final Context context , int limit, int page , String client, String status , String keyword) {
        // A null keyword is sent as an empty string so the key is always present in the body, and
        // limit is sent as its decimal text, e.g. 20 becomes "20".
        JSONObject jsonObject = new JSONObject();
        try {
            if(keyword!=null)
                jsonObject.put("keyword", keyword);
            else
                jsonObject.put("keyword", "");
            jsonObject.put("limit" , String.valueOf(limit));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // For page 3 the URL becomes API_ALL_LIST_PRODUCTS_URL followed by "?page=3"; the reply is
        // parsed into ListProducts before this listener runs.
        GsonRequestVolley request = new GsonRequestVolley(Request.Method.POST, Constants.API_ALL_LIST_PRODUCTS_URL+"?page="+page, ListProducts.class, jsonObject, new Response.Listener<ListProducts>() {
            @Override
            public void onResponse(ListProducts response) {
                if (response != null) {
                    // Only an OK code updates the three holders. setValue applies the change at
                    // once and must run on the main thread, while postValue defers the error
                    // updates to it.
                    if (Constants.CODE_OK.equals(response.getCode())) {
                        listProducts.setValue(response.getProducts());
                        pickupLocations.setValue(response.getPickupLocations());
                        total.setValue(response.getTotal());
                    } else if (Constants.CODE_TOKEN_EXPIRED.equals(response.getErrorMsg())) {
                        errorMsg.postValue(response.getErrorMsg());
                    } else {
                        errorMsg.postValue(response.getErrorMsg());
                    }
                } else {
                    // A null parsed reply yields the localized try_again text rather than a server
                    // message.
                    errorMsg.postValue(context.getString(R.string.try_again));

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley failure, such as a timeout or a non-2xx HTTP status, is reduced to
                // the fixed text "error".
                errorMsg.postValue("error");
            }
        }) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Volley builds headers when it sends the request, so the token is read from the
                // stored user at that moment rather than when the method was called.
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                headers.put("Authorization", "Bearer " + Dao.getInstance(context).getUser().getToken());
                return headers;
            }
        };
        // The method returns immediately, and its results arrive later through the LiveData
        // holders.
        VolleyHelper.getInstance(context).addToRequestQueue(request);
        Map<String, String> params = new HashMap<String, String>();
    }


    /**
     * Of the parameters, only client goes into the body; replies fill listStocks and
     * pickupLocations but leave total unchanged.
     */
    public void getListProductForStocks(final Context context , int startDate, int endDate , String keyword, String status, String origin, String client) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("client" , client);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        GsonRequestVolley request = new GsonRequestVolley(Request.Method.POST, Constants.API_LIST_PRODUCTS_URL, ListProducts.class, jsonObject, new Response.Listener<ListProducts>() {
            @Override
            public void onResponse(ListProducts response) {
                if (response != null) {
                    // Stock replies share pickupLocations with getListProduct, so whichever of the
                    // two arrives last sets the visible locations.
                    if (Constants.CODE_OK.equals(response.getCode())) {
                        listStocks.setValue(response.getProducts());
                        pickupLocations.setValue(response.getPickupLocations());
                    } else if (Constants.CODE_TOKEN_EXPIRED.equals(response.getErrorMsg())) {
                        errorMsg.postValue(response.getErrorMsg());
                    } else {
                        errorMsg.postValue(response.getErrorMsg());
                    }
                } else {
                    errorMsg.postValue(context.getString(R.string.try_again));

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

    /**
     * The clientId is sent as "client". When it is null the body is an empty JSON object and no
     * page parameter is added.
     */
    public void getAllProduct(final Context context , String clientId) {
        JSONObject jsonObject = new JSONObject();
        if (clientId != null) {
            try {
                jsonObject.put("client" , clientId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        GsonRequestVolley request = new GsonRequestVolley(Request.Method.POST, Constants.API_ALL_LIST_PRODUCTS_URL, ListProducts.class, jsonObject, new Response.Listener<ListProducts>() {
            @Override
            public void onResponse(ListProducts response) {
                if (response != null) {
                    if (Constants.CODE_OK.equals(response.getCode())) {
                        // Only the product list is refreshed here; total and pickupLocations keep
                        // the values left by earlier calls.
                        listProducts.setValue(response.getProducts());
                    } else if (Constants.CODE_TOKEN_EXPIRED.equals(response.getErrorMsg())) {
                        errorMsg.postValue(response.getErrorMsg());
                    } else {
                        errorMsg.postValue(response.getErrorMsg());
                    }
                } else {
                    errorMsg.postValue(context.getString(R.string.try_again));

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

    public void editProduct(final Context context , String id , String title, String reference) {
        // The add endpoint is the default, and a non-null id switches to the edit endpoint and
        // adds the id to the body. Example: a null id with title "Box" posts {title, reference} to
        // API_ADD_PRODUCTS_URL, while id "7" posts {title, reference, id} to
        // API_EDIT_PRODUCTS_URL.
        String url = Constants.API_ADD_PRODUCTS_URL;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("title" , title);
            jsonObject.put("reference" , reference);
            if (id != null) {
                url = Constants.API_EDIT_PRODUCTS_URL;
                jsonObject.put("id" , id);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GsonRequestVolley request = new GsonRequestVolley(Request.Method.POST, url, CodeActionResult.class, jsonObject, new Response.Listener<CodeActionResult>() {
            @Override
            public void onResponse(CodeActionResult response) {
                if (response != null) {
                    if (Constants.CODE_OK.equals(response.getCode())) {
                        // Observers receive the OK code itself as the success signal, and it is
                        // the same for add and edit.
                        codeResult.setValue(response.getCode());
                    } else if (Constants.CODE_TOKEN_EXPIRED.equals(response.getErrorMsg())) {
                        errorMsg.postValue(response.getErrorMsg());
                    } else {
                        errorMsg.postValue(response.getErrorMsg());
                    }
                } else {
                    errorMsg.postValue(context.getString(R.string.try_again));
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
        Map<String, String> params = new HashMap<>();
    }

    public void deleteProduct(final Context context , String id) {
        JSONObject jsonObject = new JSONObject();
        // The id is appended to the delete URL as-is, with no separator, so id "42" gives
        // API_DELETE_PRODUCTS_URL + "42"; the JSON body stays empty.
        GsonRequestVolley request = new GsonRequestVolley(Request.Method.DELETE, Constants.API_DELETE_PRODUCTS_URL+id, CodeActionResult.class, jsonObject, new Response.Listener<CodeActionResult>() {
            @Override
            public void onResponse(CodeActionResult response) {
                if (response != null) {
                    if (Constants.CODE_OK.equals(response.getCode())) {
                        deleteResult.setValue(response.getCode());
                    } else if (Constants.CODE_TOKEN_EXPIRED.equals(response.getMessage())) {
                        errorMsg.postValue(response.getMessage());
                    } else {
                        errorMsg.postValue(response.getMessage());
                    }
                } else {
                    errorMsg.postValue(context.getString(R.string.try_again));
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

}
