/*
 * Robolectric tests that drive the return-voucher screens as different users against the in-memory
 * backend store, from sign-in through the drawer to the voucher tabs and on into the create, edit
 * and validation activities. Each test seeds or alters store rows, sometimes between steps to
 * stand for a change made elsewhere. It then clicks through the UI and checks both what the rows
 * show and what the store holds afterwards. Rows read from backend.store() are changed in place,
 * so later screens and requests see those changes. The private helpers at the end open each screen
 * in the order the app needs and read parcel codes and button visibility off views.
 */
package com.qualevo.delivery.returns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.qualevo.delivery.AppTestBase;
import com.qualevo.delivery.MainActivity;
import com.qualevo.delivery.R;
import com.qualevo.delivery.ui.bonRetour.createBonRetour.CreateBonRetourActivity;
import com.qualevo.delivery.ui.bonRetour.editBonRetour.TabBarBonRetourActivity;
import com.qualevo.delivery.ui.clients.filterClients.FilterClientsActivity;
import com.qualevo.delivery.ui.delivery.filterDelivery.FilterDelivriesActivity;
import com.qualevo.delivery.ui.login.LoginActivity;
import com.qualevo.delivery.ui.returnVoucher.validation.ValidationReturnVoucherTabActivity;
import com.qualevo.delivery.ui.tabbarVouchers.TabBarVoucherActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import backend.Store;

/** Return vouchers: list, create, edit, delete, print and validate, from sign-in on. */
@Config(qualifiers = "w480dp-h2400dp")
public class ReturnVoucherTest extends AppTestBase {

    @Test
    public void moderatorListsFiltersAndPagesReturnVouchers() {
        Store s = backend.store();
        // Seven copies of BRL541 become BRL591 to BRL597 with ids 591 to 597. Their dateadd values
        // are older than those of BRL540 and BRL541, so with the newest first the nine vouchers
        // fill page 1 with seven rows and leave BRL592 and BRL591 for page 2.
        for (int i = 1; i <= 7; i++) {
            // deepCopy keeps the seeded BRL541 row unchanged while the copy gets a new id, code
            // and date.
            JsonObject v = s.find("delivery_return_vouchers", "code", "BRL541").deepCopy();
            v.addProperty("id", 590 + i);
            v.addProperty("code", "BRL59" + i);
            v.addProperty("dateadd", "2026-10-0" + i + " 08:00:00");
            s.table("delivery_return_vouchers").add(v);
        }
        TabBarVoucherActivity tabs = openReturnVouchers(signIn("moderateur@qualevo.ma", "moderateur123"));
        assertEquals(List.of("Retours livreurs", "Retours clients"), texts(tabs.findViewById(R.id.tab_layout)));
        View list = tab(tabs, 0);
        List<String> page1 = rows(list, R.id.listReturnVoucher);
        assertEquals(7, page1.size());
        // A row reads code, date, parcel count and status, and an unvalidated voucher also shows
        // the moderator its Valider button.
        assertEquals("BRL540 2026-11-25 09:00:00 Colis : 2 Non validé Valider", page1.get(0));
        assertEquals("BRL541 2026-11-10 09:00:00 Colis : 1 Validé", page1.get(1));
        // Nine vouchers at seven per page give two page numbers between the previous and next
        // arrows.
        assertEquals(List.of("<", "1", "2", ">"), texts(list.findViewById(R.id.paginationView)));

        page(list.findViewById(R.id.paginationView), "2");
        waitLoaded(list);
        assertEquals(List.of("BRL592 2026-10-02 08:00:00 Colis : 1 Validé", "BRL591 2026-10-01 08:00:00 Colis : 1 Validé"),
                rows(list, R.id.listReturnVoucher));

        list.findViewById(R.id.filterBtn).performClick();
        // The third status entry keeps only unvalidated vouchers, which here is BRL540 alone.
        select(list.findViewById(R.id.filter_popup_container).findViewById(R.id.status), 2);
        list.findViewById(R.id.validateFilter).performClick();
        waitLoaded(list);
        assertEquals(List.of("BRL540 2026-11-25 09:00:00 Colis : 2 Non validé Valider"), rows(list, R.id.listReturnVoucher));

        // The status goes back to the first entry so that only the keyword narrows the list; the
        // lowercase keyword still finds BRL594, so the match ignores case.
        select(list.findViewById(R.id.filter_popup_container).findViewById(R.id.status), 0);
        type(list, R.id.keywordFilter, "brl594");
        list.findViewById(R.id.launchFilter).performClick();
        waitLoaded(list);
        assertEquals(List.of("BRL594 2026-10-04 08:00:00 Colis : 1 Validé"), rows(list, R.id.listReturnVoucher));

        // The second tab holds client vouchers in the same row format.
        List<String> clients = rows(tab(tabs, 1), R.id.listReturnVoucher);
        assertEquals(List.of("BRC550 2026-11-26 10:00:00 Colis : 1 Non validé Valider", "BRC551 2026-11-12 10:00:00 Colis : 1 Validé"),
                clients);
    }

