/*
 * Checks that the client's dashboard cards for invoiced and not-invoiced parcels open a list that
 * matches the backend's store. The expected codes are computed from the store, so the test follows
 * the seed instead of fixed counts. open waits until a card's figure shows the expected count,
 * clicks the card, then requires every expected code on the list screen and exactly that many
 * parcel codes.
 */
package com.qualevo.delivery.bills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.qualevo.delivery.MainActivity;
import com.qualevo.delivery.R;
import com.qualevo.delivery.ui.billListPackage.BillListPackageActivity;

import org.junit.Test;

import java.util.List;
import java.util.stream.Collectors;

/** The dashboard's invoiced / not-invoiced cards list the parcels the server counts in each. */
public class BillPackagesTest extends BillsTestBase {

    /** The client's delivered parcels with this invoiced flag, as the server holds them. */
    static List<String> delivered(String fc) {
        // Keeps parcels with client_id 1, state 3 and fc equal to the argument; delivered("on")
        // gives the codes of that client's delivered parcels already on a bill.
        return backend.store().where("parcels", p -> p.get("client_id").getAsInt() == 1 && p.get("state").getAsInt() == 3
                && fc.equals(p.get("fc").getAsString())).stream().map(p -> p.get("code").getAsString()).collect(Collectors.toList());
    }

    static BillListPackageActivity open(MainActivity main, int card, int count, List<String> codes) {
        // The figure is chosen from the card id: invoicedPackage reads package_invoiced, and any
        // other card reads package_no_invoiced.
        TextView figure = main.findViewById(card == R.id.invoicedPackage ? R.id.package_invoiced : R.id.package_no_invoiced);
        waitUntil(() -> figure.getText().toString().equals(String.valueOf(count)));
        main.findViewById(card).performClick();
        BillListPackageActivity list = next(main, BillListPackageActivity.class);
        View screen = list.getWindow().getDecorView();
        waitLoaded(screen);
        List<String> shown = texts(screen);
        assertTrue(shown.containsAll(codes));
        // Counting texts that match "CL" plus digits checks that no parcel beyond the expected
        // ones is listed.
        assertEquals(count, shown.stream().filter(t -> t.matches("CL\\d+")).count());
        return list;
    }

    @Test
    public void dashboardCardsListInvoicedAndNotInvoicedParcels() {
        List<String> invoiced = delivered("on");
        List<String> notInvoiced = delivered("off");
        // Guards the seed: the later checks on CL603 and CL606 mean something only if each sits in
        // its expected group.
        assertTrue(invoiced.contains("CL603") && notInvoiced.contains("CL606"));
        MainActivity main = signIn("client@qualevo.ma", "client123");
        BillListPackageActivity list = open(main, R.id.invoicedPackage, invoiced.size(), invoiced);
        assertFalse(texts(list).contains("CL606"));
        // Invoiced parcels delivered in Rabat.
        View screen = list.getWindow().getDecorView();
        click(screen, R.id.filterBtn);
        ((TextView) list.findViewById(R.id.cities)).setText("Rabat");
        click(screen, R.id.validateFilter);
        waitLoaded(screen);
        List<String> shown = texts(list);
        assertTrue(shown.contains("CL603"));
        assertFalse(shown.contains("CL601"));

        // The second card is opened from the same MainActivity after the first list screen was
        // used.
        list = open(main, R.id.noInvoicedPackage, notInvoiced.size(), notInvoiced);
        assertFalse(texts(list).contains("CL603"));
    }
}
