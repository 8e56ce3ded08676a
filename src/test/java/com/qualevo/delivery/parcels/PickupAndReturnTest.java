package com.qualevo.delivery.parcels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.qualevo.delivery.MainActivity;
import com.qualevo.delivery.R;
import com.qualevo.delivery.ui.listColisRamassage.ListColisRamassageActivity;
import com.qualevo.delivery.ui.listColisRetourne.ListColisRetourneActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class PickupAndReturnTest extends ParcelSteps {

    static ListColisRamassageActivity pickups(String email, String password) {
        MainActivity main = signIn(email, password);
        main.onClickModeratorColiMenu(null);
        drawer(main, R.id.coliClientEnAttente);
        ListColisRamassageActivity pickups = next(main, ListColisRamassageActivity.class);
        waitUntil(() -> codes(pickups).size() == 3);
        return pickups;
    }

    @Test
    public void moderatorMarksParcelsPickedUpBySwitchOrScan() {
        ListColisRamassageActivity pickups = pickups("moderateur@qualevo.ma", "moderateur123");
        assertEquals(List.of("CL1014", "CL1007", "CL1006"), codes(pickups));
        row(pickups, R.id.listPackages, "CL1006").findViewById(R.id.ramasse).performClick();
        waitUntil(() -> dialogTexts().contains(pickups.getString(R.string.coli_ramassage_updated)));
        assertEquals(2, state("CL1006"));
        waitUntil(() -> codes(pickups).equals(List.of("CL1014", "CL1007")));

        scan(pickups, R.id.scanColi, "CL1007");
        waitUntil(() -> codes(pickups).equals(List.of("CL1014")));
        assertEquals(2, state("CL1007"));
    }

    @Test
    public void moderatorDeletesAParcelWaitingForPickup() {
        ListColisRamassageActivity pickups = pickups("moderateur@qualevo.ma", "moderateur123");
        row(pickups, R.id.listPackages, "CL1014").findViewById(R.id.delete).performClick();
        assertTrue(dialogTexts().contains(pickups.getString(R.string.delete_bon_ramassage_confir_msged)));
        ShadowDialog.getLatestDialog().findViewById(R.id.validate).performClick();
        waitUntil(() -> dialogTexts().contains(pickups.getString(R.string.coli_deleted)));
        assertNull(parcel("CL1014"));
        waitUntil(() -> codes(pickups).equals(List.of("CL1007", "CL1006")));
    }

    @Test
    public void agentWithoutThosePermissionsGetsNeitherSwitchNorDelete() {
        ListColisRamassageActivity pickups = pickups("agent@qualevo.ma", "agent123");
        View row = row(pickups, R.id.listPackages, "CL1014");
        assertEquals(View.GONE, row.findViewById(R.id.ramasse).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.delete).getVisibility());
    }

    @Test
    public void moderatorReceivesAReturnedParcelByScan() {
        MainActivity main = signIn("moderateur@qualevo.ma", "moderateur123");
        main.onClickModeratorColiMenu(null);
        drawer(main, R.id.coliClientRetourne);
        ListColisRetourneActivity returns = next(main, ListColisRetourneActivity.class);
        waitUntil(() -> codes(returns).equals(List.of("CL1009")));

        scan(returns, R.id.scanColi, null);
        assertTrue(dialogTexts().contains(returns.getString(R.string.qr_code_invalidate)));
        // A parcel that was not returned is refused.
        scan(returns, R.id.scanColi, "CL1001");
        waitUntil(() -> dialogTexts().contains(returns.getString(R.string.try_again)));
        assertFalse(parcel("CL1001").has("return_received"));

        scan(returns, R.id.scanColi, "CL1009");
        waitUntil(() -> dialogTexts().contains(returns.getString(R.string.package_changed)));
        assertEquals(1, parcel("CL1009").get("return_received").getAsInt());
        waitUntil(() -> returns.findViewById(R.id.emptyListContainer).getVisibility() == View.VISIBLE);
        assertTrue(codes(returns).isEmpty());
    }
}
