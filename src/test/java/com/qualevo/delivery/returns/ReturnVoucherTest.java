package com.qualevo.delivery.returns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.zxing.client.android.Intents;
import com.qualevo.delivery.AppTestBase;
import com.qualevo.delivery.MainActivity;
import com.qualevo.delivery.R;
import com.qualevo.delivery.models.User;
import com.qualevo.delivery.ui.bonRetour.createBonRetour.CreateBonRetourActivity;
import com.qualevo.delivery.ui.bonRetour.editBonRetour.TabBarBonRetourActivity;
import com.qualevo.delivery.ui.login.LoginActivity;
import com.qualevo.delivery.ui.returnVoucher.validation.ValidationReturnVoucherTabActivity;
import com.qualevo.delivery.ui.tabbarVouchers.TabBarVoucherActivity;
import com.qualevo.delivery.utils.Dao;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.Store;

/** Return vouchers: list, create, edit, delete, print and validate, from sign-in on. */
@Config(qualifiers = "w480dp-h2400dp")
public class ReturnVoucherTest extends AppTestBase {

    @Test
    public void moderatorListsFiltersAndPagesReturnVouchers() {
        Store s = backend.store();
        for (int i = 1; i <= 7; i++) {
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
        assertEquals("BRL540 2026-11-25 09:00:00 Colis : 2 Non validé Valider", page1.get(0));
        assertEquals("BRL541 2026-11-10 09:00:00 Colis : 1 Validé", page1.get(1));
        assertEquals(List.of("1", "2"), texts(list.findViewById(R.id.paginationView)));

        clickText(list.findViewById(R.id.paginationView), "2");
        waitLoaded(list);
        assertEquals(List.of("BRL592 2026-10-02 08:00:00 Colis : 1 Validé", "BRL591 2026-10-01 08:00:00 Colis : 1 Validé"),
                rows(list, R.id.listReturnVoucher));

        list.findViewById(R.id.filterBtn).performClick();
        ((Spinner) list.findViewById(R.id.filter_popup_container).findViewById(R.id.status)).setSelection(2);
        settle();
        list.findViewById(R.id.validateFilter).performClick();
        waitLoaded(list);
        assertEquals(List.of("BRL540 2026-11-25 09:00:00 Colis : 2 Non validé Valider"), rows(list, R.id.listReturnVoucher));

        ((Spinner) list.findViewById(R.id.filter_popup_container).findViewById(R.id.status)).setSelection(0);
        settle();
        type(list, R.id.keywordFilter, "brl594");
        list.findViewById(R.id.launchFilter).performClick();
        waitLoaded(list);
        assertEquals(List.of("BRL594 2026-10-04 08:00:00 Colis : 1 Validé"), rows(list, R.id.listReturnVoucher));

        List<String> clients = rows(tab(tabs, 1), R.id.listReturnVoucher);
        assertEquals(List.of("BRC550 2026-11-26 10:00:00 Colis : 1 Non validé Valider", "BRC551 2026-11-12 10:00:00 Colis : 1 Validé"),
                clients);
    }

    @Test
    public void eachUserSeesWhatHisTypeAndPermissionsAllow() {
        JsonObject other = backend.store().find("client_return_vouchers", "code", "BRC551").deepCopy();
        other.addProperty("id", 599);
        other.addProperty("code", "BRC599");
        other.addProperty("client_id", 7);
        backend.store().table("client_return_vouchers").add(other);

        MainActivity client = signIn("bazar@qualevo.ma", "bazar500");
        View list = returnVouchersOf(client);
        assertEquals(List.of("BRC550 2026-11-26 10:00:00 Colis : 1 Non validé", "BRC551 2026-11-12 10:00:00 Colis : 1 Validé"),
                rows(list, R.id.listReturnVoucher));
        assertFalse(list.findViewById(R.id.addBonRetour).isShown());

        backend.store().dropTokens(500);
        list.findViewById(R.id.launchFilter).performClick();
        waitUntil(() -> shadowOf(client).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(client).getNextStartedActivity().getComponent().getClassName());

        Dao.getInstance(RuntimeEnvironment.getApplication()).removeAll(); // signed out, as the expiry left it
        list = returnVouchersOf(signIn("ilyas@qualevo.ma", "ilyas501"));
        assertEquals(List.of("BRL540 2026-11-25 09:00:00 Colis : 2 Non validé", "BRL541 2026-11-10 09:00:00 Colis : 1 Validé"),
                rows(list, R.id.listReturnVoucher));

        Dao.getInstance(RuntimeEnvironment.getApplication()).removeAll();
        NavigationView nav = signIn("agent@qualevo.ma", "agent123").findViewById(R.id.nav_view);
        assertFalse(nav.getMenu().findItem(R.id.nav_vouchers).isVisible());

        // Samir may see both kinds and edit delivery men's vouchers only.
        Dao.getInstance(RuntimeEnvironment.getApplication()).removeAll();
        TabBarVoucherActivity tabs = openReturnVouchers(signIn("samir@qualevo.ma", "samir502"));
        list = tab(tabs, 0);
        View row = row(list, R.id.listReturnVoucher, "BRL540");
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
        Intent createIntent = shadowOf(tabs).getNextStartedActivityForResult().intent;
        CreateBonRetourActivity create = Robolectric.buildActivity(CreateBonRetourActivity.class, createIntent).setup().get();
        View screen = create.getWindow().getDecorView();
        waitLoaded(screen);

        create.findViewById(R.id.validate).performClick();
        assertEquals("Veuillez sélectionner un livreur.", dialogTexts().get(0));
        ShadowDialog.getLatestDialog().dismiss();

        pickOwner(create, "filterdelivery_return_val", new User(501, "Ilyas Naciri", ""));
        assertEquals(List.of("Ilyas Naciri"), texts(create.findViewById(R.id.deliveryClientContainer)));
        assertEquals(List.of("CL510", "CL511", "CL512"), codes(screen));

        create.findViewById(R.id.validate).performClick();
        assertEquals("Veuillez sélectionner au moins un colis.", dialogTexts().get(0));
        ShadowDialog.getLatestDialog().dismiss();

        row(screen, R.id.listPackages, "CL510").findViewById(R.id.selectPackage).performClick();
        row(screen, R.id.listPackages, "CL512").findViewById(R.id.selectPackage).performClick();
        create.findViewById(R.id.validate).performClick();
        waitUntil(create::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        JsonObject stored = backend.store().find("delivery_return_vouchers", "code", "BRL552");
        assertEquals(501, stored.get("dlm_id").getAsInt());
        assertEquals(List.of("CL510", "CL512"), List.of(stored.get("colis").getAsString().split(",")).stream().sorted().toList());

        shadowOf(tabs).receiveResult(createIntent, Activity.RESULT_OK, null);
        waitLoaded(list);
        assertEquals("BRL552", rows(list, R.id.listReturnVoucher).get(0).split(" ")[0]);
        assertTrue(rows(list, R.id.listReturnVoucher).get(0).endsWith("Colis : 2 Non validé Valider"));
    }

    @Test
    public void clientVoucherNeedsAClientAndTakesOnlyFreeReturnedParcels() {
        TabBarVoucherActivity tabs = openReturnVouchers(signIn("moderateur@qualevo.ma", "moderateur123"));
        tab(tabs, 1).findViewById(R.id.addBonRetour).performClick();
        CreateBonRetourActivity create = Robolectric.buildActivity(CreateBonRetourActivity.class,
                shadowOf(tabs).getNextStartedActivityForResult().intent).setup().get();
        View screen = create.getWindow().getDecorView();
        waitLoaded(screen);
        create.findViewById(R.id.validate).performClick();
        assertEquals("Veuillez sélectionner un client.", dialogTexts().get(0));
        ShadowDialog.getLatestDialog().dismiss();

        pickOwner(create, "filter_client_return_val", new User(500, "Hicham Ouali", "Bazar Tiznit"));
        // CL532 is already on BRC550; parcels still with a delivery man are not returned yet.
        assertEquals(List.of("CL530", "CL531", "CL522"), codes(screen));
        row(screen, R.id.listPackages, "CL531").findViewById(R.id.selectPackage).performClick();
        create.findViewById(R.id.validate).performClick();
        waitUntil(create::isFinishing);
        JsonObject stored = backend.store().find("client_return_vouchers", "code", "BRC552");
        assertEquals(500, stored.get("client_id").getAsInt());
        assertEquals("CL531", stored.get("colis").getAsString());
    }

    @Test
    public void moderatorAddsAndRemovesParcelsOfAReturnVoucher() {
        TabBarVoucherActivity tabs = openReturnVouchers(signIn("moderateur@qualevo.ma", "moderateur123"));
        TabBarBonRetourActivity edit = openEdit(tabs, "BRC550");
        View assigned = editTab(edit, 0);
        assertEquals(List.of("2026-11-06 10:00:00", "CL532 Mouna Tazi Agadir | 199 dhs Retourné"), rows(assigned, R.id.listPackages));

        View free = editTab(edit, 1);
        assertEquals(List.of("CL530", "CL531", "CL522"), codes(free));
        free.findViewById(R.id.validate).performClick();
        assertEquals("Veuillez sélectionner au moins un colis.", dialogTexts().get(0));
        ShadowDialog.getLatestDialog().dismiss();
        row(free, R.id.listPackages, "CL530").findViewById(R.id.selectPackage).performClick();
        free.findViewById(R.id.validate).performClick();
        waitUntil(() -> dialogTexts().contains("Colis affectés."));
        assertEquals("CL532,CL530", voucher("client", "BRC550").get("colis").getAsString());
        assigned = editTab(edit, 0);
        assertEquals(List.of("CL530", "CL532"), codes(assigned));
        row(assigned, R.id.listPackages, "CL530").findViewById(R.id.unassignPackage).performClick();
        assertEquals("Voulez-vous vraiment retirer ce colis ?", dialogTexts().get(0));
        ShadowDialog.getLatestDialog().findViewById(R.id.validate).performClick();
        waitUntil(() -> dialogTexts().contains("Colis désaffectés."));
        waitLoaded(assigned);
        assertEquals("CL532", voucher("client", "BRC550").get("colis").getAsString());
        assertEquals(List.of("2026-11-06 10:00:00", "CL532 Mouna Tazi Agadir | 199 dhs Retourné"), rows(assigned, R.id.listPackages));
    }

    @Test
    public void refusedEditsSayTryAgainAndCloseTheSpinner() {
        TabBarVoucherActivity tabs = openReturnVouchers(signIn("moderateur@qualevo.ma", "moderateur123"));
        TabBarBonRetourActivity edit = openEdit(tabs, "BRC550");
        View assigned = editTab(edit, 0);
        View free = editTab(edit, 1);
        // Meanwhile another voucher takes CL530.
        JsonObject other = voucher("client", "BRC550").deepCopy();
        other.addProperty("id", 598);
        other.addProperty("code", "BRC598");
        other.addProperty("colis", "CL530");
        backend.store().table("client_return_vouchers").add(other);
        row(free, R.id.listPackages, "CL530").findViewById(R.id.selectPackage).performClick();
        free.findViewById(R.id.validate).performClick();
        waitUntil(() -> dialogTexts().contains("Une erreur est survenue, veuillez réessayer."));
        assertFalse(spinning());
        ShadowDialog.getLatestDialog().dismiss();

        // Meanwhile the voucher gets validated.
        voucher("client", "BRC550").addProperty("validated", "on");
        assigned = editTab(edit, 0);
        row(assigned, R.id.listPackages, "CL532").findViewById(R.id.unassignPackage).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.validate).performClick();
        waitUntil(() -> dialogTexts().contains("Une erreur est survenue, veuillez réessayer."));
        assertFalse(spinning());
        assertEquals("CL532", voucher("client", "BRC550").get("colis").getAsString());
    }

    @Test
    public void moderatorDeletesAReturnVoucherUnlessParcelsWereReceived() {
        voucher("delivery", "BRL540").addProperty("received_colis", "CL520");
        TabBarVoucherActivity tabs = openReturnVouchers(signIn("moderateur@qualevo.ma", "moderateur123"));
        View list = tab(tabs, 0);
        row(list, R.id.listReturnVoucher, "BRL540").findViewById(R.id.delete).performClick();
        assertEquals("Voulez-vous vraiment supprimer ce bon de ramassage ?", dialogTexts().get(0));
        ShadowDialog.getLatestDialog().findViewById(R.id.validate).performClick();
        waitUntil(() -> dialogTexts().contains("Ce bon contient des colis, il ne peut pas être supprimé."));
        assertEquals("BRL540", voucher("delivery", "BRL540").get("code").getAsString());

        list = tab(tabs, 1);
        row(list, R.id.listReturnVoucher, "BRC550").findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.validate).performClick();
        waitUntil(() -> dialogTexts().contains("Bon de retour supprimé."));
        waitLoaded(list);
        assertEquals(List.of("BRC551 2026-11-12 10:00:00 Colis : 1 Validé"), rows(list, R.id.listReturnVoucher));
        assertEquals(null, voucher("client", "BRC550"));
    }

