/*
 * Walks a client from the parcel list to a printed ticket using the shared parcel steps. It signs
 * in, opens the packages screen from the drawer, checks which rows offer printing, opens one
 * parcel's details and taps print. It then reads the PDF the app wrote under its external
 * documents folder, and the chooser intent it started to share that file.
 */
package com.qualevo.delivery.parcels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.qualevo.delivery.MainActivity;
import com.qualevo.delivery.R;
import com.qualevo.delivery.ui.detailPackage.DetailsPackageActivity;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class TicketTest extends ParcelSteps {

    @Test
    public void clientPrintsTheTicketOfAParcelWhoseAddressChanged() throws Exception {
        MainActivity main = signIn("client2@qualevo.ma", "client234");
        // The packages item sits inside a drawer group, so the group is opened before the item.
        drawer(main, R.id.nav_coli_sup_menu);
        drawer(main, R.id.nav_packages);
        waitUntil(() -> codes(main).contains("CL1011"));
        // Only the printable parcel shows its print button; the other row's button is GONE rather
        // than INVISIBLE, and the assertion tells the two apart.
        assertEquals(View.VISIBLE, row(parcels(main), "CL1011").findViewById(R.id.print).getVisibility());
        assertEquals(View.GONE, row(parcels(main), "CL1012").findViewById(R.id.print).getVisibility());
        click(row(parcels(main), "CL1011"), R.id.itemContainer);
        DetailsPackageActivity details = details(main, "CL1011");
        details.findViewById(R.id.print).performClick();
        waitUntil(() -> dialogTexts().contains(details.getString(R.string.file_downloaded)));
        File pdf = new File(details.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "qualevo/CL1011.pdf");
        // ISO-8859-1 maps each byte to one char, so the raw PDF can be searched for its header and
        // its text strings without decoding errors.
        String content = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(content.startsWith("%PDF") && content.contains("Ticket du colis CL1011") && content.contains("Nabil Mernissi"));
        Intent chooser = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared URI must reach the same file through the app's provider, with the Documents
        // folder, the subfolder and the file name matching the file read above.
        assertEquals("content://com.qualevo.delivery.provider/external_files/Documents/qualevo/CL1011.pdf", view.getDataString());
        assertEquals("application/pdf", view.getType());
    }
}
