/*
 * Stand-in for Firebase Cloud Messaging's service base class: the app's service overrides these two
 * callbacks, which the messaging client calls when a message or a new token arrives.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
