/*
 * Loads pages of packages from the list API and downloads a package's printable PDF, publishing
 * every outcome through LiveData that callers observe. loadingData builds a JSON POST body from
 * the limit, the offset, the method and an optional state, then queues it through VolleyHelper.
 * The response listener posts the total, the next-page URL and the package list, or an error
 * message. downloadFile runs an AsyncTask that shows a progress dialog and streams the PDF into
 * app-specific Documents storage. It then dismisses the dialog, shows a notification, opens a
 * chooser for the file and sets downloadResult or downloadErrorMsg. Both paths read the user's
 * token from Dao when the request goes out, so a user must already be stored.
 */
package com.qualevo.delivery.repositories;

import android.app.Notification;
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

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.qualevo.delivery.R;
import com.qualevo.delivery.enums.PackageMethods;
import com.qualevo.delivery.models.ListPackageGroup;
import com.qualevo.delivery.models.Package;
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
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each field is a MutableLiveData that callers see only through a read-only LiveData getter.
 */
public class ListPackagesReposetory {

    /**
     * Replaced, not appended to, by each successful page response.
     */
    private MutableLiveData<ArrayList<Package>> listPackages;
    private MutableLiveData<String> errorMsg;
    private MutableLiveData<Integer> total;
    /**
     * Holds the URL the server returns for the following page; a caller can pass it back as
     * nextPageUrl to load that page.
     */
    private MutableLiveData<String> next_page_url;
    /**
     * Set with setValue from onPostExecute on the main thread, to "ko" when the download produced
     * no file.
     */
    private MutableLiveData<String> downloadErrorMsg;
    /**
     * Set to "ok" after a file was saved and the notification was shown.
     */
    private MutableLiveData<String> downloadResult;

    public ListPackagesReposetory() {
        this.listPackages = new MutableLiveData<>();
        this.errorMsg = new MutableLiveData<>();
        this.total = new MutableLiveData<>();
        this.next_page_url = new MutableLiveData<>();
        this.downloadErrorMsg = new MutableLiveData<>();
        this.downloadResult = new MutableLiveData<>();
    }

    public LiveData<String> getDownloadErrorMsg() {
        return downloadErrorMsg;
    }

    public LiveData<String> getDownloadResult() {
        return downloadResult;
    }

    /**
     * Returns a new repository on every call, with its own LiveData, so observers must subscribe
     * to the same object they call loadingData or downloadFile on.
     */
    public ListPackagesReposetory getInstance() {
        return new ListPackagesReposetory();
    }

    public LiveData<ArrayList<Package>> getListPackages() {
        return listPackages;
    }

    public LiveData<String> getErrorMsg() {
        return errorMsg;
    }

    public LiveData<String> getNextPageUrl() {
        return next_page_url;
    }

    public LiveData<Integer> getTotalRows() {
        return total;
    }

    public void loadingData(Context context, int limit, int offset, PackageMethods method, @Nullable Integer state, @Nullable String nextPageUrl) {
        getDataPackageGroup(context, limit, offset, method, state, nextPageUrl);
    }

    /**
     * The file name comes from the package code and the URL is the print URL followed by the
     * package id; the task is an inner class, so it reports to this instance's LiveData.
     */
    public void downloadFile(Context context, Package p, ProgressDialog dialog) {
        new DownloadFiltredFileFromURL(context,p.getCode(), dialog).execute(Constants.API_PRINT_PACKAGE_URL + p.getId());
    }

