/*
 * Checks the two ways into the parcel details screen and the role-based parts of that screen. A
 * delivery man opens a parcel from the search list and sees its fields, its history and the seller
 * block. A client opens a parcel from the intent carried by a push notification and sees the
 * support block. The same client is then refused a parcel that is not his, and the screen hides
 * its content.
 */
package com.qualevo.delivery.parcels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.firebase.messaging.RemoteMessage;
import com.qualevo.delivery.MainActivity;
import com.qualevo.delivery.R;
import com.qualevo.delivery.repositories.MyFirebaseMessagingService;
import com.qualevo.delivery.ui.detailPackage.DetailsPackageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.Map;

public class ParcelDetailsTest extends ParcelSteps {

    @Test
    public void deliveryManOpensAParcelFromHisList() {
        MainActivity main = signIn("livreur@qualevo.ma", "livreur123");
        drawer(main, R.id.nav_filter_packages);
        waitUntil(() -> codes(main).contains("CL1001"));
        click(row(parcels(main), "CL1001"), R.id.itemContainer);
        DetailsPackageActivity details = details(main, "CL1001");
        // The details screen shows the parcel's code, status, product, date, buyer, city, address,
        // phone, price with its "dhs" unit, and seller.
        assertTrue(texts(details).containsAll(List.of("CL1001", "En distribution", "Sac en cuir", "2026-12-01 09:15:00",
                "Mehdi Lahlou", "Casablanca", "12 rue Al Massira", "0611111111", "250 dhs", "Boutique Atlas")));
        // The history list is laid out first, so that its rows exist and their texts can be read.
        assertTrue(texts(laidOut(details.findViewById(R.id.historicList))).containsAll(List.of("Nouveau colis", "2026-12-01 18:00:00")));
        assertEquals(View.VISIBLE, details.findViewById(R.id.sellerInfoContainer).getVisibility());
        // For a delivery man the seller block is shown and the support block is hidden.
        assertEquals(View.GONE, details.findViewById(R.id.supportInfoContainer).getVisibility());
    }

    @Test
    public void clientOpensHisParcelFromAPushAndNoOtherClientsParcel() {
        signIn("client2@qualevo.ma", "client234");
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // The data map sets the message type, title and text, and an "item" JSON with the parcel's
        // id and code.
        service.onMessageReceived(new RemoteMessage("server", Map.of("type", "colis", "object", "Colis CL1011",
                "message", "Changement d'adresse", "item", "{\"id\":11,\"code\":\"CL1011\"}"), null));
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification's content intent keeps the intent it would launch; building the details
        // screen from it stands in for tapping the notification.
        Intent tapped = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        DetailsPackageActivity details = Robolectric.buildActivity(DetailsPackageActivity.class, tapped).setup().get();
        waitUntil(() -> texts(details).contains("Nabil Mernissi"));
        assertEquals(View.VISIBLE, details.findViewById(R.id.supportInfoContainer).getVisibility());

        // CL1001 is not this client's parcel, so the screen opened with its code gets
        // package_inexist and hides the parcel container.
        DetailsPackageActivity other = Robolectric.buildActivity(DetailsPackageActivity.class,
                new Intent().putExtra("package_item_id_key", "CL1001")).setup().get();
        waitUntil(() -> dialogTexts().contains(other.getString(R.string.package_inexist)));
        assertEquals(View.GONE, other.findViewById(R.id.packageContainer).getVisibility());
    }
}
