/*
 * Shows one cricket match's overs. The fragment waits for an "OverData" local broadcast and uses
 * the match state to decide between a message and a fetch of the mini-commentary feed. getData
 * builds the URL, GetMatchData downloads it off the main thread, and its onPostExecute fills a
 * score header, a batsman and bowler table, and a list of over rows. When the scroll view reaches
 * its bottom, a further page is requested using the last parsed over number, the inning id and the
 * lastcalled bucket kept in fields. The over lists and count persist between page loads, so each
 * over row's view id indexes them.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.velsario.cricketlive.cricketschedulr.cricketstatistics.ContextClass;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.OverDetailsActivity;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.PlayerDetailsActivity;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.R;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.ConnectionDetector;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.HttpUtility;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.Player;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.CircularTextView;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.Commonobject;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.DataProccessor;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.ScrollViewExt;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.ScrollViewListener;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for batsman and bowler rows and as the scroll listener of
 * scrollOver, so both callbacks read the fragment's fields directly.
 */
public class OversFragment extends Fragment implements View.OnClickListener, ScrollViewListener {

    View view;
    /**
     * Match fields come from the arguments bundle in onCreate. team1 and team2 are the first
     * titles shown until a first page supplies the batting and bowling side names, and state
     * selects what the broadcast receiver does.
     */
    String id, team1Id, team2Id, team1, team2, score1, score2, status, seriesid, state;
    LinearLayout loutNoData;
    TableLayout tabInfo;
    TextView tvTitle, tvruns, tvTitle1, tvruns1, tvday, tvFirstTitle, tvCRR, tvteam1ining, tvteam2ining, tvNoData;
    LinearLayout lout_main, lout_team2, lout_bottom_progress;
    TableLayout tabOvers, tvBowler;
    /**
     * Holds only the most recently started load, which is the one onDestroyView cancels.
     */
    GetMatchData getMatchData = null;
    /**
     * Root of every request URL, read from shared preferences in onCreate; it stays empty when the
     * preference is absent.
     */
    String BASE_API = "";
    Toolbar toolbar;
    TextView tvappName;
    RelativeLayout lout_refresh;
    ProgressBar progressBar, progressBar1;
    /**
     * Over number and inning id of the comm line being parsed, overwritten on every line.
     */
    String over_no, over_inning_id;
    ScrollViewExt scrollOver;
    /**
     * Set once in init when the view is created; the receiver reads this snapshot rather than
     * checking connectivity again.
     */
    Boolean isInternetPresent = false;
    ConnectionDetector cd;
    /**
     * View id for the next over row; it equals the number of over rows added since the last
     * first-page load.
     */
    int count = 0;
    /**
     * Inning id of the last comm line parsed, used in every further-page URL.
     */
    String inningidnext;
    /**
     * over is the last parsed over number and lastcalled the bucket bound requested last; both
     * start at 0 and steer getData(1).
     */
    int over, lastcalled;
    String nectOver, inningId;

