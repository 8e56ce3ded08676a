package com.qualevo.delivery.warehouse;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.qualevo.delivery.AppTestBase;
import com.qualevo.delivery.MainActivity;
import com.qualevo.delivery.R;
import com.qualevo.delivery.utils.Dao;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The warehouse screens' steps: the drawer's warehouse group, the lists, picks and dialogs. */
@Config(qualifiers = "w480dp-h2400dp")
public abstract class WarehouseTestBase extends AppTestBase {

    /**
     * FileProvider keeps the storage roots of the first test that shared a file for the whole JVM,
     * while each test has its own storage folder: forget them around each test that prints.
     */
    @Before
    @After
    public void forgetFileRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Drawer: "Entrepôt" (the client's or the moderator's group), then the item; returns its loaded list. */
    static View openWarehouse(MainActivity main, int item) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        if (Dao.getInstance(main).getUser().getType().equals("moderator")) {
            main.onClickModerateorWharehouse(nav.getMenu().findItem(R.id.nav_wharehouse_sup_menu));
        } else {
            main.onClickClientWharehouse(nav.getMenu().findItem(R.id.nav_wharehouse_sup_menu));
        }
        assertTrue(nav.getMenu().findItem(item).isVisible());
        nav.getMenu().performIdentifierAction(item, 0);
        settle();
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
        View list = host.getChildFragmentManager().getPrimaryNavigationFragment().getView();
        waitLoaded(list);
        return list;
    }

    /** Builds the screen the caller started for a result; the request is kept to hand the result back. */
    static <T extends Activity> T started(Activity caller, Class<T> type, Intent[] request) {
        request[0] = shadowOf(caller).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(type, request[0]).setup().get();
    }

    /** Hands what `callee` set as its result back to its caller. */
    static void returnTo(Activity caller, Intent request, Activity callee) {
        assertTrue(callee.isFinishing());
        shadowOf(caller).receiveResult(request, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        settle();
    }

    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static void waitLoaded(View root) {
        SwipeRefreshLayout refresh = root.findViewById(R.id.swipeRefresh);
        waitUntil(() -> !refresh.isRefreshing());
        settle();
    }

    static void waitIdle() {
        waitUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
        settle();
    }

    /** Each row of a list as its texts joined by spaces. */
    static List<String> rows(View root, int list) {
        settle();
        RecyclerView rv = root.findViewById(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(String.join(" ", texts(rv.getChildAt(i))));
        }
        return out;
    }

    /** The row whose first text is this one. */
    static View row(View root, int list, String first) {
        RecyclerView rv = root.findViewById(list);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).contains(first)) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + first + " in " + rows(root, list));
    }

    /** A finger's tap on row i, as RecyclerItemClickListener reads it. */
    static void tap(RecyclerView rv, int i) {
        View child = rv.getChildAt(i);
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    static void clickText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    /** Taps a date field and picks the day in the date picker it opens. */
    static void pickDate(View field, int year, int month, int day) {
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** Closes the message dialog on top. */
    static void dismissDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.dismiss();
        settle();
    }

    static JsonObject product(int id) {
        return backend.store().find("products", "id", id);
    }

    static JsonObject shipment(String code) {
        return backend.store().find("shipments", "code", code);
    }
}
