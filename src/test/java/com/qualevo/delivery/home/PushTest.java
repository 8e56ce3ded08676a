/*
 * Feeds push messages to MyFirebaseMessagingService, created by Robolectric, and checks what
 * follows. For a signed-in client, a parcel push is stored in the Dao, raises the bell badge and
 * posts a system notification that opens the parcel's details. A new token reaches both the server
 * and the stored user. With no user signed in, a push leaves nothing stored or shown. For the
 * delivery man, an exit voucher push opens the voucher's parcel list. push builds the message
 * data, and opened reads the intent behind a posted notification.
 */
package com.qualevo.delivery.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.qualevo.delivery.AppTestBase;
import com.qualevo.delivery.MainActivity;
import com.qualevo.delivery.R;
import com.qualevo.delivery.enums.NotificationType;
import com.qualevo.delivery.models.ExitVoucher;
import com.qualevo.delivery.repositories.MyFirebaseMessagingService;
import com.qualevo.delivery.ui.detailPackage.DetailsPackageActivity;
import com.qualevo.delivery.ui.listPackagesExitVoucher.ListPackagesExitVoucherActivity;
import com.qualevo.delivery.utils.Dao;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import backend.Parcels;

public class PushTest extends AppTestBase {

    @Test
    public void parcelPushIsKeptCountedShownAndOpensTheParcel() {
        MainActivity main = signIn("client@qualevo.ma", "client123");
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        JsonObject user = backend.store().find("users", "id", 1);
        // The item payload is the parcel JSON as the store presents it to user 1.
        String parcel = Parcels.view(backend.store(), parcel("CL1003"), user).toString();

        service.onMessageReceived(push("colis", "Colis CL1003", "Votre colis a été livré", parcel));
        idle();

        TextView badge = main.findViewById(R.id.notif_badge);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());
        assertEquals(NotificationType.PACKAGE, Dao.getInstance(main).getListNotifications().get(0).getType());
        // The parcel notification is posted with id 0.
        Intent open = opened(0);
        assertEquals(DetailsPackageActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("CL1003", open.getStringExtra("package_item_id_key"));
        // The fromNotification extra is set on the launch intent.
        assertTrue(open.getBooleanExtra("fromNotification", false));

        // A new push token reaches the server and the stored user.
        service.onNewToken("token-800");
        // The token update is asynchronous; the test waits for the Dao, then checks the server
        // row.
        waitUntil(() -> "token-800".equals(Dao.getInstance(main).getUser().getFirebaseToken()));
        assertEquals("token-800", user.get("firebaseToken").getAsString());
    }

    @Test
    public void exitVoucherPushOpensItsParcelsAndNothingIsKeptWithoutUser() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(push("colis", "Colis", "Livré", "{\"code\":\"CL1003\"}"));
        // No user is signed in yet, so the push leaves the notification list null and posts no
        // notification.
        assertNull(Dao.getInstance(service).getListNotifications());
        assertEquals(0, manager().getAllNotifications().size());

        signIn("livreur@qualevo.ma", "livreur123");
        // A "bon" push carries the voucher JSON, with colis as a comma-separated string.
        service.onMessageReceived(push("bon", "Bon de sortie BS800", "Nouveau bon de sortie",
                "{\"id\":800,\"code\":\"BS800\",\"colis\":\"1,2\",\"received\":\"off\",\"validated\":\"on\",\"dateadd\":\"2026-12-10 08:00:00\"}"));
        Intent voucher = opened(0);
        assertEquals(ListPackagesExitVoucherActivity.class.getName(), voucher.getComponent().getClassName());
        // The voucher reaches the list as a Serializable extra under "exit_Voucher".
        assertEquals("BS800", ((ExitVoucher) voucher.getSerializableExtra("exit_Voucher")).getCode());
    }

    static RemoteMessage push(String type, String object, String message, String item) {
        // The data keys are type ("colis" or "bon" here), object, message and item, the item being
        // the JSON payload.
        Map<String, String> data = new HashMap<>();
        data.put("type", type);
        data.put("object", object);
        data.put("message", message);
        data.put("item", item);
        return new RemoteMessage("qualevo", data, null);
    }

    private static org.robolectric.shadows.ShadowNotificationManager manager() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** The screen the shown system notification with this id opens. */
    private static Intent opened(int id) {
        Notification shown = manager().getNotification(id);
        // The Robolectric shadow of the PendingIntent gives back the intent it was built from.
        return shadowOf(shown.contentIntent).getSavedIntent();
    }
}
