/*
 * Talks to the server about bills for clients and delivery partners, the parcels that can be put
 * on or taken off them, and return vouchers, and downloads bill PDFs. Each public call builds a
 * JSON body, queues a GsonRequestVolley through VolleyHelper with a Bearer token read from Dao,
 * and returns at once. Results come back only through the MutableLiveData fields, which callers
 * observe through the LiveData getters. Several requests share one field: errorMsg collects most
 * failures, listPackages and total are filled by every parcel query, and addResult by create and
 * assign calls, so the last response to arrive is what observers see. PDF downloads run in an
 * AsyncTask that writes into app-specific storage, then posts a notification and opens the file.
 */
package com.qualevo.delivery.repositories;

import static com.qualevo.delivery.utils.Constants.*;

import android.annotation.SuppressLint;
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
import com.qualevo.delivery.enums.BillType;
import com.qualevo.delivery.enums.BillsMethod;
import com.qualevo.delivery.enums.BonRetourType;
import com.qualevo.delivery.enums.PackageMethods;
import com.qualevo.delivery.models.Bill;
import com.qualevo.delivery.models.CodeActionResult;
import com.qualevo.delivery.models.ListBills;
import com.qualevo.delivery.models.ListPackageGroup;
import com.qualevo.delivery.models.Package;
import com.qualevo.delivery.network.GsonRequestVolley;
import com.qualevo.delivery.network.VolleyHelper;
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

/**
 * Holds no cache beyond the latest value in each LiveData; every load replaces the previous value
 * rather than merging into it.
 */
public class BillRepository {
    private BillRepository instance;

    /**
     * Latest page of bills from getBills; a new page replaces the old list, so paging UIs must
     * append on their own side.
     */
    private MutableLiveData<ArrayList<Bill>> listBills = new MutableLiveData<>();
    /**
     * Shared failure channel for nearly every request here: server error text, or the literal
     * "error" when Volley itself fails.
     */
    private  MutableLiveData<String> errorMsg = new MutableLiveData<>() ;
    /**
     * Page count derived in getBills from the server's row total and LIMIT_LIST_BILL_ROW.
     */
    private  MutableLiveData<Integer> maxPage = new MutableLiveData<>() ;
    /**
     * Set to "ko" on the main thread when a PDF download ends without a file.
     */
    private MutableLiveData<String> downloadErrorMsg = new MutableLiveData<>() ;
    /**
     * Set to "ok" on the main thread after a PDF was written, notified and handed to a viewer.
     */
    private  MutableLiveData<String> downloadResult = new MutableLiveData<>() ;
    /**
     * Row total for the parcel list queries, parsed from the response with Integer.valueOf.
     */
    private MutableLiveData<Integer> total = new MutableLiveData<>() ;
    /**
     * Parcel list filled by getDataPackageGroup and all six new/added/related parcel queries, so
     * only one of them should be in flight per screen.
     */
    private MutableLiveData<ArrayList<Package>> listPackages = new MutableLiveData<>() ;
    /**
     * Receives the server code on success from createBill, assignColiBill and createBonRetour
     * alike, so observers cannot tell which call produced it.
     */
    private MutableLiveData<String> addResult = new MutableLiveData<>() ;
    /**
     * Receives the success code from deleteColiBill.
     */
    private  MutableLiveData<String> deleteColi = new MutableLiveData<>() ;
    /**
     * Receives the success code from deleteBill.
     */
    private  MutableLiveData<String> deleteBill = new MutableLiveData<>() ;
    /**
     * Written by the three status-edit calls on success and on server-side failure, and with
     * "error" on network failure, so observers must compare the value with CODE_OK.
     */
    private MutableLiveData<String> editBillStatus = new MutableLiveData<>() ;


    /**
     * Returns a new repository on each call, so LiveData observed on one result never sees
     * requests made through another; keep one instance per screen or view model.
     */
    public BillRepository getInstance() {
        return new BillRepository();
    }
    public BillRepository() {
    }

    //package
    public LiveData<String> getDeleteColi(){
        return deleteColi;
    }
    //bill
    public LiveData<String> getDeleteBill(){
        return deleteBill;
    }

    public LiveData<String> getEditBillStatus() {
        return editBillStatus;
    }

    public LiveData<String> getDownloadErrorMsg() {
        return downloadErrorMsg;
    }
    public LiveData<String> getDownloadResult() {
        return downloadResult;
    }

    public LiveData<String> getAddResult() {
        return addResult;
    }

    public LiveData<ArrayList<Bill>> getListBills() {
        return listBills;
    }

    public LiveData<String> getErrorMsg() {return errorMsg;}
    public LiveData<Integer> getMaxPage() {return maxPage;}

    /**
     * The offset is a zero-based page index, turned into a one-based page number in getBills.
     */
    public void loadingData(Context ctx, int offset,String datestart,String dateend,String received,String keyword,BillType type,String partner){
        getBills(ctx,offset,datestart,dateend,received,keyword,type,partner);
    }

    public LiveData<ArrayList<Package>> getListPackages() {
        return listPackages;
    }

    public LiveData<Integer> getTotalRows() {
        return total;
    }

