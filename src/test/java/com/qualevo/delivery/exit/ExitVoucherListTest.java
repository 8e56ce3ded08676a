/*
 * Tests the exit-voucher list for a delivery man and a moderator: which rows and counts show, the
 * keyword, delivery-man and received filters with paging, closing and reopening through a row's
 * switch, deleting only empty vouchers, and printing to a PDF. Expected counts come from the store
 * through stored, so vouchers that a test adds with addVoucher are counted too. Screens are
 * reached through ExitVoucherTestBase, whose row lookups search the resumed ExitVoucherFragment's
 * view.
 */
package com.qualevo.delivery.exit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.gson.JsonObject;
import com.qualevo.delivery.R;
import com.qualevo.delivery.ui.delivery.filterDelivery.FilterDelivriesActivity;
import com.qualevo.delivery.ui.listPackagesExitVoucher.ListPackagesExitVoucherActivity;
import com.qualevo.delivery.ui.tabbarVouchers.TabBarVoucherActivity;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.Predicate;

/** The voucher list, its filters and pages, and a row's delete, close and print. */
public class ExitVoucherListTest extends ExitVoucherTestBase {

    /**
     * Reads a TextView inside a row already found; the cast fails if id is not a TextView.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Counts the stored exit vouchers that match the predicate, so expected row counts follow
     * whatever a test added.
     */
    static long stored(Predicate<JsonObject> filter) {
        return backend.store().where("exit_vouchers", filter).size();
    }

    @Test
    public void deliveryManSeesHisOwnVouchersInHisTab() {
        addVoucher(499, 5, "2026-12-11 08:00:00", "off");
        TabBarVoucherActivity tabs = dlmTabs();
        // The list must match exactly the stored vouchers of delivery man 8, the one signed in, so
        // BS499, added for delivery man 5, is absent.
        assertEquals(stored(v -> v.get("dlm_id").getAsInt() == 8), rows(screen(tabs), R.id.listPackages).size());
        assertNull(row(tabs, "BS499"));
        View open = row(tabs, "BS401");
        // BS401 holds three parcels and is not validated, BS402 is validated, and BS403 is empty.
        // The later tests rely on these same vouchers.
        assertEquals("3", text(open, R.id.nbColis));
        assertEquals("Non validé", text(open, R.id.status));
        assertEquals("Validé", text(row(tabs, "BS402"), R.id.status));
        assertEquals("0", text(row(tabs, "BS403"), R.id.nbColis));

        // The details button opens the voucher's parcels, and the wait for exactly three rows
        // matches the count shown on the row.
        click(row(tabs, "BS401"), R.id.details);
        ListPackagesExitVoucherActivity parcels = next(tabs, ListPackagesExitVoucherActivity.class);
        waitUntil(() -> rows(root(parcels), R.id.listPackages).size() == 3);
        assertNotNull(parcelRow(root(parcels), "CL403"));
    }

    @Test
    public void moderatorFiltersAndPagesTheList() {
        for (int id = 490; id < 496; id++) {
            // Ids 490 to 495 get day numbers 1 to 6 in their dates, all for delivery man 5. Even
            // ids are stored as received on and odd ids as off.
            addVoucher(id, 5, "2026-11-0" + (id - 489) + " 08:00:00", id % 2 == 0 ? "on" : "off");
        }
        TabBarVoucherActivity vouchers = moderatorList();
        long all = stored(v -> true);
        // Pages hold seven rows: page 1 shows min(7, all) and page 2 is expected to hold the
        // remaining all - 7, which holds while the store has at most 14 vouchers.
        assertEquals(Math.min(7, all), rows(screen(vouchers), R.id.listPackages).size());
        page(screen(vouchers).findViewById(R.id.paginationView), "2");
        waitUntil(() -> rows(screen(vouchers), R.id.listPackages).size() == all - 7);

        type(screen(vouchers), R.id.keywordFilter, "BS402");
        screen(vouchers).findViewById(R.id.launchFilter).performClick();
        // Keyword BS402 must leave exactly one row, its own.
        waitUntil(() -> rows(screen(vouchers), R.id.listPackages).size() == 1 && row(vouchers, "BS402") != null);

        type(screen(vouchers), R.id.keywordFilter, "");
        screen(vouchers).findViewById(R.id.filterBtn).performClick();
        // The delivery-man field opens FilterDelivriesActivity. pick chooses a name there, and
        // that name must then show in the field.
        screen(vouchers).findViewById(R.id.delivrerView).performClick();
        pick(vouchers, FilterDelivriesActivity.class, "Youssef Bennani");
        assertEquals("Youssef Bennani", ((TextView) screen(vouchers).findViewById(R.id.delivrerView)).getText().toString());
        screen(vouchers).findViewById(R.id.validateFilter).performClick();
        long ofDlm5 = stored(v -> v.get("dlm_id").getAsInt() == 5);
        // The expected count is the stored vouchers with dlm_id 5, and BS401, which belongs to
        // delivery man 8, must be gone.
        waitUntil(() -> rows(screen(vouchers), R.id.listPackages).size() == ofDlm5 && row(vouchers, "BS401") == null);

        screen(vouchers).findViewById(R.id.filterBtn).performClick();
        // Status option 2, on top of the delivery-man filter, keeps only received vouchers:
        // even-id BS490 stays and odd-id BS491 goes.
        select(screen(vouchers).findViewById(R.id.filter_popup_container).findViewById(R.id.status), 2);
        screen(vouchers).findViewById(R.id.validateFilter).performClick();
        long received = stored(v -> v.get("dlm_id").getAsInt() == 5 && v.get("received").getAsString().equals("on"));
        waitUntil(() -> rows(screen(vouchers), R.id.listPackages).size() == received && row(vouchers, "BS491") == null);
        assertNotNull(row(vouchers, "BS490"));
    }