    @Test
    public void eachUserSeesWhatHisTypeAndPermissionsAllow() {
        // A copy of BRC551 given to another client, id 7, must stay out of this client's list.
        JsonObject other = backend.store().find("client_return_vouchers", "code", "BRC551").deepCopy();
        other.addProperty("id", 599);
        other.addProperty("code", "BRC599");
        other.addProperty("client_id", 7);
        backend.store().table("client_return_vouchers").add(other);

        MainActivity client = signIn("bazar@qualevo.ma", "bazar500");
        View list = returnVouchersOf(client);
        // The client sees only his own two vouchers, and neither row offers Valider.
        assertEquals(List.of("BRC550 2026-11-26 10:00:00 Colis : 1 Non validé", "BRC551 2026-11-12 10:00:00 Colis : 1 Validé"),
                rows(list, R.id.listReturnVoucher));
        assertFalse(list.findViewById(R.id.addBonRetour).isShown());

        // Dropping the tokens of user 500 ends this client's session on the server, so the next
        // filter request sends the app back to LoginActivity.
        backend.store().dropTokens(500);
        list.findViewById(R.id.launchFilter).performClick();
        waitUntil(() -> shadowOf(client).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(client).getNextStartedActivity().getComponent().getClassName());

        // A delivery man sees the delivery vouchers, also without Valider.
        list = returnVouchersOf(signIn("ilyas@qualevo.ma", "ilyas501"));
        assertEquals(List.of("BRL540 2026-11-25 09:00:00 Colis : 2 Non validé", "BRL541 2026-11-10 09:00:00 Colis : 1 Validé"),
                rows(list, R.id.listReturnVoucher));

        // Samir may see both kinds and edit delivery men's vouchers only.
        TabBarVoucherActivity tabs = openReturnVouchers(signIn("samir@qualevo.ma", "samir502"));
        list = tab(tabs, 0);
        View row = row(list, R.id.listReturnVoucher, "BRL540");
        // The flags follow the id order: edit, delete, validate.
        assertEquals(List.of(true, false, false), shown(row, R.id.edit, R.id.delete, R.id.validate));
        assertFalse(list.findViewById(R.id.addBonRetour).isShown());
        row = row(tab(tabs, 1), R.id.listReturnVoucher, "BRC550");
        assertEquals(List.of(false, false, false), shown(row, R.id.edit, R.id.delete, R.id.validate));
    }

