/*
 * Drives the stocks list and EditStocksActivity, signed in as a client or as a moderator, and
 * checks each step both on screen and in the backend's "products" and "stock_movements" tables.
 * Tests seed or read those tables directly, open the list with openWarehouse, act on views by id,
 * and wait with waitLoaded or waitUntil before reading rows. A child screen opened for a result is
 * finished, then handBack passes its result to the parent before the parent is checked.
 */
package com.qualevo.delivery.warehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.qualevo.delivery.MainActivity;
import com.qualevo.delivery.R;
import com.qualevo.delivery.ui.clients.filterClients.FilterClientsActivity;
import com.qualevo.delivery.ui.products.productFilter.ProductFilterActivity;
import com.qualevo.delivery.ui.stocks.editStocks.EditStocksActivity;

import org.junit.Test;

import java.util.List;

import backend.Store;

/** Stocks (nav_list_stocks): list, filters and pages; a stock put in and a stock movement through EditStocksActivity. */
public class StocksTest extends WarehouseTestBase {

    /**
     * A client's row text: title, the initial quantity, delivered, damaged, what is left, then the
     * date. What is left is initial minus delivered minus damaged: 15 − 0 − 3 = 12 here, and 7 − 2
     * − 0 = 5 for SOAP.
     */
    static final String OIL = "Huile d'argan Initial : 15 Livré : 0 Endommagé : 3 Reste : 12 2026-11-20 10:00:00";
    static final String SOAP = "Savon noir Initial : 7 Livré : 2 Endommagé : 0 Reste : 5 2026-11-05 11:00:00";

    @Test
    public void clientListsFiltersAndPagesHisStocks() {
        Store s = backend.store();
        // Seven one-unit products, each with one movement copied from movement 702. Their day
        // numbers run 01 to 07, and the single-digit padding only holds while i + 1 stays below
        // 10.
        for (int i = 0; i < 7; i++) {
            JsonObject p = product(702).deepCopy();
            p.addProperty("id", 710 + i);
            p.addProperty("title", "Article " + i);
            p.addProperty("qty", 1);
            s.table("products").add(p);
            // The copied movement goes in through insert, which gives it a new id, while the
            // products carry explicit ids 710 to 716.
            JsonObject m = s.find("stock_movements", "id", 702).deepCopy();
            m.addProperty("product_id", 710 + i);
            m.addProperty("qty", 1);
            m.addProperty("dateadd", "2026-10-0" + (i + 1) + " 08:00:00");
            s.insert("stock_movements", m);
        }
        View list = openWarehouse(signIn("argan@qualevo.ma", "argan700"), R.id.nav_list_stocks);
        List<String> page1 = rows(list, R.id.listPackages);
        // Nine rows, newest first: OIL, SOAP and Articles 6 to 2 fill page one's seven, so page
        // two gets Articles 1 and 0.
        assertEquals(7, page1.size());
        assertEquals(List.of(OIL, SOAP), page1.subList(0, 2));
        assertEquals(List.of("<", "1", "2", ">"), texts(list.findViewById(R.id.paginationView)));

        page(list.findViewById(R.id.paginationView), "2");
        waitLoaded(list);
        assertEquals(List.of("Article 1 Initial : 1 Livré : 0 Endommagé : 0 Reste : 1 2026-10-02 08:00:00",
                "Article 0 Initial : 1 Livré : 0 Endommagé : 0 Reste : 1 2026-10-01 08:00:00"), rows(list, R.id.listPackages));

        type(list, R.id.keywordFilter, "savon");
        list.findViewById(R.id.launchFilter).performClick();
        waitLoaded(list);
        // The keyword ignores case, so "savon" keeps only SOAP.
        assertEquals(List.of(SOAP), rows(list, R.id.listPackages));

        type(list, R.id.keywordFilter, "");
        list.findViewById(R.id.filterBtn).performClick();
        pickDate(list.findViewById(R.id.date_end), 2026, 11, 10);
        pickDate(list.findViewById(R.id.date_start), 2026, 11, 15);
        // The end date is picked first, so a later start date breaks the range: the dialog shows
        // and the start field is cleared.
        assertTrue(dialogTexts().contains("La date de fin doit être après la date de début."));
        dismissDialog();
        assertEquals("", ((TextView) list.findViewById(R.id.date_start)).getText().toString());
        pickDate(list.findViewById(R.id.date_start), 2026, 11, 1);
        list.findViewById(R.id.validateFilter).performClick();
        waitLoaded(list);
        // The valid range takes in SOAP's date but ends before OIL's.
        assertEquals(List.of(SOAP), rows(list, R.id.listPackages));
    }

