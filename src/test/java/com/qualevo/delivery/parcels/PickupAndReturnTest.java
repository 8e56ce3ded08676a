/*
 * Covers the moderator lists of parcels waiting for pickup and of returned parcels. A parcel
 * leaves the pickup list either through its row switch or by scanning its code, and both ways give
 * it state 2 in the backend. Deleting a parcel needs a confirmation, then removes its row from the
 * store. An agent's rows hide the switch and the delete button. On the returns list a missing code
 * is refused at once, a parcel that was not returned is refused by the server, and the returned
 * parcel is marked return_received, which empties the list.
 */
package com.qualevo.delivery.parcels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.qualevo.delivery.MainActivity;
import com.qualevo.delivery.R;
import com.qualevo.delivery.ui.listColisRamassage.ListColisRamassageActivity;
import com.qualevo.delivery.ui.listColisRetourne.ListColisRetourneActivity;

import org.junit.Test;

import java.util.List;

public class PickupAndReturnTest extends ParcelSteps {

    @Test
    public void moderatorMarksParcelsPickedUpBySwitchOrScan() {
        ListColisRamassageActivity pickups = pickups("moderateur@qualevo.ma", "moderateur123");
        // The seed's three waiting parcels are listed newest code first.
        assertEquals(List.of("CL1014", "CL1007", "CL1006"), codes(pickups));
        click(row(parcels(pickups), "CL1006"), R.id.ramasse);
        waitUntil(() -> dialogTexts().contains(pickups.getString(R.string.coli_ramassage_updated)));
        assertEquals(2, state("CL1006"));
        // After the update, the list reloads without the parcel that was picked up.
        waitUntil(() -> codes(pickups).equals(List.of("CL1014", "CL1007")));

        // Scanning a code on this screen marks that parcel as picked up, just as the switch does.
        scan(pickups, pickups.findViewById(R.id.scanColi), "CL1007");
        waitUntil(() -> codes(pickups).equals(List.of("CL1014")));
        assertEquals(2, state("CL1007"));
    }

    @Test
    public void moderatorDeletesAParcelWaitingForPickup() {
        ListColisRamassageActivity pickups = pickups("moderateur@qualevo.ma", "moderateur123");
        click(row(parcels(pickups), "CL1014"), R.id.delete);
        // Delete first asks for confirmation, and nothing is removed until confirm().
        assertTrue(dialogTexts().contains(pickups.getString(R.string.delete_bon_ramassage_confir_msged)));
        confirm();
        waitUntil(() -> dialogTexts().contains(pickups.getString(R.string.coli_deleted)));
        assertNull(parcel("CL1014"));
        waitUntil(() -> codes(pickups).equals(List.of("CL1007", "CL1006")));
    }

    @Test
    public void agentWithoutThosePermissionsGetsNeitherSwitchNorDelete() {
        ListColisRamassageActivity pickups = pickups("agent@qualevo.ma", "agent123");
        View row = row(parcels(pickups), "CL1014");
        assertEquals(View.GONE, row.findViewById(R.id.ramasse).getVisibility());
        // The agent's rows hide both the pickup switch and delete.
        assertEquals(View.GONE, row.findViewById(R.id.delete).getVisibility());
    }

    @Test
    public void moderatorReceivesAReturnedParcelByScan() {
        MainActivity main = signIn("moderateur@qualevo.ma", "moderateur123");
        drawer(main, R.id.nav_coli_sup_menu);
        drawer(main, R.id.coliClientRetourne);
        ListColisRetourneActivity returns = next(main, ListColisRetourneActivity.class);
        waitUntil(() -> codes(returns).equals(List.of("CL1009")));

        scan(returns, returns.findViewById(R.id.scanColi), null);
        // A scan that gives no code is refused at once, without waiting for a server call.
        assertTrue(dialogTexts().contains(returns.getString(R.string.qr_code_invalidate)));
        // A parcel that was not returned is refused.
        scan(returns, returns.findViewById(R.id.scanColi), "CL1001");
        waitUntil(() -> dialogTexts().contains(returns.getString(R.string.try_again)));
        // The server's refusal leaves the parcel without a return_received field.
        assertFalse(parcel("CL1001").has("return_received"));

        scan(returns, returns.findViewById(R.id.scanColi), "CL1009");
        waitUntil(() -> dialogTexts().contains(returns.getString(R.string.package_changed)));
        assertEquals(1, parcel("CL1009").get("return_received").getAsInt());
        // Once the only returned parcel is received, the empty-list view is shown and the list has
        // no rows.
        waitUntil(() -> returns.findViewById(R.id.emptyListContainer).getVisibility() == View.VISIBLE);
        assertTrue(codes(returns).isEmpty());
    }
}
