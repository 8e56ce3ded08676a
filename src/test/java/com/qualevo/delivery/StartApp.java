package com.qualevo.delivery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.qualevo.delivery.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start command (see README): starts the stand-in server and the launcher under Robolectric,
 * signs in the seeded user given by -Demail and -Dpassword (or stays on the login screen), then
 * prints what the screen shows and writes it to target/screen.png. Not part of the test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h760dp")
public class StartApp extends AppTestBase {

    @Test
    public void start() throws IOException {
        String email = System.getProperty("email");
        // Without -Demail the launcher is only followed to the login screen. A missing -Dpassword
        // signs in with an empty password.
        Activity screen = email == null ? next(launch(), LoginActivity.class)
                : signIn(email, System.getProperty("password", ""));
        // Runs the main looper for a fixed 1.5 seconds of wall time so pending loads and layout
        // settle before the screen is read.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Server: " + backend.baseUrl());
        System.out.println("Activity: " + screen.getClass().getSimpleName());
        for (String text : texts(screen)) {
            System.out.println("  " + text);
        }
        View decor = screen.getWindow().getDecorView();
        // The decor view must already be laid out, because a zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so target/ must exist there.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: target/screen.png");
    }
}