    @Test
    public void moderatorClosesAndReopensAVoucher() {
        TabBarVoucherActivity vouchers = moderatorList();
        SwitchCompat close = row(vouchers, "BS401").findViewById(R.id.coloturer);
        assertFalse(close.isChecked());
        close.performClick();
        // The wait needs both the stored closed flag and the status on the reloaded row to change.
        waitUntil(() -> "on".equals(voucher("BS401").get("closed").getAsString())
                && "Validé".equals(text(vouchers, "BS401", R.id.status)));
        assertTrue(dialogTexts().contains("Statut du bon de sortie modifié."));
        View closed = row(vouchers, "BS401");
        assertTrue(((SwitchCompat) closed.findViewById(R.id.coloturer)).isChecked());
        // A closed voucher's row hides its edit button, and reopening makes it visible again.
        assertEquals(View.GONE, closed.findViewById(R.id.edit).getVisibility());

        closed.findViewById(R.id.coloturer).performClick();
        waitUntil(() -> "off".equals(voucher("BS401").get("closed").getAsString())
                && "Non validé".equals(text(vouchers, "BS401", R.id.status)));
        assertEquals(View.VISIBLE, row(vouchers, "BS401").findViewById(R.id.edit).getVisibility());
    }

    @Test
    public void moderatorDeletesAnEmptyVoucherOnly() {
        TabBarVoucherActivity vouchers = moderatorList();
        click(row(vouchers, "BS403"), R.id.delete);
        confirm();
        // BS403 holds no parcels, so it is deleted. The wait also requires BS401 to be present, so
        // the check runs on the reloaded list.
        waitUntil(() -> dialogTexts().contains("Bon de sortie supprimé.") && row(vouchers, "BS401") != null && row(vouchers, "BS403") == null);
        assertNull(voucher("BS403"));

        // BS401 holds parcels, so the server refuses, and its three parcels stay in the same
        // order.
        click(row(vouchers, "BS401"), R.id.delete);
        confirm();
        waitUntil(() -> dialogTexts().contains("Ce bon contient des colis, il ne peut pas être supprimé."));
        assertEquals("CL401,CL402,CL403", colis("BS401"));
    }

    @Test
    public void printDownloadsTheVoucherPdf() throws Exception {
        TabBarVoucherActivity tabs = dlmTabs();
        // The print button here downloads straight away, with no menu to choose from, and then
        // starts a chooser.
        click(row(tabs, "BS402"), R.id.print);
        File pdf = new File(tabs.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "qualevo/BS402.pdf");
        waitUntil(() -> dialogTexts().contains("Fichier téléchargé."));
        // ISO-8859-1 keeps one char per byte, so the PDF header and text markers can be searched.
        String content = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(content.startsWith("%PDF"));
        assertTrue(content.contains("Bon de sortie BS402") && content.contains("CL404") && content.contains("CL406"));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(tabs).getNextStartedActivity().getAction());
    }
}
