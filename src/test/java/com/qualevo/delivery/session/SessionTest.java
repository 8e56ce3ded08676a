/*
 * Robolectric tests of the session: launching the splash, refused and accepted sign-ins, and the
 * start destination, header name, drawer menu and bottom bar for each user type. They also cover
 * forgot password, drawer group folding and log out. The tests sign in through the AppTestBase
 * helpers, then check the Dao singleton's stored user, the backend store's tokens and rows, and
 * the activity each screen starts next. Store changes made between launches, such as dropping a
 * token or raising appVersion, steer what the splash and login screens do.
 */
package com.qualevo.delivery.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.Navigation;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.qualevo.delivery.AppTestBase;
import com.qualevo.delivery.MainActivity;
import com.qualevo.delivery.R;
import com.qualevo.delivery.ui.forgotPassword.ForgotPasswordActivity;
import com.qualevo.delivery.ui.login.LoginActivity;
import com.qualevo.delivery.ui.splash.SplashActivity;
import com.qualevo.delivery.utils.Constants;
import com.qualevo.delivery.utils.Dao;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Start, sign-in, the main screen by user type, forgot password, drawer groups, log out. */
public class SessionTest extends AppTestBase {

    private static Menu menu(MainActivity main) {
        // Items of folded drawer groups are absent from this menu, so findItem returns null for
        // them.
        return ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
    }

