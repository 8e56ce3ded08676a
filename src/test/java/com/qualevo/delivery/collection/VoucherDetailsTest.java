/*
 * Tests the pickup voucher details screen, reached in two ways: from a row's details button, and
 * from the notification the messaging service builds for a bonRamassage push. The push test reads
 * the notification's content intent through Robolectric's shadow of the notification manager and
 * starts the details screen with it. It then checks that the up button starts MainActivity and
 * finishes the details screen.
 */
package com.qualevo.delivery.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.qualevo.delivery.MainActivity;
import com.qualevo.delivery.R;
import com.qualevo.delivery.repositories.MyFirebaseMessagingService;
import com.qualevo.delivery.ui.bonRamassage.DetailBonRamassageActivity;
import com.qualevo.delivery.ui.tabbarVouchers.TabBarVoucherActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;

import java.util.Map;

public class VoucherDetailsTest extends CollectionSteps {

    @Test
    public void clientSeesTheParcelsOfAProcessedVoucher() {
        TabBarVoucherActivity tabs = vouchers("client@qualevo.ma", "client123");
        click(row(tabs, "BR305"), R.id.details);
        DetailBonRamassageActivity details = next(tabs, DetailBonRamassageActivity.class);
        waitUntil(() -> texts(details).contains("CL1009"));
        // Each parcel is shown with its own status label next to its code. CL1001, a parcel of
        // another voucher, must not appear.
        assertShows(details, "BR305", "CL1008", "Reporté", "CL1009", "Retourné");
        assertHides(details, "CL1001");
    }

    @Test
    public void pushAboutAVoucherOpensItsDetailsThenHome() {
        MainActivity main = signIn("client@qualevo.ma", "client123");
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // The voucher is sent as a JSON string under item, and the details opened from the
        // resulting notification must show BR303 and its parcels.
        service.onMessageReceived(new RemoteMessage("server", Map.of("type", "bonRamassage",
                "object", "Bon de ramassage validé", "message", "BR303 a été validé",
                "item", "{\"id\":\"303\",\"code\":\"BR303\",\"validated\":\"on\",\"received\":\"on\",\"missing\":\"1\"}"), null));

        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // get(0) expects this push to have raised the only, or at least the first, notification of
        // the test.
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        // The saved intent is replayed through buildActivity, as a tap on the notification would
        // start it.
        DetailBonRamassageActivity details = Robolectric.buildActivity(DetailBonRamassageActivity.class, opened).setup().get();
        waitUntil(() -> texts(details).contains("CL1005"));
        assertShows(details, "BR303", "CL1004");

        // Up from details opened by a notification starts MainActivity instead of only closing,
        // and finishes the details screen as well.
        details.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(MainActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        assertTrue(details.isFinishing());
    }
}
