package com.qualevo.delivery.bills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.qualevo.delivery.MainActivity;
import com.qualevo.delivery.R;
import com.qualevo.delivery.ui.clients.filterClients.FilterClientsActivity;
import com.qualevo.delivery.ui.delivery.filterDelivery.FilterDelivriesActivity;
import com.qualevo.delivery.ui.listBills.ListBillActivity;
import com.qualevo.delivery.ui.listBills.ListBillsFragment;
import com.qualevo.delivery.utils.Dao;

import org.junit.Test;

import java.io.Serializable;
import java.util.List;

/** Job 1: bills listed by page and filtered (moderator tabs; client and delivery man list). */
public class ListBillsTest extends BillsTestBase {

    /** Hands the user picked in the filter mode of a picker back to the screen. */
    static void pickUser(Activity from, Class<?> picker, String key, Serializable user) {
        assertTrue(handBack(from, picker, key, user).getBooleanExtra("is_for_filter_val", false));
    }

    @Test
    public void moderatorPagesFiltersAndRefreshesClientBills() throws Exception {
        MainActivity main = signIn(MODERATOR, MODERATOR_PW);
        View clients = moderatorBills(main, 0);
        List<String> shown = texts(clients);
        assertTrue(shown.containsAll(List.of("FC-0008", "FC-0002", "Boutique Atlas", "Maison Zellige", "410 dhs", "1", "2")));
        assertFalse(shown.contains("FC-0001"));

        page(clients, "2");
        waitForRows(clients, R.id.listBills);
        assertTrue(texts(clients).containsAll(List.of("FC-0001", "verser", "570 dhs", "2026-11-12 10:00:00")));
        assertFalse(texts(clients).contains("FC-0008"));

        // Paid bills of the client picked in the client list.
        click(clients, R.id.filterBtn);
        ((Spinner) clients.findViewById(R.id.filter_popup_container).findViewById(R.id.status)).setSelection(1);
        waitUntil(() -> true);
        click(clients, R.id.validateFilter);
        waitForRows(clients, R.id.listBills);
        shown = texts(clients);
        assertTrue(shown.containsAll(List.of("FC-0004", "FC-0001")));
        assertFalse(shown.contains("FC-0008") || shown.contains("non verser"));
        click(clients, R.id.clientView);
        pickUser(main, FilterClientsActivity.class, "filter_client_return_val", user(7, "Maison Zellige", "Leila Fassi"));
        assertEquals("Maison Zellige", ((TextView) clients.findViewById(R.id.clientView)).getText().toString());
        click(clients, R.id.launchFilter);
        waitForRows(clients, R.id.listBills);
        assertTrue(texts(clients).contains("FC-0004"));
        assertFalse(texts(clients).contains("FC-0001"));

        // A bill paid meanwhile shows after a pull.
        backend.store().find("client_invoices", "code", "FC-0003").addProperty("received", "on");
        pull(clients);
        waitForRows(clients, R.id.listBills);
        assertTrue(texts(clients).containsAll(List.of("FC-0003", "FC-0004")));
    }

    @Test
    public void moderatorFiltersDeliveryBillsByDeliveryManAndDates() {
        MainActivity main = signIn(MODERATOR, MODERATOR_PW);
        View deliveries = moderatorBills(main, 1);
        assertTrue(texts(deliveries).containsAll(List.of("FL-0003", "FL-0002", "FL-0001", "Rachid Amrani", "Youssef Bennani", "430 dhs")));

        click(deliveries, R.id.delivrerView);
        pickUser(main, FilterDelivriesActivity.class, "filterdelivery_return_val", user(5, "", "Youssef Bennani"));
        click(deliveries, R.id.filterBtn);
        pickDate(deliveries.findViewById(R.id.date_start), 2026, 11, 17);
        // An end before the start is refused and the field keeps its value.
        pickDate(deliveries.findViewById(R.id.date_end), 2026, 11, 16);
        assertTrue(shownDialogs().contains(main.getString(R.string.filter_date_invalidate)));
        assertEquals("", ((TextView) deliveries.findViewById(R.id.date_end)).getText().toString());
        pickDate(deliveries.findViewById(R.id.date_end), 2026, 11, 18);
        click(deliveries, R.id.validateFilter);
        waitForRows(deliveries, R.id.listBills);
        List<String> shown = texts(deliveries);
        assertTrue(shown.contains("FL-0003"));
        assertFalse(shown.contains("FL-0001") || shown.contains("FL-0002"));
    }

    @Test
    public void moderatorBillListEntryOpensClientBillsByDefault() {
        MainActivity main = signIn(MODERATOR, MODERATOR_PW);
        NavigationView nav = main.findViewById(R.id.nav_view);
        main.onClickModeratorBillsMenu(nav.getMenu().findItem(R.id.nav_bills_sup_menu));
        main.laodListBills(nav.getMenu().findItem(R.id.listBills));
        Fragment[] shown = new Fragment[1];
        waitUntil(() -> (shown[0] = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main)
                .getChildFragmentManager().getPrimaryNavigationFragment()) instanceof ListBillsFragment);
        waitForRows(shown[0].getView(), R.id.listBills);
        assertTrue(texts(shown[0].getView()).containsAll(List.of("FC-0008", "Boutique Atlas")));
        assertFalse(texts(shown[0].getView()).contains("FL-0003"));
    }

    @Test
    public void clientAndDeliveryManListTheirOwnBills() {
        MainActivity main = signIn("client@qualevo.ma", "client123");
        NavigationView nav = main.findViewById(R.id.nav_view);
        main.onClickBills(nav.getMenu().findItem(R.id.nav_bills));
        ListBillActivity bills = next(main, ListBillActivity.class);
        View screen = bills.getWindow().getDecorView();
        waitForRows(screen, R.id.listBills);
        List<String> shown = texts(bills);
        assertTrue(shown.containsAll(List.of("FC-0008", "FC-0006", "FC-0005", "FC-0002", "FC-0001")));
        assertFalse(shown.contains("FC-0003") || shown.contains("FC-0004"));
        ((TextView) bills.findViewById(R.id.keywordFilter)).setText("0006");
        click(screen, R.id.launchFilter);
        waitForRows(screen, R.id.listBills);
        assertTrue(texts(bills).contains("FC-0006"));
        assertFalse(texts(bills).contains("FC-0008"));

        Dao.getInstance(main).removeAll();
        main = signIn("livreur@qualevo.ma", "livreur123");
        nav = main.findViewById(R.id.nav_view);
        main.onClickBills(nav.getMenu().findItem(R.id.nav_bills));
        bills = next(main, ListBillActivity.class);
        waitForRows(bills.getWindow().getDecorView(), R.id.listBills);
        shown = texts(bills);
        assertTrue(shown.containsAll(List.of("FL-0003", "FL-0001")));
        assertFalse(shown.contains("FL-0002"));
    }
}
