/*
 * Runs the legacy screens under Robolectric against a local DataServer that serves copies of
 * fixtures from src/test/resources/legacy out of a per-test temporary folder. serve() stores the
 * "legacy" data, copies each fixture to the path a screen asks for, and only then starts the
 * server. stop() shuts it down unless a test already stopped it to make reads fail. Tests host
 * fragments in a bare FragmentActivity, click rows, and build the next screen from the Intent the
 * shadow recorded. Backend.until waits for the asynchronous replies, and texts() flattens whole
 * rows into "|"-joined strings for matching.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.velsario.cricketlive.cricketschedulr.cricketstatistics.fragments.RecentMatchOldCFragment;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.fragments.StatsOld1Fragment;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.InterstitialAdDisplayer;

import datastub.DataServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * The screens no caller opens yet: the old recent-match list and match detail with its commentary
 * and highlights, the old stats tables and the web stream.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyScreensTest {
    /**
     * A fresh folder for each test, so files a test overwrites, as the highlights refresh does,
     * never leak into the next test.
     */
    @Rule
    public TemporaryFolder served = new TemporaryFolder();
    /**
     * Set to null by tests that stop the server early to make every read fail; stop() checks for
     * that.
     */
    private DataServer server;

    @Before
    public void serve() throws Exception {
        // Called before any screen is built, so each screen finds the "legacy" data stored when it
        // first reads it.
        Backend.storeData("legacy");
        // The first argument names the fixture under src/test/resources/legacy and the second
        // names the path it is served at; here both are the same.
        put("archive", "archive");
        put("stats/mostRuns", "stats/mostRuns");
        // The match URLs end in pieces the screens decode from their own literals: the served
        // names come from each screen's own getback, at run time.
        put("match/m1/detail.json", "match/m1/" + Robolectric.buildActivity(MatchDetailActivity.class).get().getback("xhtwjhfwi3oxts"));
        // buildActivity(...).get() only constructs the activity, without onCreate, so getback can
        // be called without the screen starting a request against a server that is not up yet.
        put("match/m1/commentary.json", "match/m1/" + Robolectric.buildActivity(CommentarymActivity.class).get().getback("htrrjsyfw~3oxts"));
        put("match/m1/highlights.json", "match/m1/" + Robolectric.buildActivity(HighlightsActivity.class).get().getback("mnlmqnlmyx3oxts"));
        // Started last, so no request can arrive before its file has been copied.
        server = new DataServer(Backend.PORT, served.getRoot());
    }

    @After
    public void stop() {
        // Skips tests that already stopped the server and cleared the field, so it is never
        // stopped twice.
        if (server != null) {
            server.stop();
        }
    }

    private void put(String stored, String name) throws Exception {
        File to = new File(served.getRoot(), name);
        // Served names such as "match/m1/..." sit in subfolders that must exist before the copy.
        to.getParentFile().mkdirs();
        // REPLACE_EXISTING lets a test swap a served file mid-test, as the highlights test does
        // with first-innings.json under the same served name.
        Files.copy(new File("src/test/resources/legacy/" + stored).toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    private static FragmentActivity host(Fragment fragment) {
        // setup() runs create, start and resume, so the host is resumed before the fragment is
        // added.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its view, and the ids the tests look
        // up, exist as soon as host returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    // Every TextView's text under the view, each followed by "|".
    private static String texts(View view) {
        // A TextView ends the descent with its text and one bar, so an empty TextView gives a lone
        // "|". That is why the no-miniscore row reads "10:00||Perth, Australia||".
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        // Views that are neither TextViews nor groups, such as images, add nothing.
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    private static Intent next(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so successive calls give the
        // screens started in order, and null once none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void recentMatchRowOpensMatchDetailWithOneTabPerInnings() throws Exception {
        FragmentActivity activity = host(new RecentMatchOldCFragment());
        final RecyclerView rows = activity.findViewById(R.id.listview_recent_match);
        Backend.until(() -> rows.getChildCount() == 2);
        // Each score goes to the team whose id is batteamid; a match with no miniscore shows its
        // start time and venue.
        assertTrue(texts(rows.getChildAt(0)).contains("IND : |250/6|AUS : |245/9|"));
        assertTrue(texts(rows.getChildAt(1)).contains("10:00||Perth, Australia||"));

        // The click records an intent rather than starting anything, so the detail screen is built
        // by hand from that intent.
        rows.getChildAt(0).performClick();
        Intent detail = next(activity);
        // "m1/" is the path under "match/" where serve() put the detail, commentary and highlights
        // files.
        assertEquals("m1/", detail.getStringExtra("datapath"));
        MatchDetailActivity match = Robolectric.buildActivity(MatchDetailActivity.class, detail).setup().get();
        final TabLayout tabs = match.findViewById(R.id.tabLayout_match_detail);
        final View pages = match.findViewById(R.id.pager_match_detail);
        // Innings "2" is null: the tabs are the innings that are there, in key order.
        Backend.until(() -> tabs.getTabCount() == 2 && texts(pages).contains("Rahul"));
        assertEquals("IND", tabs.getTabAt(0).getText());
        assertEquals("AUS", tabs.getTabAt(1).getText());
        assertEquals("IND|", texts(match.findViewById(R.id.txt_sname_team1)));
        String innings = texts(pages);
        // The strike rate is runs per hundred balls: 80 runs off 95 balls gives 84.21, shown as
        // 84.2.
        assertTrue(innings, innings.contains("Rahul|c Smith b Starc|80|95|7|1|84.2|"));
        // The total is the sum of the parts: 1 + 2 + 5 + 3 + 1 = 12.
        assertTrue(innings, innings.contains("Extras: 12 (b 1, lb 2, w 5, nb 3, p 1)|"));
        assertTrue(innings, innings.contains("Starc|nb 0, w 2|10|1|45|3|20.0|"));
    }

    @Test
    public void recentMatchesShowFromTheStoredResponseWithoutARequest() throws Exception {
        FragmentActivity first = host(new RecentMatchOldCFragment());
        final RecyclerView rows = first.findViewById(R.id.listview_recent_match);
        Backend.until(() -> rows.getChildCount() == 2);
        // The server is gone before the second fragment is made, so its two rows can only come
        // from what the first load stored.
        server.stop();
        server = null;
        // A new fragment instance in a new host, so nothing is carried over in fields of the first
        // one.
        FragmentActivity second = host(new RecentMatchOldCFragment());
        final RecyclerView again = second.findViewById(R.id.listview_recent_match);
        Backend.until(() -> again.getChildCount() == 2);
    }

    @Test
    public void recentMatchesLeftBeforeTheirReplyDoNotFail() throws Exception {
        RecentMatchOldCFragment recent = new RecentMatchOldCFragment();
        // Under Robolectric the main looper only runs queued work when a test idles it, so the
        // reply can arrive and wait in the queue.
        FragmentActivity activity = host(recent);
        // the reply comes while the main thread is still busy; the list is gone when it runs
        Thread.sleep(1000);
        // The fragment is removed before the looper idles, so the queued reply runs against a
        // detached fragment; the test passes if idle() throws nothing.
        activity.getSupportFragmentManager().beginTransaction().remove(recent).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void recentMatchesThatCannotBeReadHideTheMainDialog() throws Exception {
        // With no server, the recent-match request fails, which is the path that has to dismiss
        // the dialog.
        server.stop();
        server = null;
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The static dialog is set before the fragment is added, because the fragment reaches it
        // through MainActivity's static field.
        MainActivity.pDialogMain = new ProgressDialog(activity);
        MainActivity.pDialogMain.show();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new RecentMatchOldCFragment()).commitNow();
        Backend.until(() -> !MainActivity.pDialogMain.isShowing());
        // Cleared so later tests in the same JVM do not see this dialog.
        MainActivity.pDialogMain = null;
    }

    @Test
    public void matchDetailLinksOpenCommentaryAndHighlightsWithTheirLines() throws Exception {
        // Built by hand with the same extras as matchIntent, so the test does not depend on the
        // list screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchDetailActivity.class)
                .putExtra("team1_sname", "IND").putExtra("team2_sname", "AUS").putExtra("status", "IND won by 5 runs")
                .putExtra("datapath", "m1/").putExtra("team1_id", "12").putExtra("team2_id", "7");
        MatchDetailActivity match = Robolectric.buildActivity(MatchDetailActivity.class, intent).setup().get();

        match.findViewById(R.id.txt_Commentary).performClick();
        // next(match) takes the intent the Commentary link recorded; the Highlights click below
        // records a second one.
        CommentarymActivity commentary = Robolectric.buildActivity(CommentarymActivity.class, next(match)).setup().get();
        final RecyclerView lines = commentary.findViewById(R.id.recycler_view);
        // The array's key is the one the "commlines" setting names.
        Backend.until(() -> lines.getChildCount() == 2);
        assertEquals("49.6|FOUR|Rahul drives through cover|", texts(lines.getChildAt(0)));

        match.findViewById(R.id.txt_Highlights).performClick();
        HighlightsActivity highlights = Robolectric.buildActivity(HighlightsActivity.class, next(match)).setup().get();
        final RecyclerView items = highlights.findViewById(R.id.recycler_view);
        Backend.until(() -> items.getChildCount() == 2);
        // The first innings' wickets and fours together, latest ball first.
        assertEquals("20.1|4|Rahul four drive|", texts(items.getChildAt(0)));
        assertEquals("12.3|W|Gill out c Smith|", texts(items.getChildAt(1)));

        // a match in its first innings has one entry, which a refresh shows
        put("match/m1/first-innings.json", "match/m1/" + highlights.getback("mnlmqnlmyx3oxts"));
        SwipeRefreshLayout refresh = highlights.findViewById(R.id.swipeContainer);
        pull(refresh);
        // Waiting for refreshing to stop as well checks that the indicator is cleared once the new
        // data is shown.
        Backend.until(() -> items.getChildCount() == 1 && !refresh.isRefreshing());
        assertEquals("3.2|W|Rahul out b Starc|", texts(items.getChildAt(0)));
    }

    @Test
    public void matchDetailRefreshKeepsTheInningsShown() throws Exception {
        MatchDetailActivity match = Robolectric.buildActivity(MatchDetailActivity.class, matchIntent()).setup().get();
        TabLayout tabs = match.findViewById(R.id.tabLayout_match_detail);
        ViewPager pages = match.findViewById(R.id.pager_match_detail);
        Backend.until(() -> tabs.getTabCount() == 2);
        // Tab 1 (AUS) is chosen, so the assertions below show whether a rebuild falls back to the
        // first tab.
        tabs.getTabAt(1).select();
        Object before = pages.getAdapter();
        // What the timer runs every 30 seconds.
        match.inningsList.clear();
        match.getList("m1/");
        // Compares adapter identity: the refresh is seen as done only when a new adapter has been
        // installed.
        Backend.until(() -> pages.getAdapter() != before);
        // Both the pager page and the tab must still be 1 after the adapter swap.
        assertEquals(1, pages.getCurrentItem());
        assertEquals(1, tabs.getSelectedTabPosition());
    }

    @Test
    public void pullToRefreshKeepsTheChosenTeamAndEndsOnSuccessOrError() throws Exception {
        MatchDetailActivity match = Robolectric.buildActivity(MatchDetailActivity.class, matchIntent()).setup().get();
        match.findViewById(R.id.txt_Commentary).performClick();
        CommentarymActivity commentary = Robolectric.buildActivity(CommentarymActivity.class, next(match)).setup().get();
        RecyclerView lines = commentary.findViewById(R.id.recycler_view);
        Backend.until(() -> lines.getChildCount() == 2);
        SwipeRefreshLayout commentaryPull = commentary.findViewById(R.id.swipeContainer_commentary);
        pull(commentaryPull);
        // A successful refresh must end with the indicator off.
        Backend.until(() -> !commentaryPull.isRefreshing());

        match.findViewById(R.id.txt_Highlights).performClick();
        HighlightsActivity highlights = Robolectric.buildActivity(HighlightsActivity.class, next(match)).setup().get();
        RecyclerView items = highlights.findViewById(R.id.recycler_view);
        Backend.until(() -> items.getChildCount() == 2);
        // The other team's entry has no highlights; a refresh reloads that entry.
        ((Spinner) highlights.findViewById(R.id.spinner1)).setSelection(1);
        Backend.until(() -> items.getAdapter().getItemCount() == 0);
        SwipeRefreshLayout highlightsPull = highlights.findViewById(R.id.swipeContainer);
        pull(highlightsPull);
        Backend.until(() -> !highlightsPull.isRefreshing());
        // The refresh of that entry leaves the list empty, rather than returning to the first
        // team's items.
        assertEquals(0, items.getAdapter().getItemCount());

        // From here every request fails, so both pulls must clear their indicators on the error
        // path too.
        server.stop();
        server = null;
        pull(commentaryPull);
        pull(highlightsPull);
        Backend.until(() -> !commentaryPull.isRefreshing() && !highlightsPull.isRefreshing());
    }

    private static Intent matchIntent() {
        // The same match as the commentary test: datapath "m1/" points at the files served under
        // match/m1/.
        return new Intent(RuntimeEnvironment.getApplication(), MatchDetailActivity.class)
                .putExtra("team1_sname", "IND").putExtra("team2_sname", "AUS").putExtra("status", "IND won by 5 runs")
                .putExtra("datapath", "m1/").putExtra("team1_id", "12").putExtra("team2_id", "7");
    }

    /** A pull to refresh let go: the layout shows its indicator and tells its listener. */
    private static void pull(SwipeRefreshLayout layout) throws Exception {
        // Shows the indicator first, as a real pull does before the listener runs.
        layout.setRefreshing(true);
        // Read by reflection because setRefreshing(true) does not call the listener; the test
        // depends on the private field being named mListener.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    @Test
    public void statsRowOpensItsTable() throws Exception {
        FragmentActivity activity = host(new StatsOld1Fragment());
        ListView stats = activity.findViewById(R.id.listview_stats);
        // getView builds row 0 directly, so performClick reaches a listener set on the row view
        // itself, not the ListView's item-click listener.
        stats.getAdapter().getView(0, null, stats).performClick();
        StatsOldDetailActivity detail = Robolectric.buildActivity(StatsOldDetailActivity.class, next(activity)).setup().get();
        final ListView table = detail.findViewById(R.id.listview_odi);
        // The table fills from the served stats/mostRuns file after the screen starts, so the test
        // waits for its one row.
        Backend.until(() -> table.getChildCount() == 1);
        assertTrue(texts(detail.findViewById(R.id.toolbar)).contains("Most Run"));
        // The header sits in the container above the list, so it is not counted among the table's
        // rows.
        assertTrue(texts(detail.findViewById(R.id.container)).startsWith("Player|Mat|Inns|Runs|Avg|SR|"));
        assertEquals("Rahul|5|5|320|64.0|88.1|", texts(table.getChildAt(0)));
    }

    @Test
    public void streamLoadsTvUrl1WhenStartedWithExtrasAndTheStoredStreamWithout() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        LStream withExtras = Robolectric.buildActivity(LStream.class, new Intent(app, LStream.class).putExtra("server2", true)).setup().get();
        // Started with the "server2" extra, the screen loads the tv page from the local server.
        assertEquals("http://127.0.0.1:8765/tv/page", shadowOf((WebView) withExtras.findViewById(R.id.webview12)).getLastLoadedUrl());

        LStream without = Robolectric.buildActivity(LStream.class).setup().get();
        // With no extras it loads the stream page the stored data names.
        assertEquals("http://127.0.0.1:8765/stream/page", shadowOf((WebView) without.findViewById(R.id.webview12)).getLastLoadedUrl());
    }

    @Test
    public void streamAdsTurnedOnAfterTheDisplayerWasMadeDoNotCrash() {
        Context app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the displayer is made while the flag reads "false".
        app.getSharedPreferences(ContextClass.DATA, Context.MODE_PRIVATE).edit().putString("isInterstialShown", "false").commit();
        InterstitialAdDisplayer ads = new InterstitialAdDisplayer(Robolectric.buildActivity(Activity.class).setup().get());
        app.getSharedPreferences(ContextClass.DATA, Context.MODE_PRIVATE).edit().putString("isInterstialShown", "true").commit();
        // The flag is "true" only by now, so showAd meets a displayer made under the other
        // setting; the test passes if it throws nothing.
        ads.showAd();
    }
}
