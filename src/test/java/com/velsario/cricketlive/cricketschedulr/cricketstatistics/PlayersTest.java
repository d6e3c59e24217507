/*
 * Robolectric tests of the player screens against served "players" data. They cover a player's
 * profile tabs, browsing and searching players, ICC rankings, record kinds and their tables, and
 * quotes, and each flow ends in the intent that its click starts. Several tests hold the loads,
 * pause and resume the screens, then run the loads and wait for the data to show. The static
 * helpers at the end are used by the tests here and by the other test classes. NewsTest uses
 * openPlayer, playerIntent, fragment and texts, and SeriesTest calls afterAppTasks.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.velsario.cricketlive.cricketschedulr.cricketstatistics.fragments.BattinFragment;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.fragments.CareerPFragment;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.fragments.InformFragment;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.fragments.RankingTeamFragment;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.fragments.RankingsFragment;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.fragments.RecordMatchesFragment;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.fragments.RecordsFragment;

import datastub.DataServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayersTest {
    /**
     * Started in serve and stopped in stop around every test.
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
    public void profileShowsInfoBattingBowlingAndDebut() throws Exception {
        PlayerDetailsActivity activity = openPlayer();
        Fragment info = fragment(activity, InformFragment.class, null);
        // BattinFragment is attached twice, and the two are told apart by their "type" argument:
        // "bat" for batting and "bow" for bowling.
        Fragment bat = fragment(activity, BattinFragment.class, "bat");
        Fragment bowl = fragment(activity, BattinFragment.class, "bow");
        Fragment career = fragment(activity, CareerPFragment.class, null);
        // Each tab loads on its own, so a single condition joins all four. The title and location
        // checks then run only after every tab has shown its data.
        Backend.until(() -> texts(info.getView()).contains("Ravi Kumar")
                && texts(bat.getView()).contains("6500")
                && texts(bowl.getView()).contains("4")
                && texts(career.getView()).contains("vsEngland,  20 Jun 2011,  Kingston"));
        assertEquals("Ravi Kumar", activity.getSupportActionBar().getTitle());
        assertTrue(texts(info.getView()).contains("India , Delhi"));
    }

    @Test
    public void aFormatNotPlayedShowsNotPlayed() throws Exception {
        Fragment career = fragment(openPlayer(), CareerPFragment.class, null);
        Backend.until(() -> texts(career.getView()).contains("T20"));
        List<String> texts = texts(career.getView());
        // The five texts starting at the T20 heading are the heading, then a label and value for
        // debut and for last played. A format never played shows "Not played" as both values.
        int t20 = texts.indexOf("T20");
        assertEquals(Arrays.asList("T20", "Debut", "Not played", "Last Played", "Not played"),
                texts.subList(t20, t20 + 5));
    }

    @Test
    public void browseListsEveryGroupAndARowOpensThePlayer() throws Exception {
        BrowsePlayerActivity activity = Robolectric.buildActivity(BrowsePlayerActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.listLiveMatch);
        // There are two rows, one for each player. texts flattens each row into its name followed
        // by its country.
        Backend.until(() -> list.getChildCount() == 2);
        assertEquals(Arrays.asList("Ravi Kumar", "India", "Sunil Rao", "India"), texts(list));
        list.getChildAt(1).findViewById(R.id.lout_main).performClick();
        // Row 1 is Sunil Rao, so the intent carries playerId "102" and series "2", and its
        // seriesName extra holds the country "India".
        assertOpensPlayer(activity, "2", "102", "India");
    }

    @Test
    public void twoTypedCharactersFindAPlayerWhoOpens() throws Exception {
        BrowsePlayerActivity activity = Robolectric.buildActivity(BrowsePlayerActivity.class).setup().get();
        AutoCompleteTextView search = activity.findViewById(R.id.etBrowseSearch);
        // Two characters are enough to ask for suggestions. The adapter is set only when they
        // arrive, which is why the wait is on a non-null adapter.
        search.setText("Ra");
        Backend.until(() -> search.getAdapter() != null);
        assertEquals(Arrays.asList("Ravi Kumar"), texts(search.getAdapter().getView(0, null, (ViewGroup) search.getParent())));
        // Position 0 is the first suggestion, Ravi Kumar, and the listener is called directly with
        // it.
        search.getOnItemClickListener().onItemClick(null, null, 0, 0);
        assertOpensPlayer(activity, "2", "101", "Ravi Kumar");
    }

    @Test
    public void aSuggestionStillOpensItsPlayerAfterASearchThatFindsNothing() throws Exception {
        BrowsePlayerActivity activity = Robolectric.buildActivity(BrowsePlayerActivity.class).setup().get();
        AutoCompleteTextView search = activity.findViewById(R.id.etBrowseSearch);
        search.setText("Ra");
        Backend.until(() -> search.getAdapter() != null);
        // no file answers "Zz": the search fails and the suggestions shown stay
        search.setText("Zz");
        // Waits until the failed "Zz" search has finished, so the click sees the suggestions it
        // left in place.
        afterAppTasks();
        search.getOnItemClickListener().onItemClick(null, null, 0, 0);
        assertOpensPlayer(activity, "2", "101", "Ravi Kumar");
    }

    @Test
    public void oneTypedCharacterAsksNothing() throws Exception {
        BrowsePlayerActivity activity = Robolectric.buildActivity(BrowsePlayerActivity.class).setup().get();
        AutoCompleteTextView search = activity.findViewById(R.id.etBrowseSearch);
        search.setText("R");
        // a search asked by the typing would have delivered its suggestions
        afterAppTasks();
        // A null adapter shows that no suggestion list was ever set for a single character.
        assertNull(search.getAdapter());
    }

    @Test
    public void rankingsListPlayersWhoOpenAndTeams() throws Exception {
        IccRankingPActivity activity = Robolectric.buildActivity(IccRankingPActivity.class).setup().get();
        // RankingsFragment tabs differ by their "type" argument, and "TEST" is the one with data
        // here.
        RecyclerView players = fragment(activity, RankingsFragment.class, "TEST").getView().findViewById(R.id.listLiveMatch);
        RecyclerView teams = fragment(activity, RankingTeamFragment.class, null).getView().findViewById(R.id.listLiveMatch);
        Backend.until(() -> players.getChildCount() == 1 && teams.getChildCount() == 1);
        assertEquals(Arrays.asList("1", "Ravi Kumar", "India", "900"), texts(players));
        assertEquals(Arrays.asList("1", "India", "Matches: 30", "120"), texts(teams));
        players.getChildAt(0).findViewById(R.id.lout_main).performClick();
        // A ranking row opens the player with series id "1", and its seriesName extra holds the
        // country.
        assertOpensPlayer(activity, "1", "101", "India");
    }

    @Test
    public void aRecordKindOpensItsTableWhosePlayerOpens() throws Exception {
        RecordspActivity records = Robolectric.buildActivity(RecordspActivity.class).setup().get();
        // The RecordsFragment with type "0" lists one record kind, whose detail is titled "Most
        // Runs".
        RecyclerView kinds = fragment(records, RecordsFragment.class, "0").getView().findViewById(R.id.listLiveMatch);
        Backend.until(() -> kinds.getChildCount() == 1);
        kinds.getChildAt(0).findViewById(R.id.lout_main).performClick();
        Intent next = shadowOf(records).getNextStartedActivity();
        assertEquals(RecordDetaillActivity.class.getName(), next.getComponent().getClassName());

        RecordDetaillActivity detail = Robolectric.buildActivity(RecordDetaillActivity.class, next).setup().get();
        assertEquals("Most Runs", detail.getSupportActionBar().getTitle());
        // The detail's tabs are added only after the record loads, so the wait is on any fragment
        // being present.
        Backend.until(() -> !detail.getSupportFragmentManager().getFragments().isEmpty());
        TabLayout tabs = detail.findViewById(R.id.tabs);
        assertEquals(1, tabs.getTabCount());
        // a record with ODI rows alone: its one tab is ODI, and shows them
        assertEquals(Arrays.asList("ODI"), texts(tabs.getTabAt(0).getCustomView()));
        TableLayout table = fragment(detail, RecordMatchesFragment.class, null).getView().findViewById(R.id.tabInfo);
        assertEquals(Arrays.asList("Batsmen", "M", "I", "R", "Avg", "SR", "Ravi Kumar", "80", "140", "6500", "52.1", "55.2"),
                texts(table));
        // Child 0 is the header row, so child 1 is Ravi Kumar's row.
        table.getChildAt(1).performClick();
        assertOpensPlayer(detail, "123", "101", "name");
    }

    @Test
    public void screensPausedWhileLoadingShowTheirDataOnResume() throws Exception {
        // Every request made while the four screens are set up is held in loads. Each screen
        // therefore pauses and resumes before any of its data arrives.
        List<Runnable> loads = Backend.holdLoads();
        List<ActivityController<? extends FragmentActivity>> screens = Arrays.asList(
                Robolectric.buildActivity(PlayerDetailsActivity.class, playerIntent()).setup(),
                Robolectric.buildActivity(IccRankingPActivity.class).setup(),
                Robolectric.buildActivity(RecordspActivity.class).setup(),
                Robolectric.buildActivity(BrowsePlayerActivity.class).setup());
        for (ActivityController<? extends FragmentActivity> screen : screens) {
            screen.pause().resume();
        }
        Backend.runLoads(loads);
        // screens keeps the order it was built in: the player screen, rankings, records, then
        // browse.
        FragmentActivity player = screens.get(0).get();
        FragmentActivity ranking = screens.get(1).get();
        View info = fragment(player, InformFragment.class, null).getView();
        View bat = fragment(player, BattinFragment.class, "bat").getView();
        View career = fragment(player, CareerPFragment.class, null).getView();
        RecyclerView players = fragment(ranking, RankingsFragment.class, "TEST").getView().findViewById(R.id.listLiveMatch);
        RecyclerView teams = fragment(ranking, RankingTeamFragment.class, null).getView().findViewById(R.id.listLiveMatch);
        RecyclerView kinds = fragment(screens.get(2).get(), RecordsFragment.class, "0").getView().findViewById(R.id.listLiveMatch);
        RecyclerView browsed = screens.get(3).get().findViewById(R.id.listLiveMatch);
        // All seven views have to show their data after the resume. One condition waits for them
        // together, since their loads finish in no fixed order.
        Backend.until(() -> texts(info).contains("Ravi Kumar") && texts(bat).contains("6500")
                && texts(career).contains("T20") && players.getChildCount() == 1
                && teams.getChildCount() == 1 && kinds.getChildCount() == 1 && browsed.getChildCount() == 2);
        // The info tab's progress bar must also be hidden once its data is shown after the resume.
        assertEquals(View.GONE, info.findViewById(R.id.progressBar).getVisibility());

        kinds.getChildAt(0).findViewById(R.id.lout_main).performClick();
        // A second round of held loads covers the record detail opened from the kinds list, which
        // also pauses and resumes before its load delivers.
        loads = Backend.holdLoads();
        ActivityController<RecordDetaillActivity> detail = Robolectric.buildActivity(RecordDetaillActivity.class,
                shadowOf(screens.get(2).get()).getNextStartedActivity()).setup();
        detail.pause().resume();
        Backend.runLoads(loads);
        Backend.until(() -> !detail.get().getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void aRankingTabWithDataShowsItsListAfterATabWithNone() throws Exception {
        IccRankingPActivity activity = Robolectric.buildActivity(IccRankingPActivity.class).setup().get();
        // the TEST format's batting and team ranks have data; bowling and ODI have none
        for (Fragment ranks : new Fragment[] {
                fragment(activity, RankingsFragment.class, "TEST"), fragment(activity, RankingTeamFragment.class, null)}) {
            // The same steps run on the player ranks and on the team ranks, each inside its own
            // fragment view.
            View view = ranks.getView();
            RecyclerView list = view.findViewById(R.id.listLiveMatch);
            Backend.until(() -> list.getChildCount() == 1);
            // Switching to ODI finds no data and shows the no-data layout. Switching back to Test
            // must bring back the main layout and hide the no-data layout.
            view.findViewById(R.id.tvODI).performClick();
            Backend.until(() -> view.findViewById(R.id.loutNoData).getVisibility() == View.VISIBLE);
            view.findViewById(R.id.tvTest).performClick();
            Backend.until(() -> view.findViewById(R.id.lout_main).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, view.findViewById(R.id.loutNoData).getVisibility());
            // The list must refill with its one row rather than stay empty after the ODI switch.
            Backend.until(() -> list.getChildCount() == 1);
        }
    }

    @Test
    public void quotesAreListedAfterAPauseWhileLoading() throws Exception {
        // The request runs only once the screen has been paused and resumed.
        List<Runnable> loads = Backend.holdLoads();
        QuoteActivity activity = Robolectric.buildActivity(QuoteActivity.class).setup().pause().resume().get();
        Backend.runLoads(loads);
        RecyclerView list = activity.findViewById(R.id.listLiveMatch);
        Backend.until(() -> list.getChildCount() == 1);
        assertEquals(Arrays.asList("Play straight.", "A coach"), texts(list));
    }

    /** Waits until the tasks the app has started so far have delivered: they run one after another. */
    static void afterAppTasks() throws InterruptedException {
        // The flag is a one-element array so that the anonymous task can set it from
        // onPostExecute.
        boolean[] done = {false};
        // execute() puts this empty task on AsyncTask's default serial executor, behind the tasks
        // already started there with execute. Its onPostExecute then runs on the main thread after
        // theirs.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... nothing) {
                return null;
            }

            @Override
            protected void onPostExecute(Void nothing) {
                done[0] = true;
            }
        }.execute();
        Backend.until(() -> done[0]);
    }

    /**
     * Takes the next started intent from the activity's shadow, so each call consumes one recorded
     * intent. It then checks the target class and the three String extras.
     */
    static void assertOpensPlayer(Activity from, String seriesId, String playerId, String seriesName) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(PlayerDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(seriesId, next.getStringExtra("seriesId"));
        assertEquals(playerId, next.getStringExtra("playerId"));
        assertEquals(seriesName, next.getStringExtra("seriesName"));
    }

    /**
     * Builds the player screen from playerIntent and runs it through setup, so its fragments are
     * attached when it returns.
     */
    static PlayerDetailsActivity openPlayer() {
        return Robolectric.buildActivity(PlayerDetailsActivity.class, playerIntent()).setup().get();
    }

    /**
     * Opens player "101" in series "2", with "India" as the seriesName extra.
     */
    static Intent playerIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), PlayerDetailsActivity.class)
                .putExtra("seriesId", "2").putExtra("playerId", "101").putExtra("seriesName", "India");
    }

    /**
     * Returns the first attached fragment of the given type. When typeArg is set, the fragment's
     * "type" argument must also equal it. getArguments is read only when typeArg is non-null, so a
     * null typeArg matches by class alone. If nothing matches, the AssertionError names the class.
     */
    static Fragment fragment(FragmentActivity activity, Class<?> type, String typeArg) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && (typeArg == null || typeArg.equals(f.getArguments().getString("type")))) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Collects texts depth-first in child order. A TextView, including its subclasses, gives its
     * own text, a ViewGroup gives its children's texts in turn, and any other view gives nothing.
     * For example, a row with name and country TextViews gives ["Ravi Kumar", "India"].
     */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
