/*
 * Sends the app's return-voucher requests to its web API through a shared Volley queue, and hands
 * each outcome back through LiveData fields that screens observe rather than through return
 * values. Most request methods build a JSON params object and attach a Bearer token that is read
 * from Dao when the headers are built. On reply they check the code against CODE_OK: success posts
 * data, or the code itself, to a method-specific LiveData, and anything else goes to the shared
 * errorMsg. Because errorMsg is one field for all calls, its latest value belongs to whichever
 * call failed last. An inner AsyncTask downloads a voucher PDF over HttpURLConnection, saves it
 * under the app's Documents folder, and opens it through a notification and a chooser.
 */
package com.qualevo.delivery.repositories;

import static com.qualevo.delivery.utils.Constants.API_CLIENT_RETURN_VOUCHER_URL;
import static com.qualevo.delivery.utils.Constants.API_DELIVERY_RETURN_VOUCHER_URL;
import static com.qualevo.delivery.utils.Constants.API_LIST_PACKAGE_URL;
import static com.qualevo.delivery.utils.Constants.CODE_OK;
import static com.qualevo.delivery.utils.Constants.CODE_TOKEN_EXPIRED;
import static com.qualevo.delivery.utils.Constants.LIMIT_EXIT_VOUCHER_ON;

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

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.qualevo.delivery.R;
import com.qualevo.delivery.enums.BonRetourType;
import com.qualevo.delivery.enums.PackageMethods;
import com.qualevo.delivery.models.CodeActionResult;
import com.qualevo.delivery.models.ListPackageGroup;
import com.qualevo.delivery.models.ListReturnVoucher;
import com.qualevo.delivery.models.ListVoucherParcelGroup;
import com.qualevo.delivery.models.Package;
import com.qualevo.delivery.models.ReturnVoucher;
import com.qualevo.delivery.models.UpdateBonRamassage;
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
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no cache beyond its LiveData fields. Every new instance starts with empty fields, and each
 * call's result lands only in the fields of the instance it was made on, so a screen has to
 * observe the same instance it calls.
 */
public class ReturnVoucherRepository {
    /**
     * Filled together with messedParcels by getParcelsreturnVoucherValidation, from the two lists
     * of one successful reply.
     */
    private MutableLiveData<ArrayList<Package>> pickupedParcels = new MutableLiveData<>();
    private MutableLiveData<ArrayList<Package>> messedParcels = new MutableLiveData<>();
    /**
     * Receives one page of vouchers per successful getReturnVoucher call. Each page replaces the
     * previous value instead of being appended to it, so any paging accumulation has to happen in
     * the observer.
     */
    private MutableLiveData<ArrayList<ReturnVoucher>> listReturnVoucher = new MutableLiveData<>();
    /**
     * Set from the reply's total by the six new, added and related list methods, next to
     * listPackages. loadingListPackageData leaves it unchanged, so after that call it may still
     * hold an older list's total.
     */
    private MutableLiveData<Integer> total = new MutableLiveData<>();
    /**
     * Shared failure channel. Every request method posts here on a non-OK code, or posts the
     * literal "error" on a Volley failure, and the download task sets "ko". The value alone does
     * not tell an observer which call failed.
     */
    private MutableLiveData<String> errorMsg = new MutableLiveData<>();
    /**
     * Receives the reply code only when receiveParcelReturn succeeds. Failures of that call go to
     * errorMsg instead.
     */
    private MutableLiveData<String> refreshData = new MutableLiveData<>();
    /**
     * Page count that getReturnVoucher computes by rounding the reply's count up to whole pages of
     * LIMIT_EXIT_VOUCHER_ON items.
     */
    private MutableLiveData<Integer> maxPage = new MutableLiveData<>();
    /**
     * Shared success signal for createBonRetour and for both assign methods, which all post the
     * reply code here. An observer cannot tell which of these calls produced a given value.
     */
    private MutableLiveData<String> addResult = new MutableLiveData<>();
    /**
     * Written by the six list methods and by loadingListPackageData. Whichever reply arrives last
     * wins, even if it belongs to an earlier request.
     */
    private MutableLiveData<ArrayList<Package>> listPackages = new MutableLiveData<>();
    private MutableLiveData<String> downloadErrorMsg = new MutableLiveData<>();
    /**
     * Set to "ok" on the main thread, once the PDF has been saved and the notification has been
     * shown.
     */
    private MutableLiveData<String> downloadResult = new MutableLiveData<>();
    /**
     * Receives the reply code from each method that removes one parcel from a voucher, including
     * deleteColiBonRetour.
     */
    private MutableLiveData<String> deleteColi = new MutableLiveData<>();
    /**
     * Receives the reply code of a successful updateBonRetourStatus call.
     */
    private MutableLiveData<String> bonRetourUpdateResult = new MutableLiveData<>();
    /**
     * Receives the reply code of a successful deleteDeliveryReturnVoucher or
     * deleteClientReturnVoucher call.
     */
    private MutableLiveData<String> deleteBonRetour = new MutableLiveData<>();

    private ReturnVoucherRepository instance;

    public MutableLiveData<ArrayList<Package>> getMessedParcels() {
        return messedParcels;
    }

    /**
     * Replaces the LiveData object itself, not its value. Observers still attached to the old
     * object get no later values, and the next validation reply posts to the new object.
     */
    public void setPickupedParcels(MutableLiveData<ArrayList<Package>> pickupedParcels) {
        this.pickupedParcels = pickupedParcels;
    }

    public MutableLiveData<ArrayList<Package>> getPickupedParcels() {
        return pickupedParcels;
    }

    /**
     * Builds a fresh repository on every call, with its own empty LiveData fields, and leaves the
     * instance field untouched. Because it is an instance method, the caller needs a repository
     * before it can call this.
     */
    public ReturnVoucherRepository getInstance(){
        return new ReturnVoucherRepository();
    }

    @NonNull
    public LiveData<String> getAddResult() {
        return addResult;
    }

    @NonNull
    public LiveData<String> getDownloadErrorMsg() {
        return downloadErrorMsg;
    }

    @NonNull
    public LiveData<String> getDownloadResult() {
        return downloadResult;
    }

    public LiveData<String> getDeleteBonRetour() {
        return deleteBonRetour;
    }

    public LiveData<String> getBonRetourUpdateResult() {
        return bonRetourUpdateResult;
    }

    public @NonNull LiveData<ArrayList<ReturnVoucher>> getReturnVoucher() {
        return listReturnVoucher;
    }
    public @NonNull
    LiveData<String> getErrorMsg() {
        return errorMsg;
    }
    public @NonNull
    LiveData<Integer> getMaxPage() {
        return maxPage;
    }

    public @NonNull
    LiveData<String> getDeleteColi() {
        return deleteColi;
    }

    /**
     * Unlike most getters in this class, this one returns the mutable object. Callers can
     * therefore post to it or clear it directly.
     */
    public MutableLiveData<String> getRefreshData() {
        return refreshData;
    }

