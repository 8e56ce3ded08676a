package com.qualevo.delivery.exit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.qualevo.delivery.AppTestBase;
import com.qualevo.delivery.MainActivity;
import com.qualevo.delivery.R;
import com.qualevo.delivery.ui.exitVoucher.ExitVoucherFragment;
import com.qualevo.delivery.ui.tabbarVouchers.TabBarVoucherActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The steps the exit-voucher tests share: open a voucher list, find a row, scan, read the store. */
abstract class ExitVoucherTestBase extends AppTestBase {

    /** The moderator's exit vouchers: drawer "Bons", its pickup and exit item, then the exit tab (loaded). */
    static TabBarVoucherActivity moderatorList() {
        MainActivity main = signIn("moderateur@qualevo.ma", "moderateur123");
        NavigationView nav = main.findViewById(R.id.nav_view);
        main.onClickModeratorBonMenu(nav.getMenu().findItem(R.id.nav_vouchers));
        main.onClickModeratorBonRamassageSortie(nav.getMenu().findItem(R.id.collectionExitVoucher));
        TabBarVoucherActivity tabs = next(main, TabBarVoucherActivity.class);
        TabLayout tabLayout = tabs.findViewById(R.id.tab_layout);
        assertEquals("Bons de sortie", tabLayout.getTabAt(1).getText().toString());
        tabLayout.getTabAt(1).select();
        waitUntil(() -> row(tabs, "BS401") != null);
        return tabs;
    }

    /** The shown exit voucher list's screen within the activity (the decor view when there is none). */
    static View screen(Activity activity) {
        if (activity instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (f instanceof ExitVoucherFragment && f.isResumed() && f.getView() != null) {
                    return f.getView();
                }
            }
        }
        return root(activity);
    }

    /** The delivery man's voucher tabs (drawer item "Bons"), exit vouchers first, loaded. */
    static TabBarVoucherActivity dlmTabs() {
        MainActivity main = signIn("livreur2@qualevo.ma", "livreur234");
        NavigationView nav = main.findViewById(R.id.nav_view);
        main.onClickTabVoucher(nav.getMenu().findItem(R.id.nav_vouchers));
        TabBarVoucherActivity tabs = next(main, TabBarVoucherActivity.class);
        waitUntil(() -> row(tabs, "BS401") != null);
        return tabs;
    }

    /** The row of a shown list whose view `id` reads `text` (scrolled to), or null. */
    static View row(View root, int listId, int id, String text) {
        RecyclerView list = find(root, listId);
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            TextView view = holder == null ? null : holder.itemView.findViewById(id);
            if (view != null && text.equals(view.getText().toString())) {
                return holder.itemView;
            }
        }
        return null;
    }

    static View row(Activity activity, int listId, int id, String text) {
        return row(activity.getWindow().getDecorView(), listId, id, text);
    }

    /** A voucher's row in the shown voucher list. */
    static View row(Activity activity, String code) {
        return row(screen(activity), R.id.listPackages, R.id.code, code);
    }

    /** A parcel's row in the shown parcel list. */
    static View parcelRow(View root, String code) {
        return row(root, R.id.listPackages, R.id.idPackage, code);
    }

    /** The first shown RecyclerView with this id. */
    static RecyclerView find(View root, int id) {
        if (root.getId() == id && root instanceof RecyclerView && root.isShown()) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = find(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static int rows(View root, int listId) {
        RecyclerView list = find(root, listId);
        return list == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The text of view `id` in a voucher's row, or null while the row is not shown. */
    static String text(Activity activity, String code, int id) {
        View row = row(activity, code);
        return row == null ? null : ((TextView) row.findViewById(id)).getText().toString();
    }

    static void click(View row, int id) {
        row.findViewById(id).performClick();
    }

    /** Takes what `from` started for a result off both of its started lists. */
    static ShadowActivity.IntentForResult startedForResult(Activity from) {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull(started);
        shadowOf(from).getNextStartedActivity();
        return started;
    }

    static <T extends Activity> T build(ShadowActivity.IntentForResult started, Class<T> type) {
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, started.intent).setup().get();
    }

    /** Presses a scan button and answers the scanner with this text (null: the scan is cancelled). */
    static void scan(FragmentActivity activity, View button, String text) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        button.performClick();
        ShadowActivity.IntentForResult scanner = startedForResult(activity);
        shadowOf(activity).receiveResult(scanner.intent, text == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", text));
    }

    static JsonObject voucher(String code) {
        return backend.store().find("exit_vouchers", "code", code);
    }

    static JsonObject parcel(String code) {
        return backend.store().find("parcels", "code", code);
    }

    /** The parcel codes a stored voucher holds, in order. */
    static String colis(String code) {
        StringBuilder out = new StringBuilder();
        voucher(code).getAsJsonArray("colis").forEach(id -> out.append(out.length() == 0 ? "" : ",")
                .append(backend.store().find("parcels", "id", id.getAsInt()).get("code").getAsString()));
        return out.toString();
    }

    static boolean shows(String text) {
        return dialogTexts().contains(text);
    }

    /** Presses "Confirmer" on the confirmation shown. */
    static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.validate).performClick();
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Stores an empty exit voucher of a delivery man, as the server would have it. */
    static void addVoucher(int id, int dlm, String dateadd, String received) {
        JsonObject v = voucher("BS403").deepCopy();
        v.addProperty("id", id);
        v.addProperty("code", "BS" + id);
        v.addProperty("dlm_id", dlm);
        v.addProperty("dateadd", dateadd);
        v.addProperty("received", received);
        backend.store().table("exit_vouchers").add(v);
    }
}