    @Test
    public void clientPrintsHisReturnVoucher() throws Exception {
        MainActivity main = signIn("bazar@qualevo.ma", "bazar500");
        View print = row(returnVouchersOf(main), R.id.listReturnVoucher, "BRC551").findViewById(R.id.print);
        File pdf = new File(main.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "qualevo/BRC551.pdf");
        print.performClick();
        waitUntil(() -> dialogTexts().contains("Fichier téléchargé."));
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("application/pdf", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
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
        assertEquals(List.of("Tous les colis", "CL520", "CL521"), codes(screen.findViewById(R.id.messedParcels)));

        scan(validation, "CL520");
        waitUntil(() -> codes(screen.findViewById(R.id.messedParcels)).equals(List.of("Tous les colis", "CL521")));
        assertEquals(16, parcel("CL520").get("state").getAsInt());
        assertEquals("CL520", voucher("delivery", "BRL540").get("received_colis").getAsString());
        assertTrue(shadowOf(validation).getNextStartedActivityForResult() != null);

        row(screen, R.id.messedParcels, "CL521").findViewById(R.id.assignPackage).performClick();
        waitUntil(() -> codes(screen.findViewById(R.id.messedParcels)).equals(List.of("Tous les colis")));
        ((TabLayout) validation.findViewById(R.id.tabLayout)).getTabAt(1).select();
        settle();
        assertEquals(List.of("Tous les colis", "CL520", "CL521"), codes(screen.findViewById(R.id.pickupedParcels)));

        validation.findViewById(R.id.addVoucherBtn).performClick();
        waitUntil(validation::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(validation).getResultCode());
        assertEquals("on", voucher("delivery", "BRL540").get("validated").getAsString());
        assertEquals(16, parcel("CL521").get("state").getAsInt());

        shadowOf(tabs).receiveResult(validationIntent, Activity.RESULT_OK, null);
        waitLoaded(list);
        assertEquals("BRL540 2026-11-25 09:00:00 Colis : 2 Validé", rows(list, R.id.listReturnVoucher).get(0));
    }

    @Test
    public void scanningOnAClientVoucherRecordsTheParcelAndRefusesOthersOnce() {
        TabBarVoucherActivity tabs = openReturnVouchers(signIn("moderateur@qualevo.ma", "moderateur123"));
        ValidationReturnVoucherTabActivity validation = openValidation(tabs, tab(tabs, 1), "BRC550");
        View screen = validation.getWindow().getDecorView();

        scan(validation, "CL530");
        waitUntil(() -> ShadowToast.shownToastCount() > 0);
        settle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("coli_not_exist", ShadowToast.getTextOfLatestToast());

        scan(validation, "CL532");
        waitUntil(() -> codes(screen.findViewById(R.id.messedParcels)).equals(List.of("Tous les colis")));
        assertEquals("CL532", voucher("client", "BRC550").get("received_colis").getAsString());
        assertEquals("off", voucher("client", "BRC550").get("validated").getAsString());
    }

    // --- steps a person takes, and what the screens show ---

    /** The request that opened the validation screen, to hand its result back to the list. */
    private Intent validationIntent;

    /** Drawer: "Bons", then "Retours clients et livreurs". */
    private static TabBarVoucherActivity openReturnVouchers(MainActivity main) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        main.onClickModeratorBonMenu(nav.getMenu().findItem(R.id.nav_vouchers));
        MenuItem item = nav.getMenu().findItem(R.id.deliveryReturnVoucher);
        assertTrue(item.isVisible());
        main.onClickModeratorBonRetourClientDlm(item);
        return next(main, TabBarVoucherActivity.class);
    }

