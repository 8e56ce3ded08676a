/*
 * Loads one package's details, records call traces and notes against a package, and downloads a
 * package's printable PDF, exposing each outcome through its own LiveData. The Volley requests
 * share one pattern: build a JSON body, attach a bearer token read from Dao, queue the request,
 * and route the reply to a result stream on success or to errorMsg otherwise. The download runs in
 * an AsyncTask that drives a caller-supplied ProgressDialog and writes the file under the app's
 * external Documents folder. It then raises a notification and opens a chooser to view the file.
 * Public methods return before any result arrives, so callers must observe the LiveData.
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
import com.qualevo.delivery.models.CallTrace;
import com.qualevo.delivery.models.DetailPackage;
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailsPackageRepository {
    private DetailsPackageRepository instance;
    private MutableLiveData<String> addNoteResult = new MutableLiveData<>();
    private MutableLiveData<String> calltraceResult = new MutableLiveData<>();
    private MutableLiveData<String> errorMsg = new MutableLiveData<>();
    private MutableLiveData<String> downloadResult = new MutableLiveData<>();
    private MutableLiveData<String> downloadErrorMsg = new MutableLiveData<>();
    /**
     * Receives the whole parsed response object, not just one field of it, when the server reports
     * success.
     */
    private MutableLiveData<DetailPackage> detailsPackage = new MutableLiveData<>();


    /**
     * Returns a new repository on every call, so each caller gets its own LiveData streams rather
     * than shared ones.
     */
    public DetailsPackageRepository getInstance() {
        return new DetailsPackageRepository();
    }

    public LiveData<String> getDownloadErrorMsg() {
        return downloadErrorMsg;
    }

    public LiveData<String> getDownloadResult() {
        return downloadResult;
    }

    public LiveData<String> getErrorMsg() {
        return errorMsg;
    }

    public LiveData<String> getAddCallTraceResult() {
        return calltraceResult;
    }

    public LiveData<String> getAddNoteResult() {
        return addNoteResult;
    }

    public LiveData<DetailPackage> getDetailPackage() {
        return detailsPackage;
    }

    /**
     * Delegates to getAddContactTrace; the outcome shows up later in getAddCallTraceResult or
     * getErrorMsg.
     */
    public void addContactTrace(Context ctx, String codePackage, String numPhone) {
        getAddContactTrace(ctx, codePackage, numPhone);
    }

    public void loadDetailPackage(Context ctx, String codePackage) {
        getPackageDetails(ctx, codePackage);
    }


    /**
     * Posts the package code and the dialed phone number; on success the OK code itself is what
     * gets posted to calltraceResult.
     */
    private void getAddContactTrace(Context ctx, String codePackage, String phone) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("colis", codePackage);
            jsonObject.put("phone", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        GsonRequestVolley changePackagestatus = new GsonRequestVolley(Request.Method.POST, Constants.API_ADD_CALL_TRACE_URL, CallTrace.class, jsonObject,
                new Response.Listener<CallTrace>() {
                    @Override
                    public void onResponse(CallTrace response) {
                        if (Constants.CODE_OK.equals(response.getCode())) {
                            calltraceResult.postValue(response.getCode());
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
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/json");
                // The token is fetched from Dao when Volley requests the headers, so a token
                // stored after queuing is still picked up.
                params.put("Authorization", "Bearer " + Dao.getInstance(ctx).getUser().getToken());


                return params;

            }
        };
        VolleyHelper.getInstance(ctx).addToRequestQueue(changePackagestatus);
        Map<String, String> jsonParams = new HashMap<String, String>();
    }

    /**
     * Sends the package id, converted to a string, with the note text. A success code lands in
     * addNoteResult, while failures share errorMsg with the other requests in this class.
     */
    private void getAddNote(Context ctx, com.qualevo.delivery.models.Package packageItem, String note) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", String.valueOf(packageItem.getId()));
            jsonObject.put("note", note);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        GsonRequestVolley changePackagestatus = new GsonRequestVolley(Request.Method.POST, Constants.API_ADD_CALL_TRACE_URL, CallTrace.class, jsonObject,
                new Response.Listener<CallTrace>() {
                    @Override
                    public void onResponse(CallTrace response) {
                        if (Constants.CODE_OK.equals(response.getCode())) {
                            addNoteResult.postValue(response.getCode());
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
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/json");
                params.put("Authorization", "Bearer " + Dao.getInstance(ctx).getUser().getToken());


                return params;

            }
        };
        VolleyHelper.getInstance(ctx).addToRequestQueue(changePackagestatus);
        Map<String, String> jsonParams = new HashMap<String, String>();
    }


    /**
     * Stores the package in Dao as the one currently being managed. DialogChangeStatusRepository
     * reads it back through getLastPackageContactedBuyer and clears it after a successful status
     * update.
     */
    public void saveCurrentManagedPackage(Context ctx, com.qualevo.delivery.models.Package packageItem) {
        Dao.getInstance(ctx).putCurrentManagedPackage(packageItem);
    }

    public void addNote(Context ctx, com.qualevo.delivery.models.Package packageItem, String note) {
        getAddNote(ctx, packageItem, note);
    }

    /**
     * Joins the map's keys in the map's iteration order, each preceded by a semicolon. For
     * example, keys 3 and 7 give ";3;7", and an empty map gives an empty string.
     */
    private String formatListPackage(HashMap<Integer, com.qualevo.delivery.models.Package> listItemsCheck) {
        String listids = "";
        Iterator<Map.Entry<Integer, com.qualevo.delivery.models.Package>> setIterator = listItemsCheck.entrySet().iterator();
        while (setIterator.hasNext()) {
            listids += ";" + setIterator.next().getKey();
        }
        return listids;
    }

    /**
     * Uses GET with the package code appended straight to the URL; the JSON object stays empty, so
     * all input travels in the path.
     */
    private void getPackageDetails(Context ctx, String codePackage) {
        JSONObject jsonObject = new JSONObject();
        GsonRequestVolley changePackagestatus = new GsonRequestVolley(Request.Method.GET, Constants.API_DETAILS_PACKAGE_URL + codePackage, DetailPackage.class, jsonObject,
                new Response.Listener<DetailPackage>() {
                    @Override
                    public void onResponse(DetailPackage response) {
                        if (Constants.CODE_OK.equals(response.getCode())) {
                            // setValue is allowed because Volley calls listeners on the main
                            // thread.
                            detailsPackage.setValue(response);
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
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/json");
                params.put("Authorization", "Bearer " + Dao.getInstance(ctx).getUser().getToken());


                return params;

            }
        };
        VolleyHelper.getInstance(ctx).addToRequestQueue(changePackagestatus);

        Map<String, String> jsonParams = new HashMap<>();
    }


    /**
     * The caller must configure the ProgressDialog; the task only shows, updates and dismisses it.
     * The package code becomes the file name, and the package id completes the print URL.
     */
    public void downloadFile(Context ctx, com.qualevo.delivery.models.Package filteredItem,
                             ProgressDialog mProgressDialog) {

        DownloadFiltredFileFromURL downloadTask = new DownloadFiltredFileFromURL(ctx,
                filteredItem.getCode(), mProgressDialog);
        String url = Constants.API_PRINT_PACKAGE_URL + filteredItem.getId();
        // An AsyncTask instance can run only once, so a fresh task is built for each download.
        downloadTask.execute(url);
    }


    /**
     * Declared as an inner, non-static class so onPostExecute can post to the enclosing
     * repository's downloadResult and errorMsg.
     */
    public class DownloadFiltredFileFromURL extends AsyncTask<String, String, File> {


        ProgressDialog dialog;
        Context ctx;
        String filename;

        public DownloadFiltredFileFromURL(Context ctx, String filename, ProgressDialog progressDialog) {
            this.dialog = progressDialog;
            this.ctx = ctx;
            this.filename = filename;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the UI thread before doInBackground, so the dialog is visible
            // before any bytes are read.
            dialog.show();
        }

        @Override
        protected File doInBackground(String... fileUrl) {
            try {
                URL url = new URL(fileUrl[0]);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

                // No request body is sent, so output stays disabled for the connection
                urlConnection.setDoOutput(false);
                // Connecting and reading may each wait up to 30 seconds; a stall beyond that
                // raises an exception, which ends the task with a null file.
                urlConnection.setReadTimeout(30 * 1000);
                urlConnection.setConnectTimeout(30 * 1000);
                urlConnection.setUseCaches(false);
                urlConnection.setAllowUserInteraction(false);
                urlConnection.setRequestProperty("Accept-Charset", "UTF-8");
                urlConnection.setRequestProperty("User-Agent", "Mozilla/5.0");
                urlConnection.setRequestMethod("GET");
                urlConnection.setRequestProperty("Authorization", Dao.getInstance(ctx).getUser().getToken());
                urlConnection.connect();

                // getResponseCode blocks until the status line arrives; only status 200 leads to a
                // file being written.
                int responseCode = urlConnection.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    InputStream input = urlConnection.getInputStream();
                    // Each run of whitespace in the package code becomes one underscore, so "AB 12
                    // C" is saved as "AB_12_C.pdf". An earlier file with the same name is
                    // overwritten.
                    File outputFile = getOutputFile(filename.replaceAll("\\s+", "_") + ".pdf");

                    // Output stream to write to the file
                    OutputStream output = new FileOutputStream(outputFile);

                    // Read data from the input stream and write it to the output stream
                    byte[] buffer = new byte[1024];
                    int bytesRead;
                    long total = 0;
                    // Takes the length from the response headers and uses it as the denominator
                    // for the percentage.
                    int totalSize = urlConnection.getContentLength();
                    while ((bytesRead = input.read(buffer)) != -1) {
                        total += bytesRead;
                        // Because total is a long, total * 100 cannot overflow for large files;
                        // after 512 of 2048 bytes this gives 25.
                        int progress = (int) (total * 100 / totalSize);
                        // Passes the percentage as text to onProgressUpdate, which runs on the UI
                        // thread.
                        publishProgress(String.valueOf(progress));
                        output.write(buffer, 0, bytesRead);
                    }

                    // Close streams
                    output.flush();
                    output.close();
                    input.close();

                    // Now 'outputFile' points to the downloaded file in external storage

                    return outputFile;
                } else {
                    // Server returned an error code
                    InputStream errorStream = urlConnection.getErrorStream();
                    // The error body is read line by line and joined without line breaks into the
                    // exception message.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(errorStream));
                    StringBuilder errorResponse = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        errorResponse.append(line);
                    }
                    reader.close();
                    // Thrown only to reach the catch below, which logs it; the task then returns
                    // null.
                    throw new IOException("HTTP Error " + responseCode + ": " + errorResponse.toString());
                }
            } catch (Exception e) {
                // Any failure, including a non-200 status, is logged and falls through to return
                // null, which onPostExecute treats as a failed download.
                Log.e("Download Error", e.getMessage(), e);
            }

            return null;
        }

        // Method to get the output file for storing downloaded PDF
        private File getOutputFile(String filename) {
            // Use the app's external storage directory
            File directory = new File(ctx.getExternalFilesDir(android.os.Environment.DIRECTORY_DOCUMENTS), "qualevo");
            // mkdirs also creates any missing parent folders, and it is attempted only when the
            // folder is absent.
            if (!directory.exists()) {
                directory.mkdirs(); // Create the directory if it doesn't exist
            }
            // Only builds the path; the file itself is created when the FileOutputStream opens it.
            return new File(directory, filename);
        }


        /**
         * Runs on the UI thread, where the string carries the integer percentage computed in
         * doInBackground.
         */
        protected void onProgressUpdate(String... progress) {

            // Update progress bar
            dialog.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        protected void onPostExecute(File file) {
            // The dialog is dismissed first so it closes whether or not the download worked.
            dialog.dismiss();
            if (file != null) {
                showNotification(ctx, file);
                // setValue is valid here because onPostExecute runs on the UI thread.
                downloadResult.setValue("ok");
            } else {
                // A null file from any failure in doInBackground is reported as "ko" through
                // errorMsg.
                errorMsg.setValue("ko");
            }

        }


        /**
         * Builds the Documents/qualevo path under the shared external storage root, creates it if
         * needed, and returns it as a string that ends with a separator.
         */
        public String fileFolderDirectory() {
            String root = Environment.getExternalStorageDirectory().toString();
            File myDir = new File(root + File.separator + Environment.DIRECTORY_DOCUMENTS + File.separator + "qualevo" + File.separator);
            if (!myDir.exists()) {
                myDir.mkdirs();
            }
            String fname = root + File.separator + Environment.DIRECTORY_DOCUMENTS + File.separator + "qualevo" + File.separator;
            return fname;
        }


        /**
         * Builds a view intent for the PDF and wraps it in a notification. It also opens a chooser
         * straight away, so the file can be viewed without tapping the notification.
         */
        private void showNotification(Context ctx, File file) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri fileurl = Uri.fromFile(file);
            Uri path = null;
            PendingIntent pendingIntent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                path = FileProvider.getUriForFile(
                        Objects.requireNonNull(ctx.getApplicationContext()),
                        "com.qualevo.delivery.provider", file);
            } else {
                path = fileurl;
            }
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(path, "application/pdf");
            // Lets the receiving viewer read the content URI without holding a storage permission.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            String CHANNEL_ID = "notify_001";
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(ctx.getApplicationContext(), CHANNEL_ID);
            // Android 12 and later require an explicit mutability flag on a PendingIntent, so
            // FLAG_IMMUTABLE is passed there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getActivity(ctx, 0, intent, PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = PendingIntent.getActivity(ctx, 0, intent, 0);
            }
            NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();

            mBuilder.setContentIntent(pendingIntent);
            mBuilder.setSmallIcon(R.mipmap.ic_launcher);
            mBuilder.setContentTitle(ctx.getString(R.string.app_name));
            mBuilder.setContentText(ctx.getString(R.string.file_downloaded));
            mBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
            mBuilder.setStyle(bigText);

            NotificationManager mNotificationManager = null;

            mNotificationManager =
                    (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);

            // From Android 8.0 a notification needs a registered channel. Channel "234" is created
            // here, and creating it again with the same id does not add a second channel. Its id
            // also replaces the builder's initial one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelId = "234";
                NotificationChannel channel = new NotificationChannel(
                        channelId,
                        ctx.getString(R.string.file_downloaded),
                        NotificationManager.IMPORTANCE_HIGH);
                mNotificationManager.createNotificationChannel(channel);
                mBuilder.setChannelId(channelId);
            }

            // The notification id is fixed at 0, so each new download replaces the previous
            // notification instead of stacking.
            mNotificationManager.notify(0, mBuilder.build());

            ctx.startActivity(Intent.createChooser(intent, ctx.getString(R.string.app_name)));
        }
    }


}
