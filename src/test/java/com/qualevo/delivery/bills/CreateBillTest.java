/*
 * Walks a moderator through creating bills and checks both the screen and the backend's store. The
 * first test picks a client, shows that validating with nothing selected sends nothing, selects
 * one parcel, then checks the new bill in the store, the parcel's fc flag and the bills list once
 * the result is handed back. The second adds the chosen parcel to another delivery bill in the
 * store after it was selected, so validating must be refused and the parcel list reloaded without
 * it.
 */
package com.qualevo.delivery.bills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;
import com.qualevo.delivery.MainActivity;
import com.qualevo.delivery.R;
import com.qualevo.delivery.ui.bills.createBill.CreateBillActivity;
import com.qualevo.delivery.ui.clients.filterClients.FilterClientsActivity;
import com.qualevo.delivery.ui.delivery.filterDelivery.FilterDelivriesActivity;

import org.junit.Test;

import java.util.List;

/** A moderator makes a bill of a client's or delivery man's delivered parcels. */
public class CreateBillTest extends BillsTestBase {

    @Test
    public void moderatorCreatesClientBillOfChosenParcels() {
        MainActivity main = signIn(MODERATOR, MODERATOR_PW);
        View clients = moderatorBills(main, 0);
        click(clients, R.id.addBill);
        // nextForResult is used because the screen ends with a result code, which is checked later
        // and then given back to main through handBack.
        CreateBillActivity create = nextForResult(main, CreateBillActivity.class);
        pick(create, FilterClientsActivity.class, "Boutique Atlas");
        View screen = create.getWindow().getDecorView();
        waitLoaded(screen);
        assertTrue(texts(create).containsAll(List.of("Boutique Atlas", "CL606", "Karim Ouazzani", "95 dhs", "Livré")));
        assertFalse(texts(create).contains("CL601"));

        // Nothing chosen: the bill is not sent.
        int bills = backend.store().table("client_invoices").size();
        click(screen, R.id.validate);
        idle();
        assertTrue(dialogTexts().contains(create.getString(R.string.selected_package_obligation_msg)));
        assertEquals(bills, backend.store().table("client_invoices").size());

        click(row(screen, R.id.listPackages, "CL606"), R.id.selectPackage);
        click(screen, R.id.validate);
        waitUntil(create::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        // The new bill is looked up by id bills + 1; with 8 rows before, the test looks for id 9.
        JsonObject bill = backend.store().find("client_invoices", "id", bills + 1);
        assertEquals(1, bill.get("client_id").getAsInt());
        // parcels is a JSON array of codes, compared through its JSON text.
        assertEquals("[\"CL606\"]", bill.get("parcels").toString());
        // Billing the parcel must also switch its fc flag to "on".
        assertEquals("on", parcel("CL606").get("fc").getAsString());

        handBack(main, create);
        waitLoaded(clients);
        View row = row(clients, R.id.listBills, bill.get("code").getAsString());
        assertTrue(texts(row).containsAll(List.of("Boutique Atlas", "95 dhs", "non verser")));
    }

    @Test
    public void parcelTakenMeanwhileIsRefusedAndListRefreshed() {
        MainActivity main = signIn(MODERATOR, MODERATOR_PW);
        View deliveries = moderatorBills(main, 1);
        click(deliveries, R.id.addBill);
        CreateBillActivity create = nextForResult(main, CreateBillActivity.class);
        pick(create, FilterDelivriesActivity.class, "Rachid Amrani");
        View screen = create.getWindow().getDecorView();
        waitLoaded(screen);
        click(row(screen, R.id.listPackages, "CL610"), R.id.selectPackage);

        // Adding CL610 to FL-0002 in the store after the app listed it as free makes the next
        // validate hit a conflict.
        backend.store().find("delivery_invoices", "code", "FL-0002").getAsJsonArray("parcels").add("CL610");
        click(screen, R.id.validate);
        waitUntil(() -> dialogTexts().contains(create.getString(R.string.coli_already_affected_facture)));
        waitLoaded(screen);
        // After the refusal the loading dialog must be gone rather than left open.
        assertFalse(dialogTexts().contains(create.getString(R.string.loading)));
        assertFalse(texts(screen).contains("CL610"));
        assertFalse(create.isFinishing());
        // The table keeps its 3 rows, so no delivery bill was created.
        assertEquals(3, backend.store().table("delivery_invoices").size());
    }
}
