/*
 * Adds a support contact to the backend store, opens the support screen from the delivery man's
 * drawer and checks that the contact is listed. The last row's dial button first asks for
 * CALL_PHONE and dials only once it is granted. Its WhatsApp button opens a link with the number
 * in international form.
 */
package com.qualevo.delivery.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.qualevo.delivery.AppTestBase;
import com.qualevo.delivery.MainActivity;
import com.qualevo.delivery.R;
import com.qualevo.delivery.ui.support.SupportActivity;

import org.junit.Test;

public class SupportTest extends AppTestBase {

    @Test
    public void contactsAreListedAndCalledOrWritten() {
        JsonObject contact = new JsonObject();
        contact.addProperty("id", 803);
        contact.addProperty("fullname", "Samir Benjelloun");
        contact.addProperty("phone", "0677001122");
        contact.addProperty("service", "Réclamations");
        backend.store().table("supports").add(contact);

        MainActivity main = signIn("livreur@qualevo.ma", "livreur123");
        drawer(main, R.id.nav_supports);
        SupportActivity support = next(main, SupportActivity.class);
        RecyclerView list = support.findViewById(R.id.listContact);
        // Waiting until the row count equals the table size means every contact is loaded, so the
        // added one is the last row.
        waitUntil(() -> list.getChildCount() == backend.store().table("supports").size());
        assertTrue(texts(support).contains("Samir Benjelloun"));
        assertTrue(texts(support).contains("Réclamations"));
        View row = list.getChildAt(list.getChildCount() - 1);

        // The call needs the permission first; once granted, the tap dials.
        row.findViewById(R.id.dial).performClick();
        // The first tap, without the permission, records a CALL_PHONE request and starts the
        // system permission screen instead of calling.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(support).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(support).getNextStartedActivity().getAction());
        // Once the permission is granted, the same tap places an ACTION_CALL to tel:0677001122.
        shadowOf(support.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        row.findViewById(R.id.dial).performClick();
        Intent call = shadowOf(support).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0677001122", call.getDataString());

        row.findViewById(R.id.whatsapp).performClick();
        Intent chat = shadowOf(support).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        // The number is rewritten by dropping the leading 0 and adding +212: 0677001122 becomes
        // +212677001122.
        assertEquals("https://api.whatsapp.com/send?phone=+212677001122", chat.getDataString());
    }
}
