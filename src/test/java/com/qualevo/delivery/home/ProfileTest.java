/*
 * Covers the profile screen opened from the drawer. It shows and saves name and phone, and uploads
 * a gallery picture that the fake server keeps and serves back. The drawer header then loads that
 * picture through Picasso. It also checks the form's own validation and the server's old-password
 * check. Assertions compare the screen, the Dao's stored user and user 1's row in the backend
 * store.
 */
package com.qualevo.delivery.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.ImageView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.qualevo.delivery.AppTestBase;
import com.qualevo.delivery.MainActivity;
import com.qualevo.delivery.R;
import com.qualevo.delivery.ui.profile.ProfileActivity;
import com.qualevo.delivery.utils.Dao;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;

public class ProfileTest extends AppTestBase {

    @Test
    public void profileShowsAndSavesInfoAndPicture() throws Exception {
        MainActivity main = signIn("client@qualevo.ma", "client123");
        ProfileActivity profile = openProfile(main);
        // The row is read again after each action, so the assertions see what the server changed.
        JsonObject user = backend.store().find("users", "id", 1);
        assertEquals("Karim Alaoui", text(profile, R.id.account_name));
        assertEquals("client@qualevo.ma", text(profile, R.id.email));
        assertEquals("0612345678", text(profile, R.id.telephone));

        type(profile, R.id.account_name, "Karim El Alaoui");
        type(profile, R.id.telephone, "0699887766");
        // Saving is asynchronous; the profil_updated dialog marks its end, after which both the
        // server row and the Dao user hold the new values.
        profile.findViewById(R.id.saveUserInfo).performClick();
        waitUntil(() -> dialogTexts().contains(profile.getString(R.string.profil_updated)));
        assertEquals("Karim El Alaoui", user.get("fullname").getAsString());
        assertEquals("0699887766", Dao.getInstance(profile).getUser().getPhone());

        // A picture from the gallery is uploaded; the server keeps and serves it.
        Bitmap picture = Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/800");
        shadowOf(profile.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        profile.findViewById(R.id.editAvatar).performClick();
        // editAvatar starts an ACTION_GET_CONTENT pick for a result, and receiveResult answers it
        // with the registered URI.
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        waitUntil(() -> dialogTexts().contains(profile.getString(R.string.photo_changed)));
        // The server picks the file name; the Dao must hold the same name, and fetching it over
        // HTTP must return exactly the stored bytes.
        String name = user.get("picture").getAsString();
        assertEquals(name, Dao.getInstance(profile).getUser().getPicture());
        try (InputStream served = new URL(backend.baseUrl() + "/is-uploads/" + name).openStream()) {
            assertArrayEquals(backend.store().files.get(name), served.readAllBytes());
        }

        // Back on the main screen, the drawer header shows the new picture. (The platform creates
        // the app's declared providers at start; Robolectric leaves Picasso's to the test.)
        Robolectric.setupContentProvider(PicassoProvider.class);
        // The profile has already finished with RESULT_OK, and handBack delivers that result to
        // the main screen.
        assertEquals(Activity.RESULT_OK, shadowOf(profile).getResultCode());
        handBack(main, profile);
        ImageView avatar = ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.userAvatar);
        // Picasso hands its results over after a delay on its own thread: time is let pass. Its
        // own drawable shows a loaded picture (the placeholder and the error one are plain).
        waitUntil(() -> {
            // Each check moves the main looper's clock forward by 100 ms, so Picasso's delayed
            // hand-off can run.
            shadowOf(main.getMainLooper()).idleFor(Duration.ofMillis(100));
            return avatar.getDrawable().getClass().getSimpleName().equals("PicassoDrawable");
        });
    }

    @Test
    public void formChecksAndWrongOldPassword() {
        MainActivity main = signIn("client@qualevo.ma", "client123");
        ProfileActivity profile = openProfile(main);
        JsonObject user = backend.store().find("users", "id", 1);

        // A blank name and then the phone "06123" are each refused before any request, so the
        // server row keeps "Karim Alaoui".
        type(profile, R.id.account_name, " ");
        profile.findViewById(R.id.saveUserInfo).performClick();
        assertTrue(dialogTexts().contains(profile.getString(R.string.user_info_error_msg)));
        type(profile, R.id.account_name, "Karim");
        type(profile, R.id.telephone, "06123");
        profile.findViewById(R.id.saveUserInfo).performClick();
        assertTrue(dialogTexts().contains(profile.getString(R.string.phone_error_msg)));
        assertEquals("Karim Alaoui", user.get("fullname").getAsString());

        // These three checks answer at once: an empty old password, a weak new password "abc", and
        // a confirmation that does not match.
        assertEquals(profile.getString(R.string.psw_error_msg), changePassword(profile, "", "secret12", "secret12"));
        assertEquals(profile.getString(R.string.confirm_psw_weak_error_nsg), changePassword(profile, "client123", "abc", "abc"));
        assertEquals(profile.getString(R.string.confirm_psw_error_nsg), changePassword(profile, "client123", "secret12", "secret21"));
        // A wrong old password passes the form checks but the server refuses it, so the stored
        // password stays "client123".
        changePassword(profile, "nope1234", "secret12", "secret12");
        waitUntil(() -> dialogTexts().contains(profile.getString(R.string.old_password_incorrect)));
        assertEquals("client123", user.get("password").getAsString());

        // With the right old password, the server stores the new one and the old-password field is
        // cleared.
        changePassword(profile, "client123", "secret12", "secret12");
        waitUntil(() -> dialogTexts().contains(profile.getString(R.string.password_change)));
        assertEquals("secret12", user.get("password").getAsString());
        assertEquals("", text(profile, R.id.old_psw));
    }

    /** The drawer's profile item, through MainActivity's launcher. */
    private static ProfileActivity openProfile(MainActivity main) {
        drawer(main, R.id.nav_profile);
        // The main screen launches the profile for a result, so it is taken with nextForResult.
        return nextForResult(main, ProfileActivity.class);
    }

    /** Submits the password form; returns the message shown at once (a form check), if any. */
    private static String changePassword(ProfileActivity profile, String old, String fresh, String confirm) {
        type(profile, R.id.old_psw, old);
        type(profile, R.id.new_psw, fresh);
        type(profile, R.id.confirm_psw, confirm);
        profile.findViewById(R.id.savePassword).performClick();
        // Dialogs are read right after the click, so only the synchronous form checks are caught.
        // It returns the first dialog text, or null if there is none.
        return dialogTexts().isEmpty() ? null : dialogTexts().get(0);
    }
}
