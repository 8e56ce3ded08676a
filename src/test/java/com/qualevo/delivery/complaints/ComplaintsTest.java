/*
 * Robolectric scenarios for the complaints screens. They cover the paged list for a client and for
 * a moderator, filtering down to the empty view, creating a complaint, and answering one from its
 * detail screen. They also cover the failure paths of a refused answer and an ended session. Each
 * scenario signs in, opens the list from the drawer and waits for it to load, then checks rows by
 * their texts in order: subject, service, date and treated flag. Created rows are checked in the
 * backend's stored tables as well as on screen. Results from the form and detail screens are
 * handed back to the list, which then reloads.
 */
package com.qualevo.delivery.complaints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.qualevo.delivery.AppTestBase;
import com.qualevo.delivery.MainActivity;
import com.qualevo.delivery.R;
import com.qualevo.delivery.ui.complaintDetails.ComplaintDetailsActivity;
import com.qualevo.delivery.ui.createComplaint.CreateComplaintActivity;
import com.qualevo.delivery.ui.filterCity.FilterCityActivity;
import com.qualevo.delivery.ui.listComplaintActivity.ListComlaiplaintActivity;
import com.qualevo.delivery.ui.login.LoginActivity;
import com.qualevo.delivery.utils.Dao;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The tall screen lets every row of a page be laid out. RecyclerView.getChildCount counts only
 * attached rows, so the counts below would be smaller on a short screen.
 */
@Config(qualifiers = "w411dp-h1400dp")
public class ComplaintsTest extends AppTestBase {

    @Test
    public void clientListsHisComplaintsPageByPage() throws Exception {
        ListComlaiplaintActivity list = openComplaints("client@qualevo.ma", "client123");
        RecyclerView rows = list.findViewById(R.id.listComplaints);
        // Six complaints, newest first, four a page (the page size the app sends).
        assertEquals(4, rows.getChildCount());
        assertEquals(List.of("Stock", "Service stock", "2026-11-28 14:45:00", "Non"), texts(row(rows, "Stock")));
        // Status colors are compared as resolved color values, not resource ids; see assertStatus.
        assertStatus(list, "Stock", R.color.complaint_status_no_traited);
        assertEquals("En cours", status(list, "Bon retour").getText().toString());
        assertStatus(list, "Bon retour", R.color.complaint_status_inprogress);
        assertFalse(texts(rows).contains("Facture"));
        // Six complaints at four a page give two pages: a previous arrow, pages 1 and 2, and a
        // next arrow.
        assertEquals(List.of("<", "1", "2", ">"), texts(list.findViewById(R.id.paginationView)));

        page(list.findViewById(R.id.paginationView), ">");
        waitLoaded(list);
        // The second page holds the remaining two of the six.
        assertEquals(2, rows.getChildCount());
        assertEquals(List.of("Facture", "Service facturation", "2026-10-20 11:30:00", "Oui"), texts(row(rows, "Facture")));
        assertStatus(list, "Colis", R.color.complaint_status_traited);

        // Written meanwhile on the server: a pull to refresh shows it, back on page 1.
        JsonObject added = backend.store().find("complaints", "id", 853).deepCopy();
        added.addProperty("subject", "Facture");
        added.addProperty("dateadd", "2026-12-10 09:00:00");
        backend.store().insert("complaints", added);
        pullDown(list.findViewById(R.id.swipeRefresh));
        waitLoaded(list);
        assertEquals("Facture", texts(rows.getChildAt(0)).get(0));
        // There are now seven complaints. The refresh goes back to page 1, whose four rows start
        // with the inserted one as the newest.
        assertEquals(4, rows.getChildCount());
    }

    @Test
    public void filtersByServiceDatesAndKeywordAndShowTheEmptyView() {
        ListComlaiplaintActivity list = openComplaints("client@qualevo.ma", "client123");
        RecyclerView rows = list.findViewById(R.id.listComplaints);
        list.findViewById(R.id.filterBtn).performClick();
        assertTrue(list.findViewById(R.id.filter_popup_container).isShown());
        select(list.findViewById(R.id.status), 2);
        // The helper takes a 1-based month: 11 shows as month 11 in the field.
        pickDate(list.findViewById(R.id.date_start), 2026, 11, 1);
        assertEquals("01/11/2026", ((TextView) list.findViewById(R.id.date_start)).getText().toString());
        list.findViewById(R.id.validateFilter).performClick();
        waitLoaded(list);
        // Validating hides the popup and reloads the list with the chosen filters.
        assertFalse(list.findViewById(R.id.filter_popup_container).isShown());
        // "Service livraison" since November: the October one is left out.
        assertEquals(1, rows.getChildCount());
        assertEquals("Problème de livraison", texts(rows.getChildAt(0)).get(0));
        // A single result fits on one page, so the pagination shows only page 1 and no arrows.
        assertEquals(List.of("1"), texts(list.findViewById(R.id.paginationView)));

        type(list, R.id.keywordFilter, "CL1009");
        // The keyword is added to the filters already set. No complaint matches all of them, so
        // the empty view shows.
        list.findViewById(R.id.launchFilter).performClick();
        waitLoaded(list);
        assertTrue(list.findViewById(R.id.emptyListContainer).isShown());
        assertTrue(texts(list).contains("Aucune réclamation"));

        // Resetting the spinner to its first entry, while the keyword and start date stay set,
        // leaves one match.
        select(list.findViewById(R.id.status), 0);
        list.findViewById(R.id.launchFilter).performClick();
        waitLoaded(list);
        assertEquals(1, rows.getChildCount());
        assertEquals("Bon retour", texts(rows.getChildAt(0)).get(0));
        assertFalse(list.findViewById(R.id.emptyListContainer).isShown());
    }

