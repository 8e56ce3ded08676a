/*
 * Drives the client's pickup-voucher creation screen end to end under Robolectric. The screen is
 * reached either from the drawer or from the voucher list's add button; the test ticks a waiting
 * parcel and validates, then checks both the stored voucher and the screen that follows. The tests
 * use the steps inherited from CollectionSteps and read the store through voucher and parcelsOf.
 * The second test changes the store in mid-flow so that the server refuses the request. The static
 * item helper finds a drawer entry by its visible title.
 */
package com.qualevo.delivery.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MenuItem;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.qualevo.delivery.MainActivity;
import com.qualevo.delivery.R;
import com.qualevo.delivery.ui.bonRamassage.CreateBonRemassageActivity;
import com.qualevo.delivery.ui.tabbarVouchers.TabBarVoucherActivity;

import org.junit.Test;

public class CreateVoucherTest extends CollectionSteps {

    @Test
    public void clientCreatesVoucherFromHisWaitingParcels() throws Exception {
        MainActivity main = signIn("client@qualevo.ma", "client123");
        drawer(main, R.id.nav_coli_sup_menu);
        // The drawer entry is found by its visible title, not by id, and passed straight to the
        // activity's click handler. Renaming that menu label makes item throw its AssertionError
        // here.
        main.onClickClientColiAttenteRamassage(item(main.findViewById(R.id.nav_view), "Créer un bon de ramassage"));
        CreateBonRemassageActivity create = next(main, CreateBonRemassageActivity.class);
        waitLoaded(create);

        // Only his parcels still waiting and on no open voucher (CL1006 is on BR300).
        assertShows(create, "CL1007", "2026-12-04 09:40:00", "Nouveau colis");
        assertHides(create, "CL1006", "CL1010", "CL1014");
        // The pull-down reloads the list, and the same row must come back, so a refresh keeps the
        // same selection of parcels as the first load.
        pullDown(create.findViewById(R.id.swipeRefresh));
        waitLoaded(create);
        assertShows(create, "CL1007", "2026-12-04 09:40:00");

        // Only CL1007 is ticked, so the stored voucher must hold exactly one parcel id.
        click(row(create, "CL1007"), R.id.selectPackage);
        create.findViewById(R.id.validate).performClick();
        // The screen finishes once the creation is accepted. Waiting on isFinishing keeps the
        // store reads below from running before the request is done.
        waitUntil(create::isFinishing);

        // BR307 is the code the next voucher gets in this data. Its parcels field must print as
        // the JSON array [7], the id of CL1007, and client_id must be 1.
        JsonObject created = voucher("BR307");
        assertEquals(1, created.get("client_id").getAsInt());
        assertEquals("[7]", created.get("parcels").toString());
        // When creation was opened from the drawer, it opens the voucher tabs itself, and the new
        // voucher shows there with the waiting status.
        TabBarVoucherActivity tabs = next(create, TabBarVoucherActivity.class);
        waitLoaded(tabs);
        assertShows(tabs, "BR307", str(R.string.waiting));
    }

    @Test
    public void fromTheListNothingTickedOrParcelTakenMeanwhileThenBackToTheList() throws Exception {
        TabBarVoucherActivity tabs = vouchers("client@qualevo.ma", "client123");
        tabs.findViewById(R.id.addVoucher).performClick();
        CreateBonRemassageActivity create = nextForResult(tabs, CreateBonRemassageActivity.class);
        waitLoaded(create);

        // Validating with nothing ticked must show the obligation message and leave the screen
        // open.
        create.findViewById(R.id.validate).performClick();
        assertTrue(dialogTexts().contains(str(R.string.selected_package_obligation_msg)));

        // Put on another voucher meanwhile: refused, the list is reloaded without it.
        parcelsOf("BR301").add(7);
        // The parcel is ticked in the list loaded before the store change, so only the server can
        // refuse it when validate is sent.
        click(row(create, "CL1007"), R.id.selectPackage);
        create.findViewById(R.id.validate).performClick();
        waitUntil(() -> dialogTexts().contains(str(R.string.coli_already_affected_bon_ramassage)));
        // After the refusal the list reloads without CL1007, no loading indicator remains and no
        // BR307 was stored.
        waitLoaded(create);
        assertHides(create, "CL1007");
        assertFalse(loading());
        assertNull(voucher("BR307"));

        // BR301 is the client's empty voucher, so index 0 is the 7 added above; removing it frees
        // CL1007 again.
        parcelsOf("BR301").remove(0);
        pullDown(create.findViewById(R.id.swipeRefresh));
        waitLoaded(create);
        click(row(create, "CL1007"), R.id.selectPackage);
        create.findViewById(R.id.validate).performClick();
        waitUntil(create::isFinishing);
        // Opened for a result from the list, creation returns RESULT_OK and starts nothing itself,
        // unlike the drawer path, which opens the tabs.
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        assertNull(shadowOf(create).getNextStartedActivity());

        // Once the result is handed back, the list must reload to show BR307.
        handBack(tabs, create);
        waitLoaded(tabs);
        assertShows(tabs, "BR307");
    }

    @Test
    public void moreWaitingParcelsPageInAsTheListScrolls() {
        // More waiting parcels are stored first so the list spans more than one page. Only after
        // scrolling to the end must both CL310 and CL1007 be shown.
        addWaitingParcels(1, 11);
        TabBarVoucherActivity tabs = vouchers("client@qualevo.ma", "client123");
        tabs.findViewById(R.id.addVoucher).performClick();
        CreateBonRemassageActivity create = nextForResult(tabs, CreateBonRemassageActivity.class);
        waitLoaded(create);
        scrollToEnd(create.getWindow().getDecorView());
        assertShows(create, "CL310", "CL1007");
    }

    /**
     * Scans the menu's top-level items in order and returns the first whose trimmed title equals
     * the text exactly. Submenu items are not searched, and no match fails the test with an
     * AssertionError.
     */
    static MenuItem item(NavigationView nav, String title) {
        for (int i = 0; i < nav.getMenu().size(); i++) {
            if (nav.getMenu().getItem(i).getTitle().toString().trim().equals(title)) {
                return nav.getMenu().getItem(i);
            }
        }
        throw new AssertionError("no menu item " + title);
    }
}