    /**
     * When nextPageUrl is not null it takes the place of the whole list URL, so the request goes
     * to that page.
     */
    private void getDataPackageGroup(Context context, int limit, int offset, PackageMethods method, Integer state, String nextPageUrl) {
        String url = Constants.API_LIST_PACKAGE_URL;
        url = (nextPageUrl == null) ? url : nextPageUrl;


        // limit and offset are sent as strings, e.g. limit 20 and offset 40 give "limit":"20" and
        // "offset":"40".
        JSONObject jsonObject = new JSONObject();
        // A JSONException is only logged, and the request is still sent with whatever fields were
        // already put.
        try {
            jsonObject.put("limit", String.valueOf(limit));
            jsonObject.put("offset", String.valueOf(offset));
            // The method and the state go in the nested "params" object, beside listType.
            JSONObject filter = new JSONObject();
            filter.put("method", method.getmValue());
            // With a null state the key is left out of params entirely.
            if (state != null)
                filter.put("state", state);
            jsonObject.put("params", filter);
            jsonObject.put("listType", method.getmValue());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GsonRequestVolley gsonRequestVolley = new GsonRequestVolley(Request.Method.POST, url, ListPackageGroup.class, jsonObject, new Response.Listener<ListPackageGroup>() {
            @Override
            public void onResponse(ListPackageGroup response) {
                // Only on CODE_OK are all three LiveData updated; any other code posts the
                // server's error message to errorMsg.
                if (Constants.CODE_OK.equals(response.getCode())) {
                    total.postValue(response.getTotal());
                    next_page_url.postValue(response.getNextPageUrl());
                    listPackages.postValue(response.getData());
                } else if (Constants.CODE_TOKEN_EXPIRED.equals(response.getErrorMsg()))
                    errorMsg.postValue(response.getErrorMsg());
                else
                    errorMsg.postValue(response.getErrorMsg());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and parse failures post the literal "error" rather than any text from
                // the server.
                errorMsg.postValue("error");
            }
        }) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The headers are built each time the request is sent, so the token is read from
                // Dao at that moment.
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                headers.put("Authorization", "Bearer " + Dao.getInstance(context).getUser().getToken());
                return headers;
            }
        };