    /** A client's or a delivery man's own list, at its place in the app's navigation. */
    private static View returnVouchersOf(MainActivity main) {
        Navigation.findNavController(main, R.id.nav_host_fragment_content_main).navigate(R.id.nav_return_voucher);
        settle();
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
        View list = host.getChildFragmentManager().getPrimaryNavigationFragment().getView();
        waitLoaded(list);
        return list;
    }

    /** Selects tab i of the voucher tabs and returns its loaded list screen. */
    private static View tab(TabBarVoucherActivity tabs, int i) {
        ((TabLayout) tabs.findViewById(R.id.tab_layout)).getTabAt(i).select();
        settle();
        View view = tabs.getSupportFragmentManager().findFragmentByTag("f" + i).getView();
        waitLoaded(view);
        return view;
    }

    private static TabBarBonRetourActivity openEdit(TabBarVoucherActivity tabs, String code) {
        row(tab(tabs, 1), R.id.listReturnVoucher, code).findViewById(R.id.edit).performClick();
        return next(tabs, TabBarBonRetourActivity.class);
    }

    private static View editTab(TabBarBonRetourActivity edit, int i) {
        ((TabLayout) edit.findViewById(R.id.tab_layout)).getTabAt(i).select();
        settle();
        Fragment f = edit.getSupportFragmentManager().findFragmentByTag("f" + i);
        waitLoaded(f.getView());
        return f.getView();
    }

