/*
 * Drives the sub-delivery screens through their views and checks each step both on screen and in
 * the backend's "users" table, which the tests also edit directly to seed rows. Each test opens
 * the list with openSubDeliveries, acts on views by id, and waits with waitUntil before reading
 * rows, since loads and server calls finish later. A child screen must be finished before handBack
 * passes its result to the parent, which then reloads. Robolectric's shadowOf reads the result
 * code and intent a finished activity set.
 */
package com.qualevo.delivery.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.qualevo.delivery.MainActivity;
import com.qualevo.delivery.R;
import com.qualevo.delivery.ui.addSubDelivery.AddSubDeliveryActivity;
import com.qualevo.delivery.ui.editSubDelivery.EditSubDeliveryActivity;
import com.qualevo.delivery.ui.filterCity.FilterCityActivity;
import com.qualevo.delivery.ui.listSubDelivery.ListSubDeliveryActivity;
import com.qualevo.delivery.utils.Dao;

import org.junit.Test;

import java.util.List;

/** A delivery man's sub-delivery men: the list, adding one, editing and deleting one. */
public class SubDeliveryTest extends StaffTestBase {

    @Test
    public void dlmListsHisSubDeliveryMenByPagesAndPullsToRefresh() throws Exception {
        // Covers the owner filter, the keyword filter, pull-to-refresh and the second page.
        ListSubDeliveryActivity list = openSubDeliveries();
        assertTrue(texts(list).containsAll(List.of("Hamza Chraibi", "Amine Sefrioui", "Casablanca")));
        // Rows owned by another delivery man must not reach this list.
        assertFalse("another delivery man's", texts(list).contains("Driss Naciri"));
        type(list, R.id.keywordFilter, "amine");
        list.findViewById(R.id.launchFilter).performClick();
        // The wait asks for the match to appear and the non-match to go, so it cannot pass on the
        // list shown before the filter ran.
        waitUntil(() -> texts(list).contains("Amine Sefrioui") && !texts(list).contains("Hamza Chraibi"));
        // The keyword is cleared before the refresh; the new rows don't contain "amine", so with
        // the filter kept they would never show.
        type(list, R.id.keywordFilter, "");

        // Six more join on the server: eight rows make two pages of seven.
        for (int i = 1; i <= 6; i++) {
            // deepCopy gives six separate rows; without it the same object would be edited and
            // added six times. Copying a listed row keeps its owner and type, so the copies join
            // this list, with ids 211 to 216.
            JsonObject sub = user("souslivreur2@qualevo.ma").deepCopy();
            sub.addProperty("id", 210 + i);
            sub.addProperty("email", "renfort" + i + "@qualevo.ma");
            sub.addProperty("fullname", "Renfort " + i);
            backend.store().table("users").add(sub);
        }
        SwipeRefreshLayout swipe = list.findViewById(R.id.swipeRefresh);
        pullDown(swipe);
        // Two rows plus six is eight: page one holds seven rows that include Renfort 5 but not
        // Renfort 6, so Renfort 6 is the eighth row and lands on page two.
        waitUntil(() -> texts(list).contains("Renfort 5"));
        assertFalse(texts(list).contains("Renfort 6"));
        // The spinner must have stopped once the reload is done.
        assertFalse(swipe.isRefreshing());

        ViewGroup pages = list.findViewById(R.id.paginationView);
        // Two pages give previous, the two page numbers, and next.
        assertEquals(List.of("<", "1", "2", ">"), texts(pages));
        page(pages, "2");
        // Page two must replace page one's rows, not be appended to them.
        waitUntil(() -> texts(list).contains("Renfort 6") && !texts(list).contains("Hamza Chraibi"));
    }

