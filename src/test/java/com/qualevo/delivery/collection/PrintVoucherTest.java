/*
 * Checks that the moderator can print pickup voucher BR302 from its row's popup menu, once as the
 * voucher sheet and once as parcel tickets. Each print writes the same PDF path and offers the
 * file to a viewer through a chooser intent. The private print helper triggers one menu entry and
 * checks the intent, and the test then reads the file back to check its text.
 */
package com.qualevo.delivery.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.PopupMenu;

import com.qualevo.delivery.R;
import com.qualevo.delivery.ui.tabbarVouchers.TabBarVoucherActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class PrintVoucherTest extends CollectionSteps {

    @Test
    public void moderatorPrintsAVoucherAndItsTickets() throws Exception {
        TabBarVoucherActivity tabs = vouchers("moderateur@qualevo.ma", "moderateur123");
        // BR302 is on the moderator's second page, so its row can only be found after paging.
        page(tabs.findViewById(R.id.paginationView), "2");
        waitLoaded(tabs);
        // Both prints write this one path, so the second read sees the tickets, not the voucher
        // sheet.
        File pdf = new File(tabs.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "qualevo/BR302.pdf");

        print(tabs, R.id.printBon);
        // ISO-8859-1 maps each byte to one char, so the binary PDF can be searched for its
        // plain-text markers without decoding errors.
        String voucher = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(voucher.startsWith("%PDF") && voucher.contains("Bon de ramassage BR302") && voucher.contains("CL1003"));

        print(tabs, R.id.printTicket);
        String tickets = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(tickets.contains("Ticket CL1001") && tickets.contains("Ticket CL1002") && tickets.contains("Ticket CL1003"));
    }

    /** Prints BR302 from its row's print menu; the PDF is offered to a viewer through the FileProvider. */
    private static void print(TabBarVoucherActivity tabs, int menuItem) {
        click(row(tabs, "BR302"), R.id.print);
        // The latest popup Robolectric recorded is the row's print menu; its click listener is
        // called directly with the wanted item.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(menuItem));
        // Peeking waits for the chooser without consuming it, so getNextStartedActivity below
        // still returns it.
        waitUntil(() -> shadowOf(tabs).peekNextStartedActivity() != null);
        assertTrue(dialogTexts().contains(str(R.string.file_downloaded)));
        Intent chooser = shadowOf(tabs).getNextStartedActivity();
        // The chooser wraps the view intent in EXTRA_INTENT. Its URI is the FileProvider path of
        // the Documents file written above.
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals("content://com.qualevo.delivery.provider/external_files/Documents/qualevo/BR302.pdf", view.getData().toString());
    }
}
