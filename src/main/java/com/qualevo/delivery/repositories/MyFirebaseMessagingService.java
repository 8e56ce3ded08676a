/*
 * Receives Firebase Cloud Messaging pushes and token changes for a logged-in user, and does
 * nothing while no user is stored in Dao. A data message is routed by its "type" field: its "item"
 * JSON is parsed with Gson into a model, saved through Dao as a Notification, shown as a system
 * notification whose tap opens a detail screen, and announced to open screens by a local
 * broadcast. Saving comes before showing because the show methods read the badge count after
 * saveNotidicationObj has called incNotifBadge. A new token is posted to the server with the
 * user's bearer token, and the stored user gets that token only when the server replies with the
 * OK code.
 */
package com.qualevo.delivery.repositories;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.qualevo.delivery.R;
import com.qualevo.delivery.enums.NotificationType;
import com.qualevo.delivery.models.BonRamassage;
import com.qualevo.delivery.models.ExitVoucher;
import com.qualevo.delivery.models.Notification;
import com.qualevo.delivery.models.Package;
import com.qualevo.delivery.models.UpdateFirebaseToken;
import com.qualevo.delivery.models.User;
import com.qualevo.delivery.network.GsonRequestVolley;
import com.qualevo.delivery.network.VolleyHelper;
import com.qualevo.delivery.ui.bonRamassage.DetailBonRamassageActivity;
import com.qualevo.delivery.ui.detailPackage.DetailsPackageActivity;
import com.qualevo.delivery.ui.listPackagesExitVoucher.ListPackagesExitVoucherActivity;
import com.qualevo.delivery.utils.BadgeUtils;
import com.qualevo.delivery.utils.Constants;
import com.qualevo.delivery.utils.Dao;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // With no stored user, every message is dropped here, including its notification payload.
        if (Dao.getInstance(this).getUser() == null) return;

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            // Only data messages reach handleNow. A message carrying only a notification payload
            // is logged below, and this code neither stores nor shows it.
            handleNow(remoteMessage);
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    /**
     * Called when the FCM registration token changes.
     */
    @Override
    public void onNewToken(String token) {

        if (Dao.getInstance(this).getUser() == null) return;

        // The token is sent only when it differs from the stored one, and a null stored token
        // counts as different. For example, stored "abc" with new "abc" sends nothing, while
        // stored null with new "abc" sends a request.
        if (Dao.getInstance(this).getUser().getFirebaseToken() == null || !Dao.getInstance(this).getUser().getFirebaseToken().equals(token)) {
            // FCM registration token to your app server.
            sendRegistrationToServer(token);
        }

    }

    private void sendRegistrationToServer(String token) {
        // Uses this service as the Context for Dao and the Volley queue.
        refreshFirebaseToken(this, token);
    }

    private void refreshFirebaseToken(Context context, String token) {

        JSONObject jsonBody = new JSONObject();
        // If put throws, the trace is printed and the request still goes out with whatever the
        // body holds.
        try {
            jsonBody.put("firebaseToken", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        GsonRequestVolley<UpdateFirebaseToken> request = new GsonRequestVolley<>(
                Request.Method.POST,
                Constants.API_REFRESH_FIREBASE_TOKEN_URL,
                UpdateFirebaseToken.class,
                jsonBody,
                updateFirebaseToken -> { //Success message
                    // Only a CODE_OK reply stores the token. After any other reply or a network
                    // error, the stored token stays unchanged, so a later onNewToken with the same
                    // token sends the request again.
                    if (Constants.CODE_OK.equals(updateFirebaseToken.getCode())) {
                        // Reads the user again when the response arrives instead of reusing the
                        // one from before the request, so it saves the latest stored user with
                        // only the token changed.
                        Dao dao = Dao.getInstance(context);
                        User user = dao.getUser();
                        user.setFirebaseToken(token);
                        dao.putUser(user);
                    }
                },
                error -> { //Error Listener
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                // getHeaders runs when Volley sends the request, so the bearer token is read from
                // the user stored at that moment.
                headers.put("Authorization", "Bearer " + Dao.getInstance(context).getUser().getToken());
                return headers;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };

        // Queues the request and returns at once. The success and error listeners run later, when
        // the response arrives.
        VolleyHelper.getInstance(context).addToRequestQueue(request);
    }


    /**
     * Reads the data keys "message", "object", "item" and "type". Any type other than "bon",
     * "bonRamassage" or "colis" is ignored, so nothing is stored, shown or broadcast. In each
     * branch, "object" becomes the notification title and "message" the body text.
     */
    private void handleNow(RemoteMessage remoteMessage) {
        String notifObject;
        String message;
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        message = remoteMessage.getData().get("message");
        notifObject = remoteMessage.getData().get("object");
        String jsonObj = remoteMessage.getData().get("item");
        String type = remoteMessage.getData().get("type");

        if(type.equals("bon")){
            ExitVoucher voucher = new Gson().fromJson(jsonObj, ExitVoucher.class);
            // Saving first increments the badge counter, so the count shown by the next call
            // includes this notification.
            saveNotidicationObj(notifObject, message, voucher, NotificationType.VOUCHER);
            showNotificationExitVoucher(this, notifObject, message, voucher.getCode(), voucher);
            sendMessageToActivity(this, message);
        }else if(type.equals("bonRamassage")){
            BonRamassage bonRamassage = new Gson().fromJson(jsonObj, BonRamassage.class);
            saveNotidicationObj(notifObject, message, bonRamassage, NotificationType.BON_RAMASSAGE);
            showNotificationBonRamassage(this, notifObject, message, bonRamassage.getCode(), bonRamassage);
            sendMessageToActivity(this, message);
        }else if(type.equals("colis")){
            Package pack = new Gson().fromJson(jsonObj, Package.class);
            saveNotidicationObj(notifObject, message, pack, NotificationType.PACKAGE);
            showNotificationPackage(this, notifObject, message, pack);
            sendMessageToActivity(this, message);
        }
    }

    /**
     * Builds one Notification record and appends it through Dao, stamped with the current local
     * time. NotificationRepository later parses that time with the same "yyyy-MM-dd HH:mm:ss"
     * pattern, so the two patterns must change together.
     */
    private void saveNotidicationObj(String notifObject, String message, Serializable data, NotificationType notificationType){
        Notification notification = new Notification();
        notification.setNotifObject(notifObject);
        notification.setMessage(message);
        notification.setData(data);
        notification.setType(notificationType);

        // Uses the device's default time zone. The repository's today and time-window checks read
        // the value back in that same zone.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String datetimeNotification = simpleDateFormat.format(new Date());
        notification.setDate(datetimeNotification);


        Dao dao = Dao.getInstance(this);
        dao.putNotification(notification);
        // Raises the stored badge counter that the show methods read through getNotifBadgeInc.
        dao.incNotifBadge();
    }

    /**
     * Opens the package details screen, passing the package code as a String extra.
     */
    private void showNotificationPackage(Context context, String paramTitle,
                                      String paramText, Package pack) {
        // The channel id is per package. For example, package id 42 gives channel "qualevo42".
        // The Android O branch below creates that channel.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context.getApplicationContext(), "qualevo" +pack.getId());
        Intent intent = new Intent(context, DetailsPackageActivity.class);
        intent.putExtra("package_item_id_key", pack.getCode());
        intent.putExtra("fromNotification", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // Request code 0 with FLAG_UPDATE_CURRENT means a later notification that targets the same
        // activity replaces the extras of the existing PendingIntent. From Android S on, the
        // mutability flag is required, so FLAG_MUTABLE is added there.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0));
        NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        builder.setContentIntent(pendingIntent);

        //Configuracion de la notificacion
        builder.setSmallIcon(R.drawable.launcher);
        builder.setContentTitle(paramTitle);
        builder.setContentText(paramText);

        // For heads-up notification
        builder.setDefaults(NotificationCompat.DEFAULT_VIBRATE);
        // PRIORITY_MAX controls heads-up display only before Android O. From O on, the channel's
        // IMPORTANCE_HIGH set below decides it.
        builder.setPriority(NotificationCompat.PRIORITY_MAX);

        //OPCIONAL (en caso de que se muestre mucho texto)
        builder.setStyle(bigText);
        builder.setSound(defaultSoundUri);

        NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Sets the launcher badge to the count stored in Dao, which saveNotidicationObj has
        // already incremented for this message.
        BadgeUtils.setBadge(this, Dao.getInstance(this).getNotifBadgeInc());

        // Channels exist only from Android O. The message text is used as the channel's
        // user-visible name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = "qualevo" + pack.getId();
            NotificationChannel mChannel = new NotificationChannel(id, paramText, NotificationManager.IMPORTANCE_HIGH);
            mNotifyMgr.createNotificationChannel(mChannel);
            builder.setChannelId(id);
        }

        // All three show methods post with id 0, so each new notification replaces whatever
        // notification this service posted before, whatever its type.
        mNotifyMgr.notify(0, builder.build()); //0 = ID of notification
    }

    /**
     * Same steps as showNotificationPackage, except that the whole voucher goes into the intent
     * under "exit_Voucher" and the channel id is the voucher code, giving one channel per voucher
     * code.
     */
    private void showNotificationExitVoucher(Context context, String paramTitle,
                                         String paramText, String code, ExitVoucher voucher) {

        Intent intent = new Intent(context, ListPackagesExitVoucherActivity.class);
        intent.putExtra("exit_Voucher", voucher);
        intent.putExtra("fromNotification", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // The channel id is the voucher's code. On Android O and later the block below creates
        // that channel before posting.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context.getApplicationContext(), voucher.getCode());

        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0));
        NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        builder.setContentIntent(pendingIntent);

        //Configuracion de la notificacion
        builder.setSmallIcon(R.drawable.launcher);
        builder.setContentTitle(paramTitle);
        builder.setContentText(paramText);

        // For heads-up notification
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        builder.setDefaults(NotificationCompat.DEFAULT_VIBRATE);

        //OPCIONAL (en caso de que se muestre mucho texto)
        builder.setStyle(bigText);
        builder.setSound(defaultSoundUri);

        NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The badge value comes from Dao after the increment done in saveNotidicationObj.
        BadgeUtils.setBadge(this, Dao.getInstance(this).getNotifBadgeInc());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = voucher.getCode();
            NotificationChannel mChannel = new NotificationChannel(id, paramText, NotificationManager.IMPORTANCE_HIGH);
            mNotifyMgr.createNotificationChannel(mChannel);
            builder.setChannelId(id);
        }

        mNotifyMgr.notify(0, builder.build()); //0 = ID of notification
    }

    /**
     * Same steps as the voucher method, but it opens DetailBonRamassageActivity with the whole
     * object under "bon_ramassage_key" and uses its code as the channel id.
     */
    private void showNotificationBonRamassage(Context context, String paramTitle,
                                              String paramText, String code, BonRamassage bonRamassage) {

        Intent intent = new Intent(context, DetailBonRamassageActivity.class);
        intent.putExtra("bon_ramassage_key", bonRamassage);
        intent.putExtra("fromNotification", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context.getApplicationContext(), bonRamassage.getCode());

        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0));
        NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        builder.setContentIntent(pendingIntent);

        //Configuracion de la notificacion
        builder.setSmallIcon(R.drawable.launcher);
        builder.setContentTitle(paramTitle);
        builder.setContentText(paramText);

        // For heads-up notification
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        builder.setDefaults(NotificationCompat.DEFAULT_VIBRATE);

        //OPCIONAL (en caso de que se muestre mucho texto)
        builder.setStyle(bigText);
        builder.setSound(defaultSoundUri);

        NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        BadgeUtils.setBadge(this, Dao.getInstance(this).getNotifBadgeInc());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = bonRamassage.getCode();
            NotificationChannel mChannel = new NotificationChannel(id, paramText, NotificationManager.IMPORTANCE_HIGH);
            mNotifyMgr.createNotificationChannel(mChannel);
            builder.setChannelId(id);
        }

        // Id 0 again, so this replaces any earlier notification from this service.
        mNotifyMgr.notify(0, builder.build()); //0 = ID of notification
    }

    /**
     * Sends the message text on the "broad_cast_notif" action through LocalBroadcastManager. Only
     * receivers registered in this app's process for that action get it.
     */
    private static void sendMessageToActivity(Context context, String msg) {
        Intent intent = new Intent("broad_cast_notif");
        intent.putExtra("message", msg);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
