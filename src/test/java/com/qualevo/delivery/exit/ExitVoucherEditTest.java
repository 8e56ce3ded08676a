/*
 * Robolectric scenarios for a moderator's exit vouchers. They cover creating one with its required
 * delivery man and parcel, moving parcels out of and into an existing voucher, the city filter on
 * free parcels, and paging past a hundred free parcels. Every change is checked on screen and in
 * the backend's stored tables. A voucher's parcels are read back as a comma-joined list of codes.
 */
package com.qualevo.delivery.exit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.qualevo.delivery.R;
import com.qualevo.delivery.ui.bonSortie.createBonSortie.CreateBonSortieActivity;
import com.qualevo.delivery.ui.bonSortie.editBonSortie.TabBarEditBonSortieActivity;
import com.qualevo.delivery.ui.delivery.filterDelivery.FilterDelivriesActivity;
import com.qualevo.delivery.ui.tabbarVouchers.TabBarVoucherActivity;

import org.junit.Test;

/** The moderator creates an exit voucher, then edits one's parcels. */
public class ExitVoucherEditTest extends ExitVoucherTestBase {

    @Test
    public void moderatorCreatesAnExitVoucher() {
        TabBarVoucherActivity vouchers = moderatorList();
        int before = backend.store().table("exit_vouchers").size();
        screen(vouchers).findViewById(R.id.addBonSortie).performClick();
        CreateBonSortieActivity create = nextForResult(vouchers, CreateBonSortieActivity.class);
        // Before a delivery man is picked, the form already lists parcels such as CL408.
        waitUntil(() -> parcelRow(root(create), "CL408") != null);
        create.findViewById(R.id.validate).performClick();
        // Checked without waiting: the missing delivery man is reported first, straight from the
        // click.
        assertTrue(dialogTexts().contains("Veuillez sélectionner un livreur."));

        create.findViewById(R.id.delivrerView).performClick();
        pick(create, FilterDelivriesActivity.class, "Rachid Amrani");
        // Picking the delivery man narrows the parcel list: CL407 and CL410 are listed, CL408 is
        // not.
        waitUntil(() -> parcelRow(root(create), "CL407") != null && parcelRow(root(create), "CL408") == null);
        assertNotNull(parcelRow(root(create), "CL410"));
        create.findViewById(R.id.validate).performClick();
        // With a delivery man set, the next rule checked is that at least one parcel is ticked.
        assertTrue(dialogTexts().contains("Veuillez sélectionner au moins un colis."));

        click(parcelRow(root(create), "CL407"), R.id.selectPackage);
        create.findViewById(R.id.validate).performClick();
        waitUntil(create::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        assertEquals(before + 1, backend.store().table("exit_vouchers").size());
        // The new voucher is appended, so it sits at the index equal to the old row count.
        JsonObject created = backend.store().table("exit_vouchers").get(before);
        // It stores the picked delivery man's id, 8, and holds only the ticked CL407.
        assertEquals(8, created.get("dlm_id").getAsInt());
        String code = created.get("code").getAsString();
        assertEquals("CL407", colis(code));

        handBack(vouchers, create);
        waitUntil(() -> row(vouchers, code) != null);
        // Back on the list, the new voucher's row shows one parcel.
        assertEquals("1", ((TextView) row(vouchers, code).findViewById(R.id.nbColis)).getText().toString());
    }

    @Test
    public void moderatorRemovesAndAddsParcelsOfAVoucher() {
        TabBarVoucherActivity vouchers = moderatorList();
        click(row(vouchers, "BS401"), R.id.edit);
        TabBarEditBonSortieActivity edit = next(vouchers, TabBarEditBonSortieActivity.class);
        waitUntil(() -> parcelRow(root(edit), "CL403") != null);
        click(parcelRow(root(edit), "CL403"), R.id.unassignPackage);
        confirm();
        waitUntil(() -> dialogTexts().contains("Colis désaffectés.") && parcelRow(root(edit), "CL403") == null);
        // BS401 held CL401 to CL403; only the unassigned CL403 is gone from the stored list.
        assertEquals("CL401,CL402", colis("BS401"));

        View free = tab(edit, 1);
        waitUntil(() -> parcelRow(free, "CL407") != null);
        // The unassigned parcel is offered again among the free parcels.
        assertNotNull(parcelRow(free, "CL403"));
        click(parcelRow(free, "CL407"), R.id.selectPackage);
        free.findViewById(R.id.validate).performClick();
        waitUntil(() -> dialogTexts().contains("Colis affectés.") && parcelRow(free, "CL407") == null);
        assertEquals("CL401,CL402,CL407", colis("BS401"));
        // Assigning also writes dlm_id 8 on the parcel itself.
        assertEquals(8, parcel("CL407").get("dlm_id").getAsInt());
    }

    @Test
    public void freeParcelsKeepToThePickedCityUntilItIsCleared() {
        // deepCopy makes CL2000 a separate stored parcel. With dlm_id 8 it is listed next to CL407
        // until the city filter drops CL407.
        JsonObject casablanca = parcel("CL407").deepCopy();
        casablanca.addProperty("code", "CL2000");
        casablanca.addProperty("city", "Casablanca");
        casablanca.addProperty("dlm_id", 8);
        backend.store().insert("parcels", casablanca);
        TabBarVoucherActivity vouchers = moderatorList();
        click(row(vouchers, "BS401"), R.id.edit);
        View free = tab(next(vouchers, TabBarEditBonSortieActivity.class), 1);
        waitUntil(() -> parcelRow(free, "CL2000") != null && parcelRow(free, "CL407") != null);

        click(free, R.id.filterBtn);
        pickCity(free, "Casablanca");
        click(free, R.id.validateFilter);
        waitLoaded(free);
        assertNotNull(parcelRow(free, "CL2000"));
        assertNull(parcelRow(free, "CL407"));

        click(free, R.id.filterBtn);
        // An empty city clears the filter, so both parcels are listed again.
        type(free, R.id.cities, "");
        click(free, R.id.validateFilter);
        waitLoaded(free);
        assertNotNull(parcelRow(free, "CL2000"));
        assertNotNull(parcelRow(free, "CL407"));
    }

    @Test
    public void moreThanAHundredFreeParcelsPageInAsTheListScrolls() {
        // A hundred copies, CL2000 to CL2099, are dated later than CL407, so CL407 is reached only
        // after the list loads further pages while scrolling.
        for (int i = 0; i < 100; i++) {
            JsonObject newer = parcel("CL407").deepCopy();
            newer.addProperty("code", "CL" + (2000 + i));
            newer.addProperty("dateadd", "2026-12-12 10:00:00");
            backend.store().insert("parcels", newer);
        }
        TabBarVoucherActivity vouchers = moderatorList();
        click(row(vouchers, "BS401"), R.id.edit);
        View free = tab(next(vouchers, TabBarEditBonSortieActivity.class), 1);
        scrollToEnd(free);
        assertNotNull(parcelRow(free, "CL407"));
    }
}
