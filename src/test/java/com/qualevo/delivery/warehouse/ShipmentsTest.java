/*
 * Exercises the warehouse shipment screen for a client, a moderator and a warehouse user.
 * Shipments are created and edited in EditShipmentActiivty, which is started for a result from the
 * main activity and handed back so the list reloads. The tests also toggle a shipment's received
 * state from its row, print it to a PDF, and filter the list by a client picked in
 * FilterClientsActivity. Results are checked both in the list's rows and in the shipments and
 * products tables of the fake backend's store.
 */
package com.qualevo.delivery.warehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.google.gson.JsonObject;
import com.qualevo.delivery.MainActivity;
import com.qualevo.delivery.R;
import com.qualevo.delivery.ui.clients.filterClients.FilterClientsActivity;
import com.qualevo.delivery.ui.shipments.EditShipmentActiivty;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** Shipments (nav_list_shipment): list and filter, create, edit, delete, the received toggle, the PDF. */
public class ShipmentsTest extends WarehouseTestBase {

    /**
     * The pending seeded shipment's row text. It shows the product titles joined by commas, the
     * received flag, the send time, and a dash where the receive time would be.
     */
    static final String PENDING = "Huile d'argan, Savon noir Reçu : Non Envoyé le : 2026-11-25 09:30:00 Reçu le : -";
    /**
     * The received seeded shipment's row, with both times filled in.
     */
    static final String RECEIVED = "Huile d'argan Reçu : Oui Envoyé le : 2026-11-01 08:00:00 Reçu le : 2026-11-02 09:00:00";

    @Test
    public void clientSendsChangesAndDeletesAShipment() {
        MainActivity main = signIn("argan@qualevo.ma", "argan700");
        View list = openWarehouse(main, R.id.nav_list_shipment);
        assertEquals(List.of(PENDING, RECEIVED), rows(list, R.id.listPackages));
        // For a client, the received shipment's edit button is hidden and the client filter is not
        // shown at all.
        assertFalse(row(list, R.id.listPackages, "Huile d'argan").findViewById(R.id.edit).isShown());
        assertFalse(list.findViewById(R.id.clientContainer).isShown());

        list.findViewById(R.id.addEnvoi).performClick();
        EditShipmentActiivty edit = nextForResult(main, EditShipmentActiivty.class);
        View screen = edit.getWindow().getDecorView();
        waitLoaded(screen);
        // The form lists each of the client's products with a chosen count starting at 0.
        assertEquals(List.of("Huile d'argan 0", "Savon noir 0", "Ghassoul 0"), rows(screen, R.id.list));
        edit.findViewById(R.id.addShipment).performClick();
        // Saving while every count is 0 is refused with this message.
        assertTrue(dialogTexts().contains("Veuillez sélectionner au moins un produit."));
        dismissDialog();
        // Pressing minus at 0 leaves the count at 0, as the next assertion shows, so counts never
        // go negative.
        count(screen, "Savon noir", R.id.minusProduct, 1);
        count(screen, "Ghassoul", R.id.addProduct, 3);
        assertEquals(List.of("Huile d'argan 0", "Savon noir 0", "Ghassoul 3"), rows(screen, R.id.list));
        edit.findViewById(R.id.addShipment).performClick();
        waitUntil(edit::isFinishing);
        // The new shipment is found by product id 702, the only product given a non-zero count.
        JsonObject sent = backend.store().find("shipments", "product", "702");
        assertEquals(List.of("3", "off", "700"), List.of(sent.get("qty").getAsString(), sent.get("received").getAsString(),
                sent.get("client_id").getAsString()));
        handBack(main, edit);
        waitLoaded(list);
        // After the result is handed back, the list reloads with the new shipment first.
        assertTrue(rows(list, R.id.listPackages).get(0).startsWith("Ghassoul Reçu : Non Envoyé le : "));

        click(row(list, R.id.listPackages, "Ghassoul"), R.id.edit);
        edit = nextForResult(main, EditShipmentActiivty.class);
        screen = edit.getWindow().getDecorView();
        waitLoaded(screen);
        // The edit form restores the stored count of 3 for the shipment's product.
        assertEquals(List.of("Huile d'argan 0", "Savon noir 0", "Ghassoul 3"), rows(screen, R.id.list));
        count(screen, "Huile d'argan", R.id.addProduct, 2);
        edit.findViewById(R.id.addShipment).performClick();
        waitUntil(edit::isFinishing);
        // The same stored object is read again, so the edit rewrote the row in place. Ids and
        // quantities are comma-separated lists in matching order: 700 with 2, then 702 with 3.
        assertEquals(List.of("700,702", "2,3"), List.of(sent.get("product").getAsString(), sent.get("qty").getAsString()));
        handBack(main, edit);
        waitLoaded(list);
        assertTrue(rows(list, R.id.listPackages).get(0).startsWith("Huile d'argan, Ghassoul Reçu : Non"));

        click(row(list, R.id.listPackages, "Huile d'argan, Ghassoul"), R.id.delete);
        assertTrue(dialogTexts().contains("Voulez-vous vraiment supprimer cet envoi ?"));
        confirm();
        waitUntil(() -> dialogTexts().contains("Envoi supprimé."));
        waitLoaded(list);
        // After the delete, the list holds only the two seeded shipments again, and the store has
        // no row with the edited product list.
        assertEquals(List.of(PENDING, RECEIVED), rows(list, R.id.listPackages));
        assertNull(backend.store().find("shipments", "product", "700,702"));
    }