    @Test
    public void dlmAddsASubDeliveryManWhoIsListedAndCanSignIn() {
        ListSubDeliveryActivity list = openSubDeliveries();
        list.findViewById(R.id.addSubdelivery).performClick();
        AddSubDeliveryActivity add = next(list, AddSubDeliveryActivity.class);
        type(add, R.id.lastname, "Zerouali");
        type(add, R.id.firstname, "Mouna");
        type(add, R.id.telephone, "0661122334");
        type(add, R.id.email, "mouna@qualevo.ma");
        type(add, R.id.password, "mouna123");
        type(add, R.id.confirmPassword, "mouna123");

        // The city comes from the city picker: the stored cities, searched, the tapped one returned.
        add.findViewById(R.id.city).performClick();
        FilterCityActivity cities = next(add, FilterCityActivity.class);
        RecyclerView cityRows = cities.findViewById(R.id.listCities);
        assertTrue(texts(cityRows).containsAll(List.of("Casablanca", "Rabat", "Tanger")));
        type(cities, R.id.searchEdit, "RAB");
        idle();
        // Upper-case "RAB" still keeps Rabat, so the search ignores case, and only that row is
        // left.
        assertEquals(List.of("Rabat"), texts(cityRows));
        tap(cityRows, "Rabat");
        // Tapping a row finishes the picker with RESULT_OK and puts the city's id, 2, under
        // "filter_city_id_return_val".
        assertTrue(cities.isFinishing());
        Intent picked = shadowOf(cities).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(cities).getResultCode());
        assertEquals(2, picked.getIntExtra("filter_city_id_return_val", 0));
        handBack(add, cities);
        // The form shows the name, while the id, 2, is the value stored below as city_id.
        assertEquals("Rabat", text(add, R.id.city));

        add.findViewById(R.id.addSubdelivery).performClick();
        waitUntil(add::isFinishing);
        // The form finishes with RESULT_OK only after the server has accepted the new row.
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        JsonObject stored = user("mouna@qualevo.ma");
        // The row is stored with type "subdlm", with dlm_id tying it to its delivery man and with
        // the picked city's id.
        assertEquals("subdlm", stored.get("type").getAsString());
        assertEquals(5, stored.get("dlm_id").getAsInt());
        assertEquals(2, stored.get("city_id").getAsInt());
        handBack(list, add);
        waitUntil(() -> texts(list).contains("Mouna Zerouali"));
        assertTrue(texts(list).contains("Rabat"));

