/*
 * Launches the app the way a device would. It resolves the launcher intent, or a BROWSABLE VIEW
 * intent for a given link, through the manifest and builds the activity it names. It then runs
 * that activity for about three seconds of combined looper and wall-clock time. Finally it walks
 * the visible views to print their text and WebView pages, and renders the window into a PNG.
 */
package com.talnonia.hdamvdopl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * The start, not part of the test run: launches the app as a phone does (the manifest's launcher
 * activity, or with -Dlink=... whatever the manifest routes that VIEW link to), runs it for a few
 * seconds, prints what the screen shows and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AmaVidStart {
    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String link = System.getProperty("link");
        // Without a link, the launcher intent is limited to this app's package. With a link, the
        // intent carries BROWSABLE, as a browser link does, so only activities whose filters
        // accept browser links match.
        Intent intent = link == null
                ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName())
                : new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        String name = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        // Class.forName loads the resolved activity class, and asSubclass gives it the type
        // buildActivity needs.
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
        // This runs 300 rounds of 10 ms each. The looper time lets posted and delayed main-thread
        // work run, and the real sleep lets background threads progress: about 3 s of each in
        // total.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + name);
        print(root);
        // The bitmap takes the decor view's laid-out size. The class's NATIVE graphics mode makes
        // draw actually rasterize pixels.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        // The relative path resolves against the working directory, and the target folder must
        // already exist.
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screen.png");
    }

    /**
     * Walks the tree depth-first. A view that is not VISIBLE hides its whole subtree. Any TextView
     * subclass prints as text, and other leaf views print nothing.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            System.out.println("  text: " + ((TextView) view).getText());
        } else if (view instanceof WebView) {
            System.out.println("  web page: " + shadowOf((WebView) view).getLastLoadedUrl());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