    @Test
    public void moderatorReceivesAShipmentIntoStockAndPrintsIt() throws Exception {
        // Seven copies of ENV701 are inserted, each with its own code and an older send date. That
        // brings the list to nine shipments across two pages.
        for (int i = 1; i <= 7; i++) {
            JsonObject older = shipment("ENV701").deepCopy();
            older.addProperty("code", "ENV80" + i);
            older.addProperty("datesent", "2026-10-0" + i + " 08:00:00");
            backend.store().insert("shipments", older);
        }
        MainActivity main = signIn("moderateur@qualevo.ma", "moderateur123");
        View list = openWarehouse(main, R.id.nav_list_shipment);
        // The moderator gets no add button.
        assertFalse(list.findViewById(R.id.addEnvoi).isShown());
        // Nine shipments: seven on the first page, the two oldest on the second.
        page(list.findViewById(R.id.paginationView), "2");
        waitLoaded(list);
        assertEquals(2, rows(list, R.id.listPackages).size());
        page(list.findViewById(R.id.paginationView), "1");
        waitLoaded(list);

        // Editing offers the shipment's client's products only.
        click(row(list, R.id.listPackages, "Huile d'argan, Savon noir"), R.id.edit);
        EditShipmentActiivty edit = nextForResult(main, EditShipmentActiivty.class);
        waitLoaded(edit);
        // The counts shown are that shipment's quantities: 6 oils, 4 soaps and none of the third
        // product.
        assertEquals(List.of("Huile d'argan 6", "Savon noir 4", "Ghassoul 0"), rows(edit.getWindow().getDecorView(), R.id.list));
        // Closes the form without saving before toggling receipt from the list.
        edit.finish();
        View pending = row(list, R.id.listPackages, "Huile d'argan, Savon noir");
        pending.findViewById(R.id.receivedSwitch).performClick();
        waitUntil(() -> dialogTexts().contains("Envoi mis à jour."));
        waitLoaded(list);
        // Receiving adds the shipment's quantities to stock: oil goes from 12 + 6 to 18, soap from
        // 5 + 4 to 9.
        assertEquals(List.of(18, 9), List.of(product(700).get("qty").getAsInt(), product(701).get("qty").getAsInt()));
        assertEquals("on", shipment("ENV700").get("received").getAsString());
        pending = row(list, R.id.listPackages, "Huile d'argan, Savon noir");
        // The receive time is set by the server when toggled, so only its beginning is matched.
        assertTrue(String.join(" ", texts(pending)).startsWith("Huile d'argan, Savon noir Reçu : Oui Envoyé le : 2026-11-25 09:30:00 Reçu le : 20"));
        // Once received, the shipment can no longer be edited.
        assertFalse(pending.findViewById(R.id.edit).isShown());
        dismissDialog();

        pending.findViewById(R.id.print).performClick();
        waitUntil(() -> dialogTexts().contains("Fichier téléchargé."));
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        File pdf = new File(main.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "qualevo/700.pdf");
        // Reading as ISO-8859-1 keeps one char per byte. The texts are searched inside parentheses
        // because PDF string literals are written that way.
        String text = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(text.startsWith("%PDF") && text.contains("(Envoi ENV700)") && text.contains("(Client : Dar Argan)")
                && text.contains("(Huile d'argan x 6)") && text.contains("(Savon noir x 4)"));
        dismissDialog();

        list.findViewById(R.id.clientView).performClick();
        pick(main, FilterClientsActivity.class, "Maison Zellige");
        list.findViewById(R.id.launchFilter).performClick();
        waitLoaded(list);
        // Filtering on a client with no shipments leaves the list empty and shows the empty-state
        // view.
        assertEquals(List.of(), rows(list, R.id.listPackages));
        assertTrue(list.findViewById(R.id.emptyListContainer).isShown());
    }

    @Test
    public void stockAlreadyUsedCannotBeUnreceivedAndOnlyValidatorsToggle() {
        View list = openWarehouse(signIn("moderateur@qualevo.ma", "moderateur123"), R.id.nav_list_shipment);
        // ENV701 put 15 oils in stock; 3 were damaged since, so they cannot all come out again.
        click(row(list, R.id.listPackages, "Huile d'argan"), R.id.receivedSwitch);
        waitUntil(() -> dialogTexts().contains("Une erreur est survenue, veuillez réessayer."));
        // The un-receive is refused: the shipment stays received and the oil stock stays at 12.
        assertEquals("on", shipment("ENV701").get("received").getAsString());
        assertEquals(12, product(700).get("qty").getAsInt());

        list = openWarehouse(signIn("magasin@qualevo.ma", "magasin701"), R.id.nav_list_shipment);
        // This user's role sees no received switch on the pending row.
        assertEquals(View.GONE, row(list, R.id.listPackages, "Huile d'argan, Savon noir").findViewById(R.id.receivedSwitch).getVisibility());
    }

    /** Taps a product's plus or minus button n times. */
    private static void count(View screen, String product, int button, int n) {
        // Each press looks the row up again instead of keeping the view, so a row rebound after a
        // click is still found.
        for (int i = 0; i < n; i++) {
            row(screen, R.id.list, product).findViewById(button).performClick();
        }
    }
}
