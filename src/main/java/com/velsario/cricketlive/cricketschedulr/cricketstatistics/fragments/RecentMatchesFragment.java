/*
 * Loads recent matches from a URL stored in shared preferences and shows them in a RecyclerView
 * through RecentMatchesListAdapter, or shows a message panel in their place. init checks
 * connectivity once through ConnectionDetector: without a connection it shows no_data, otherwise
 * getData starts GetMatchData. The task fetches the response text with HttpUtility on a background
 * thread, then on the main thread parses the JSON array field by field into RecentMatchData
 * objects and builds a new adapter, or shows no_match when the response or array is empty.
 * onDestroyView cancels a task that has not finished so it cannot touch views that no longer
 * exist.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velsario.cricketlive.cricketschedulr.cricketstatistics.ContextClass;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.MainActivity;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.R;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.adpt.RecentMatchesListAdapter;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.ConnectionDetector;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.HttpUtility;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.RecentMatchData;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecentMatchesFragment extends Fragment {
    /**
     * Replaced with a new list at the start of each background fetch and filled in onPostExecute
     * before it is passed to the adapter.
     */
    ArrayList<RecentMatchData> recentMatchDatas;

    ConnectionDetector cd;
    GetMatchData getMatchData = null;

    RecyclerView listLiveMatch;
    RecentMatchesListAdapter listAdapter;
    ProgressBar progressBar;
    LinearLayout loutNoData, lout_main;
    TextView tvNoData;

    /**
     * Checked only once, when init runs for a new view; later connectivity changes are not seen
     * until the view is built again.
     */
    Boolean isInternetPresent = false;

    LinearLayoutManager mLayoutManager;

    View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in a field because init looks up all child views through it.
        view = inflater.inflate(R.layout.fragment_live_match, container, false);

        init();

        return view;
    }

    public void init() {
        cd = new ConnectionDetector(getActivity());
        isInternetPresent = cd.isConnectingToInternet();

        listLiveMatch = view.findViewById(R.id.listLiveMatch);
        mLayoutManager = new LinearLayoutManager(getActivity());
        listLiveMatch.setLayoutManager(mLayoutManager);

        progressBar = view.findViewById(R.id.progressBar);
        tvNoData = view.findViewById(R.id.tvNoData);
        lout_main = view.findViewById(R.id.lout_main);
        loutNoData = view.findViewById(R.id.loutNoData);

        if (isInternetPresent) {
            getData();
        } else {
            lout_main.setVisibility(View.GONE);
            loutNoData.setVisibility(View.VISIBLE);
            tvNoData.setText(getActivity().getResources().getString(R.string.no_data));
        }
    }

    private void getData() {
        progressBar.setVisibility(View.VISIBLE);

        // Unlike the older fragment, this URL is passed to the task exactly as stored, with no
        // shifting.
        String url = getContext().getSharedPreferences(ContextClass.DATA, Context.MODE_PRIVATE).getString("RECENT_MATCH", "");
        getMatchData = new GetMatchData();
        getMatchData.execute(url);

    }

    private class GetMatchData extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
            // Assigned on the background thread, but read only in onPostExecute, which runs after
            // doInBackground returns.
            recentMatchDatas = new ArrayList<>();
            String[] response;
            StringBuilder sb = new StringBuilder();

            try {
                // A failed send is only logged; the read below is still tried.
                HttpUtility.sendGetRequest(params[0].toString());
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Starting from an empty array means a failed read leaves sb empty, so onPostExecute
            // receives "" instead of null and shows the no_match panel.
            response = new String[0];
            try {
                response = HttpUtility.readMultipleLinesRespone();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Lines are joined with no separator, which leaves the JSON text valid to parse.
            for (String line : response) {
                sb.append(line);
            }

            HttpUtility.disconnect();
            return sb.toString();
        }

        @Override
        protected void onPostExecute(String s) {
            JSONObject jsonObject = null;

            progressBar.setVisibility(View.GONE);
            if (MainActivity.pDialogMain != null) {
                MainActivity.pDialogMain.hide();
            }

            String result = "" + s;

            try
            {
                // An empty string skips parsing and shows no_match; for example a failed read
                // returns "" and lands in the final else branch.
                if (s.length() > 0) {
                    JSONArray jsonArray = new JSONArray(s);
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);
                            RecentMatchData recentMatchData = new RecentMatchData();
                            // Every parsed item is marked with type 1.
                            recentMatchData.setType(1);

                            // org.json's getString throws JSONException for a missing key, which
                            // ends the whole parse in the catch below before any adapter is set;
                            // so matchId, srsid, srs and datapath are required on every element.
                            recentMatchData.setMatchId(jsonObject.getString("matchId"));
                            recentMatchData.setSeriesId(jsonObject.getString("srsid"));
                            recentMatchData.setSeriesName(jsonObject.getString("srs"));
                            recentMatchData.setData_path(jsonObject.getString("datapath"));

                            // The header is optional; inside it only start_time, end_time and
                            // vzone are checked with has, and every other key is required in the
                            // same way as above.
                            if (jsonObject.has("header")) {
                                JSONObject headerJsonObject = jsonObject.getJSONObject("header");
                                recentMatchData.createHeader();

                                if (headerJsonObject.has("start_time")) {
                                    recentMatchData.header.setStart_time(headerJsonObject.getString("start_time"));
                                }
                                if (headerJsonObject.has("end_time")) {
                                    recentMatchData.header.setEnd_time(headerJsonObject.getString("end_time"));
                                }

                                recentMatchData.header.setStartdt(headerJsonObject.getString("startdt"));
                                recentMatchData.header.setStTme(headerJsonObject.getString("stTme"));
                                recentMatchData.header.setStTmeGMT(headerJsonObject.getString("stTmeGMT"));
                                recentMatchData.header.setMnum(headerJsonObject.getString("mnum"));
                                recentMatchData.header.setType(headerJsonObject.getString("type"));
                                recentMatchData.header.setMchDesc(headerJsonObject.getString("mchDesc"));
                                recentMatchData.header.setMchState(headerJsonObject.getString("mchState"));
                                recentMatchData.header.setTW(headerJsonObject.getString("TW"));
                                recentMatchData.header.setDecisn(headerJsonObject.getString("decisn"));
                                recentMatchData.header.setGrnd(headerJsonObject.getString("grnd"));
                                if (headerJsonObject.has("vzone")) {
                                    recentMatchData.header.setVzone(headerJsonObject.getString("vzone"));
                                }
                                recentMatchData.header.setVcity(headerJsonObject.getString("vcity"));
                                recentMatchData.header.setVcountry(headerJsonObject.getString("vcountry"));
                                recentMatchData.header.setStatus(headerJsonObject.getString("status"));
                                recentMatchData.header.setAddnStatus(headerJsonObject.getString("addnStatus"));
                                recentMatchData.header.setMOM(headerJsonObject.getString("MOM"));
                                recentMatchData.header.setNoOfIngs(headerJsonObject.getString("NoOfIngs"));
                                // Sets back the header object that createHeader made and the lines
                                // above filled.
                                recentMatchData.setHeader(recentMatchData.header);
                            }
                            if (jsonObject.has("miniscore")) {
                                JSONObject miniScoreJsonObject = jsonObject.getJSONObject("miniscore");
                                recentMatchData.CreateMiniscore();
                                recentMatchData.miniscoreObject.setBatteamid(miniScoreJsonObject.getString("batteamid"));
                                recentMatchData.miniscoreObject.setBatteamscore(miniScoreJsonObject.getString("batteamscore"));
                                recentMatchData.miniscoreObject.setBowlteamid(miniScoreJsonObject.getString("bowlteamid"));
                                recentMatchData.miniscoreObject.setBowlteamscore(miniScoreJsonObject.getString("bowlteamscore"));
                                recentMatchData.miniscoreObject.setOvers(miniScoreJsonObject.getString("overs"));
                                recentMatchData.miniscoreObject.setBowlteamovers(miniScoreJsonObject.getString("bowlteamovers"));
                                recentMatchData.miniscoreObject.setRrr(miniScoreJsonObject.getString("rrr"));
                                recentMatchData.miniscoreObject.setCrr(miniScoreJsonObject.getString("crr"));
                                recentMatchData.miniscoreObject.setCprtshp(miniScoreJsonObject.getString("cprtshp"));
                                recentMatchData.miniscoreObject.setPrevOvers(miniScoreJsonObject.getString("prevOvers"));
                                recentMatchData.miniscoreObject.setlWkt(miniScoreJsonObject.getString("lWkt"));
                                recentMatchData.miniscoreObject.setOversleft(miniScoreJsonObject.getString("oversleft"));
                                recentMatchData.setMiniscoreObject(recentMatchData.miniscoreObject);
                            } else {
                                // A match without a miniscore still gets one, holding the
                                // placeholder batteamid "n", so every item carries a miniscore
                                // object.
                                recentMatchData.CreateMiniscore();
                                recentMatchData.miniscoreObject.setBatteamid("n");
                                recentMatchData.setMiniscoreObject(recentMatchData.miniscoreObject);
                            }
                            // team1 and team2 are optional; when either is absent that team is
                            // left as RecentMatchData provides it.
                            if (jsonObject.has("team1")) {
                                JSONObject team1JsonObject = jsonObject.getJSONObject("team1");
                                recentMatchData.createTeam1();
                                recentMatchData.team1Object.setId(team1JsonObject.getString("id"));
                                recentMatchData.team1Object.setName(team1JsonObject.getString("name"));
                                recentMatchData.team1Object.setfName(team1JsonObject.getString("fName"));
                                recentMatchData.team1Object.setsName(team1JsonObject.getString("sName"));
                                recentMatchData.team1Object.setFlag(team1JsonObject.getString("flag"));
                                recentMatchData.setTeam1Object(recentMatchData.team1Object);
                            }
                            if (jsonObject.has("team2")) {
                                JSONObject team2JsonObject = jsonObject.getJSONObject("team2");
                                recentMatchData.createTeam2();
                                recentMatchData.team2Object.setId(team2JsonObject.getString("id"));
                                recentMatchData.team2Object.setName(team2JsonObject.getString("name"));
                                recentMatchData.team2Object.setfName(team2JsonObject.getString("fName"));
                                recentMatchData.team2Object.setsName(team2JsonObject.getString("sName"));
                                recentMatchData.team2Object.setFlag(team2JsonObject.getString("flag"));
                                recentMatchData.setTeam2Object(recentMatchData.team2Object);
                            }

                            recentMatchDatas.add(recentMatchData);
                        }
                        // Each successful load builds a new adapter over recentMatchDatas.
                        listAdapter = new RecentMatchesListAdapter(getActivity(), recentMatchDatas);
                        listLiveMatch.setAdapter(listAdapter);
                    } else {
                        // A parsed but empty array hides the list and shows the no_match message.
                        lout_main.setVisibility(View.GONE);
                        loutNoData.setVisibility(View.VISIBLE);
                        tvNoData.setText(getActivity().getResources().getString(R.string.no_match));
                    }
                }
                else {
                    // A zero-length response, from a failed read or an empty body, gets the same
                    // no_match panel.
                    lout_main.setVisibility(View.GONE);
                    loutNoData.setVisibility(View.VISIBLE);
                    tvNoData.setText(getActivity().getResources().getString(R.string.no_match));
                }
            }
            catch (JSONException e)
            {
                // A parse error is only logged; the progress views were already hidden above, and
                // the list and panels stay as they were.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels an unfinished load so that onPostExecute, which touches views, does not run
        // after the view is gone. A cancelled AsyncTask calls onCancelled instead, and
        // cancel(true) also interrupts the background thread. A new view loads again.
        if(getMatchData != null) {
            if (getMatchData.getStatus() != AsyncTask.Status.FINISHED) {
                getMatchData.cancel(true);
            }
        }
    }
}
