/*
 * Runs the contact actions of the parcel details screen under Robolectric and checks both the
 * intents they start and the rows the in-memory backend keeps. Each test signs in with a different
 * role, opens a parcel through the shared steps, clicks real views, then waits on the backend
 * store before reading it, because the writes arrive asynchronously. The delivery-man test goes on
 * from the call to the main screen's pause and resume, which brings back a status dialog that it
 * answers with a postponed date. The client test shows a call that leaves no row and no current
 * parcel, and the moderator test adds a note to a parcel.
 */
package com.qualevo.delivery.parcels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.qualevo.delivery.MainActivity;
import com.qualevo.delivery.R;
import com.qualevo.delivery.ui.detailPackage.DetailsPackageActivity;
import com.qualevo.delivery.utils.Dao;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class ParcelContactTest extends ParcelSteps {

    /**
     * Returns the newest row of a backend table. An empty table makes get(-1) throw
     * IndexOutOfBoundsException, so callers first wait until the table holds the rows they expect.
     */
    static JsonObject lastRow(String table) {
        List<JsonObject> rows = backend.store().table(table);
        return rows.get(rows.size() - 1);
    }

    @Test
    public void deliveryManContactsTheBuyerAndTheStatusDialogComesBackOnResume() {
        MainActivity main = signIn("livreur@qualevo.ma", "livreur123");
        DetailsPackageActivity details = openFromList(main, "CL1004");
        // With CALL_PHONE granted before the click, the dial button starts ACTION_CALL at once;
        // the client test below shows that without it the first tap only asks for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);

        details.findViewById(R.id.buyerDial).performClick();
        Intent call = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0644444444", call.getDataString());
        // The call row is written in the background, so the test polls until exactly one exists
        // before reading it.
        waitUntil(() -> backend.store().table("calls").size() == 1);
        assertEquals("0644444444", lastRow("calls").get("phone").getAsString());
        // Seed parcel ids follow the code's last digits: CL1004 is parcel 4.
        assertEquals(4, lastRow("calls").get("parcel_id").getAsInt());
        // Dialing leaves CL1004 as the Dao's current managed parcel; the resume further down
        // depends on this, and the end of the test checks that it has been cleared.
        assertEquals("CL1004", Dao.getInstance(details).getCurrentManagedPackage().getCode());

        details.findViewById(R.id.buyerSms).performClick();
        assertEquals("smsto:0644444444", shadowOf(details).getNextStartedActivity().getDataString());
        details.findViewById(R.id.sellerWhatsapp).performClick();
        assertTrue(shadowOf(details).getNextStartedActivity().getDataString()
                .startsWith("https://api.whatsapp.com/send?phone=+212612345678&text="));
        // The count goes from 1 to 3, so the SMS tap and the WhatsApp tap each added a row. The
        // last row holds the seller's number in the international form used in the link.
        waitUntil(() -> backend.store().table("calls").size() == 3);
        assertEquals("+212612345678", lastRow("calls").get("phone").getAsString());
        details.findViewById(R.id.shareDetail).performClick();
        // Sharing starts a chooser, and the text to share is in the intent wrapped inside it as
        // EXTRA_INTENT.
        Intent shared = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("Code : CL1004\nProduit : Théière\nEtat : Pas de réponse"));

        // Back on the main screen after the call, the status dialog asks for its outcome and cannot be dismissed.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        // idle() runs the work queued by the resume, so the dialog exists before getLatestDialog
        // reads it.
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing() && dialogTexts().containsAll(List.of("Livré", "Reporté", "Injoignable")));
        assertFalse(shadowOf(dialog).isCancelable());
        tap(StatusChangeTest.statuses(dialog), "Reporté");
        // The store keeps the date as day/month/year, so picking 2026, 12, 20 is saved as
        // "20/12/2026".
        pickDate(dialog.findViewById(R.id.date), 2026, 12, 20);
        StatusChangeTest.submit(dialog);
        waitUntil(() -> dialogTexts().contains(main.getString(R.string.package_changed)));
        assertEquals(64, state("CL1004"));
        assertEquals("20/12/2026", parcel("CL1004").get("datereported").getAsString());
        // Submitting the status clears the Dao's current managed parcel.
        assertNull(Dao.getInstance(main).getCurrentManagedPackage());
    }

    @Test
    public void clientCallsTheBuyerWithoutATrace() {
        MainActivity client = signIn("client@qualevo.ma", "client123");
        drawer(client, R.id.nav_coli_sup_menu);
        drawer(client, R.id.nav_packages);
        waitUntil(() -> codes(client).contains("CL1004"));
        click(row(parcels(client), "CL1004"), R.id.itemContainer);
        DetailsPackageActivity details = details(client, "CL1004");
        // Without the phone permission the tap only asks for it.
        details.findViewById(R.id.buyerDial).performClick();
        // Without the permission, the tap starts the platform's permission request activity
        // instead of a call.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(details).getNextStartedActivity().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        details.findViewById(R.id.buyerDial).performClick();
        assertEquals("tel:0644444444", shadowOf(details).getNextStartedActivity().getDataString());
        idle();
        // idle() lets any pending write finish first, so an empty calls table shows that the
        // client's call was not recorded.
        assertTrue(backend.store().table("calls").isEmpty());
        // Unlike the delivery man's call, the client's call leaves no current managed parcel.
        assertNull(Dao.getInstance(details).getCurrentManagedPackage());
    }

    @Test
    public void moderatorAddsANote() {
        MainActivity main = signIn("moderateur@qualevo.ma", "moderateur123");
        drawer(main, R.id.nav_coli_sup_menu);
        DetailsPackageActivity details = openFromList(main, "CL1013");
        details.findViewById(R.id.sellerEdit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.noteEditTxt)).setText("Rappeler après 18h");
        // The note is saved through the backend, and the confirmation dialog shows when the save
        // is done.
        dialog.findViewById(R.id.validate).performClick();
        waitUntil(() -> dialogTexts().contains(details.getString(R.string.note_added)));
        assertEquals("Rappeler après 18h", lastRow("notes").get("note").getAsString());
        assertEquals(13, lastRow("notes").get("parcel_id").getAsInt());
        // user_id is the signed-in moderator's id, and parcel_id 13 is CL1013.
        assertEquals(3, lastRow("notes").get("user_id").getAsInt());
    }
}
