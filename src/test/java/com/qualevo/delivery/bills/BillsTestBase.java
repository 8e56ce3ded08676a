package com.qualevo.delivery.bills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.qualevo.delivery.AppTestBase;
import com.qualevo.delivery.MainActivity;
import com.qualevo.delivery.R;
import com.qualevo.delivery.models.User;

import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Steps the bills tests share: a tall screen so a page of rows is shown whole, rows, dialogs. */
@Config(qualifiers = "w400dp-h2400dp")
abstract class BillsTestBase extends AppTestBase {
    static final String MODERATOR = "moderateur@qualevo.ma", MODERATOR_PW = "moderateur123";

    /** The moderator's drawer "Factures" group opened and its bills item taken (once); returns the tab's list screen. */
    static View moderatorBills(MainActivity main, int tab) {
        NavController navController = Navigation.findNavController(main, R.id.nav_host_fragment_content_main);
        if (navController.getCurrentDestination().getId() != R.id.nav_bills) {
            NavigationView nav = main.findViewById(R.id.nav_view);
            main.onClickModeratorBillsMenu(nav.getMenu().findItem(R.id.nav_bills_sup_menu));
            assertTrue(nav.getMenu().findItem(R.id.nav_bills).isVisible());
            navController.navigate(R.id.nav_bills);
        }
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("f0") != null);
        if (tab > 0) {
            ((com.google.android.material.tabs.TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(tab).select();
        }
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("f" + tab) != null
                && main.getSupportFragmentManager().findFragmentByTag("f" + tab).getView() != null);
        View page = main.getSupportFragmentManager().findFragmentByTag("f" + tab).getView();
        waitForRows(page, R.id.listBills);
        return page;
    }

    static void waitForRows(View screen, int listId) {
        RecyclerView list = screen.findViewById(listId);
        SwipeRefreshLayout swipe = screen.findViewById(R.id.swipeRefresh);
        waitUntil(() -> !swipe.isRefreshing() && list.getChildCount() == list.getAdapter().getItemCount());
    }

    /** The shown row of the list that holds this text. */
    static View row(View screen, int listId, String text) {
        RecyclerView list = screen.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + text + " in " + texts(list));
    }

    /** Texts of every dialog showing now. */
    static List<String> shownDialogs() {
        List<String> out = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                out.addAll(texts(d.getWindow().getDecorView()));
            }
        }
        return out;
    }

    /** Taps the confirmation dialog's button (R.id.validate or R.id.cancel). */
    static void confirm(int button) {
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    /** Taps a date field and picks the day in the date picker it opens. */
    static void pickDate(View field, int year, int month, int day) {
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> true);
    }

    /** The user a picker screen hands back. */
    static User user(int id, String store, String fullname) {
        JsonObject u = new JsonObject();
        u.addProperty("id", id);
        u.addProperty("store", store);
        u.addProperty("fullname", fullname);
        return new Gson().fromJson(u, User.class);
    }

    /** Checks the picker the screen opened, hands the chosen user back to it and returns what opened it. */
    static Intent handBack(Activity from, Class<?> picker, String key, Serializable user) {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(picker.getName(), started.intent.getComponent().getClassName());
        shadowOf(from).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra(key, user));
        return started.intent;
    }

    /** A pull on the list, as the swipe gesture ends. */
    static void pull(View screen) throws Exception {
        SwipeRefreshLayout swipe = screen.findViewById(R.id.swipeRefresh);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /** Taps the page button with this number. */
    static void page(View screen, String number) {
        ViewGroup pages = screen.findViewById(R.id.paginationView);
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (texts(pages.getChildAt(i)).contains(number)) {
                pages.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no page " + number);
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