    /**
     * Builds the filter body, chooses the client or delivery list endpoint, and appends the page
     * number to the URL before queueing the POST.
     */
    private void getBills(final Context ctx, final int offset, String datestart, String dateend, String received, String keyword, BillType type, String partner){
        // Client list by default; replaced by the delivery list URL below for any type other than
        // CLIENTS, including null.
        String url = API_LIST_CLIENT_BILLS_URL;

        JSONObject submit_data = new JSONObject();

        try {

            // Android's JSONObject.put removes a key when given null, so these checks keep absent
            // filters out of the body either way.
            if (datestart != null){
                submit_data.put("datestart", datestart);
            }

            if (dateend != null){
                submit_data.put("dateend", dateend);
            }
            if (received != null){
                submit_data.put("received", received);
            }

            // Keyword is always present in the body; a null keyword is sent as an empty string.
            if (keyword != null){
                submit_data.put("keyword", keyword);
            }else {
                submit_data.put("keyword", "");
            }

            // Limit travels as text, not as a JSON number.
            submit_data.put("limit", String.valueOf(LIMIT_LIST_BILL_ROW));
            // Only CLIENTS sends the partner under "client"; every other value, null included,
            // sends it under "delivery".
            if(type == BillType.CLIENTS){
                if (partner != null){
                    submit_data.put("client", partner);
                }

            }else{
                if (partner != null){
                    submit_data.put("delivery", partner);
                }
                url = API_LIST_DELIVERY_BILLS_URL;
            }



        } catch (JSONException e) {
            // A JSONException only prints a trace; the request still goes out with whatever keys
            // were put before the failure.
            e.printStackTrace();
        }

        // Page numbers on the server start at one: offset 0 requests page=1 and offset 2 requests
        // page=3.
        url=  url+"?page="+ (offset+1);

        GsonRequestVolley<ListBills> gsonRequestVolley = new GsonRequestVolley<ListBills> (Request.Method.POST,url, ListBills.class, submit_data, new Response.Listener<ListBills>() {
            @Override
            public void onResponse(ListBills response) {
                // Comparing from the constant side means a null response code falls into the error
                // branch instead of throwing.
                if (CODE_OK.equals(response.getCode()))
                {

                    // The value from getMaxPage is treated as a row count and rounded up to whole
                    // pages: with a limit of 20, 45 rows gives 45 / 20 = 2, remainder 5 adds one,
                    // so 3 pages; 40 rows gives exactly 2.
                    int maxPageInt = response.getMaxPage() / LIMIT_LIST_BILL_ROW;
                    if(response.getMaxPage() % LIMIT_LIST_BILL_ROW != 0){
                        maxPageInt++;
                    }
                    // postValue can be called from any thread and hands the value to the main
                    // thread; if several posts happen before it runs, observers see only the last.
                    maxPage.postValue(maxPageInt);
                    // The list is replaced, not appended, so page 2 overwrites page 1 in
                    // listBills.
                    listBills.postValue(response.getData());


                }else{
                    // Expired-token and other failures post the same server text to errorMsg, so
                    // observers tell them apart only by that text.
                    if(CODE_TOKEN_EXPIRED.equals(response.getErrorMsg())){
                        errorMsg.postValue(response.getErrorMsg());

                    }else {

                        errorMsg.postValue(response.getErrorMsg());

                    }
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network, timeout and parse failures carry no server message; observers get the
                // literal "error".
                errorMsg.postValue("error");
            }
        }){


            @Override
            public String getBodyContentType() {

                // Declares the body as UTF-8 JSON so the server parses submit_data as JSON rather
                // than form data.
                return "application/json; charset=utf-8";
            }



            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Headers are rebuilt each time Volley asks for them, which happens when the
                // request is sent, not when it is queued.
                Map<String, String> headers = new HashMap<String, String>();

                headers.put("Content-Type", "application/json");
                // Token is read from Dao at send time; a null user from Dao would throw here on
                // Volley's thread.
                headers.put("Authorization", "Bearer "+ Dao.getInstance(ctx).getUser().getToken());
                return headers;
            }


        };

        // Queueing is asynchronous; the method returns before any response, and results arrive
        // only via the LiveData fields.
        VolleyHelper.getInstance(ctx).addToRequestQueue(gsonRequestVolley);
        Map<String, Object> params = new HashMap<String, Object>();
    }

    /**
     * The download URL is the client-invoice print endpoint with the bill code appended, and the
     * same code names the saved PDF.
     */
    @SuppressLint("StaticFieldLeak")
    public void downloadClientInvoice(Context ctx, Bill bill, ProgressDialog pDialog)
    {
        // A new task is needed per download, since an AsyncTask instance can be executed only
        // once.
        new DownloadFileFromURL(
                ctx,
                bill.getCode(),
                pDialog).execute(API_PRINT_CLIENT_INVOICE_URL +bill.getCode());
    }

    /**
     * Same flow as the client invoice, against the delivery-invoice print endpoint.
     */
    @SuppressLint("StaticFieldLeak")
    public void downloadDeliveryInvoice(Context ctx, Bill bill, ProgressDialog pDialog)
    {
        new DownloadFileFromURL(
                ctx,
                bill.getCode(),
                pDialog).execute(API_PRINT_DELIVERY_INVOICE_URL +bill.getCode());
    }

    // bill download
    @SuppressLint("StaticFieldLeak")
    public void downloadFile(Context ctx, Bill bill, ProgressDialog pDialog)
    {

        // Prints the bill itself; the file name comes from the bill code, so printing the same
        // bill twice overwrites the earlier PDF.
        new DownloadFileFromURL(
                ctx,
                bill.getCode(),
                pDialog).execute(API_PRINT_BILL_URL + bill.getCode());
    }



    /**
     * Non-static inner class so it can set the outer repository's download LiveData; it keeps that
     * repository, the context and the dialog alive until it finishes.
     */
    @SuppressLint("StaticFieldLeak")
    public class DownloadFileFromURL extends AsyncTask<String, String, File> {
        /**
         * Shown before the transfer, updated with percent progress and dismissed at the end; it
         * must not be null.
         */
        ProgressDialog dialog;
        /**
         * Bill code used as the base of the saved file name.
         */
        String filename;
        /**
         * Used for the token lookup, the storage directory, the notification and starting the
         * viewer.
         */
        Context ctx;

        /**
         * Stores the arguments only; nothing runs until execute is called.
         */
        public DownloadFileFromURL(Context context, String name, ProgressDialog pDialog) {
            this.dialog = pDialog;
            ctx = context;
            filename = name;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the main thread, so the dialog is visible before the background
            // transfer starts.
            dialog.show();
        }

