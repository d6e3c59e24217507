/*
 * Robolectric tests of the series and schedule screens, run against a DataServer. Before each test
 * the series data is copied into a temporary folder with "@month" replaced, and that copy is what
 * the server serves. This lets a test delete or overwrite a file to make a request fail or come
 * back empty without touching other tests. Helpers open the series hub and the schedule filters,
 * find a tab's view by fragment class or by "filter_name" argument, and read texts from laid-out
 * RecyclerView rows and TableLayout rows. Some tests hold loads across a pause and resume, and
 * several switch a spinner from an item with no data back to one with data.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.velsario.cricketlive.cricketschedulr.cricketstatistics.fragments.PointsTableMFragment;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.fragments.ScheduleDetailFragment;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.fragments.StatiticFragment;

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
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Series and schedules: a series' matches, the series hub (stats, points table), browse series,
 * schedules by type and filter, schedules by series. Data in src/test/resources/series; its
 * schedule's "@month" is this month, as the month filter lists months from now on.
 */
@RunWith(RobolectricTestRunner.class)
public class SeriesTest {
    /**
     * JUnit creates this folder before each test and deletes it after, so a test's edits to the
     * served copy never reach another test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private DataServer server;
    /**
     * The folder being served. Tests write files into it or delete them from it to change what the
     * server answers.
     */
    private File root;

