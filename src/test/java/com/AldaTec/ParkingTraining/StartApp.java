/*
 * Launches the app as a device would, screenshots the result into target/start.png, and prints the
 * number of frames drawn. Screenshot is also used by JobsTest to read pixels from the drawn
 * window.
 */
package com.AldaTec.ParkingTraining;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.PixelCopy;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The start: launches MainActivity as Android does, lets its frames run for a few seconds, then
 * writes a screenshot of the window. Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void Run() throws Exception {
        // The host knows the two sounds, as a device does.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(400, 0));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Three seconds of looper time at one frame per 33 ms comes to about 90 frames before the
        // screenshot.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        Bitmap bitmap = Screenshot(activity);
        File file = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("frames drawn: " + MainCanvas.frames + ", screenshot: " + file.getAbsolutePath());
    }

    static Bitmap Screenshot(Activity activity) {
        // The bitmap is 800 by 480, as the PixelCopy target. The callback does nothing, and idle()
        // runs the copy posted to the main looper, so the bitmap has been filled by the time it is
        // returned.
        Bitmap bitmap = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
        PixelCopy.request(activity.getWindow(), bitmap, result -> {}, new Handler(Looper.getMainLooper()));
        shadowOf(Looper.getMainLooper()).idle();
        return bitmap;
    }
}
