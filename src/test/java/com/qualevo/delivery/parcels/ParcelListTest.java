package com.qualevo.delivery.parcels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualevo.delivery.MainActivity;
import com.qualevo.delivery.R;
import com.qualevo.delivery.models.User;
import com.qualevo.delivery.ui.clients.filterClients.FilterClientsActivity;

import org.junit.Test;

import java.util.List;

public class ParcelListTest extends ParcelSteps {

    @Test
    public void clientListsParcelsPageByPageAndOpensOne() {
        MainActivity main = signIn("client@qualevo.ma", "client123");
        main.onClickClientColiMenu(null);
        drawer(main, R.id.nav_packages);
        waitUntil(() -> texts(main).contains("CL1016"));
        List<String> first = texts(list(main, R.id.listPackages));
        assertTrue(first.containsAll(List.of("Laila Hamdi", "CL1016", "175 dhs", "En distribution")));
        // The client has 11 parcels: ten on the first page, the oldest on the next.
        assertTrue(first.contains("CL1002") && !first.contains("CL1001"));
        RecyclerView rows = list(main, R.id.listPackages);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        waitUntil(() -> texts(list(main, R.id.listPackages)).contains("CL1001"));

        assertEquals(View.VISIBLE, row(main, R.id.listPackages, "CL1007").findViewById(R.id.edit).getVisibility());
        assertEquals(View.GONE, row(main, R.id.listPackages, "CL1016").findViewById(R.id.edit).getVisibility());
        row(main, R.id.listPackages, "CL1016").findViewById(R.id.itemContainer).performClick();
        assertEquals("CL1016", shadowOf(main).getNextStartedActivityForResult().intent.getStringExtra("package_item_id_key"));
    }

    @Test
    public void moderatorFiltersParcelsAndFollowsTheNextPage() {
        MainActivity main = signIn("moderateur@qualevo.ma", "moderateur123");
        main.onClickModeratorColiMenu(null);
        drawer(main, R.id.nav_filter_packages);
        waitUntil(() -> texts(main).contains("CL1016"));
        // Every state but "waiting for pickup": 13 parcels, ten on the first page, grouped under their dates.
        assertEquals(10, codes(main).size());
        assertTrue(texts(list(main, R.id.listPackages)).containsAll(List.of("2026-12-09 10:05:00", "Boutique Atlas", "Laila Hamdi")));
        RecyclerView rows = list(main, R.id.listPackages);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        waitUntil(() -> codes(main).size() == 13);
        assertFalse(codes(main).contains("CL1014"));

        main.findViewById(R.id.filterBtn).performClick();
        main.findViewById(R.id.delivrerView).performClick();
        Intent deliveryMen = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(deliveryMen, Activity.RESULT_OK,
                new Intent().putExtra("filterdelivery_return_val", new User(8, "Rachid Amrani", "")));
        main.findViewById(R.id.validateFilter).performClick();
        waitUntil(() -> codes(main).equals(List.of("CL1013", "CL1005")));

        main.findViewById(R.id.filterBtn).performClick();
        main.findViewById(R.id.delivrerView).performClick();
        deliveryMen = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(deliveryMen, Activity.RESULT_OK,
                new Intent().putExtra("filterdelivery_return_val", new User(-1, "Tous les livreurs", "")));
        main.findViewById(R.id.clientView).performClick();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(FilterClientsActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("filter_client_return_val", new User(7, "Maison Zellige", "Maison Zellige")));
        type(main, R.id.cities, "Casablanca");
        type(main, R.id.keywordFilter, "mernissi");
        main.findViewById(R.id.validateFilter).performClick();
        waitUntil(() -> codes(main).equals(List.of("CL1011")));
        assertEquals(View.GONE, main.findViewById(R.id.filter_popup_container).getVisibility());
    }

    @Test
    public void subDeliveryManStartsOnHisParcelsAndFiltersByDateAndState() {
        MainActivity main = signIn("souslivreur@qualevo.ma", "souslivreur123");
        waitUntil(() -> codes(main).size() == 2);
        assertEquals(List.of("CL1016", "CL1002"), codes(main));
        main.findViewById(R.id.filterBtn).performClick();
        main.findViewById(R.id.date_end).performClick();
        pickDate(2026, 12, 3);
        // A start after the end is refused and the start stays empty.
        main.findViewById(R.id.date_start).performClick();
        pickDate(2026, 12, 9);
        assertTrue(dialogTexts().contains(main.getString(R.string.filter_date_invalidate)));
        assertEquals("", ((TextView) main.findViewById(R.id.date_start)).getText().toString());
        main.findViewById(R.id.validateFilter).performClick();
        waitUntil(() -> codes(main).equals(List.of("CL1002")));

        main.findViewById(R.id.date_start).performClick();
        pickDate(2026, 12, 1);
        Spinner status = main.findViewById(R.id.filter_popup_container).findViewById(R.id.status);
        for (int i = 0; i < status.getCount(); i++) {
            if (status.getItemAtPosition(i).toString().equals("En distribution")) {
                status.setSelection(i);
            }
        }
        waitUntil(() -> true);
        main.findViewById(R.id.validateFilter).performClick();
        waitUntil(() -> main.findViewById(R.id.emptyListContainer).getVisibility() == View.VISIBLE);
        assertTrue(codes(main).isEmpty());
    }

    @Test
    public void aRecycledRowKeepsNoPrintNorReportedDateOfItsFormerParcel() {
        MainActivity main = signIn("livreur@qualevo.ma", "livreur123");
        drawer(main, R.id.nav_filter_packages);
        waitUntil(() -> codes(main).contains("CL1008"));
        RecyclerView rows = list(main, R.id.listPackages);
        int changed = rows.getChildAdapterPosition(row(main, R.id.listPackages, "CL1011"));
        int postponed = rows.getChildAdapterPosition(row(main, R.id.listPackages, "CL1008"));
        // The list reuses a row's views for another parcel as it scrolls.
        RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(changed);
        rows.getAdapter().bindViewHolder(holder, postponed);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.print).getVisibility());
        holder = rows.findViewHolderForAdapterPosition(postponed);
        rows.getAdapter().bindViewHolder(holder, changed);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.dateReporter).getVisibility());
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.print).getVisibility());
    }
}
