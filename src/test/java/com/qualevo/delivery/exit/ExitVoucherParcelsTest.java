/*
 * Covers two views of an exit voucher's parcels. A delivery man opens his voucher from the
 * dashboard card and reports missing parcels in a dialog that checks the count before sending; the
 * card must hide once the voucher is received. A moderator opens BS402's parcels for each outcome
 * counter on the list row. The outcome helper opens the detail screen for one counter and returns
 * the codes it finds among BS402's three parcels, joined by commas in a fixed order.
 */
package com.qualevo.delivery.exit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.qualevo.delivery.MainActivity;
import com.qualevo.delivery.R;
import com.qualevo.delivery.ui.bonSortie.detailBonSortie.DetailBonSortieActivity;
import com.qualevo.delivery.ui.listPackagesExitVoucher.ListPackagesExitVoucherActivity;
import com.qualevo.delivery.ui.tabbarVouchers.TabBarVoucherActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** A voucher's parcels with the delivery man's missing report, and its parcels by outcome. */
public class ExitVoucherParcelsTest extends ExitVoucherTestBase {

    @Test
    public void deliveryManReportsMissingParcelsFromHisDashboardCard() {
        MainActivity main = signIn("livreur2@qualevo.ma", "livreur234");
        View card = main.findViewById(R.id.exitVoucherConatiner);
        // The card appears only after the dashboard has loaded; after the report it must be
        // hidden.
        waitUntil(card::isShown);
        card.performClick();
        ListPackagesExitVoucherActivity list = nextForResult(main, ListPackagesExitVoucherActivity.class);
        waitUntil(() -> parcelRow(root(list), "CL401") != null);
        assertEquals(3, rows(root(list), R.id.listPackages).size());
        assertTrue(texts(list).contains("BS401"));

        // Validate opens the report dialog, and sending it before a count is entered is refused
        // with the invalid-number message.
        list.findViewById(R.id.validate).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        report.findViewById(R.id.changeBtn).performClick();
        assertTrue(dialogTexts().contains("Nombre invalide."));
        ((EditText) report.findViewById(R.id.missing)).setText("1");
        ((EditText) report.findViewById(R.id.note)).setText("CL403 resté au dépôt");
        // A valid count and a note are stored on the voucher, which is also marked received.
        report.findViewById(R.id.changeBtn).performClick();
        waitUntil(() -> dialogTexts().contains("Statut du bon de sortie modifié."));
        assertEquals("1", voucher("BS401").get("missing").getAsString());
        assertEquals("CL403 resté au dépôt", voucher("BS401").get("note").getAsString());
        assertEquals("on", voucher("BS401").get("received").getAsString());

        // Back on the dashboard, the reported voucher is no longer pending.
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        // Handing RESULT_OK back lets the dashboard reload and hide the card.
        handBack(main, list);
        waitUntil(() -> !card.isShown());
    }

    @Test
    public void moderatorListsAVouchersParcelsByOutcome() {
        TabBarVoucherActivity vouchers = moderatorList();
        // BS402's counters show one delivered and one failed parcel. Each counter or title opens
        // the matching parcels, and CL405 is the one still in progress.
        assertEquals("1", text(vouchers, "BS402", R.id.colisDelivered));
        assertEquals("1", text(vouchers, "BS402", R.id.colisEchec));
        assertEquals("CL404", outcome(vouchers, R.id.colisDelivered));
        assertEquals("CL406", outcome(vouchers, R.id.colisEchec_title));
        assertEquals("CL405", outcome(vouchers, R.id.in_progress));

        // Setting CL405's stored state to 3 moves it to the delivered outcome the next time the
        // screen is opened.
        parcel("CL405").addProperty("state", 3);
        assertEquals("CL404,CL405", outcome(vouchers, R.id.colisDelivered));
    }

    /** Opens BS402's parcels of the outcome tapped and gives their codes. */
    static String outcome(TabBarVoucherActivity vouchers, int counter) {
        // Each call opens a new detail screen from the list, and the id of the tapped view chooses
        // the outcome shown.
        click(row(vouchers, "BS402"), counter);
        DetailBonSortieActivity detail = next(vouchers, DetailBonSortieActivity.class);
        // Waiting until loading ends puts the rows in place before they are searched.
        waitUntil(() -> !loading());
        StringBuilder codes = new StringBuilder();
        // Only BS402's three parcels are probed, always in this order. For example, once CL405 is
        // delivered, the delivered screen gives CL404,CL405.
        for (String code : new String[]{"CL404", "CL405", "CL406"}) {
            if (parcelRow(root(detail), code) != null) {
                // A comma goes before every code but the first.
                codes.append(codes.length() == 0 ? "" : ",").append(code);
            }
        }
        return codes.toString();
    }
}