    @Before
    public void serve() throws Exception {
        root = folder.getRoot();
        // The current month as a three-letter month name, a comma and a four-digit year, in US
        // English.
        String month = new SimpleDateFormat("MMM,yyyy", Locale.US).format(new Date());
        Path area = new File("src/test/resources/series").toPath();
        List<Path> files = new ArrayList<>();
        // Files.walk visits every path under area, and only regular files are kept. Their parent
        // directories are made with mkdirs below.
        Files.walk(area).filter(Files::isRegularFile).forEach(files::add);
        for (Path file : files) {
            // The relative path keeps the same tree under root, so sch/calendar is copied to
            // root/sch/calendar.
            File copy = new File(root, area.relativize(file).toString());
            copy.getParentFile().mkdirs();
            // Each file is read as UTF-8 text and every "@month" is replaced before the copy is
            // written, also as UTF-8.
            String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8).replace("@month", month);
            Files.write(copy.toPath(), text.getBytes(StandardCharsets.UTF_8));
        }
        // The server starts only after every file has been copied, and it serves root on
        // Backend.PORT.
        server = new DataServer(Backend.PORT, root);
        Backend.storeData("series");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void seriesMatchesAreThoseOfItsSeriesId() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchInfoActivity.class)
                .putExtra("seriesId", "101").putExtra("seriesName", "India tour of Australia");
        MatchInfoActivity activity = Robolectric.buildActivity(MatchInfoActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Waits for the adapter to have items. texts then reads every item by position.
        Backend.until(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("[1st T20I, 2nd T20I]", texts(list, R.id.txt_matc_desc).toString());
        assertEquals("[Sydney, Perth]", texts(list, R.id.txt_match_venue).toString());
    }

    @Test
    public void seriesMatchesLoadingEndsOnAScheduleWithoutItsCategories() throws Exception {
        // Overwrites the copied schedule with empty matches, country and series arrays before the
        // activity is built, so its first load already sees them.
        Files.write(new File(root, "sch/calendar").toPath(),
                "{\"matches\": [], \"country\": [], \"series\": []}".getBytes(StandardCharsets.UTF_8));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchInfoActivity.class).putExtra("seriesId", "101");
        MatchInfoActivity activity = Robolectric.buildActivity(MatchInfoActivity.class, intent).setup().get();
        // The loading dialog must close even though the schedule has no categories.
        Backend.until(() -> !activity.dialog.isShowing());
    }

    @Test
    public void pointsTableShowsEachTeamsRow() throws Exception {
        View points = page(openHub("101"), PointsTableMFragment.class);
        TableLayout table = points.findViewById(R.id.tabInfo);
        // Three children: the group header row and one row for each of the two teams.
        Backend.until(() -> table.getChildCount() == 3);
        // cells joins a row's cell texts with single spaces.
        assertEquals("Group A P W L NR Pts NRR", cells(table, 0));
        assertEquals("India 3 2 0 1 5 +1.25", cells(table, 1));
        assertEquals("Australia 3 0 2 1 1 -1.25", cells(table, 2));
    }

    @Test
    public void pointsTableHeadsEachGroupWithItsNameAfterAPauseAndResume() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScheduleDataActivity.class)
                .putExtra("seriesId", "303").putExtra("tournament", "null")
                .putExtra("seriesName", "Asia Cup").putExtra("matchType", "T20").putExtra("type", "0");
        // left and come back to while the table loads
        List<Runnable> loads = Backend.holdLoads();
        ActivityController<ScheduleDataActivity> hub = Robolectric.buildActivity(ScheduleDataActivity.class, intent).setup();
        hub.pause().resume();
        Backend.runLoads(loads);
        TableLayout table = page(hub.get(), PointsTableMFragment.class).findViewById(R.id.tabInfo);
        // Four rows, because each group heads its own teams: header A, India, header B, Nepal.
        Backend.until(() -> table.getChildCount() == 4);
        assertEquals("Group A P W L NR Pts NRR", cells(table, 0));
        assertEquals("India 1 1 0 0 2 +1.00", cells(table, 1));
        assertEquals("Group B P W L NR Pts NRR", cells(table, 2));
        assertEquals("Nepal 1 0 1 0 0 -1.00", cells(table, 3));
    }

    @Test
    public void pointsTableWithoutGroupsLoadsWithoutRows() throws Exception {
        View points = page(openHub("404"), PointsTableMFragment.class);
        // The progress bar is hidden when the load ends. Idling the main looper then runs any work
        // already posted, so the zero count is checked after that work rather than before it.
        Backend.until(() -> points.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((TableLayout) points.findViewById(R.id.tabInfo)).getChildCount());
    }

    @Test
    public void emptyPointsTableShowsNoPointData() throws Exception {
        View points = page(openHub("202"), PointsTableMFragment.class);
        View noData = points.findViewById(R.id.loutNoData);
        // Series 202's table comes back empty. The no-data layout shows the no_point_data text and
        // the main layout is hidden.
        Backend.until(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, points.findViewById(R.id.lout_main).getVisibility());
        assertEquals(points.getContext().getString(R.string.no_point_data),
                ((TextView) noData.findViewById(R.id.tvNoData)).getText().toString());
    }

    @Test
    public void statOpensItsTableForTheSeriesMatchTypeAndTheSpinnerSwitchesStat() throws Exception {
        ScheduleDataActivity hub = openHub("101");
        RecyclerView stats = page(hub, StatiticFragment.class).findViewById(R.id.listLiveMatch);
        Backend.until(() -> stats.getAdapter() != null);
        assertEquals("[MOST RUNS, MOST WICKETS]", texts(stats, R.id.tvHeader).toString());
        // Row 0 is MOST RUNS. Its click records the intent that the detail below is built from.
        row(stats, 0).findViewById(R.id.lout_main).performClick();

        StatsDetailActivity detail = Robolectric.buildActivity(StatsDetailActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        TableLayout table = detail.findViewById(R.id.tabInfo);
        Backend.until(() -> table.getChildCount() == 2);
        assertEquals("Player Runs", cells(table, 0));
        assertEquals("R Sharma 120", cells(table, 1));

        ((Spinner) detail.findViewById(R.id.ivSpinner)).setSelection(1);
        Backend.until(() -> table.getChildCount() == 2 && cells(table, 0).equals("Player Wkts"));
        assertEquals("J Bumrah 7", cells(table, 1));
    }

    @Test
    public void browseSeriesLoadsTheFirstSeriesMatchesAndARowOpensTheMatch() throws Exception {
        BrowseSeriesActivity activity = Robolectric.buildActivity(BrowseSeriesActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.listLiveMatch);
        Backend.until(() -> list.getAdapter() != null);
        Spinner spinner = activity.findViewById(R.id.ivSpinner);
        // Two series are in the spinner, the first being India tour of Australia, whose matches
        // load when the screen opens.
        assertEquals(2, spinner.getCount());
        assertEquals("India tour of Australia", spinner.getItemAtPosition(0));
        View row = row(list, 0);
        assertEquals("1st T20I . India tour of Australia", text(row, R.id.tvMatchNum));
        assertEquals("146/8 (20)", text(row, R.id.tvScore1));
        assertEquals("150/5 (19.2)", text(row, R.id.tvScore2));
        assertEquals("India won by 5 wickets", text(row, R.id.tvStatus));

        // The click starts LiveMatchActivity with match id "1", and the datapath URL ends in that
        // id.
        row.findViewById(R.id.lout_main).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveMatchActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("id"));
        assertEquals("http://127.0.0.1:8765/match/1/", next.getStringExtra("datapath"));
    }

    @Test
    public void browseSeriesShowsItsMatchesOnceAndAgainAfterASeriesWithNone() throws Exception {
        BrowseSeriesActivity activity = Robolectric.buildActivity(BrowseSeriesActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.listLiveMatch);
        Backend.until(() -> list.getAdapter() != null);
        Spinner spinner = activity.findViewById(R.id.ivSpinner);
        // two quick picks of series 101 and its one match
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, 0, 0);
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, 0, 0);
        // afterAppTasks waits for the app's queued tasks, so both selections have delivered before
        // the count is read.
        PlayersTest.afterAppTasks();
        assertEquals(1, list.getAdapter().getItemCount());
        View main = activity.findViewById(R.id.lout_main);
        // With series 202's file deleted, selecting it fails and the main layout is hidden.
        new File(root, "browse/202").delete();
        spinner.setSelection(1);
        Backend.until(() -> main.getVisibility() == View.GONE);
        spinner.setSelection(0);
        // Back on the first series, the main layout shows again and the no-data layout stays
        // hidden.
        Backend.until(() -> main.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.loutNoData).getVisibility());
    }

    @Test
    public void aLiveMatchInItsFirstInningsShowsItsScoreAndItsBell() throws Exception {
        BrowseSeriesActivity activity = Robolectric.buildActivity(BrowseSeriesActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.listLiveMatch);
        Backend.until(() -> list.getAdapter() != null);
        PlayersTest.afterAppTasks();
        // The first adapter is kept so that the wait can tell when selecting the second series has
        // set a new one.
        RecyclerView.Adapter<?> first = list.getAdapter();
        ((Spinner) activity.findViewById(R.id.ivSpinner)).setSelection(1);
        Backend.until(() -> list.getAdapter() != first);
        View row = row(list, 0);
        // England bats with no bowling side yet
        assertEquals("80/2 (10)", text(row, R.id.tvScore1));
        assertEquals("- -", text(row, R.id.tvScore2));
        // A visible bell on the row goes with a live match.
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_notification).getVisibility());
    }

    @Test
    public void aStatThatFailsThenOneThatLoadsShowsTheTable() throws Exception {
        ScheduleDataActivity hub = openHub("101");
        RecyclerView stats = page(hub, StatiticFragment.class).findViewById(R.id.listLiveMatch);
        Backend.until(() -> stats.getAdapter() != null);
        row(stats, 0).findViewById(R.id.lout_main).performClick();
        StatsDetailActivity detail = Robolectric.buildActivity(StatsDetailActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        TableLayout table = detail.findViewById(R.id.tabInfo);
        Backend.until(() -> table.getChildCount() == 2);
        // With mostWickets for series 101 deleted, selecting that stat fails. Going back to MOST
        // RUNS must show the main layout and its two-row table again.
        new File(root, "stats/mostWickets/101").delete();
        View main = detail.findViewById(R.id.lout_main);
        ((Spinner) detail.findViewById(R.id.ivSpinner)).setSelection(1);
        Backend.until(() -> main.getVisibility() == View.GONE);
        ((Spinner) detail.findViewById(R.id.ivSpinner)).setSelection(0);
        Backend.until(() -> main.getVisibility() == View.VISIBLE && table.getChildCount() == 2);
        assertEquals(View.GONE, detail.findViewById(R.id.loutNoData).getVisibility());
    }

    @Test
    public void screensPausedWhileLoadingShowTheirDataOnResume() throws Exception {
        // Both screens pause and resume before any of their requests deliver, and the checks then
        // run after runLoads.
        List<Runnable> loads = Backend.holdLoads();
        ActivityController<ScheduleMatchTypeActivity> types = Robolectric.buildActivity(ScheduleMatchTypeActivity.class).setup();
        ActivityController<ScheduleDataActivity> hub = Robolectric.buildActivity(ScheduleDataActivity.class, hubIntent("101")).setup();
        types.pause().resume();
        hub.pause().resume();
        Backend.runLoads(loads);
        RecyclerView list = types.get().findViewById(R.id.listLiveMatch);
        RecyclerView stats = page(hub.get(), StatiticFragment.class).findViewById(R.id.listLiveMatch);
        Backend.until(() -> list.getAdapter() != null && stats.getAdapter() != null);
        assertEquals("[MOST RUNS, MOST WICKETS]", texts(stats, R.id.tvHeader).toString());
    }

    @Test
    public void aCategoryWithOneFilterOpensOnIt() throws Exception {
        ScheduleMatchTypeActivity types = Robolectric.buildActivity(ScheduleMatchTypeActivity.class).setup().get();
        RecyclerView list = types.findViewById(R.id.listLiveMatch);
        Backend.until(() -> list.getAdapter() != null);
        row(list, 0).findViewById(R.id.lout_main).performClick();
        Intent intent = shadowOf(types).getNextStartedActivity();
        // The filters travel as a Serializable ArrayList. Keeping only the first entry rebuilds
        // the filter screen with a single filter, which must open on tab 0.
        ArrayList<?> filters = (ArrayList<?>) intent.getSerializableExtra("filter");
        intent.putExtra("filter", new ArrayList<>(filters.subList(0, 1)));
        ScheduleFilterActivity one = Robolectric.buildActivity(ScheduleFilterActivity.class, intent).setup().get();
        assertEquals(0, ((TabLayout) one.findViewById(R.id.tabs)).getSelectedTabPosition());
    }

    @Test
    public void aFilterTabListsTheMonthsMatchesLatestFirst() throws Exception {
        ScheduleFilterActivity filters = openFilters();
        RecyclerView month = detail(filters, "Month").getView().findViewById(R.id.FeaturedMatchList);
        // The month tab lists the two matches placed in the current month, newest first.
        Backend.until(() -> month.getAdapter() != null && month.getAdapter().getItemCount() == 2);
        assertEquals("[2nd T20I, 1st T20I]", texts(month, R.id.tvCountry1).toString());
        assertEquals("[India tour of Australia, India tour of Australia]", texts(month, R.id.tvSeriesname).toString());
    }

    @Test
    public void theSeriesAndCountrySpinnersFilterTheMatches() throws Exception {
        ScheduleFilterActivity filters = openFilters();
        // Each entry gives the tab name, the spinner item expected at position 1, and the one
        // match left after picking it.
        for (String[] kind : new String[][]{{"Series/Tournaments", "Women's Cup", "[Final]"}, {"Country", "Australia", "[1st T20I]"}}) {
            View page = detail(filters, kind[0]).getView();
            Spinner spinner = page.findViewById(R.id.ivSpinner);
            RecyclerView list = page.findViewById(R.id.FeaturedMatchList);
            // The wait needs more than one spinner item, so position 1 exists before it is
            // selected.
            Backend.until(() -> spinner.getCount() > 1 && list.getAdapter() != null);
            spinner.setSelection(1);
            assertEquals(kind[1], spinner.getSelectedItem());
            // The list fills after the selection, so the wait is on the count of one before the
            // match name is read.
            Backend.until(() -> list.getAdapter().getItemCount() == 1);
            assertEquals(kind[2], texts(list, R.id.tvCountry1).toString());
        }
    }

    @Test
    public void aCountryWithMatchesShowsThemAfterOneWithout() throws Exception {
        View page = detail(openFilters(), "Country").getView();
        Spinner spinner = page.findViewById(R.id.ivSpinner);
        RecyclerView list = page.findViewById(R.id.FeaturedMatchList);
        // Four countries are listed, and position 3 is Nepal, which has no matches in this data.
        Backend.until(() -> spinner.getCount() == 4 && list.getAdapter() != null);
        spinner.setSelection(3);
        assertEquals("Nepal", spinner.getSelectedItem());
        Backend.until(() -> page.findViewById(R.id.loutNoData).getVisibility() == View.VISIBLE);
        spinner.setSelection(1);
        Backend.until(() -> page.findViewById(R.id.lout_main).getVisibility() == View.VISIBLE);
        assertEquals("[1st T20I]", texts(list, R.id.tvCountry1).toString());
    }

    @Test
    public void scheduleBySeriesKeepsItsTabsWhenRecreatedOrShownAgain() throws Exception {
        // The copied schedule text is put into the app's preferences under ContextClass.SHEDUAL
        // before the screen is built.
        String schedule = new String(Files.readAllBytes(new File(root, "sch/calendar").toPath()), StandardCharsets.UTF_8);
        RuntimeEnvironment.getApplication().getSharedPreferences(ContextClass.MYPREFRENCE, Context.MODE_PRIVATE)
                .edit().putString(ContextClass.SHEDUAL, schedule).commit();
        ActivityController<ScheduleBySeriesActivity> screen = Robolectric.buildActivity(ScheduleBySeriesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ScheduleBySeriesActivity.class)).setup();
        // recreate takes the activity through destroy and a new create, after which the test uses
        // the new activity's fragment manager.
        screen.recreate();
        FragmentManager fm = screen.get().getSupportFragmentManager();
        Fragment first = fm.getFragments().get(0);
        // its view made again on the same fragment
        fm.beginTransaction().detach(first).commitNow();
        fm.beginTransaction().attach(first).commitNow();
        RecyclerView list = first.getView().findViewById(R.id.listview_shedualbyseries);
        Backend.until(() -> list.getAdapter().getItemCount() > 0);
        // Runs 100 ms of main-looper time so that posted layout work happens before the rows are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("[India tour of Australia]", texts(list, R.id.txt_series_item_name).toString());
    }

    @Test
    public void scheduleBySeriesListsACategorysSeriesAndOneOpensItsMatches() throws Exception {
        String schedule = new String(Files.readAllBytes(new File(root, "sch/calendar").toPath()), StandardCharsets.UTF_8);
        RuntimeEnvironment.getApplication().getSharedPreferences(ContextClass.MYPREFRENCE, Context.MODE_PRIVATE)
                .edit().putString(ContextClass.SHEDUAL, schedule).commit();
        ScheduleBySeriesActivity activity = Robolectric.buildActivity(ScheduleBySeriesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ScheduleBySeriesActivity.class)).setup().get();
        List<RecyclerView> tabs = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            tabs.add(f.getView().findViewById(R.id.listview_shedualbyseries));
        }
        // One fragment per tab, four in all. Tab 0 and tab 3 show different categories.
        assertEquals(4, tabs.size());
        Backend.until(() -> tabs.get(0).getAdapter().getItemCount() > 0 && tabs.get(3).getAdapter().getItemCount() > 0);
        assertEquals("[India tour of Australia]", texts(tabs.get(0), R.id.txt_series_item_name).toString());
        View row = row(tabs.get(0), 0);
        assertEquals("total matches : 2", text(row, R.id.txt_month_item_name));
        assertEquals("Mar 05 - Mar 07", text(row, R.id.txt_month_item_date));
        assertEquals("[Women's Cup]", texts(tabs.get(3), R.id.txt_series_item_name).toString());

        // Here the row view itself takes the click. It opens the series' matches with its id and
        // name.
        row.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MatchInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("seriesId"));
        assertEquals("India tour of Australia", next.getStringExtra("seriesName"));
    }

    /** The series hub as the home tab's points link opens it. */
    private ScheduleDataActivity openHub(String seriesId) {
        return Robolectric.buildActivity(ScheduleDataActivity.class, hubIntent(seriesId)).setup().get();
    }

    /**
     * The hub's extras are all Strings, and "tournament" is the text "null", not a missing extra.
     */
    private static Intent hubIntent(String seriesId) {
        return new Intent(RuntimeEnvironment.getApplication(), ScheduleDataActivity.class)
                .putExtra("seriesId", seriesId).putExtra("tournament", "null")
                .putExtra("seriesName", "India tour of Australia").putExtra("matchType", "T20").putExtra("type", "0");
    }

    /** The schedule's first category, opened from the list of categories. */
    private ScheduleFilterActivity openFilters() throws Exception {
        // Asserts that the category list has its single entry before clicking row 0, so a wrong
        // schedule fails here.
        ScheduleMatchTypeActivity types = Robolectric.buildActivity(ScheduleMatchTypeActivity.class).setup().get();
        RecyclerView list = types.findViewById(R.id.listLiveMatch);
        Backend.until(() -> list.getAdapter() != null);
        assertEquals("[International]", texts(list, R.id.tvTitle).toString());
        row(list, 0).findViewById(R.id.lout_main).performClick();
        return Robolectric.buildActivity(ScheduleFilterActivity.class, shadowOf(types).getNextStartedActivity()).setup().get();
    }

    /**
     * Returns the view of the first fragment of the given kind. If there is none, the
     * AssertionError names the class.
     */
    private static View page(FragmentActivity activity, Class<? extends Fragment> kind) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + kind.getSimpleName());
    }

    /**
     * Matches tabs on their "filter_name" argument and casts the match to ScheduleDetailFragment.
     * A fragment without arguments would fail on getArguments.
     */
    private static ScheduleDetailFragment detail(FragmentActivity activity, String filterName) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (filterName.equals(f.getArguments().getString("filter_name"))) {
                return (ScheduleDetailFragment) f;
            }
        }
        throw new AssertionError("no tab " + filterName);
    }

    /** Row view at a position, laid out as on screen. */
    private static View row(RecyclerView list, int position) {
        // Advancing the looper lets the RecyclerView lay out. findViewHolderForAdapterPosition
        // returns null for a position that is not laid out, and then itemView throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // Reads every adapter item by position through row, so every item has to be laid out for
        // its holder to be found.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(text(row(list, i), id));
        }
        return texts;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String cells(TableLayout table, int index) {
        TableRow row = (TableRow) table.getChildAt(index);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) {
            // No space goes before the first cell and one space before each later cell. For
            // example, "India" and "3" give "India 3".
            text.append(i == 0 ? "" : " ").append(((TextView) row.getChildAt(i)).getText());
        }
        return text.toString();
    }
}
