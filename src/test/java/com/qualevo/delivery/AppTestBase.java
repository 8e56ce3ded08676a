package com.qualevo.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.qualevo.delivery.network.VolleyHelper;
import com.qualevo.delivery.ui.login.LoginActivity;
import com.qualevo.delivery.ui.splash.SplashActivity;
import com.qualevo.delivery.utils.Dao;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
    protected static final Backend backend = Backend.start();

    @Before
    public void freshState() throws Exception {
        backend.reset();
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
        VolleyHelper.getInstance(RuntimeEnvironment.getApplication()).getRequestQueue().cancelAll(request -> true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the launcher and lets its delay pass; returns the splash screen. */
    protected static SplashActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        return splash;
    }

    /**
     * From the launcher with no user stored (the screens of an earlier sign-in left behind),
     * signs in through the login screen; returns the main screen.
     */
    protected static MainActivity signIn(String email, String password) {
        dropPendingWork();
        Dao.getInstance(RuntimeEnvironment.getApplication()).removeAll();
        LoginActivity login = next(launch(), LoginActivity.class);
        submitLogin(login, email, password);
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
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper, with short pauses for the network, until the condition holds. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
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
        return dialog == null || !dialog.isShowing() ? new ArrayList<>() : texts(dialog.getWindow().getDecorView());
    }

    private static void collect(View view, List<String> out) {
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
