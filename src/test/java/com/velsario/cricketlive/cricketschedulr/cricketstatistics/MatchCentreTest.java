/*
 * Drives the match centre screen under Robolectric against a data server started for each test
 * from the "match" fixtures, then checks what its tabs show. Each test opens LiveMatchActivity
 * through open with a match state and a datapath, finds a tab fragment by type with tab, hands
 * Backend.until a condition on that tab's views, and compares visible text flattened by texts or
 * rows. The static player list and the activity controller are shared between setup, the tests and
 * teardown. serve clears the list before each test, and stop tears down whatever controller a test
 * left open before it stops the server.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import com.velsario.cricketlive.cricketschedulr.cricketstatistics.fragments.HighLightsMFragment;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.fragments.LiveCommentryMFragment;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.fragments.LiveMatchInformFragment;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.fragments.OversFragment;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.fragments.ScoreCardMFragment;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.CircularTextView;

import datastub.DataServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * The match centre as a match row opens it: LiveMatchActivity's five tabs on the files under
 * src/test/resources/match (datapath m1/ a finished match, m2/ a match with an empty scorecard, m3/ a
 * scheduled match).
 */
@RunWith(RobolectricTestRunner.class)
public class MatchCentreTest {
    /**
     * Started in serve and stopped in stop, so each test gets its own server.
     */
    private DataServer server;
    /**
     * Set by open. stop destroys it unless a test has already destroyed it and set it to null, as
     * leavingBeforeTheLiveTabStartsIsQuiet does.
     */
    private ActivityController<LiveMatchActivity> controller;

    @Before
    public void serve() throws Exception {
        server = Backend.serve("match");
        Backend.storeData("match");
        // The LIVE tab's static player list (which the OVERS tab reads) starts empty in a new process.
        LiveCommentryMFragment.playerArrayList.clear();
    }

