/*
 * Drives HomeActivity under Robolectric against a local data server: start serves an area's files
 * and waits until the channel button shows and both channels are loaded, then each test taps a
 * view or posts an event and checks the dialog or started intent. Static channel lists, event-bus
 * registration and the server port all outlive a test, so setUp clears the lists and tearDown
 * unregisters the activity and stops the server.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model.NotificationEvent;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.DataProccessor;

import datastub.DataServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * HomeActivity's jobs, with its Firebase nodes served from src/test/resources/home/firebase.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Host and port match Backend.PORT, so URLs built here equal what the served channel data
     * holds.
     */
    private static final String LIVE = "http://127.0.0.1:8765/live/";
    private DataServer server;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        // The channel lists are static and survive from test to test.
        HomeActivity.channelName.clear();
        HomeActivity.channelUrl.clear();
        // What the previous sync stored (rateAppFrequency 0: no rate prompt).
        Backend.storeData("home");
    }

    @After
    public void tearDown() {
        // HomeActivity unregisters only at destroy, which most tests don't reach; a later test's
        // event would reach it too.
        if (home != null) {
            EventBus.getDefault().unregister(home);
        }
        if (server != null) {
            // Frees the port so the next test's server can bind it.
            server.stop();
        }
    }

    private HomeActivity start(Intent intent, String area) throws Exception {
        server = Backend.serve(area);
        // setup() runs the activity through create, start and resume, which begins its node reads.
        home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // Polling with Backend.until gives the background reads time to land before any test taps
        // a view.
        Backend.until(() -> home.findViewById(R.id.livetv3).getVisibility() == View.VISIBLE
                && HomeActivity.channelName.size() == 2);
        return home;
    }

    private AlertDialog openChooser() {
        home.findViewById(R.id.showlive).performClick();
        // Returns whichever AlertDialog was shown last, which here is the chooser the tap opened.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String row(AlertDialog chooser, int i) {
        ListAdapter rows = chooser.getListView().getAdapter();
        // Each chooser row is a Map whose "text" entry is the channel name shown.
        return (String) ((Map<?, ?>) rows.getItem(i)).get("text");
    }

    @Test
    public void chosenChannelPlaysItsOwnUrl() throws Exception {
        start(new Intent(), "home");
        AlertDialog chooser = openChooser();
        assertEquals("Ch2", row(chooser, 0));
        // Tapping row 0 should start the player with the URL at the same index as the name, so
        // names and URLs must stay paired.
        shadowOf(chooser).clickOnItem(0);
        Intent play = shadowOf(home).getNextStartedActivity();
        assertEquals(VPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(LIVE + "ch2.m3u8", play.getStringExtra("url"));
    }

    @Test
    public void channelWithoutShowTrueIsLeftOutAndASecondHomeListsEachOnce() throws Exception {
        start(new Intent(), "home");
        // The first Home is taken off the bus so only the second one answers later events.
        EventBus.getDefault().unregister(home);
        // Home again in the same process (the app reopened): its read stores the lists anew.
        DataProccessor.setStr("channelName", "");
        home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        Backend.until(() -> !DataProccessor.getStr("channelName").isEmpty());
        AlertDialog chooser = openChooser();
        // Two rows, not four, shows the static lists were not appended to a second time; the
        // channel without show true is absent too.
        assertEquals(2, chooser.getListView().getAdapter().getCount());
        assertEquals("Ch10", row(chooser, 1));
    }

    @Test
    public void unreadableNodeFallsBackToCachedChannels() throws Exception {
        // As in Backend.storeData, a DataProccessor is built on the application before its static
        // setters are used.
        new DataProccessor(RuntimeEnvironment.getApplication());
        // Cached lists use the "[a, b]" text form of a list, with a comma and space between items.
        DataProccessor.setStr("channelName", "[Ch10, Ch2]");
        DataProccessor.setStr("channelUrl", "[" + LIVE + "ch10.m3u8, " + LIVE + "ch2.m3u8]");
        // A folder with no files: every node answers 404.
        start(new Intent(), "home/none");
        AlertDialog chooser = openChooser();
        assertEquals("Ch2", row(chooser, 0));
        shadowOf(chooser).clickOnItem(0);
        assertEquals(LIVE + "ch2.m3u8", shadowOf(home).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void appInTheStripOpensItsLink() throws Exception {
        start(new Intent(), "home");
        RecyclerView strip = home.findViewById(R.id.recycler_view);
        // The strip fills from its own read, so it gets a separate wait for both entries.
        Backend.until(() -> strip.getAdapter().getItemCount() == 2);
        // Measuring and laying out by hand makes the RecyclerView create its row views, so
        // getChildAt(1) exists.
        strip.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        strip.layout(0, 0, 1080, strip.getMeasuredHeight());
        assertEquals("Scores", ((TextView) strip.getChildAt(1).findViewById(R.id.tv_species)).getText().toString());
        strip.getChildAt(1).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("http://127.0.0.1:8765/apps/scores", open.getDataString());
    }

    @Test
    public void olderInstalledVersionBringsTheUpdateDialog() throws Exception {
        // Stored before start, so Home compares the installed version with 2.0 when it opens.
        RuntimeEnvironment.getApplication().getSharedPreferences(ContextClass.DATA, Context.MODE_PRIVATE)
                .edit().putString("updatedVersion", "2.0").commit();
        start(new Intent(), "home");
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Update", update.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        update.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Running the main looper lets work the click posted finish before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals("market://details?id=" + home.getPackageName(), store.getDataString());
    }

    @Test
    public void messageExtraShowsItsTextInTheDialog() throws Exception {
        // Both extras go into the launch intent, so the dialog shows right after start with no
        // event.
        start(new Intent().putExtra("msg", "Rain stops play").putExtra("title", "Weather"), "home");
        Dialog message = ShadowDialog.getLatestDialog();
        assertEquals("Rain stops play", ((TextView) message.findViewById(R.id.txt_dia)).getText().toString());
        assertEquals("Weather", ((TextView) message.findViewById(R.id.txt_title)).getText().toString());
    }

    @Test
    public void liveStreamEventOpensThePlayerFromTheDialog() throws Exception {
        start(new Intent(), "home");
        // Posted on the default bus, which the started Home is registered on; the second argument
        // becomes the dialog text and the last the stream URL.
        EventBus.getDefault().post(new NotificationEvent("", "Final over", "", "Live", "", LIVE + "final.m3u8"));
        Dialog message = ShadowDialog.getLatestDialog();
        assertEquals("Final over", ((TextView) message.findViewById(R.id.txt_dia)).getText().toString());
        // btn_no is the button that starts the player in this dialog.
        message.findViewById(R.id.btn_no).performClick();
        Intent play = shadowOf(home).getNextStartedActivity();
        assertEquals(VPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(LIVE + "final.m3u8", play.getStringExtra("url"));
    }

    @Test
    public void keyExtraWithoutTitleShowsTheAppNameAsTitle() throws Exception {
        // No "title" extra here, so the title falls back to the app name.
        start(new Intent().putExtra("key", "Toss: India bat"), "home");
        Dialog message = ShadowDialog.getLatestDialog();
        assertEquals("Toss: India bat", ((TextView) message.findViewById(R.id.txt_dia)).getText().toString());
        assertEquals(home.getString(R.string.app_name), ((TextView) message.findViewById(R.id.txt_title)).getText().toString());
    }

    @Test
    public void matchScoreOpensTheTabsBeforeTheFirstSyncAndOnWifiWithoutAMobileNetwork() throws Exception {
        start(new Intent(), "home");
        // The node read stores no "adMobFrequency".
        home.findViewById(R.id.match_score).performClick();
        // With no frequency stored, the tap goes straight to MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Interstitials on, at frequency 0: the tap goes through the connection check.
        DataProccessor.setInt("AdClick", 0);
        DataProccessor.setStr("isInterstialShown", "true");
        home.getSharedPreferences(ContextClass.DATA, Context.MODE_PRIVATE).edit().putString("adMobFrequency", "0").commit();
        ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No mobile network but a connected Wi-Fi one: the check must still let the tap through.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        home.findViewById(R.id.match_score).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDestroyedHomeTakesNoMoreEventsOrNodeReads() throws Exception {
        ActivityController<HomeActivity> first;
        // A server that takes the three node reads and answers none before the screen is gone.
        try (ServerSocket held = new ServerSocket(Backend.PORT)) {
            // If fewer than three reads arrive in ten seconds, accept throws and the test fails
            // instead of hanging.
            held.setSoTimeout(10000);
            first = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("msg", "Rain stops play")).setup();
            List<Socket> reads = new ArrayList<>();
            while (reads.size() < 3) {
                reads.add(held.accept());
            }
            // Destroyed while its reads still wait, so their failures arrive only after the screen
            // is gone.
            first.pause().stop().destroy();
            // Closing each accepted socket makes the pending read fail; the try block then closes
            // the listener and frees the port for start.
            for (Socket read : reads) {
                read.close();
            }
        }
        // A live event after destroy must not reach the first Home.
        EventBus.getDefault().post(new NotificationEvent("", "Final over", "", "Live", "", LIVE + "final.m3u8"));
        // The failed reads come back before a second Home has read its nodes.
        Thread.sleep(200);
        start(new Intent(), "home");
        // (A Home of another test class may still take the event.)
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertNotSame(first.get(), shown.getOwnerActivity());
        }
    }
}
