package com.qualevo.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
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
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.zxing.client.android.Intents;
import com.qualevo.delivery.network.VolleyHelper;
import com.qualevo.delivery.ui.filterCity.FilterCityActivity;
import com.qualevo.delivery.ui.login.LoginActivity;
import com.qualevo.delivery.ui.splash.SplashActivity;
import com.qualevo.delivery.utils.Dao;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * What every app test shares: the stand-in server (started before the app's classes load, so
 * Constants builds its URLs on it, and reset to its seed before each test), a fresh Dao, and the
 * steps a person takes: start the launcher, sign in, open what a screen starts, read the screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Static, so one server serves every test in the run; freshState resets its data rather than
     * restarting it.
     */
    protected static final Backend backend = Backend.start();

    @Before
    public void freshState() throws Exception {
        backend.reset();
        // Dao holds its database in this static field; it is nulled so nothing from the previous
        // test's application carries over.
        Field db = Dao.class.getDeclaredField("snappydb");
        db.setAccessible(true);
        db.set(null, null);
        // FileProvider keeps each authority's folders across tests, but each test has new ones.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // LocalBroadcastManager is a process singleton: screens of earlier tests would still get
        // the broadcasts.
        Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        broadcasts.set(null, null);
        // MainActivity opens the all-files-access settings when this is not granted.
        ShadowEnvironment.addExternalDir("external");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    /**
     * Answers still on their way belong to this test's screens: none reaches the next test. The
     * screens' pending drawing is done now, not left to the next test's looper.
     */
    @After
    public void finishPendingWork() {
        dropPendingWork();
    }

    protected static void dropPendingWork() {
        // The predicate matches every request, so nothing in the shared queue survives; idle then
        // runs what was already posted.
        VolleyHelper.getInstance(RuntimeEnvironment.getApplication()).getRequestQueue().cancelAll(request -> true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the launcher and lets its delay pass; returns the splash screen. */
    protected static SplashActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // idleFor advances the paused looper's clock by 1000 ms without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        return splash;
    }

    /**
     * From the launcher with no user stored (the screens of an earlier sign-in left behind),
     * signs in through the login screen; returns the main screen.
     */
    protected static MainActivity signIn(String email, String password) {
        // Done before the user is removed, so no answer meant for an earlier screen lands
        // afterwards.
        dropPendingWork();
        Dao.getInstance(RuntimeEnvironment.getApplication()).removeAll();
        LoginActivity login = next(launch(), LoginActivity.class);
        submitLogin(login, email, password);
        // The login answer comes back from network threads, so one idle is not enough.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        return next(login, MainActivity.class);
    }

    protected static void submitLogin(LoginActivity login, String email, String password) {
        type(login, R.id.email, email);
        type(login, R.id.password, password);
        login.findViewById(R.id.btconnexion).performClick();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Builds and shows the activity that `from` started last, which must be of this type. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns; a second call moves on to an
        // earlier launch or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper, with short pauses for the network, until the condition holds. */
    protected static void waitUntil(BooleanSupplier condition) {
        // Wall-clock limit of 10 seconds for the whole wait.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // idle returns at once when nothing is due; the pause gives network threads time
                // to post their answers.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // Runs whatever the answer that met the condition posted after it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the shown views under root, in layout order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts of the last dialog shown, or an empty list when none is showing. */
    protected static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog also gives an empty list.
        return dialog == null || !dialog.isShowing() ? new ArrayList<>() : texts(dialog.getWindow().getDecorView());
    }

    /** Runs what is due on the main looper (drawing, posted work, answers already in). */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks the view `id` under root (a row, a screen). */
    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    protected static void select(Spinner spinner, int position) {
        spinner.setSelection(position);
        idle();
    }

    /** Taps a drawer item as NavigationView hands it on (a nav-graph item or its android:onClick). */
    protected static void drawer(MainActivity main, int id) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        assertNotNull("no drawer item", nav.getMenu().findItem(id));
        // Runs the item's handler the way a tap would, without touching the drawer view.
        nav.getMenu().performIdentifierAction(id, 0);
        idle();
    }

    /** Selects tab `position` of a screen's tab bar; returns its page once built and loaded. */
    protected static View tab(FragmentActivity activity, int position) {
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(position).select();
        Fragment[] page = new Fragment[1];
        // ViewPager2's FragmentStateAdapter tags each page "f" plus its item id, which is the
        // position unless ids are overridden.
        waitUntil(() -> (page[0] = activity.getSupportFragmentManager().findFragmentByTag("f" + position)) != null
                && page[0].getView() != null);
        waitLoaded(page[0].getView());
        return page[0].getView();
    }

    /** Waits until the list under root is loaded (its pull-to-refresh spinner stopped). */
    protected static void waitLoaded(View root) {
        SwipeRefreshLayout swipe = root.findViewById(R.id.swipeRefresh);
        waitUntil(() -> !swipe.isRefreshing());
    }

    protected static void waitLoaded(Activity activity) {
        waitLoaded(activity.getWindow().getDecorView());
    }

    /** Whether a loading dialog is showing. */
    protected static boolean loading() {
        // Any showing ProgressDialog counts, whichever screen opened it.
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing());
    }

    /** Pulls a list down: the spinner shows and the list is told to refresh, as the swipe ends. */
    protected static void pullDown(SwipeRefreshLayout swipe) throws Exception {
        // setRefreshing from code does not call the listener, so it is read from the private field
        // and called directly.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /** Taps the button of this page number in a pagination view. */
    protected static void page(ViewGroup pages, String number) {
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (texts(pages.getChildAt(i)).contains(number)) {
                pages.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no page " + number);
    }

    /** Scrolls a list to its last row, which asks for the next page, and waits for it. */
    protected static void scrollToEnd(View root) {
        RecyclerView list = root.findViewById(R.id.listPackages);
        // The first scroll asks for the next page; after it loads, the second scroll binds the
        // rows it appended.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        waitLoaded(root);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
    }

    /** Lays a list out tall enough for every row to be bound and read; returns it. */
    /** Picks a city in a filter's city field, as a tap on its suggestion does. */
    protected static void pickCity(View root, String name) {
        AutoCompleteTextView cities = root.findViewById(R.id.cities);
        // This list only serves as the parent handed to the click listener; position and id are
        // both i.
        ListView suggestions = new ListView(cities.getContext());
        suggestions.setAdapter(cities.getAdapter());
        for (int i = 0; i < suggestions.getCount(); i++) {
            if (name.equals(suggestions.getItemAtPosition(i).toString())) {
                // The false argument sets the text without filtering, so no popup opens.
                cities.setText(name, false);
                cities.getOnItemClickListener().onItemClick(suggestions, null, i, i);
            }
        }
    }

    /**
     * 480 by 8000 px so RecyclerView binds every row as a child; row and rows see bound children
     * only.
     */
    protected static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        return list;
    }

    /** The shown row of a list that holds this text, or null. */
    protected static View row(RecyclerView list, String text) {
        // Only rows currently bound as children are searched.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    protected static View row(View root, int listId, String text) {
        return row((RecyclerView) root.findViewById(listId), text);
    }

    protected static View row(Activity activity, int listId, String text) {
        return row(activity.getWindow().getDecorView(), listId, text);
    }

    /** Each shown row of a list as its texts joined by spaces. */
    protected static List<String> rows(View root, int listId) {
        idle();
        RecyclerView list = root.findViewById(listId);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(String.join(" ", texts(list.getChildAt(i))));
        }
        return out;
    }

    /** Taps the row holding this text, as RecyclerItemClickListener sees a finger. */
    protected static void tap(RecyclerView list, String text) {
        View row = row(list, text);
        assertNotNull("no row " + text + " in " + texts(list), row);
        // Down and up at the row's centre 50 ms apart, far short of a long press, so it reads as a
        // tap.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Taps a date field and picks this day (month from 1) in the date picker it opens. */
    protected static void pickDate(View field, int year, int month, int day) {
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The date picker counts months from 0.
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Presses "Confirmer" on the confirmation shown last. */
    protected static void confirm() {
        // No idle follows; the caller runs the looper when it needs the outcome.
        ShadowDialog.getLatestDialog().findViewById(R.id.validate).performClick();
    }

    /** Closes the dialog shown last. */
    protected static void dismissDialog() {
        ShadowDialog.getLatestDialog().dismiss();
        idle();
    }

    /** Builds and shows the activity that `from` started last for a result, which must be of this type. */
    protected static <T extends Activity> T nextForResult(Activity from, Class<T> type) {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull("nothing started for a result from " + from.getClass().getSimpleName(), started);
        // The launch also sits in the plain started queue; it is taken off so a later next() does
        // not return it.
        shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, started.intent).setup().get();
    }

    /** Hands the result `callee` finished with back to `caller`, which started it for a result. */
    protected static void handBack(Activity caller, Activity callee) {
        // The caller's launcher for this intent receives the callee's result code and data.
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        idle();
    }

    /**
     * In the picker (cities, clients, delivery men) that `from` started for a result, taps the row
     * of this name once listed, and hands the choice back.
     */
    protected static void pick(Activity from, Class<? extends Activity> type, String name) {
        Activity picker = nextForResult(from, type);
        RecyclerView list = picker.findViewById(type == FilterCityActivity.class ? R.id.listCities : R.id.listClients);
        // Laid out again on each check so rows that arrived since are bound.
        waitUntil(() -> row(laidOut(list), name) != null);
        tap(laidOut(list), name);
        handBack(from, picker);
    }

    /** Presses a scan button and answers the scanner with this text (null: the scan is cancelled). */
    protected static void scan(Activity screen, View button, String text) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        button.performClick();
        ShadowActivity.IntentForResult scanner = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).getNextStartedActivity();
        // null answers RESULT_CANCELED; the extra is still put, holding null.
        shadowOf(screen).receiveResult(scanner.intent, text == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                new Intent().putExtra(Intents.Scan.RESULT, text));
        idle();
    }

    /** The stand-in server's parcel of this code. */
    protected static JsonObject parcel(String code) {
        return backend.store().find("parcels", "code", code);
    }

    protected static int state(String code) {
        // Read from the server's stored parcel, not from the screen.
        return parcel(code).get("state").getAsInt();
    }

    private static void collect(View view, List<String> out) {
        // A hidden view hides its whole subtree; empty texts are skipped too.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