    @Test
    public void moderatorPutsAClientsProductInStock() {
        MainActivity main = signIn("moderateur@qualevo.ma", "moderateur123");
        View list = openWarehouse(main, R.id.nav_list_stocks);
        // A moderator's row puts the client first and shows only the initial and remaining
        // quantities.
        assertTrue(rows(list, R.id.listPackages).contains("Dar Argan Savon noir Initial : 7 Reste : 5 2026-11-05 11:00:00"));
        list.findViewById(R.id.addStocke).performClick();
        EditStocksActivity edit = nextForResult(main, EditStocksActivity.class);

        // The form's checks, in their order: quantity, client, product.
        edit.findViewById(R.id.addColi).performClick();
        assertTrue(dialogTexts().contains("Veuillez saisir une quantité."));
        dismissDialog();
        type(edit, R.id.qty, "10");
        edit.findViewById(R.id.addColi).performClick();
        assertTrue(dialogTexts().contains("Veuillez choisir un client."));
        dismissDialog();
        edit.findViewById(R.id.productView).performClick();
        // The product picker cannot open before a client is chosen, since it lists that client's
        // products.
        assertTrue(dialogTexts().contains("Veuillez choisir un client."));
        dismissDialog();

        edit.findViewById(R.id.clientView).performClick();
        pick(edit, FilterClientsActivity.class, "Dar Argan");
        assertEquals("Dar Argan", ((TextView) edit.findViewById(R.id.clientView)).getText().toString());
        edit.findViewById(R.id.addColi).performClick();
        assertTrue(dialogTexts().contains("Veuillez choisir un produit."));
        dismissDialog();

        edit.findViewById(R.id.productView).performClick();
        ProductFilterActivity products = nextForResult(edit, ProductFilterActivity.class);
        // The picker gets the chosen client's id as a string extra, not an int.
        assertEquals("700", products.getIntent().getStringExtra("client_id_key"));
        // Rows are read only after the picker has loaded the client's products.
        waitUntil(() -> !loading());
        RecyclerView found = products.findViewById(R.id.listClients);
        assertEquals(List.of("Huile d'argan", "Savon noir", "Ghassoul"), rows(found, R.id.listClients));
        type(products, R.id.searchEdit, "gha");
        // The search ignores case and narrows the loaded rows to one.
        assertEquals(List.of("Ghassoul"), rows(found, R.id.listClients));
        tap(found, "Ghassoul");
        handBack(edit, products);
        assertEquals("Ghassoul", ((TextView) edit.findViewById(R.id.productView)).getText().toString());

        type(edit, R.id.note, "Arrivage du 1er décembre");
        edit.findViewById(R.id.addColi).performClick();
        waitUntil(edit::isFinishing);
        // The stored quantity of the chosen product becomes the 10 put in, and its movement is
        // stored with type "1" and the note in "details".
        assertEquals(10, product(702).get("qty").getAsInt());
        JsonObject moved = backend.store().find("stock_movements", "product_id", 702);
        assertEquals("1", moved.get("type").getAsString());
        assertEquals("Arrivage du 1er décembre", moved.get("details").getAsString());

        handBack(main, edit);
        waitLoaded(list);
        // The new row comes first; only its start is compared, because the date that follows is
        // taken when it is created.
        assertTrue(rows(list, R.id.listPackages).get(0).startsWith("Dar Argan Ghassoul Initial : 10 Reste : 10 "));
    }

    @Test
    public void moderatorTakesDamagedStockOutButNotMoreThanIsLeft() {
        MainActivity main = signIn("moderateur@qualevo.ma", "moderateur123");
        View list = openWarehouse(main, R.id.nav_list_stocks);
        click(row(list, R.id.listPackages, "Huile d'argan"), R.id.edit);
        EditStocksActivity edit = nextForResult(main, EditStocksActivity.class);
        // Editing a row fills the form with its client, its product and its initial quantity.
        assertEquals(List.of("Dar Argan", "Huile d'argan", "15"),
                List.of(((TextView) edit.findViewById(R.id.clientView)).getText().toString(),
                        ((TextView) edit.findViewById(R.id.productView)).getText().toString(),
                        ((TextView) edit.findViewById(R.id.qty)).getText().toString()));

        type(edit, R.id.qty, "13");
        edit.findViewById(R.id.addColi).performClick();
        waitUntil(() -> dialogTexts().contains("Une erreur est survenue, veuillez réessayer."));
        assertFalse(edit.isFinishing());
        // The 13 asked for is more than the 12 left, so the server refuses with its generic error,
        // the form stays open and the stored quantity keeps 12.
        assertEquals(12, product(700).get("qty").getAsInt());
        dismissDialog();

        // Position 1 of the spinner is stored as movement type "4". Taking 2 out of 12 leaves 10.
        select(edit.findViewById(R.id.movementTypeSpinner), 1);
        type(edit, R.id.qty, "2");
        type(edit, R.id.note, "Rendu à la cliente");
        edit.findViewById(R.id.addColi).performClick();
        waitUntil(edit::isFinishing);
        assertEquals(10, product(700).get("qty").getAsInt());
        JsonObject moved = backend.store().where("stock_movements", m -> m.get("details").getAsString().equals("Rendu à la cliente")).get(0);
        assertEquals(List.of("4", "2"), List.of(moved.get("type").getAsString(), moved.get("qty").getAsString()));

        handBack(main, edit);
        waitLoaded(list);
        // All rows are joined with "|" so that one contains call searches every row. The initial
        // 15 stays, and only what is left drops to 10.
        assertTrue(String.join("|", rows(list, R.id.listPackages)).contains("Huile d'argan Initial : 15 Reste : 10 "));
    }

    @Test
    public void aModeratorWhoMayNotMoveStockGetsNoMovementButton() {
        View list = openWarehouse(signIn("magasin@qualevo.ma", "magasin701"), R.id.nav_list_stocks);
        View oil = row(list, R.id.listPackages, "Huile d'argan");
        // For this moderator account, the row's edit button is GONE.
        assertEquals(View.GONE, oil.findViewById(R.id.edit).getVisibility());
    }
}
