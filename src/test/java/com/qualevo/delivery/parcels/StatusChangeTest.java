/*
 * Drives the status dialog of the parcel details screen, where openStatusDialog opens it,
 * statuses() lists its choices, submit() clicks change and error() reads the dialog's own error
 * line. Each refused submit keeps the dialog open and sets a message naming what is missing: a
 * status, a date, a note, or address fields. A successful change updates the backend row and the
 * details screen. A client cannot open the dialog for a refused parcel, can give his own note, and
 * has his change refused once the server drops his token, which finishes the screen and starts the
 * splash screen.
 */
package com.qualevo.delivery.parcels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.qualevo.delivery.MainActivity;
import com.qualevo.delivery.R;
import com.qualevo.delivery.ui.detailPackage.DetailsPackageActivity;
import com.qualevo.delivery.ui.splash.SplashActivity;
import com.qualevo.delivery.utils.Dao;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class StatusChangeTest extends ParcelSteps {

    static Dialog openStatusDialog(DetailsPackageActivity details) {
        details.findViewById(R.id.status).performClick();
        // idle() runs the queued work so the dialog exists before getLatestDialog reads it.
        idle();
        return ShadowDialog.getLatestDialog();
    }

    static RecyclerView statuses(Dialog dialog) {
        return laidOut(dialog.findViewById(R.id.listStatus));
    }

    static void submit(Dialog dialog) {
        dialog.findViewById(R.id.changeBtn).performClick();
        idle();
    }

    static String error(Dialog dialog) {
        // The error text is shown inside the dialog, not as a separate dialog.
        return ((android.widget.TextView) dialog.findViewById(R.id.errorDialog)).getText().toString();
    }

    @Test
    public void deliveryManChangesTheAddressAfterEachCheckOfTheDialog() {
        MainActivity main = signIn("livreur@qualevo.ma", "livreur123");
        DetailsPackageActivity details = openFromList(main, "CL1004");
        Dialog dialog = openStatusDialog(details);
        assertTrue(texts(statuses(dialog)).containsAll(List.of("Livré", "Injoignable", "Reporté", "Changement d'adresse")));
        // The parcel's current status, "Pas de réponse", is not offered as a choice.
        assertFalse(texts(statuses(dialog)).contains("Pas de réponse"));

        // A status tapped then cancelled changes nothing.
        tap(statuses(dialog), "Livré");
        dialog.cancel();
        details.findViewById(R.id.shareDetail).performClick();
        Intent shared = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text still shows the old status, which proves that a cancelled choice is not
        // saved.
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("Etat : Pas de réponse"));

        dialog = openStatusDialog(details);
        submit(dialog);
        // Submitting without a status gives miss_status; then "Reporté" without a date gives
        // miss_date.
        assertEquals(details.getString(R.string.miss_status), error(dialog));
        tap(statuses(dialog), "Reporté");
        submit(dialog);
        assertEquals(details.getString(R.string.miss_date), error(dialog));
        tap(statuses(dialog), "Injoignable");
        tap(statuses(dialog), "Refusé");
        // Switching to "Refusé" and back leaves "Injoignable" chosen, and its note choices are
        // listed below.
        tap(statuses(dialog), "Injoignable");
        RecyclerView notes = laidOut(dialog.findViewById(R.id.noteList));
        assertEquals(List.of("Numéro erroné", "Hors service", "Autre"), texts(notes));
        submit(dialog);
        // "Injoignable" with no note chosen gives miss_note.
        assertEquals(details.getString(R.string.miss_note), error(dialog));
        tap(statuses(dialog), "Changement d'adresse");
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.changeAddressContainer).getVisibility());
        submit(dialog);
        // "Changement d'adresse" shows the address fields, and submitting them empty gives
        // coli_info_error_msg.
        assertEquals(details.getString(R.string.coli_info_error_msg), error(dialog));

        ((EditText) dialog.findViewById(R.id.coli_address)).setText("5 rue Atlas");
        ((EditText) dialog.findViewById(R.id.coli_destination)).setText("Rabat");
        submit(dialog);
        waitUntil(() -> dialogTexts().contains(details.getString(R.string.package_changed)));
        assertEquals(22, state("CL1004"));
        assertEquals("5 rue Atlas", parcel("CL1004").get("address").getAsString());
        // The city typed is saved as its city id, so "Rabat" is stored as "2".
        assertEquals("2", parcel("CL1004").get("cityId").getAsString());
        assertTrue(texts(details).containsAll(List.of("Changement d'adresse", "5 rue Atlas", "Rabat")));
        assertEquals(View.VISIBLE, details.findViewById(R.id.print).getVisibility());
        // After the change, the print button is shown and the screen's result is RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
    }

    @Test
    public void clientGivesAnotherNoteAndIsRefusedOnceSignedOut() {
        MainActivity main = signIn("client2@qualevo.ma", "client234");
        drawer(main, R.id.nav_coli_sup_menu);
        drawer(main, R.id.nav_packages);
        waitUntil(() -> codes(main).contains("CL1013"));
        // A refused parcel's status cannot be changed by its client.
        click(row(parcels(main), "CL1013"), R.id.itemContainer);
        DetailsPackageActivity refused = details(main, "CL1013");
        refused.findViewById(R.id.status).performClick();
        // For the refused parcel, the status button opens no dialog.
        assertTrue(dialogTexts().isEmpty());

        click(row(parcels(main), "CL1011"), R.id.itemContainer);
        DetailsPackageActivity details = details(main, "CL1011");
        Dialog dialog = openStatusDialog(details);
        tap(statuses(dialog), "Injoignable");
        RecyclerView notes = laidOut(dialog.findViewById(R.id.noteList));
        // The third note choice, "Autre", shows a field for a free note.
        notes.getChildAt(2).findViewById(R.id.note).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.customNoteConatainer).getVisibility());
        ((EditText) dialog.findViewById(R.id.custom_note)).setText("Client en voyage");
        submit(dialog);
        waitUntil(() -> dialogTexts().contains(details.getString(R.string.package_changed)));
        JsonArray history = parcel("CL1011").getAsJsonArray("history");
        assertEquals(14, state("CL1011"));
        // The free note is saved on the newest history entry of the parcel.
        assertEquals("Client en voyage", history.get(history.size() - 1).getAsJsonObject().get("note").getAsString());

        // Once the session has ended on the server, a change is refused and the app starts again.
        dialog = openStatusDialog(details);
        tap(statuses(dialog), "Livré");
        // Dropping the token on the backend ends the session only on the server side; the app
        // still holds the token when it submits.
        backend.store().dropToken(Dao.getInstance(details).getUser().getToken());
        submit(dialog);
        waitUntil(() -> details.isFinishing());
        assertEquals(SplashActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        // The refused change leaves the parcel in its earlier state, 14.
        assertEquals(14, state("CL1011"));
    }
}
