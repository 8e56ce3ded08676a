/*
 * Checks the main dashboard against the fake backend for each role. The client's KPI tiles and
 * invoiced card open the matching lists, and a session dropped on the server signs the client out
 * on the next refresh. The delivery man's figures follow store changes on pull-to-refresh. Roles
 * and permissions decide whether real figures or placeholders show. The moderator's preset and
 * date filters narrow the turnover. Each test signs in, waits for loading and reads figures
 * through amount, which parses French-formatted numbers.
 */
package com.qualevo.delivery.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.qualevo.delivery.AppTestBase;
import com.qualevo.delivery.MainActivity;
import com.qualevo.delivery.R;
import com.qualevo.delivery.ui.billListPackage.BillListPackageActivity;
import com.qualevo.delivery.ui.listPackageByStatus.ListPackageByStatusActivity;
import com.qualevo.delivery.ui.login.LoginActivity;
import com.qualevo.delivery.utils.Dao;

import org.junit.After;
import org.junit.Test;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

import backend.Parcels;

public class DashboardTest extends AppTestBase {
    /** The date pickers set the process's default locale to French: it is put back after. */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        // JUnit runs this after every test, even a failed one, so later tests parse and format
        // under the original locale.
        Locale.setDefault(locale);
    }

    @Test
    public void clientTapsTilesAndCards() throws Exception {
        MainActivity main = signIn("client@qualevo.ma", "client123");
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipeRefresh);
        waitLoaded(main);

        RecyclerView tiles = main.findViewById(R.id.listKPI);
        assertTrue(tiles.getAdapter().getItemCount() > 0);
        // The first tile's title is read from its laid-out view, so the tap hits a real row. The
        // expected status_key is then looked up by that same title in the states table.
        String title = ((TextView) tiles.getLayoutManager().findViewByPosition(0).findViewById(R.id.title)).getText().toString();
        tap(tiles, title);
        Intent byStatus = shadowOf(main).getNextStartedActivity();
        assertEquals(ListPackageByStatusActivity.class.getName(), byStatus.getComponent().getClassName());
        assertEquals(backend.store().find("states", "state", title).get("id").getAsString(), byStatus.getStringExtra("status_key"));

        main.findViewById(R.id.invoicedPackage).performClick();
        Intent bills = shadowOf(main).getNextStartedActivity();
        assertEquals(BillListPackageActivity.class.getName(), bills.getComponent().getClassName());
        // The invoiced card opens the billed list with status_billed_key set to "on".
        assertEquals("on", bills.getStringExtra("status_billed_key"));

        // The session ended on the server: the next refresh signs the user out.
        backend.store().dropTokens(1);
        pullDown(swipe);
        // The refresh is asynchronous, so the test waits until a start is recorded. It then
        // expects the login screen and no user left in the Dao.
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNull(Dao.getInstance(main).getUser());
    }

    @Test
    public void deliveryManSeesHisExitVoucherAndRefreshedFigures() throws Exception {
        // The voucher goes into the store before sign-in. It belongs to delivery man 5, holds two
        // parcels and is validated but not received, so the dashboard lists it with "Colis : 2".
        JsonObject voucher = new JsonObject();
        voucher.addProperty("id", 800);
        voucher.addProperty("code", "BS800");
        voucher.addProperty("dlm_id", 5);
        JsonArray colis = new JsonArray();
        colis.add(1);
        colis.add(2);
        voucher.add("colis", colis);
        voucher.addProperty("received", "off");
        voucher.addProperty("validated", "on");
        voucher.addProperty("dateadd", "2026-12-10 08:00:00");
        backend.store().table("exit_vouchers").add(voucher);

        MainActivity main = signIn("livreur@qualevo.ma", "livreur123");
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipeRefresh);
        waitLoaded(main);
        // Figures are read before the change, so the later assertions compare differences rather
        // than fixed totals.
        double turnover = amount(main, R.id.total_turnover);
        int notInvoiced = (int) amount(main, R.id.package_no_invoiced);
        assertTrue(texts(main).contains("Colis : 2"));

        // Meanwhile one of his parcels (CL1001, 250 dhs) is delivered and the voucher received.
        Parcels.setState(parcel("CL1001"), 3, "");
        voucher.addProperty("received", "on");
        pullDown(swipe);
        waitUntil(() -> !swipe.isRefreshing());
        // Delivering CL1001 (state 3, 250 dhs) raises the turnover by 250 and the not-invoiced
        // count by one. Once the voucher is received, its container is hidden.
        assertEquals(turnover + 250, amount(main, R.id.total_turnover), 0.001);
        assertEquals(notInvoiced + 1, (int) amount(main, R.id.package_no_invoiced));
        assertEquals(View.GONE, main.findViewById(R.id.exitVoucherConatiner).getVisibility());
    }

    @Test
    public void figuresFollowRoleAndPermissions() {
        // A moderator without the turnover and dashboard permissions sees placeholders only.
        MainActivity agent = signIn("agent@qualevo.ma", "agent123");
        waitLoaded(agent);
        assertEquals("-- dhs", ((TextView) agent.findViewById(R.id.total_turnover)).getText().toString());
        // Placeholders mean "-- dhs" and an empty tile list, yet this moderator still sees the
        // filter button.
        assertEquals(0, ((RecyclerView) agent.findViewById(R.id.listKPI)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, agent.findViewById(R.id.filterKpi).getVisibility());

        // So does a client employee without the dashboard role.
        backend.store().find("users", "id", 2).getAsJsonArray("permissions").remove(new com.google.gson.JsonPrimitive("dashboardRole"));
        MainActivity employee = signIn("employe@qualevo.ma", "employe123");
        waitLoaded(employee);
        assertEquals("-- dhs", ((TextView) employee.findViewById(R.id.total_turnover)).getText().toString());
        // Without the role, the employee sees neither the filter button nor the voucher container.
        assertEquals(View.GONE, employee.findViewById(R.id.filterKpi).getVisibility());
        assertEquals(View.GONE, employee.findViewById(R.id.exitVoucherConatiner).getVisibility());
    }

    @Test
    public void moderatorFiltersByPresetAndDates() throws ParseException {
        MainActivity main = signIn("moderateur@qualevo.ma", "moderateur123");
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipeRefresh);
        waitLoaded(main);
        // Three delivered parcels are added after the first load: 55 today, 40 on the 10th and 25
        // on the 12th, so each filter gives a distinct sum.
        backend.store().table("parcels").add(delivered(800, "55", Parcels.now()));
        backend.store().table("parcels").add(delivered(801, "40", "2026-03-10 10:00:00"));
        backend.store().table("parcels").add(delivered(802, "25", "2026-03-12 10:00:00"));

        main.findViewById(R.id.filterKpi).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.kpiConatiner).getVisibility());
        // The today preset keeps only the 55 parcel and closes the filter panel.
        main.findViewById(R.id.today_filter).performClick();
        waitUntil(() -> !swipe.isRefreshing());
        assertEquals(55, amount(main, R.id.total_turnover), 0.001);
        assertEquals(View.GONE, main.findViewById(R.id.kpiConatiner).getVisibility());

        main.findViewById(R.id.filterKpi).performClick();
        pickDate(main.findViewById(R.id.date_start), 2026, 3, 10);
        // An end before the start is refused and nothing is asked.
        pickDate(main.findViewById(R.id.date_end), 2026, 3, 9);
        // A refused end date shows the dialog, starts no refresh and resets the end label to its
        // default text; the turnover stays at 55.
        assertTrue(dialogTexts().contains(main.getString(R.string.filter_date_invalidate)));
        assertTrue(!swipe.isRefreshing());
        assertEquals(main.getString(R.string.date_end), ((TextView) main.findViewById(R.id.date_end)).getText().toString());
        assertEquals(55, amount(main, R.id.total_turnover), 0.001);

        // The range from the 10th to the 11th holds only the 40 parcel, since the 25 one falls on
        // the 12th.
        pickDate(main.findViewById(R.id.date_end), 2026, 3, 11);
        waitUntil(() -> !swipe.isRefreshing());
        assertEquals(40, amount(main, R.id.total_turnover), 0.001);
    }

    /** A figure as the dashboard shows it ("1 234,50 dhs", "(40%)"), as a number. */
    private static double amount(MainActivity main, int id) throws ParseException {
        // The " dhs" suffix is stripped, then the text is parsed with French rules (comma
        // decimal). For example, "1 234,50 dhs" gives 1234.5. NumberFormat.parse reads only the
        // leading number and ignores any text after it.
        String text = ((TextView) main.findViewById(id)).getText().toString().replace(" dhs", "");
        return NumberFormat.getInstance(Locale.FRANCE).parse(text).doubleValue();
    }

    /**
     * Builds a store row for a delivered parcel (state 3) of client 7 and delivery man 8 with fc
     * off. The price is held as a string, and the code is "CL" plus the id, e.g. 800 gives CL800.
     */
    private static JsonObject delivered(int id, String price, String dateadd) {
        JsonObject p = new JsonObject();
        p.addProperty("id", id);
        p.addProperty("code", "CL" + id);
        p.addProperty("state", 3);
        p.addProperty("price", price);
        p.addProperty("dateadd", dateadd);
        p.addProperty("client_id", 7);
        p.addProperty("dlm_id", 8);
        p.addProperty("fc", "off");
        return p;
    }
}
