/*
 * Shows the information tab for one cricket match. When the view is created, the fragment checks
 * connectivity and then starts a background AsyncTask that fetches the match's JSON from a URL.
 * That URL is a base read from shared preferences, followed by the data path from the fragment
 * arguments. When the response arrives, the task writes the match, team and series ids, both
 * squads and the player list into fragment fields, and adds label/value rows to an info table and
 * a venue table. The two team panels open PlayingGxiActivity with those fields as extras, so ids
 * stay null and lists stay empty until a load has been parsed. Destroying the view cancels an
 * unfinished load.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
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
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.PlayingGxiActivity;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.R;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.ConnectionDetector;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.HttpUtility;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.Player;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.Commonobject;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.DataProccessor;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state lives on this one instance. The views are bound in init, the network read runs on a
 * worker thread, and only the main-thread callbacks of the inner task write the parsed fields and
 * add table rows.
 */
public class LiveMatchInformFragment extends Fragment {
    /**
     * Being static, this value is shared by every instance. getData reloads it from shared
     * preferences right before each request URL is built, so the value the field starts with is
     * not the one used.
     */
    private static String MATCH_INFO_BASE = "";
    /**
     * Kept so that getData can look up the info table again from the fragment's own layout.
     */
    View view;
    Toolbar toolbar;
    TextView tvappName;
    /**
     * Both are read from the arguments in onCreate and stay null when no arguments were given.
     * dataPath is placed between the stored base and the file name when the request URL is built.
     */
    String id, dataPath;
    LinearLayout loutNoData;
    ProgressBar progressBar;
    TextView tvTeam1, tvTeam2, tvNoData;
    TableLayout tabInfo, tabVenue;
    RelativeLayout lout_refresh;
    /**
     * Filled from the response in onPostExecute and copied into intent extras by both team panel
     * click handlers. Each stays null until a response with the matching key has been parsed.
     */
    String matchId, team1Name, team1Id, team2Name, team2Id, seriesId;
    RelativeLayout lout_first_team, lout_second_team;
    LinearLayout ad;
    ConnectionDetector cd;
    /**
     * Set only in init, so it reflects connectivity at the moment the view was built; a connection
     * that returns later does not start a load.
     */
    Boolean isInternetPresent = false;
    //players of both teams
    ArrayList<Player> playerArrayList = new ArrayList<Player>();
    /**
     * getData clears this list and onPostExecute refills it, so it holds only the latest load's
     * values, in the response's order.
     */
    ArrayList<String> team1_squad = new ArrayList<String>();  //contains squad of team 1
    ArrayList<String> team2_squad = new ArrayList<String>();  //contains squad of team 2
    LinearLayout lout_main;
    /**
     * The load most recently started by getData, kept so that onDestroyView can cancel it if it is
     * still pending or running.
     */
    GetMatchData getMatchData = null;
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, since Sunday is 1 and Saturday is 7. For example,
     * Saturday gives 7 - 1 = 6, which is "Sat".
     */
    String[] weekOfDay = {"Sun", "Mon", "Tues", "Wed", "Thur", "Fri", "Sat"};
    /**
     * Indexed by the zero-based Calendar.MONTH, so January is index 0, "Jan", and December is 11,
     * "Dec".
     */
    String[] month = {"Jan", "Feb", "March", "April", "May", "June", "July", "Aug", "Sept", "Oct", "Nov", "Dec"};

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both values are read only when arguments exist and are non-empty. Otherwise id and
        // dataPath keep their null defaults.
        if (getArguments() != null && getArguments().isEmpty() == false) {
            id = getArguments().getString("id");
            dataPath = getArguments().getString("datapath");
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_live_info, container, false);
        // init must run before the banner call, because init is what looks up the ad container;
        // init also starts the load or shows the offline message.
        init(view);
        Commonobject.showBannerAds(getActivity(), ad);
        return view;
    }

    /**
     * Works on views in the host activity's layout, not the fragment's, so the activity must
     * contain tvappName and lout_refresh. It does nothing while the fragment has no activity, or
     * when the activity has no support action bar.
     */
    public void updateToolbar(String title) {
        AppCompatActivity mActivity = (AppCompatActivity) getActivity();
        if (mActivity != null && mActivity.getSupportActionBar() != null) {
            // The cast expects the action bar's custom view to be a Toolbar.
            toolbar = (Toolbar) mActivity.getSupportActionBar().getCustomView();

            tvappName = getActivity().findViewById(R.id.tvappName);
            tvappName.setText(title);
            lout_refresh = getActivity().findViewById(R.id.lout_refresh);
            // Hides the activity's refresh control while this title is shown.
            lout_refresh.setVisibility(View.GONE);

        }
    }

    /**
     * Binds every view, then wires both team panels, and only then decides between loading and the
     * no-connection message. This order matters because getData and the click handlers use the
     * bound views and fields.
     */
    public void init(View view) {
        cd = new ConnectionDetector(getActivity());
        isInternetPresent = cd.isConnectingToInternet();
        progressBar = view.findViewById(R.id.progressBar);
        tvTeam1 = view.findViewById(R.id.tvTeam1);
        tvTeam2 = view.findViewById(R.id.tvTeam2);
        tvNoData = view.findViewById(R.id.tvNoData);
        lout_main = view.findViewById(R.id.lout_main);
        loutNoData = view.findViewById(R.id.loutNoData);
        tabInfo = view.findViewById(R.id.tabInfo);
        tabVenue = view.findViewById(R.id.tabVenue);
        lout_first_team = view.findViewById(R.id.lout_first_team);
        lout_second_team = view.findViewById(R.id.lout_second_team);
        ad = view.findViewById(R.id.lyads);

        // Opens the team screen for the first team. The extras are read from fields at click time,
        // so a tap before the load finishes sends null ids and names and empty lists.
        lout_first_team.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent mIntent = new Intent(getActivity(), PlayingGxiActivity.class);
                mIntent.putExtra("matchId", matchId);
                mIntent.putExtra("team1Id", team1Id);
                mIntent.putExtra("toolbarName", team1Name);
                mIntent.putExtra("toolbarName1", team1Name);
                mIntent.putExtra("toolbarName2", team2Name);
                mIntent.putExtra("seriesId", seriesId);
                mIntent.putExtra("team2Id", team2Id);
                // pos tells the opened screen which team was tapped: 0 here and 1 in the second
                // handler. Apart from pos and toolbarName, both handlers send the same extras.
                mIntent.putExtra("pos", 0);
                // One Bundle collects the player list and both squads under the keys player, team1
                // and team2, and the intent receives it under array, array1 and array2.
                Bundle args = new Bundle();
                args.putSerializable("player", playerArrayList);
                mIntent.putExtra("array", args);
                args.putSerializable("team1", team1_squad);
                mIntent.putExtra("array1", args);
                args.putSerializable("team2", team2_squad);
                mIntent.putExtra("array2", args);
                // The AdClick counter is kept through DataProccessor and shared by both panels.
                // When it is 0, the tap increments it and, if isInterstialShown is "true", hands
                // the intent to showInterAds instead of starting it here. Any other value just
                // increments the counter and starts the activity directly.
                if (DataProccessor.getInt("AdClick") == 0) {
                    DataProccessor.setInt("AdClick", DataProccessor.getInt("AdClick") + 1);
                    if (DataProccessor.getStr("isInterstialShown").equals("true")) {
                        Commonobject.showInterAds(getActivity(), mIntent);
                    } else {
                        startActivity(mIntent);
                    }
                } else {
                    DataProccessor.setInt("AdClick", DataProccessor.getInt("AdClick") + 1);
                    startActivity(mIntent);
                }
                // Resets the counter once it reaches the stored frequency. With a frequency of 3:
                // tap 1 moves it 0→1 and may show the ad, tap 2 moves it to 2, and tap 3 moves it
                // to 3, which resets it to 0. The ad path therefore comes on taps 1, 4, 7 and so
                // on. parseInt throws NumberFormatException if the stored frequency is not an
                // integer string.
                if (DataProccessor.getInt("AdClick") == Integer.parseInt(DataProccessor.getStr("adMobFrequency"))) {
                    DataProccessor.setInt("AdClick", 0);
                }

            }
        });
        // Mirrors the first panel's handler, with pos 1 and the second team's name as toolbarName.
        // It shares the same AdClick counter and the same reset rule.
        lout_second_team.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(getActivity(), PlayingGxiActivity.class);
                mIntent.putExtra("matchId", matchId);
                mIntent.putExtra("team2Id", team2Id);
                mIntent.putExtra("seriesId", seriesId);
                mIntent.putExtra("toolbarName", team2Name);
                mIntent.putExtra("toolbarName1", team1Name);
                mIntent.putExtra("toolbarName2", team2Name);
                mIntent.putExtra("team1Id", team1Id);
                mIntent.putExtra("pos", 1);
                Bundle args = new Bundle();
                args.putSerializable("player", playerArrayList);
                mIntent.putExtra("array", args);
                args.putSerializable("team1", team1_squad);
                mIntent.putExtra("array1", args);
                args.putSerializable("team2", team2_squad);
                mIntent.putExtra("array2", args);
                if (DataProccessor.getInt("AdClick") == 0) {
                    DataProccessor.setInt("AdClick", DataProccessor.getInt("AdClick") + 1);
                    if (DataProccessor.getStr("isInterstialShown").equals("true")) {
                        Commonobject.showInterAds(getActivity(), mIntent);
                    } else {
                        startActivity(mIntent);
                    }
                } else {
                    DataProccessor.setInt("AdClick", DataProccessor.getInt("AdClick") + 1);
                    startActivity(mIntent);
                }
                if (DataProccessor.getInt("AdClick") == Integer.parseInt(DataProccessor.getStr("adMobFrequency"))) {
                    DataProccessor.setInt("AdClick", 0);
                }
            }
        });
        // Offline shows the no_data string, while an empty reply from the server later shows
        // no_data_available instead.
        if (isInternetPresent) {
            getData();
        } else {
            lout_main.setVisibility(View.GONE);
            loutNoData.setVisibility(View.VISIBLE);
            tvNoData.setText(getActivity().getResources().getString(R.string.no_data));
        }
    }

    /**
     * Resets the tables and lists and starts a new fetch; onPostExecute does all the filling.
     * getContext must be non-null here, which holds because this runs from init during
     * onCreateView.
     */
    private void getData() {
        progressBar.setVisibility(View.VISIBLE);
        // Clears the info rows that an earlier load added, so onPostExecute appends to an empty
        // table.
        tabInfo = view.findViewById(R.id.tabInfo);
        tabInfo.removeAllViews();
        // The squads and players are filled again by this load, so the last load's go first.
        playerArrayList.clear();
        team1_squad.clear();
        team2_squad.clear();
        // Reads the base from the ContextClass.DATA preferences under MATCH_INFO_BASE. The URL is
        // plain concatenation with no separator added: a base B and a path P/ give
        // BP/commentary.json, so any slashes must already be in the stored values.
        MATCH_INFO_BASE = getContext().getSharedPreferences(ContextClass.DATA, Context.MODE_PRIVATE).getString("MATCH_INFO_BASE", "");
        String url = MATCH_INFO_BASE + dataPath + "commentary.json";

        // A fresh task is created on each call, because an AsyncTask instance can be executed only
        // once.
        getMatchData = new GetMatchData();
        getMatchData.execute(url);
    }

    //Method which return's date
    private String getDate(long entryTime) {
        String output = "";
        Date date;
        // The parse sits inside the try, which is the only code here that throws ParseException.
        // The returned text is built from a Calendar set to the same instant in the device's
        // default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:MM a");
        try {
            date = sdf.parse(sdf.format(new Date(entryTime)));
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(entryTime));
            int year = calendar.get(Calendar.YEAR);
            // Shifts the month to 1-based, and the lookup below subtracts 1 again. For example,
            // January gives MONTH 0, then 1, then index 0, which is "Jan".
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DATE);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            int second = calendar.get(Calendar.SECOND);
            int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
            // this.month is needed because the local int month shadows the array field. The
            // weekday and month names are taken from the two arrays and joined with the day of
            // month.
            output = weekOfDay[weekDay - 1] + ", " + this.month[month - 1] + "4096" + day;
        } catch (ParseException e) {
            output = "";
        }
        return output;
    }

    //Method which return's time
    private String getTime(long entryTime) {
        String output = "";
        Date date;
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:MM a");
        try {
            date = sdf.parse(sdf.format(new Date(entryTime)));
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(entryTime));
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DATE);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            int second = calendar.get(Calendar.SECOND);
            int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
            // The hour comes from HOUR_OF_DAY, which runs 0 to 23, and the minute is not
            // zero-padded. For example, 14:07 gives "14 : 7 : PM". The AM branch puts two spaces
            // after the first colon.
            output = calendar.get(Calendar.AM_PM) == Calendar.AM
                    ? hour + " :  " + minute + " : AM"
                    : hour + " : " + minute + " : PM";
        } catch (ParseException e) {
            // On a parse failure, the initially empty output is returned.
            e.printStackTrace();
        }
        return output;
    }

    /**
     * As an inner class, the task reads and writes the fragment's fields and views directly.
     * onPreExecute and onPostExecute run on the main thread, and doInBackground runs on a worker
     * thread.
     */
    private class GetMatchData extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
            StringBuilder result = new StringBuilder();
            try {
                // An IOException from sending is only logged, and execution still goes on to
                // reading the response.
                HttpUtility.sendGetRequest(params[0]);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Starts as an empty array so that a failed read leaves nothing to append. The task
            // then returns an empty string, which onPostExecute shows as no data.
            String[] responses = new String[0];
            try {
                responses = HttpUtility.readMultipleLinesRespone();

            } catch (IOException e) {
                e.printStackTrace();
            }
            // Response lines are concatenated with no separator between them.
            for (String response : responses
                    ) {
                result.append(response);
            }
            // Reached after either logged IOException, so disconnect is called on those paths as
            // well.
            HttpUtility.disconnect();
            return result.toString();
        }

        @Override
        protected void onPostExecute(String result) {
            // The progress bar is hidden before parsing, whatever the outcome turns out to be.
            progressBar.setVisibility(View.GONE);
            try {
                // Text that is not valid JSON throws JSONException here. That is caught at the
                // end, where it is only logged, so the no-data panel is not shown in that case.
                if (result.length() > 0) {
                    JSONObject jObject = new JSONObject(result);
                    // An empty object, {}, takes the same no-data branch as an empty response.
                    if (jObject.length() > 0) {
                        // matchId, srsid and srs are read with getString and are required: a
                        // missing one throws and stops parsing, and any rows already added stay.
                        // The team, player, header, official and venue blocks are optional and are
                        // checked with has.
                        matchId = jObject.getString("matchId");
                        if (jObject.has("team1")) {
                            JSONObject jObjTeam1 = jObject.getJSONObject("team1");
                            // The label shows the team's name, while team1Name stores fName for
                            // the toolbar extras. Once team1 exists, its name, fName, id and squad
                            // are all required.
                            tvTeam1.setText(jObjTeam1.getString("name"));
                            team1Name = jObjTeam1.getString("fName");
                            team1Id = jObjTeam1.getString("id");
                            JSONArray jarrTeam1 = jObjTeam1.getJSONArray("squad");
                            for (int i = 0; i < jarrTeam1.length(); i++) {
                                team1_squad.add(jarrTeam1.getString(i)); //Filling team1 squad
                            }
                        }
                        if (jObject.has("team2")) {
                            JSONObject jObjTeam2 = jObject.getJSONObject("team2");
                            tvTeam2.setText(jObjTeam2.getString("name"));
                            team2Name = jObjTeam2.getString("fName");
                            team2Id = jObjTeam2.getString("id");
                            JSONArray jarrTeam2 = jObjTeam2.getJSONArray("squad");
                            for (int i = 0; i < jarrTeam2.length(); i++) {
                                team2_squad.add(jarrTeam2.getString(i));  //Filling team2 squad
                            }
                        }
                        // Each player entry must carry fName, id and name, or getString throws and
                        // the remaining players are skipped.
                        if (jObject.has("players")) {
                            JSONArray jarrPlayers = jObject.getJSONArray("players");
                            for (int i = 0; i < jarrPlayers.length(); i++) {
                                JSONObject jObjPlayer = jarrPlayers.getJSONObject(i);
                                Player player = new Player();
                                player.setfName(jObjPlayer.getString("fName"));
                                player.setId(jObjPlayer.getString("id"));
                                player.setName(jObjPlayer.getString("name"));
                                playerArrayList.add(player);
                            }
                        }

                        seriesId = jObject.getString("srsid");
                        String series = jObject.getString("srs");
                        // Every row in both tables is a fresh TableRow from the same layout, with
                        // tvHeader as the label and tvTeamName as the value. Rows are appended in
                        // code order: Series, then Date, Time, Toss and Venue, then the official
                        // rows.
                        TableRow row = (TableRow) LayoutInflater.from(getActivity()).
                                inflate(R.layout.list_item_personal_info, null, false);
                        TextView tvHeader1 = row.findViewById(R.id.tvHeader);
                        tvHeader1.setText("Series");
                        TextView tvTeamName = row.findViewById(R.id.tvTeamName);
                        tvTeamName.setText(series);
                        tabInfo.addView(row);  //adding series row to table

                        // All five header keys are required once header exists. The Toss row shows
                        // the status value, and the Venue row joins city and country as "city,
                        // country".
                        if (jObject.has("header")) {
                            JSONObject jHeader = jObject.getJSONObject("header");
                            TableRow rowDate = (TableRow) LayoutInflater.from(getActivity()).
                                    inflate(R.layout.list_item_personal_info, null, false);
                            TextView tvHeaderDate = rowDate.findViewById(R.id.tvHeader);
                            tvHeaderDate.setText("Date");
                            TextView tvDate = rowDate.findViewById(R.id.tvTeamName);
                            tvDate.setText(jHeader.getString("startdt"));
                            tabInfo.addView(rowDate);
                            TableRow rowTime = (TableRow) LayoutInflater.from(getActivity()).
                                    inflate(R.layout.list_item_personal_info, null, false);
                            TextView tvHeaderTime = rowTime.findViewById(R.id.tvHeader);
                            tvHeaderTime.setText("Time");
                            TextView tvTime = rowTime.findViewById(R.id.tvTeamName);
                            tvTime.setText(jHeader.getString("stTme"));
                            tabInfo.addView(rowTime);
                            TableRow rowToss = (TableRow) LayoutInflater.from(getActivity()).
                                    inflate(R.layout.list_item_personal_info, null, false);
                            TextView tvHeaderToss = rowToss.findViewById(R.id.tvHeader);
                            tvHeaderToss.setText("Toss");
                            TextView tvToss = rowToss.findViewById(R.id.tvTeamName);
                            tvToss.setText(jHeader.getString("status"));
                            tabInfo.addView(rowToss);
                            TableRow rowVenue = (TableRow) LayoutInflater.from(getActivity()).
                                    inflate(R.layout.list_item_personal_info, null, false);
                            TextView tvHeaderVenue = rowVenue.findViewById(R.id.tvHeader);
                            tvHeaderVenue.setText("Venue");
                            TextView tvVenue = rowVenue.findViewById(R.id.tvTeamName);
                            tvVenue.setText(jHeader.getString("vcity") + ", " + jHeader.getString("vcountry"));
                            tabInfo.addView(rowVenue);
                        }
                        // The umpire1 path runs only when umpire1 has umpirename. In that case a
                        // combined Umpires row is added only if umpire2 is present and non-empty;
                        // for example, umpire names A and B give the value "A, B". When umpire1 is
                        // missing or unnamed, the blocks after this path add the same kinds of
                        // rows from the officials object.
                        if (jObject.has("official")) {
                            JSONObject jofficial = jObject.getJSONObject("official");
                            String umpire1 = null;
                            if (jofficial.has("umpire1")) {
                                JSONObject jUmpire1 = jofficial.getJSONObject("umpire1");
                                if (jUmpire1.has("umpirename")) {
                                    umpire1 = jUmpire1.getString("umpirename");
                                    if (jofficial.has("umpire2")) {
                                        JSONObject jUmpire2 = jofficial.getJSONObject("umpire2");

                                        // An empty umpire2 object, {}, adds no row. A non-empty
                                        // one must contain umpirename.
                                        if ((jUmpire2.length() != 0)) {
                                            TableRow rowUmpire1 = (TableRow) LayoutInflater.from(getActivity()).
                                                    inflate(R.layout.list_item_personal_info, null, false);
                                            TextView tvHeaderUmpire1 = rowUmpire1.findViewById(R.id.tvHeader);
                                            tvHeaderUmpire1.setText("Umpires");
                                            if (umpire1 != null) {
                                                TextView tvUmpires1 = rowUmpire1.findViewById(R.id.tvTeamName);
                                                tvUmpires1.setText(umpire1 + ", " + jUmpire2.getString("umpirename"));
                                            } else {
                                                TextView tvUmpires1 = rowUmpire1.findViewById(R.id.tvTeamName);
                                                tvUmpires1.setText(jUmpire2.getString("umpirename"));
                                            }
                                            tabInfo.addView(rowUmpire1);
                                        }
                                    }
                                    if (jofficial.has("umpire3")) {
                                        JSONObject jUmpire3 = jofficial.getJSONObject("umpire3");
                                        // An empty umpire3 object adds no row, and a non-empty one
                                        // must contain umpirename.
                                        if ((jUmpire3.length() != 0)) {
                                            TableRow rowUmpire3 = (TableRow) LayoutInflater.from(getActivity()).
                                                    inflate(R.layout.list_item_personal_info, null, false);
                                            TextView tvHeaderUmpire3 = rowUmpire3.findViewById(R.id.tvHeader);
                                            tvHeaderUmpire3.setText("3rd Umpires");
                                            TextView tvUmpires3 = rowUmpire3.findViewById(R.id.tvTeamName);
                                            tvUmpires3.setText(jUmpire3.getString("umpirename"));
                                            tabInfo.addView(rowUmpire3);
                                        }
                                    }
                                    if (jofficial.has("referee")) {
                                        // from here on the referee object is checked instead of the officials
                                        jofficial = jofficial.getJSONObject("referee");
                                        // After the reassignment this is the referee object's own
                                        // size, so an empty referee adds no row, and a non-empty
                                        // one must have refereename.
                                        if ((jofficial.length() != 0)) {
                                            TableRow rowReferee = (TableRow) LayoutInflater.from(getActivity()).
                                                    inflate(R.layout.list_item_personal_info, null, false);
                                            TextView tvHeaderReferee = rowReferee.findViewById(R.id.tvHeader);
                                            tvHeaderReferee.setText("Referee");
                                            TextView tvReferee = rowReferee.findViewById(R.id.tvTeamName);
                                            tvReferee.setText(jofficial.getString("refereename"));
                                            tabInfo.addView(rowReferee);
                                        }
                                    }
                                }
                            }
                            // Without umpire1's name the rows below stand in for those above.
                            if (umpire1 == null && jofficial.has("umpire2")) {
                                // Here jofficial is still the officials object, because the switch
                                // to the referee object happens only on the path where umpire1 had
                                // a name.
                                JSONObject jUmpire2 = jofficial.getJSONObject("umpire2");
                                if ((jUmpire2.length() != 0)) {
                                    TableRow rowUmpire2 = (TableRow) LayoutInflater.from(getActivity()).
                                            inflate(R.layout.list_item_personal_info, null, false);
                                    TextView tvHeaderUmpire2 = rowUmpire2.findViewById(R.id.tvHeader);
                                    tvHeaderUmpire2.setText("Umpires");
                                    TextView tvUmpires2 = rowUmpire2.findViewById(R.id.tvTeamName);
                                    tvUmpires2.setText(jUmpire2.getString("umpirename"));
                                    tabInfo.addView(rowUmpire2);
                                }
                            }
                            if (umpire1 == null && jofficial.has("umpire3")) {
                                // Same rule as the umpire2 fallback: an empty object is skipped,
                                // and a non-empty one must have umpirename.
                                JSONObject jUmpire3 = jofficial.getJSONObject("umpire3");
                                if ((jUmpire3.length() != 0)) {
                                    TableRow rowUmpire3 = (TableRow) LayoutInflater.from(getActivity()).
                                            inflate(R.layout.list_item_personal_info, null, false);
                                    TextView tvHeaderUmpire3 = rowUmpire3.findViewById(R.id.tvHeader);
                                    tvHeaderUmpire3.setText("3rd Umpires");
                                    TextView tvUmpires3 = rowUmpire3.findViewById(R.id.tvTeamName);
                                    tvUmpires3.setText(jUmpire3.getString("umpirename"));
                                    tabInfo.addView(rowUmpire3);
                                }
                            }
                            if (umpire1 == null && jofficial.has("referee")) {
                                // An empty referee object adds no row; otherwise refereename is
                                // required.
                                JSONObject jReferee = jofficial.getJSONObject("referee");
                                if ((jReferee.length() != 0)) {
                                    TableRow rowReferee = (TableRow) LayoutInflater.from(getActivity()).
                                            inflate(R.layout.list_item_personal_info, null, false);
                                    TextView tvHeaderReferee = rowReferee.findViewById(R.id.tvHeader);
                                    tvHeaderReferee.setText("Referee");
                                    TextView tvReferee = rowReferee.findViewById(R.id.tvTeamName);
                                    tvReferee.setText(jReferee.getString("refereename"));
                                    tabInfo.addView(rowReferee);
                                }
                            }
                        }
                        // Venue rows go to the second table, and each of the four keys adds its
                        // row independently of the others.
                        if (jObject.has("venueInfo")) {
                            JSONObject jVenueInfo = jObject.getJSONObject("venueInfo");
                            // Both checks tie the City row to the city key being present in
                            // venueInfo.
                            if ((jVenueInfo.optString("city", null) != null)) {
                                if (jVenueInfo.has("city")) {
                                    TableRow rowCity = (TableRow) LayoutInflater.from(getActivity()).
                                            inflate(R.layout.list_item_personal_info, null, false);
                                    TextView tvHeaderCity = rowCity.findViewById(R.id.tvHeader);
                                    tvHeaderCity.setText("City");
                                    TextView tvCity = rowCity.findViewById(R.id.tvTeamName);
                                    tvCity.setText(jVenueInfo.getString("city"));
                                    tabVenue.addView(rowCity);
                                }
                            }
                            // Capacity, ends and homeTeam are each added only when present. The
                            // homeTeam value is labelled "Hosts to".
                            if (jVenueInfo.has("capacity")) {
                                TableRow rowCapacity = (TableRow) LayoutInflater.from(getActivity()).
                                        inflate(R.layout.list_item_personal_info, null, false);
                                TextView tvHeaderCapacity = rowCapacity.findViewById(R.id.tvHeader);
                                tvHeaderCapacity.setText("Capacity");
                                TextView tvCapacity = rowCapacity.findViewById(R.id.tvTeamName);
                                tvCapacity.setText(jVenueInfo.getString("capacity"));
                                tabVenue.addView(rowCapacity);
                            }
                            if (jVenueInfo.has("ends")) {
                                TableRow rowEnds = (TableRow) LayoutInflater.from(getActivity()).
                                        inflate(R.layout.list_item_personal_info, null, false);
                                TextView tvHeaderEnds = rowEnds.findViewById(R.id.tvHeader);
                                tvHeaderEnds.setText("Ends");
                                TextView tvEnds = rowEnds.findViewById(R.id.tvTeamName);
                                tvEnds.setText(jVenueInfo.getString("ends"));
                                tabVenue.addView(rowEnds);
                            }
                            if (jVenueInfo.has("homeTeam")) {
                                TableRow rowHomeTeam = (TableRow) LayoutInflater.from(getActivity()).
                                        inflate(R.layout.list_item_personal_info, null, false);
                                TextView tvHeaderHomeTeam = rowHomeTeam.findViewById(R.id.tvHeader);
                                tvHeaderHomeTeam.setText("Hosts to");
                                TextView tvHomeTeam = rowHomeTeam.findViewById(R.id.tvTeamName);
                                tvHomeTeam.setText(jVenueInfo.getString("homeTeam"));
                                tabVenue.addView(rowHomeTeam);
                            }
                        }
                    } else {
                        // A response that is non-empty but an empty object hides the main layout
                        // and shows no_data_available.
                        lout_main.setVisibility(View.GONE);
                        loutNoData.setVisibility(View.VISIBLE);
                        tvNoData.setText(getActivity().getResources().getString(R.string.no_data_available));
                    }
                } else {
                    lout_main.setVisibility(View.GONE);
                    loutNoData.setVisibility(View.VISIBLE);
                    tvNoData.setText(getActivity().getResources().getString(R.string.no_data_available));
                }

            } catch (JSONException e) {
                // Parsing stops at the first missing required key or wrong type; rows added before
                // that point stay in the tables.
                e.printStackTrace();
                Log.e("LiveMatchInformFragment", "EXCEPTION : " + e);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // cancel(true) may interrupt the background request. A cancelled AsyncTask does not get
        // onPostExecute, so the views are not touched once they are gone. Loading starts only from
        // init, which runs again when the view is recreated.
        if (getMatchData != null) {
            // A FINISHED task needs no cancel. Otherwise the task is PENDING or RUNNING.
            if (getMatchData.getStatus() != AsyncTask.Status.FINISHED) {
                getMatchData.cancel(true);
            }
        }
    }
}
