package com.qualevo.delivery.parcels;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualevo.delivery.AppTestBase;
import com.qualevo.delivery.MainActivity;
import com.qualevo.delivery.R;
import com.qualevo.delivery.ui.detailPackage.DetailsPackageActivity;
import com.qualevo.delivery.ui.listColisRamassage.ListColisRamassageActivity;

import org.junit.Before;

import java.util.ArrayList;
import java.util.List;

/** Steps of the parcel tests: the parcel lists and the details screen, server rows. */
abstract class ParcelSteps extends AppTestBase {

    /** The parcel tests count the parcel area's seed (ids below 200), not the other areas' parcels. */
    @Before
    public void onlyTheParcelAreasParcels() {
        // Runs before each test, so page sizes and row counts hold whatever other areas add.
        backend.store().table("parcels").removeIf(p -> p.get("id").getAsInt() >= 200);
    }

    /** The screen's parcel list, laid out tall enough for every row to be read. */
    static RecyclerView parcels(Activity activity) {
        return laidOut(activity.findViewById(R.id.listPackages));
    }

    /** The parcel codes the list shows, in order. */
    static List<String> codes(Activity activity) {
        RecyclerView list = parcels(activity);
        List<String> out = new ArrayList<>();
        // Only attached rows are read. Rows without a code view, such as date headers, are
        // skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView id = list.getChildAt(i).findViewById(R.id.idPackage);
            if (id != null) {
                out.add(id.getText().toString());
            }
        }
        return out;
    }

    /** Builds the details screen that `from` started for a result, and waits for its parcel. */
    static DetailsPackageActivity details(Activity from, String code) {
        DetailsPackageActivity details = nextForResult(from, DetailsPackageActivity.class);
        // The details screen finds its parcel by the code in this extra.
        assertEquals(code, details.getIntent().getStringExtra("package_item_id_key"));
        waitUntil(() -> texts(details).contains(code));
        return details;
    }

    /** Signs in as a moderator and opens the parcels waiting for pickup from the drawer. */
    static ListColisRamassageActivity pickups(String email, String password) {
        MainActivity main = signIn(email, password);
        drawer(main, R.id.nav_coli_sup_menu);
        drawer(main, R.id.coliClientEnAttente);
        ListColisRamassageActivity pickups = next(main, ListColisRamassageActivity.class);
        // The seed has three parcels waiting for pickup. The tests that start here rely on that
        // count.
        waitUntil(() -> codes(pickups).size() == 3);
        return pickups;
    }

    /** Opens a parcel from the search list of the drawer. */
    static DetailsPackageActivity openFromList(MainActivity main, String code) {
        drawer(main, R.id.nav_filter_packages);
        waitUntil(() -> codes(main).contains(code));
        click(row(parcels(main), code), R.id.itemContainer);
        return details(main, code);
    }
}
