package com.velsario.cricketlive.cricketschedulr.cricketstatistics;

import static com.velsario.cricketlive.cricketschedulr.cricketstatistics.PlayersTest.fragment;
import static com.velsario.cricketlive.cricketschedulr.cricketstatistics.PlayersTest.openPlayer;
import static com.velsario.cricketlive.cricketschedulr.cricketstatistics.PlayersTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowProgressDialog;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {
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
        Backend.until(() -> list.getChildCount() > 0);
        assertTrue(texts(list.getChildAt(0)).contains("Story 1.1"));
        list.getChildAt(0).findViewById(R.id.lout_main).performClick();
        Intent next = shadowOf(player).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), next.getComponent().getClassName());

        // The story is read only once the screen has been paused and resumed.
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        NewsDetailActivity article = Robolectric.buildActivity(NewsDetailActivity.class, next).setup().pause().resume().get();
        background.runAll();
        TableLayout story = article.findViewById(R.id.tabInfo);
        Backend.until(() -> story.getChildCount() == 1);
        assertFalse(ShadowProgressDialog.getLatestDialog().isShowing());
        assertEquals("Story 1.1", ((TextView) article.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Mumbai", ((TextView) article.findViewById(R.id.tvPublishDate)).getText().toString());
    }

    @Test
    public void scrollingToTheEndBringsTheNextPage() throws Exception {
        for (RecyclerView list : new RecyclerView[] {
                newsOf(openPlayer(), NewssFragment.class), newsOf(seriesNews(), NewssFragment2.class)}) {
            Backend.until(() -> list.getChildCount() > 0);
            list.scrollBy(0, 10000);
            Backend.until(() -> list.getAdapter().getItemCount() == 16);
            list.scrollBy(0, 10000);
            View last = list.getChildAt(list.getChildCount() - 1);
            assertTrue(texts(last).contains("Story 2.8"));
        }
    }

    private static FragmentActivity seriesNews() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScheduleDataActivity.class)
                .putExtra("type", "0").putExtra("seriesId", "5").putExtra("tournament", "0")
                .putExtra("seriesName", "Cup").putExtra("matchType", "odi");
        return Robolectric.buildActivity(ScheduleDataActivity.class, intent).setup().get();
    }

    private static RecyclerView newsOf(FragmentActivity host, Class<?> type) {
        return fragment(host, type, null).getView().findViewById(R.id.listLiveMatch);
    }
}