    @After
    public void stop() {
        // Null when a test never called open, or already tore the screen down itself.
        if (controller != null) {
            // The activity is paused, stopped and destroyed before the server stops on the next
            // line.
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    /** Starts the screen with the extras and team lists that FtMatchListAdapter's row sends. */
    private LiveMatchActivity open(String state, String datapath) {
        ArrayList<String> teamid = new ArrayList<>();
        ArrayList<String> teamName = new ArrayList<>();
        teamid.add("2");
        teamName.add("India");
        // These setters are static, so their values outlive the activity. Each open sets them
        // again instead of leaning on an earlier test.
        LiveMatchActivity.setTeamId(teamid);
        LiveMatchActivity.setTeamName(teamName);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveMatchActivity.class);
        intent.putExtra("team1Id", "2");
        intent.putExtra("team2Id", "4");
        intent.putExtra("team1", "IND");
        intent.putExtra("team2", "AUS");
        intent.putExtra("time", "4102444800");
        // state and datapath are the only extras that differ between tests. The datapath picks the
        // fixture folder, m1/ to m3/.
        intent.putExtra("state", state);
        intent.putExtra("score1", "120/2");
        intent.putExtra("score2", "300");
        intent.putExtra("status", "Australia won by 180 runs");
        intent.putExtra("id", "101");
        intent.putExtra("seriesid", "7");
        intent.putExtra("datapath", datapath);
        intent.putExtra("name", "1st ODI . Border Trophy");
        intent.putExtra("timeDiff", "0");
        // setup() takes the activity through create, start, postCreate, resume and visible, so the
        // tab fragments are attached once it returns.
        controller = Robolectric.buildActivity(LiveMatchActivity.class, intent).setup();
        return controller.get();
    }

    /**
     * Returns the first attached fragment that is an instance of type, so a subclass would match
     * too. When none is attached, it fails the test with an AssertionError naming the type rather
     * than returning null.
     */
    private static <T extends Fragment> T tab(LiveMatchActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The texts of a view tree, joined with "|". */
    private static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    /**
     * Walks depth-first with children in index order. A view that is not VISIBLE is skipped along
     * with its whole subtree, so collapsed sections add nothing. Each TextView adds its text and a
     * "|", so an empty text still leaves a lone "|", as in "Ov 39.1||4|".
     */
    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and other TextView subclasses are collected too.
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    /**
     * Advances the main looper's clock by 1.5 s and runs the tasks that fall due by then. Tests
     * that read the LIVE or OVERS tab call it straight after open.
     */
    private static void passInit() {
        // The LIVE tab starts loading 1.5 s after its view is made.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
    }

    @Test
    public void infoShowsVenueAndUmpires() throws Exception {
        LiveMatchActivity activity = open("complete", "m1/");
        View info = tab(activity, LiveMatchInformFragment.class).getView();
        TableLayout tabInfo = info.findViewById(R.id.tabInfo);
        // More than five rows is taken as the sign that the fetched info has been laid out. The
        // expected text alternates label and value.
        Backend.until(() -> tabInfo.getChildCount() > 5);
        assertEquals("Series|Border Trophy|Date|Fri, Jan 1|Time|09:30|Toss|India opt to bat|Venue|Perth, Australia|"
                + "Umpires|Ump One, Ump Two|3rd Umpires|Ump Three|Referee|Ref Four|", texts(tabInfo));
        assertEquals("City|Perth|Capacity|60000|", texts(info.findViewById(R.id.tabVenue)));
    }

    @Test
    public void teamTileOpensTheXiAndAPlayer() throws Exception {
        LiveMatchActivity activity = open("complete", "m1/");
        View info = tab(activity, LiveMatchInformFragment.class).getView();
        TableLayout tabInfo = info.findViewById(R.id.tabInfo);
        Backend.until(() -> tabInfo.getChildCount() > 5);
        info.findViewById(R.id.lout_first_team).performClick();
        // Robolectric does not start the next activity on its own. The test reads the recorded
        // intent and builds PlayingGxiActivity itself.
        Intent xi = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayingGxiActivity.class.getName(), xi.getComponent().getClassName());

        // left and come back to while the team loads
        List<Runnable> loads = Backend.holdLoads();
        // The screen is built, paused and resumed while its loads are still held, so the data only
        // arrives after the page has come back.
        PlayingGxiActivity teams = Robolectric.buildActivity(PlayingGxiActivity.class, xi).setup().pause().resume().get();
        Backend.runLoads(loads);
        // Runs the main-thread work that the released loads queued.
        ShadowLooper.idleMainLooper();
        View team = teams.getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView list = team.findViewById(R.id.listLiveMatch);
        Backend.until(() -> team.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(texts(list), texts(list).startsWith("Rohit|"));
        // Row 1 is the second of the two players, whose click must send playerId "12".
        list.getChildAt(1).findViewById(R.id.lout_main).performClick();
        Intent player = shadowOf(teams).getNextStartedActivity();
        assertEquals(PlayerDetailsActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("12", player.getStringExtra("playerId"));
    }

    @Test
    public void liveShowsBatsmenAndCommentaryPagesOnScrollAndRefreshes() throws Exception {
        LiveMatchActivity activity = open("complete", "m1/");
        passInit();
        RecyclerView list = tab(activity, LiveCommentryMFragment.class).getView().findViewById(R.id.listLiveComm);
        Backend.until(() -> list.getAdapter() != null);
        // rows binds every item the adapter has, not only the ones on screen, so lines far down
        // the list can be matched.
        String shown = rows(list);
        assertTrue(shown, shown.contains("Batsman|R|B|4s|6s|SR|Rohit|45|30|5|1|150.0|"));
        assertTrue(shown, shown.contains("30.1|4|Cummins to Rohit, driven for four|"));
        assertTrue(shown, shown.contains("Rohit|41(29)|Gill|20(25)|Cummins|4-0-26-1|"));
        // a batsman yet to face a ball, and a line with no ball number
        assertTrue(shown, shown.contains("|Gill|0|0|0|0|0.0|"));
        assertTrue(shown, shown.contains("Drinks break|"));

        // The match began long ago: a second on, nothing more is fetched unasked.
        int rows = list.getAdapter().getItemCount();
        // Waits on wall-clock time rather than the looper's clock. Only a reload started on its
        // own would change the count afterwards.
        long second = System.currentTimeMillis() + 1500;
        Backend.until(() -> System.currentTimeMillis() > second);
        assertEquals(rows, list.getAdapter().getItemCount());

        // After page 0 the app asks for page 1. Its one line follows, with the loading footer gone
        // and no line repeated.
        list.scrollBy(0, 5000);
        Backend.until(() -> rows(list).contains("28.6|Starc to Rohit, one run|"));
        assertEquals(rows + 1, list.getAdapter().getItemCount());

        // The toolbar's refresh loads page 0 again in place of the list.
        activity.findViewById(R.id.toolbar_refresh).performClick();
        // The refresh is complete once the count falls back to the page-0 count. Every bound row
        // must then equal the first load.
        Backend.until(() -> list.getAdapter().getItemCount() == rows);
        assertEquals(shown, rows(list));
    }

    @Test
    public void liveFiguresUnderACommaLocale() throws Exception {
        Locale before = Locale.getDefault();
        // German formatting uses a comma as the decimal separator. The figures must still read
        // with a dot, as in 4.3 and 6.67.
        Locale.setDefault(Locale.GERMANY);
        try {
            LiveMatchActivity activity = open("complete", "m1/");
            passInit();
            RecyclerView list = tab(activity, LiveCommentryMFragment.class).getView().findViewById(R.id.listLiveComm);
            Backend.until(() -> list.getAdapter() != null);
            assertTrue(rows(list), rows(list).contains("Cummins|30|4.3|0|1|6.67|"));
            TableLayout overs = tab(activity, OversFragment.class).getView().findViewById(R.id.tabOvers);
            // The OVERS tab must also fill under this locale. The wait is the whole check.
            Backend.until(() -> overs.getChildCount() > 0);
        } finally {
            // Restored in finally so later tests in the same JVM see the original default even
            // when an assertion fails.
            Locale.setDefault(before);
        }
    }

    @Test
    public void scheduledMatchShowsItsStartDateAndInfo() throws Exception {
        LiveMatchActivity activity = open("Preview", "m3/");
        passInit();
        TextView time = tab(activity, LiveCommentryMFragment.class).getView().findViewById(R.id.tvTime);
        // 1 January 2100, midnight UTC, in whatever time zone the test runs
        Backend.until(() -> time.getText().toString().matches("Starts on (01-01-2100|31-12-2099) .*"));

        // no referee is named yet, nor the venue's city
        View info = tab(activity, LiveMatchInformFragment.class).getView();
        // The venue table shows no City row for this match, only the capacity.
        Backend.until(() -> texts(info.findViewById(R.id.tabVenue)).equals("Capacity|60000|"));
        assertEquals("Series|Border Trophy|Date|Fri, Jan 1|Time|09:30|Toss|sched|Venue|Perth, Australia|"
                + "Umpires|Ump One, Ump Two|3rd Umpires|Ump Three|", texts(info.findViewById(R.id.tabInfo)));
    }

    @Test
    public void leavingBeforeTheLiveTabStartsIsQuiet() throws Exception {
        // The screen is destroyed before the 1.5 s delay passes. passInit then lets the delayed
        // LIVE start fall due on a destroyed screen, and the test passes as long as nothing
        // throws.
        open("complete", "m1/");
        controller.pause().stop().destroy();
        // Cleared so stop does not destroy the activity a second time.
        controller = null;
        passInit();
    }

    @Test
    public void tabsLoadingWhileThePagePausesStillShow() throws Exception {
        // The tabs' reads wait until the page has paused and resumed.
        List<Runnable> loads = Backend.holdLoads();
        LiveMatchActivity activity = open("complete", "m1/");
        passInit();
        controller.pause().resume();
        Backend.runLoads(loads);
        TableLayout info = tab(activity, LiveMatchInformFragment.class).getView().findViewById(R.id.tabInfo);
        RecyclerView card = tab(activity, ScoreCardMFragment.class).getView().findViewById(R.id.listLiveMatch);
        TableLayout highlights = tab(activity, HighLightsMFragment.class).getView().findViewById(R.id.tabInfo);
        RecyclerView live = tab(activity, LiveCommentryMFragment.class).getView().findViewById(R.id.listLiveComm);
        // A single wait covers all four tabs, so a tab that drops the data it received while
        // paused keeps the condition false.
        Backend.until(() -> info.getChildCount() > 5 && card.getChildCount() > 0 && highlights.getChildCount() > 0
                && live.getAdapter() != null);
    }

    @Test
    public void infoAndHighlightsMadeAgainShowEachEntryOnce() throws Exception {
        LiveMatchActivity activity = open("complete", "m1/");
        for (Class<? extends Fragment> type : Arrays.asList(LiveMatchInformFragment.class, HighLightsMFragment.class)) {
            Fragment page = tab(activity, type);
            TableLayout table = page.getView().findViewById(R.id.tabInfo);
            Backend.until(() -> table.getChildCount() > 0);
            // Detaching destroys the fragment's view and attaching builds it again while keeping
            // the fragment. Anything done when the view is made runs twice. commitNow applies each
            // transaction at once.
            activity.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
            activity.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        }
        // Looked up again because the view read before the detach has been replaced.
        View info = tab(activity, LiveMatchInformFragment.class).getView();
        TableLayout tabInfo = info.findViewById(R.id.tabInfo);
        Backend.until(() -> tabInfo.getChildCount() > 5);
        info.findViewById(R.id.lout_first_team).performClick();
        Bundle teams = shadowOf(activity).getNextStartedActivity().getBundleExtra("array");
        // Three players and two team1 entries are expected even though the view was built twice,
        // so the rebuild must not add entries a second time.
        assertEquals(3, ((ArrayList<?>) teams.getSerializable("player")).size());
        assertEquals(2, ((ArrayList<?>) teams.getSerializable("team1")).size());

        View highlights = tab(activity, HighLightsMFragment.class).getView();
        TableLayout table = highlights.findViewById(R.id.tabInfo);
        Backend.until(() -> table.getChildCount() > 0);
        ((Spinner) highlights.findViewById(R.id.spinner2)).setSelection(1);
        // The highlights spinner still switches its table after the rebuild.
        Backend.until(() -> texts(table).equals("12.3|FOUR|Cummins drives for four|"));
    }

    @Test
    public void liveReloadsOnItsOwnWhileInProgress() throws Exception {
        // "inprogress" is the one state under which the LIVE tab reloads by itself in these tests.
        LiveMatchActivity activity = open("inprogress", "m1/");
        passInit();
        RecyclerView list = tab(activity, LiveCommentryMFragment.class).getView().findViewById(R.id.listLiveComm);
        Backend.until(() -> list.getAdapter() != null);
        // The data node sets pageRefreshTime to one second; each reload sets a new adapter.
        RecyclerView.Adapter<?> first = list.getAdapter();
        // Only a reload sets a new adapter instance, so a different adapter proves one happened.
        Backend.until(() -> list.getAdapter() != first);
    }

    @Test
    public void scorecardExpandsAnInnings() throws Exception {
        LiveMatchActivity activity = open("complete", "m1/");
        RecyclerView list = tab(activity, ScoreCardMFragment.class).getView().findViewById(R.id.listLiveMatch);
        Backend.until(() -> list.getChildCount() > 0);
        // One parent and one child view per innings; one innings starts collapsed.
        ViewGroup sections = (ViewGroup) list.getChildAt(0);
        // One row holds both innings: a parent and a child view for each, at indexes 0–1 and 2–3.
        assertEquals(4, sections.getChildCount());
        // If the child at index 1 is visible, the collapsed innings is the one at index 3, else it
        // is at index 1. Its parent sits just before it at collapsed - 1.
        int collapsed = sections.getChildAt(1).getVisibility() == View.VISIBLE ? 3 : 1;
        assertEquals(View.GONE, sections.getChildAt(collapsed).getVisibility());
        sections.getChildAt(collapsed - 1).performClick();
        assertEquals(View.VISIBLE, sections.getChildAt(collapsed).getVisibility());
        String shown = texts(sections);
        // Strike rates and economy are runs per 100 balls and runs per over. 40 × 100 / 35 =
        // 114.29 shows as 114.3, 45 × 100 / 30 as 150.0, and 20 runs in 2 overs as 10.0.
        assertTrue(shown, shown.startsWith("AUS|300-10 (50)|Batsman|R|B|4s|6s|SR|Pat Cummins|40|35|3|1|114.3|b Bumrah|"
                + "Extras|12 b 1, lb 2, w 6, nb 3, p 0|Total|300-10 (50)|Bowler|O|M|R|W|ER|Rohit Sharma|2|0|20|0|10.0|"
                + "Fall of Wickets|Score|Over|Pat Cummins|300-10|49.6|Powerplay|Over|Runs|mandatory|0.1-10|55|IND|"));
        assertTrue(shown, shown.contains("Rohit Sharma|45|30|5|1|150.0|c Smith b Cummins|"));
    }

    @Test
    public void scorecardIsOneRowThatKeepsItsInningsWhenBoundAgain() throws Exception {
        LiveMatchActivity activity = open("complete", "m1/");
        RecyclerView list = tab(activity, ScoreCardMFragment.class).getView().findViewById(R.id.listLiveMatch);
        Backend.until(() -> list.getChildCount() > 0);
        // both innings are sections of the one row, shown once
        String shown = rows(list);
        // indexOf from 1 finds no second header, so the innings is shown once.
        assertTrue(shown, shown.startsWith("AUS|300-10 (50)|") && shown.indexOf("AUS|300-10 (50)|", 1) < 0);
        // Forces the row to be bound again on the next layout, which the looper idle runs.
        list.getAdapter().notifyDataSetChanged();
        ShadowLooper.idleMainLooper();
        // Still four sections after rebinding, not twice as many.
        assertEquals(4, ((ViewGroup) list.getChildAt(0)).getChildCount());
    }

    @Test
    public void oversListAnOverOpenItsBallsAndLoadMoreAtTheBottom() throws Exception {
        LiveMatchActivity activity = open("complete", "m1/");
        passInit();
        View overs = tab(activity, OversFragment.class).getView();
        TableLayout tabOvers = overs.findViewById(R.id.tabOvers);
        Backend.until(() -> tabOvers.getChildCount() > 0);
        // One over row on the first page, whose balls read 1, 4, 0 and W.
        assertEquals("Ov 40|5 runs|1|4|0|W|Cummins to Rohit & Gill|", texts(tabOvers));

        tabOvers.getChildAt(0).performClick();
        Intent balls = shadowOf(activity).getNextStartedActivity();
        assertEquals(OverDetailsActivity.class.getName(), balls.getComponent().getClassName());
        OverDetailsActivity detail = Robolectric.buildActivity(OverDetailsActivity.class, balls).setup().get();
        TableLayout ballRows = detail.findViewById(R.id.tabOvers);
        Backend.until(() -> ballRows.getChildCount() > 0);
        // Each ball row has an empty text between the over number and the ball result.
        assertEquals("Ov 39.1||4|Cummins to Rohit, FOUR|Ov 39.2||W|Cummins to Gill, out|", texts(ballRows));
        // a ball's circle, once sized, asks no new layout each time it is drawn
        CircularTextView ball = (CircularTextView) ((ViewGroup) ballRows.getChildAt(0).findViewById(R.id.lout_over1)).getChildAt(0);
        // The first draw may request a layout. Idling the looper lets that pass run, so only the
        // second draw's requests are checked.
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        ball.draw(canvas);
        ShadowLooper.idleMainLooper();
        ball.draw(canvas);
        assertFalse(ball.isLayoutRequested());

        ViewGroup scroll = overs.findViewById(R.id.scrollOver);
        // Over 40 is the top of the band 21 to 40, which the next page brings below the shown over.
        scroll.scrollTo(0, scroll.getChildAt(0).getBottom() - scroll.getHeight());
        // Over 40 must stay first, with the older overs of the next page below it.
        Backend.until(() -> texts(tabOvers).startsWith("Ov 40|") && texts(tabOvers).contains("|Ov 29|"));
    }

    @Test
    public void highlightsSwitchToFours() throws Exception {
        LiveMatchActivity activity = open("complete", "m1/");
        View highlights = tab(activity, HighLightsMFragment.class).getView();
        TableLayout table = highlights.findViewById(R.id.tabInfo);
        Backend.until(() -> table.getChildCount() > 0);
        // The default highlight is the wicket, and selection 1 lists the fours.
        assertEquals("49.6|WICKET|Cummins bowled|", texts(table));
        ((Spinner) highlights.findViewById(R.id.spinner2)).setSelection(1);
        Backend.until(() -> texts(table).equals("12.3|FOUR|Cummins drives for four|"));
    }

    @Test
    public void upcomingMatchAndEmptyScorecardShowNoMatch() throws Exception {
        // m2/ has an empty scorecard and "Upcoming" is not a state that starts a match, so both
        // tabs must show the no_match text.
        LiveMatchActivity activity = open("Upcoming", "m2/");
        passInit();
        String noMatch = activity.getString(R.string.no_match);
        TextView live = tab(activity, LiveCommentryMFragment.class).getView().findViewById(R.id.tvNoData);
        TextView scorecard = tab(activity, ScoreCardMFragment.class).getView().findViewById(R.id.tvNoData);
        Backend.until(() -> noMatch.equals(scorecard.getText().toString()));
        // Read once the scorecard shows its text, without a wait of its own.
        assertEquals(noMatch, live.getText().toString());
    }

    /** What each row of the list shows, bound by the list's own adapter. */
    @SuppressWarnings("unchecked")
    private static String rows(RecyclerView list) {
        // A fresh holder is created and bound for each position and never attached to the list.
        // Rows beyond the screen count, unlike texts, which only sees laid-out children.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            collect(holder.itemView, sb);
        }
        return sb.toString();
    }
}
