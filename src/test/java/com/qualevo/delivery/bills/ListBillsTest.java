/*
 * Checks how bills are listed, paged and filtered for each role. On the moderator's clients tab
 * the list shows one page at a time, filters by paid status and then by a client chosen in a
 * separate picker, and picks up a store change on pull-to-refresh. On the deliveries tab it
 * filters by delivery man and by a date range that refuses an end before the start. The drawer's
 * list entry must open client bills, and a client and a delivery man each see only their own
 * bills, the client also through a keyword filter.
 */
package com.qualevo.delivery.bills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.qualevo.delivery.MainActivity;
import com.qualevo.delivery.R;
import com.qualevo.delivery.ui.clients.filterClients.FilterClientsActivity;
import com.qualevo.delivery.ui.delivery.filterDelivery.FilterDelivriesActivity;
import com.qualevo.delivery.ui.listBills.ListBillActivity;
import com.qualevo.delivery.ui.listBills.ListBillsFragment;

import org.junit.Test;

import java.util.List;

/** Bills listed by page and filtered (moderator tabs; client and delivery man list). */
public class ListBillsTest extends BillsTestBase {

    @Test
    public void moderatorPagesFiltersAndRefreshesClientBills() throws Exception {
        MainActivity main = signIn(MODERATOR, MODERATOR_PW);
        View clients = moderatorBills(main, 0);
        List<String> shown = texts(clients);
        // FC-0001 falls on the second page; "1" and "2" are the pagination view's page labels.
        assertTrue(shown.containsAll(List.of("FC-0008", "FC-0002", "Boutique Atlas", "Maison Zellige", "410 dhs", "1", "2")));
        assertFalse(shown.contains("FC-0001"));

        page(clients.findViewById(R.id.paginationView), "2");
        waitLoaded(clients);
        assertTrue(texts(clients).containsAll(List.of("FC-0001", "verser", "570 dhs", "2026-11-12 10:00:00")));
        assertFalse(texts(clients).contains("FC-0008"));

        // Paid bills of the client picked in the client list.
        click(clients, R.id.filterBtn);
        // Status position 1 keeps only paid bills, so no "non verser" text may remain.
        select(clients.findViewById(R.id.filter_popup_container).findViewById(R.id.status), 1);
        click(clients, R.id.validateFilter);
        waitLoaded(clients);
        shown = texts(clients);
        assertTrue(shown.containsAll(List.of("FC-0004", "FC-0001")));
        assertFalse(shown.contains("FC-0008") || shown.contains("non verser"));
        // The client is chosen in FilterClientsActivity; the choice applies only after
        // launchFilter, once the field shows the picked name.
        click(clients, R.id.clientView);
        pick(main, FilterClientsActivity.class, "Maison Zellige");
        assertEquals("Maison Zellige", ((TextView) clients.findViewById(R.id.clientView)).getText().toString());
        click(clients, R.id.launchFilter);
        waitLoaded(clients);
        assertTrue(texts(clients).contains("FC-0004"));
        assertFalse(texts(clients).contains("FC-0001"));

        // A bill paid meanwhile shows after a pull.
        backend.store().find("client_invoices", "code", "FC-0003").addProperty("received", "on");
        // The refreshed list shows FC-0003 next to FC-0004, which the status and client filters
        // already showed, so the pull keeps those filters.
        pullDown(clients.findViewById(R.id.swipeRefresh));
        waitLoaded(clients);
        assertTrue(texts(clients).containsAll(List.of("FC-0003", "FC-0004")));
    }

    @Test
    public void moderatorFiltersDeliveryBillsByDeliveryManAndDates() {
        MainActivity main = signIn(MODERATOR, MODERATOR_PW);
        View deliveries = moderatorBills(main, 1);
        assertTrue(texts(deliveries).containsAll(List.of("FL-0003", "FL-0002", "FL-0001", "Rachid Amrani", "Youssef Bennani", "430 dhs")));

        click(deliveries, R.id.delivrerView);
        pick(main, FilterDelivriesActivity.class, "Youssef Bennani");
        click(deliveries, R.id.filterBtn);
        // The start is set first because the end date is checked against it.
        pickDate(deliveries.findViewById(R.id.date_start), 2026, 11, 17);
        // An end before the start is refused and the field keeps its value.
        pickDate(deliveries.findViewById(R.id.date_end), 2026, 11, 16);
        assertTrue(dialogTexts().contains(main.getString(R.string.filter_date_invalidate)));
        // An empty field means the refused date was never written.
        assertEquals("", ((TextView) deliveries.findViewById(R.id.date_end)).getText().toString());
        pickDate(deliveries.findViewById(R.id.date_end), 2026, 11, 18);
        click(deliveries, R.id.validateFilter);
        waitLoaded(deliveries);
        List<String> shown = texts(deliveries);
        // Only FL-0003 matches both the chosen delivery man and the date range.
        assertTrue(shown.contains("FL-0003"));
        assertFalse(shown.contains("FL-0001") || shown.contains("FL-0002"));
    }

    @Test
    public void moderatorBillListEntryOpensClientBillsByDefault() {
        MainActivity main = signIn(MODERATOR, MODERATOR_PW);
        // The drawer's listBills item is taken instead of nav_bills, so moderatorBills is not used
        // here.
        drawer(main, R.id.nav_bills_sup_menu);
        drawer(main, R.id.listBills);
        Fragment[] shown = new Fragment[1];
        // The shown fragment is the nav host's primary navigation fragment, polled until it is a
        // ListBillsFragment; the array lets the lambda keep it.
        waitUntil(() -> (shown[0] = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main)
                .getChildFragmentManager().getPrimaryNavigationFragment()) instanceof ListBillsFragment);
        waitLoaded(shown[0].getView());
        assertTrue(texts(shown[0].getView()).containsAll(List.of("FC-0008", "Boutique Atlas")));
        // No delivery bill code may show, so the default tab is the client bills.
        assertFalse(texts(shown[0].getView()).contains("FL-0003"));
    }

    @Test
    public void clientAndDeliveryManListTheirOwnBills() {
        MainActivity main = signIn("client@qualevo.ma", "client123");
        drawer(main, R.id.nav_bills);
        ListBillActivity bills = next(main, ListBillActivity.class);
        View screen = bills.getWindow().getDecorView();
        waitLoaded(screen);
        List<String> shown = texts(bills);
        assertTrue(shown.containsAll(List.of("FC-0008", "FC-0006", "FC-0005", "FC-0002", "FC-0001")));
        // FC-0003 and FC-0004, which the moderator test shows under another client, are absent
        // here.
        assertFalse(shown.contains("FC-0003") || shown.contains("FC-0004"));
        // Only part of the code is typed, and the filter applies only after launchFilter.
        type(bills, R.id.keywordFilter, "0006");
        click(screen, R.id.launchFilter);
        waitLoaded(screen);
        assertTrue(texts(bills).contains("FC-0006"));
        assertFalse(texts(bills).contains("FC-0008"));

        // Signing in again in the same test gives a new MainActivity for the delivery man.
        main = signIn("livreur@qualevo.ma", "livreur123");
        drawer(main, R.id.nav_bills);
        bills = next(main, ListBillActivity.class);
        waitLoaded(bills);
        shown = texts(bills);
        assertTrue(shown.containsAll(List.of("FL-0003", "FL-0001")));
        // FL-0002 is left out of this user's list.
        assertFalse(shown.contains("FL-0002"));
    }
}