        VolleyHelper.getInstance(context).addToRequestQueue(gsonRequestVolley);
        Map<String, String> params = new HashMap<>();


    }


    /**
     * Takes the URL as its String parameter, reports the percentage as a String, and yields the
     * saved File or null on any failure; as with any AsyncTask, an instance can be executed only
     * once.
     */
    public class DownloadFiltredFileFromURL extends AsyncTask<String, String, File> {
        ProgressDialog dialog;
        Context ctx;
        String filename;

        public DownloadFiltredFileFromURL(Context ctx, String filename, ProgressDialog dialog) {
            this.dialog = dialog;
            this.ctx = ctx;
            this.filename = filename;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the main thread before doInBackground starts, so the dialog is
            // visible for the whole transfer.
            dialog.show();
        }

        @Override
        protected File doInBackground(String... strings) {
            int responseCode = 0;
            URL url;
            HttpURLConnection httpURLConnection;
            try {
                //open connection to url and setup request params
                url = new URL(strings[0]);
                httpURLConnection = (HttpURLConnection) url.openConnection();
                // A plain GET with no request body, with 30-second read and connect timeouts.
                httpURLConnection.setDoOutput(false);
                httpURLConnection.setReadTimeout(30000);
                httpURLConnection.setConnectTimeout(30000);
                //preventing from caches
                httpURLConnection.setUseCaches(false);
                //user interaction when connection
                httpURLConnection.setAllowUserInteraction(false);
                httpURLConnection.setRequestProperty("Accept-Charset", "UTF-8");
                httpURLConnection.setRequestProperty("User-Agent", "Mozilla/5.0");
                httpURLConnection.setRequestMethod("GET");
                // Sends the stored token from Dao as the Authorization value.
                httpURLConnection.setRequestProperty("Authorization", Dao.getInstance(ctx).getUser().getToken());
                //connect

                httpURLConnection.connect();
                responseCode = httpURLConnection.getResponseCode();

                // Only 200 counts as success; any other code reads the error stream into an
                // exception message, which the catch below logs before null is returned.
                if (responseCode == 200) {
                    InputStream inputStream = httpURLConnection.getInputStream();
                    // Runs of whitespace become one underscore, so "PKG 12  A" is saved as
                    // "PKG_12_A.pdf"; FileOutputStream truncates an existing file of that name.
                    File file = getOutputFile(this.filename.replaceAll("\\s+", "_") + ".pdf");

                    OutputStream outputStream = new FileOutputStream(file);
                    // Copies in 1024-byte chunks.
                    byte data[] = new byte[1024];
                    long total = 0;
                    int count;
                    int length = httpURLConnection.getContentLength();
                    while ((count = inputStream.read(data)) != -1) {
                        total += count;
                        // The percentage is the bytes so far over Content-Length, computed in long
                        // before the cast, e.g. 512 of 2048 bytes gives 25.
                        publishProgress("" + (int) (total * 100 / length));
                        outputStream.write(data, 0, count);
                    }
                    outputStream.flush();
                    outputStream.close();
                    inputStream.close();
                    return file;

                } else {
                    InputStream inputStream = httpURLConnection.getErrorStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                    StringBuilder result1 = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        result1.append(line);
                    }
                    reader.close();
                    throw new IOException("HTTP Error " + responseCode + ": " + result1.toString());
                }
            } catch (Exception e) {
                // Every failure, whether I/O or a non-200 status, ends here and the method returns
                // null.
                Log.e("Download Error", e.getMessage(), e);
            }
            return null;
        }

        private File getOutputFile(String filename) {
            // Saves into a "qualevo" subfolder of the app-specific external Documents directory,
            // creating it when it does not exist.
            File storageDir = new File(ctx.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "qualevo");
            if (!storageDir.exists()) {
                storageDir.mkdirs();
            }
            File output = new File(storageDir, filename);

            return output;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            // Turns the String percentage from publishProgress back into the dialog's integer
            // progress.
            dialog.setProgress(Integer.parseInt(values[0]));
        }

        @Override
        protected void onPostExecute(File file) {
            // The dialog is dismissed whether the download succeeded or failed.
            dialog.dismiss();
            if (file != null) {
                showNotification(ctx, file);
                downloadResult.setValue("ok");
            } else
                downloadErrorMsg.setValue("ko");
        }


        public String fileFolderDirectory() {
            // Builds a path string under the shared external storage root, creates the folder when
            // it is missing, and returns the path with a trailing separator.
            String fileDirectory = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOCUMENTS + File.separator + "qualevo" + File.separator;
            File fold = new File(fileDirectory);
            if (!fold.exists())
                fold.mkdirs();
            return fileDirectory;
        }

        private void showNotification(Context context, File filename) {

            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri correctUri = Uri.fromFile(filename);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                correctUri = FileProvider.getUriForFile(Objects.requireNonNull(context.getApplicationContext()),
                        "com.qualevo.delivery.provider",
                        filename);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(correctUri, "application/pdf");
            // The read grant lets the viewing app open the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context.getApplicationContext(), "notify_001");
            // FLAG_IMMUTABLE is passed from API 31, where a PendingIntent must declare its
            // mutability.
            PendingIntent call = PendingIntent.getActivity(context, 0, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : 0);
            NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
            builder.setContentIntent(call);
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setContentTitle(context.getString(R.string.app_name));
            builder.setContentText(context.getString(R.string.file_downloaded));

            builder.setPriority(Notification.PRIORITY_MAX);
            builder.setStyle(bigText);

            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Create the NotificationChannel, but only on API 26+ because
                // the NotificationChannel class is new and not in the support library

                NotificationChannel channel = new NotificationChannel("234", context.getString(R.string.file_downloaded), NotificationManager.IMPORTANCE_HIGH);
                // Register the channel with the system
                mNotificationManager.createNotificationChannel(channel);
                // On API 26 and later the notification is bound to the "234" channel that was just
                // registered.
                builder.setChannelId("234");
            }

            // Always uses id 0, so each finished download replaces the previous notification.
            mNotificationManager.notify(0, builder.build());

            // Besides the notification, a chooser for the PDF is opened at once.
            Intent openLNotificationStyle = Intent.createChooser(intent, context.getString(R.string.app_name));
            context.startActivity(openLNotificationStyle);

        }
    }

}
