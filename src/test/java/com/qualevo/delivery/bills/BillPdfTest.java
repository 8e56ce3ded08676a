package com.qualevo.delivery.bills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.core.content.FileProvider;

import com.google.android.material.navigation.NavigationView;
import com.qualevo.delivery.MainActivity;
import com.qualevo.delivery.R;
import com.qualevo.delivery.ui.billDetail.BillDetailActivity;
import com.qualevo.delivery.ui.listBills.ListBillActivity;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** Job 6: a bill's PDF, from the moderator's print button and from the bill's details. */
public class BillPdfTest extends BillsTestBase {

    /** FileProvider keeps each authority's roots in a static cache, which would hold the previous test's folders. */
    /** Waits for the PDF to be offered, then returns the saved file's text after checking the offer. */
    static String offeredPdf(Activity from, String code) throws Exception {
        Intent[] chooser = new Intent[1];
        waitUntil(() -> (chooser[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
        Uri pdf = ((Intent) chooser[0].getParcelableExtra(Intent.EXTRA_INTENT)).getData();
        assertEquals("com.qualevo.delivery.provider", pdf.getAuthority());
        assertTrue(pdf.getPath().endsWith("/" + code + ".pdf"));
        waitUntil(() -> shownDialogs().contains(from.getString(R.string.file_downloaded)));
        File saved = new File(new File(from.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "qualevo"), code + ".pdf");
        String text = new String(Files.readAllBytes(saved.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(text.startsWith("%PDF"));
        return text;
    }

    @Test
    public void moderatorPrintsClientBill() throws Exception {
        MainActivity main = signIn(MODERATOR, MODERATOR_PW);
        View clients = moderatorBills(main, 0);
        row(clients, R.id.listBills, "FC-0002").findViewById(R.id.print).performClick();
        String pdf = offeredPdf(main, "FC-0002");
        assertTrue(pdf.contains("Facture FC-0002"));
        assertTrue(pdf.contains("Client : Boutique Atlas"));
        assertTrue(pdf.contains("CL603  Imane Rami  180 dhs"));
    }

    @Test
    public void clientDownloadsBillFromItsDetails() throws Exception {
        MainActivity main = signIn("client@qualevo.ma", "client123");
        main.onClickBills(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_bills));
        ListBillActivity bills = next(main, ListBillActivity.class);
        waitForRows(bills.getWindow().getDecorView(), R.id.listBills);
        row(bills.getWindow().getDecorView(), R.id.listBills, "FC-0002").findViewById(R.id.details).performClick();
        BillDetailActivity detail = next(bills, BillDetailActivity.class);
        assertTrue(texts(detail).containsAll(List.of("FC-0002", "180", "1", "Frais de retour déduits", detail.getString(R.string.no))));
        detail.findViewById(R.id.dosnloadBill).performClick();
        String pdf = offeredPdf(detail, "FC-0002");
        assertTrue(pdf.contains("Total : 180 dhs"));
    }
}
