/*
 * Robolectric tests of the two news lists: NewssFragment inside the player screen and
 * NewssFragment2 inside the series hub. They check that a story opens its article, that scrolling
 * to the end loads a second page, and that paging still works after an offline end and a pause.
 * They also check that a rebuilt view starts again at page one. Each test serves the "players"
 * data through a DataServer started before it and stopped after it. The tests share openPlayer,
 * playerIntent, fragment and texts with PlayersTest. Loads held by Backend.holdLoads and run later
 * with runLoads let a screen pause and resume while its request is still pending.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics;

import static com.velsario.cricketlive.cricketschedulr.cricketstatistics.PlayersTest.fragment;
import static com.velsario.cricketlive.cricketschedulr.cricketstatistics.PlayersTest.openPlayer;
import static com.velsario.cricketlive.cricketschedulr.cricketstatistics.PlayersTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import com.velsario.cricketlive.cricketschedulr.cricketstatistics.fragments.NewssFragment;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.fragments.NewssFragment2;

import datastub.DataServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProgressDialog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    /**
     * Set up anew in serve before each test and stopped in stop after it, so every test reads the
     * same "players" files.
     */
    private DataServer server;

    @Before
    public void serve() throws Exception {
        server = Backend.serve("players");
        Backend.storeData("players");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aStoryOpensItsArticle() throws Exception {
        FragmentActivity player = openPlayer();
        RecyclerView list = newsOf(player, NewssFragment.class);
        // Rows arrive only after the load, and getChildAt(0) returns null on an empty list, so the
        // test waits for a first row.
        Backend.until(() -> list.getChildCount() > 0);
        assertTrue(texts(list.getChildAt(0)).contains("Story 1.1"));
        list.getChildAt(0).findViewById(R.id.lout_main).performClick();
        // The click only records the intent in the shadow activity. The article below is built
        // from that intent, so it gets the extras the row's click set.
        Intent next = shadowOf(player).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), next.getComponent().getClassName());

        // The story is read only once the screen has been paused and resumed.
        List<Runnable> loads = Backend.holdLoads();
        NewsDetailActivity article = Robolectric.buildActivity(NewsDetailActivity.class, next).setup().pause().resume().get();
        Backend.runLoads(loads);
        TableLayout story = article.findViewById(R.id.tabInfo);
        Backend.until(() -> story.getChildCount() == 1);
        // The table holds its one row once the story has loaded, and by then the progress dialog
        // shown during the load must be closed.
        assertFalse(ShadowProgressDialog.getLatestDialog().isShowing());
        assertEquals("Story 1.1", ((TextView) article.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Mumbai", ((TextView) article.findViewById(R.id.tvPublishDate)).getText().toString());
    }

    @Test
    public void scrollingToTheEndBringsTheNextPage() throws Exception {
        // The same checks run once on the player screen's news list and once on the series hub's
        // list.
        for (RecyclerView list : new RecyclerView[] {
                newsOf(openPlayer(), NewssFragment.class), newsOf(seriesNews(), NewssFragment2.class)}) {
            Backend.until(() -> list.getChildCount() > 0);
            // A scroll far past the bottom reaches the last row, which asks for page two. A count
            // of 16 means a second page of 8 has joined the first 8, the page size that a rebuilt
            // view shows further down.
            list.scrollBy(0, 10000);
            Backend.until(() -> list.getAdapter().getItemCount() == 16);
            // The second scroll brings the appended rows on screen, so the last child is page
            // two's eighth story.
            list.scrollBy(0, 10000);
            View last = list.getChildAt(list.getChildCount() - 1);
            assertTrue(texts(last).contains("Story 2.8"));
        }
    }

    @Test
    public void pagingGoesOnAfterAnOfflineEndAndAPauseAndARecreatedViewStartsAtPageOne() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        for (ActivityController<? extends FragmentActivity> host : Arrays.asList(
                Robolectric.buildActivity(PlayerDetailsActivity.class, PlayersTest.playerIntent()).setup(),
                Robolectric.buildActivity(ScheduleDataActivity.class, seriesIntent()).setup())) {
            // The player screen hosts NewssFragment and the series hub hosts NewssFragment2, so
            // the fragment to look up follows the activity class.
            Class<?> type = host.get() instanceof PlayerDetailsActivity ? NewssFragment.class : NewssFragment2.class;
            RecyclerView list = newsOf(host.get(), type);
            Backend.until(() -> list.getChildCount() > 0);
            // the list's end reached offline, then again online while the screen pauses mid-load
            shadowOf(connectivity).setActiveNetworkInfo(null);
            // The end is reached while getActiveNetworkInfo returns null. Paging must still start
            // on a later scroll once the network is back.
            list.scrollBy(0, 10000);
            shadowOf(connectivity).setActiveNetworkInfo(online);
            List<Runnable> loads = Backend.holdLoads();
            // Scrolling up a little and down again reaches the end a second time, now online. The
            // load this asks for is held, so the pause and resume happen before it delivers.
            list.scrollBy(0, -50);
            list.scrollBy(0, 10000);
            host.pause().resume();
            Backend.runLoads(loads);
            // Both pages are present, which shows that neither the offline end nor the pause
            // dropped page two.
            Backend.until(() -> list.getAdapter().getItemCount() == 16);

            // its view made again after two pages
            Fragment news = fragment(host.get(), type, null);
            // Detaching and then attaching the same fragment destroys its view and builds a new
            // one while the fragment instance stays. commitNow applies each step at once, so
            // getView below returns the new view.
            host.get().getSupportFragmentManager().beginTransaction().detach(news).commitNow();
            host.get().getSupportFragmentManager().beginTransaction().attach(news).commitNow();
            RecyclerView again = news.getView().findViewById(R.id.listLiveMatch);
            // The new view's adapter holds only page one's 8 items, not the 16 loaded earlier.
            Backend.until(() -> again.getAdapter() != null && again.getAdapter().getItemCount() == 8);
            // the new view keeps the old one's scroll place
            again.scrollToPosition(0);
            Backend.until(() -> again.getChildCount() > 0 && texts(again.getChildAt(0)).contains("Story 1.1"));
        }
    }

    /**
     * Returns a series hub built from seriesIntent and brought through setup to the resumed state.
     */
    private static FragmentActivity seriesNews() {
        return Robolectric.buildActivity(ScheduleDataActivity.class, seriesIntent()).setup().get();
    }

    /**
     * The extras the series hub is opened with. Every value, ids included, is put as a String.
     */
    private static Intent seriesIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), ScheduleDataActivity.class)
                .putExtra("type", "0").putExtra("seriesId", "5").putExtra("tournament", "0")
                .putExtra("seriesName", "Cup").putExtra("matchType", "odi");
    }

    /**
     * Finds the first attached fragment of the given class and returns its list view. It fails
     * through fragment with an AssertionError when no such fragment is attached.
     */
    private static RecyclerView newsOf(FragmentActivity host, Class<?> type) {
        return fragment(host, type, null).getView().findViewById(R.id.listLiveMatch);
    }
}