    /**
     * Same replacement rule as setPickupedParcels: receiveParcelReturn posts to whatever object is
     * stored here at reply time.
     */
    public void setRefreshData(MutableLiveData<String> refreshData) {
        this.refreshData = refreshData;
    }

    /**
     * Public entry point that forwards every argument unchanged to the private getReturnVoucher.
     * page is zero-based; getReturnVoucher turns it into both an offset and a one-based page
     * query.
     */
    public void loadingData(Context ctx, int page, String start_date, String end_date,String received,String keyword,String client_id,String delivery_id, BonRetourType bonRetourType){
        getReturnVoucher(ctx, page, start_date, end_date, received, keyword, client_id, delivery_id, bonRetourType);
    }

    /**
     * Builds the voucher-list filter, picks the endpoint and type code from the logged-in user's
     * type, and enqueues one page request. Null dates and a null received value are left out of
     * the body. A null keyword is sent as an empty string, so the keyword key is always present.
     */
    private void getReturnVoucher(Context ctx, int page, String start_date, String end_date,String received,String keyword,String client_id,String delivery_id, BonRetourType bonRetourType) {
        String url = API_CLIENT_RETURN_VOUCHER_URL;
        JSONObject params = new JSONObject();
        try {
            if (start_date != null)
                params.put("datestart", start_date);
            if (end_date != null)
                params.put("dateend", end_date);
            if (received != null)
                params.put("received", received);
            if (keyword!=null)
                params.put("keyword", keyword);
            else
                params.put("keyword", "");

            // limit and offset are sent as strings, and offset counts whole pages. With a page
            // size of 10, page 2 sends limit "10" and offset "20".
            params.put("limit",String.valueOf(LIMIT_EXIT_VOUCHER_ON));
            params.put("offset",String.valueOf(LIMIT_EXIT_VOUCHER_ON*page));
            // The user type is read from Dao again for each branch. A client always gets BRC on
            // the client URL and dlm gets BRL on the delivery URL. Any other type except moderator
            // sends no type key and stays on the client URL.
            if (Dao.getInstance(ctx).getUser().getType().equals("client")) {
                params.put("type", "BRC");
            } else if (Dao.getInstance(ctx).getUser().getType().equals("dlm")) {
                params.put("type", "BRL");
                url = API_DELIVERY_RETURN_VOUCHER_URL;
            } else if (Dao.getInstance(ctx).getUser().getType().equals("moderator")) {
                // For a moderator, the type follows bonRetourType. A null client_id or delivery_id
                // makes JSONObject.put remove that key, and a bonRetourType other than CLIENTS or
                // DELIVERIES adds neither a type nor an owner and keeps the client URL.
                if (bonRetourType == BonRetourType.CLIENTS) {
                    params.put("type", "BRC");
                    params.put("client", client_id);
                } else if (bonRetourType == BonRetourType.DELIVERIES) {
                    params.put("type", "BRL");
                    params.put("delivery", delivery_id);
                    url = API_DELIVERY_RETURN_VOUCHER_URL;
                }
            }

        } catch (JSONException e) {
            // A JSON error only prints the stack trace. The request still goes out, carrying
            // whatever keys were set before the failure.
            e.printStackTrace();
        }

        // The server's page query is one-based while page is zero-based. Page 0 becomes ?page=1,
        // which matches offset 0 in the body.
        String fullUrl = url + "?page=" + (page + 1);
        GsonRequestVolley<ListReturnVoucher> jsonObjectRequest = new GsonRequestVolley<>(
                Request.Method.POST,
                fullUrl,
                ListReturnVoucher.class,
                params,
                new Response.Listener<ListReturnVoucher>() {

                    @Override
                    public void onResponse(ListReturnVoucher listReturnVoucherD) {
                        // Only CODE_OK counts as success. The expired-token branch and the general
                        // failure branch both post getErrorMsg, so an expired token reaches
                        // observers as the same text that was compared with CODE_TOKEN_EXPIRED.
                        if (CODE_OK.equals(listReturnVoucherD.getCode())) {
                            // The reply's getMaxPage value is divided by the page size and rounded
                            // up. With a page size of 10, a value of 25 gives 25 % 10 = 5, so 25 /
                            // 10 + 1 = 3 pages; 30 gives exactly 3, and 0 gives 0 pages.
                            int reminder = listReturnVoucherD.getMaxPage() % Constants.LIMIT_EXIT_VOUCHER_ON ;
                            maxPage.postValue(reminder != 0 ? (listReturnVoucherD.getMaxPage() / Constants.LIMIT_EXIT_VOUCHER_ON)+1 :listReturnVoucherD.getMaxPage() / Constants.LIMIT_EXIT_VOUCHER_ON );
                            listReturnVoucher.postValue(listReturnVoucherD.getData());
                        } else if (CODE_TOKEN_EXPIRED.equals(listReturnVoucherD.getErrorMsg())) {
                            errorMsg.postValue(listReturnVoucherD.getErrorMsg());
                        } else {
                            errorMsg.postValue(listReturnVoucherD.getErrorMsg());

                        }

                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any Volley failure, such as a timeout, an HTTP error status or a parse
                        // error, is reduced to the fixed string "error". The VolleyError details
                        // are dropped.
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
        // Enqueuing returns at once and the method returns nothing. Results arrive later through
        // the listeners above, and only as LiveData updates.
        VolleyHelper.getInstance(ctx).addToRequestQueue(jsonObjectRequest);

        Map<String, String> datas = new HashMap<>();
    }

    public @NonNull LiveData<ArrayList<Package>> getListPackages() {
        return listPackages;
    }

    public @NonNull LiveData<Integer> getTotalRows() {
        return total;
    }

    /**
     * Starts one download task per call. The voucher code becomes the file name, and the voucher
     * id is appended to API_PRINT_BON_URL to form the download address. AsyncTask.execute has to
     * be called from the main thread.
     */
    public void downloadFile(Context context, ReturnVoucher returnVoucher, ProgressDialog barProgressDialog) {
        new DownloadReturnVoucherFileFromURL(context,returnVoucher.getCode(),barProgressDialog).execute(Constants.API_PRINT_BON_URL+returnVoucher.getId());
    }

    /**
     * A non-static inner class, so that onPostExecute can write the repository's LiveData fields.
     * It holds the Context and the dialog for as long as the task runs.
     */
    public class DownloadReturnVoucherFileFromURL extends AsyncTask<String, String, File> {
        Context ctx;
        String filename;
        ProgressDialog dialog;
        public DownloadReturnVoucherFileFromURL(Context ctx, String filename, ProgressDialog dialog) {
            this.dialog = dialog;
            this.ctx = ctx;
            this.filename = filename;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before the background work starts, so the dialog is already
            // showing when the first progress update arrives.
            dialog.show();
        }

        @Override
        protected File doInBackground(String... strings) {
            try {
                // strings[0] is the full print URL built by downloadFile; any further arguments
                // are ignored.
                URL url = new URL(strings[0]);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                // No request body is written, so output stays off and the request stays a GET.
                urlConnection.setDoOutput(false);
                urlConnection.setReadTimeout(30000);
                urlConnection.setConnectTimeout(30000);
                urlConnection.setUseCaches(false);
                urlConnection.setAllowUserInteraction(false);
                urlConnection.setRequestProperty("Accept-Charset", "UTF-8");
                urlConnection.setRequestProperty(
                        "User-Agent", "Mozilla/5.0");

                urlConnection.setRequestMethod("GET");
                // set header
                urlConnection.setRequestProperty("Authorization", Dao.getInstance(ctx).getUser().getToken());
                urlConnection.connect();
                // getResponseCode blocks until the status line arrives. Only 200 counts as
                // success, so any other status, including other 2xx codes, takes the error branch.
                int responseCode = urlConnection.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    // Download file

                    InputStream in = urlConnection.getInputStream();
                    // Each run of whitespace collapses to one underscore and .pdf is appended, so
                    // a code "BR  12 A" is saved as BR_12_A.pdf. FileOutputStream overwrites any
                    // existing file with the same name.
                    File file = getOutputFile(filename.replaceAll("\\s+", "_") + ".pdf");
                    FileOutputStream fos = new FileOutputStream(file);
                    byte[] buffer = new byte[1024];
                    int len;
                    // getContentLength returns the byte count from the response header, which the
                    // loop below treats as the 100 percent mark.
                    int length = urlConnection.getContentLength();
                    long total = 0;
                    while ((len = in.read(buffer)) != -1) {
                        total += len;
                        // The percentage is computed in long arithmetic before the cast. For
                        // example, 512 of 2048 bytes gives 51200 / 2048 = 25, which is published
                        // as the string "25".
                        publishProgress(String.valueOf((int) (total * 100 / length)));

                        fos.write(buffer, 0, len);
                    }
                    fos.flush();
                    fos.close();
                    in.close();
                    return file;
                } else {
                    // Read error response
                    InputStream errorStream = urlConnection.getErrorStream();
                    // The error body is read line by line and joined without separators into the
                    // exception message, which the catch below logs. If getErrorStream yields
                    // nothing to read, the resulting exception is caught the same way.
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
                // Log error details
                Log.e("Download Error", e.getMessage(), e);
                // Every failure, from a malformed URL to a write error, ends as a null result.
                // onPostExecute treats that null as the failure signal.
                return null;
            }
        }

        /**
         * Places the file in the app-specific external Documents folder, under a qualevo subfolder
         * created on first use. This folder needs no storage permission and is removed when the
         * app is uninstalled.
         */
        private File getOutputFile(String fileName) {
            // Utilisison le répertoire des documents
            File dir = new File(ctx.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "qualevo");

            // Créison le répertoire si nécessaire
            if (!dir.exists()) {
                // The result of mkdirs is not checked. If it fails, the error surfaces when
                // FileOutputStream cannot open the file, inside the catch of doInBackground.
                dir.mkdirs();
            }

            return new File(dir, fileName);
        }

        @Override
        protected void onProgressUpdate(String... values) {
            // Runs on the main thread for each publishProgress call, and parses the percentage
            // string back to an int for the dialog.
            dialog.setProgress(Integer.parseInt(values[0]));
        }

        @Override
        protected void onPostExecute(File file) {
            // Dismisses the dialog on both outcomes, before any result is reported.
            dialog.dismiss();
            // A saved file shows the notification before downloadResult is set. A null file sets
            // errorMsg to "ko" and leaves downloadErrorMsg untouched.
            if (file != null) {
                showNotification(ctx, file);
                // setValue is allowed here because onPostExecute runs on the main thread; the
                // Volley listeners use postValue instead.
                downloadResult.setValue("ok");
            } else {
                errorMsg.setValue("ko");
            }
        }

        /**
         * Builds a Documents/qualevo path under the shared external storage root, creates it if it
         * is missing, and returns it with a trailing separator. This is a different folder from
         * the app-specific one that getOutputFile writes to.
         */
        public String fileFolderDirectory() {
            String downloadDirectoryPath = Environment.getExternalStorageDirectory()
                    + File.separator
                    + Environment.DIRECTORY_DOCUMENTS
                    + File.separator
                    + "qualevo"
                    + File.separator;

            File downloadDirectoryFolder = new File(downloadDirectoryPath);
            if (!downloadDirectoryFolder.exists())
                downloadDirectoryFolder.mkdirs();

            return downloadDirectoryPath;
        }

        /**
         * Offers the saved PDF for viewing in two ways: a notification that opens it on tap, and a
         * chooser that is started immediately.
         */
        private void showNotification(Context ctx, File file) {
            // The builder starts on this channel id, but from Oreo on it is switched to channel
            // "234" below. This id therefore only appears on versions that have no channels, where
            // it is ignored.
            final String CHANNEL_ID = "notify_001";
            // Because the id is fixed, each new download notification replaces the previous one
            // instead of stacking.
            final int NOTIFICATION_ID = 0;
            Intent intentOut = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.fromFile(file);
            // From Android N on, passing a file URI to another app throws FileUriExposedException,
            // so a FileProvider content URI is used instead. The authority string must match the
            // provider declared in the manifest, and the file must lie in one of that provider's
            // configured paths, or getUriForFile throws.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(Objects.requireNonNull(ctx.getApplicationContext()), "com.qualevo.delivery.provider", file);
            }
            intentOut.setAction(Intent.ACTION_VIEW);
            intentOut.setDataAndType(uri, "application/pdf");
            // Grants the viewer that receives the intent read access to the content URI.
            intentOut.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            final NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx.getApplicationContext(), CHANNEL_ID);
            // From Android S on, a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is
            // set there. On older versions no flag is passed.
            PendingIntent pendingIntent = PendingIntent.getActivity(ctx, 0, intentOut, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : 0);
            NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
            builder.setContentIntent(pendingIntent)
                    .setSmallIcon(R.drawable.launcher)
                    .setContentTitle(ctx.getString(R.string.app_name))
                    .setContentText(ctx.getString(R.string.file_downloaded))
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setStyle(bigText);

            NotificationManager notificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);

            // Android Oreo notification Channel for the downloaded file
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel that already exists only updates its name, so this call can
                // run on every download. IMPORTANCE_HIGH lets the notification appear as a
                // heads-up alert.
                notificationManager.createNotificationChannel(new NotificationChannel("234", ctx.getString(R.string.file_downloaded), NotificationManager.IMPORTANCE_HIGH));
                builder.setChannelId("234");
            }
            notificationManager.notify(NOTIFICATION_ID, builder.build());
            // Show chooser
            Intent intent = Intent.createChooser(
                    intentOut,
                    ctx.getString(R.string.app_name)
            );
            // The chooser is started from ctx directly, on top of posting the notification, so the
            // viewer choice appears without a tap.
            ctx.startActivity(intent);
        }
    }

    /**
     * Posts a parcel filter for one delivery person to the caller-supplied url, and fills
     * listPackages and total from the reply. delivery is put first, and a null delivery_id makes
     * JSONObject.put remove the key again. Null dates, states and city are left out, and a null
     * keyword is sent as an empty string.
     */
    public void newPacrelDeliveryReturnVoucher(Context ctx, String url, int limit, int offset, String start_date, String end_date, String states, String city, String keyword, String delivery_id) {
        JSONObject params = new JSONObject();
        try {
            params.put("delivery", delivery_id);
            if (start_date != null)
                params.put("datestart", start_date);
            if (end_date != null)
                params.put("dateend", end_date);
            if (states != null)
                params.put("states", states);
            if (city != null)
                params.put("city", city);
            if (keyword!=null)
                params.put("keyword", keyword);
            else
                params.put("keyword", "");

            // A limit value of -1 leaves out the limit key altogether, but the offset is always
            // sent.
            if (limit!=-1)
                params.put("limit",String.valueOf(limit));
            params.put("offset",String.valueOf(offset));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        GsonRequestVolley<ListPackageGroup> jsonObjectRequest = new GsonRequestVolley<>(
                Request.Method.POST,
                url,
                ListPackageGroup.class,
                params,
                new Response.Listener<ListPackageGroup>() {

                    @Override
                    public void onResponse(ListPackageGroup listPackageData) {
                        // total is posted before listPackages, each with its own postValue, so an
                        // observer of only one of them may run before the other value has arrived.
                        if (CODE_OK.equals(listPackageData.getCode())) {
                            total.postValue(listPackageData.getTotal());
                            listPackages.postValue(listPackageData.getData());
                        } else if (CODE_TOKEN_EXPIRED.equals(listPackageData.getErrorMsg())) {
                            errorMsg.postValue(listPackageData.getErrorMsg());
                        } else {
                            errorMsg.postValue(listPackageData.getErrorMsg());

                        }

                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // As in the other methods, any Volley failure becomes the fixed string
                        // "error" on errorMsg.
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
        // Enqueued on the same shared queue as every other request. Nothing is returned, and
        // results reach observers only through total, listPackages or errorMsg.
        VolleyHelper.getInstance(ctx).addToRequestQueue(jsonObjectRequest);

        Map<String, String> datas = new HashMap<>();
    }

    /**
     * Same filter and reply handling as newPacrelDeliveryReturnVoucher, but with no owner key at
     * all. Only the url passed in decides which endpoint receives the request.
     */
    public void addedPacrelDeliveryReturnVoucher(Context ctx, String url, int limit, int offset, String start_date, String end_date, String states, String city, String keyword) {
        JSONObject params = new JSONObject();
        try {
            if (start_date != null)
                params.put("datestart", start_date);
            if (end_date != null)
                params.put("dateend", end_date);
            if (states != null)
                params.put("states", states);
            if (city != null)
                params.put("city", city);
            if (keyword!=null)
                params.put("keyword", keyword);
            else
                params.put("keyword", "");

            // As in the "new" list, the limit is dropped when it is -1, and the offset is always
            // sent.
            if (limit!=-1)
                params.put("limit",String.valueOf(limit));
            params.put("offset",String.valueOf(offset));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        GsonRequestVolley<ListPackageGroup> jsonObjectRequest = new GsonRequestVolley<>(
                Request.Method.POST,
                url,
                ListPackageGroup.class,
                params,
                new Response.Listener<ListPackageGroup>() {

                    @Override
                    public void onResponse(ListPackageGroup listPackageData) {
                        if (CODE_OK.equals(listPackageData.getCode())) {
                            total.postValue(listPackageData.getTotal());
                            listPackages.postValue(listPackageData.getData());
                        } else if (CODE_TOKEN_EXPIRED.equals(listPackageData.getErrorMsg())) {
                            errorMsg.postValue(listPackageData.getErrorMsg());
                        } else {
                            errorMsg.postValue(listPackageData.getErrorMsg());

                        }

                    }
                },
                new Response.ErrorListener() {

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
                params.put("Authorization", "Bearer " + Dao.getInstance(ctx).getUser().getToken());
                return params;
            }

        };
        VolleyHelper.getInstance(ctx).addToRequestQueue(jsonObjectRequest);

        Map<String, String> datas = new HashMap<>();
    }
    /**
     * Same keys and reply handling as addedPacrelDeliveryReturnVoucher, except that limit is
     * always sent.
     */
    public void relatedPacrelDeliveryReturnVoucher(Context ctx, String url,  int limit,int offset, String start_date, String end_date, String states, String city, String keyword) {
        JSONObject params = new JSONObject();
        try {
            if (start_date != null)
                params.put("datestart", start_date);
            if (end_date != null)
                params.put("dateend", end_date);
            if (states != null)
                params.put("states", states);
            if (city != null)
                params.put("city", city);
            if (keyword!=null)
                params.put("keyword", keyword);
            else
                params.put("keyword", "");
            // Unlike the "new" and "added" variants, this method always sends the limit, even when
            // it is -1.
            params.put("limit",String.valueOf(limit));
            params.put("offset",String.valueOf(offset));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GsonRequestVolley<ListPackageGroup> jsonObjectRequest = new GsonRequestVolley<>(
                Request.Method.POST,
                url,
                ListPackageGroup.class,
                params,
                new Response.Listener<ListPackageGroup>() {

                    @Override
                    public void onResponse(ListPackageGroup listPackageData) {
                        if (CODE_OK.equals(listPackageData.getCode())) {
                            total.postValue(listPackageData.getTotal());
                            listPackages.postValue(listPackageData.getData());
                        } else if (CODE_TOKEN_EXPIRED.equals(listPackageData.getErrorMsg())) {
                            errorMsg.postValue(listPackageData.getErrorMsg());
                        } else {
                            errorMsg.postValue(listPackageData.getErrorMsg());

                        }

                    }
                },
                new Response.ErrorListener() {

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
                params.put("Authorization", "Bearer " + Dao.getInstance(ctx).getUser().getToken());
                return params;
            }

        };
        VolleyHelper.getInstance(ctx).addToRequestQueue(jsonObjectRequest);

        Map<String, String> datas = new HashMap<>();
    }
    /**
     * Client counterpart of newPacrelDeliveryReturnVoucher. client is put first and is removed
     * again when client_id is null; the remaining filter keys follow the same null rules.
     */
    public void newPacrelClientReturnVoucher(Context ctx, String url, int limit, int offset, String start_date, String end_date, String states, String city, String keyword, String client_id) {
        JSONObject params = new JSONObject();
        try {
            params.put("client", client_id);
            if (start_date != null)
                params.put("datestart", start_date);
            if (end_date != null)
                params.put("dateend", end_date);
            if (states != null)
                params.put("states", states);
            if (city != null)
                params.put("city", city);
            if (keyword!=null)
                params.put("keyword", keyword);
            else
                params.put("keyword", "");
            // With limit 20 and offset 40 the body carries "20" and "40". With limit -1 only the
            // offset key is present.
            if (limit!=-1)
                params.put("limit",String.valueOf(limit));
            params.put("offset",String.valueOf(offset));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GsonRequestVolley<ListPackageGroup> jsonObjectRequest = new GsonRequestVolley<>(
                Request.Method.POST,
                url,
                ListPackageGroup.class,
                params,
                new Response.Listener<ListPackageGroup>() {

                    @Override
                    public void onResponse(ListPackageGroup listPackageData) {
                        if (CODE_OK.equals(listPackageData.getCode())) {
                            total.postValue(listPackageData.getTotal());
                            listPackages.postValue(listPackageData.getData());
                        } else if (CODE_TOKEN_EXPIRED.equals(listPackageData.getErrorMsg())) {
                            errorMsg.postValue(listPackageData.getErrorMsg());
                        } else {
                            errorMsg.postValue(listPackageData.getErrorMsg());

                        }

                    }
                },
                new Response.ErrorListener() {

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
                params.put("Authorization", "Bearer " + Dao.getInstance(ctx).getUser().getToken());
                return params;
            }

        };
        // Results go to the same total and listPackages fields as the delivery variants, so mixing
        // client and delivery lists on one instance overwrites them.
        VolleyHelper.getInstance(ctx).addToRequestQueue(jsonObjectRequest);

        Map<String, String> datas = new HashMap<>();
    }

    /**
     * Sends the same keys as relatedPacrelClientReturnVoucher, with no owner key. Only the
     * caller's url tells the two calls apart.
     */
    public void addedPacrelClientReturnVoucher(Context ctx, String url, int limit, int offset, String start_date, String end_date, String states, String city, String keyword) {
        JSONObject params = new JSONObject();
        try {
            if (start_date != null)
                params.put("datestart", start_date);
            if (end_date != null)
                params.put("dateend", end_date);
            if (states != null)
                params.put("states", states);
            if (city != null)
                params.put("city", city);
            if (keyword!=null)
                params.put("keyword", keyword);
            else
                params.put("keyword", "");
            // The limit is always sent here, so a limit value of -1 goes out as "-1".
            params.put("limit",String.valueOf(limit));
            params.put("offset",String.valueOf(offset));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GsonRequestVolley<ListPackageGroup> jsonObjectRequest = new GsonRequestVolley<>(
                Request.Method.POST,
                url,
                ListPackageGroup.class,
                params,
                new Response.Listener<ListPackageGroup>() {

                    @Override
                    public void onResponse(ListPackageGroup listPackageData) {
                        if (CODE_OK.equals(listPackageData.getCode())) {
                            total.postValue(listPackageData.getTotal());
                            listPackages.postValue(listPackageData.getData());
                        } else if (CODE_TOKEN_EXPIRED.equals(listPackageData.getErrorMsg())) {
                            errorMsg.postValue(listPackageData.getErrorMsg());
                        } else {
                            errorMsg.postValue(listPackageData.getErrorMsg());

                        }

                    }
                },
                new Response.ErrorListener() {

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
                params.put("Authorization", "Bearer " + Dao.getInstance(ctx).getUser().getToken());
                return params;
            }

        };
        VolleyHelper.getInstance(ctx).addToRequestQueue(jsonObjectRequest);

        Map<String, String> datas = new HashMap<>();
    }

    /**
     * Same filter building and reply handling as addedPacrelClientReturnVoucher; the url is the
     * only input that differs.
     */
    public void relatedPacrelClientReturnVoucher(Context ctx, String url, int limit, int offset, String start_date, String end_date, String states, String city, String keyword) {
        JSONObject params = new JSONObject();
        try {
            if (start_date != null)
                params.put("datestart", start_date);
            if (end_date != null)
                params.put("dateend", end_date);
            if (states != null)
                params.put("states", states);
            if (city != null)
                params.put("city", city);
            if (keyword!=null)
                params.put("keyword", keyword);
            else
                params.put("keyword", "");
            // The limit is always sent here, even when it is -1.
            params.put("limit",String.valueOf(limit));
            params.put("offset",String.valueOf(offset));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GsonRequestVolley<ListPackageGroup> jsonObjectRequest = new GsonRequestVolley<>(
                Request.Method.POST,
                url,
                ListPackageGroup.class,
                params,
                new Response.Listener<ListPackageGroup>() {

                    @Override
                    public void onResponse(ListPackageGroup listPackageData) {
                        if (CODE_OK.equals(listPackageData.getCode())) {
                            total.postValue(listPackageData.getTotal());
                            listPackages.postValue(listPackageData.getData());
                        } else if (CODE_TOKEN_EXPIRED.equals(listPackageData.getErrorMsg())) {
                            errorMsg.postValue(listPackageData.getErrorMsg());
                        } else {
                            errorMsg.postValue(listPackageData.getErrorMsg());

                        }

                    }
                },
                new Response.ErrorListener() {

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
                params.put("Authorization", "Bearer " + Dao.getInstance(ctx).getUser().getToken());
                return params;
            }

        };
        VolleyHelper.getInstance(ctx).addToRequestQueue(jsonObjectRequest);

        Map<String, String> datas = new HashMap<>();
    }

    /**
     * Asks API_LIST_PACKAGE_URL for the parcels of one voucher, nesting method and colis under a
     * params key. page and limit are not written into the request. On success only listPackages is
     * posted, and total keeps its earlier value.
     */
    public void loadingListPackageData(Context ctx ,int page,int limit , PackageMethods methode , ReturnVoucher returnVoucher) {
        JSONObject params = new JSONObject();
        try {
            JSONObject jsonObject = new JSONObject();
            // getmValue supplies the value sent for method, so the PackageMethods constant chosen
            // by the caller decides which listing the server builds.
            jsonObject.put("method", methode.getmValue());
            jsonObject.put("colis", returnVoucher.getColis());
            params.put("params", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = API_LIST_PACKAGE_URL;
        GsonRequestVolley<ListPackageGroup> jsonObjectRequest = new GsonRequestVolley<>(
                Request.Method.POST,
                url,
                ListPackageGroup.class,
                params,
                new Response.Listener<ListPackageGroup>() {

                    @Override
                    public void onResponse(ListPackageGroup listPackageData) {
                        if (CODE_OK.equals(listPackageData.getCode())) {
                            listPackages.postValue(listPackageData.getData());
                        } else if (CODE_TOKEN_EXPIRED.equals(listPackageData.getErrorMsg())) {
                            errorMsg.postValue(listPackageData.getErrorMsg());
                        } else {
                            errorMsg.postValue(listPackageData.getErrorMsg());

                        }

                    }
                },
                new Response.ErrorListener() {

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
                params.put("Authorization", "Bearer " + Dao.getInstance(ctx).getUser().getToken());
                return params;
            }

        };
        VolleyHelper.getInstance(ctx).addToRequestQueue(jsonObjectRequest);

    }

    /**
     * Creates a voucher from listColis for one owner. CLIENTS switches both the owner key to
     * client and the endpoint to the client store URL. Any other value, null included, sends
     * delivery to the delivery store URL.
     */
    public void createBonRetour(Context ctx, String listColis, String idOwner, BonRetourType bonRetourType) {
        String url = Constants.API_STORE_DELIVERY_RETURN_VOUCHER_URL;
        JSONObject params = new JSONObject();
        try {
            if (bonRetourType == BonRetourType.CLIENTS) {
                params.put("client", idOwner);
                url=Constants.API_STORE_CLIENT_RETURN_VOUCHER_URL;
            } else {
                params.put("delivery", idOwner);
            }
            // listColis is sent exactly as the caller built it, under the colis key.
            params.put("colis", listColis);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        GsonRequestVolley<ListPackageGroup> jsonObjectRequest = new GsonRequestVolley<>(
                Request.Method.POST,
                url,
                ListPackageGroup.class,
                params,
                new Response.Listener<ListPackageGroup>() {

                    @Override
                    public void onResponse(ListPackageGroup listPackageData) {
                        if (CODE_OK.equals(listPackageData.getCode())) {
                            // Success posts the reply code to addResult, the same field that the
                            // assign methods use.
                            addResult.postValue(listPackageData.getCode());
                        } else if (CODE_TOKEN_EXPIRED.equals(listPackageData.getErrorMsg())) {
                            errorMsg.postValue(listPackageData.getErrorMsg());
                        } else {
                            errorMsg.postValue(listPackageData.getErrorMsg());

                        }

                    }
                },
                new Response.ErrorListener() {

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
                params.put("Authorization", "Bearer " + Dao.getInstance(ctx).getUser().getToken());
                return params;
            }

        };
        VolleyHelper.getInstance(ctx).addToRequestQueue(jsonObjectRequest);

        Map<String, String> datas = new HashMap<>();
    }

    /**
     * Adds the parcels in array to the voucher whose code is appended to the URL. colis is sent as
     * the array's JSON text, so ["12","15"] goes out as one string, not as a nested array.
     */
    public void assignDeliveryReturnVoucher(Context ctx, String code ,JSONArray array) {
        JSONObject params = new JSONObject();
        try {
            params.put("colis", array.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        GsonRequestVolley<CodeActionResult> jsonObjectRequest = new GsonRequestVolley<>(
                Request.Method.POST,
                Constants.API_ASSIN_PARCEL_DELIVERY_RETURN_VOUCHER_URL+ code,
                CodeActionResult.class,
                params,
                new Response.Listener<CodeActionResult>() {

                    @Override
                    public void onResponse(CodeActionResult listPackageData) {
                        if (CODE_OK.equals(listPackageData.getCode())) {
                            addResult.postValue(listPackageData.getCode());
                        } else if (CODE_TOKEN_EXPIRED.equals(listPackageData.getErrorMsg())) {
                            // The check reads getErrorMsg, but the text posted is getMessage, so
                            // observers receive the message field in both failure branches.
                            errorMsg.postValue(listPackageData.getMessage());
                        } else {
                            errorMsg.postValue(listPackageData.getMessage());

                        }

                    }
                },
                new Response.ErrorListener() {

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
                params.put("Authorization", "Bearer " + Dao.getInstance(ctx).getUser().getToken());
                return params;
            }

        };
        VolleyHelper.getInstance(ctx).addToRequestQueue(jsonObjectRequest);

        Map<String, String> datas = new HashMap<>();
    }

    /**
     * Removes one parcel by wrapping id_col in a one-element array, sent as JSON text such as
     * ["7"], to the delivery unassign URL with code appended. Success posts to deleteColi.
     */
    public void unassignDeliveryReturnVoucher(Context ctx, String code ,String  id_col) {
        JSONObject params = new JSONObject();
        try {
            JSONArray jsonArray= new JSONArray();
            jsonArray.put(id_col);
            params.put("colis", jsonArray.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        GsonRequestVolley<CodeActionResult> jsonObjectRequest = new GsonRequestVolley<>(
                Request.Method.POST,
                Constants.API_UNASSIN_PARCEL_DELIVERY_RETURN_VOUCHER_URL + code,
                CodeActionResult.class,
                params,
                new Response.Listener<CodeActionResult>() {

                    @Override
                    public void onResponse(CodeActionResult listPackageData) {
                        if (CODE_OK.equals(listPackageData.getCode())) {
                            deleteColi.postValue(listPackageData.getCode());
                        } else if (CODE_TOKEN_EXPIRED.equals(listPackageData.getErrorMsg())) {
                            errorMsg.postValue(listPackageData.getErrorMsg());
                        } else {
                            errorMsg.postValue(listPackageData.getErrorMsg());

                        }

                    }
                },
                new Response.ErrorListener() {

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
                params.put("Authorization", "Bearer " + Dao.getInstance(ctx).getUser().getToken());
                return params;
            }

        };
        VolleyHelper.getInstance(ctx).addToRequestQueue(jsonObjectRequest);

        Map<String, String> datas = new HashMap<>();
    }

    /**
     * Client counterpart of assignDeliveryReturnVoucher, with the same colis encoding, the same
     * addResult signal on success and the same getMessage text on failure.
     */
    public void assignClientReturnVoucher(Context ctx, String code ,JSONArray array) {
        JSONObject params = new JSONObject();
        try {
            params.put("colis", array.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        GsonRequestVolley<CodeActionResult> jsonObjectRequest = new GsonRequestVolley<>(
                Request.Method.POST,
                Constants.API_ASSIN_PARCEL_CLIENT_RETURN_VOUCHER_URL+code,
                CodeActionResult.class,
                params,
                new Response.Listener<CodeActionResult>() {

                    @Override
                    public void onResponse(CodeActionResult listPackageData) {
                        if (CODE_OK.equals(listPackageData.getCode())) {
                            addResult.postValue(listPackageData.getCode());
                        } else if (CODE_TOKEN_EXPIRED.equals(listPackageData.getErrorMsg())) {
                            errorMsg.postValue(listPackageData.getMessage());
                        } else {
                            errorMsg.postValue(listPackageData.getMessage());

                        }

                    }
                },
                new Response.ErrorListener() {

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
                params.put("Authorization", "Bearer " + Dao.getInstance(ctx).getUser().getToken());
                return params;
            }

        };
        VolleyHelper.getInstance(ctx).addToRequestQueue(jsonObjectRequest);

        Map<String, String> datas = new HashMap<>();
    }

    /**
     * Removes one parcel from a client voucher. Unlike unassinClientReturnVoucher, which builds
     * the same request, its failures post getMessage rather than getErrorMsg.
     */
    public void unassignClientReturnVoucher(Context ctx, String code ,String  id_col) {
        JSONObject params = new JSONObject();
        try {
            JSONArray jsonArray= new JSONArray();
            jsonArray.put(id_col);
            params.put("colis", jsonArray.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        GsonRequestVolley<CodeActionResult> jsonObjectRequest = new GsonRequestVolley<>(
                Request.Method.POST,
                Constants.API_UNASSIN_PARCEL_CLIENT_RETURN_VOUCHER_URL + code,
                CodeActionResult.class,
                params,
                new Response.Listener<CodeActionResult>() {

                    @Override
                    public void onResponse(CodeActionResult listPackageData) {
                        if (CODE_OK.equals(listPackageData.getCode())) {
                            deleteColi.postValue(listPackageData.getCode());
                        } else if (CODE_TOKEN_EXPIRED.equals(listPackageData.getErrorMsg())) {
                            errorMsg.postValue(listPackageData.getMessage());
                        } else {
                            errorMsg.postValue(listPackageData.getMessage());

                        }

                    }
                },
                new Response.ErrorListener() {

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
                params.put("Authorization", "Bearer " + Dao.getInstance(ctx).getUser().getToken());
                return params;
            }

        };
        VolleyHelper.getInstance(ctx).addToRequestQueue(jsonObjectRequest);

        Map<String, String> datas = new HashMap<>();
    }

    /**
     * Builds the same request and handles the reply the same way as unassignDeliveryReturnVoucher,
     * including posting getErrorMsg on failure.
     */
    public void unassinDeliveryReturnVoucher(Context ctx, String code ,String  id_col) {
        JSONObject params = new JSONObject();
        try {
            JSONArray jsonArray= new JSONArray();
            jsonArray.put(id_col);
            params.put("colis", jsonArray.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        GsonRequestVolley<CodeActionResult> jsonObjectRequest = new GsonRequestVolley<>(
                Request.Method.POST,
                Constants.API_UNASSIN_PARCEL_DELIVERY_RETURN_VOUCHER_URL + code,
                CodeActionResult.class,
                params,
                new Response.Listener<CodeActionResult>() {

                    @Override
                    public void onResponse(CodeActionResult listPackageData) {
                        if (CODE_OK.equals(listPackageData.getCode())) {
                            deleteColi.postValue(listPackageData.getCode());
                        } else if (CODE_TOKEN_EXPIRED.equals(listPackageData.getErrorMsg())) {
                            errorMsg.postValue(listPackageData.getErrorMsg());
                        } else {
                            errorMsg.postValue(listPackageData.getErrorMsg());

                        }

                    }
                },
                new Response.ErrorListener() {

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
                params.put("Authorization", "Bearer " + Dao.getInstance(ctx).getUser().getToken());
                return params;
            }

        };
        VolleyHelper.getInstance(ctx).addToRequestQueue(jsonObjectRequest);

        Map<String, String> datas = new HashMap<>();
    }

    /**
     * Same request as unassignClientReturnVoucher, but failures post getErrorMsg to errorMsg.
     */
    public void unassinClientReturnVoucher(Context ctx, String code ,String  id_col) {
        JSONObject params = new JSONObject();
        try {
            JSONArray jsonArray= new JSONArray();
            jsonArray.put(id_col);
            params.put("colis", jsonArray.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        GsonRequestVolley<CodeActionResult> jsonObjectRequest = new GsonRequestVolley<>(
                Request.Method.POST,
                Constants.API_UNASSIN_PARCEL_CLIENT_RETURN_VOUCHER_URL + code,
                CodeActionResult.class,
                params,
                new Response.Listener<CodeActionResult>() {

                    @Override
                    public void onResponse(CodeActionResult listPackageData) {
                        if (CODE_OK.equals(listPackageData.getCode())) {
                            deleteColi.postValue(listPackageData.getCode());
                        } else if (CODE_TOKEN_EXPIRED.equals(listPackageData.getErrorMsg())) {
                            errorMsg.postValue(listPackageData.getErrorMsg());
                        } else {
                            errorMsg.postValue(listPackageData.getErrorMsg());

                        }

                    }
                },
                new Response.ErrorListener() {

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
                params.put("Authorization", "Bearer " + Dao.getInstance(ctx).getUser().getToken());
                return params;
            }

        };
        VolleyHelper.getInstance(ctx).addToRequestQueue(jsonObjectRequest);

        Map<String, String> datas = new HashMap<>();
    }

    /**
     * Removes one parcel through the delivery unassign URL, whatever the kind of voucher, and
     * reports success on deleteColi as the unassign methods do.
     */
    public void deleteColiBonRetour(Context ctx, String code ,String  id_col) {
        JSONObject params = new JSONObject();
        try {
            JSONArray jsonArray= new JSONArray();
            jsonArray.put(id_col);
            params.put("colis", jsonArray.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        GsonRequestVolley<CodeActionResult> jsonObjectRequest = new GsonRequestVolley<>(
                Request.Method.POST,
                Constants.API_UNASSIN_PARCEL_DELIVERY_RETURN_VOUCHER_URL + code,
                CodeActionResult.class,
                params,
                new Response.Listener<CodeActionResult>() {

                    @Override
                    public void onResponse(CodeActionResult listPackageData) {
                        if (CODE_OK.equals(listPackageData.getCode())) {
                            deleteColi.postValue(listPackageData.getCode());
                        } else if (CODE_TOKEN_EXPIRED.equals(listPackageData.getErrorMsg())) {
                            errorMsg.postValue(listPackageData.getErrorMsg());
                        } else {
                            errorMsg.postValue(listPackageData.getErrorMsg());

                        }

                    }
                },
                new Response.ErrorListener() {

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
                params.put("Authorization", "Bearer " + Dao.getInstance(ctx).getUser().getToken());
                return params;
            }

        };
        VolleyHelper.getInstance(ctx).addToRequestQueue(jsonObjectRequest);

        Map<String, String> datas = new HashMap<>();
    }

    /**
     * Validates a voucher with the chosen parcels. CLIENTS picks the client validation URL, and
     * any other value, null included, picks the delivery one.
     */
    public void updateBonRetourStatus( Context ctx,ReturnVoucher returnVoucher, Set<String> selectedColis,BonRetourType bonRetourType) {
        String url;
        if (bonRetourType ==BonRetourType.CLIENTS)
            url = Constants.API_VALIDATION_CLIENT_RETURN_VOUCHER_URL;
        else
            url = Constants.API_VALIDATION_PARCEL_DELIVERY_RETURN_VOUCHER_URL;
        JSONObject params = new JSONObject();
        // With a null selection neither code nor colis is sent, so the body is an empty object. A
        // non-null but empty set still sends code, with colis as "[]".
        if(selectedColis!=null){
            // The array follows the set's iteration order, which for a hash-based set is not the
            // order in which parcels were selected.
            JSONArray jsonArray = new JSONArray(selectedColis);
            try {
                params.put("code", returnVoucher.getCode());
                params.put("colis",jsonArray.toString());
            } catch (JSONException e) {
                // Unlike in the list methods, a JSON error here is rethrown as an unchecked
                // exception, and no request is queued.
                throw new RuntimeException(e);
            }

        }
        GsonRequestVolley<UpdateBonRamassage> jsonObjectRequest = new GsonRequestVolley<>(
                Request.Method.POST,
                url,
                UpdateBonRamassage.class,
                params,
                new Response.Listener<UpdateBonRamassage>() {

                    @Override
                    public void onResponse(UpdateBonRamassage updateBonRamassage) {
                        if (CODE_OK.equals(updateBonRamassage.getCode())) {
                            // Success posts the code to bonRetourUpdateResult; failures post
                            // getErrorMsg to the shared errorMsg.
                            bonRetourUpdateResult.postValue(updateBonRamassage.getCode());
                        } else if (CODE_TOKEN_EXPIRED.equals(updateBonRamassage.getErrorMsg())) {
                            errorMsg.postValue(updateBonRamassage.getErrorMsg());
                        } else {
                            errorMsg.postValue(updateBonRamassage.getErrorMsg());

                        }

                    }
                },
                new Response.ErrorListener() {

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
                params.put("Authorization", "Bearer " + Dao.getInstance(ctx).getUser().getToken());
                return params;
            }

        };
        VolleyHelper.getInstance(ctx).addToRequestQueue(jsonObjectRequest);
        Map<String, String> datas = new HashMap<>();
    }

    /**
     * Issues a DELETE with no params to the delivery delete URL with code appended. Success posts
     * the code to deleteBonRetour, and both failure branches post getMessage.
     */
    public void deleteDeliveryReturnVoucher(Context ctx, String code ) {

        GsonRequestVolley<CodeActionResult> jsonObjectRequest = new GsonRequestVolley<>(
                Request.Method.DELETE,
                Constants.API_DELETE_DELIVERY_RETURN_VOUCHER_URL+ code,
                CodeActionResult.class,
                null,
                new Response.Listener<CodeActionResult>() {

                    @Override
                    public void onResponse(CodeActionResult listPackageData) {
                        if (CODE_OK.equals(listPackageData.getCode())) {
                            deleteBonRetour.postValue(listPackageData.getCode());
                        } else if (CODE_TOKEN_EXPIRED.equals(listPackageData.getErrorMsg())) {
                            errorMsg.postValue(listPackageData.getMessage());
                        } else {
                            errorMsg.postValue(listPackageData.getMessage());

                        }

                    }
                },
                new Response.ErrorListener() {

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
                params.put("Authorization", "Bearer " + Dao.getInstance(ctx).getUser().getToken());
                return params;
            }

        };
        VolleyHelper.getInstance(ctx).addToRequestQueue(jsonObjectRequest);

        Map<String, String> datas = new HashMap<>();
    }

    /**
     * Client counterpart of deleteDeliveryReturnVoucher: same null params and same reply handling,
     * on API_DELETE_CLIENT_RETURN_VOUCHER_URL.
     */
    public void deleteClientReturnVoucher(Context ctx, String code ) {

        GsonRequestVolley<CodeActionResult> jsonObjectRequest = new GsonRequestVolley<>(
                Request.Method.DELETE,
                Constants.API_DELETE_CLIENT_RETURN_VOUCHER_URL + code,
                CodeActionResult.class,
                null,
                new Response.Listener<CodeActionResult>() {

                    @Override
                    public void onResponse(CodeActionResult listPackageData) {
                        if (CODE_OK.equals(listPackageData.getCode())) {
                            deleteBonRetour.postValue(listPackageData.getCode());
                        } else if (CODE_TOKEN_EXPIRED.equals(listPackageData.getErrorMsg())) {
                            errorMsg.postValue(listPackageData.getMessage());
                        } else {
                            errorMsg.postValue(listPackageData.getMessage());

                        }

                    }
                },
                new Response.ErrorListener() {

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
                params.put("Authorization", "Bearer " + Dao.getInstance(ctx).getUser().getToken());
                return params;
            }

        };
        VolleyHelper.getInstance(ctx).addToRequestQueue(jsonObjectRequest);

        Map<String, String> datas = new HashMap<>();
    }

    /**
     * Sends the selected parcel ids to the caller's url and splits a successful reply into
     * pickupedParcels and messedParcels.
     */
    public void getParcelsreturnVoucherValidation(Context ctx, String url, Set<String> selectedColis) {
        JSONObject params = new JSONObject();
        if(selectedColis!=null){
            JSONArray jsonArray = new JSONArray(selectedColis);
            try {
                // selectedColi is put as a real JSON array, not as its text the way the assign and
                // update methods send colis. A null set leaves the body empty.
                params.put("selectedColi",jsonArray);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }

        }
        GsonRequestVolley<ListVoucherParcelGroup> jsonObjectRequest = new GsonRequestVolley<>(
                Request.Method.POST,
                url,
                ListVoucherParcelGroup.class,
                params,
                new Response.Listener<ListVoucherParcelGroup>() {

                    @Override
                    public void onResponse(ListVoucherParcelGroup listVoucherParcelGroupD) {
                        if (CODE_OK.equals(listVoucherParcelGroupD.getCode())) {
                            // Both lists come from the same reply and are posted one after the
                            // other, so an observer of both fields sees them updated together.
                            pickupedParcels.postValue(listVoucherParcelGroupD.getPickupedParcels());
                            messedParcels.postValue(listVoucherParcelGroupD.getMessedParcels());
                        } else if (CODE_TOKEN_EXPIRED.equals(listVoucherParcelGroupD.getErrorMsg())) {
                            errorMsg.postValue(listVoucherParcelGroupD.getErrorMsg());
                        } else {
                            errorMsg.postValue(listVoucherParcelGroupD.getErrorMsg());

                        }

                    }
                },
                new Response.ErrorListener() {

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
                params.put("Authorization", "Bearer " + Dao.getInstance(ctx).getUser().getToken());
                return params;
            }

        };
        VolleyHelper.getInstance(ctx).addToRequestQueue(jsonObjectRequest);
        Map<String, String> datas = new HashMap<>();
    }

    /**
     * Sends one parcel code to be recorded as received on the given voucher. CLIENTS uses the
     * client receive URL, and any other value the delivery one.
     */
    public void receiveParcelReturn(Context ctx, ReturnVoucher returnVoucher,BonRetourType bonRetourType, String code) {
        String url ;
        if (bonRetourType ==BonRetourType.CLIENTS){
            url = Constants.API_RECEIVE_CLIENT_RETURN_URL;
        }else{
            url = Constants.API_RECEIVE_DELIVERY_RETURN_URL;
        }
        JSONObject params = new JSONObject();

        try {
            params.put("code", returnVoucher.getCode());
            params.put("code_parcel", code);
        } catch (JSONException e) {
            // A JSON error is rethrown as a RuntimeException before anything is queued.
            throw new RuntimeException(e);
        }

        GsonRequestVolley<UpdateBonRamassage> jsonObjectRequest = new GsonRequestVolley<>(
                Request.Method.POST,
                url,
                UpdateBonRamassage.class,
                params,
                new Response.Listener<UpdateBonRamassage>() {

                    @Override
                    public void onResponse(UpdateBonRamassage listVoucherParcelGroupD) {
                        if (CODE_OK.equals(listVoucherParcelGroupD.getCode())) {
                            // Success only posts the code to refreshData, which observers can
                            // treat as a cue to reload. Both failure branches post getMessage.
                            refreshData.postValue(listVoucherParcelGroupD.getCode());
                        } else if (CODE_TOKEN_EXPIRED.equals(listVoucherParcelGroupD.getErrorMsg())) {
                            errorMsg.postValue(listVoucherParcelGroupD.getMessage());
                        } else {
                            errorMsg.postValue(listVoucherParcelGroupD.getMessage());

                        }

                    }
                },
                new Response.ErrorListener() {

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
                params.put("Authorization", "Bearer " + Dao.getInstance(ctx).getUser().getToken());
                return params;
            }

        };
        VolleyHelper.getInstance(ctx).addToRequestQueue(jsonObjectRequest);
        Map<String, String> datas = new HashMap<>();
    }

}
