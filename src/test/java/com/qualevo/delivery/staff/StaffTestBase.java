package com.qualevo.delivery.staff;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.qualevo.delivery.AppTestBase;
import com.qualevo.delivery.MainActivity;
import com.qualevo.delivery.R;
import com.qualevo.delivery.ui.AssignmentPackage.AssigneSubDelvPackageTabActivity;
import com.qualevo.delivery.ui.listSubDelivery.ListSubDeliveryActivity;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** What the staff tests share: the delivery man's way to his sub-delivery men, and row taps. */
@Config(qualifiers = "w411dp-h1400dp")
public abstract class StaffTestBase extends AppTestBase {
    protected MainActivity main;

    /** Signs in as the seeded delivery man and opens his sub-delivery men from the drawer. */
    protected ListSubDeliveryActivity openSubDeliveries() {
        main = signIn("livreur@qualevo.ma", "livreur123");
        NavigationView nav = main.findViewById(R.id.nav_view);
        main.onClickListSubDelivery(nav.getMenu().findItem(R.id.nav_sub_delivery));
        ListSubDeliveryActivity list = next(main, ListSubDeliveryActivity.class);
        waitUntil(() -> texts(list).contains("Hamza Chraibi"));
        return list;
    }

    /** From his list, opens the assignment tabs of one sub-delivery man (a row tap). */
    protected AssigneSubDelvPackageTabActivity openTabs(ListSubDeliveryActivity list, String name) {
        row(list.findViewById(R.id.listComplaints), name).findViewById(R.id.subDlvContainer).performClick();
        return next(list, AssigneSubDelvPackageTabActivity.class);
    }

    /** The root view of a tab's fragment, once the tab has built it. */
    protected static View tab(Activity tabs, Class<? extends Fragment> type) {
        View[] view = new View[1];
        waitUntil(() -> {
            for (Fragment f : ((AssigneSubDelvPackageTabActivity) tabs).getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    view[0] = f.getView();
                }
            }
            return view[0] != null;
        });
        return view[0];
    }

    /** Builds the activity an intent (kept from a launcher) starts. */
    protected static <T extends Activity> T open(Intent intent, Class<T> type) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static boolean loading() {
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing());
    }

    /** The shown row of a list holding this text. */
    protected static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    /** A finger tap in the middle of a row, as the pickers' touch listener reads it. */
    protected static void tap(RecyclerView list, View row) {
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static JsonObject user(String email) {
        return backend.store().find("users", "email", email);
    }
}
