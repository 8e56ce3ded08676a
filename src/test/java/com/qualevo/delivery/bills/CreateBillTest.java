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
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/** Job 2: a moderator makes a bill of a client's or delivery man's delivered parcels. */
public class CreateBillTest extends BillsTestBase {

    @Test
    public void moderatorCreatesClientBillOfChosenParcels() {
        MainActivity main = signIn(MODERATOR, MODERATOR_PW);
        View clients = moderatorBills(main, 0);
        click(clients, R.id.addBill);
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        CreateBillActivity create = Robolectric.buildActivity(CreateBillActivity.class, opened.intent).setup().get();
        handBack(create, FilterClientsActivity.class, "filter_client_return_val", user(1, "Boutique Atlas", "Karim Alaoui"));
        View screen = create.getWindow().getDecorView();
        waitForRows(screen, R.id.listPackages);
        assertTrue(texts(create).containsAll(List.of("Boutique Atlas", "CL606", "Karim Ouazzani", "95 dhs", "Livré")));
        assertFalse(texts(create).contains("CL601"));

        // Nothing chosen: the bill is not sent.
        int bills = backend.store().table("client_invoices").size();
        click(screen, R.id.validate);
        waitUntil(() -> true);
        assertTrue(shownDialogs().contains(create.getString(R.string.selected_package_obligation_msg)));
        assertEquals(bills, backend.store().table("client_invoices").size());

        row(screen, R.id.listPackages, "CL606").findViewById(R.id.selectPackage).performClick();
        click(screen, R.id.validate);
        waitUntil(create::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        JsonObject bill = backend.store().find("client_invoices", "id", bills + 1);
        assertEquals(1, bill.get("client_id").getAsInt());
        assertEquals("[\"CL606\"]", bill.get("parcels").toString());
        assertEquals("on", backend.store().find("parcels", "code", "CL606").get("fc").getAsString());

        shadowOf(main).receiveResult(opened.intent, Activity.RESULT_OK, null);
        waitForRows(clients, R.id.listBills);
        View row = row(clients, R.id.listBills, bill.get("code").getAsString());
        assertTrue(texts(row).containsAll(List.of("Boutique Atlas", "95 dhs", "non verser")));
    }

    @Test
    public void parcelTakenMeanwhileIsRefusedAndListRefreshed() {
        MainActivity main = signIn(MODERATOR, MODERATOR_PW);
        View deliveries = moderatorBills(main, 1);
        click(deliveries, R.id.addBill);
        CreateBillActivity create = Robolectric.buildActivity(CreateBillActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        handBack(create, FilterDelivriesActivity.class, "filterdelivery_return_val", user(8, "", "Rachid Amrani"));
        View screen = create.getWindow().getDecorView();
        waitForRows(screen, R.id.listPackages);
        row(screen, R.id.listPackages, "CL610").findViewById(R.id.selectPackage).performClick();

        backend.store().find("delivery_invoices", "code", "FL-0002").getAsJsonArray("parcels").add("CL610");
        click(screen, R.id.validate);
        waitUntil(() -> shownDialogs().contains(create.getString(R.string.coli_already_affected_facture)));
        waitForRows(screen, R.id.listPackages);
        assertFalse(shownDialogs().contains(create.getString(R.string.loading)));
        assertFalse(texts(screen).contains("CL610"));
        assertFalse(create.isFinishing());
        assertEquals(3, backend.store().table("delivery_invoices").size());
    }
}
