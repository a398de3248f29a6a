/*
 * Runs the app once and saves a picture of it. A WatchServer answers requests while SplashActivity
 * starts, and the main looper is idled in 100 ms steps until the splash starts its next screen.
 * That screen is built from the same intent, its decor view is measured and laid out at a fixed
 * 720x1280 px, drawn into a bitmap and saved as PNG. Native graphics mode is what makes the
 * drawing produce real pixels rather than empty ones.
 */
package com.android.mumu.watch;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.android.mumu.watch.stub.WatchServer;
import com.android.mumu.watch.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.robolectric.Shadows.shadowOf;

/** Starts the server stand-in and the app, and writes the screen it reaches to target/launch.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher {
    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        WatchServer server = WatchServer.start(0);
        System.setProperty("watch.server", server.address());
        try {
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Intent next;
            // A 15 s deadline; if no screen has started by then, the test fails with a message.
            long end = System.currentTimeMillis() + 15000;
            while ((next = shadowOf(splash).getNextStartedActivity()) == null) {
                if (System.currentTimeMillis() > end) throw new AssertionError("the app opened no screen");
                // Advances the looper clock by 100 ms each round, so posts delayed within that
                // time come due and run.
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(10);
            }
            // The class is looked up by name from the intent, so whichever screen the splash chose
            // is built; the cast is unchecked.
            Class<Activity> type = (Class<Activity>) Class.forName(next.getComponent().getClassName());
            // Built with the same intent so its extras reach the new activity.
            View decor = Robolectric.buildActivity(type, next).setup().get().getWindow().getDecorView();
            // EXACTLY specs force the full size; 360 dp times xhdpi density 2 is 720 px, and 640
            // dp gives 1280 px.
            decor.measure(makeMeasureSpec(720, EXACTLY), makeMeasureSpec(1280, EXACTLY));
            decor.layout(0, 0, 720, 1280);
            Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            // A relative path, resolved against the directory the test runs in.
            File png = new File("target/launch.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println(type.getSimpleName() + " screen written to " + png.getAbsolutePath());
        } finally {
            server.stop();
            System.clearProperty("watch.server");
        }
    }
}
