/*
 * Checks three ways a parcel list opens. A delivery man scans codes on the main screen: no code is
 * refused at once, another delivery man's parcel gets the same answer as an unknown code, and his
 * own parcel opens its details. A client opens the waiting list and the to-handle list from the
 * drawer. A moderator opens the new-parcel list from the dashboard tile and picks one parcel up
 * from it.
 */
package com.qualevo.delivery.parcels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.qualevo.delivery.MainActivity;
import com.qualevo.delivery.R;
import com.qualevo.delivery.ui.detailPackage.DetailsPackageActivity;
import com.qualevo.delivery.ui.listPackageByStatus.ListPackageByStatusActivity;

import org.junit.Test;

import java.util.List;

public class ScanAndStatusListTest extends ParcelSteps {

    @Test
    public void deliveryManScansParcelQrCodes() {
        MainActivity main = signIn("livreur@qualevo.ma", "livreur123");
        scan(main, main.findViewById(R.id.scanQr), null);
        // A scan with no code is refused at once with qr_code_invalidate.
        assertTrue(dialogTexts().contains(main.getString(R.string.qr_code_invalidate)));
        // Another delivery man's parcel is as unknown as a code that names none.
        scan(main, main.findViewById(R.id.scanQr), "CL1005");
        waitUntil(() -> dialogTexts().contains(main.getString(R.string.package_not_found)));

        scan(main, main.findViewById(R.id.scanQr), "CL1004");
        // The lookup is asynchronous, so the test waits until an activity has been started before
        // building it.
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        DetailsPackageActivity details = next(main, DetailsPackageActivity.class);
        waitUntil(() -> texts(details).contains("Hind Sqalli"));
    }

    @Test
    public void clientListsParcelsByStatusFromTheDrawer() {
        MainActivity main = signIn("client@qualevo.ma", "client123");
        drawer(main, R.id.nav_coli_sup_menu);
        drawer(main, R.id.coliClientEnAttente);
        ListPackageByStatusActivity waiting = next(main, ListPackageByStatusActivity.class);
        waitUntil(() -> codes(waiting).equals(List.of("CL1007", "CL1006")));
        // In the client's waiting list, each row shows the edit button.
        assertEquals(View.VISIBLE, row(parcels(waiting), "CL1007").findViewById(R.id.edit).getVisibility());

        drawer(main, R.id.coliClientTraited);
        ListPackageByStatusActivity toTreat = next(main, ListPackageByStatusActivity.class);
        // The to-handle list holds only CL1004.
        waitUntil(() -> codes(toTreat).equals(List.of("CL1004")));
    }

    @Test
    public void moderatorPicksUpANewParcelFromTheDashboardTile() {
        MainActivity main = signIn("moderateur@qualevo.ma", "moderateur123");
        waitUntil(() -> texts(main).contains("Nouveau colis"));
        // The dashboard list is laid out first, so that the tile's text can be found and tapped.
        tap(laidOut(main.findViewById(R.id.listKPI)), "Nouveau colis");
        ListPackageByStatusActivity added = next(main, ListPackageByStatusActivity.class);
        waitUntil(() -> codes(added).equals(List.of("CL1014", "CL1007", "CL1006")));
        // The moderator's list shows the client of each parcel.
        assertTrue(texts(parcels(added)).containsAll(List.of("Maison Zellige", "Boutique Atlas")));

        click(row(parcels(added), "CL1007"), R.id.ramasse);
        waitUntil(() -> dialogTexts().contains(added.getString(R.string.coli_ramassage_updated)));
        assertEquals(2, state("CL1007"));
        // The parcel picked up leaves the list, and the other two stay in the same order.
        waitUntil(() -> codes(added).equals(List.of("CL1014", "CL1006")));
    }
}