        // The new sub-delivery man signs in with the password set.
        MainActivity his = signIn("mouna@qualevo.ma", "mouna123");
        // After sign-in, Dao holds the new user with his type and full name.
        assertEquals("subdlm", Dao.getInstance(his).getUser().getType());
        assertEquals("Mouna Zerouali", Dao.getInstance(his).getUser().getFullname());
    }

    @Test
    public void theFormsCheckTheirFieldsAndTheServerRefusesATakenEmail() {
        ListSubDeliveryActivity list = openSubDeliveries();
        list.findViewById(R.id.addSubdelivery).performClick();
        AddSubDeliveryActivity add = next(list, AddSubDeliveryActivity.class);
        // The user count is taken now so that the end of the test can prove the refused add stored
        // nothing.
        int users = backend.store().table("users").size();
        add.findViewById(R.id.addSubdelivery).performClick();
        assertEquals(List.of("Veuillez remplir tous les champs."), dialogTexts());
        type(add, R.id.lastname, "Zerouali");
        type(add, R.id.firstname, "Mouna");
        type(add, R.id.telephone, "0661122334");
        // An email with no dot after the @ fails the format check.
        type(add, R.id.email, "mouna@qualevo");
        ((TextView) add.findViewById(R.id.city)).setText("Rabat");
        add.findViewById(R.id.addSubdelivery).performClick();
        assertEquals(List.of("Adresse email invalide."), dialogTexts());
        // An email already in use passes every local check; only the server refuses it.
        type(add, R.id.email, "livreur2@qualevo.ma");
        add.findViewById(R.id.addSubdelivery).performClick();
        assertEquals(List.of("Veuillez saisir le mot de passe."), dialogTexts());
        type(add, R.id.password, "mouna123");
        type(add, R.id.confirmPassword, "mouna124");
        add.findViewById(R.id.addSubdelivery).performClick();
        assertEquals(List.of("Les mots de passe ne correspondent pas."), dialogTexts());
        type(add, R.id.confirmPassword, "mouna123");
        add.findViewById(R.id.addSubdelivery).performClick();
        waitUntil(() -> dialogTexts().contains("Cette adresse email est déjà utilisée."));
        assertFalse(add.isFinishing());
        assertFalse(loading());
        // After the server refuses, the dialog shows, the form stays open, the loading state ends
        // and no row is added.
        assertEquals(users, backend.store().table("users").size());

        // Editing one to another user's email is refused too.
        click(row(list, R.id.listComplaints, "Amine Sefrioui"), R.id.editSubDlv);
        EditSubDeliveryActivity edit = next(list, EditSubDeliveryActivity.class);
        type(edit, R.id.email, "souslivreur@qualevo.ma");
        edit.findViewById(R.id.editSubdelivery).performClick();
        waitUntil(() -> dialogTexts().contains("Cette adresse email est déjà utilisée."));
        // The refused edit leaves the stored row as it was.
        assertEquals("Amine Sefrioui", user("souslivreur2@qualevo.ma").get("fullname").getAsString());
    }

    @Test
    public void dlmEditsChangesThePasswordOfAndDeletesASubDeliveryMan() {
        ListSubDeliveryActivity list = openSubDeliveries();
        click(row(list, R.id.listComplaints, "Amine Sefrioui"), R.id.editSubDlv);
        EditSubDeliveryActivity edit = next(list, EditSubDeliveryActivity.class);
        // The edit form is filled from the stored row: last name, first name, phone, email, city.
        assertEquals(List.of("Sefrioui", "Amine", "0670000200", "souslivreur2@qualevo.ma", "Casablanca"),
                List.of(text(edit, R.id.lastname), text(edit, R.id.firstname), text(edit, R.id.telephone),
                        text(edit, R.id.email), text(edit, R.id.city)));

        type(edit, R.id.lastname, "Sefrioui Alami");
        type(edit, R.id.telephone, "0670000299");
        edit.findViewById(R.id.editSubdelivery).performClick();
        waitUntil(() -> dialogTexts().contains("Profil mis à jour."));
        JsonObject stored = user("souslivreur2@qualevo.ma");
        // The stored fullname is the first name, then the edited last name.
        assertEquals("Amine Sefrioui Alami", stored.get("fullname").getAsString());
        assertEquals("0670000299", stored.get("phone").getAsString());
        handBack(list, edit);
        waitUntil(() -> texts(list).contains("Amine Sefrioui Alami"));

        // The form stays open after the profile update, and the password is changed with its own
        // button on the same form.
        type(edit, R.id.password, "nouveau456");
        type(edit, R.id.confirmPassword, "nouveau456");
        edit.findViewById(R.id.editPassword).performClick();
        waitUntil(() -> dialogTexts().contains("Mot de passe modifié."));
        // The row fetched before the change is read again, so the new password is expected in that
        // same object.
        assertEquals("nouveau456", stored.get("password").getAsString());

        edit.findViewById(R.id.delete).performClick();
        // Deleting asks first, and only confirm() sends the delete.
        assertEquals("Voulez-vous vraiment supprimer ce sous-livreur ?", dialogTexts().get(0));
        confirm();
        waitUntil(edit::isFinishing);
        assertEquals(null, user("souslivreur2@qualevo.ma"));
        handBack(list, edit);
        // The deleted row must leave the list while the other row stays.
        waitUntil(() -> texts(list).contains("Hamza Chraibi") && !texts(list).contains("Amine Sefrioui Alami"));
    }
}