    @Test
    public void moderatorSeesEveryonesComplaints() {
        ListComlaiplaintActivity list = openComplaints("moderateur@qualevo.ma", "moderateur123");
        RecyclerView rows = list.findViewById(R.id.listComplaints);
        // Eight complaints of three users: the delivery man's is the newest.
        assertEquals(List.of("<", "1", "2", ">"), texts(list.findViewById(R.id.paginationView)));
        assertEquals(List.of("Problème de livraison", "Service client", "2026-12-08 18:30:00", "Non"), texts(rows.getChildAt(0)));
    }

    @Test
    public void clientCreatesAComplaintThatTheListShows() {
        ListComlaiplaintActivity list = openComplaints("client@qualevo.ma", "client123");
        list.findViewById(R.id.addComplaint).performClick();
        CreateComplaintActivity create = nextForResult(list, CreateComplaintActivity.class);
        // Spinner positions are chosen, not labels. Subject 2 and service 1 produce the values
        // checked in the store below.
        select(create.findViewById(R.id.subject), 2);
        select(create.findViewById(R.id.service), 1);
        type(create, R.id.code, "CL1004");

        create.findViewById(R.id.city).performClick();
        // The city comes back from the city picker screen and is written into the city field.
        pick(create, FilterCityActivity.class, "Marrakech");
        assertEquals("Marrakech", ((TextView) create.findViewById(R.id.city)).getText().toString());

        type(create, R.id.message, "Le client n'a pas reçu le bon colis.");
        create.findViewById(R.id.addColi).performClick();
        // The form finishes on its own once the server accepts the complaint.
        waitUntil(create::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        // The new complaint is stored with id 858. The signed-in client's user id 1 is stored as a
        // string.
        JsonObject stored = backend.store().find("complaints", "id", 858);
        assertEquals("1", stored.get("user_id").getAsString());
        assertEquals("Problème de livraison", stored.get("subject").getAsString());
        assertEquals("Service livraison", stored.get("service").getAsString());
        assertEquals("CL1004", stored.get("code").getAsString());
        assertEquals("Marrakech", stored.get("city").getAsString());
        // The message is not a column of the complaint. It is stored in complaint_messages and
        // linked by complaint_id.
        assertEquals("Le client n'a pas reçu le bon colis.",
                backend.store().find("complaint_messages", "complaint_id", 858).get("message").getAsString());

        // Delivering the form's result makes the list reload. The new row comes first, with the
        // date the server stored.
        handBack(list, create);
        waitLoaded(list);
        List<String> first = texts(((RecyclerView) list.findViewById(R.id.listComplaints)).getChildAt(0));
        assertEquals(List.of("Problème de livraison", "Service livraison", stored.get("dateadd").getAsString(), "Non"), first);
    }

    @Test
    public void anEmptyComplaintIsNotSent() {
        ListComlaiplaintActivity list = openComplaints("client@qualevo.ma", "client123");
        list.findViewById(R.id.addComplaint).performClick();
        CreateComplaintActivity create = nextForResult(list, CreateComplaintActivity.class);
        type(create, R.id.code, "CL1004");
        create.findViewById(R.id.addColi).performClick();
        // Only the code is filled in, so the form shows exactly one error message instead of
        // sending.
        assertEquals(List.of(create.getString(R.string.coli_info_error_msg)), dialogTexts());
        // idle runs pending work before the checks, so a delayed send or finish would still be
        // caught.
        idle();
        assertFalse(create.isFinishing());
        // Still the eight seeded complaints: nothing was inserted.
        assertEquals(8, backend.store().table("complaints").size());
    }

    @Test
    public void moderatorAnswersAComplaintAndTheListShowsItInProgress() {
        ListComlaiplaintActivity list = openComplaints("moderateur@qualevo.ma", "moderateur123");
        assertEquals("Non", status(list, "Colis").getText().toString());
        click(row(list.findViewById(R.id.listComplaints), "Colis"), R.id.answer);
        ComplaintDetailsActivity detail = nextForResult(list, ComplaintDetailsActivity.class);
        // The list passes the complaint id to the detail screen as an intent extra.
        assertEquals(856, detail.getIntent().getIntExtra("complaint_id_key", 0));
        WebView thread = detail.findViewById(R.id.message);
        // The thread is loaded into the WebView as HTML through loadDataWithBaseURL, so the test
        // waits for that call and reads its data.
        waitUntil(() -> shadowOf(thread).getLastLoadDataWithBaseURL() != null);
        assertTrue(texts(detail).containsAll(List.of("CL1013", "Service livraison", "Colis", "2026-12-02 12:00:00", "Non")));
        // The author's name is written in bold in the thread's HTML.
        assertTrue(shadowOf(thread).getLastLoadDataWithBaseURL().data.contains("<b>Leila Fassi</b>"));

        type(detail, R.id.answer, "Un nouveau colis part demain.");
        detail.findViewById(R.id.validate).performClick();
        waitUntil(() -> dialogTexts().contains(detail.getString(R.string.msg_added)));
        waitUntil(() -> shadowOf(thread).getLastLoadDataWithBaseURL().data.contains("Un nouveau colis part demain."));
        assertTrue(shadowOf(thread).getLastLoadDataWithBaseURL().data.contains("<b>Nadia Berrada</b>"));
        // After a successful send, the answer field is cleared and the complaint's status turns to
        // in progress.
        assertEquals("", ((TextView) detail.findViewById(R.id.answer)).getText().toString());
        assertEquals("En cours", ((TextView) detail.findViewById(R.id.traitedStatus)).getText().toString());
        JsonObject answer = backend.store().find("complaint_messages", "message", "Un nouveau colis part demain.");
        assertEquals(856, answer.get("complaint_id").getAsInt());
        // The answer is stored under the moderator's user id 3 and linked to complaint 856.
        assertEquals(3, answer.get("user_id").getAsInt());

        // The detail screen is finished explicitly before its result is handed back to the list.
        detail.finish();
        handBack(list, detail);
        waitLoaded(list);
        assertEquals("En cours", status(list, "Colis").getText().toString());
        assertStatus(list, "Colis", R.color.complaint_status_inprogress);
    }

    @Test
    public void refusedAnswerAndExpiredSession() {
        ListComlaiplaintActivity list = openComplaints("client@qualevo.ma", "client123");
        click(row(list.findViewById(R.id.listComplaints), "Stock"), R.id.answer);
        ComplaintDetailsActivity detail = nextForResult(list, ComplaintDetailsActivity.class);
        WebView thread = detail.findViewById(R.id.message);
        waitUntil(() -> shadowOf(thread).getLastLoadDataWithBaseURL() != null);
        // The screen sends an empty answer; the server refuses it.
        detail.findViewById(R.id.validate).performClick();
        waitUntil(() -> dialogTexts().contains(detail.getString(R.string.try_again)));
        // Complaint 854 still has a single message, so the refused answer stored nothing.
        assertEquals(1, backend.store().where("complaint_messages", m -> m.get("complaint_id").getAsInt() == 854).size());
        // No answer was added, so the detail screen's result stays RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(detail).getResultCode());

        // The session ended on the server: the next load goes back to the login, signed out.
        backend.store().dropTokens(1);
        // Once the session has ended, the next list reload is refused; here the filter button
        // triggers it.
        list.findViewById(R.id.launchFilter).performClick();
        waitUntil(list::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        // The stored user is cleared too, so the app is signed out locally and not only sent to
        // the login screen.
        assertNull(Dao.getInstance(list).getUser());
    }

    /** Signs in and opens the complaints from the drawer; returns the list once loaded. */
    private static ListComlaiplaintActivity openComplaints(String email, String password) {
        MainActivity main = signIn(email, password);
        drawer(main, R.id.nav_complaint);
        ListComlaiplaintActivity list = next(main, ListComlaiplaintActivity.class);
        waitLoaded(list);
        return list;
    }

    /**
     * Finds the status text view in the row whose texts contain the given subject.
     */
    private static TextView status(Activity list, String subject) {
        return row(list.findViewById(R.id.listComplaints), subject).findViewById(R.id.traitedStatus);
    }

    private static void assertStatus(Activity list, String subject, int color) {
        // ContextCompat.getColor resolves the resource to a color int, which is the form
        // getCurrentTextColor returns.
        assertEquals(ContextCompat.getColor(list, color), status(list, subject).getCurrentTextColor());
    }
}
