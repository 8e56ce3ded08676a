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
        scan(main, R.id.scanQr, null);
        assertTrue(dialogTexts().contains(main.getString(R.string.qr_code_invalidate)));
        // Another delivery man's parcel is as unknown as a code that names none.
        scan(main, R.id.scanQr, "CL1005");
        waitUntil(() -> dialogTexts().contains(main.getString(R.string.package_not_found)));

        scan(main, R.id.scanQr, "CL1004");
        waitUntil(() -> shadowOf(main).peekNextStartedActivity().getComponent().getClassName()
                .equals(DetailsPackageActivity.class.getName()));
        DetailsPackageActivity details = next(main, DetailsPackageActivity.class);
        waitUntil(() -> texts(details).contains("Hind Sqalli"));
    }

    @Test
    public void clientListsParcelsByStatusFromTheDrawer() {
        MainActivity main = signIn("client@qualevo.ma", "client123");
        main.onClickClientColiMenu(null);
        drawer(main, R.id.coliClientEnAttente);
        ListPackageByStatusActivity waiting = next(main, ListPackageByStatusActivity.class);
        waitUntil(() -> codes(waiting).equals(List.of("CL1007", "CL1006")));
        assertEquals(View.VISIBLE, row(waiting, R.id.listPackages, "CL1007").findViewById(R.id.edit).getVisibility());

        drawer(main, R.id.coliClientTraited);
        ListPackageByStatusActivity toTreat = next(main, ListPackageByStatusActivity.class);
        waitUntil(() -> codes(toTreat).equals(List.of("CL1004")));
    }

    @Test
    public void moderatorPicksUpANewParcelFromTheDashboardTile() {
        MainActivity main = signIn("moderateur@qualevo.ma", "moderateur123");
        waitUntil(() -> texts(main).contains("Nouveau colis"));
        tap(laidOut(main.findViewById(R.id.listKPI)), R.id.title, "Nouveau colis");
        ListPackageByStatusActivity added = next(main, ListPackageByStatusActivity.class);
        waitUntil(() -> codes(added).equals(List.of("CL1014", "CL1007", "CL1006")));
        assertTrue(texts(list(added, R.id.listPackages)).containsAll(List.of("Maison Zellige", "Boutique Atlas")));

        row(added, R.id.listPackages, "CL1007").findViewById(R.id.ramasse).performClick();
        waitUntil(() -> dialogTexts().contains(added.getString(R.string.coli_ramassage_updated)));
        assertEquals(2, state("CL1007"));
        waitUntil(() -> codes(added).equals(List.of("CL1014", "CL1006")));
    }
}
