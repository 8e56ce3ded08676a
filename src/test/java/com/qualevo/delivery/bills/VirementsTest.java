/*
 * Checks the transfers screen opened from the drawer for a client and for a moderator. open takes
 * the drawer item and waits for the first load. choose opens the filter popup, sets one spinner's
 * position, validates and waits for the reload, so each call applies one spinner filter. The
 * client sees only its own transfers and no client field, while the moderator pages through all
 * transfers and combines a picked client with a status filter.
 */
package com.qualevo.delivery.bills;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.qualevo.delivery.MainActivity;
import com.qualevo.delivery.R;
import com.qualevo.delivery.ui.clients.filterClients.FilterClientsActivity;
import com.qualevo.delivery.ui.virement.VirementsActivity;

import org.junit.Test;

import java.util.List;

/** The client transfers the server holds, from the drawer's "Virements". */
public class VirementsTest extends BillsTestBase {

    static VirementsActivity open(MainActivity main) {
        drawer(main, R.id.nav_virment);
        VirementsActivity transfers = next(main, VirementsActivity.class);
        waitLoaded(transfers);
        return transfers;
    }

    static void choose(View screen, int spinner, int position) {
        click(screen, R.id.filterBtn);
        // The spinner is searched inside filter_popup_container, so the filterBtn click must open
        // the popup first.
        select(screen.findViewById(R.id.filter_popup_container).findViewById(spinner), position);
        click(screen, R.id.validateFilter);
        waitLoaded(screen);
    }

    @Test
    public void clientListsItsTransfersByBank() {
        VirementsActivity transfers = open(signIn("client@qualevo.ma", "client123"));
        View screen = transfers.getWindow().getDecorView();
        List<String> shown = texts(screen);
        assertTrue(shown.containsAll(List.of("VR-0005", "VR-0001", "Boutique Atlas", "CIH", "1200 dhs", "verser", "non verser",
                "2026-11-03 16:00:00", "--")));
        assertFalse(shown.contains("VR-0006") || shown.contains("Maison Zellige"));
        // A client gets no client filter, since its list holds only its own transfers.
        assertFalse(transfers.findViewById(R.id.clientContainer).isShown());

        // Bank position 1 keeps VR-0004 and VR-0001 and drops VR-0002 and VR-0005.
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
        // The first page holds VR-0008 but not VR-0001; "1" and "2" are the page labels.
        assertTrue(texts(screen).containsAll(List.of("VR-0008", "VR-0002", "Maison Zellige", "1", "2")));
        assertFalse(texts(screen).contains("VR-0001"));
        page(screen.findViewById(R.id.paginationView), "2");
        waitLoaded(screen);
        assertTrue(texts(screen).contains("VR-0001"));
        assertFalse(texts(screen).contains("VR-0008"));

        click(screen, R.id.clientView);
        // The picked client stays set while choose applies the status filter, so the two filters
        // combine.
        pick(transfers, FilterClientsActivity.class, "Maison Zellige");
        // With the client picked, status position 2 leaves VR-0008 and VR-0007 and drops VR-0006.
        choose(screen, R.id.status, 2);
        List<String> shown = texts(screen);
        assertTrue(shown.containsAll(List.of("VR-0008", "VR-0007")));
        assertFalse(shown.contains("VR-0006") || shown.contains("VR-0002"));
    }
}
