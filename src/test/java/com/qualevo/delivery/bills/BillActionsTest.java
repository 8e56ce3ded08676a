/*
 * Drives a moderator's bill actions through the screen and checks each outcome against the
 * backend's store, not only the list. Deleting is tried first on FC-0002, which holds parcels, so
 * a refusal dialog must appear and the bill must stay in the store; FC-0005 is then deleted.
 * Marking a bill paid goes through its switch and a confirmation. The last test signs in a
 * moderator whose rights differ between client bills (tab 0) and delivery bills (tab 1).
 */
package com.qualevo.delivery.bills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;
import com.qualevo.delivery.MainActivity;
import com.qualevo.delivery.R;

import org.junit.Test;

import java.time.LocalDate;
import java.util.List;

/** A moderator deletes a bill (refused while it holds parcels) and marks one paid. */
public class BillActionsTest extends BillsTestBase {

    @Test
    public void deleteIsRefusedWhileTheBillHoldsParcels() {
        MainActivity main = signIn(MODERATOR, MODERATOR_PW);
        View clients = moderatorBills(main, 0);
        click(row(clients, R.id.listBills, "FC-0002"), R.id.delete);
        confirm();
        // The refusal shows only as dialog text, so the store lookup that follows is what proves
        // nothing was removed.
        waitUntil(() -> dialogTexts().contains(main.getString(R.string.delete_bill_contain_coli)));
        assertNotNull(backend.store().find("client_invoices", "code", "FC-0002"));

        click(row(clients, R.id.listBills, "FC-0005"), R.id.delete);
        confirm();
        waitUntil(() -> dialogTexts().contains(main.getString(R.string.bill_deleted)));
        // The list reloads after a deletion; reading its texts before waitLoaded could still show
        // FC-0005.
        waitLoaded(clients);
        assertNull(backend.store().find("client_invoices", "code", "FC-0005"));
        assertFalse(texts(clients).contains("FC-0005"));
        assertTrue(texts(clients).contains("FC-0001"));
    }

    @Test
    public void moderatorMarksBillPaidAfterConfirming() {
        MainActivity main = signIn(MODERATOR, MODERATOR_PW);
        View clients = moderatorBills(main, 0);
        View row = row(clients, R.id.listBills, "FC-0002");
        row.findViewById(R.id.versementSwitch).performClick();
        // The switch click alone must raise the confirmation message; the bill changes only after
        // confirm().
        assertTrue(dialogTexts().contains(main.getString(R.string.versement_bill_confir_msged)));
        confirm();
        waitUntil(() -> dialogTexts().contains(main.getString(R.string.bill_updated)));
        waitLoaded(clients);

        JsonObject bill = backend.store().find("client_invoices", "code", "FC-0002");
        assertEquals("on", bill.get("received").getAsString());
        String paid = bill.get("datepaid").getAsString();
        // datepaid holds a date-time whose text starts with the ISO day, so startsWith compares
        // only today's date and ignores the time.
        assertTrue(paid.startsWith(LocalDate.now().toString()));
        row = row(clients, R.id.listBills, "FC-0002");
        assertTrue(texts(row).containsAll(List.of("verser", paid)));
        // Once the bill is paid its switch is hidden, so the row can't be marked paid again.
        assertFalse(row.findViewById(R.id.versementSwitch).isShown());
    }

    @Test
    public void deliveryBillPaidSwitchFollowsItsOwnPermission() {
        // This moderator may mark delivery bills paid, but neither print them nor touch client bills.
        MainActivity main = signIn("comptable@qualevo.ma", "comptable123");
        View clients = moderatorBills(main, 0);
        // This user's switch on the client bill is hidden, while the delivery tab's switch below
        // must still work and reach the store.
        assertFalse(row(clients, R.id.listBills, "FC-0002").findViewById(R.id.versementSwitch).isShown());
        View deliveries = moderatorBills(main, 1);
        View row = row(deliveries, R.id.listBills, "FL-0001");
        assertFalse(row.findViewById(R.id.print).isShown());
        row.findViewById(R.id.versementSwitch).performClick();
        confirm();
        waitUntil(() -> dialogTexts().contains(main.getString(R.string.bill_updated)));
        assertEquals("on", backend.store().find("delivery_invoices", "code", "FL-0001").get("received").getAsString());
    }
}
