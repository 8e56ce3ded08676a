/*
 * Robolectric scenarios for the parcel lists of four roles. A client pages through his parcels, a
 * moderator filters by delivery man, client, city and keyword, and a sub delivery man filters by
 * dates and state. A delivery man's list is used to rebind rows. Lists load ten parcels a page,
 * and each check first waits on row codes or texts, since every load completes asynchronously.
 */
package com.qualevo.delivery.parcels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.qualevo.delivery.MainActivity;
import com.qualevo.delivery.R;
import com.qualevo.delivery.ui.clients.filterClients.FilterClientsActivity;
import com.qualevo.delivery.ui.delivery.filterDelivery.FilterDelivriesActivity;
import com.qualevo.delivery.ui.listPackages.ListPackageViewModel;

import org.junit.Test;

import java.util.List;

public class ParcelListTest extends ParcelSteps {

    @Test
    public void clientListsParcelsPageByPage() {
        // A state the app did not get at sign-in still lists the parcel.
        parcel("CL1010").addProperty("state", 99);
        MainActivity main = signIn("client@qualevo.ma", "client123");
        drawer(main, R.id.nav_coli_sup_menu);
        drawer(main, R.id.nav_packages);
        waitUntil(() -> texts(main).contains("CL1016"));
        List<String> first = texts(parcels(main));
        assertTrue(first.containsAll(List.of("Laila Hamdi", "CL1016", "175 dhs", "En distribution")));
        // The client has 11 parcels: ten on the first page, the oldest on the next.
        assertTrue(first.contains("CL1002") && first.contains("CL1010") && !first.contains("CL1001"));
        RecyclerView rows = parcels(main);
        // Scrolling to the last loaded row makes the list request the next page, which brings in
        // CL1001.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        waitUntil(() -> texts(parcels(main)).contains("CL1001"));

        assertEquals(View.VISIBLE, row(parcels(main), "CL1007").findViewById(R.id.edit).getVisibility());
        assertEquals(View.GONE, row(parcels(main), "CL1016").findViewById(R.id.edit).getVisibility());

        // Leaving the list keeps the main screen's view models.
        ViewModelProvider models = new ViewModelProvider(main);
        ListPackageViewModel kept = models.get(ListPackageViewModel.class);
        drawer(main, R.id.nav_statistics);
        assertSame(kept, models.get(ListPackageViewModel.class));
    }

    @Test
    public void moderatorFiltersParcelsAndFollowsTheNextPage() {
        MainActivity main = signIn("moderateur@qualevo.ma", "moderateur123");
        drawer(main, R.id.nav_coli_sup_menu);
        drawer(main, R.id.nav_filter_packages);
        waitUntil(() -> texts(main).contains("CL1016"));
        // Every state but "waiting for pickup": 13 parcels, ten on the first page, grouped under their dates.
        assertEquals(10, codes(main).size());
        assertTrue(texts(parcels(main)).containsAll(List.of("2026-12-09 10:05:00", "Boutique Atlas", "Laila Hamdi")));
        RecyclerView rows = parcels(main);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        // Scrolling loads the remaining three, for all thirteen.
        waitUntil(() -> codes(main).size() == 13);
        assertFalse(codes(main).contains("CL1014"));

        main.findViewById(R.id.filterBtn).performClick();
        main.findViewById(R.id.delivrerView).performClick();
        pick(main, FilterDelivriesActivity.class, "Rachid Amrani");
        main.findViewById(R.id.validateFilter).performClick();
        // Only the picked delivery man's two parcels remain.
        waitUntil(() -> codes(main).equals(List.of("CL1013", "CL1005")));

        main.findViewById(R.id.filterBtn).performClick();
        main.findViewById(R.id.delivrerView).performClick();
        // Picking the all-delivery-men entry drops that filter before the client, city and keyword
        // filters are combined.
        pick(main, FilterDelivriesActivity.class, "Tous les livreurs");
        main.findViewById(R.id.clientView).performClick();
        pick(main, FilterClientsActivity.class, "Maison Zellige");
        type(main, R.id.cities, "Casablanca");
        type(main, R.id.keywordFilter, "mernissi");
        main.findViewById(R.id.validateFilter).performClick();
        waitUntil(() -> codes(main).equals(List.of("CL1011")));
        // Validating also hides the filter popup.
        assertEquals(View.GONE, main.findViewById(R.id.filter_popup_container).getVisibility());
    }

    @Test
    public void subDeliveryManStartsOnHisParcelsAndFiltersByDateAndState() {
        MainActivity main = signIn("souslivreur@qualevo.ma", "souslivreur123");
        // This role lands on its parcel list right after sign-in, with no drawer step.
        waitUntil(() -> codes(main).size() == 2);
        assertEquals(List.of("CL1016", "CL1002"), codes(main));
        main.findViewById(R.id.filterBtn).performClick();
        pickDate(main.findViewById(R.id.date_end), 2026, 12, 3);
        // A start after the end is refused and the start stays empty.
        pickDate(main.findViewById(R.id.date_start), 2026, 12, 9);
        assertTrue(dialogTexts().contains(main.getString(R.string.filter_date_invalidate)));
        assertEquals("", ((TextView) main.findViewById(R.id.date_start)).getText().toString());
        main.findViewById(R.id.validateFilter).performClick();
        // With only the end date applied, CL1016 drops out and CL1002 remains.
        waitUntil(() -> codes(main).equals(List.of("CL1002")));

        pickDate(main.findViewById(R.id.date_start), 2026, 12, 1);
        Spinner status = main.findViewById(R.id.filter_popup_container).findViewById(R.id.status);
        // The state is found by its label rather than a fixed position. If no entry matches, the
        // spinner keeps its selection.
        for (int i = 0; i < status.getCount(); i++) {
            if (status.getItemAtPosition(i).toString().equals("En distribution")) {
                select(status, i);
            }
        }
        main.findViewById(R.id.validateFilter).performClick();
        // Adding the start date and that state leaves no match, so the empty view shows.
        waitUntil(() -> main.findViewById(R.id.emptyListContainer).getVisibility() == View.VISIBLE);
        assertTrue(codes(main).isEmpty());
    }

    @Test
    public void aRecycledRowKeepsNoPrintNorReportedDateOfItsFormerParcel() {
        MainActivity main = signIn("livreur@qualevo.ma", "livreur123");
        drawer(main, R.id.nav_filter_packages);
        waitUntil(() -> codes(main).contains("CL1008"));
        RecyclerView rows = parcels(main);
        // CL1011's row shows a print button and CL1008's does not. Binding each holder to the
        // other's position mimics recycling.
        int changed = rows.getChildAdapterPosition(row(parcels(main), "CL1011"));
        int postponed = rows.getChildAdapterPosition(row(parcels(main), "CL1008"));
        // The list reuses a row's views for another parcel as it scrolls.
        RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(changed);
        // Binding CL1011's holder to CL1008 must hide the print button it showed. The bind
        // therefore has to reset that view, not only show it when needed.
        rows.getAdapter().bindViewHolder(holder, postponed);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.print).getVisibility());
        holder = rows.findViewHolderForAdapterPosition(postponed);
        // The reverse bind must hide the reported date and show the print button again.
        rows.getAdapter().bindViewHolder(holder, changed);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.dateReporter).getVisibility());
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.print).getVisibility());
    }
}
