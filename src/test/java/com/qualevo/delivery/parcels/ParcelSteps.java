package com.qualevo.delivery.parcels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.zxing.client.android.Intents;
import com.google.gson.JsonObject;
import com.qualevo.delivery.AppTestBase;
import com.qualevo.delivery.MainActivity;
import com.qualevo.delivery.R;
import com.qualevo.delivery.ui.detailPackage.DetailsPackageActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Steps of the parcel tests: drawer items, list rows, the details screen, server rows.
 */
abstract class ParcelSteps extends AppTestBase {

    /** The parcel tests count the parcel area's seed (ids below 200), not the other areas' parcels. */
    @Before
    public void onlyTheParcelAreasParcels() {
        backend.store().table("parcels").removeIf(p -> p.get("id").getAsInt() >= 200);
    }

    /** Taps a drawer item the way NavigationView hands it on (nav-graph item or android:onClick). */
    static void drawer(MainActivity main, int id) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        assertNotNull("no drawer item", nav.getMenu().findItem(id));
        nav.getMenu().performIdentifierAction(id, 0);
        waitUntil(() -> true);
    }

    /** The list, laid out tall enough for every row to be bound and read. */
    static RecyclerView list(Activity activity, int id) {
        return laidOut(activity.findViewById(id));
    }

    static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        return list;
    }

    /** The list row showing this parcel code. */
    static View row(Activity activity, int listId, String code) {
        RecyclerView list = list(activity, listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView id = list.getChildAt(i).findViewById(R.id.idPackage);
            if (id != null && id.getText().toString().equals(code)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + code);
    }

    /** The parcel codes the list shows, in order. */
    static List<String> codes(Activity activity) {
        RecyclerView list = list(activity, R.id.listPackages);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView id = list.getChildAt(i).findViewById(R.id.idPackage);
            if (id != null) {
                out.add(id.getText().toString());
            }
        }
        return out;
    }

    /** Taps the row of a list (e.g. in the status dialog) whose TextView textId reads text. */
    static void tap(RecyclerView list, int textId, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (((TextView) child.findViewById(textId)).getText().toString().equals(text)) {
                float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
                long t = SystemClock.uptimeMillis();
                list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
                waitUntil(() -> true);
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Picks a day in the date picker the last tap opened. */
    static void pickDate(int year, int month, int day) {
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> !picker.isShowing());
    }

    /** Builds the details screen that `from` started for a result, and waits for its parcel. */
    static DetailsPackageActivity details(Activity from, String code) {
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(code, intent.getStringExtra("package_item_id_key"));
        DetailsPackageActivity details = Robolectric.buildActivity(DetailsPackageActivity.class, intent).setup().get();
        waitUntil(() -> texts(details).contains(code));
        return details;
    }

    /** Opens a parcel from the search list of the drawer. */
    static DetailsPackageActivity openFromList(MainActivity main, String code) {
        drawer(main, R.id.nav_filter_packages);
        waitUntil(() -> codes(main).contains(code));
        row(main, R.id.listPackages, code).findViewById(R.id.itemContainer).performClick();
        return details(main, code);
    }

    /** Scans with the list's scan button; the scanner hands back this code, or nothing when cancelled. */
    static void scan(Activity list, int button, String code) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        list.findViewById(button).performClick();
        Intent scanner = shadowOf(list).getNextStartedActivityForResult().intent;
        shadowOf(list).receiveResult(scanner, code == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                code == null ? null : new Intent().putExtra(Intents.Scan.RESULT, code));
        waitUntil(() -> true);
    }

    static JsonObject parcel(String code) {
        return backend.store().find("parcels", "code", code);
    }

    static int state(String code) {
        return parcel(code).get("state").getAsInt();
    }
}
