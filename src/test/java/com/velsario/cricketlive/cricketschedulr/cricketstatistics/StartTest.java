/*
 * Checks the start of the app one screen at a time, each test against a DataServer that
 * Backend.serve("start") starts before the test and that is stopped after it. Splash tests read
 * the intent the splash recorded as started, with or without launch extras. The Home test waits
 * for Home to store its data and then clicks through to MainActivity. The Main test builds
 * MainActivity directly after storing data and counts its tabs.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.design.widget.TabLayout;

import datastub.DataServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private DataServer server;

    @Before
    public void serve() throws Exception {
        server = Backend.serve("start");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void splashOpensHomeAfterTheTitleAnimation() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Three seconds of looper time cover the splash's delay before it starts Home.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void splashRoutesOnItsLaunchExtras() {
        // The launch extra decides the route: "key" opens Home and passes the value on as "msg",
        // "url" opens a view intent on the link, and "live" opens VPlayerActivity with the link as
        // "url".
        Intent home = startedBySplash("key", "Toss won");
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("Toss won", home.getStringExtra("msg"));

        Intent link = startedBySplash("url", "http://127.0.0.1:8765/news");
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://127.0.0.1:8765/news", link.getDataString());

        Intent live = startedBySplash("live", "http://127.0.0.1:8765/stream.m3u8");
        assertEquals(VPlayerActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8765/stream.m3u8", live.getStringExtra("url"));
    }

    private Intent startedBySplash(String extra, String value) {
        // A separately set-up SplashActivity only provides the context; the intent names
        // SplashActivity as its component and carries the single extra.
        Intent intent = new Intent(Intent.ACTION_MAIN).setClass(
                Robolectric.setupActivity(SplashActivity.class), SplashActivity.class).putExtra(extra, value);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // No idling follows setup, so these extras are expected to start the next activity during
        // setup itself.
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void homeStoresTheDataNodeAndOpensTheMatchTabs() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        SharedPreferences data = home.getSharedPreferences(ContextClass.DATA, Context.MODE_PRIVATE);
        // HOMEAPI appears in the DATA preferences only once Home has read and stored the data
        // node.
        Backend.until(() -> data.contains("HOMEAPI"));
        assertEquals("http://127.0.0.1:8765/api/home.json", data.getString("HOMEAPI", ""));

        home.findViewById(R.id.match_score).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void mainShowsItsFiveTabs() throws Exception {
        // MainActivity is built without Home running first, so the data Home would store is put in
        // place beforehand.
        Backend.storeData("start");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        assertEquals(5, tabs.getTabCount());
        // Index 3 is the fourth of the five tabs.
        assertEquals("FIXTURES", tabs.getTabAt(3).getText().toString());
    }
}
