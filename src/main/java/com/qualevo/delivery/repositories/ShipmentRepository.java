/*
 * Sends authenticated shipment requests through the shared Volley queue and reports their outcomes
 * through LiveData holders that callers observe. Each request method builds a JSON body and
 * attaches a Bearer token read from Dao when Volley asks for headers. On reply, a success code
 * goes to that method's own result holder, and failure text mostly goes to the shared errorMsg.
 * All request methods return at once, and results reach observers later. The PDF download runs in
 * an AsyncTask that shows the caller's progress dialog, streams the file into app-specific
 * storage, then posts a notification and opens a chooser to view it.
 */
package com.qualevo.delivery.repositories;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.qualevo.delivery.R;
import com.qualevo.delivery.enums.ShipmentssMethod;
import com.qualevo.delivery.models.CodeActionResult;
import com.qualevo.delivery.models.ListShipments;
import com.qualevo.delivery.models.Shipment;
import com.qualevo.delivery.network.GsonRequestVolley;
import com.qualevo.delivery.network.VolleyHelper;
import com.qualevo.delivery.utils.Constants;
import com.qualevo.delivery.utils.Dao;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShipmentRepository {
    /**
     * Latest page of shipments from getListShipments; each successful response replaces the whole
     * list rather than appending to it.
     */
    private MutableLiveData<ArrayList<Shipment>> listShipments;
    /**
     * Shared failure channel: server error text, a localized retry message, the literal "error"
     * when Volley fails in the list, add or delete requests, or "ko" from a failed download.
     */
    private MutableLiveData<String> errorMsg;
    /**
     * Set to the server's OK code after addShipment succeeds; deleteShipment reports through
     * deleteResult instead.
     */
    private MutableLiveData<String> codeResult;
    private MutableLiveData<String> deleteResult;
    /**
     * Set to "ok" by the download task once the PDF is written and the notification shown.
     */
    private MutableLiveData<String> downloadResult;
    /**
     * Receives the response code of editShipmentsStatus on success and on a non-expired failure,
     * or "error" when Volley itself fails.
     */
    private MutableLiveData<String> editShipmentStatus;
    /**
     * Total count the server returns with each successful list page.
     */
    private MutableLiveData<Integer> total;

    /**
     * Every holder starts with no value, so observers receive nothing until the first response
     * sets one.
     */
    public ShipmentRepository() {
        this.listShipments = new MutableLiveData<>();
        this.errorMsg = new MutableLiveData<>();
        this.codeResult = new MutableLiveData<>();
        this.deleteResult = new MutableLiveData<>();
        this.total = new MutableLiveData<>();
        this.downloadResult = new MutableLiveData<>();
        this.editShipmentStatus = new MutableLiveData<>();
    }

    public LiveData<ArrayList<Shipment>> getListShipments() {
        return this.listShipments;
    }

    public LiveData<String> getEditShipmentStatus() {
        return this.editShipmentStatus;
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

    /**
     * Posts a filtered page of shipments. Null filters are left out of the body, except keyword,
     * which is sent as "" so the key is always present. The page number goes in the query string,
     * the limit in the body as a string. The shipment list and its total are published.
     */
    public void getListShipments(Context context, int limit, int page, String dateStart, String dateEnd, String keyword,
                                 String client) {

        // A JSONException here is only printed; the request is still sent with whatever keys were
        // added before it.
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

        // The page is appended unchanged, so page 2 requests "?page=2"; StockRepository adds one
        // instead.
        GsonRequestVolley gsonReq = new GsonRequestVolley(Request.Method.POST,
                Constants.API_SHIPEMTS_URL + "?page=" + page, ListShipments.class,
                params, new Response.Listener<ListShipments>() {
            @Override
            public void onResponse(ListShipments response) {
                if (response != null) {
                    // setValue can be used because Volley delivers responses on the main thread;
                    // the list and its total are published only on a matching OK code.
                    if (Constants.CODE_OK.equals(response.getCode())) {
                        listShipments.setValue(response.getShipments());
                        total.setValue(response.getTotal());
                    } else {
                        // Whether or not the message equals the expired-token code, the server's
                        // error text is posted to errorMsg.
                        if (Constants.CODE_TOKEN_EXPIRED.equals(response.getErrorMsg()))
                            errorMsg.postValue(response.getErrorMsg());
                        else
                            errorMsg.postValue(response.getErrorMsg());
                    }
                } else errorMsg.postValue(context.getString(R.string.try_again));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network, timeout or HTTP failures surface only as the literal "error", without
                // the server's detail.
                errorMsg.postValue("error");
            }
        }) {
            @Override
            public String getBodyContentType() {
                // Declares the body as JSON so the params object is sent with a JSON content type.
                return "application/json; charset=utf-8";
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Headers are built when Volley asks for them, so the token is read from Dao at
                // send time, not when the enclosing method runs.
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                headers.put("Authorization", "Bearer " + Dao.getInstance(context).getUser().getToken());
                return headers;
            }
        };
        // Enqueues and returns at once; results arrive later through the LiveData holders.
        VolleyHelper.getInstance(context).addToRequestQueue(gsonReq);
        Map<String, String> params1 = new HashMap<String, String>();
    }

    /**
     * Creates a shipment, or edits shipment id when id is non-null, from two comma-separated lists
     * of product ids and quantities.
     */
    public void addShipment(Context context, String array_ids, String array_quantities, String id) {

        String url = Constants.API_CREATE_SHIPEMT_URL;
        JSONObject params = new JSONObject();
        try {
            // A non-null id switches to the edit endpoint, with the id appended directly to the
            // URL.
            if (id != null)
                url = Constants.API_EDIT_SHIPEMT_URL + id;

            // Splitting yields strings, so "3,7" becomes ["3","7"] and quantities go out as JSON
            // strings, not numbers; an empty input gives [""].
            JSONArray array_ids_json = new JSONArray(array_ids.split(","));
            JSONArray array_quantities_json = new JSONArray(array_quantities.split(","));
            params.put("product", array_ids_json);
            params.put("qty", array_quantities_json);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        GsonRequestVolley gsonReq = new GsonRequestVolley(Request.Method.POST,
                url, CodeActionResult.class,
                params, new Response.Listener<CodeActionResult>() {
            @Override
            public void onResponse(CodeActionResult response) {
                if (response != null) {
                    // Success publishes the OK code itself on codeResult; failures post
                    // response.getMessage(), not getErrorMsg as the list request does.
                    if (Constants.CODE_OK.equals(response.getCode()))
                        codeResult.setValue(response.getCode());
                    else {
                        if (Constants.CODE_TOKEN_EXPIRED.equals(response.getErrorMsg()))
                            errorMsg.postValue(response.getMessage());
                        else
                            errorMsg.postValue(response.getMessage());
                    }
                } else
                    errorMsg.postValue(context.getString(R.string.try_again));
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
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                headers.put("Authorization", "Bearer " + Dao.getInstance(context).getUser().getToken());
                return headers;
            }
        };
        VolleyHelper.getInstance(context).addToRequestQueue(gsonReq);
        Map<String, String> params1 = new HashMap<String, String>();
    }

    /**
     * Deletes a shipment by posting to the edit endpoint with nothing appended to the URL, so the
     * id travels only in the body.
     */
    public void deleteShipment(Context context, String id) {
        JSONObject params = new JSONObject();
        try {
            // The body looks like {"id": id, "params": {"method": <DELETE_SHIPMENTS value>}}.
            params.put("id", id);
            JSONObject paramsY = new JSONObject();
            paramsY.put("method", ShipmentssMethod.DELETE_SHIPMENTS.getmValue());
            params.put("params", paramsY);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        GsonRequestVolley gsonReq = new GsonRequestVolley(Request.Method.POST,
                Constants.API_EDIT_SHIPEMT_URL, CodeActionResult.class,
                params, new Response.Listener<CodeActionResult>() {
            @Override
            public void onResponse(CodeActionResult response) {
                if (response != null) {
                    // Only deleteResult is set on success, so observers of codeResult are not
                    // triggered by a delete.
                    if (Constants.CODE_OK.equals(response.getCode()))
                        deleteResult.setValue(response.getCode());
                    else {
                        if (Constants.CODE_TOKEN_EXPIRED.equals(response.getErrorMsg()))
                            errorMsg.postValue(response.getErrorMsg());
                        else
                            errorMsg.postValue(response.getErrorMsg());
                    }
                } else
                    errorMsg.postValue(context.getString(R.string.try_again));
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
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                headers.put("Authorization", "Bearer " + Dao.getInstance(context).getUser().getToken());
                return headers;
            }
        };
        VolleyHelper.getInstance(context).addToRequestQueue(gsonReq);
        Map<String, String> params1 = new HashMap<String, String>();
    }

    public LiveData<String> getDownloadResult() {
        return this.downloadResult;
    }

    /**
     * Starts the download off the main thread; the shipment id names the saved file and the
     * shipment code completes the print URL.
     */
    public void downloadFile(Context context, Shipment shipment, ProgressDialog dialog) {
        new DownloadFileFromURL(context, String.valueOf(shipment.getId()), dialog).execute(Constants.API_PRINT_SHIPMENT_URL + shipment.getCode());
    }

    /**
     * Being an inner class lets onPostExecute write straight into this repository's downloadResult
     * and errorMsg.
     */
    public class DownloadFileFromURL extends AsyncTask<String, String, File> {
        String filename;
        Context ctx;
        ProgressDialog dialog;

        public DownloadFileFromURL(Context ctx, String filename, ProgressDialog dialog) {
            super();
            this.dialog = dialog;
            this.ctx = ctx;
            this.filename = filename;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground, so the dialog is visible while the
            // bytes stream in.
            dialog.show();
        }

        /**
         * Returns the written file, or null on any exception, including a non-200 status, which
         * onPostExecute turns into errorMsg "ko".
         */
        @Override
        protected File doInBackground(String... f_url) {
            try {
                URL url = new URL(f_url[0]);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setDoOutput(false);
                // Both timeouts are 30 seconds, so a stalled connect or read throws into the catch
                // below instead of waiting indefinitely.
                connection.setReadTimeout(30000);
                connection.setConnectTimeout(30000);
                connection.setUseCaches(false);
                connection.setAllowUserInteraction(false);
                connection.setRequestProperty("Accept-Charset", "UTF-8");
                connection.setRequestProperty("User-Agent", "Mozilla/5.0");
                connection.setRequestMethod("GET");
                // Unlike the Volley requests, the token goes into Authorization as is, with no
                // "Bearer " prefix.
                connection.setRequestProperty("Authorization", Dao.getInstance(this.ctx).getUser().getToken());
                connection.connect();

                int responseCode = connection.getResponseCode();

                // Only status 200 is saved; every other status goes to the error branch.
                if (responseCode == HttpURLConnection.HTTP_OK) {

                    InputStream input = connection.getInputStream();
                    // Each run of whitespace becomes one underscore, so "12 A" would save as
                    // "12_A.pdf"; a later download with the same name overwrites it, since
                    // FileOutputStream truncates by default.
                    File file = getOutputFile(filename.replaceAll("\\s+", "_") + ".pdf");
                    OutputStream output = new FileOutputStream(file);

                    byte data[] = new byte[1024];

                    long total = 0;

                    int count = 0;
                    // Progress is the share of this length read so far, e.g. 512 of 2048 bytes
                    // gives 25; total is a long so total * 100 cannot overflow int for files over
                    // about 21 MB.
                    int fileLength = connection.getContentLength();

                    // Each read fills at most 1024 bytes, and only count bytes are written, so the
                    // last partial buffer adds no padding.
                    while ((count = input.read(data)) != -1) {
                        total += count;
                        // publishing the progress....
                        // After this onProgressUpdate will be called
                        publishProgress("" + (int) ((total * 100) / fileLength));
                        // writing data to file
                        output.write(data, 0, count);
                    }

                    // flushing output
                    output.flush();

                    // closing streams
                    output.close();
                    input.close();
                    return file;

                } else {
                    // The server's error body is read in full and put into the exception message,
                    // which the catch logs.
                    InputStream errorStream = connection.getErrorStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(errorStream));
                    StringBuilder errorResponse = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        errorResponse.append(line);
                    }
                    reader.close();
                    throw new IOException("HTTP Error " + responseCode + ": " + errorResponse.toString());
                }
            } catch (Exception e) {
                // Any failure, from URL parsing to writing, is logged and mapped to null.
                Log.e("Download Error", e.getMessage(), e);
                return null;
            }
        }

        /**
         * Builds the target as the app's documents directory, then qualevo, then the given
         * filename.
         */
        private File getOutputFile(String filename) {
            // getExternalFilesDir needs no storage permission and can return null when storage is
            // unavailable; the "qualevo" subfolder is created on demand.
            File outputDirectory = new File(ctx.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "qualevo");
            if (!outputDirectory.exists()) outputDirectory.mkdirs();
            return new File(outputDirectory, filename);
        }

        /**
         * Runs on the main thread for each publishProgress call; the string percentage is parsed
         * back to int to move the dialog's bar.
         */
        protected void onProgressUpdate(String... progress) {
            dialog.setProgress(Integer.parseInt(progress[0]));
            Log.e("progress", "" + Integer.parseInt(progress[0]));
        }

        /**
         * Runs on the main thread, so setValue is allowed; the dialog is closed on both success
         * and failure.
         */
        @Override
        protected void onPostExecute(File file) {
            dialog.dismiss();
            if (file != null) {
                showNotification(ctx, file);
                downloadResult.setValue("ok");
            } else errorMsg.setValue("ko");
        }

        // on below lines we are creating a function to get file folder directory
        public String fileFolderDirectory() {
            // on below line we are getting data from external storage
            String file_path = Environment.getExternalStorageDirectory() + File.separator + "qualevo" + File.separator;

            // on below line we are creating a new file
            File file = new File(file_path);

            // on below line we are checking if the file is exists or not.
            if (!file.exists()) {
                // if the file is not exist we are creating a new folder.
                file.mkdirs();
            }
            return file_path;
        }

        /**
         * Builds a view intent for the PDF, posts a notification that opens it, and also opens a
         * chooser for it right away.
         */
        private void showNotification(Context context, File file) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri data;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                data = FileProvider.getUriForFile(context.getApplicationContext(), "com.qualevo.delivery.provider",
                        file);
            } else {
                data = Uri.fromFile(file);
            }
            intent.setDataAndType(data, "application/pdf");
            // FLAG_IMMUTABLE is mandatory for PendingIntents from API 31 onward.
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent,
                    PendingIntent.FLAG_IMMUTABLE);
            // The channel id given here is replaced below on API 26 and above, where channel "234"
            // is created; older versions have no channels.
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context.getApplicationContext(),
                    "notify_001");
            NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
            mBuilder.setContentIntent(contentIntent);
            mBuilder.setSmallIcon(R.drawable.launcher);
            mBuilder.setContentTitle(context.getString(R.string.app_name));
            mBuilder.setContentText(context.getString(R.string.file_downloaded));
            mBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
            mBuilder.setStyle(bigText);

            NotificationManager mNotificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // Creating a channel whose id already exists only updates its name, so repeating this
            // on every download adds no new channels.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel("234", context.getString(R.string.file_downloaded),
                        NotificationManager.IMPORTANCE_HIGH);
                mNotificationManager.createNotificationChannel(channel);
                mBuilder.setChannelId("234");
            }

            // The notification id is fixed at 0, so each new download replaces the previous
            // notification.
            mNotificationManager.notify(0, mBuilder.build());
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.app_name)));
        }
    }

    /**
     * Asks the server to change one shipment's status by a GET with the id appended to the status
     * URL.
     */
    public void editShipmentsStatus(Context context, String id, String status) {
        JSONObject params = new JSONObject();
        GsonRequestVolley gsonReq = new GsonRequestVolley(com.android.volley.Request.Method.GET,
                Constants.API_EDIT_SHIPEMT_STATUS_URL + id, CodeActionResult.class,
                params, new Response.Listener<CodeActionResult>() {
            @Override
            public void onResponse(CodeActionResult response) {
                // postValue queues the update to the main thread rather than setting it
                // immediately.
                if (Constants.CODE_OK.equals(response.getCode())) {
                    editShipmentStatus.postValue(response.getCode());
                } else {
                    // On an expired token only errorMsg is posted; any other failure also posts
                    // the server's failure code to editShipmentStatus.
                    if (Constants.CODE_TOKEN_EXPIRED.equals(response.getErrorMsg()))
                        errorMsg.postValue(response.getMessage());
                    else {
                        editShipmentStatus.postValue(response.getCode());
                        errorMsg.postValue(response.getMessage());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley failures here go to editShipmentStatus as "error", not to errorMsg as in
                // the other requests.
                editShipmentStatus.postValue("error");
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
        VolleyHelper.getInstance(context).addToRequestQueue(gsonReq);
        Map<String, String> params1 = new HashMap<String, String>();
    }
}