        /**
         * Runs off the main thread: fetches the PDF with a plain GET, streams it to disk while
         * publishing percent progress, and returns the file, or null on any failure.
         */
        @Override
        protected File doInBackground(String... urls) {

            try {
                // Only the first URL passed to execute is used; extra URLs are ignored.
                URL url = new URL(urls[0]);
                HttpURLConnection c = (HttpURLConnection) url.openConnection();
                // No request body is written, which matches the GET below.
                c.setDoOutput(false);
                // Both reading and connecting give up after 30000 ms, that is 30 seconds, each; a
                // timeout surfaces as an exception and a null result.
                c.setReadTimeout(30000);
                c.setConnectTimeout(30000);
                // Cached responses are bypassed so a regenerated PDF is fetched fresh.
                c.setUseCaches(false);
                c.setAllowUserInteraction (false);
                c.setRequestProperty("Accept-Charset", "UTF-8");
                c.setRequestProperty("User-Agent", "Mozilla/5.0");
                c.setRequestMethod("GET");
                c.setRequestProperty("Authorization", Dao.getInstance(ctx).getUser().getToken());
                // getResponseCode below would also connect on its own; calling connect first just
                // makes the order explicit.
                c.connect();

                int responseCode = c.getResponseCode();

                // Only status 200 writes a file; any other status such as 401 or 404 reads the
                // error body instead.
                if(responseCode == HttpURLConnection.HTTP_OK){

                    InputStream in = c.getInputStream();
                    // Runs of whitespace become one underscore and ".pdf" is added: a code "INV 12
                    // A" is saved as "INV_12_A.pdf".
                    File outputFile = getOutputFile("" + filename.replaceAll("\\s+", "_") + ".pdf");
                    // FileOutputStream truncates an existing file of the same name, so a repeat
                    // download replaces the old PDF.
                    OutputStream output = new FileOutputStream(outputFile);
                    // The body is copied in chunks of at most 1024 bytes; read returns -1 once the
                    // stream ends.
                    byte[] buffer = new byte[1024];
                    int len1 = 0;
                    long total = 0;
                    // Content length reported by the server, the denominator for the percentage
                    // below.
                    int fileLength = c.getContentLength();
                    while ((len1 = in.read(buffer)) != -1) {

                        total += len1;

                        // total is a long, so total * 100 does not overflow for large files: 512
                        // bytes of 2048 gives 51200 / 2048 = 25 percent.
                        int progress = (int) (total * 100 / fileLength);
                        // Progress travels as a String because that is the task's second type
                        // parameter; onProgressUpdate parses it back.
                        publishProgress(String.valueOf(progress));
                        output.write(buffer, 0, len1);
                    }

                    // Flushing and closing before returning ensures the whole PDF is on disk
                    // before the viewer opens it.
                    output.flush();
                    output.close();
                    in.close();

                    // The file is handed to onPostExecute on the main thread.
                    return outputFile;
                }else {
                    // Handle error response
                    InputStream errorStream = c.getErrorStream();
                    // The error body is read line by line; the line breaks are dropped when the
                    // lines are joined.
                    BufferedReader errorReader = new BufferedReader(new InputStreamReader(errorStream));
                    StringBuilder errorBody = new StringBuilder();
                    String line;
                    while ((line = errorReader.readLine()) != null) {
                        errorBody.append(line);
                    }
                    errorReader.close();

                    // Thrown only to reach the catch below, so a server error ends the same way as
                    // any other failure.
                    throw new IOException("HTTP Error " + responseCode + ": " + errorBody.toString());
                }
            } catch (Exception e) {
                // Every exception, including the IOException above, is logged with its message and
                // turned into a null result.
                Log.e("Download Error", e.getMessage(), e);

            }

            // Null tells onPostExecute that no file was written.
            return null;
        }
        /**
         * Files go under the app-specific external Documents directory in a "qualevo" folder.
         * Writing there needs no storage permission, and the folder is removed when the app is
         * uninstalled.
         */
        private File getOutputFile(String fileName) {
            // Get the Documents directory
            File documentsDir = new File(ctx.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "qualevo");

            // Create the directory if it doesn't exist
            if (!documentsDir.exists()) {
                documentsDir.mkdirs();
            }

            // Create the file
            return new File(documentsDir, fileName);
        }
        @Override
        protected void onProgressUpdate(String... progress) {
            // Runs on the main thread, so it may touch the dialog; the String from publishProgress
            // is parsed back to a percent.
            dialog.setProgress(Integer.parseInt(progress[0]));
            Log.e("progress", "" + Integer.parseInt(progress[0]));
        }

        /**
         * Runs on the main thread after doInBackground, with its returned file or null.
         */
        @Override
        protected void onPostExecute(File unused) {
            // The dialog is dismissed first, for success and failure alike.
            dialog.dismiss();
            // On success the user gets a notification and the PDF is opened at once through a
            // chooser. A failed download sets "ko" on downloadErrorMsg.
            if (unused != null) {
                showNotification(ctx, unused);
                // setValue, not postValue, because this already runs on the main thread; observers
                // are called right away.
                downloadResult.setValue("ok");
            } else {
                // Failed to Download file
                downloadErrorMsg.setValue("ko");
            }

        }
        /**
         * Builds a "qualevo" folder path under the shared external storage root, creating it if
         * absent. This is a different location from getOutputFile's app-specific directory, and
         * the string it returns ends with a separator.
         */
        public String fileFolderDirectory(){
            // Concatenating a File with strings uses the File's path, giving a path string that
            // ends in a separator.
            String filePath = Environment.getExternalStorageDirectory() + File.separator
                    + Environment.DIRECTORY_DOCUMENTS + File.separator + "qualevo"+File.separator;
            File file = new File(filePath);
            if (!file.exists()){

                // The result of mkdirs is not checked; the path is returned whether or not the
                // folder could be created.
                file.mkdirs();
            }

            return filePath;
        }
        private void showNotification(Context context, File file) {
            // One intent serves both the notification tap and the immediate chooser below.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Lets the app that handles the intent read the content URI without any storage
            // permission.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // Use FileProvider for Android 7+ (API 24+)
            Uri fileUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fileUri = FileProvider.getUriForFile(
                        context.getApplicationContext(),
                        "com.qualevo.delivery.provider",
                        file);
            } else {
                fileUri = Uri.fromFile(file);
            }

            // Setting data and type together keeps the PDF type; setting them separately would
            // clear one of them.
            intent.setDataAndType(fileUri, "application/pdf");

            // FLAG_IMMUTABLE is required when targeting Android 12 or later, where a PendingIntent
            // must state its mutability; the intent is not changed later, so immutable suffices.
            PendingIntent pendingIntent = PendingIntent.getActivity(context,
                    0,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE);

            // This channel id only matters until the O-and-above branch below replaces it; below
            // Android 8 channels are ignored.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context.getApplicationContext(), "notify_001");

            // Big-text style is attached so a long content text can expand in the shade.
            NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();

            builder.setContentIntent(pendingIntent);
            builder.setSmallIcon(R.drawable.launcher);
            builder.setContentTitle(context.getString(R.string.app_name));
            builder.setContentText(context.getString(R.string.file_downloaded));
            // Priority governs how the notification appears only below Android 8; from Android 8
            // the channel importance set below takes over.
            builder.setPriority(Notification.PRIORITY_MAX);
            builder.setStyle(bigText);

            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // Check for Android 8 (Oreo) and above
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel whose id already exists does nothing beyond updating its
                // name, so calling this on every download is harmless.
                String channelId = "234";
                // IMPORTANCE_HIGH lets the notification pop up on Android 8 and above; the channel
                // is named after the downloaded-file string.
                NotificationChannel channel = new NotificationChannel(channelId, context.getString(R.string.file_downloaded), NotificationManager.IMPORTANCE_HIGH);
                mNotificationManager.createNotificationChannel(channel);
                builder.setChannelId(channelId);
            }

            // A fixed id of 0 means each finished download replaces the previous notification
            // rather than adding another.
            mNotificationManager.notify(0, builder.build());

