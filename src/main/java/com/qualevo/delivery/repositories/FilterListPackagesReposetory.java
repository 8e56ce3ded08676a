/*
 * Fetches filtered, paginated package lists and deletes packages through authenticated JSON POST
 * requests on a shared Volley queue. It also downloads a package's printable PDF to external
 * storage. No call returns its result; each outcome is pushed into one of the MutableLiveData
 * fields, which callers observe through the LiveData getters, so observers must subscribe on the
 * same instance that issued the request. Errors from both network calls land in the same errorMsg
 * stream. The download runs in an AsyncTask that shows a progress dialog and writes the file, then
 * posts a notification and opens a chooser to view the PDF.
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
import com.qualevo.delivery.models.CodeActionResult;
import com.qualevo.delivery.models.ListPackageGroup;
import com.qualevo.delivery.models.Package;
import com.qualevo.delivery.models.TrackingState;
import com.qualevo.delivery.network.GsonRequestVolley;
import com.qualevo.delivery.network.VolleyHelper;
import com.qualevo.delivery.utils.Constants;
import com.qualevo.delivery.utils.Dao;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class FilterListPackagesReposetory {
    private ListPackagesReposetory instance;
    private MutableLiveData<ArrayList<Package>> listGroupPackages = new MutableLiveData<>();
    private MutableLiveData<String> deleteColisResponse = new MutableLiveData<>();
    private MutableLiveData<String> errorMsg = new MutableLiveData<>();
    private MutableLiveData<Integer> totalRows = new MutableLiveData<>();
    private MutableLiveData<String> nextPageUrlReponse = new MutableLiveData<>();
    private MutableLiveData<String> downloadErrorMsg = new MutableLiveData<>();
    private MutableLiveData<String> downloadResult = new MutableLiveData<>();
    /**
     * Builds a fresh repository on every call, so its LiveData streams are separate from those of
     * any other instance.
     */
    public FilterListPackagesReposetory getInstance() {
        return new FilterListPackagesReposetory();
    }

    public LiveData<ArrayList<Package>> getGroupPackage() {
        return listGroupPackages;
    }

    public LiveData<String> getErrorMsg() {
        return errorMsg;
    }

    public LiveData<String> getDeleteColisResponse() {
        return deleteColisResponse;
    }

    public LiveData<String> getNextPageUrl() {
        return nextPageUrlReponse;
    }

    public LiveData<Integer> getTotalRows() {

        return totalRows;
    }

    public LiveData<String> getDownloadErrorMsg() {

        return downloadErrorMsg;
    }
    public LiveData<String> getDownloadResult() {

        return downloadResult;
    }


    /**
     * Forwards every filter unchanged to getDataPackageGroup, which posts results later to
     * listGroupPackages, totalRows and nextPageUrlReponse, or a message to errorMsg.
     */
    public void loadingData(Context ctx, int limit, int offset, PackageMethods packageMethods, String date_filter_start, String date_filter_end, String states,String cities,String keyword,String client, String delivery,String nextPageUrl) {
        getDataPackageGroup(ctx, limit, offset,packageMethods,date_filter_start,date_filter_end,states,cities,keyword,client,delivery,nextPageUrl);
    }

    public void downloadFile(Context ctx,Package el,ProgressDialog dialog) {

        // The print endpoint is addressed by appending the package id to the base URL, and the
        // package code becomes the saved file name, so code ABC12 is saved as ABC12.pdf.
        String urlFile = Constants.API_PRINT_PACKAGE_URL+el.getId();
        new DownloadFiltredFileFromURL(ctx,el.getCode(),dialog).execute(urlFile);

    }

    /**
     * Downloads one PDF off the main thread; the dialog is shown before the work and dismissed
     * afterward, and the outcome is reported as "ok" on downloadResult or "ko" on
     * downloadErrorMsg.
     */
    public class DownloadFiltredFileFromURL extends AsyncTask<String, String, File> {
        Context ctx;
        String filename;
        ProgressDialog dialog;
        public DownloadFiltredFileFromURL(Context ctx, String filename, ProgressDialog dialog) {
            this.dialog = dialog;
            this.ctx = ctx;
            this.filename =filename;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.show();
        }
        @Override
        protected File doInBackground(String... f_url) {
            int count;
            try {
                // Only the first URL argument is used.
                URL url = new URL(f_url[0]);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setDoOutput(false);
                // set timeout params
                urlConnection.setReadTimeout(30000);
                urlConnection.setConnectTimeout(30000);
                urlConnection.setUseCaches(false);
                urlConnection.setAllowUserInteraction(false);
                urlConnection.setRequestProperty("Content-Type", "application/json");
                urlConnection.setRequestProperty("Accept-Charset", "UTF-8");
                urlConnection.setRequestMethod("GET");
                // The stored user token is sent as the Authorization value with no Bearer prefix.
                urlConnection.setRequestProperty("Authorization", Dao.getInstance(ctx).getUser().getToken());
                urlConnection.connect();

                urlConnection.getContentLength();

                InputStream in = urlConnection.getInputStream();

                String filepath = filename+".pdf";
                // The target folder is created first if it is missing, since FileOutputStream
                // cannot open a file in a directory that does not exist.
                String filefolder = fileFolderDirectory();
                File file = new File(filefolder + filepath);

                    OutputStream output = new FileOutputStream(file);

                    byte data[] = new byte[1024];

                    long total = 0;

                    // Progress counts reads, not bytes: each read of up to 1024 bytes adds one,
                    // capped at 100, so a 51,200-byte body takes at least 50 reads and any read
                    // past the hundredth keeps reporting 100.
                    while ((count = in.read(data)) != -1) {
                        total += 1;
                        if (total > 100) {
                            total = 100;
                        }
                        publishProgress("" + (int) (total));
                        output.write(data, 0, count);
                    }

                    output.flush();

                    output.close();
                    in.close();
                return file;
            } catch (Exception e) {
                Log.e("Error: ", e.getMessage());
                return null;
            }
        }
        @Override
        protected void onProgressUpdate(String... progress) {
            // Runs on the main thread, so the dialog can be updated here; the value is the string
            // form of the 0 to 100 counter.
            dialog.setProgress(Integer.parseInt(progress[0]));
        }
        @Override
        protected void onPostExecute(File fileUrl) {
            // Runs on the main thread, which is why setValue is used here instead of postValue.
            dialog.dismiss();
            if(fileUrl != null){
                showNotification(ctx,fileUrl);
                downloadResult.setValue("ok");
            }else{
                downloadErrorMsg.setValue("ko");
            }
        }
        /**
         * Returns the qualevo folder path under external storage with a trailing separator, so a
         * file name can be appended directly.
         */
        public String fileFolderDirectory()
        {
            String path =  Environment.getExternalStorageDirectory() + File.separator + "qualevo" + File.separator;
            File folder = new File(path);
            if(!folder.exists()){
                folder.mkdirs();
            }
            return path;
        }
        private void showNotification(Context context, File file){
            Intent downloadIntent = new Intent(Intent.ACTION_VIEW);
            Uri apkUri = Uri.fromFile(file);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                apkUri = FileProvider.getUriForFile(Objects.requireNonNull(context.getApplicationContext()), "com.qualevo.delivery.provider", file);
            } else {
                apkUri = Uri.fromFile(file);
            }

            // intent that opens the downloaded PDF
            downloadIntent.setAction(Intent.ACTION_VIEW);
            downloadIntent.setDataAndType(apkUri, "application/pdf");
            // Lets the viewer app read the content URI produced by the FileProvider.
            downloadIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // show notification
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context.getApplicationContext(),"notify_001");
            // Tapping the notification fires the same view intent that opens the PDF.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, downloadIntent, PendingIntent.FLAG_IMMUTABLE);

            NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();

            builder.setContentIntent(pendingIntent);
            builder.setSmallIcon(R.drawable.launcher);
            builder.setContentTitle(context.getString(R.string.app_name));
            builder.setContentText(context.getString(R.string.file_downloaded));
            builder.setPriority(NotificationCompat.PRIORITY_MAX);
            builder.setStyle(bigText);

            NotificationManager mNotificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // On Android O and later a notification needs a channel, so channel "234" is created
            // (creating it again on later downloads does no harm) and replaces the builder's
            // initial channel id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelId = "234";
                NotificationChannel channel = new NotificationChannel(
                        channelId,
                        context.getString(R.string.file_downloaded),
                        NotificationManager.IMPORTANCE_HIGH);
                mNotificationManager.createNotificationChannel(channel);
                builder.setChannelId(channelId);
            }

            Notification notification = builder.build();
            // The notification id is fixed at 0, so each finished download replaces the previous
            // notification.
            mNotificationManager.notify(0, notification);
            // The viewer chooser is opened right away as well as being reachable from the
            // notification.
            context.startActivity(Intent.createChooser(downloadIntent, context.getString(R.string.app_name)));
        }
    }

    /**
     * Builds the JSON filter body, adding optional fields only when they are non-null; cities must
     * be non-null because isEmpty is called on it directly.
     */
    private void getDataPackageGroup(Context ctx, int limit, int offset, PackageMethods pkg_cat, String date_filter_start, String date_filter_end,String states, String cities, String keyword,String client, String delivery,String nextPageUrl) {

        // A null nextPageUrl starts from the base list URL; otherwise the server-supplied next
        // page URL is used, and limit and offset are still sent in the body.
        String url = nextPageUrl ==null?Constants.API_LIST_PACKAGE_URL:nextPageUrl;

        JSONObject data = new JSONObject();
        try {
            if(client != null) {
                data.put("client", client);
            }
            if(delivery != null) {
                data.put("delivery", delivery);
            }
            if(date_filter_start != null) {
                data.put("datestart", date_filter_start);
            }
            if(date_filter_end != null) {
                data.put("dateend", date_filter_end);
            }
            if(states != null) {
                data.put("states", states);
            }
            if(!cities.isEmpty()) {
                data.put("city", cities);
            }
            // keyword is always present in the body, as an empty string when none was given.
            if(keyword !=null){
                data.put("keyword",keyword);

            }else{
                data.put("keyword","");
            }

            // limit and offset are sent as strings, so limit 20 with offset 40 gives "20" and
            // "40".
            data.put("limit", String.valueOf(limit));
            data.put("offset", String.valueOf(offset));
            JSONObject params = new JSONObject();
            // The list category is nested under params.method, using the enum's mValue.
            params.put("method", pkg_cat.getmValue());
            data.put("params",params);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        GsonRequestVolley request = new GsonRequestVolley(Request.Method.POST, url, ListPackageGroup.class,  data, new Response.Listener<ListPackageGroup>() {

            @Override
            public void onResponse(ListPackageGroup response) {
                // Success is judged by the code field in the body, not by the HTTP status; on
                // success the total, the next page URL and the data are posted, in that order.
                if (Constants.CODE_OK.equals(response.getCode())) {
                    totalRows.postValue(response.getTotal());
                    nextPageUrlReponse.postValue(response.getNextPageUrl());
                    listGroupPackages.postValue(response.getData());
                } else {
                    // Token-expired and other failures both post the server's error message, so
                    // observers must read the text to tell them apart.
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
                // Transport or parse failures post the fixed string "error" to the same errorMsg
                // stream.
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
                params.put("Authorization", "Bearer " + Dao.getInstance(ctx).getUser().getToken());
                return params;
            }
        };

        // The request is queued and the method returns at once; results arrive only through the
        // LiveData fields.
        VolleyHelper.getInstance(ctx).addToRequestQueue(request);

        Map<String, String> params = new HashMap<String, String>();
    }

    /**
     * Reads the tracking-state map from local storage through Dao, without any network call.
     */
    public HashMap<Integer, TrackingState> getListTrackingStatus(Context ctx) {
        return Dao.getInstance(ctx).getTrackingStatus();
    }

    /**
     * Asks the server to delete the package with the given code; on success the response code is
     * posted to deleteColisResponse, otherwise a message goes to errorMsg, the same stream the
     * list request uses.
     */
    public void deleteColis(Context ctx, String codeTmp){
        JSONObject data = new JSONObject();
        try {
            data.put("code",codeTmp);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        GsonRequestVolley request = new GsonRequestVolley(Request.Method.POST, Constants.API_DELETE_COLI_URL, CodeActionResult.class,  data, new Response.Listener<CodeActionResult>() {
            @Override
            public void onResponse(CodeActionResult response) {
                if(Constants.CODE_OK.equals(response.getCode())){
                    deleteColisResponse.postValue(response.getCode());
                }else{
                    if(Constants.CODE_TOKEN_EXPIRED.equals(response.getErrorMsg())){
                        errorMsg.postValue(response.getErrorMsg());
                    }else{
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
                    Map<String, String>  params = new HashMap<String, String>();
                    params.put("Content-Type", "application/json");
                    params.put("Authorization", "Bearer " + Dao.getInstance(ctx).getUser().getToken());
                    return params;
                }
            };

        VolleyHelper.getInstance(ctx).addToRequestQueue(request);
        Map<String, String> params = new HashMap<String, String>();
    }
}
