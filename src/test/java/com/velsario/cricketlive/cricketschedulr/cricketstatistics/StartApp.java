/*
 * Walks the app's opening screens inside Robolectric and records each one. It serves the files
 * under stubs/data through a DataServer, builds SplashActivity, and then builds HomeActivity and
 * MainActivity from the intent that the screen before each one started. Because each step reuses
 * the intent its predecessor recorded, the steps must run in this order. For each state, and for
 * each tab of MainActivity, show() lays the window out at 360 by 640, saves a PNG under
 * target/screens and prints the texts that are on screen. The server is stopped even if a step
 * throws.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import datastub.DataServer;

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

/**
 * Starts the app in its host (README: the start command): serves stubs/data, opens SplashActivity
 * and follows it to HomeActivity and MainActivity's tabs, printing what each screen shows and
 * writing a picture of it to target/screens/. Not part of the test run (its name is no test's).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        DataServer server = new DataServer(Backend.PORT, new File("stubs/data"));
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // Advancing the main looper's clock runs the splash's delayed work; the second idle
            // lets it go far enough to start the next activity.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            show("1-splash", splash);
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

            // Home is built from the intent the splash recorded as started, so it receives any
            // extras the splash put on it.
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                    shadowOf(splash).getNextStartedActivity()).setup().get();
            View loader = home.findViewById(R.id.pr_getData_loader);
            // The loader being gone is the sign that Home's data read has finished.
            Backend.until(() -> loader.getVisibility() == View.GONE);
            // Results can still be on their way to the views after the loader hides, so the screen
            // is settled before the picture.
            settle();
            show("2-home", home);

            home.findViewById(R.id.match_score).performClick();
            // Clicking match_score makes Home start an activity, and MainActivity is built from
            // that recorded intent.
            MainActivity main = Robolectric.buildActivity(MainActivity.class,
                    shadowOf(home).getNextStartedActivity()).setup().get();
            TabLayout tabs = main.findViewById(R.id.tabLayout);
            for (int i = 0; i < tabs.getTabCount(); i++) {
                tabs.getTabAt(i).select();
                settle();
                // For example, tab 3 titled "FIXTURES" is saved as 3-main-3-fixtures.png.
                show("3-main-" + i + "-" + tabs.getTabAt(i).getText().toString().toLowerCase(), main);
            }
        } finally {
            server.stop();
        }
    }

    /** Lets background reads finish and their results reach the screen. */
    private static void settle() throws InterruptedException {
        // Forty rounds give about 2 s of real time for background threads and 4 s of looper time
        // for their posted results.
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    private static void show(String name, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = 360;
        int height = 640;
        // 360 by 640 pixels matches the configured w360dp-h640dp screen at mdpi, where one dp is
        // one pixel.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Under the native graphics mode, drawing produces real pixels in the bitmap.
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ", " + png + ")");
        System.out.println(texts);
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        // A TextView that is clipped or scrolled fully out of view has no visible rect and is left
        // out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0
                && view.getGlobalVisibleRect(new Rect())) {
            // Line breaks are flattened so that each text prints as one indented line.
            texts.append("  ").append(((TextView) view).getText().toString().replace('\n', ' ')).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
