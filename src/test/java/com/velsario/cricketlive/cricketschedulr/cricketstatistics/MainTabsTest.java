/*
 * Runs MainActivity's five tabs under Robolectric against a DataServer over
 * src/test/resources/tabs, started fresh before each test by Backend.serve. Most tests call
 * Backend.storeData("tabs") before the first screen is built, pick a tab with select, and wait
 * with list until the fragment's adapter and laid-out rows both reach the expected count. The tall
 * "h1200dp" screen lets a RecyclerView lay out every row, so child counts can equal item counts.
 * Clicks are checked through the Intent the shadow recorded, and some tests reach into private
 * framework fields by reflection: SwipeRefreshLayout's listener, and java.util.Timer's queue.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velsario.cricketlive.cricketschedulr.cricketstatistics.fragments.FixturesFragment;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.fragments.FixturesFragment2;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.fragments.HomeMFragment;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.fragments.LiveCricketMFragment;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.fragments.RecentMatchesFragment;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.fragments.SettingsFragment;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.NotificationData;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.Constant;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.PrefUtils;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.Utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import datastub.DataServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimerTask;

/**
 * MainActivity's five tabs over the data in src/test/resources/tabs. The schedule holds one match
 * a month, so the fixtures tab shows the one of the month the test runs in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class MainTabsTest {
    /**
     * Each test may replace this with another server, as the failing-fixtures test does; stop()
     * stops whichever one is current.
     */
    private DataServer server;
    /**
     * Kept so stop() can end the main screen's lifecycle; null when no MainActivity was opened or
     * a test already destroyed it.
     */
    private ActivityController<MainActivity> mainScreen;

    @Before
    public void serve() throws Exception {
        server = Backend.serve("tabs");
    }

    @After
    public void stop() {
        // the live tab's minute timer ends once its screen is gone
        if (mainScreen != null) {
            // The controller needs the lifecycle in order, so pause and stop come before destroy.
            mainScreen.pause().stop().destroy();
        }
        server.stop();
    }

    private MainActivity openMain() {
        // setup() runs create, start and resume, so the first tab's fragment exists when openMain
        // returns.
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        return mainScreen.get();
    }

    @Test
    public void homeTabShowsFeaturedMatchesAndOpensTheirScreens() throws Exception {
        // Stored before openMain, because the fragments read the stored data as they are created.
        Backend.storeData("tabs");
        MainActivity main = openMain();
        // Three rows: position 0 is view type 0, and the live and preview matches follow at 1 and
        // 2.
        RecyclerView list = list(main, HomeMFragment.class, R.id.FeaturedMatchList, 3);

        assertEquals(0, list.getAdapter().getItemViewType(0));
        View live = row(list, 1);
        assertEquals("AUS vs ENG . Ashes Cup", text(live, R.id.tvMatchNum));
        assertEquals("AUS", text(live, R.id.tvCountry1));
        assertEquals("ENG", text(live, R.id.tvCountry2));
        // England bats, so its score stands beside England
        assertEquals("301 (95.1)", text(live, R.id.tvScore1));
        assertEquals("120/3 (40.2)", text(live, R.id.tvScore2));
        assertEquals("Day 2: Stumps", text(live, R.id.tvStatus));
        View preview = row(list, 2);
        // The preview row hides its first score entirely (GONE, not just empty).
        assertEquals(View.GONE, preview.findViewById(R.id.tvScore1).getVisibility());
        // a match not begun shows its start (mid-January, in any time zone) instead of a status
        assertTrue(text(preview, R.id.tvStatus).matches("1[456] Jan - \\d\\d:\\d\\d:00 [AP]M"));

        live.findViewById(R.id.lout_main).performClick();
        Intent match = next(main, LiveMatchActivity.class);
        assertEquals("1", match.getStringExtra("team1Id"));
        assertEquals("2", match.getStringExtra("team2Id"));
        assertEquals("AUS", match.getStringExtra("team1"));
        assertEquals("ENG", match.getStringExtra("team2"));
        assertEquals("101", match.getStringExtra("id"));
        assertEquals("11", match.getStringExtra("seriesid"));
        // The datapath is the match id 101 placed between "m/" and "/".
        assertEquals("m/101/", match.getStringExtra("datapath"));
        assertEquals("inprogress", match.getStringExtra("state"));
        assertEquals("1704110400", match.getStringExtra("time"));
        assertEquals("301 (95.1)", match.getStringExtra("score1"));
        assertEquals("AUS vs ENG . Ashes Cup", match.getStringExtra("name"));
        assertEquals("300", match.getStringExtra("timeDiff"));

        // Unlike the row tap, the schedule and point-table links carry only series data, no match
        // id.
        live.findViewById(R.id.tvSchedual).performClick();
        Intent info = next(main, MatchInfoActivity.class);
        assertEquals("11", info.getStringExtra("seriesId"));
        assertEquals("Ashes Cup", info.getStringExtra("seriesName"));

        live.findViewById(R.id.tvPointTable).performClick();
        Intent table = next(main, ScheduleDataActivity.class);
        assertEquals("11", table.getStringExtra("seriesId"));
        assertEquals("Ashes Cup", table.getStringExtra("seriesName"));
        assertEquals("TEST", table.getStringExtra("matchType"));
        assertEquals("0", table.getStringExtra("type"));
    }

    @Test
    public void aLiveHomeRowsBellSavesItsMatchAndTakesItBack() throws Exception {
        Backend.storeData("tabs");
        MainActivity main = openMain();
        RecyclerView list = list(main, HomeMFragment.class, R.id.FeaturedMatchList, 3);
        // The bell is hidden on the not-begun preview row and shown on the live one.
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.iv_notification).getVisibility());
        View bell = row(list, 1).findViewById(R.id.iv_notification);
        assertEquals(View.VISIBLE, bell.getVisibility());
        bell.performClick();
        // The saved list is JSON, read with a TypeToken because a plain List class would lose its
        // NotificationData element type.
        List<NotificationData> saved = new Gson().fromJson(PrefUtils.getNotificationListInfo(main),
                new TypeToken<List<NotificationData>>() { }.getType());
        assertEquals(1, saved.size());
        // The saved entry keeps the match's start stamp, the same value the home row passes as
        // "time".
        assertEquals("1704110400", saved.get(0).getStarttm_stamp());
        // no id, or an empty one, matches nothing; nor does null or another type
        NotificationData probe = new NotificationData();
        assertFalse(probe.equals(saved.get(0)));
        probe.setMatchId("");
        assertFalse(probe.equals(saved.get(0)));
        assertFalse(saved.get(0).equals(null) || saved.get(0).equals("101"));

        // Idling runs any rebind the first tap queued, and the row is looked up again in case its
        // view was replaced.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        row(list, 1).findViewById(R.id.iv_notification).performClick();
        // The second tap removes the only entry, leaving an empty JSON array.
        assertEquals("[]", PrefUtils.getNotificationListInfo(main));
    }

    @Test
    public void liveTabShowsCurrentMatchesCachesThemAndOpensLiveMatch() throws Exception {
        Backend.storeData("tabs");
        MainActivity main = openMain();
        RecyclerView list = list(main, LiveCricketMFragment.class, R.id.listview, 2);

        View played = row(list, 0);
        assertEquals("Asia Cup", text(played, R.id.txt_match_srs));
        assertEquals("Sri Lanka", text(played, R.id.txt_sname_team1));
        assertEquals("Pakistan", text(played, R.id.txt_sname_team2));
        // Pakistan bats: the batting score goes on Pakistan's line
        assertEquals("249/8", text(played, R.id.txt_line1_value));
        assertEquals("210/5", text(played, R.id.txt_line2_value));
        View coming = row(list, 1);
        assertEquals("19:30", text(coming, R.id.txt_line1));
        assertEquals("Bridgetown, Barbados", text(coming, R.id.txt_line2));
        // The live response is cached under LIVECRICKET, the same key the cache-only test fills by
        // hand.
        assertTrue(main.getSharedPreferences(ContextClass.MYPREFRENCE, Context.MODE_PRIVATE)
                .getString(ContextClass.LIVECRICKET, "").contains("Asia Cup"));

        played.performClick();
        Intent match = next(main, LiveMatchActivity.class);
        assertEquals("5", match.getStringExtra("team1Id"));
        assertEquals("6", match.getStringExtra("team2Id"));
        assertEquals("SL", match.getStringExtra("team1"));
        assertEquals("PAK", match.getStringExtra("team2"));
        assertEquals("201", match.getStringExtra("id"));
        assertEquals("21", match.getStringExtra("seriesid"));
        assertEquals("m/201/", match.getStringExtra("datapath"));
        assertEquals("210/5", match.getStringExtra("score1"));
        assertEquals("1704110400", match.getStringExtra("time"));
    }

    @Test
    public void liveTabTimerEndsWithItsScreen() throws Exception {
        Backend.storeData("tabs");
        // A snapshot of the threads alive before the screen opens, so only timer threads it starts
        // are touched below.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        list(openMain(), LiveCricketMFragment.class, R.id.listview, 2);
        // MainActivity closes; then the LIVE page's minute passes.
        mainScreen.pause().stop().destroy();
        mainScreen = null;
        Throwable[] uncaught = new Throwable[1];
        Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
        // An exception on a timer thread only ends that thread, so it is captured here and
        // asserted after the loop.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught[0] = e);
        try {
            for (Thread timer : Thread.getAllStackTraces().keySet()) {
                // Matched by name because java.util.TimerThread is package-private and cannot be
                // named in code.
                if (!before.contains(timer) && timer.getClass().getName().equals("java.util.TimerThread")) {
                    passPeriod(timer);
                    // join returns once the thread ends, or after five seconds if it keeps waiting
                    // for later runs.
                    timer.join(5000);
                }
            }
            // Runs anything the timer task posted to the main thread, where touching the destroyed
            // screen would throw.
            shadowOf(android.os.Looper.getMainLooper()).idle();
        } finally {
            // Restored in finally so later tests keep the previous handler even if this one fails.
            Thread.setDefaultUncaughtExceptionHandler(old);
        }
        assertNull(uncaught[0]);
    }

    @Test
    public void liveTabFetchesOverItsCacheAndRefreshesReplaceTheRows() throws Exception {
        Backend.storeData("tabs");
        // The cached copy differs from the served one only in the series name, so the first row
        // shows which answer is displayed.
        RuntimeEnvironment.getApplication().getSharedPreferences(ContextClass.MYPREFRENCE, Context.MODE_PRIVATE).edit()
                .putString(ContextClass.LIVECRICKET, read("api/current.json").replace("Asia Cup", "Old Cup")).commit();
        MainActivity main = openMain();
        RecyclerView list = list(main, LiveCricketMFragment.class, R.id.listview, 2);
        // the older answer kept from the last launch gives way to the server's
        Backend.until(() -> text(row(list, 0), R.id.txt_match_srs).equals("Asia Cup"));

        // two pulls to refresh, both under way at once
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        SwipeRefreshLayout.OnRefreshListener refresh = (SwipeRefreshLayout.OnRefreshListener)
                listener.get(fragment(main, LiveCricketMFragment.class).getView().findViewById(R.id.swipeContainer));
        // The second refresh starts before the first reply arrives, so two answers are in flight
        // for one list.
        refresh.onRefresh();
        refresh.onRefresh();
        long answered = System.currentTimeMillis() + 1000;
        Backend.until(() -> System.currentTimeMillis() > answered);
        // Each reply has two matches; two replies that appended instead of replacing would give 4
        // rows, not 2.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    /** Makes the timer's tasks due now, as once their period has passed. */
    private static void passPeriod(Thread timer) throws Exception {
        // Reaches java.util.Timer internals: the thread's "queue" field holds the TaskQueue, whose
        // own "queue" field is the task array.
        Object queue = field(timer, "queue");
        Field next = TimerTask.class.getDeclaredField("nextExecutionTime");
        next.setAccessible(true);
        // The timer thread waits on this monitor, and notify is only allowed while holding it.
        synchronized (queue) {
            for (Object task : (Object[]) field(queue, "queue")) {
                // The array has unused null slots, which are skipped.
                if (task != null) {
                    // Every task gets the same time, so their order in the queue stays valid while
                    // they all become due.
                    next.setLong(task, System.currentTimeMillis());
                }
            }
            // Wakes the timer thread from a timed wait, so it runs the now-due tasks at once.
            queue.notify();
        }
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField searches only the runtime class itself, not its superclasses.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void recentTabShowsFinishedMatchesAndOpensLiveMatch() throws Exception {
        Backend.storeData("tabs");
        // Tab index 2 is the recent tab; select idles so its fragment is created before list looks
        // for it.
        MainActivity main = select(openMain(), 2);
        RecyclerView list = list(main, RecentMatchesFragment.class, R.id.listLiveMatch, 1);

        View done = row(list, 0);
        assertEquals("BAN vs AFG . World Cup", text(done, R.id.tvMatchNum));
        assertEquals("BAN", text(done, R.id.tvCountry1));
        assertEquals("AFG", text(done, R.id.tvCountry2));
        assertEquals("230 (50)", text(done, R.id.tvScore1));
        assertEquals("231/5 (47.3)", text(done, R.id.tvScore2));
        assertEquals("AFG won by 5 wickets", text(done, R.id.tvStatus));

        done.findViewById(R.id.lout_main).performClick();
        Intent match = next(main, LiveMatchActivity.class);
        assertEquals("9", match.getStringExtra("team1Id"));
        assertEquals("10", match.getStringExtra("team2Id"));
        assertEquals("301", match.getStringExtra("id"));
        assertEquals("31", match.getStringExtra("seriesid"));
        assertEquals("m/301/", match.getStringExtra("datapath"));
        assertEquals("AFG won by 5 wickets", match.getStringExtra("status"));
        assertEquals("BAN vs AFG . World Cup", match.getStringExtra("name"));
    }

    @Test
    public void emptyRecentListShowsNoMatchText() throws Exception {
        Backend.storeData("tabs");
        RuntimeEnvironment.getApplication().getSharedPreferences(ContextClass.DATA, Context.MODE_PRIVATE).edit()
                .putString("RECENT_MATCH", "http://127.0.0.1:8765/api/recent_none.json").commit();
        MainActivity main = select(openMain(), 2);
        View recent = fragment(main, RecentMatchesFragment.class).getView();

        Backend.until(() -> recent.findViewById(R.id.loutNoData).getVisibility() == View.VISIBLE);
        assertEquals(main.getString(R.string.no_match), text(recent, R.id.tvNoData));
        // The no-data layout replaces the list's main layout instead of being shown alongside it.
        assertEquals(View.GONE, recent.findViewById(R.id.lout_main).getVisibility());
    }

    @Test
    public void fixturesTabKeepsOnlyThisMonthAndOpensTheScheduleByCategory() throws Exception {
        Backend.storeData("tabs");
        MainActivity main = select(openMain(), 3);
        RecyclerView list = list(main, FixturesFragment.class, R.id.listview_fixture, 1);

        View row = row(list, 0);
        // The date text starts with the current month's short name in the default locale, then a
        // space.
        assertTrue(text(row, R.id.txt_match_dt).startsWith(new SimpleDateFormat("MMM").format(new Date()) + " "));
        assertEquals("Beta Series", text(row, R.id.txt_match_series));
        assertEquals("Lord's, London", text(row, R.id.txt_match_venue));

        // The schedule link sits on the fragment's own view, outside the list rows.
        fragment(main, FixturesFragment.class).getView().findViewById(R.id.txt_shedual).performClick();
        ScheduleOldActivity schedule = Robolectric.buildActivity(ScheduleOldActivity.class,
                next(main, ScheduleOldActivity.class)).setup().get();
        // The schedule screen's first tab shows one row, as the main fixtures tab does.
        list(schedule, FixturesFragment2.class, R.id.listview_fixture, 1);
        // the last tab keeps the matches of category 9 alone: April, August, December
        select(schedule, 4);
        RecyclerView categoryNine = list(schedule, FixturesFragment2.class, R.id.listview_fixture, 3);
        // Positions 0 and 2 are the first and last of the three, so the rows run from April to
        // December.
        assertEquals("Apr 10", text(row(categoryNine, 0), R.id.txt_match_dt));
        assertEquals("Dec 10", text(row(categoryNine, 2), R.id.txt_match_dt));
    }

    @Test
    public void fixturesKeepTheirMatchesInAFrenchLocaleWhenRecreatedOrShownAgain() throws Exception {
        Backend.storeData("tabs");
        Locale locale = Locale.getDefault();
        // Every date formatted or parsed under the default locale now uses French month names; the
        // row counts must match the English run.
        Locale.setDefault(Locale.FRENCH);
        try {
            // the month's match from the network, then from the cache
            list(select(openMain(), 3), FixturesFragment.class, R.id.listview_fixture, 1);
            ActivityController<ScheduleOldActivity> schedule = Robolectric.buildActivity(ScheduleOldActivity.class).setup();
            // Built without the main screen, so its rows come from the schedule response the main
            // tab just cached.
            list(schedule.get(), FixturesFragment2.class, R.id.listview_fixture, 1);
            select(schedule.get(), 4);
            list(schedule.get(), FixturesFragment2.class, R.id.listview_fixture, 3);
            // the category tab made again by the system, then its view made again
            schedule.recreate();
            list(schedule.get(), FixturesFragment2.class, R.id.listview_fixture, 3);
            showAgain(schedule.get(), FixturesFragment2.class);
            list(schedule.get(), FixturesFragment2.class, R.id.listview_fixture, 3);

            // a category FixturesFragment from the cache, made again, then its view made again
            ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
            // FixturesFragment built with category 4 in a bare host must keep the same three
            // matches as the schedule's category tab.
            host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FixturesFragment(4)).commitNow();
            list(host.get(), FixturesFragment.class, R.id.listview_fixture, 3);
            host.recreate();
            list(host.get(), FixturesFragment.class, R.id.listview_fixture, 3);
            showAgain(host.get(), FixturesFragment.class);
            list(host.get(), FixturesFragment.class, R.id.listview_fixture, 3);
        } finally {
            // Restored in finally so a failure here cannot leave later tests running in French.
            Locale.setDefault(locale);
        }
    }

    @Test
    public void fixturesStopRefreshingWhenTheScheduleCannotBeRead() throws Exception {
        Backend.storeData("tabs");
        // a server with no files: every read fails
        server.stop();
        // Kept in the field so stop() ends this server rather than the one already stopped.
        server = Backend.serve("none");
        SwipeRefreshLayout swipe = fragment(select(openMain(), 3), FixturesFragment.class).getView()
                .findViewById(R.id.swipeContainer_fixture);
        // Passes once the fixtures tab turns its indicator off after the failed read.
        Backend.until(() -> !swipe.isRefreshing());
    }

    @Test
    public void homeAndRecentLoadWhenLeftAndResumedWhileLoading() throws Exception {
        Backend.storeData("tabs");
        // Loads are held from here, so the screen can pause and resume while they are still
        // pending.
        List<Runnable> loads = Backend.holdLoads();
        MainActivity main = openMain();
        mainScreen.pause().resume();
        // Runs the held loads only after the resume; the home list must still fill.
        Backend.runLoads(loads);
        list(main, HomeMFragment.class, R.id.FeaturedMatchList, 3);
        // Held again for the recent tab, which is first created by the select below.
        loads = Backend.holdLoads();
        select(main, 2);
        mainScreen.pause().resume();
        Backend.runLoads(loads);
        list(main, RecentMatchesFragment.class, R.id.listLiveMatch, 1);
    }

    @Test
    public void scheduleTabLeftBeforeItsReplyDoesNotFail() throws Exception {
        Backend.storeData("tabs");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // FixturesFragment2 built with argument 0 in a bare host, with no schedule screen around
        // it.
        FixturesFragment2 tab = new FixturesFragment2(0);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // the reply comes while the main thread is still busy; the tab is gone when it runs
        Thread.sleep(1000);
        host.getSupportFragmentManager().beginTransaction().remove(tab).commitNow();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void cachedResponsesAreUsedWhenPresent() throws Exception {
        // No settings are stored, so the lists have no address to fetch from: only the cache fills them.
        RuntimeEnvironment.getApplication().getSharedPreferences(ContextClass.MYPREFRENCE, Context.MODE_PRIVATE).edit()
                .putString(ContextClass.LIVECRICKET, read("api/current.json"))
                .putString(ContextClass.SHEDUAL, read("api/schedule.json")).commit();
        MainActivity main = openMain();

        // Filled from the cached LIVECRICKET string alone, since no settings were stored.
        RecyclerView live = list(main, LiveCricketMFragment.class, R.id.listview, 2);
        assertEquals("Sri Lanka", text(row(live, 0), R.id.txt_sname_team1));
        RecyclerView fixtures = list(select(main, 3), FixturesFragment.class, R.id.listview_fixture, 1);
        assertEquals("Beta Series", text(row(fixtures, 0), R.id.txt_match_series));
    }

    @Test
    public void moreTabOpensEachScreenAndTheStorePage() throws Exception {
        Backend.storeData("tabs");
        MainActivity main = select(openMain(), 4);
        View more = fragment(main, SettingsFragment.class).getView();

        // Paired index by index with screens below; next asserts each started class and consumes
        // its intent, so a wrong or missing start fails at that index.
        int[] rows = {R.id.lout_browse_series, R.id.lout_browse_player, R.id.lout_Schedule, R.id.lout_quotes,
                R.id.lout_ranking, R.id.lout_records, R.id.lout_setting};
        Class<?>[] screens = {BrowseSeriesActivity.class, BrowsePlayerActivity.class, ScheduleMatchTypeActivity.class,
                QuoteActivity.class, IccRankingPActivity.class, RecordspActivity.class, MoreActivity.class};
        for (int i = 0; i < rows.length; i++) {
            more.findViewById(rows[i]).performClick();
            next(main, screens[i]);
        }

        more.findViewById(R.id.lout_rate).performClick();
        // The store page is opened as an ACTION_VIEW of the store URL for this app's own package,
        // not as one of the app's screens.
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + main.getPackageName(), rate.getDataString());
    }

    @Test
    public void moreSettingsToggleIsKeptAcrossARestart() {
        Context app = RuntimeEnvironment.getApplication();
        ActivityController<MoreActivity> first = Robolectric.buildActivity(MoreActivity.class).setup();
        // The first tap from the default state stores "1" under ALLOW_SOUND.
        first.get().findViewById(R.id.lout_sound).performClick();
        assertEquals("1", Utils.getFromUserDefaults(app, Constant.ALLOW_SOUND));
        // The first screen is destroyed before the second is built, so only the stored value can
        // carry the state across.
        first.pause().stop().destroy();

        MoreActivity again = Robolectric.buildActivity(MoreActivity.class).setup().get();
        // it opens showing the kept "off"
        assertEquals(R.drawable.iv_off_switch,
                shadowOf(again.findViewById(R.id.ivSound).getBackground()).getCreatedFromResId());
        again.findViewById(R.id.lout_sound).performClick();
        // the kept "off" is what this tap turns back on
        assertEquals("", Utils.getFromUserDefaults(app, Constant.ALLOW_SOUND));
        assertEquals(R.drawable.iv_on_switch,
                shadowOf(again.findViewById(R.id.ivSound).getBackground()).getCreatedFromResId());
    }

    private static <T extends FragmentActivity> T select(T activity, int tab) {
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(tab).select();
        // Idling lets the pager switch pages and create the new fragment before the caller looks
        // for it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity;
    }

    /** The fragment of that class on the current page (or beside it). */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        T found = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // A ViewPager also keeps the pages beside the current one, so the one with the visible
            // hint is preferred.
            if (type.isInstance(f) && f.getUserVisibleHint()) {
                return type.cast(f);
            } else if (type.isInstance(f) && found == null) {
                // Otherwise the first instance of that class found is kept, as a fallback when
                // none is marked visible.
                found = type.cast(f);
            }
        }
        if (found == null) {
            // Thrown as an AssertionError so a missing fragment fails the test with the class
            // name.
            throw new AssertionError(type.getSimpleName() + " is not shown");
        }
        return found;
    }

    /** Makes the shown fragment of that class create its view again, on the same instance. */
    private static void showAgain(FragmentActivity activity, Class<? extends Fragment> type) {
        Fragment f = fragment(activity, type);
        FragmentManager fm = activity.getSupportFragmentManager();
        // Detach destroys only the view, keeping the instance; the separate commitNow makes the
        // teardown finish before attach builds the view again.
        fm.beginTransaction().detach(f).commitNow();
        fm.beginTransaction().attach(f).commitNow();
    }

    /** The fragment's list, once it shows that many rows. */
    private static RecyclerView list(FragmentActivity activity, Class<? extends Fragment> type, int id, int rows)
            throws InterruptedException {
        RecyclerView list = fragment(activity, type).getView().findViewById(id);
        // Both counts are needed: the adapter may report all its items before the RecyclerView has
        // laid them out as child views.
        Backend.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows
                && list.getChildCount() == rows);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a row not laid out, so callers first
        // wait with list.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static Intent next(FragmentActivity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The class is compared by name, so a start of any other screen fails here with both names
        // shown.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String read(String file) throws Exception {
        // Read as UTF-8, the same fixtures the server serves, so cached and served copies can be
        // compared or edited as text.
        return new String(Files.readAllBytes(new File("src/test/resources/tabs/" + file).toPath()), StandardCharsets.UTF_8);
    }
}