    /**
     * Parallel lists in over-row order, where entry n holds the inning id and over number of the
     * row whose view id is n. over_noArray also filters out over numbers already shown.
     */
    ArrayList<String> over_inning_idArray = new ArrayList<>();
    ArrayList<String> over_noArray = new ArrayList<>();
    /**
     * Ids and names of the batsman and bowler rows, appended in table order and cleared with each
     * first page.
     */
    ArrayList<String> playerId = new ArrayList<>();
    ArrayList<String> playerName = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every match field stays null, and the receiver then returns at once
        // because state is null.
        if (getArguments() != null) {
            id = getArguments().getString("id");
            team1Id = getArguments().getString("team1Id");
            team2Id = getArguments().getString("team2Id");
            team1 = getArguments().getString("team1");
            team2 = getArguments().getString("team2");
            score1 = getArguments().getString("score1");
            score2 = getArguments().getString("score2");
            status = getArguments().getString("status");
            seriesid = getArguments().getString("seriesid");
            state = getArguments().getString("state");
        }
        // Needs the fragment to be attached, since getContext supplies the private preferences
        // file named by ContextClass.DATA.
        SharedPreferences prefs = getContext().getSharedPreferences(ContextClass.DATA, Context.MODE_PRIVATE);
        BASE_API = prefs.getString("BASE_API", "");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Nothing is fetched here; loading waits for the OverData broadcast handled by onNotice.
        view = inflater.inflate(R.layout.fragment_over, container, false);
        LinearLayout layout = view.findViewById(R.id.banner_layout);
        // The banner ad fills banner_layout before the rest of the views are bound in init.
        Commonobject.showBannerAds(getActivity(), layout);
        init(view);
        return view;
    }

    /**
     * Writes a title into the activity's tvappName view and hides its lout_refresh view, but only
     * when the activity has a support action bar. The cast assumes the host is an
     * AppCompatActivity.
     */
    public void updateToolbar(String title) {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity.getSupportActionBar() != null) {
            // The custom view is kept in toolbar, while the title and refresh views are looked up
            // on the activity itself.
            toolbar = (Toolbar) activity.getSupportActionBar().getCustomView();
            tvappName = getActivity().findViewById(R.id.tvappName);
            tvappName.setText(title);
            lout_refresh = getActivity().findViewById(R.id.lout_refresh);
            lout_refresh.setVisibility(View.GONE);

        }
    }

    /**
     * Binds every view used by the loaders and the receiver, so it must run before any broadcast
     * or scroll callback reaches them.
     */
    public void init(View view) {
        cd = new ConnectionDetector(getActivity());
        isInternetPresent = cd.isConnectingToInternet();
        progressBar = view.findViewById(R.id.progressBar);
        progressBar1 = view.findViewById(R.id.progressBar1);
        tabInfo = view.findViewById(R.id.tabInfo);
        scrollOver = view.findViewById(R.id.scrollOver);
        // From here on, every scroll event of scrollOver reaches onScrollChanged.
        scrollOver.setScrollViewListener(this);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvruns = view.findViewById(R.id.tvruns);
        tvTitle1 = view.findViewById(R.id.tvTitle1);
        tvruns1 = view.findViewById(R.id.tvruns1);
        tvday = view.findViewById(R.id.tvday);
        tvCRR = view.findViewById(R.id.tvCRR);
        tvFirstTitle = view.findViewById(R.id.tvFirstTitle);
        tvteam1ining = view.findViewById(R.id.tvteam1ining);
        tvteam2ining = view.findViewById(R.id.tvteam2ining);
        tvNoData = view.findViewById(R.id.tvNoData);
        lout_main = view.findViewById(R.id.lout_main);
        loutNoData = view.findViewById(R.id.loutNoData);
        lout_bottom_progress = view.findViewById(R.id.lout_bottom_progress);
        lout_team2 = view.findViewById(R.id.lout_team2);
        // These argument team names stay until a first page replaces them with the bat_team and
        // bow_team names.
        tvTitle.setText(team1);
        tvTitle1.setText(team2);
        tvBowler = view.findViewById(R.id.tvBowler);
        // The bowler table stays hidden; bowlers are listed in tabInfo below the batsmen instead.
        tvBowler.setVisibility(View.GONE);
        tabOvers = view.findViewById(R.id.tabOvers);

    }

    /**
     * The expression is the gap between the last child's bottom and the viewport's bottom edge.
     * For example, a child bottom of 2400, a height of 1000 and a scrollY of 1400 give 0 and
     * trigger the load. Each event that lands exactly on 0 starts a new task, and the field keeps
     * only the newest one.
     */
    @Override
    public void onScrollChanged(ScrollViewExt scrollView, int x, int y, int oldx, int oldy) {
        // load the next page once the bottom of the scroll view is reached
        if ((scrollView.getChildAt(scrollView.getChildCount() - 1).getBottom() - (scrollView.getHeight() + scrollView.getScrollY())) == 0) {
            getData(1);
        }
    }

    /**
     * Type 0 requests the first page at BASE_API + id + "/mini-commentary/" and shows the top
     * spinner. Any other type requests a further page for inning inningidnext, ending at a 20-over
     * bound, and shows the bottom spinner; onPreExecute sets the same spinners again.
     */
    private void getData(int type) {
        String url;
        if (type == 0) {
            progressBar.setVisibility(View.VISIBLE);
            url = BASE_API + id + "/mini-commentary/";
        } else {
            lout_bottom_progress.setVisibility(View.VISIBLE);
            progressBar1.setVisibility(View.VISIBLE);
            String n = "" + over;
            // Further pages are picked by the last over number parsed and by the bucket fetched
            // last. Within one 20-over band (its upper bound included), the first scroll asks for
            // the band's upper bound and the next asks for its lower bound. With over 45 and
            // lastcalled 0 the URL ends "/60" and lastcalled becomes 60; a second scroll with over
            // still 45 asks for "/40". Over 40 asks for "/40" first.
            if (over > 80 && over <= 100) {
                if (lastcalled == 100) {
                    url = BASE_API + id + "/mini-commentary/" + inningidnext + "/80";
                    lastcalled = 80;
                } else {
                    url = BASE_API + id + "/mini-commentary/" + inningidnext + "/100";
                    lastcalled = 100;
                }
            } else if (over > 60 && over <= 80) {
                if (lastcalled == 80) {
                    url = BASE_API + id + "/mini-commentary/" + inningidnext + "/60";
                    lastcalled = 60;
                } else {
                    url = BASE_API + id + "/mini-commentary/" + inningidnext + "/80";
                    lastcalled = 80;
                }
            } else if (over > 40 && over <= 60) {
                if (lastcalled == 60) {
                    url = BASE_API + id + "/mini-commentary/" + inningidnext + "/40";
                    lastcalled = 40;
                } else {
                    url = BASE_API + id + "/mini-commentary/" + inningidnext + "/60";
                    lastcalled = 60;
                }
            } else if (over > 20 && over <= 40) {
                // Bands are chosen afresh on each call. If a later page moves over from 45 down to
                // 30 while lastcalled is still 40, the next scroll jumps straight to "/20".
                if (lastcalled == 40) {
                    url = BASE_API + id + "/mini-commentary/" + inningidnext + "/20";
                    lastcalled = 20;
                } else {
                    url = BASE_API + id + "/mini-commentary/" + inningidnext + "/40";
                    lastcalled = 40;
                }
            } else {
                // This branch covers over 20 or less and over above 100. It always requests "/20"
                // and leaves lastcalled unchanged.
                if (lastcalled == 20) {
                    url = BASE_API + id + "/mini-commentary/" + inningidnext + "/20";
                } else {
                    url = BASE_API + id + "/mini-commentary/" + inningidnext + "/20";
                }
            }
        }
        // Every request URL is written to the error log.
        Log.e("url", url);
        // A new task is made on each call because an AsyncTask instance can be executed only once.
        getMatchData = new GetMatchData(type);
        // perform the execution
        getMatchData.execute(url);
    }

    /**
     * Handles taps on batsman and bowler rows, whose view id is the player id parsed from the
     * feed, and opens the player screen for this series. The local id shadows the match id field.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        String next = id + "";
        Intent intent = new Intent(getActivity(), PlayerDetailsActivity.class);
        intent.putExtra("seriesId", "" + seriesid);
        intent.putExtra("playerId", "" + id);
        intent.putExtra("seriesName", "name");
        // Ad counter shared through DataProccessor: a tap at 0 may show an interstitial that
        // carries the intent, while later taps open the screen directly. With adMobFrequency "3",
        // taps run 0→1 (ad), 1→2, then 2→3 and a reset to 0, so every third tap can show an ad.
        if (DataProccessor.getInt("AdClick") == 0) {
            DataProccessor.setInt("AdClick", DataProccessor.getInt("AdClick") + 1);
            // Only the exact string "true" shows the ad; any other value opens the screen
            // directly.
            if (DataProccessor.getStr("isInterstialShown").equals("true")) {
                Commonobject.showInterAds(getActivity(), intent);
            } else {
                startActivity(intent);
            }
        } else {
            DataProccessor.setInt("AdClick", DataProccessor.getInt("AdClick") + 1);
            startActivity(intent);
        }
        // Resets once the counter equals the frequency. A non-numeric adMobFrequency makes
        // parseInt throw NumberFormatException here.
        if (DataProccessor.getInt("AdClick") == Integer.parseInt(DataProccessor.getStr("adMobFrequency"))) {
            DataProccessor.setInt("AdClick", 0);
        }
    }

    /**
     * Stops a load still in flight when the view is torn down; a finished task is left as it is.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getMatchData != null) {
            // Cancelling with interruption means onPostExecute is not called for this task, so no
            // views are touched once they are gone.
            if (getMatchData.getStatus() != AsyncTask.Status.FINISHED) {
                getMatchData.cancel(true);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration happens on every resume, and the receiver listens only for the OverData
        // action.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onNotice, new IntentFilter("OverData"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered only when the fragment is destroyed, not when it pauses.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onNotice);
    }

    /**
     * update ui according to match
     */
    private BroadcastReceiver onNotice = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (state == null) {
                return;
            }
            if (state.equalsIgnoreCase("Upcoming")) {
                lout_main.setVisibility(View.GONE);
                loutNoData.setVisibility(View.VISIBLE);
                tvNoData.setText(getActivity().getResources().getString(R.string.no_match));
            } else if (state.equalsIgnoreCase("Preview")) {
                if (state.equalsIgnoreCase("Toss")) {
                    if (isInternetPresent) {
                        getData(0);
                    } else {
                        lout_main.setVisibility(View.GONE);
                        loutNoData.setVisibility(View.VISIBLE);
                        tvNoData.setText(getActivity().getResources().getString(R.string.no_data));
                    }
                } else {
                    // A Preview state ends here with the no-match message.
                    lout_main.setVisibility(View.GONE);
                    loutNoData.setVisibility(View.VISIBLE);
                    tvNoData.setText(getActivity().getResources().getString(R.string.no_match));
                }
            } else if (state.equalsIgnoreCase("mom")) {
                if (isInternetPresent) {
                    getData(0);
                } else {
                    lout_main.setVisibility(View.GONE);
                    loutNoData.setVisibility(View.VISIBLE);
                    tvNoData.setText(getActivity().getResources().getString(R.string.no_data));
                }
            } else if (state.equalsIgnoreCase("complete")) {
                if (isInternetPresent) {
                    getData(0);
                } else {
                    lout_main.setVisibility(View.GONE);
                    loutNoData.setVisibility(View.VISIBLE);
                    tvNoData.setText(getActivity().getResources().getString(R.string.no_data));
                }
            } else if (state.equalsIgnoreCase("Result")) {
                if (isInternetPresent) {
                    getData(0);
                } else {
                    lout_main.setVisibility(View.GONE);
                    loutNoData.setVisibility(View.VISIBLE);
                    tvNoData.setText(getActivity().getResources().getString(R.string.no_data));
                }
            } else {
                // Any state not named above also loads the first page.
                if (isInternetPresent) {
                    getData(0);
                } else {
                    lout_main.setVisibility(View.GONE);
                    loutNoData.setVisibility(View.VISIBLE);
                    tvNoData.setText(getActivity().getResources().getString(R.string.no_data));
                }
            }
        }
    };

    /**
     * loads match overs; type 0 loads the first page with the score header, any other type loads a further page
     */
    private class GetMatchData extends AsyncTask<String, Integer, String> {
        int type;

        public GetMatchData(int type) {
            this.type = type;
        }

        protected void onPreExecute() {
            // Shows the same spinner that getData already showed for this type.
            if (type == 0) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                lout_bottom_progress.setVisibility(View.VISIBLE);
                progressBar1.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Uses HttpUtility's static connection to send, read all lines and disconnect. Lines are
         * joined without separators, which keeps the JSON intact. If reading throws an
         * IOException, it is printed and responses stays empty, so the result is the empty string
         * and onPostExecute treats it as no data.
         */
        protected String doInBackground(String... params) {
            StringBuilder response = new StringBuilder();
            try {
                HttpUtility.sendGetRequest(params[0].toString());
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            String[] responses = new String[0];
            try {
                responses = HttpUtility.readMultipleLinesRespone();
            } catch (IOException e) {
                e.printStackTrace();
            }

            for (String line : responses) {
                response.append(line);
            }
            // Runs after reading, whether or not the read threw an IOException.
            HttpUtility.disconnect();
            return response.toString();
        }

        /**
         * Hides this type's spinner first, so it disappears even when parsing fails. A non-empty
         * body is parsed as an object for type 0 and as an array of over entries otherwise. Any
         * exception is printed and stops rendering, leaving rows already added in place.
         */
        protected void onPostExecute(String response) {
            if (type == 0) {
                progressBar.setVisibility(View.GONE);
            } else {
                lout_bottom_progress.setVisibility(View.GONE);
                progressBar1.setVisibility(View.GONE);
            }
            try {
                if (response.length() > 0) {
                    Player player;
                    if (type == 0) {
                        // A non-empty first page clears the over lists, the player lists and the
                        // overs table. A further page adds its overs below the shown ones.
                        over_noArray.clear();
                        over_inning_idArray.clear();
                        playerName.clear();
                        playerId.clear();
                        tabOvers.removeAllViews();
                        // count restarts together with the lists, so new over row ids start at 0
                        // again.
                        count = 0;
                        // tabInfo is rebuilt from scratch in the order batsman header, batsman
                        // rows, bowler header, bowler rows.
                        tabInfo.removeAllViews();
                        // Header row for the batsman section, reusing the six-column
                        // list_item_bowler_over_table row layout.
                        TableRow tableRowHeader = (TableRow) LayoutInflater.from(getActivity()).inflate(R.layout.list_item_bowler_over_table, null);
                        ((TextView) tableRowHeader.findViewById(R.id.tvHeader)).setText("Batsman");
                        ((TextView) tableRowHeader.findViewById(R.id.tvR)).setText("R");
                        ((TextView) tableRowHeader.findViewById(R.id.tvB)).setText("B");
                        ((TextView) tableRowHeader.findViewById(R.id.tv4S)).setText("4s");
                        ((TextView) tableRowHeader.findViewById(R.id.tv6S)).setText("6s");
                        ((TextView) tableRowHeader.findViewById(R.id.tvSR)).setText("SR");
                        tabInfo.addView(tableRowHeader);
                        // getString throws JSONException when prtshp or crr is missing, which
                        // stops the rest of the page from rendering.
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.has("header")) {
                            JSONObject jsonObject1 = jsonObject.getJSONObject("header");
                            // The status text is set only when the header object is non-empty.
                            if (jsonObject1.length() > 0) {
                                tvday.setText(jsonObject1.getString("status"));
                            }
                        }
                        tvFirstTitle.setText("P'SHIP " + jsonObject.getString("prtshp"));
                        tvCRR.setText(jsonObject.getString("crr"));
                        // The batting side's name replaces team1 in tvTitle. Its innings are
                        // joined as score/wkts with " & ", so [{score 250, wkts 10}, {score 120,
                        // wkts 3}] gives "250/10 & 120/3".
                        if (jsonObject.has("bat_team")) {
                            JSONObject batTeam = jsonObject.getJSONObject("bat_team");
                            tvTitle.setText(batTeam.getString("name"));
                            if (batTeam.has("innings")) {
                                JSONArray jsonArray = batTeam.getJSONArray("innings");
                                if (jsonArray.length() > 0) {
                                    String s = "";
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                                        if (s.equals("")) {
                                            s = jsonObject2.getString("score") + "/" + jsonObject2.getString("wkts");
                                        } else {
                                            s = s + " & " + jsonObject2.getString("score") + "/" + jsonObject2.getString("wkts");
                                        }
                                    }
                                    tvruns.setText(s + "");
                                }
                            }
                        }
                        // Same join for the bowling side into tvruns1; with no innings entries,
                        // the previous text stays.
                        if (jsonObject.has("bow_team")) {
                            JSONObject bowlTeam = jsonObject.getJSONObject("bow_team");
                            tvTitle1.setText(bowlTeam.getString("name"));
                            if (bowlTeam.has("innings")) {
                                JSONArray jsonArray = bowlTeam.getJSONArray("innings");
                                if (jsonArray.length() > 0) {
                                    String s = "";
                                    for (int j = 0; j < jsonArray.length(); j++) {
                                        JSONObject jsonObject2 = jsonArray.getJSONObject(j);
                                        if (s.equals("")) {
                                            s = jsonObject2.getString("score") + "/" + jsonObject2.getString("wkts");
                                        } else {
                                            s = s + " & " + jsonObject2.getString("score") + "/" + jsonObject2.getString("wkts");
                                        }
                                    }
                                    tvruns1.setText(s);
                                }
                            }
                        }
                        // One row per batsman showing runs, balls, fours, sixes and the feed's
                        // strike value.
                        if (jsonObject.has("batsman")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("batsman");
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    TableRow playerRow = (TableRow) LayoutInflater.from(getActivity()).inflate(R.layout.list_item_bowler_over_table, null);
                                    ((TextView) playerRow.findViewById(R.id.tvHeader)).setText(jsonObject1.getString("name"));
                                    ((TextView) playerRow.findViewById(R.id.tvHeader)).setTextColor(getActivity().getResources().getColor(R.color.colorPrimaryDark));
                                    ((TextView) playerRow.findViewById(R.id.tvR)).setText(jsonObject1.getString("r"));
                                    ((TextView) playerRow.findViewById(R.id.tvB)).setText(jsonObject1.getString("b"));
                                    ((TextView) playerRow.findViewById(R.id.tv4S)).setText(jsonObject1.getString("4s"));
                                    ((TextView) playerRow.findViewById(R.id.tv6S)).setText(jsonObject1.getString("6s"));
                                    ((TextView) playerRow.findViewById(R.id.tvSR)).setText(jsonObject1.getString("strike"));
                                    // The player id becomes the row's view id so onClick can pass
                                    // it on. A non-numeric id throws NumberFormatException and
                                    // stops the page.
                                    playerRow.setId(Integer.parseInt(jsonObject1.getString("id")));
                                    playerId.add(jsonObject1.getString("id"));
                                    playerName.add(jsonObject1.getString("name"));
                                    playerRow.setOnClickListener(OversFragment.this);

                                    tabInfo.addView(playerRow);
                                }
                            }
                        }
                        // Second header, relabelling the same columns for bowlers: overs, maidens,
                        // runs, wickets and economy.
                        TableRow bowlerHeaderRow = (TableRow) LayoutInflater.from(getActivity()).inflate(R.layout.list_item_bowler_over_table, null);
                        ((TextView) bowlerHeaderRow.findViewById(R.id.tvHeader)).setText("Bowler");
                        ((TextView) bowlerHeaderRow.findViewById(R.id.tvR)).setText("O");
                        ((TextView) bowlerHeaderRow.findViewById(R.id.tvB)).setText("M");
                        ((TextView) bowlerHeaderRow.findViewById(R.id.tv4S)).setText("R");
                        ((TextView) bowlerHeaderRow.findViewById(R.id.tv6S)).setText("W");
                        ((TextView) bowlerHeaderRow.findViewById(R.id.tvSR)).setText("ER");
                        tabInfo.addView(bowlerHeaderRow);
                        if (jsonObject.has("bowler")) {
                            ArrayList<Object> arrayList = new ArrayList<>();
                            JSONArray jsonArray = jsonObject.getJSONArray("bowler");
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    TableRow playerRow = (TableRow) LayoutInflater.from(getActivity()).inflate(R.layout.list_item_bowler_over_table, null);
                                    ((TextView) playerRow.findViewById(R.id.tvHeader)).setText(jsonObject1.getString("name"));
                                    ((TextView) playerRow.findViewById(R.id.tvHeader)).setTextColor(getActivity().getResources().getColor(R.color.colorPrimaryDark));
                                    ((TextView) playerRow.findViewById(R.id.tvR)).setText(jsonObject1.getString("o"));
                                    ((TextView) playerRow.findViewById(R.id.tvB)).setText(jsonObject1.getString("m"));
                                    ((TextView) playerRow.findViewById(R.id.tv4S)).setText(jsonObject1.getString("r"));
                                    ((TextView) playerRow.findViewById(R.id.tv6S)).setText(jsonObject1.getString("w"));
                                    // o is overs in cricket notation, where the digit after the
                                    // point counts balls, so "3.2" means three overs and two
                                    // balls.
                                    float o = Float.valueOf(jsonObject1.getString("o"));
                                    // Whole overs, truncated, so 3.2 gives 3.
                                    int overs = (int) o;
                                    // The fractional part formatted to one decimal, 3.2 - 3 → 0.2,
                                    // which is then scaled by ten to 2 balls.
                                    double balls = Float.valueOf(new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.US)).format(o - overs));
                                    balls = balls * 10;

                                    // economy rate from overs given as "overs.balls"
                                    float overValue = Float.valueOf(new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US)).format(overs));
                                    // Economy is runs per ball times six, where balls = whole
                                    // overs × 6 + fractional part × 10. For o "3.2" and r "30":
                                    // 3×6 + 0.2×10 = 20 balls, and 30 / 20 × 6 = 9. That is
                                    // formatted with at most two decimals and shown as "9.0".
                                    float economyRate = Float.valueOf(new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US)).format(Float.parseFloat(jsonObject1.getString("r")) / ((overValue * 6) + ((o - overValue) * 10)) * 6));

                                    ((TextView) playerRow.findViewById(R.id.tvSR)).setText(economyRate + "");
                                    // Bowler rows carry the player id too, so tapping them opens
                                    // the same player screen.
                                    playerRow.setId(Integer.parseInt(jsonObject1.getString("id")));

                                    playerId.add(jsonObject1.getString("id"));
                                    playerName.add(jsonObject1.getString("name"));
                                    playerRow.setOnClickListener(OversFragment.this);

                                    tabInfo.addView(playerRow);
                                }
                            }
                        }
                        // getJSONArray throws JSONException when comm_lines is absent, so the
                        // overs table stays empty for that response.
                        JSONArray jsonArray = jsonObject.getJSONArray("comm_lines");
                        if (jsonArray != null) {
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    // over and inningidnext are overwritten on every line,
                                    // duplicates included, so after the loop they describe the
                                    // last line and drive the next getData(1).
                                    over_no = jsonObject1.getString("o_no");
                                    inningidnext = jsonObject1.getString("i_id");
                                    over = Integer.parseInt(jsonObject1.getString("o_no"));
                                    // Only the over number is compared: a line whose o_no is
                                    // already listed is skipped, whatever its inning id.
                                    if (over_noArray.contains(over_no)) {
                                    } else {
                                        over_noArray.add(over_no);
                                        over_inning_id = jsonObject1.getString("i_id");
                                        over_inning_idArray.add(over_inning_id);
                                        TableRow overRow = (TableRow) LayoutInflater.from(getActivity()).inflate(R.layout.list_item_overs, null);
                                        ((TextView) overRow.findViewById(R.id.tvOver)).setText("Ov " + jsonObject1.getString("o_no"));
                                        ((TextView) overRow.findViewById(R.id.tvruns)).setText(jsonObject1.getString("runs") + " runs");
                                        String s = "";
                                        String s1 = "" + LiveCommentryMFragment.playerArrayList.size();
                                        // Builds the description text: each bowler id found in
                                        // LiveCommentryMFragment.playerArrayList sets s to "name
                                        // to ", so the last match wins. Ids that are not found add
                                        // nothing.
                                        JSONArray bowlers = jsonObject1.getJSONArray("bowler");
                                        if (bowlers.length() > 0) {
                                            for (int k = 0; k < bowlers.length(); k++) {
                                                player = new Player();
                                                player.setId(bowlers.get(k).toString());
                                                // A Player carrying only this id is the search key
                                                // for contains and indexOf.
                                                if (LiveCommentryMFragment.playerArrayList.contains(player)) {
                                                    if (LiveCommentryMFragment.playerArrayList.indexOf(player) != -1) {
                                                        int index = LiveCommentryMFragment.playerArrayList.indexOf(player);
                                                        s = (LiveCommentryMFragment.playerArrayList.get(index).getName()) + " to ";
                                                    }
                                                }
                                            }
                                        }
                                        // Found batsmen are appended, the first (k == 0) without a
                                        // separator and later ones after " & ". Bowler 11 with
                                        // batsmen [21, 22] gives "A to B & C" when all three are
                                        // in the list.
                                        JSONArray batsmen = jsonObject1.getJSONArray("batsman");
                                        if (batsmen.length() > 0) {
                                            for (int k = 0; k < batsmen.length(); k++) {
                                                player = new Player();
                                                player.setId(batsmen.get(k).toString());
                                                if (LiveCommentryMFragment.playerArrayList.contains(player)) {
                                                    if (LiveCommentryMFragment.playerArrayList.indexOf(player) != -1) {
                                                        int index = LiveCommentryMFragment.playerArrayList.indexOf(player);

                                                        if (k == 0) {
                                                            s = s + "" + (LiveCommentryMFragment.playerArrayList.get(index).getName());
                                                        } else {
                                                            s = s + " & " + (LiveCommentryMFragment.playerArrayList.get(index).getName());
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        ((TextView) overRow.findViewById(R.id.tvdesc)).setText(s);
                                        // Container for this over's ball chips.
                                        LinearLayout linearLayout = overRow.findViewById(R.id.lout_over);

                                        // One params object is shared by every chip in this row;
                                        // its margins, like the chip padding, are in pixels.
                                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                                ViewGroup.LayoutParams.WRAP_CONTENT
                                        );
                                        int padding = 6;
                                        params.setMargins(padding, padding, padding, padding);
                                        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                                        // Clears any children the inflated row already holds in
                                        // lout_over, so only the chips appear.
                                        linearLayout.removeAllViews();
                                        JSONArray jsonArray1 = jsonObject1.getJSONArray("o_summary");
                                        // One circular chip per entry in o_summary, coloured by
                                        // its text. "0" uses #909090, "4" uses #4285F4, "6" uses
                                        // #34A853, "W" uses #EA4335 and "Wd" uses #FBBC05. 1, 2,
                                        // 3, 1L, 4L and every other value use #00AF86.
                                        for (int j = 0; j < jsonArray1.length(); j++) {
                                            CircularTextView tv = new CircularTextView(getActivity());
                                            tv.setText("" + jsonArray1.get(j).toString());
                                            tv.setTextColor(getActivity().getResources().getColor(R.color.white));
                                            tv.setGravity(Gravity.CENTER);
                                            tv.setPadding(6, 6, 6, 6);
                                            tv.setStrokeWidth(1);
                                            tv.setTextSize(12);
                                            switch (jsonArray1.get(j).toString()) {
                                                case "0":
                                                    tv.setStrokeColor("#909090");
                                                    tv.setSolidColor("#909090");
                                                    break;
                                                case "1":
                                                    tv.setStrokeColor("#00AF86");
                                                    tv.setSolidColor("#00AF86");
                                                    break;
                                                case "2":
                                                    tv.setStrokeColor("#00AF86");
                                                    tv.setSolidColor("#00AF86");
                                                    break;
                                                case "3":
                                                    tv.setStrokeColor("#00AF86");
                                                    tv.setSolidColor("#00AF86");
                                                    break;
                                                case "4":
                                                    tv.setStrokeColor("#4285F4");
                                                    tv.setSolidColor("#4285F4");
                                                    break;
                                                case "6":
                                                    tv.setStrokeColor("#34A853");
                                                    tv.setSolidColor("#34A853");
                                                    break;
                                                case "W":
                                                    tv.setStrokeColor("#EA4335");
                                                    tv.setSolidColor("#EA4335");
                                                    break;
                                                // Values outside the listed cases land here, and
                                                // only "Wd" gets its own colour.
                                                default:
                                                    if (jsonArray1.get(j).toString().equals("1L") || jsonArray1.get(j).toString().equals("4L")) {
                                                        tv.setStrokeColor("#00AF86");
                                                        tv.setSolidColor("#00AF86");
                                                    } else if (jsonArray1.get(j).toString().equals("Wd")) {
                                                        tv.setStrokeColor("#FBBC05");
                                                        tv.setSolidColor("#FBBC05");
                                                    } else {
                                                        tv.setStrokeColor("#00AF86");
                                                        tv.setSolidColor("#00AF86");
                                                    }
                                                    break;
                                            }
                                            // A chip's id is its position within the over.
                                            tv.setId(j);
                                            tv.setLayoutParams(params);

                                            linearLayout.addView(tv);
                                        }
                                        // the row id is the index into over_noArray / over_inning_idArray
                                        overRow.setId(count);
                                        // Tapping opens the over detail screen; the over and
                                        // inning are read back from the parallel lists through the
                                        // row's view id.
                                        overRow.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {


                                                Intent intent = new Intent(getActivity(), OverDetailsActivity.class);
                                                // Inside this listener "id" is the fragment's match
                                                // id field, since the loop-local indexes are out of
                                                // scope. The over row's view id is only used as the
                                                // list index.
                                                intent.putExtra("id", id);
                                                intent.putExtra("inid", over_inning_idArray.get(view.getId()));
                                                intent.putExtra("over_no", "" + over_noArray.get(view.getId()));
                                                // Same AdClick counter and interstitial rule as the
                                                // player-row onClick.
                                                if (DataProccessor.getInt("AdClick") == 0) {
                                                    DataProccessor.setInt("AdClick", DataProccessor.getInt("AdClick") + 1);
                                                    if (DataProccessor.getStr("isInterstialShown").equals("true")) {
                                                        Commonobject.showInterAds(getActivity(), intent);
                                                    } else {
                                                        startActivity(intent);
                                                    }
                                                } else {
                                                    DataProccessor.setInt("AdClick", DataProccessor.getInt("AdClick") + 1);
                                                    startActivity(intent);
                                                }
                                                if (DataProccessor.getInt("AdClick") == Integer.parseInt(DataProccessor.getStr("adMobFrequency"))) {
                                                    DataProccessor.setInt("AdClick", 0);
                                                }
                                            }
                                        });
                                        tabOvers.addView(overRow);
                                        // Increments only when a row is added, which keeps count
                                        // equal to over_noArray.size(), so the next row's id is
                                        // its list index.
                                        count++;
                                    }
                                }
                            }
                        }
                    } else {
                        // A further page is a bare JSON array of over entries. Each new one
                        // becomes a row appended below the existing ones, following the first
                        // page's rules for duplicates and descriptions.
                        JSONArray jsonArray = new JSONArray(response);
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                // Updates over and inningidnext for the next scroll request, as on
                                // the first page.
                                over_no = jsonObject1.getString("o_no");
                                inningidnext = jsonObject1.getString("i_id");
                                over = Integer.parseInt(jsonObject1.getString("o_no"));
                                // Over numbers already shown are skipped, so a page that repeats
                                // overs adds only the new ones.
                                if (over_noArray.contains(over_no)) {
                                } else {
                                    over_noArray.add(over_no);
                                    over_inning_id = jsonObject1.getString("i_id");
                                    over_inning_idArray.add(over_inning_id);
                                    TableRow overRow = (TableRow) LayoutInflater.from(getActivity()).inflate(R.layout.list_item_overs, null);
                                    ((TextView) overRow.findViewById(R.id.tvOver)).setText("Ov " + jsonObject1.getString("o_no"));
                                    ((TextView) overRow.findViewById(R.id.tvruns)).setText(jsonObject1.getString("runs") + " runs");
                                    String s = "";
                                    String s1 = "" + LiveCommentryMFragment.playerArrayList.size();
                                    // Bowler and batsman names are built exactly as on the first
                                    // page.
                                    JSONArray bowlers = jsonObject1.getJSONArray("bowler");
                                    if (bowlers.length() > 0) {
                                        for (int k = 0; k < bowlers.length(); k++) {
                                            player = new Player();
                                            player.setId(bowlers.get(k).toString());
                                            if (LiveCommentryMFragment.playerArrayList.contains(player)) {
                                                if (LiveCommentryMFragment.playerArrayList.indexOf(player) != -1) {
                                                    int index = LiveCommentryMFragment.playerArrayList.indexOf(player);
                                                    s = (LiveCommentryMFragment.playerArrayList.get(index).getName()) + " to ";
                                                }
                                            }
                                        }
                                    }
                                    JSONArray batsmen = jsonObject1.getJSONArray("batsman");
                                    if (batsmen.length() > 0) {
                                        for (int k = 0; k < batsmen.length(); k++) {
                                            player = new Player();
                                            player.setId(batsmen.get(k).toString());
                                            if (LiveCommentryMFragment.playerArrayList.contains(player)) {
                                                if (LiveCommentryMFragment.playerArrayList.indexOf(player) != -1) {
                                                    int index = LiveCommentryMFragment.playerArrayList.indexOf(player);

                                                    if (k == 0) {
                                                        s = s + "" + (LiveCommentryMFragment.playerArrayList.get(index).getName());
                                                    } else {
                                                        s = s + " & " + (LiveCommentryMFragment.playerArrayList.get(index).getName());
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    ((TextView) overRow.findViewById(R.id.tvdesc)).setText(s);
                                    LinearLayout linearLayout = overRow.findViewById(R.id.lout_over);

                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.WRAP_CONTENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                    );
                                    int padding = 6;
                                    params.setMargins(padding, padding, padding, padding);
                                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                                    // Ball chips follow the same colour rules as on the first
                                    // page.
                                    JSONArray jsonArray1 = jsonObject1.getJSONArray("o_summary");
                                    for (int j = 0; j < jsonArray1.length(); j++) {
                                        CircularTextView tv = new CircularTextView(getActivity());
                                        tv.setText("" + jsonArray1.get(j).toString());
                                        tv.setTextColor(getActivity().getResources().getColor(R.color.white));
                                        tv.setGravity(Gravity.CENTER);
                                        tv.setPadding(6, 6, 6, 6);
                                        tv.setStrokeWidth(1);
                                        tv.setTextSize(12);
                                        switch (jsonArray1.get(j).toString()) {
                                            case "0":
                                                tv.setStrokeColor("#909090");
                                                tv.setSolidColor("#909090");
                                                break;
                                            case "2":
                                                tv.setStrokeColor("#00AF86");
                                                tv.setSolidColor("#00AF86");
                                                break;
                                            case "3":
                                                tv.setStrokeColor("#00AF86");
                                                tv.setSolidColor("#00AF86");
                                                break;
                                            case "4":
                                                tv.setStrokeColor("#4285F4");
                                                tv.setSolidColor("#4285F4");
                                                break;
                                            case "6":
                                                tv.setStrokeColor("#34A853");
                                                tv.setSolidColor("#34A853");
                                                break;
                                            case "W":
                                                tv.setStrokeColor("#EA4335");
                                                tv.setSolidColor("#EA4335");
                                                break;
                                            case "1":
                                                tv.setStrokeColor("#00AF86");
                                                tv.setSolidColor("#00AF86");
                                                break;
                                            default:
                                                if (jsonArray1.get(j).toString().equals("1L") || jsonArray1.get(j).toString().equals("4L")) {
                                                    tv.setStrokeColor("#00AF86");
                                                    tv.setSolidColor("#00AF86");
                                                } else if (jsonArray1.get(j).toString().equals("Wd")) {
                                                    tv.setStrokeColor("#FBBC05");
                                                    tv.setSolidColor("#FBBC05");
                                                } else {
                                                    tv.setStrokeColor("#00AF86");
                                                    tv.setSolidColor("#00AF86");
                                                }
                                                break;
                                        }
                                        // A chip's id is its index within the over.
                                        tv.setId(j);
                                        tv.setLayoutParams(params);
                                        linearLayout.addView(tv);
                                    }
                                    // the row id is the index into over_noArray / over_inning_idArray
                                    overRow.setId(count);
                                    // Opens the over detail screen with the match id and the over
                                    // and inning stored at this row's index.
                                    overRow.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {


                                            Intent intent = new Intent(getActivity(), OverDetailsActivity.class);
                                            // id here is the fragment's match id field.
                                            intent.putExtra("id", id);
                                            intent.putExtra("inid", over_inning_idArray.get(view.getId()));
                                            intent.putExtra("over_no", "" + over_noArray.get(view.getId()));
                                            // Same AdClick rule as elsewhere: at 0, an
                                            // interstitial may carry the intent.
                                            if (DataProccessor.getInt("AdClick") == 0) {
                                                DataProccessor.setInt("AdClick", DataProccessor.getInt("AdClick") + 1);
                                                if (DataProccessor.getStr("isInterstialShown").equals("true")) {
                                                    Commonobject.showInterAds(getActivity(), intent);
                                                } else {
                                                    startActivity(intent);
                                                }
                                            } else {
                                                DataProccessor.setInt("AdClick", DataProccessor.getInt("AdClick") + 1);
                                                startActivity(intent);
                                            }
                                            if (DataProccessor.getInt("AdClick") == Integer.parseInt(DataProccessor.getStr("adMobFrequency"))) {
                                                DataProccessor.setInt("AdClick", 0);
                                            }
                                        }
                                    });
                                    tabOvers.addView(overRow);
                                    // Keeps count aligned with the list size across pages, so row
                                    // ids continue from where the first page stopped.
                                    count++;
                                }
                            }
                        }
                    }
                } else {
                    // An empty further page changes nothing, while an empty first page replaces
                    // the content with the no-match message.
                    if (type == 0) {
                        lout_main.setVisibility(View.GONE);
                        loutNoData.setVisibility(View.VISIBLE);
                        tvNoData.setText(getActivity().getResources().getString(R.string.no_match));
                    }
                }


            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