    private static String headerName(MainActivity main) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        // Reads the user name from the drawer's first header view.
        return ((TextView) nav.getHeaderView(0).findViewById(R.id.userName)).getText().toString();
    }

    private static int startDestination(MainActivity main) {
        // The destination the nav controller is on right after sign-in.
        return Navigation.findNavController(main, R.id.nav_host_fragment_content_main).getCurrentDestination().getId();
    }

    @Test
    public void clientSignsInToTheDashboardWithTheClientMenu() {
        MainActivity main = signIn("client@qualevo.ma", "client123");
        // Sign-in stores the user with its type and a token the backend knows. It also loads 18
        // tracking statuses and 6 cities into the Dao.
        assertEquals("client", Dao.getInstance(main).getUser().getType());
        assertNotNull(backend.store().userByToken(Dao.getInstance(main).getUser().getToken()));
        assertEquals(18, Dao.getInstance(main).getTrackingStatus().size());
        assertEquals(6, Dao.getInstance(main).getListCities().size());
        // A client starts on statistics with the bottom bar shown.
        assertEquals(R.id.nav_statistics, startDestination(main));
        assertEquals("Boutique Atlas", headerName(main));
        assertNotNull(menu(main).findItem(R.id.nav_wharehouse_sup_menu));
        assertEquals(View.VISIBLE, main.findViewById(R.id.bottomAppBar).getVisibility());
    }

    @Test
    public void eachTypeGetsItsMenuAndName() {
        MainActivity dlm = signIn("livreur@qualevo.ma", "livreur123");
        assertEquals("Youssef Bennani", headerName(dlm));
        assertNotNull(menu(dlm).findItem(R.id.nav_sub_delivery));
        // The delivery man's menu has no warehouse group item at all, while the agent's has it but
        // hidden.
        assertNull(menu(dlm).findItem(R.id.nav_wharehouse_sup_menu));

        MainActivity moderator = signIn("moderateur@qualevo.ma", "moderateur123");
        assertTrue(menu(moderator).findItem(R.id.nav_complaint).isVisible());
        assertTrue(menu(moderator).findItem(R.id.nav_bills_sup_menu).isVisible());

        MainActivity agent = signIn("agent@qualevo.ma", "agent123");
        assertEquals("Omar Tazi", headerName(agent));
        assertTrue(menu(agent).findItem(R.id.nav_coli_sup_menu).isVisible());
        assertFalse(menu(agent).findItem(R.id.nav_complaint).isVisible());
        assertFalse(menu(agent).findItem(R.id.nav_bills_sup_menu).isVisible());
        assertFalse(menu(agent).findItem(R.id.nav_wharehouse_sup_menu).isVisible());
        assertFalse(menu(agent).findItem(R.id.nav_vouchers).isVisible());
    }

    @Test
    public void subDeliveryManStartsOnHisParcelsWithoutBottomBar() {
        MainActivity main = signIn("souslivreur@qualevo.ma", "souslivreur123");
        assertEquals(R.id.nav_filter_packages, startDestination(main));
        // For this user type the bottom bar is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.bottomAppBar).getVisibility());
        assertNotNull(menu(main).findItem(R.id.nav_disconnect));
    }

    @Test
    public void signInMistakesAreRefused() {
        LoginActivity login = next(launch(), LoginActivity.class);
        // A value that is not an email is refused without waiting for the server, while a wrong
        // password needs the server's answer.
        submitLogin(login, "abc", "client123");
        assertTrue(dialogTexts().contains(login.getString(R.string.password_email_invalidate)));

        submitLogin(login, "client@qualevo.ma", "wrong");
        waitUntil(() -> dialogTexts().contains(login.getString(R.string.email_password_incorrect)));
        // A refused sign-in stores no user and starts no activity.
        assertNull(Dao.getInstance(login).getUser());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aNewerAppOnTheServerAsksForTheUpdate() {
        // With appVersion 15 in the server settings, sign-in stops at the update message and
        // stores no user.
        backend.store().settings.addProperty("appVersion", 15);
        LoginActivity login = next(launch(), LoginActivity.class);
        submitLogin(login, "client@qualevo.ma", "client123");
        waitUntil(() -> dialogTexts().contains(login.getString(R.string.update_app_msg)));
        assertNull(Dao.getInstance(login).getUser());
    }

    @Test
    public void startAgainWithStoredUserOpensMainOrLoginWhenTokenIsUnknown() {
        MainActivity first = signIn("livreur@qualevo.ma", "livreur123");
        String token = Dao.getInstance(first).getUser().getToken();

        // The user stored by the first sign-in lets the splash go straight to MainActivity; once
        // its token is dropped on the server, the splash sends the user to LoginActivity.
        SplashActivity splash = launch();
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        backend.store().dropToken(token);
        SplashActivity again = launch();
        waitUntil(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anOfflineStartThatIsLeftStopsRetrying() {
        signIn("livreur@qualevo.ma", "livreur123");
        // Pending work from sign-in is dropped and the network set to none, so after 3000 ms the
        // splash shows the no-connection message.
        dropPendingWork();
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertTrue(dialogTexts().contains("Pas de connexion Internet."));

        // Once the splash is destroyed nothing stays scheduled on the main looper, which
        // getNextScheduledTaskTime reports as Duration.ZERO.
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void forgotPasswordIsRecordedForAKnownEmailOnly() {
        LoginActivity login = next(launch(), LoginActivity.class);
        login.findViewById(R.id.forgotPassword).performClick();
        ForgotPasswordActivity forgot = next(login, ForgotPasswordActivity.class);

        type(forgot, R.id.email, "inconnu@qualevo.ma");
        forgot.findViewById(R.id.send).performClick();
        // An unknown email adds no request row; the test only waits for the loading dialog to
        // close.
        waitUntil(() -> !dialogTexts().contains(forgot.getString(R.string.loading)));
        assertTrue(backend.store().table("password_requests").isEmpty());

        type(forgot, R.id.email, "client@qualevo.ma");
        forgot.findViewById(R.id.send).performClick();
        waitUntil(() -> dialogTexts().contains(forgot.getString(R.string.init_password)));
        // A known email is recorded as the first password request.
        assertEquals("client@qualevo.ma", backend.store().table("password_requests").get(0).get("email").getAsString());
    }

    @Test
    public void drawerGroupsExpandAndFold() {
        MainActivity client = signIn("client@qualevo.ma", "client123");
        // Opening one group folds the group opened before it, and opening the same group again
        // folds it.
        drawer(client, R.id.nav_coli_sup_menu);
        assertNotNull(menu(client).findItem(R.id.nav_packages));
        drawer(client, R.id.nav_wharehouse_sup_menu);
        assertNotNull(menu(client).findItem(R.id.nav_list_stocks));
        assertNull(menu(client).findItem(R.id.nav_packages));
        drawer(client, R.id.nav_wharehouse_sup_menu);
        assertNull(menu(client).findItem(R.id.nav_list_stocks));

        MainActivity moderator = signIn("moderateur@qualevo.ma", "moderateur123");
        drawer(moderator, R.id.nav_coli_sup_menu);
        assertTrue(menu(moderator).findItem(R.id.coliClientRetourne).isVisible());
        drawer(moderator, R.id.nav_vouchers);
        assertNull(menu(moderator).findItem(R.id.coliClientRetourne));
        assertTrue(menu(moderator).findItem(R.id.collectionExitVoucher).isVisible());
        drawer(moderator, R.id.nav_bills_sup_menu);
        assertNotNull(menu(moderator).findItem(R.id.nav_bills));
        drawer(moderator, R.id.nav_wharehouse_sup_menu);
        assertNotNull(menu(moderator).findItem(R.id.nav_list_shipment));
        drawer(moderator, R.id.nav_wharehouse_sup_menu);
        assertNull(menu(moderator).findItem(R.id.nav_list_shipment));
    }

    @Test
    public void logOutDropsTheSessionAndReturnsToLogin() {
        MainActivity main = signIn("client@qualevo.ma", "client123");
        String token = Dao.getInstance(main).getUser().getToken();
        // Log out drops the token on the server and the stored user. It then restarts at the
        // splash, which after 1000 ms sends to LoginActivity because no user is stored.
        drawer(main, R.id.nav_disconnect);
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertNull(backend.store().userByToken(token));
        assertNull(Dao.getInstance(main).getUser());
        SplashActivity splash = next(main, SplashActivity.class);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void privacyLinkAndSettingsTab() {
        LoginActivity login = next(launch(), LoginActivity.class);
        // The privacy link starts a view intent on the constant's URL.
        login.findViewById(R.id.confidentislity).performClick();
        Intent browser = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Constants.CONFIDENTIALITY_URL, browser.getDataString());

        MainActivity main = signIn("client@qualevo.ma", "client123");
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.bottom_menu_settings);
        // The settings tab shows placeholder gallery text.
        waitUntil(() -> texts(main).contains("This is gallery fragment"));
    }
}