    @Test
    public void moderatorCreatesADeliveryMansReturnVoucher() {
        TabBarVoucherActivity tabs = openReturnVouchers(signIn("moderateur@qualevo.ma", "moderateur123"));
        View list = tab(tabs, 0);
        list.findViewById(R.id.addBonRetour).performClick();
        // The create screen is started for a result, which handBack later returns to the tab
        // screen.
        CreateBonRetourActivity create = nextForResult(tabs, CreateBonRetourActivity.class);
        View screen = create.getWindow().getDecorView();
        waitLoaded(screen);

        // An empty form first reports the missing delivery man; once one is picked, it reports the
        // missing parcels.
        create.findViewById(R.id.validate).performClick();
        assertEquals("Veuillez sélectionner un livreur.", dialogTexts().get(0));
        dismissDialog();

        create.findViewById(R.id.delivrerDlmView).performClick();
        pick(create, FilterDelivriesActivity.class, "Ilyas Naciri");
        waitLoaded(create);
        assertEquals(List.of("Ilyas Naciri"), texts(create.findViewById(R.id.deliveryClientContainer)));
        // Picking the delivery man loads his parcels CL510 to CL512 for selection.
        assertEquals(List.of("CL510", "CL511", "CL512"), codes(screen));

        create.findViewById(R.id.validate).performClick();
        assertEquals("Veuillez sélectionner au moins un colis.", dialogTexts().get(0));
        dismissDialog();

        click(row(screen, R.id.listPackages, "CL510"), R.id.selectPackage);
        click(row(screen, R.id.listPackages, "CL512"), R.id.selectPackage);
        create.findViewById(R.id.validate).performClick();
        waitUntil(create::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        // The new voucher is stored as BRL552 with the picked delivery man's id 501 and its parcel
        // codes as one comma-separated string.
        JsonObject stored = backend.store().find("delivery_return_vouchers", "code", "BRL552");
        assertEquals(501, stored.get("dlm_id").getAsInt());
        // Sorting the split codes makes the check independent of the order in which they were
        // stored.
        assertEquals(List.of("CL510", "CL512"), List.of(stored.get("colis").getAsString().split(",")).stream().sorted().toList());

        // Handing the result back reloads the list, which puts the new voucher first, unvalidated
        // and with two parcels.
        handBack(tabs, create);
        waitLoaded(list);
        assertEquals("BRL552", rows(list, R.id.listReturnVoucher).get(0).split(" ")[0]);
        assertTrue(rows(list, R.id.listReturnVoucher).get(0).endsWith("Colis : 2 Non validé Valider"));
    }

    @Test
    public void clientVoucherNeedsAClientAndTakesOnlyFreeReturnedParcels() {
        TabBarVoucherActivity tabs = openReturnVouchers(signIn("moderateur@qualevo.ma", "moderateur123"));
        // The add button on the client tab opens the same create screen, which then asks for a
        // client instead of a delivery man.
        tab(tabs, 1).findViewById(R.id.addBonRetour).performClick();
        CreateBonRetourActivity create = nextForResult(tabs, CreateBonRetourActivity.class);
        View screen = create.getWindow().getDecorView();
        waitLoaded(screen);
        create.findViewById(R.id.validate).performClick();
        assertEquals("Veuillez sélectionner un client.", dialogTexts().get(0));
        dismissDialog();

        create.findViewById(R.id.delivrerDlmView).performClick();
        pick(create, FilterClientsActivity.class, "Bazar Tiznit");
        waitLoaded(create);
        // CL532 is already on BRC550; parcels still with a delivery man are not returned yet.
        assertEquals(List.of("CL530", "CL531", "CL522"), codes(screen));
        click(row(screen, R.id.listPackages, "CL531"), R.id.selectPackage);
        create.findViewById(R.id.validate).performClick();
        waitUntil(create::isFinishing);
        JsonObject stored = backend.store().find("client_return_vouchers", "code", "BRC552");
        // Bazar Tiznit is stored as client 500, and only the selected CL531 is on the voucher.
        assertEquals(500, stored.get("client_id").getAsInt());
        assertEquals("CL531", stored.get("colis").getAsString());
    }

    @Test
    public void moderatorAddsAndRemovesParcelsOfAReturnVoucher() {
        TabBarVoucherActivity tabs = openReturnVouchers(signIn("moderateur@qualevo.ma", "moderateur123"));
        // openEdit always works on the client tab.
        TabBarBonRetourActivity edit = openEdit(tabs, "BRC550");
        View assigned = tab(edit, 0);
        // The assigned tab shows a date header row above its parcels: here one header, then CL532.
        assertEquals(List.of("2026-11-06 10:00:00", "CL532 Mouna Tazi Agadir | 199 dhs Retourné"), rows(assigned, R.id.listPackages));

        View free = tab(edit, 1);
        assertEquals(List.of("CL530", "CL531", "CL522"), codes(free));
        free.findViewById(R.id.validate).performClick();
        assertEquals("Veuillez sélectionner au moins un colis.", dialogTexts().get(0));
        dismissDialog();
        click(row(free, R.id.listPackages, "CL530"), R.id.selectPackage);
        free.findViewById(R.id.validate).performClick();
        waitUntil(() -> dialogTexts().contains("Colis affectés."));
        // The newly assigned code is appended after the existing one in the stored list, although
        // the assigned tab lists CL530 first.
        assertEquals("CL532,CL530", voucher("client", "BRC550").get("colis").getAsString());
        assigned = tab(edit, 0);
        assertEquals(List.of("CL530", "CL532"), codes(assigned));
        click(row(assigned, R.id.listPackages, "CL530"), R.id.unassignPackage);
        // Removing a parcel asks for confirmation first.
        assertEquals("Voulez-vous vraiment retirer ce colis ?", dialogTexts().get(0));
        confirm();
        waitUntil(() -> dialogTexts().contains("Colis désaffectés."));
        waitLoaded(assigned);
        assertEquals("CL532", voucher("client", "BRC550").get("colis").getAsString());
        // After the removal the tab is back to what it showed when opened.
        assertEquals(List.of("2026-11-06 10:00:00", "CL532 Mouna Tazi Agadir | 199 dhs Retourné"), rows(assigned, R.id.listPackages));
    }

    @Test
    public void parcelsOfABigVoucherPageInAsTheListScrolls() {
        // CL532 plus eleven copies, CL580 to CL5810, make twelve codes. The copies carry a later
        // dateadd, so they list above CL532, which only turns up once the list has been scrolled
        // to its end.
        List<String> twelve = new ArrayList<>(List.of("CL532"));
        for (int i = 0; i < 11; i++) {
            JsonObject newer = parcel("CL532").deepCopy();
            newer.addProperty("code", "CL58" + i);
            newer.addProperty("dateadd", "2026-11-20 10:00:00");
            backend.store().insert("parcels", newer);
            twelve.add("CL58" + i);
        }
        // The voucher row is changed in place, so the edit screen reads all twelve codes.
        voucher("client", "BRC550").addProperty("colis", String.join(",", twelve));
        View assigned = tab(openEdit(openReturnVouchers(signIn("moderateur@qualevo.ma", "moderateur123")), "BRC550"), 0);
        scrollToEnd(assigned);
        assertTrue(codes(assigned).contains("CL532"));
    }

    @Test
    public void refusedEditsSayTryAgainAndCloseTheSpinner() {
        TabBarVoucherActivity tabs = openReturnVouchers(signIn("moderateur@qualevo.ma", "moderateur123"));
        TabBarBonRetourActivity edit = openEdit(tabs, "BRC550");
        View assigned = tab(edit, 0);
        View free = tab(edit, 1);
        // Meanwhile another voucher takes CL530.
        JsonObject other = voucher("client", "BRC550").deepCopy();
        // The copy keeps BRC550's other fields but holds only CL530, while the open edit screen
        // still lists CL530 as free.
        other.addProperty("id", 598);
        other.addProperty("code", "BRC598");
        other.addProperty("colis", "CL530");
        backend.store().table("client_return_vouchers").add(other);
        click(row(free, R.id.listPackages, "CL530"), R.id.selectPackage);
        free.findViewById(R.id.validate).performClick();
        waitUntil(() -> dialogTexts().contains("Une erreur est survenue, veuillez réessayer."));
        // After a refused request the loading spinner is closed as well as the error being shown.
        assertFalse(loading());
        dismissDialog();

        // Meanwhile the voucher gets validated.
        voucher("client", "BRC550").addProperty("validated", "on");
        assigned = tab(edit, 0);
        click(row(assigned, R.id.listPackages, "CL532"), R.id.unassignPackage);
        confirm();
        waitUntil(() -> dialogTexts().contains("Une erreur est survenue, veuillez réessayer."));
        assertFalse(loading());
        // The refused removal leaves the stored parcel list unchanged.
        assertEquals("CL532", voucher("client", "BRC550").get("colis").getAsString());
    }

    @Test
    public void moderatorDeletesAReturnVoucherUnlessParcelsWereReceived() {
        // A received parcel on BRL540 is what makes its deletion refused, and the row stays in the
        // store.
        voucher("delivery", "BRL540").addProperty("received_colis", "CL520");
        TabBarVoucherActivity tabs = openReturnVouchers(signIn("moderateur@qualevo.ma", "moderateur123"));
        View list = tab(tabs, 0);
        click(row(list, R.id.listReturnVoucher, "BRL540"), R.id.delete);
        assertEquals("Voulez-vous vraiment supprimer ce bon de ramassage ?", dialogTexts().get(0));
        confirm();
        waitUntil(() -> dialogTexts().contains("Ce bon contient des colis, il ne peut pas être supprimé."));
        assertEquals("BRL540", voucher("delivery", "BRL540").get("code").getAsString());

        list = tab(tabs, 1);
        // BRC550 has no received parcels, so it is deleted, the list reloads with BRC551 only, and
        // voucher() then returns null.
        click(row(list, R.id.listReturnVoucher, "BRC550"), R.id.delete);
        confirm();
        waitUntil(() -> dialogTexts().contains("Bon de retour supprimé."));
        waitLoaded(list);
        assertEquals(List.of("BRC551 2026-11-12 10:00:00 Colis : 1 Validé"), rows(list, R.id.listReturnVoucher));
        assertEquals(null, voucher("client", "BRC550"));
    }

    @Test
    public void clientPrintsHisReturnVoucher() throws Exception {
        MainActivity main = signIn("bazar@qualevo.ma", "bazar500");
        View print = row(returnVouchersOf(main), R.id.listReturnVoucher, "BRC551").findViewById(R.id.print);
        // The expected PDF is named after the voucher code, in a qualevo folder under the app's
        // external Documents directory.
        File pdf = new File(main.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "qualevo/BRC551.pdf");
        print.performClick();
        waitUntil(() -> dialogTexts().contains("Fichier téléchargé."));
        // After the download the app offers the file through a chooser whose wrapped intent has
        // type application/pdf.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("application/pdf", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        // ISO-8859-1 maps every byte to one char, so the PDF header and its parenthesized text
        // strings can be found by plain string matching.
        String text = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(text.startsWith("%PDF"));
        assertTrue(text.contains("(Bon de retour BRC551)") && text.contains("(Client : Bazar Tiznit)")
                && text.contains("(CL533 - Fouad Skalli - Agadir - 240 dhs)"));
    }

    @Test
    public void moderatorValidatesADeliveryMansVoucherByScanning() {
        TabBarVoucherActivity tabs = openReturnVouchers(signIn("moderateur@qualevo.ma", "moderateur123"));
        View list = tab(tabs, 0);
        ValidationReturnVoucherTabActivity validation = openValidation(tabs, list, "BRL540");
        View screen = validation.getWindow().getDecorView();
        // The first list holds a "Tous les colis" header, then each parcel not yet received: CL520
        // and CL521.
        assertEquals(List.of("Tous les colis", "CL520", "CL521"), codes(screen.findViewById(R.id.messedParcels)));

        // Scanning CL520 removes it from that list, sets its state to 16 and records it as
        // received on the voucher.
        scan(validation, validation.findViewById(R.id.scanColi), "CL520");
        waitUntil(() -> codes(screen.findViewById(R.id.messedParcels)).equals(List.of("Tous les colis", "CL521")));
        assertEquals(16, state("CL520"));
        assertEquals("CL520", voucher("delivery", "BRL540").get("received_colis").getAsString());
        // After the scan the validation screen has started an activity for a result.
        assertNotNull(shadowOf(validation).getNextStartedActivityForResult());

        // The remaining parcel is received by hand instead of by scan, which leaves only the
        // header in the first list.
        click(row(screen, R.id.messedParcels, "CL521"), R.id.assignPackage);
        waitUntil(() -> codes(screen.findViewById(R.id.messedParcels)).equals(List.of("Tous les colis")));
        ((TabLayout) validation.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Idling lets the tab switch settle before the second list, now holding both parcels, is
        // read.
        idle();
        assertEquals(List.of("Tous les colis", "CL520", "CL521"), codes(screen.findViewById(R.id.pickupedParcels)));

        // Finishing sets validated to on, gives CL521 state 16 as well and returns RESULT_OK,
        // after which the reloaded list shows BRL540 as validated.
        validation.findViewById(R.id.addVoucherBtn).performClick();
        waitUntil(validation::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(validation).getResultCode());
        assertEquals("on", voucher("delivery", "BRL540").get("validated").getAsString());
        assertEquals(16, state("CL521"));

        handBack(tabs, validation);
        waitLoaded(list);
        assertEquals("BRL540 2026-11-25 09:00:00 Colis : 2 Validé", rows(list, R.id.listReturnVoucher).get(0));
    }

    @Test
    public void scanningOnAClientVoucherRecordsTheParcelAndRefusesOthersOnce() {
        TabBarVoucherActivity tabs = openReturnVouchers(signIn("moderateur@qualevo.ma", "moderateur123"));
        ValidationReturnVoucherTabActivity validation = openValidation(tabs, tab(tabs, 1), "BRC550");
        View screen = validation.getWindow().getDecorView();

        // CL530 is not on BRC550, so the scan only raises a toast; idling again and still counting
        // one toast shows that the refusal is shown once.
        scan(validation, validation.findViewById(R.id.scanColi), "CL530");
        waitUntil(() -> ShadowToast.shownToastCount() > 0);
        idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("coli_not_exist", ShadowToast.getTextOfLatestToast());

        // Scanning a parcel that is on the voucher records it as received, but validated stays
        // off.
        scan(validation, validation.findViewById(R.id.scanColi), "CL532");
        waitUntil(() -> codes(screen.findViewById(R.id.messedParcels)).equals(List.of("Tous les colis")));
        assertEquals("CL532", voucher("client", "BRC550").get("received_colis").getAsString());
        assertEquals("off", voucher("client", "BRC550").get("validated").getAsString());
    }

    // --- steps a person takes, and what the screens show ---

    /** Drawer: "Bons", then "Retours clients et livreurs". */
    private static TabBarVoucherActivity openReturnVouchers(MainActivity main) {
        // Opening the vouchers group comes first; its deliveryReturnVoucher entry must be visible
        // before it can be clicked.
        drawer(main, R.id.nav_vouchers);
        assertTrue(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.deliveryReturnVoucher).isVisible());
        drawer(main, R.id.deliveryReturnVoucher);
        return next(main, TabBarVoucherActivity.class);
    }

    /** A client's or a delivery man's own list, at its place in the app's navigation. */
    private static View returnVouchersOf(MainActivity main) {
        // Clients and delivery men reach their list through the navigation graph rather than the
        // tab screen. The looper is idled so that the fragment exists before its view is read from
        // the host's primary navigation fragment.
        Navigation.findNavController(main, R.id.nav_host_fragment_content_main).navigate(R.id.nav_return_voucher);
        idle();
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
        View list = host.getChildFragmentManager().getPrimaryNavigationFragment().getView();
        waitLoaded(list);
        return list;
    }

    private static TabBarBonRetourActivity openEdit(TabBarVoucherActivity tabs, String code) {
        // Clicks on the client tab only, so only client voucher codes work here.
        click(row(tab(tabs, 1), R.id.listReturnVoucher, code), R.id.edit);
        return next(tabs, TabBarBonRetourActivity.class);
    }

    private static ValidationReturnVoucherTabActivity openValidation(TabBarVoucherActivity tabs, View list, String code) {
        click(row(list, R.id.listReturnVoucher, code), R.id.validate);
        ValidationReturnVoucherTabActivity validation = nextForResult(tabs, ValidationReturnVoucherTabActivity.class);
        // Waiting until loading ends makes sure the voucher's parcels are on screen before the
        // test reads them.
        waitUntil(() -> !loading());
        return validation;
    }

    private static JsonObject voucher(String kind, String code) {
        // kind is the table prefix, "client" or "delivery". The result is the live store row, or
        // null when no row has that code.
        return backend.store().find(kind + "_return_vouchers", "code", code);
    }

    /** The first text of each parcel row (its code) under root, date headers left out. */
    private static List<String> codes(View root) {
        // Idling first lets pending UI updates land. The pattern then keeps CL codes and the "Tous
        // les colis" header of the validation lists, dropping date headers and all other texts.
        idle();
        List<String> out = new ArrayList<>();
        for (String text : texts(root)) {
            if (text.matches("CL\\d+|Tous les colis")) {
                out.add(text);
            }
        }
        return out;
    }

    /**
     * One flag per id, in the given order; isShown is false when the view or any ancestor is not
     * visible.
     */
    private static List<Boolean> shown(View row, int... ids) {
        List<Boolean> out = new ArrayList<>();
        for (int id : ids) {
            out.add(row.findViewById(id).isShown());
        }
        return out;
    }
}
