package com.qualevo.delivery.collection;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.qualevo.delivery.AppTestBase;
import com.qualevo.delivery.MainActivity;
import com.qualevo.delivery.R;
import com.qualevo.delivery.ui.tabbarVouchers.TabBarVoucherActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** What the collection-voucher tests share: the way to the vouchers, rows, server rows. */
@Config(qualifiers = "h1400dp")
public abstract class CollectionSteps extends AppTestBase {

    /** Signs in and opens the voucher tabs from the drawer, as a client or a moderator does. */
    protected static TabBarVoucherActivity vouchers(String email, String password) {
        MainActivity main = signIn(email, password);
        drawer(main, R.id.nav_vouchers);
        // A moderator's drawer needs a second item before the voucher tabs open. The branch keys
        // on the email, so moderator accounts here must start with "moderateur".
        if (email.startsWith("moderateur")) {
            drawer(main, R.id.collectionExitVoucher);
        }
        TabBarVoucherActivity tabs = next(main, TabBarVoucherActivity.class);
        waitLoaded(tabs);
        return tabs;
    }

    /** The shown row of the screen's list (vouchers or parcels) holding this text, or null. */
    protected static View row(Activity activity, String text) {
        // Only rows of R.id.listPackages are searched, whichever list the screen shows.
        return row(activity, R.id.listPackages, text);
    }

    /** Adds waiting parcels (state 1, newer than the seed's) of a client on the server; their ids. */
    protected static List<Integer> addWaitingParcels(int clientId, int count) {
        // Each copy of CL1007 keeps its other fields, so it counts as waiting. With count 3, ids
        // 310–312, codes CL310–CL312 and times 10:10–10:12 are added. Later copies are newer.
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // The copy leaves the seed row of CL1007 unchanged.
            JsonObject parcel = parcel("CL1007").deepCopy();
            parcel.addProperty("id", 310 + i);
            parcel.addProperty("code", "CL" + (310 + i));
            parcel.addProperty("client_id", clientId);
            parcel.addProperty("dateadd", "2026-12-10 10:" + (10 + i) + ":00");
            backend.store().table("parcels").add(parcel);
            ids.add(310 + i);
        }
        return ids;
    }

    /** The stand-in server's voucher of this code, or null. */
    protected static JsonObject voucher(String code) {
        return backend.store().find("collection_vouchers", "code", code);
    }

    protected static JsonArray parcelsOf(String code) {
        // The code must name a stored voucher; an unknown one makes this throw a
        // NullPointerException.
        return voucher(code).getAsJsonArray("parcels");
    }

    protected static String str(int id) {
        // Resolves the string as the app shows it, so assertions follow the app's wording.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    protected static void assertShows(Activity activity, String... expected) {
        List<String> shown = texts(activity);
        for (String text : expected) {
            // The message lists every shown text, which helps locate a mismatch.
            assertTrue(text + " not in " + shown, shown.contains(text));
        }
    }

    protected static void assertHides(Activity activity, String... hidden) {
        List<String> shown = texts(activity);
        for (String text : hidden) {
            assertFalse(text + " in " + shown, shown.contains(text));
        }
    }
}
