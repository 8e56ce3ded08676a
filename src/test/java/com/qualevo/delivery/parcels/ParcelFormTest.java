/*
 * Drives the parcel creation and edit form from start to end: filling fields, picking a city and a
 * client in their own screens, choosing products from stock, and saving. Most steps are checked
 * through save(), which clicks the save button and returns the first message shown, so each
 * refused save names the rule it broke. Successful saves are checked on the backend's parcels
 * table, then on the screen that opened the form, after handBack returns the result. Stock
 * products are sent as two parallel comma-separated lists, product ids and quantities, in the
 * order they were picked.
 */
package com.qualevo.delivery.parcels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.qualevo.delivery.MainActivity;
import com.qualevo.delivery.R;
import com.qualevo.delivery.ui.bonRamassage.CreateBonRemassageActivity;
import com.qualevo.delivery.ui.clients.filterClients.FilterClientsActivity;
import com.qualevo.delivery.ui.createColi.EditColiActivity;
import com.qualevo.delivery.ui.filterCity.FilterCityActivity;
import com.qualevo.delivery.ui.listColisRamassage.ListColisRamassageActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class ParcelFormTest extends ParcelSteps {

    /** Saves the form and returns the message it shows, if any. */
    static String save(EditColiActivity form) {
        // Clicks save and runs the queued work, so any dialog it opens exists before the texts are
        // read.
        form.findViewById(R.id.addColi).performClick();
        idle();
        List<String> shown = dialogTexts();
        // Returns "" when no dialog is open or when the newest dialog is a ProgressDialog, which
        // means the save went ahead; otherwise it returns the first dialog text as the refusal
        // message.
        return shown.isEmpty() || ShadowDialog.getLatestDialog() instanceof ProgressDialog ? "" : shown.get(0);
    }

    @Test
    public void clientCreatesAParcelFromHisStock() {
        MainActivity main = signIn("client@qualevo.ma", "client123");
        // For a client, the scan button on the main screen opens the parcel form.
        main.findViewById(R.id.scanQr).performClick();
        EditColiActivity form = next(main, EditColiActivity.class);
        waitUntil(() -> !loading());
        // With every field empty, the form refuses with coli_info_error_msg.
        assertEquals(form.getString(R.string.coli_info_error_msg), save(form));

        type(form, R.id.coli_destination, "Yasmine Berrada");
        // A five-digit phone number is entered so that, once the other fields are valid, the only
        // refusal left is phone_error_msg.
        type(form, R.id.telephone, "06123");
        type(form, R.id.address, "3 rue Ibn Batouta");
        type(form, R.id.coli_price, "420");
        type(form, R.id.coli_id_item, "CMD-77");
        form.findViewById(R.id.city).performClick();
        pick(form, FilterCityActivity.class, "Rabat");
        assertEquals(form.getString(R.string.phone_error_msg), save(form));
        type(form, R.id.telephone, "0698765432");

        ((CheckBox) form.findViewById(R.id.stock)).setChecked(true);
        // With stock checked, at least one product must be chosen.
        assertEquals(form.getString(R.string.selected_product_obligation_msg), save(form));
        form.findViewById(R.id.add_other_product).performClick();
        RecyclerView stock = laidOut(form.findViewById(R.id.listProduct));
        // The stock list shows each product's name and then its count; Babouches has 0, so tapping
        // it gives stock_epuise and adds nothing.
        assertEquals(List.of("Sac en cuir", "5", "Babouches", "0", "Théière", "12"), texts(stock));
        tap(stock, "Babouches");
        assertTrue(dialogTexts().contains(form.getString(R.string.stock_epuise)));
        tap(stock, "Sac en cuir");
        form.findViewById(R.id.add_other_product).performClick();
        tap(laidOut(form.findViewById(R.id.listProduct)), "Théière");
        RecyclerView picked = laidOut(form.findViewById(R.id.editListPackages));
        // The plus on the first picked row raises the quantity of the first product from 1 to 2.
        picked.getChildAt(0).findViewById(R.id.addProduct).performClick();
        assertEquals(List.of("Sac en cuir", "2", "Théière", "1"), texts(picked));

        assertEquals("", save(form));
        waitUntil(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // After a successful save the form finishes with RESULT_OK and opens the pickup-slip
        // screen.
        assertEquals(CreateBonRemassageActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        List<JsonObject> rows = backend.store().table("parcels");
        JsonObject created = rows.get(rows.size() - 1);
        assertEquals("Yasmine Berrada", created.get("fullname").getAsString());
        assertEquals("0698765432", created.get("phone").getAsString());
        assertEquals("Rabat", created.get("city").getAsString());
        assertEquals("1,3", created.get("product").getAsString());
        // "1,3" pairs with "2,1": product 1 with quantity 2, and product 3 with quantity 1.
        assertEquals("2,1", created.get("qty").getAsString());
        assertEquals(1, created.get("client_id").getAsInt());
        assertEquals("1", created.get("pickup_location_id").getAsString());
        assertEquals(1, created.get("state").getAsInt());

        // It shows at the end of the client's list (the oldest first page is full) and in the dashboard counts.
        String code = created.get("code").getAsString();
        drawer(main, R.id.nav_coli_sup_menu);
        drawer(main, R.id.nav_packages);
        // The list's first page holds 10 parcels, oldest first, so the new parcel is only loaded
        // after scrolling to the last row.
        waitUntil(() -> codes(main).size() == 10);
        RecyclerView rowsShown = parcels(main);
        rowsShown.scrollToPosition(rowsShown.getAdapter().getItemCount() - 1);
        waitUntil(() -> codes(main).contains(code));
        drawer(main, R.id.nav_statistics);
        // "25%" shows once the dashboard has loaded its figures.
        waitUntil(() -> texts(main).contains("25%"));
        List<String> home = texts(main);
        // The tile's count comes right after its label in the screen's text order, so the value
        // read is the one next to "Nouveau colis".
        assertEquals("3", home.get(home.indexOf("Nouveau colis") + 1));
    }

    @Test
    public void moderatorMustChooseTheClientOfANewParcel() {
        // Opening the pickup list as moderator waits until its three seed parcels are shown.
        ListColisRamassageActivity pickups = pickups("moderateur@qualevo.ma", "moderateur123");
        pickups.findViewById(R.id.addColi).performClick();
        EditColiActivity form = nextForResult(pickups, EditColiActivity.class);
        waitUntil(() -> !loading());
        type(form, R.id.coli_destination, "Driss Amrani");
        type(form, R.id.telephone, "0655443322");
        type(form, R.id.coli_price, "90");
        // Stock is not checked, so the product is typed as free text and comes back as
        // productsNames.
        type(form, R.id.coli_produit, "Tajine");
        form.findViewById(R.id.city).performClick();
        pick(form, FilterCityActivity.class, "Fès");
        assertEquals(form.getString(R.string.choose_client), save(form));
        // The refusal dialog is kept here, so the test can later check that it closed without any
        // tap.
        Dialog message = ShadowDialog.getLatestDialog();

        // Each client picked brings his stock (3 products, then 2) with his pickup places.
        RecyclerView stock = form.findViewById(R.id.listProduct);
        form.findViewById(R.id.client).performClick();
        pick(form, FilterClientsActivity.class, "Boutique Atlas");
        // Choosing a client loads that client's stock: 3 products for the first client and 2 for
        // the second, with their pickup places.
        waitUntil(() -> stock.getAdapter().getItemCount() == 3);
        form.findViewById(R.id.client).performClick();
        pick(form, FilterClientsActivity.class, "Maison Zellige");
        // The refused save's message closes by itself.
        waitUntil(() -> !message.isShowing() && stock.getAdapter().getItemCount() == 2);
        assertEquals("", save(form));
        waitUntil(form::isFinishing);
        List<JsonObject> rows = backend.store().table("parcels");
        JsonObject created = rows.get(rows.size() - 1);
        // The saved parcel belongs to the last client chosen, with that client's pickup place "2".
        assertEquals(7, created.get("client_id").getAsInt());
        assertEquals("2", created.get("pickup_location_id").getAsString());
        assertEquals("Tajine", created.get("productsNames").getAsString());
        // Handing the result back makes the pickup list reload, and the new parcel's code then
        // appears there.
        handBack(pickups, form);
        waitUntil(() -> codes(pickups).contains(created.get("code").getAsString()));
    }

    @Test
    public void clientEditsAParcelFromHisStock() {
        // The seed row is changed before sign-in, so the form opens a stock-based parcel with
        // products 2 and 3 in quantities 1 and 4.
        JsonObject stocked = parcel("CL1007");
        stocked.addProperty("fromstock", 1);
        stocked.addProperty("product", "2,3");
        stocked.addProperty("qty", "1,4");
        stocked.addProperty("productsNames", "Babouches, Théière");
        MainActivity main = signIn("client@qualevo.ma", "client123");
        drawer(main, R.id.nav_coli_sup_menu);
        drawer(main, R.id.nav_packages);
        waitUntil(() -> codes(main).contains("CL1007"));
        click(row(parcels(main), "CL1007"), R.id.edit);
        EditColiActivity form = nextForResult(main, EditColiActivity.class);
        waitUntil(() -> texts(form).containsAll(List.of("Yassine Filali", "0677777777", "REF-007", "Casablanca", "7 rue Jean Jaurès", "75")));
        assertTrue(((CheckBox) form.findViewById(R.id.stock)).isChecked());
        RecyclerView picked = laidOut(form.findViewById(R.id.editListPackages));
        assertEquals(List.of("Babouches", "1", "Théière", "4"), texts(picked));

        // The plus on the second row raises the second product from 4 to 5, which gives qty "1,5"
        // while the product list stays "2,3".
        picked.getChildAt(1).findViewById(R.id.addProduct).performClick();
        type(form, R.id.coli_price, "80");
        type(form, R.id.address, "9 rue Jean Jaurès");
        assertEquals("", save(form));
        waitUntil(form::isFinishing);
        assertEquals("80", parcel("CL1007").get("price").getAsString());
        assertEquals("9 rue Jean Jaurès", parcel("CL1007").get("address").getAsString());
        assertEquals("2,3", parcel("CL1007").get("product").getAsString());
        assertEquals("1,5", parcel("CL1007").get("qty").getAsString());
        handBack(main, form);
        // After handBack the client's list shows the new price with its unit.
        waitUntil(() -> texts(parcels(main)).contains("80 dhs"));
    }
}
