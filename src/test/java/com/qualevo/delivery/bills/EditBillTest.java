/*
 * Edits bill FC-0002's parcels through two tabs: tab 0 lists the parcels on the bill, tab 1 those
 * that can be added. Unassigning CL603 must empty the bill in the store, set the parcel's fc back
 * to "off" and show the empty-list view. Assigning then needs at least one selection, after which
 * the store holds both parcels and tab 0 lists them.
 */
package com.qualevo.delivery.bills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;
import com.qualevo.delivery.MainActivity;
import com.qualevo.delivery.R;
import com.qualevo.delivery.ui.bills.editBill.TabBarEditBillActivity;

import org.junit.Test;

import java.util.List;

/** A moderator takes parcels off a bill and puts others on it. */
public class EditBillTest extends BillsTestBase {

    @Test
    public void moderatorUnassignsAndAssignsBillParcels() {
        MainActivity main = signIn(MODERATOR, MODERATOR_PW);
        View clients = moderatorBills(main, 0);
        // The edit button on the row opens the two-tab edit screen for that bill.
        click(row(clients, R.id.listBills, "FC-0002"), R.id.edit);
        TabBarEditBillActivity edit = next(main, TabBarEditBillActivity.class);
        View assigned = tab(edit, 0);
        assertTrue(texts(assigned).containsAll(List.of("CL603", "Imane Rami", "180 dhs")));

        click(row(assigned, R.id.listPackages, "CL603"), R.id.unassignPackage);
        confirm();
        waitUntil(() -> dialogTexts().contains(edit.getString(R.string.packages_unaffected)));
        waitLoaded(assigned);
        JsonObject bill = backend.store().find("client_invoices", "code", "FC-0002");
        assertEquals(0, bill.getAsJsonArray("parcels").size());
        assertEquals("off", parcel("CL603").get("fc").getAsString());
        assertFalse(texts(assigned).contains("CL603"));
        // With its only parcel gone, the tab shows its empty-list container instead of rows.
        assertTrue(assigned.findViewById(R.id.emptyListContainer).isShown());

        View free = tab(edit, 1);
        // The freed CL603 now shows among the parcels that can be added.
        assertTrue(texts(free).containsAll(List.of("CL603", "CL606")));
        assertFalse(texts(free).contains("CL601"));
        click(free, R.id.validate);
        // Validating with nothing selected only shows the obligation message.
        assertTrue(dialogTexts().contains(edit.getString(R.string.selected_package_obligation_msg)));
        click(row(free, R.id.listPackages, "CL603"), R.id.selectPackage);
        click(row(free, R.id.listPackages, "CL606"), R.id.selectPackage);
        click(free, R.id.validate);
        waitUntil(() -> dialogTexts().contains(edit.getString(R.string.packages_affected)));
        assertEquals(2, bill.getAsJsonArray("parcels").size());
        assertEquals("on", parcel("CL606").get("fc").getAsString());
        waitLoaded(free);
        // A parcel leaves the free tab once it is on the bill.
        assertFalse(texts(free).contains("CL606"));
        assertTrue(texts(tab(edit, 0)).containsAll(List.of("CL603", "CL606")));
    }
}
