package com.qualevo.delivery.bills;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;

import com.google.android.material.navigation.NavigationView;
import com.qualevo.delivery.MainActivity;
import com.qualevo.delivery.R;
import com.qualevo.delivery.ui.clients.filterClients.FilterClientsActivity;
import com.qualevo.delivery.ui.virement.VirementsActivity;

import org.junit.Test;

import java.util.List;

/** Job 8: the client transfers the server holds, from the drawer's "Virements". */
public class VirementsTest extends BillsTestBase {

    static VirementsActivity open(MainActivity main) {
        main.onClickListVirements(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_virment));
        VirementsActivity transfers = next(main, VirementsActivity.class);
        waitForRows(transfers.getWindow().getDecorView(), R.id.listBills);
        return transfers;
    }

    static void choose(View screen, int spinner, int position) {
        click(screen, R.id.filterBtn);
        ((Spinner) screen.findViewById(R.id.filter_popup_container).findViewById(spinner)).setSelection(position);
        waitUntil(() -> true);
        click(screen, R.id.validateFilter);
        waitForRows(screen, R.id.listBills);
    }

    @Test
    public void clientListsItsTransfersByBank() {
        VirementsActivity transfers = open(signIn("client@qualevo.ma", "client123"));
        View screen = transfers.getWindow().getDecorView();
        List<String> shown = texts(screen);
        assertTrue(shown.containsAll(List.of("VR-0005", "VR-0001", "Boutique Atlas", "CIH", "1200 dhs", "verser", "non verser")));
        assertFalse(shown.contains("VR-0006") || shown.contains("Maison Zellige"));
        assertFalse(transfers.findViewById(R.id.clientContainer).isShown());

        choose(screen, R.id.bank, 1);
        shown = texts(screen);
        assertTrue(shown.containsAll(List.of("VR-0004", "VR-0001")));
        assertFalse(shown.contains("VR-0002") || shown.contains("VR-0005"));
    }

    @Test
    public void moderatorPagesAndFiltersAllTransfers() {
        MainActivity main = signIn(MODERATOR, MODERATOR_PW);
        VirementsActivity transfers = open(main);
        View screen = transfers.getWindow().getDecorView();
        assertTrue(texts(screen).containsAll(List.of("VR-0008", "VR-0002", "Maison Zellige", "1", "2")));
        assertFalse(texts(screen).contains("VR-0001"));
        page(screen, "2");
        waitForRows(screen, R.id.listBills);
        assertTrue(texts(screen).contains("VR-0001"));
        assertFalse(texts(screen).contains("VR-0008"));

        click(screen, R.id.clientView);
        ListBillsTest.pickUser(transfers, FilterClientsActivity.class, "filter_client_return_val", user(7, "Maison Zellige", "Leila Fassi"));
        choose(screen, R.id.status, 2);
        List<String> shown = texts(screen);
        assertTrue(shown.containsAll(List.of("VR-0008", "VR-0007")));
        assertFalse(shown.contains("VR-0006") || shown.contains("VR-0002"));
    }
}
