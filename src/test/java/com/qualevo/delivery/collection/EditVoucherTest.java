/*
 * Robolectric scenarios for a client editing a pickup voucher's parcels. They cover unassigning
 * from the first tab, assigning from the second, refusals once the voucher is validated, an ended
 * session sending the user to login, paging of a long list, and the city filter on free parcels.
 * Each scenario opens the edit screen from the voucher list and acts on views. It then checks both
 * the screen and the backend's stored parcel list, so every change must reach the server and the
 * screen before the assertions pass.
 */
package com.qualevo.delivery.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.qualevo.delivery.R;
import com.qualevo.delivery.ui.bonRamassage.TabBarBonRamassageActivity;
import com.qualevo.delivery.ui.createColi.EditColiActivity;
import com.qualevo.delivery.ui.login.LoginActivity;
import com.qualevo.delivery.ui.tabbarVouchers.TabBarVoucherActivity;

import org.junit.Test;

public class EditVoucherTest extends CollectionSteps {

    @Test
    public void clientRemovesAParcelFromHisVoucherAndAddsAnother() throws Exception {
        TabBarVoucherActivity tabs = vouchers("client@qualevo.ma", "client123");
        TabBarBonRamassageActivity edit = openEdit(tabs, "BR300");
        View assigned = tab(edit, 0);
        assertTrue(texts(assigned).contains("CL1006"));
        pullDown(edit.findViewById(R.id.swipeRefresh));
        waitLoaded(assigned);
        // Checked after the pull to refresh and the wait for loading, so the reloaded list must
        // still carry the parcel's date.
        assertTrue(texts(assigned).contains("2026-12-04 08:20:00"));

        click(row(assigned, R.id.listPackages, "CL1006"), R.id.unassignPackage);
        confirm();
        waitUntil(() -> dialogTexts().contains(str(R.string.packages_unaffected)));
        // The stored list of BR300 is empty afterwards, so CL1006 was its only parcel and the
        // unassign reached the backend.
        assertEquals(0, parcelsOf("BR300").size());
        waitUntil(() -> !texts(assigned).contains("CL1006"));

        View free = tab(edit, 1);
        assertTrue(texts(free).containsAll(java.util.List.of("CL1006", "CL1007")));
        click(row(free, R.id.listPackages, "CL1007"), R.id.selectPackage);
        free.findViewById(R.id.validate).performClick();
        waitUntil(() -> dialogTexts().contains(str(R.string.packages_affected)));
        // The backend keeps parcel ids, not codes: after ticking CL1007, the stored list holds
        // just its id.
        assertEquals("[7]", parcelsOf("BR300").toString());
        waitUntil(() -> !texts(free).contains("CL1007"));
        tab(edit, 0);
        waitUntil(() -> texts(assigned).contains("CL1007"));
        // The edit screen was started for result, and after a change it reports RESULT_OK to the
        // voucher list.
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
    }

    @Test
    public void nothingTickedNewParcelValidatedMeanwhileAndExpiredSession() {
        TabBarVoucherActivity tabs = vouchers("client@qualevo.ma", "client123");
        TabBarBonRamassageActivity edit = openEdit(tabs, "BR300");
        View assigned = tab(edit, 0);
        View free = tab(edit, 1);

        free.findViewById(R.id.validate).performClick();
        // Checked without waiting, so the message must be shown straight from the click.
        assertTrue(dialogTexts().contains(str(R.string.selected_package_obligation_msg)));

        // A parcel created from here comes back to this tab, not to a new voucher screen.
        free.findViewById(R.id.addColi).performClick();
        Intent form = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(EditColiActivity.class.getName(), form.getComponent().getClassName());
        // Only the presence of this extra is checked, not its value.
        assertTrue(form.hasExtra("isFromcreateBonRamassage"));

        // Validated by a moderator meanwhile: both changes are refused by the server.
        voucher("BR300").addProperty("validated", "on");
        click(row(free, R.id.listPackages, "CL1007"), R.id.selectPackage);
        free.findViewById(R.id.validate).performClick();
        waitUntil(() -> dialogTexts().contains("bon_already_validated"));
        // The refusal must also clear the loading state, not only show the message.
        assertFalse(loading());
        tab(edit, 0);
        click(row(assigned, R.id.listPackages, "CL1006"), R.id.unassignPackage);
        confirm();
        waitUntil(() -> dialogTexts().contains("bon_already_validated") && !loading());
        // Neither refused change reached the stored list: CL1006 is still the only parcel.
        assertEquals("[6]", parcelsOf("BR300").toString());

        // A session ended on the server sends the user back to login.
        backend.store().dropTokens(1);
        click(row(assigned, R.id.listPackages, "CL1006"), R.id.unassignPackage);
        confirm();
        // peekNextStartedActivity leaves the intent in place, so the condition can be polled
        // repeatedly until the login screen is started.
        waitUntil(() -> {
            Intent next = shadowOf(edit).peekNextStartedActivity();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    @Test
    public void aSessionEndedWhileListingFreeParcelsGoesBackToLogin() throws Exception {
        TabBarBonRamassageActivity edit = openEdit(vouchers("client@qualevo.ma", "client123"), "BR300");
        View free = tab(edit, 1);
        // The session is ended before the pull, so the refresh of free parcels is the request that
        // gets refused.
        backend.store().dropTokens(1);
        pullDown(free.findViewById(R.id.swipeRefresh));
        waitUntil(() -> {
            Intent next = shadowOf(edit).peekNextStartedActivity();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    @Test
    public void parcelsOfABigVoucherPageInAsTheListScrolls() {
        // Parcels are added to BR300's stored list before the screen opens. Both CL310 and CL1006
        // must be listed once the list is scrolled to its end.
        addWaitingParcels(1, 11).forEach(id -> parcelsOf("BR300").add(id));
        TabBarBonRamassageActivity edit = openEdit(vouchers("client@qualevo.ma", "client123"), "BR300");
        View assigned = tab(edit, 0);
        scrollToEnd(assigned);
        assertTrue(texts(assigned).containsAll(java.util.List.of("CL310", "CL1006")));
    }

    @Test
    public void freeParcelsKeepToThePickedCityUntilItIsCleared() {
        // One new waiting parcel is placed in Marrakech, so the city filter has one parcel to keep
        // and CL1007 to drop.
        parcel("CL" + addWaitingParcels(1, 1).get(0)).addProperty("city", "Marrakech");
        View free = tab(openEdit(vouchers("client@qualevo.ma", "client123"), "BR300"), 1);
        click(free, R.id.filterBtn);
        pickCity(free, "Marrakech");
        click(free, R.id.validateFilter);
        waitLoaded(free);
        assertTrue(texts(free).contains("CL310"));
        assertFalse(texts(free).contains("CL1007"));

        click(free, R.id.filterBtn);
        // Typing an empty city clears the filter, and the next validation lists every free parcel
        // again.
        type(free, R.id.cities, "");
        click(free, R.id.validateFilter);
        waitLoaded(free);
        assertTrue(texts(free).containsAll(java.util.List.of("CL310", "CL1007")));
    }

    /**
     * Clicks the voucher row's edit button and expects the edit screen to be started for result;
     * the RESULT_OK check relies on this.
     */
    private static TabBarBonRamassageActivity openEdit(TabBarVoucherActivity tabs, String code) {
        click(row(tabs, code), R.id.edit);
        return nextForResult(tabs, TabBarBonRamassageActivity.class);
    }
}
