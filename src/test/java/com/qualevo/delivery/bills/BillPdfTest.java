/*
 * Checks that a bill's PDF is both offered through a share chooser and saved on the device, from
 * the moderator's print button and from the client's bill details. offeredPdf holds the shared
 * steps: it waits for the next started activity, checks that the chooser wraps an intent whose URI
 * belongs to the app's file provider and is named after the bill code, waits for the download
 * message, then reads the saved file. The tests search the file's text for the bill's lines.
 */
package com.qualevo.delivery.bills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.qualevo.delivery.MainActivity;
import com.qualevo.delivery.R;
import com.qualevo.delivery.ui.billDetail.BillDetailActivity;
import com.qualevo.delivery.ui.listBills.ListBillActivity;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** A bill's PDF, from the moderator's print button and from the bill's details. */
public class BillPdfTest extends BillsTestBase {

    /** Waits for the PDF to be offered, then returns the saved file's text after checking the offer. */
    static String offeredPdf(Activity from, String code) throws Exception {
        // A one-element array lets the lambda hand back the intent it polled, since a lambda can
        // only capture effectively final locals.
        Intent[] chooser = new Intent[1];
        waitUntil(() -> (chooser[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
        // The chooser carries the real intent in EXTRA_INTENT, and that intent's data is the
        // shared file's URI.
        Uri pdf = ((Intent) chooser[0].getParcelableExtra(Intent.EXTRA_INTENT)).getData();
        assertEquals("com.qualevo.delivery.provider", pdf.getAuthority());
        assertTrue(pdf.getPath().endsWith("/" + code + ".pdf"));
        waitUntil(() -> dialogTexts().contains(from.getString(R.string.file_downloaded)));
        // The saved copy is expected in a sub-folder of the app's external Documents directory,
        // named after the bill code.
        File saved = new File(new File(from.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "qualevo"), code + ".pdf");
        // ISO-8859-1 maps every byte to one char, so the binary file becomes a String without
        // failing and uncompressed text in it can be found with contains.
        String text = new String(Files.readAllBytes(saved.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(text.startsWith("%PDF"));
        return text;
    }

    @Test
    public void moderatorPrintsClientBill() throws Exception {
        MainActivity main = signIn(MODERATOR, MODERATOR_PW);
        View clients = moderatorBills(main, 0);
        click(row(clients, R.id.listBills, "FC-0002"), R.id.print);
        String pdf = offeredPdf(main, "FC-0002");
        // These lines must appear as plain text in the PDF for contains to find them.
        assertTrue(pdf.contains("Facture FC-0002"));
        assertTrue(pdf.contains("Client : Boutique Atlas"));
        assertTrue(pdf.contains("CL603  Imane Rami  180 dhs"));
    }

    @Test
    public void clientDownloadsBillFromItsDetails() throws Exception {
        MainActivity main = signIn("client@qualevo.ma", "client123");
        drawer(main, R.id.nav_bills);
        ListBillActivity bills = next(main, ListBillActivity.class);
        waitLoaded(bills);
        click(row(bills, R.id.listBills, "FC-0002"), R.id.details);
        BillDetailActivity detail = next(bills, BillDetailActivity.class);
        // The details screen is checked before the download, including the return-fees line and
        // the "no" string resource.
        assertTrue(texts(detail).containsAll(List.of("FC-0002", "180", "1", "Frais de retour déduits", detail.getString(R.string.no))));
        detail.findViewById(R.id.dosnloadBill).performClick();
        String pdf = offeredPdf(detail, "FC-0002");
        assertTrue(pdf.contains("Total : 180 dhs"));
    }
}
