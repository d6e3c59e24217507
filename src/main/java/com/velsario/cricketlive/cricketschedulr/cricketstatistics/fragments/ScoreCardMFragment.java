/*
 * Shows the scorecard of one match by fetching a JSON document, turning it into a list of
 * per-innings ScoreCardData and handing that list to ScoresCardListAdapter. The match's data path
 * and state come from the fragment arguments, and the request URL is a base read from shared
 * preferences, then the data path, then "scorecard.json". init starts the first fetch through
 * getData, which runs a new GetMatchData task: the download happens off the UI thread, then
 * onPostExecute parses players and up to four innings, calling getInnings for each. For matches in
 * state "inprogress" a Timer repeats getData on the UI thread, and onDestroyView cancels both the
 * running task and the timer.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsario.cricketlive.cricketschedulr.cricketstatistics.ContextClass;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.R;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.adpt.ScoresCardListAdapter;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.ConnectionDetector;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.HttpUtility;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.Player;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.ScoreCardData;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.Commonobject;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.SimpleDividerItemDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScoreCardMFragment extends Fragment {
    /**
     * Re-read from shared preferences on every getData call, so a changed base takes effect on the
     * next refresh; it stays "" when the key is absent.
     */
    private static String MATCH_INFO_BASE = "";
    /**
     * Latest fetch task, kept so onDestroyView can cancel it if it is still running.
     */
    GetMatchData getMatchData = null;
    View view;
    String id, seriesid, datapath, state;
    LinearLayout lout_main, loutNoData;
    RecyclerView listLiveMatch;
    ScoresCardListAdapter listAdapter;
    /**
     * Replaced with a new empty list at the start of each doInBackground, then filled by
     * getInnings during onPostExecute before the adapter is built from it.
     */
    ArrayList<ScoreCardData> scoreCardDatas;
    ProgressBar progressBar;
    TextView tvNoData, tvStatus;
    LinearLayoutManager mLayoutManager;
    /**
     * Taken from the header's "type" and passed to the adapter; if a later response has no type,
     * the previous value is kept.
     */
    String matchFormate = "";
    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    Toolbar toolbar;
    TextView tvappName;
    /**
     * Created only for live matches; a Timer cannot be rescheduled once cancelled, so each init
     * builds a new one.
     */
    Timer refreshTimer;
    RelativeLayout lout_refresh;
    LinearLayout ad;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated before init because init looks up every child view through this
        // field.
        view = inflater.inflate(R.layout.fragment_scorecard, container, false);

        ad = view.findViewById(R.id.banner_layout);
        Commonobject.showBannerAds(getActivity(), ad);

        init();
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so these values are already set when init reads state
        // and getData reads datapath.
        if (getArguments() != null) {
            id = getArguments().getString("id");
            seriesid = getArguments().getString("seriesid");
            datapath = getArguments().getString("datapath");

            state = getArguments().getString("state");
        }
    }

    /**
     * Sets the activity's app-name text to the given title and hides its refresh layout. The host
     * activity must be an AppCompatActivity because of the cast, and the views are only looked up
     * when a support action bar exists.
     */
    public void updateToolbar(String title) {

        AppCompatActivity activity = (AppCompatActivity) getActivity();

        if (activity.getSupportActionBar() != null) {

            toolbar = (Toolbar) activity.getSupportActionBar().getCustomView();

            lout_refresh = getActivity().findViewById(R.id.lout_refresh);
            lout_refresh.setVisibility(View.GONE);
            tvappName = getActivity().findViewById(R.id.tvappName);
            tvappName.setText(title);

        }
    }

    /**
     * Binds the views and sets up the list, then checks connectivity once. With a connection it
     * fetches at once and, for a live match, schedules repeats. Without one it shows the no-data
     * layout and never retries. The "state" argument must be present, since equals is called on
     * it.
     */
    public void init() {
        progressBar = view.findViewById(R.id.progressBar);
        tvNoData = view.findViewById(R.id.tvNoData);
        lout_main = view.findViewById(R.id.lout_main);
        loutNoData = view.findViewById(R.id.loutNoData);
        tvStatus = view.findViewById(R.id.tvStatus);

        cd = new ConnectionDetector(getActivity());
        // Checked only here for the first load; each timer tick checks again.
        isInternetPresent = cd.isConnectingToInternet();

        listLiveMatch = view.findViewById(R.id.listLiveMatch);
        mLayoutManager = new LinearLayoutManager(getActivity());
        listLiveMatch.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        listLiveMatch.setLayoutManager(mLayoutManager);

        if (isInternetPresent) {
            getData();

            // Live matches are reloaded periodically
            if (state.equals("inprogress")) {
                RefreshTimerTask refreshTimerTask = new RefreshTimerTask();
                refreshTimer = new Timer();
                SharedPreferences pref = getActivity().getSharedPreferences(ContextClass.DATA, Context.MODE_PRIVATE);
                // The preference is stored as text and read as seconds, defaulting to 6. A
                // non-numeric value throws NumberFormatException here.
                int repeatTime = Integer.parseInt(pref.getString("pageRefreshTime", "6"));

                // Delay and period are both repeatTime seconds: with "10" the first repeat comes
                // 10000 ms after the immediate getData above, then every 10000 ms.
                refreshTimer.schedule(refreshTimerTask, repeatTime * 1000, repeatTime * 1000);
            }
        } else {
            lout_main.setVisibility(View.GONE);
            loutNoData.setVisibility(View.VISIBLE);

            tvNoData.setText("No Data" + getActivity().getResources().getString(R.string.no_data));
        }


    }


    /**
     * Does nothing when the fragment has no context. A new GetMatchData is built on every call
     * because an AsyncTask instance can be executed only once; the reference held in getMatchData
     * is overwritten, so only the newest task can be cancelled.
     */
    private void getData() {
        if (getContext() != null) {
            try {
                progressBar.setVisibility(View.VISIBLE);
                getMatchData = new GetMatchData();
                MATCH_INFO_BASE = getContext().getSharedPreferences(ContextClass.DATA, Context.MODE_PRIVATE).getString("MATCH_INFO_BASE", "");
                // The URL is plain concatenation, so the stored base and datapath must already
                // carry any separators the server expects.
                getMatchData.execute(MATCH_INFO_BASE + datapath + "scorecard.json");
                Log.e("TAG", "getData:>>>  " + MATCH_INFO_BASE + datapath + "scorecard.json");
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // A cancelled AsyncTask never reaches onPostExecute, so a fetch still running when the
        // view goes does not touch the views. The refresh timer ends with the view; init starts a
        // new one for a recreated view.
        if (getMatchData != null && getMatchData.getStatus() != AsyncTask.Status.FINISHED)
            getMatchData.cancel(true);
        // Stops further RefreshTimerTask runs; a tick already posted to the UI thread may still
        // call getData, which checks for a context.
        if (refreshTimer != null)
            refreshTimer.cancel();
    }

    /**
     * Parses one innings object and appends it to scoreCardDatas. If any required field is
     * missing, the exception is caught and the innings is left out.
     */
    private void getInnings(JSONObject jsonObject, List<Player> playerList) {
        // Each field is read with getString, so a missing key throws JSONException. The innings is
        // then left out of the list, even if earlier parts were parsed. The score string joins
        // three fields: runs "150", wickets "3", overs "20.0" give "150-3 (20.0)".
        try {
            ScoreCardData scoreCardData = new ScoreCardData();

            scoreCardData.setTeamName(jsonObject.getString("battingteam"));
            scoreCardData.setInningsId(jsonObject.getString("battingteamid"));
            scoreCardData.setScore(jsonObject.getString("runs") + "-" + jsonObject.getString("wickets") + " (" + jsonObject.getString("overs") + ")");

            if (jsonObject.has("extras")) {
                JSONObject extraObject = jsonObject.getJSONObject("extras");
                ScoreCardData.ExtraData extraData = new ScoreCardData.ExtraData(extraObject.getString("total"), extraObject.getString("byes"), extraObject.getString("legByes"), extraObject.getString("wideBalls"), extraObject.getString("noBalls"), extraObject.getString("penalty"));
                scoreCardData.setExtraData(extraData);
            } else {
                // Without an "extras" object, all six extra values become empty strings rather
                // than null.
                scoreCardData.setExtraData(new ScoreCardData.ExtraData("", "", "", "", "", ""));
            }

            ArrayList<ScoreCardData.bastmanData> bastmanDatas;
            bastmanDatas = new ArrayList<>();

            ArrayList<ScoreCardData.Child> childArrayList;
            childArrayList = new ArrayList<>();

            {

                // Creates scoreCardData.child; the batsmen, bowler, wicket and power-play lists
                // below are all attached to this one child.
                scoreCardData.createChildObject();


                JSONArray batsmen = jsonObject.getJSONArray("batsmen");
                for (int p = 0; p < batsmen.length(); p++) {
                    JSONObject batObj = batsmen.getJSONObject(p);
                    // A fresh batsman object is requested for every entry before its fields are
                    // set, and the list below holds whatever child.bastmanData refers to after
                    // that call.
                    scoreCardData.child.createBatsObject();
                    scoreCardData.child.bastmanData.setBatId(batObj.getString("batsmanId"));
                    // Linear search of the players by id, ignoring case; the first match supplies
                    // the name. With no match, the name is simply not set.
                    for (int i = 0; i < playerList.size(); i++) {
                        if (playerList.get(i).getId().equalsIgnoreCase(batObj.getString("batsmanId"))) {
                            scoreCardData.child.bastmanData.setBatName(playerList.get(i).getfName());
                            break;
                        }
                    }

                    scoreCardData.child.bastmanData.setRuns(batObj.getString("run"));
                    scoreCardData.child.bastmanData.setBalls(batObj.getString("ball"));
                    scoreCardData.child.bastmanData.setFours(batObj.getString("four"));
                    scoreCardData.child.bastmanData.setSixes(batObj.getString("six"));
                    scoreCardData.child.bastmanData.setStrikeRate(batObj.getString("sr"));
                    scoreCardData.child.bastmanData.setOutDesc(batObj.getString("outdescription"));


                    // Only batsmen with a non-empty out description are listed. For example, an
                    // entry with outdescription "" is parsed and then left out.
                    if (!batObj.getString("outdescription").equals(""))
                        bastmanDatas.add(scoreCardData.child.bastmanData);
                }

                scoreCardData.child.setBastmanDataArrayList(bastmanDatas);


                ArrayList<ScoreCardData.bowlerData> bowlerDatas;
                bowlerDatas = new ArrayList<>();


                JSONArray bowlers = jsonObject.getJSONArray("bowlers");
                for (int i = 0; i < bowlers.length(); i++) {
                    scoreCardData.child.createBowlsObject();
                    JSONObject bowler = bowlers.getJSONObject(i);
                    scoreCardData.child.bowlerData.setBowlerId(bowler.getString("bowlerId"));
                    for (int b = 0; b < playerList.size(); b++) {
                        if (playerList.get(b).getId().equalsIgnoreCase(bowler.getString("bowlerId"))) {
                            scoreCardData.child.bowlerData.setBowlName(playerList.get(b).getfName());
                            break;
                        }
                    }

                    scoreCardData.child.bowlerData.setOvers(bowler.getString("over"));
                    scoreCardData.child.bowlerData.setMaidens(bowler.getString("maiden"));
                    scoreCardData.child.bowlerData.setRuns(bowler.getString("run"));
                    scoreCardData.child.bowlerData.setWickets(bowler.getString("wicket"));
                    // Economy is read from the bowler's "sr" key.
                    scoreCardData.child.bowlerData.setEconomy(bowler.getString("sr"));


                    bowlerDatas.add(scoreCardData.child.bowlerData);
                }


                scoreCardData.child.setBowlerDataArrayList(bowlerDatas);


                ArrayList<ScoreCardData.wicketData> wicketDatas = new ArrayList<>();
                ArrayList<ScoreCardData.powerPlayData> powerPlayDatas = new ArrayList<>();


                // Fall of wickets is optional and gives an empty list when absent, whereas
                // "batsmen", "bowlers" and "powerPlays" are required and their absence drops the
                // whole innings.
                if (jsonObject.has("fow")) {

                    JSONArray fow = jsonObject.getJSONArray("fow");
                    for (int f = 0; f < fow.length(); f++) {
                        scoreCardData.child.createWicketObject();
                        JSONObject fowObj = fow.getJSONObject(f);

                        scoreCardData.child.wicketData.setBatId(fowObj.getString("outBatsmanId"));
                        for (int w = 0; w < playerList.size(); w++) {
                            if (playerList.get(w).getId().equalsIgnoreCase(fowObj.getString("outBatsmanId"))) {
                                scoreCardData.child.wicketData.setBatName(playerList.get(w).getfName());
                                break;
                            }
                        }

                        scoreCardData.child.wicketData.setWktNbr(fowObj.getString("wicketnbr"));
                        scoreCardData.child.wicketData.setWktOver(fowObj.getString("overnbr"));
                        scoreCardData.child.wicketData.setWktRuns(fowObj.getString("run"));

                        wicketDatas.add(scoreCardData.child.wicketData);

                    }
                }


                scoreCardData.child.setWicketDataArrayList(wicketDatas);


                JSONArray powerPlays = jsonObject.getJSONArray("powerPlays");
                for (int i = 0; i < powerPlays.length(); i++) {
                    scoreCardData.child.createPwerplayObject();
                    JSONObject powerPlayO = powerPlays.getJSONObject(i);

                    {
                        // The power-play id is filled from the "Runs" value, the same key as
                        // runsScored below.
                        scoreCardData.child.powerPlayData.setPpId(powerPlayO.getString("Runs"));
                        scoreCardData.child.powerPlayData.setPpOversFrom(powerPlayO.getString("OverFrom"));
                        scoreCardData.child.powerPlayData.setPpOversTo(powerPlayO.getString("OverTo"));
                        scoreCardData.child.powerPlayData.setPpType(powerPlayO.getString("type"));
                        scoreCardData.child.powerPlayData.setRunsScored(powerPlayO.getString("Runs"));


                        powerPlayDatas.add(scoreCardData.child.powerPlayData);

                    }

                }
                scoreCardData.child.setPowerPlayDataArrayList(powerPlayDatas);

                // childArrayList only ever holds this one child per innings.
                childArrayList.add(scoreCardData.child);


                scoreCardData.setChildArrayList(childArrayList);

            }


            // Reached only when every required field parsed, so scoreCardDatas gains at most one
            // entry per call.
            scoreCardDatas.add(scoreCardData);


        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Runs on the Timer's own thread, so it posts to the UI thread: getData touches views and
     * starts an AsyncTask, which must be started from the UI thread.
     */
    class RefreshTimerTask extends TimerTask {

        @Override
        public void run() {

            // After the fragment is detached there is no activity, and the tick is skipped.
            if (getActivity() != null) {


                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Connectivity is re-checked on each tick, so refreshes pause while
                        // offline and resume when the connection returns.
                        isInternetPresent = cd.isConnectingToInternet();

                        if (isInternetPresent)
                            getData();
                    }
                });
            }


        }
    }

    /**
     * Downloads the scorecard text in doInBackground and builds the UI from it in onPostExecute,
     * which only runs if the task was not cancelled.
     */
    private class GetMatchData extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... param) {
            // Resetting the list here, before the download, means a new fetch starts from an empty
            // list rather than appending to the previous refresh's innings.
            scoreCardDatas = new ArrayList<>();
            StringBuilder result = new StringBuilder();
            try {
                // The HttpUtility calls are made in sequence: send, read the lines, disconnect. A
                // send failure is only printed, and the read is still attempted.
                HttpUtility.sendGetRequest(param[0].toString());
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Starts as an empty array, so if reading fails the task returns "".
            String[] response = new String[0];
            try {
                response = HttpUtility.readMultipleLinesRespone();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Lines are appended without separators, which keeps valid JSON parseable since line
            // breaks are only whitespace.
            for (String s : response) {
                result.append(s);

            }
            HttpUtility.disconnect();

            return result.toString();
        }

        @Override
        protected void onPostExecute(String result) {
            // The progress bar is hidden before parsing, so it is also hidden when parsing fails
            // below.
            progressBar.setVisibility(View.GONE);
            try {

                // Parsed before the emptiness checks, so an empty body or a top-level array throws
                // here and goes straight to the catch at the end, which only logs.
                JSONObject jsonObj = new JSONObject(result);
                // An empty object "{}" shows the no-match message instead of an empty list.
                if (result.equalsIgnoreCase("[]") || result.equalsIgnoreCase("{}")) {
                    lout_main.setVisibility(View.GONE);
                    loutNoData.setVisibility(View.VISIBLE);
                    tvNoData.setText(getActivity().getResources().getString(R.string.no_match));
                } else {
                    if (result.length() > 0) {


                        // The header is optional; when present its "status" is required and shown
                        // above the list.
                        if (jsonObj.has("header")) {

                            JSONObject headerObj = jsonObj.getJSONObject("header");
                            tvStatus.setText(headerObj.getString("status"));

                            if (headerObj.has("type"))
                                matchFormate = headerObj.getString("type");

                        }


                        List<Player> playerList = new ArrayList<Player>();
                        // "players" is required; without it the catch below stops the rest of the
                        // update. The players are gathered first because getInnings uses them to
                        // turn ids into names.
                        JSONArray jArrPlayers = jsonObj.getJSONArray("players");
                        for (int i = 0; i < jArrPlayers.length(); i++) {
                            JSONObject jsonObject = jArrPlayers.getJSONObject(i);
                            Player player = new Player();
                            player.setName(jsonObject.getString("name"));
                            player.setfName(jsonObject.getString("fName"));
                            player.setId(jsonObject.getString("id"));
                            player.setRole(jsonObject.getString("role"));
                            playerList.add(player);
                        }

                        // With no "Innings" key, the list and its adapter are left as they were,
                        // though the header status may already have changed.
                        if (jsonObj.has("Innings")) {

                            JSONObject jsonObject = jsonObj.getJSONObject("Innings");

                            // An empty innings object shows the no-match layout and returns before
                            // any adapter is set.
                            if (jsonObject == null || jsonObject.length() <= 0) {
                                lout_main.setVisibility(View.GONE);
                                loutNoData.setVisibility(View.VISIBLE);
                                tvNoData.setText(getActivity().getResources().getString(R.string.no_match));

                                return;
                            }

                            // Innings are looked up by the string keys "1" to "4" in that order,
                            // so the list follows innings order; any other keys are ignored.
                            if (jsonObject.has("1")) {
                                JSONObject score = jsonObject.getJSONObject("1");
                                getInnings(score, playerList);
                            }


                            if (jsonObject.has("2")) {
                                JSONObject score = jsonObject.getJSONObject("2");
                                getInnings(score, playerList);
                            }

                            if (jsonObject.has("3")) {
                                JSONObject score = jsonObject.getJSONObject("3");
                                getInnings(score, playerList);
                            }

                            if (jsonObject.has("4")) {
                                JSONObject score = jsonObject.getJSONObject("4");
                                getInnings(score, playerList);
                            }

                            // The layout manager's state is saved and restored just before the new
                            // adapter is attached.
                            Parcelable recyclerViewState = listLiveMatch.getLayoutManager().onSaveInstanceState(); // save recycleview state
                            listLiveMatch.getLayoutManager().onRestoreInstanceState(recyclerViewState);
                            // A new adapter is built on every successful refresh from the list
                            // that getInnings has just filled.
                            listAdapter = new ScoresCardListAdapter(getActivity(), scoreCardDatas, seriesid, matchFormate);
                            listLiveMatch.setAdapter(listAdapter);
                        }

                    } else {
                        lout_main.setVisibility(View.GONE);
                        loutNoData.setVisibility(View.VISIBLE);
                        tvNoData.setText(getActivity().getResources().getString(R.string.no_match));


                    }
                }


            } catch (JSONException e) {
                // A missing required key ends the update here, and any views already changed above
                // keep their new values.
                Log.e("ScoreCardMFragment : ", "Exception : " + e);
            }


        }
    }


}
