package com.qualevo.delivery.parcels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.qualevo.delivery.MainActivity;
import com.qualevo.delivery.R;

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
}
