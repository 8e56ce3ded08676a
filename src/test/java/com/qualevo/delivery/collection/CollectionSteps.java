package com.qualevo.delivery.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.qualevo.delivery.AppTestBase;
import com.qualevo.delivery.MainActivity;
import com.qualevo.delivery.R;
import com.qualevo.delivery.ui.tabbarVouchers.TabBarVoucherActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

/** What the collection-voucher tests share: the way to the vouchers, rows, messages, server rows. */
@Config(qualifiers = "h1400dp")
public abstract class CollectionSteps extends AppTestBase {

    /** Signs in and opens the voucher tabs from the drawer, as a client or a moderator does. */
    protected static TabBarVoucherActivity vouchers(String email, String password) {
        MainActivity main = signIn(email, password);
        NavigationView nav = main.findViewById(R.id.nav_view);
        if (email.startsWith("moderateur")) {
            main.onClickModeratorBonMenu(nav.getMenu().findItem(R.id.nav_vouchers));
            main.onClickModeratorBonRamassageSortie(nav.getMenu().findItem(R.id.collectionExitVoucher));
        } else {
            main.onClickClientDeliveryBon(nav.getMenu().findItem(R.id.nav_vouchers));
        }
        TabBarVoucherActivity tabs = next(main, TabBarVoucherActivity.class);
        waitUntil(() -> !((SwipeRefreshLayout) tabs.findViewById(R.id.swipeRefresh)).isRefreshing());
        return tabs;
    }

    /** The shown row of a list whose texts hold this one, or null. */
    protected static View row(Activity activity, int listId, String text) {
        return row(activity.getWindow().getDecorView(), listId, text);
    }

    protected static View row(View root, int listId, String text) {
        RecyclerView list = root.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).isShown() && texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    protected static View row(Activity activity, String text) {
        return row(activity, R.id.listPackages, text);
    }

    /** The view of the shown page (fragment) of this type in a pager screen, once loaded. */
    protected static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        waitUntil(() -> activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> type.isInstance(f) && f.getView() != null));
        View root = activity.getSupportFragmentManager().getFragments().stream()
                .filter(type::isInstance).findFirst().get().getView();
        waitUntil(() -> !((SwipeRefreshLayout) root.findViewById(R.id.swipeRefresh)).isRefreshing());
        return root;
    }

    protected static void tap(View row, int id) {
        assertNotNull(row);
        row.findViewById(id).performClick();
        waitUntil(() -> true);
    }

    /** Waits for the list to be loaded again (its refresh spinner stopped). */
    protected static void loaded(Activity activity) {
        waitUntil(() -> !((SwipeRefreshLayout) activity.findViewById(R.id.swipeRefresh)).isRefreshing());
    }

    /** The text of the last message or alert shown (the app's dialogs hold it in R.id.message). */
    protected static String lastMessage() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            TextView message = dialogs.get(i).findViewById(R.id.message);
            if (message != null) {
                return message.getText().toString();
            }
        }
        return null;
    }

    protected static void waitForMessage(String text) {
        waitUntil(() -> text.equals(lastMessage()));
    }

    /** Confirms the confirmation dialog shown last. */
    protected static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.validate).performClick();
    }

    /** Pulls the list down, as the swipe gesture does. */
    protected static void pullToRefresh(Activity activity, int swipeId) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(swipeId))).onRefresh();
    }

    /** Picks a day in the date picker a tap opened (month from 1). */
    protected static void pickDate(View field, int year, int month, int day) {
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> true);
    }

    protected static void select(Spinner spinner, int position) {
        spinner.setSelection(position);
        waitUntil(() -> true);
    }

    protected static void grantCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** Adds waiting parcels (state 1, newer than the seed's) of a client on the server; their ids. */
    protected static List<Integer> addWaitingParcels(int clientId, int count) {
        List<Integer> ids = new java.util.ArrayList<>();
        for (int i = 0; i < count; i++) {
            JsonObject parcel = backend.store().find("parcels", "code", "CL1007").deepCopy();
            parcel.addProperty("id", 310 + i);
            parcel.addProperty("code", "CL" + (310 + i));
            parcel.addProperty("client_id", clientId);
            parcel.addProperty("dateadd", "2026-12-10 10:" + (10 + i) + ":00");
            backend.store().table("parcels").add(parcel);
            ids.add(310 + i);
        }
        return ids;
    }

    /** Scrolls a list to its last row, which asks for the next page, and waits for it. */
    protected static void scrollToEnd(View root) {
        RecyclerView list = root.findViewById(R.id.listPackages);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitUntil(() -> true);
        waitUntil(() -> !((SwipeRefreshLayout) root.findViewById(R.id.swipeRefresh)).isRefreshing());
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitUntil(() -> true);
    }

    /** The stand-in server's voucher of this code, or null. */
    protected static JsonObject voucher(String code) {
        return backend.store().find("collection_vouchers", "code", code);
    }

    protected static JsonArray parcelsOf(String code) {
        return voucher(code).getAsJsonArray("parcels");
    }

    protected static int stateOf(String parcelCode) {
        return backend.store().find("parcels", "code", parcelCode).get("state").getAsInt();
    }

    protected static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    protected static void assertShows(Activity activity, String... expected) {
        List<String> shown = texts(activity);
        for (String text : expected) {
            assertTrue(text + " not in " + shown, shown.contains(text));
        }
    }

    protected static void assertHides(Activity activity, String... hidden) {
        List<String> shown = texts(activity);
        for (String text : hidden) {
            assertFalse(text + " in " + shown, shown.contains(text));
        }
    }

    protected static void clickText(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.equals(((TextView) child).getText().toString())) {
                child.performClick();
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    protected static Intent lastStarted(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    protected static void assertCount(int expected, JsonArray array) {
        assertEquals(array.toString(), expected, array.size());
    }
}