    private ValidationReturnVoucherTabActivity openValidation(TabBarVoucherActivity tabs, View list, String code) {
        row(list, R.id.listReturnVoucher, code).findViewById(R.id.validate).performClick();
        validationIntent = shadowOf(tabs).getNextStartedActivityForResult().intent;
        ValidationReturnVoucherTabActivity validation = Robolectric.buildActivity(ValidationReturnVoucherTabActivity.class,
                validationIntent).setup().get();
        waitUntil(() -> !spinning());
        settle();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        return validation;
    }

    /** Taps the scan button and hands the scanner's reading back. */
    private static void scan(Activity screen, String code) {
        screen.findViewById(R.id.scanColi).performClick();
        Intent scanner = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, code));
    }

    /** Taps the owner field and hands back the client or delivery man the picker would return. */
    private static void pickOwner(CreateBonRetourActivity create, String key, User owner) {
        create.findViewById(R.id.delivrerDlmView).performClick();
        Intent picker = shadowOf(create).getNextStartedActivityForResult().intent;
        shadowOf(create).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(key, owner));
        waitLoaded(create.getWindow().getDecorView());
    }

    private static JsonObject voucher(String kind, String code) {
        return backend.store().find(kind + "_return_vouchers", "code", code);
    }

    private static JsonObject parcel(String code) {
        return backend.store().find("parcels", "code", code);
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void waitLoaded(View root) {
        SwipeRefreshLayout refresh = root.findViewById(R.id.swipeRefresh);
        waitUntil(() -> !refresh.isRefreshing());
        settle();
    }

    private static boolean spinning() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ProgressDialog && d.isShowing()) {
                return true;
            }
        }
        return false;
    }

    /** Each shown row of a list as its texts joined by spaces. */
    private static List<String> rows(View root, int list) {
        settle();
        RecyclerView rv = root.findViewById(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(String.join(" ", texts(rv.getChildAt(i))));
        }
        return out;
    }

    /** The first text of each parcel row (its code) under root, date headers left out. */
    private static List<String> codes(View root) {
        settle();
        List<String> out = new ArrayList<>();
        for (String text : texts(root)) {
            if (text.matches("CL\\d+|Tous les colis")) {
                out.add(text);
            }
        }
        return out;
    }

    private static View row(View root, int list, String code) {
        settle();
        RecyclerView rv = root.findViewById(list);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).contains(code)) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError(code + " not in " + rows(root, list));
    }

    private static List<Boolean> shown(View row, int... ids) {
        List<Boolean> out = new ArrayList<>();
        for (int id : ids) {
            out.add(row.findViewById(id).isShown());
        }
        return out;
    }

    private static void clickText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }
}
