package com.qualevo.delivery.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.qualevo.delivery.MainActivity;
import com.qualevo.delivery.R;
import com.qualevo.delivery.models.User;
import com.qualevo.delivery.ui.clients.filterClients.FilterClientsActivity;
import com.qualevo.delivery.ui.delivery.filterDelivery.FilterDelivriesActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * The client and delivery man pickers, opened as the moderator's filters open them (with
 * is_for_filter_val); their callers' screens belong to other areas. The city picker is taken
 * through the sub-delivery form in SubDeliveryTest.
 */
public class PickersTest extends StaffTestBase {

    /** "All" first, then the server's users of a type by the field the rows show. */
    private static List<String> expected(String all, String type, String field) {
        // The "All" row always comes first; the other rows must keep the store's order.
        List<String> rows = new ArrayList<>(List.of(all));
        backend.store().where("users", u -> type.equals(u.get("type").getAsString()))
                .forEach(u -> rows.add(u.get(field).getAsString()));
        return rows;
    }

    /** Searches a picker's list and taps the one row left; returns the user handed back. */
    private static User choose(Activity picker, String search, String row, String extra) {
        RecyclerView rows = picker.findViewById(R.id.listClients);
        type(picker, R.id.searchEdit, search);
        idle();
        // The search must leave exactly this one row, or the tap below could hit another.
        assertEquals(List.of(row), texts(rows));
        tap(rows, row);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The choice is handed back as a serialized User in the named extra.
        return (User) shadowOf(picker).getResultIntent().getSerializableExtra(extra);
    }

    @Test
    public void pickersListTheServersClientsAndDeliveryMenSearchAndReturnTheChoice() {
        MainActivity main = signIn("moderateur@qualevo.ma", "moderateur123");
        // is_for_filter_val opens the picker as a filter, which puts the "All" row first.
        FilterClientsActivity clients = Robolectric.buildActivity(FilterClientsActivity.class,
                new Intent(main, FilterClientsActivity.class).putExtra("is_for_filter_val", true)).setup().get();
        waitUntil(() -> !texts(clients.findViewById(R.id.listClients)).isEmpty());
        // Client rows show the store name; the search "ZEL" is upper case, so matching ignores
        // case.
        assertEquals(expected("Tous les clients", "client", "store"), texts(clients.findViewById(R.id.listClients)));
        // Maison Zellige is the seeded client with id 7.
        assertEquals(7, choose(clients, "ZEL", "Maison Zellige", "filter_client_return_val").getId());

        FilterDelivriesActivity deliveries = Robolectric.buildActivity(FilterDelivriesActivity.class,
                new Intent(main, FilterDelivriesActivity.class).putExtra("is_for_filter_val", true)).setup().get();
        waitUntil(() -> !texts(deliveries.findViewById(R.id.listClients)).isEmpty());
        assertEquals(expected("Tous les livreurs", "dlm", "fullname"), texts(deliveries.findViewById(R.id.listClients)));
        // Rachid Amrani is the seeded delivery man with id 8.
        assertEquals(8, choose(deliveries, "rach", "Rachid Amrani", "filterdelivery_return_val").getId());
    }
}
