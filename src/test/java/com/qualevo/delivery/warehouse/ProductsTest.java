/*
 * Exercises the warehouse product screen reached through WarehouseTestBase. It covers a client
 * managing his own products, a moderator adding one and paging through all clients' products, and
 * the server refusing bad input. Each action goes through the form dialog filled by fill, waits
 * for the result message and for the list to reload. It then compares the rows shown, each as
 * title then reference, with the products table of the fake backend's store.
 */
package com.qualevo.delivery.warehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.qualevo.delivery.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Products (nav_list_product): list, add, edit title and reference, delete, each stored. */
public class ProductsTest extends WarehouseTestBase {

    @Test
    public void clientAddsEditsAndDeletesHisProducts() {
        View list = openWarehouse(signIn("argan@qualevo.ma", "argan700"), R.id.nav_list_product);
        // A client sees only his own products, in store order.
        assertEquals(List.of("Huile d'argan ARG-700", "Savon noir SAV-701", "Ghassoul GHA-702"), rows(list, R.id.listPackages));

        list.findViewById(R.id.addProduct).performClick();
        // The add form is the latest dialog shown; fill sets both fields and presses validate.
        fill(ShadowDialog.getLatestDialog(), "Figues sèches", "FIG-704");
        waitUntil(() -> dialogTexts().contains("Produit ajouté."));
        waitLoaded(list);
        assertEquals("Figues sèches FIG-704", rows(list, R.id.listPackages).get(3));
        JsonObject added = backend.store().find("products", "title", "Figues sèches");
        // A product added by a client is tied to his id, 700, and starts with quantity 0.
        assertEquals(List.of("700", "FIG-704", "0"), List.of(added.get("client_id").getAsString(), added.get("ref").getAsString(),
                added.get("qty").getAsString()));

        click(row(list, R.id.listPackages, "Savon noir"), R.id.edit);
        Dialog form = ShadowDialog.getLatestDialog();
        // The edit form opens prefilled with the product's current reference.
        assertEquals("SAV-701", ((TextView) form.findViewById(R.id.ref)).getText().toString());
        fill(form, "Savon noir à l'eucalyptus", "SAV-701E");
        // Saving an edit shows the same message as adding.
        waitUntil(() -> dialogTexts().contains("Produit ajouté."));
        waitLoaded(list);
        // The edited product keeps its place, second in the list.
        assertEquals("Savon noir à l'eucalyptus SAV-701E", rows(list, R.id.listPackages).get(1));
        assertEquals("SAV-701E", product(701).get("ref").getAsString());

        click(row(list, R.id.listPackages, "Ghassoul"), R.id.delete);
        assertTrue(dialogTexts().contains("Voulez-vous vraiment supprimer ce produit ?"));
        confirm();
        waitUntil(() -> dialogTexts().contains("Produit supprimé."));
        waitLoaded(list);
        // Deleting removes only that row; the edited and the added products stay, in order.
        assertEquals(List.of("Huile d'argan ARG-700", "Savon noir à l'eucalyptus SAV-701E", "Figues sèches FIG-704"),
                rows(list, R.id.listPackages));
        assertNull(product(702));
    }

    @Test
    public void moderatorAddsAProductAndPagesThroughEveryClientsProducts() {
        View list = openWarehouse(signIn("moderateur@qualevo.ma", "moderateur123"), R.id.nav_list_product);
        list.findViewById(R.id.addProduct).performClick();
        fill(ShadowDialog.getLatestDialog(), "Tapis", "TAP-705");
        waitUntil(() -> dialogTexts().contains("Produit ajouté."));
        waitLoaded(list);
        // A product added by the moderator is stored with an empty client id rather than any
        // client's.
        assertEquals("", backend.store().find("products", "title", "Tapis").get("client_id").getAsString());
        // Nine products: seven on the first page, two on the second.
        assertEquals(7, rows(list, R.id.listPackages).size());
        // Taps the page button labelled "2". The second page holds the last two products,
        // including the one just added, so new products come last.
        page(list.findViewById(R.id.paginationView), "2");
        waitLoaded(list);
        assertEquals(List.of("Plat en céramique PLA-703", "Tapis TAP-705"), rows(list, R.id.listPackages));
    }

    @Test
    public void productsWithoutTitleOrStillInStockAreRefused() {
        View list = openWarehouse(signIn("argan@qualevo.ma", "argan700"), R.id.nav_list_product);
        int before = backend.store().table("products").size();
        list.findViewById(R.id.addProduct).performClick();
        // A title of one space counts as missing: the server answers with the generic error and
        // the table keeps its size.
        fill(ShadowDialog.getLatestDialog(), " ", "SANS-NOM");
        waitUntil(() -> dialogTexts().contains("Une erreur est survenue, veuillez réessayer."));
        assertEquals(before, backend.store().table("products").size());
        dismissDialog();

        click(row(list, R.id.listPackages, "Huile d'argan"), R.id.delete);
        confirm();
        waitUntil(() -> dialogTexts().contains("Une erreur est survenue, veuillez réessayer."));
        // Deleting a product still in stock is refused, and its quantity of 12 is unchanged.
        assertEquals(12, product(700).get("qty").getAsInt());
        dismissDialog();

        type(list, R.id.keywordFilter, "sav");
        list.findViewById(R.id.launchFilter).performClick();
        waitLoaded(list);
        // A lower-case keyword finds the one product whose title and reference contain it in mixed
        // or upper case.
        assertEquals(List.of("Savon noir SAV-701"), rows(list, R.id.listPackages));
    }

    /**
     * Sets the title and then the reference in the given dialog, and validates; callers pass the
     * dialog just shown.
     */
    private static void fill(Dialog form, String title, String ref) {
        ((TextView) form.findViewById(R.id.title)).setText(title);
        ((TextView) form.findViewById(R.id.ref)).setText(ref);
        form.findViewById(R.id.validate).performClick();
    }
}
