package com.qualevo.delivery.exit;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.qualevo.delivery.AppTestBase;
import com.qualevo.delivery.MainActivity;
import com.qualevo.delivery.R;
import com.qualevo.delivery.ui.exitVoucher.ExitVoucherFragment;
import com.qualevo.delivery.ui.tabbarVouchers.TabBarVoucherActivity;

import org.robolectric.annotation.Config;

/** The steps the exit-voucher tests share: open a voucher list, find a row, read the store. */
@Config(qualifiers = "h2400dp")
abstract class ExitVoucherTestBase extends AppTestBase {

    /** The moderator's exit vouchers: drawer "Bons", its pickup and exit item, then the exit tab (loaded). */
    static TabBarVoucherActivity moderatorList() {
        MainActivity main = signIn("moderateur@qualevo.ma", "moderateur123");
        drawer(main, R.id.nav_vouchers);
        drawer(main, R.id.collectionExitVoucher);
        TabBarVoucherActivity tabs = next(main, TabBarVoucherActivity.class);
        // Tab 1 is checked to be the exit vouchers before it is selected, so a reordering of tabs
        // fails here.
        assertEquals("Bons de sortie", ((TabLayout) tabs.findViewById(R.id.tab_layout)).getTabAt(1).getText().toString());
        tab(tabs, 1);
        // BS401 showing is the sign that the list has loaded.
        waitUntil(() -> row(tabs, "BS401") != null);
        return tabs;
    }

    /** The delivery man's voucher tabs (drawer item "Bons"), exit vouchers first, loaded. */
    static TabBarVoucherActivity dlmTabs() {
        MainActivity main = signIn("livreur2@qualevo.ma", "livreur234");
        drawer(main, R.id.nav_vouchers);
        TabBarVoucherActivity tabs = next(main, TabBarVoucherActivity.class);
        waitUntil(() -> row(tabs, "BS401") != null);
        return tabs;
    }

    /** The shown exit voucher list's screen within the activity (the decor view when there is none). */
    static View screen(Activity activity) {
        // The tab activities hold several fragments; only a resumed ExitVoucherFragment with a
        // view counts, and the first found wins.
        if (activity instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (f instanceof ExitVoucherFragment && f.isResumed() && f.getView() != null) {
                    return f.getView();
                }
            }
        }
        return root(activity);
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** A voucher's row in the shown voucher list, or null. */
    static View row(Activity activity, String code) {
        // Looking only in the shown list keeps a parcel row with the same code elsewhere in the
        // activity from matching.
        return row(screen(activity), R.id.listPackages, code);
    }

    /** A parcel's row in the parcel list under root, or null. */
    static View parcelRow(View root, String code) {
        return row(root, R.id.listPackages, code);
    }

    /** The text of view `id` in a voucher's row, or null while the row is not shown. */
    static String text(Activity activity, String code, int id) {
        View row = row(activity, code);
        // Returning null instead of throwing lets waitUntil poll until the row appears.
        return row == null ? null : ((TextView) row.findViewById(id)).getText().toString();
    }

    static JsonObject voucher(String code) {
        return backend.store().find("exit_vouchers", "code", code);
    }

    /** The parcel codes a stored voucher holds, in order. */
    static String colis(String code) {
        StringBuilder out = new StringBuilder();
        // "colis" holds parcel ids, each turned into its code; an empty voucher gives "" and an
        // unknown voucher code throws.
        voucher(code).getAsJsonArray("colis").forEach(id -> out.append(out.length() == 0 ? "" : ",")
                .append(backend.store().find("parcels", "id", id.getAsInt()).get("code").getAsString()));
        return out.toString();
    }

    /** Stores an empty exit voucher of a delivery man, as the server would have it. */
    static void addVoucher(int id, int dlm, String dateadd, String received) {
        // BS403 is copied because it is stored empty; its other fields carry over, so it must
        // still exist when this runs.
        JsonObject v = voucher("BS403").deepCopy();
        v.addProperty("id", id);
        v.addProperty("code", "BS" + id);
        v.addProperty("dlm_id", dlm);
        v.addProperty("dateadd", dateadd);
        v.addProperty("received", received);
        backend.store().table("exit_vouchers").add(v);
    }
}