            // Open the downloaded PDF right away
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.app_name)));
        }

    }



    // get package group
    public void loadingListPackageData(Context ctx , int limit, int offset, boolean factured, String datestart, String dateend, String states, String city, String keyword){
        // Here limit and offset are row counts passed straight through, not page numbers as in
        // loadingData.
        getDataPackageGroup(ctx,limit, offset,factured,datestart,dateend,states,city,keyword);
    }

    /**
     * Lists parcels grouped for billing, filtered by date range, states, city and keyword, with a
     * nested params object naming the method and whether to list invoiced parcels.
     */
    private void getDataPackageGroup(final Context ctx, int limit, int offset, boolean factured,String datestart, String dateend, String states, String city, String keyword){

        JSONObject submit_data = new JSONObject();

        try {

            if (datestart != null){
                submit_data.put("datestart", datestart);
            }

            if (dateend != null){
                submit_data.put("dateend", dateend);
            }
            if (states != null){
                submit_data.put("states", states);
            }
            // city must not be null here, since isEmpty is called on it directly; an empty city
            // leaves the filter out of the body.
            if (!city.isEmpty()){
                submit_data.put("city", city);
            }

            if (keyword != null){
                submit_data.put("keyword", keyword);
            }else {
                submit_data.put("keyword", "");
            }

            // Limit and offset are both sent as text, and the offset is a row offset passed on
            // unchanged.
            submit_data.put("limit", String.valueOf(limit));
            submit_data.put("offset", String.valueOf(offset));
            // The server reads the method name and the invoiced flag from this nested object
            // rather than from the top level.
            JSONObject paramsJson = new JSONObject();

            paramsJson.put("method", PackageMethods.GET_COLIS_BY_FACTURE.getmValue());

            // The boolean becomes "on" or "off"; the key is always present.
            if (factured){
                paramsJson.put("facture", "on");
            }else {
                paramsJson.put("facture", "off");
            }

            submit_data.put("params", paramsJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Always the fixed package-list endpoint; the response is decoded as ListPackageGroup.
        GsonRequestVolley<ListPackageGroup> gsonRequestVolley = new GsonRequestVolley<ListPackageGroup> (Request.Method.POST, API_LIST_PACKAGE_URL, ListPackageGroup.class, submit_data, new Response.Listener<ListPackageGroup>() {
            @Override
            public void onResponse(ListPackageGroup response) {
                if (CODE_OK.equals(response.getCode()))
                {
                    // Uses setValue where the other parcel queries use postValue, so it depends on
                    // Volley delivering the response on the main thread, as it does by default;
                    // setValue throws when called elsewhere.
                    total.setValue(Integer.valueOf(response.getTotal()));
                    // Shares listPackages with the new/added/related queries, so whichever
                    // response arrives last is shown.
                    listPackages.postValue(response.getData());

                }else{
                    if(CODE_TOKEN_EXPIRED.equals(response.getErrorMsg())){
                        errorMsg.postValue(response.getErrorMsg());

                    }else {

                        errorMsg.postValue(response.getErrorMsg());

                    }
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failure reaches errorMsg only; total and listPackages keep their previous
                // values.
                errorMsg.postValue("error");
            }
        }){


            @Override
            public String getBodyContentType() {

                return "application/json; charset=utf-8";
            }



            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();

                headers.put("Content-Type", "application/json");
                headers.put("Authorization", "Bearer "+ Dao.getInstance(ctx).getUser().getToken());
                return headers;
            }


        };

        VolleyHelper.getInstance(ctx).addToRequestQueue(gsonRequestVolley);
    }

    /**
     * Creates a client or delivery invoice from the given parcel codes; success is reported on
     * addResult with the server code.
     */
    public void createBill(Context ctx, String codes, String partnerId , BillType type){

        // Delivery invoice by default; CLIENTS switches both the URL and the partner key below, so
        // any other type, null included, creates a delivery invoice.
        String url = API_STORE_DELIVERY_INVOICE_URL;


        JSONObject submit_data = new JSONObject();

        try {

                if(type == BillType.CLIENTS){
                    url = API_STORE_CLIENT_INVOICE_URL;
                    submit_data.put("client",partnerId);
                }else {
                    submit_data.put("delivery",partnerId);
                }
                // codes is sent exactly as the caller formatted it; no splitting or array wrapping
                // is done here.
                submit_data.put("colis", codes);


        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The response is decoded as ListPackageGroup, but only its code and message are read.
        GsonRequestVolley<ListPackageGroup> gsonRequestVolley = new GsonRequestVolley<ListPackageGroup> (Request.Method.POST,url, ListPackageGroup.class, submit_data, new Response.Listener<ListPackageGroup>() {
            @Override
            public void onResponse(ListPackageGroup response) {
                if (CODE_OK.equals(response.getCode()))
                {
                    // The value posted is the server code, which equals CODE_OK on this branch.
                    addResult.postValue(response.getCode());

                }else{
                    if(CODE_TOKEN_EXPIRED.equals(response.getErrorMsg())){
                        // The expiry test reads getErrorMsg while the value posted is getMessage,
                        // so the text observers see here comes from a different field than in the
                        // list requests.
                        errorMsg.postValue(response.getMessage());

                    }else {

                        errorMsg.postValue(response.getMessage());

                    }
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure leaves addResult untouched and posts "error" to errorMsg.
                errorMsg.postValue("error");
            }
        }){


            @Override
            public String getBodyContentType() {

                return "application/json; charset=utf-8";
            }



            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();

                headers.put("Content-Type", "application/json");
                headers.put("Authorization", "Bearer "+ Dao.getInstance(ctx).getUser().getToken());
                return headers;
            }


        };

        VolleyHelper.getInstance(ctx).addToRequestQueue(gsonRequestVolley);
        Map<String, Object> params = new HashMap<String, Object>();
    }

    // un-assign a parcel from a bill
    public void deleteColiBill(Context ctx, String code, String colis, BillType type){

        // The bill code is appended to the URL; client invoices are the default and only
        // DELIVERIES switches to the delivery endpoint, the reverse default from getBills.
        String url = API_UNASSIN_PARCEL_CLIENT_INVOICE_URL + code;

        if(type == BillType.DELIVERIES){
            url = API_UNASSIN_PARCEL_DELIVERY_INVOICE_URL + code;
        }

        JSONObject submit_data = new JSONObject();

        try {

            // A single parcel code is wrapped in an array and then stringified, so "colis" holds
            // text such as ["C1"] rather than a JSON array.
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(colis);

            submit_data.put("colis" , jsonArray.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        GsonRequestVolley<CodeActionResult> gsonRequestVolley = new GsonRequestVolley<CodeActionResult> (Request.Method.POST,url, CodeActionResult.class, submit_data, new Response.Listener<CodeActionResult>() {
            @Override
            public void onResponse(CodeActionResult response) {
                if (CODE_OK.equals(response.getCode()))
                {
                    // Success lands on deleteColi, separate from the assign result in addResult.
                    deleteColi.postValue(response.getCode());

                }else{
                    if(CODE_TOKEN_EXPIRED.equals(response.getErrorMsg())){
                        errorMsg.postValue(response.getErrorMsg());

                    }else {

                        errorMsg.postValue(response.getErrorMsg());

                    }
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errorMsg.postValue("error");
            }
        }){


            @Override
            public String getBodyContentType() {

                return "application/json; charset=utf-8";
            }



            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();

                headers.put("Content-Type", "application/json");
                headers.put("Authorization", "Bearer "+ Dao.getInstance(ctx).getUser().getToken());
                return headers;
            }


        };

        VolleyHelper.getInstance(ctx).addToRequestQueue(gsonRequestVolley);
        Map<String, Object> params = new HashMap<String, Object>();
    }

    // assign
    public void assignColiBill(Context ctx, String code, String colis, BillType type){

        // Same URL choice as deleteColiBill: client by default, delivery only for DELIVERIES, with
        // the bill code appended.
        String url = API_ASSIN_PARCEL_CLIENT_INVOICE_URL + code;

        if(type == BillType.DELIVERIES){
            url = API_ASSIN_PARCEL_DELIVERY_INVOICE_URL + code;
        }

        JSONObject submit_data = new JSONObject();

        try {

            // colis is sent exactly as given, unlike deleteColiBill, which wraps one code into
            // array text.
            submit_data.put("colis" , colis);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        GsonRequestVolley<CodeActionResult> gsonRequestVolley = new GsonRequestVolley<CodeActionResult> (Request.Method.POST,url, CodeActionResult.class, submit_data, new Response.Listener<CodeActionResult>() {
            @Override
            public void onResponse(CodeActionResult response) {
                if (CODE_OK.equals(response.getCode()))
                {
                    // Posts to addResult, which createBill and createBonRetour also use, so only
                    // one of these should be awaited at a time.
                    addResult.postValue(response.getCode());

                }else{
                    if(CODE_TOKEN_EXPIRED.equals(response.getErrorMsg())){
                        errorMsg.postValue(response.getErrorMsg());

                    }else {

                        errorMsg.postValue(response.getErrorMsg());

                    }
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errorMsg.postValue("error");
            }
        }){


            @Override
            public String getBodyContentType() {

                return "application/json; charset=utf-8";
            }



            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();

                headers.put("Content-Type", "application/json");
                headers.put("Authorization", "Bearer "+ Dao.getInstance(ctx).getUser().getToken());
                return headers;
            }


        };

        VolleyHelper.getInstance(ctx).addToRequestQueue(gsonRequestVolley);
        Map<String, Object> params = new HashMap<String, Object>();
    }

    // delete bill delivery & clients
    public void deleteBill(Context ctx, String billId , BillType type){

        // The bill id is appended to the URL; client invoices by default, delivery ones only for
        // DELIVERIES.
        String url = API_DELETE_CLIENT_INVOICE_URL + billId;

        if(type == BillType.DELIVERIES){
            url = API_DELETE_DELIVERY_INVOICE_URL + billId;
        }

        // DELETE with a null body; the content type and headers are still sent by the overrides
        // below.
        GsonRequestVolley<CodeActionResult> gsonRequestVolley = new GsonRequestVolley<CodeActionResult> (Request.Method.DELETE,url, CodeActionResult.class, null, new Response.Listener<CodeActionResult>() {
            @Override
            public void onResponse(CodeActionResult response) {
                if (CODE_OK.equals(response.getCode()))
                {
                    // Success posts the server code to deleteBill.
                    deleteBill.postValue(response.getCode());

                }else{
                    if(CODE_TOKEN_EXPIRED.equals(response.getErrorMsg())){
                        // As in createBill, the message posted comes from getMessage while the
                        // expiry test uses getErrorMsg.
                        errorMsg.postValue(response.getMessage());

                    }else {

                        errorMsg.postValue(response.getMessage());

                    }
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errorMsg.postValue("error");
            }
        }){


            @Override
            public String getBodyContentType() {

                return "application/json; charset=utf-8";
            }



            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();

                headers.put("Content-Type", "application/json");
                headers.put("Authorization", "Bearer "+ Dao.getInstance(ctx).getUser().getToken());
                return headers;
            }


        };

        VolleyHelper.getInstance(ctx).addToRequestQueue(gsonRequestVolley);
        Map<String, Object> params = new HashMap<String, Object>();
    }

    /**
     * Changes a bill's status through the generic edit endpoint, with the id at top level and the
     * method name inside a nested params object.
     */
    public void editFacturesStatus(Context ctx, String id ){

        JSONObject submit_data = new JSONObject();

        try {

            submit_data.put("id",id);

            JSONObject paramsJson = new JSONObject();

            // The BillsMethod value tells the shared edit endpoint which action to perform.
            paramsJson.put("method", BillsMethod.EDIT_FACTURES_STATUS.getValue());

            submit_data.put("params", paramsJson);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Fixed endpoint, POST, decoded as CodeActionResult.
        GsonRequestVolley<CodeActionResult> gsonRequestVolley = new GsonRequestVolley<CodeActionResult> (Request.Method.POST,API_EDIT_BILLS_URL, CodeActionResult.class, submit_data, new Response.Listener<CodeActionResult>() {
            @Override
            public void onResponse(CodeActionResult response) {
                if (CODE_OK.equals(response.getCode()))
                {

                    // Success posts the server code to editBillStatus.
                    editBillStatus.postValue(response.getCode());

                }else{
                    if(CODE_TOKEN_EXPIRED.equals(response.getErrorMsg())){
                        errorMsg.postValue(response.getErrorMsg());

                    }else {
                        // A non-expiry failure posts the failure code to editBillStatus as well as
                        // the text to errorMsg, so an observer of editBillStatus learns the call
                        // finished either way.
                        editBillStatus.postValue(response.getCode());
                        errorMsg.postValue(response.getErrorMsg());

                    }
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure goes to editBillStatus as "error", not to errorMsg as in the
                // other requests.
                editBillStatus.postValue( "error");
            }
        }){


            @Override
            public String getBodyContentType() {

                return "application/json; charset=utf-8";
            }



            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();

                headers.put("Content-Type", "application/json");
                headers.put("Authorization", "Bearer "+ Dao.getInstance(ctx).getUser().getToken());
                return headers;
            }


        };

        VolleyHelper.getInstance(ctx).addToRequestQueue(gsonRequestVolley);
        Map<String, Object> params = new HashMap<String, Object>();
    }

    /**
     * Toggles a client invoice's status with a GET whose id is appended to the URL; the JSON body
     * stays empty.
     */
    public void editClientInvoiceStatus(Context ctx, String id ){

        JSONObject submit_data = new JSONObject();

        // The response handling below matches editFacturesStatus, sharing editBillStatus with it.
        GsonRequestVolley<CodeActionResult> gsonRequestVolley = new GsonRequestVolley<CodeActionResult> (Request.Method.GET,API_UPDATE_CLIENT_INVOICE_STATUS_URL+id, CodeActionResult.class, submit_data, new Response.Listener<CodeActionResult>() {
            @Override
            public void onResponse(CodeActionResult response) {
                if (CODE_OK.equals(response.getCode()))
                {

                    editBillStatus.postValue(response.getCode());

                }else{
                    if(CODE_TOKEN_EXPIRED.equals(response.getErrorMsg())){
                        errorMsg.postValue(response.getErrorMsg());

                    }else {
                        editBillStatus.postValue(response.getCode());
                        errorMsg.postValue(response.getErrorMsg());

                    }
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // As in editFacturesStatus, network failure is reported on editBillStatus as
                // "error".
                editBillStatus.postValue( "error");
            }
        }){


            @Override
            public String getBodyContentType() {

                return "application/json; charset=utf-8";
            }



            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();

                headers.put("Content-Type", "application/json");
                headers.put("Authorization", "Bearer "+ Dao.getInstance(ctx).getUser().getToken());
                return headers;
            }


        };

        VolleyHelper.getInstance(ctx).addToRequestQueue(gsonRequestVolley);
        Map<String, Object> params = new HashMap<String, Object>();
    }

    /**
     * Same as editClientInvoiceStatus, against the delivery-invoice status endpoint.
     */
    public void editDeliveryInvoiceStatus(Context ctx, String id ){

        JSONObject submit_data = new JSONObject();

        GsonRequestVolley<CodeActionResult> gsonRequestVolley = new GsonRequestVolley<CodeActionResult> (Request.Method.GET,API_UPDATE_DELIVERY_INVOICE_STATUS_URL+id, CodeActionResult.class, submit_data, new Response.Listener<CodeActionResult>() {
            @Override
            public void onResponse(CodeActionResult response) {
                if (CODE_OK.equals(response.getCode()))
                {

                    editBillStatus.postValue(response.getCode());

                }else{
                    if(CODE_TOKEN_EXPIRED.equals(response.getErrorMsg())){
                        errorMsg.postValue(response.getErrorMsg());

                    }else {
                        editBillStatus.postValue(response.getCode());
                        errorMsg.postValue(response.getErrorMsg());

                    }
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failure is reported on editBillStatus as "error", matching the other
                // status edits.
                editBillStatus.postValue( "error");
            }
        }){


            @Override
            public String getBodyContentType() {

                return "application/json; charset=utf-8";
            }



            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();

                headers.put("Content-Type", "application/json");
                headers.put("Authorization", "Bearer "+ Dao.getInstance(ctx).getUser().getToken());
                return headers;
            }


        };

        VolleyHelper.getInstance(ctx).addToRequestQueue(gsonRequestVolley);
        Map<String, Object> params = new HashMap<String, Object>();
    }

    /**
     * Lists parcels that could be added to a new delivery invoice; the endpoint comes from the
     * caller, and the delivery partner id is always part of the body.
     */
    public void newPacrelDeliveryInvoice(Context ctx,String url,int limit, int offset, String datestart, String dateend, String states, String city, String keyword,String id){

        JSONObject submit_data = new JSONObject();

        try {

            // Given a null id, Android's JSONObject.put removes the key, so the body then carries
            // no delivery filter.
            submit_data.put("delivery", id);

            if (datestart != null){
                submit_data.put("datestart", datestart);
            }

            if (dateend != null){
                submit_data.put("dateend", dateend);
            }
            if (states != null){
                submit_data.put("states", states);
            }
            // Here a null city is skipped, unlike getDataPackageGroup, while an empty string is
            // still sent.
            if (city != null){
                submit_data.put("city", city);
            }

            if (keyword != null){
                submit_data.put("keyword", keyword);
            }else {
                submit_data.put("keyword", "");
            }
            // a limit of -1 sends no limit
            if(limit != -1 ) {
                submit_data.put("limit", String.valueOf(limit));
            }
            // Offset is always sent, even when the limit is left out.
            submit_data.put("offset", String.valueOf(offset));



        } catch (JSONException e) {
            e.printStackTrace();
        }

        GsonRequestVolley<ListPackageGroup> gsonRequestVolley = new GsonRequestVolley<ListPackageGroup> (Request.Method.POST,url, ListPackageGroup.class, submit_data, new Response.Listener<ListPackageGroup>() {
            @Override
            public void onResponse(ListPackageGroup response) {
                if (CODE_OK.equals(response.getCode()))
                {
                    // postValue here, so this handler works whichever thread Volley delivers on.
                    total.postValue(Integer.valueOf(response.getTotal()));
                    listPackages.postValue(response.getData());

                }else{
                    if(CODE_TOKEN_EXPIRED.equals(response.getErrorMsg())){
                        errorMsg.postValue(response.getErrorMsg());

                    }else {

                        errorMsg.postValue(response.getErrorMsg());

                    }
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failure reaches errorMsg only; the previous parcel list and total stay in place.
                errorMsg.postValue("error");
            }
        }){


            @Override
            public String getBodyContentType() {

                return "application/json; charset=utf-8";
            }



            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();

                headers.put("Content-Type", "application/json");
                headers.put("Authorization", "Bearer "+ Dao.getInstance(ctx).getUser().getToken());
                return headers;
            }


        };

        VolleyHelper.getInstance(ctx).addToRequestQueue(gsonRequestVolley);
        Map<String, Object> params = new HashMap<String, Object>();
    }

    /**
     * Same filters and response handling as the new-parcel query, but with no partner id and with
     * the limit always sent, so -1 would reach the server as "-1".
     */
    public void addedPacrelDeliveryInvoice(Context ctx,String url,int limit, int offset, String datestart, String dateend, String states, String city, String keyword){

        JSONObject submit_data = new JSONObject();

        try {

            if (datestart != null){
                submit_data.put("datestart", datestart);
            }

            if (dateend != null){
                submit_data.put("dateend", dateend);
            }
            if (states != null){
                submit_data.put("states", states);
            }
            if (city != null){
                submit_data.put("city", city);
            }

            if (keyword != null){
                submit_data.put("keyword", keyword);
            }else {
                submit_data.put("keyword", "");
            }
            // Limit and offset are sent as text on every call.
            submit_data.put("limit", String.valueOf(limit));
            submit_data.put("offset", String.valueOf(offset));



        } catch (JSONException e) {
            e.printStackTrace();
        }

        GsonRequestVolley<ListPackageGroup> gsonRequestVolley = new GsonRequestVolley<ListPackageGroup> (Request.Method.POST,url, ListPackageGroup.class, submit_data, new Response.Listener<ListPackageGroup>() {
            @Override
            public void onResponse(ListPackageGroup response) {
                if (CODE_OK.equals(response.getCode()))
                {
                    // Overwrites the same total and listPackages as the other parcel queries.
                    total.postValue(Integer.valueOf(response.getTotal()));
                    listPackages.postValue(response.getData());

                }else{
                    if(CODE_TOKEN_EXPIRED.equals(response.getErrorMsg())){
                        errorMsg.postValue(response.getErrorMsg());

                    }else {

                        errorMsg.postValue(response.getErrorMsg());

                    }
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errorMsg.postValue("error");
            }
        }){


            @Override
            public String getBodyContentType() {

                return "application/json; charset=utf-8";
            }



            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();

                headers.put("Content-Type", "application/json");
                headers.put("Authorization", "Bearer "+ Dao.getInstance(ctx).getUser().getToken());
                return headers;
            }


        };

        VolleyHelper.getInstance(ctx).addToRequestQueue(gsonRequestVolley);
        Map<String, Object> params = new HashMap<String, Object>();
    }

    /**
     * Same body and handling as addedPacrelDeliveryInvoice; only the caller-supplied url selects
     * which parcel set the server returns.
     */
    public void relatedPacrelDeliveryInvoice(Context ctx,String url,int limit, int offset, String datestart, String dateend, String states, String city, String keyword){

        JSONObject submit_data = new JSONObject();

        try {

            if (datestart != null){
                submit_data.put("datestart", datestart);
            }

            if (dateend != null){
                submit_data.put("dateend", dateend);
            }
            if (states != null){
                submit_data.put("states", states);
            }
            if (city != null){
                submit_data.put("city", city);
            }

            if (keyword != null){
                submit_data.put("keyword", keyword);
            }else {
                submit_data.put("keyword", "");
            }
            // Limit and offset are always sent, as in the added-parcel query.
            submit_data.put("limit", String.valueOf(limit));
            submit_data.put("offset", String.valueOf(offset));



        } catch (JSONException e) {
            e.printStackTrace();
        }

        GsonRequestVolley<ListPackageGroup> gsonRequestVolley = new GsonRequestVolley<ListPackageGroup> (Request.Method.POST,url, ListPackageGroup.class, submit_data, new Response.Listener<ListPackageGroup>() {
            @Override
            public void onResponse(ListPackageGroup response) {
                if (CODE_OK.equals(response.getCode()))
                {
                    // Fills the shared total and listPackages, replacing whatever another parcel
                    // query posted.
                    total.postValue(Integer.valueOf(response.getTotal()));
                    listPackages.postValue(response.getData());

                }else{
                    if(CODE_TOKEN_EXPIRED.equals(response.getErrorMsg())){
                        errorMsg.postValue(response.getErrorMsg());

                    }else {

                        errorMsg.postValue(response.getErrorMsg());

                    }
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errorMsg.postValue("error");
            }
        }){


            @Override
            public String getBodyContentType() {

                return "application/json; charset=utf-8";
            }



            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();

                headers.put("Content-Type", "application/json");
                headers.put("Authorization", "Bearer "+ Dao.getInstance(ctx).getUser().getToken());
                return headers;
            }


        };

        VolleyHelper.getInstance(ctx).addToRequestQueue(gsonRequestVolley);
        Map<String, Object> params = new HashMap<String, Object>();
    }

    /**
     * Client-side counterpart of newPacrelDeliveryInvoice: the partner id goes under "client" and
     * a limit of -1 is left out.
     */
    public void newPacrelClientInvoice(Context ctx,String url,int limit, int offset, String datestart, String dateend, String states, String city, String keyword,String id){

        JSONObject submit_data = new JSONObject();

        try {

            // A null id is dropped from the body by JSONObject.put, so no client filter is sent.
            submit_data.put("client", id);
            if (datestart != null){
                submit_data.put("datestart", datestart);
            }

            if (dateend != null){
                submit_data.put("dateend", dateend);
            }
            if (states != null){
                submit_data.put("states", states);
            }
            if (city != null){
                submit_data.put("city", city);
            }

            if (keyword != null){
                submit_data.put("keyword", keyword);
            }else {
                submit_data.put("keyword", "");
            }
            // a limit of -1 sends no limit
            if(limit != -1 ) {
                submit_data.put("limit", String.valueOf(limit));
            }

            // Offset is sent whether or not a limit was included.
            submit_data.put("offset", String.valueOf(offset));



        } catch (JSONException e) {
            e.printStackTrace();
        }

        GsonRequestVolley<ListPackageGroup> gsonRequestVolley = new GsonRequestVolley<ListPackageGroup> (Request.Method.POST,url, ListPackageGroup.class, submit_data, new Response.Listener<ListPackageGroup>() {
            @Override
            public void onResponse(ListPackageGroup response) {
                if (CODE_OK.equals(response.getCode()))
                {
                    // Updates the shared total and listPackages on success.
                    total.postValue(Integer.valueOf(response.getTotal()));
                    listPackages.postValue(response.getData());

                }else{
                    if(CODE_TOKEN_EXPIRED.equals(response.getErrorMsg())){
                        errorMsg.postValue(response.getErrorMsg());

                    }else {

                        errorMsg.postValue(response.getErrorMsg());

                    }
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errorMsg.postValue("error");
            }
        }){


            @Override
            public String getBodyContentType() {

                return "application/json; charset=utf-8";
            }



            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();

                headers.put("Content-Type", "application/json");
                headers.put("Authorization", "Bearer "+ Dao.getInstance(ctx).getUser().getToken());
                return headers;
            }


        };

        VolleyHelper.getInstance(ctx).addToRequestQueue(gsonRequestVolley);
        Map<String, Object> params = new HashMap<String, Object>();
    }

    /**
     * Client-side counterpart of addedPacrelDeliveryInvoice; the caller's url picks the endpoint
     * and no client id is sent.
     */
    public void addedPacrelClientInvoice(Context ctx,String url,int limit, int offset, String datestart, String dateend, String states, String city, String keyword){

        JSONObject submit_data = new JSONObject();

        try {

            if (datestart != null){
                submit_data.put("datestart", datestart);
            }

            if (dateend != null){
                submit_data.put("dateend", dateend);
            }
            if (states != null){
                submit_data.put("states", states);
            }
            if (city != null){
                submit_data.put("city", city);
            }

            if (keyword != null){
                submit_data.put("keyword", keyword);
            }else {
                submit_data.put("keyword", "");
            }
            // Limit and offset are always sent as text.
            submit_data.put("limit", String.valueOf(limit));
            submit_data.put("offset", String.valueOf(offset));



        } catch (JSONException e) {
            e.printStackTrace();
        }

        GsonRequestVolley<ListPackageGroup> gsonRequestVolley = new GsonRequestVolley<ListPackageGroup> (Request.Method.POST,url, ListPackageGroup.class, submit_data, new Response.Listener<ListPackageGroup>() {
            @Override
            public void onResponse(ListPackageGroup response) {
                if (CODE_OK.equals(response.getCode()))
                {
                    // Same shared total and listPackages as every other parcel query.
                    total.postValue(Integer.valueOf(response.getTotal()));
                    listPackages.postValue(response.getData());

                }else{
                    if(CODE_TOKEN_EXPIRED.equals(response.getErrorMsg())){
                        errorMsg.postValue(response.getErrorMsg());

                    }else {

                        errorMsg.postValue(response.getErrorMsg());

                    }
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errorMsg.postValue("error");
            }
        }){


            @Override
            public String getBodyContentType() {

                return "application/json; charset=utf-8";
            }



            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();

                headers.put("Content-Type", "application/json");
                headers.put("Authorization", "Bearer "+ Dao.getInstance(ctx).getUser().getToken());
                return headers;
            }


        };

        VolleyHelper.getInstance(ctx).addToRequestQueue(gsonRequestVolley);
        Map<String, Object> params = new HashMap<String, Object>();
    }

    /**
     * Same body as addedPacrelClientInvoice; the caller's url decides which related parcels come
     * back.
     */
    public void relatedPacrelClientInvoice(Context ctx,String url,int limit, int offset, String datestart, String dateend, String states, String city, String keyword){

        JSONObject submit_data = new JSONObject();

        try {

            if (datestart != null){
                submit_data.put("datestart", datestart);
            }

            if (dateend != null){
                submit_data.put("dateend", dateend);
            }
            if (states != null){
                submit_data.put("states", states);
            }
            if (city != null){
                submit_data.put("city", city);
            }

            if (keyword != null){
                submit_data.put("keyword", keyword);
            }else {
                submit_data.put("keyword", "");
            }
            // Limit and offset are always sent, with no -1 special case.
            submit_data.put("limit", String.valueOf(limit));
            submit_data.put("offset", String.valueOf(offset));



        } catch (JSONException e) {
            e.printStackTrace();
        }

        GsonRequestVolley<ListPackageGroup> gsonRequestVolley = new GsonRequestVolley<ListPackageGroup> (Request.Method.POST,url, ListPackageGroup.class, submit_data, new Response.Listener<ListPackageGroup>() {
            @Override
            public void onResponse(ListPackageGroup response) {
                if (CODE_OK.equals(response.getCode()))
                {
                    // Success replaces the shared total and listPackages.
                    total.postValue(Integer.valueOf(response.getTotal()));
                    listPackages.postValue(response.getData());

                }else{
                    if(CODE_TOKEN_EXPIRED.equals(response.getErrorMsg())){
                        errorMsg.postValue(response.getErrorMsg());

                    }else {

                        errorMsg.postValue(response.getErrorMsg());

                    }
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errorMsg.postValue("error");
            }
        }){


            @Override
            public String getBodyContentType() {

                return "application/json; charset=utf-8";
            }



            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();

                headers.put("Content-Type", "application/json");
                headers.put("Authorization", "Bearer "+ Dao.getInstance(ctx).getUser().getToken());
                return headers;
            }


        };

        VolleyHelper.getInstance(ctx).addToRequestQueue(gsonRequestVolley);
        Map<String, Object> params = new HashMap<String, Object>();
    }

    /**
     * Creates a return voucher for client or delivery parcels; the flow mirrors createBill but
     * uses BonRetourType and the return-voucher endpoints.
     */
    public void createBonRetour(Context ctx, String codes, String partnerId , BonRetourType type){

        // Delivery return voucher by default; only BonRetourType.CLIENTS switches the URL and the
        // partner key, so null or any other value stays on delivery.
        String url = API_STORE_DELIVERY_RETURN_VOUCHER_URL;

        JSONObject submit_data = new JSONObject();

        try {

            if(type == BonRetourType.CLIENTS){

                submit_data.put("client",partnerId);
                url = API_STORE_CLIENT_RETURN_VOUCHER_URL;
            }else {
                submit_data.put("delivery",partnerId);
            }
            // codes goes into the body unchanged, as in createBill.
            submit_data.put("colis", codes);


        } catch (JSONException e) {
            e.printStackTrace();
        }

        GsonRequestVolley<ListPackageGroup> gsonRequestVolley = new GsonRequestVolley<ListPackageGroup> (Request.Method.POST,url, ListPackageGroup.class, submit_data, new Response.Listener<ListPackageGroup>() {
            @Override
            public void onResponse(ListPackageGroup response) {
                if (CODE_OK.equals(response.getCode()))
                {
                    // Posts to addResult, shared with createBill and assignColiBill.
                    addResult.postValue(response.getCode());

                }else{
                    if(CODE_TOKEN_EXPIRED.equals(response.getErrorMsg())){
                        // Unlike createBill, the error text posted here comes from getErrorMsg.
                        errorMsg.postValue(response.getErrorMsg());

                    }else {

                        errorMsg.postValue(response.getErrorMsg());

                    }
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failure posts "error" to errorMsg and leaves addResult as it was.
                errorMsg.postValue("error");
            }
        }){


            @Override
            public String getBodyContentType() {

                return "application/json; charset=utf-8";
            }



            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();

                headers.put("Content-Type", "application/json");
                headers.put("Authorization", "Bearer "+ Dao.getInstance(ctx).getUser().getToken());
                return headers;
            }


        };

        VolleyHelper.getInstance(ctx).addToRequestQueue(gsonRequestVolley);
        Map<String, Object> params = new HashMap<String, Object>();
    }


}
