/*
 * Fetches and shows a cricket series points table. onCreate reads a series id from the fragment's
 * arguments and a path prefix from shared preferences, so it must run before getData, which
 * requests the prefix followed by the id. If a connection is present, a background task fetches
 * the body. Its onPostExecute parses one series into a PointsTableData with a group for each key
 * of the "group" object and a team entry for each array element. It then adds a header row and
 * team rows to the table, or shows the no-data panel instead. onDestroyView cancels an unfinished
 * task.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.velsario.cricketlive.cricketschedulr.cricketstatistics.ContextClass;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.R;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.ConnectionDetector;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.HttpUtility;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.PointsTableData;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.Commonobject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PointsTableMFragment extends Fragment {

    View view;
    /**
     * Held so onDestroyView can cancel it; it stays null when there was no connection and getData
     * never ran.
     */
    GetMatchData getMatchData = null;
    Boolean isInternetPresent = false;
    ConnectionDetector cd;
    String seriesNum, isTournament;
    /**
     * Static, so it is shared by every instance of this fragment, and each onCreate overwrites it
     * with the value saved under "POINT_TABLE_SERIES".
     */
    private static String POINT_TABLE_SERIES = "";
    /**
     * Created afresh at the start of each doInBackground and filled on the main thread in
     * onPostExecute; in the shown code it ends up holding one entry.
     */
    ArrayList<PointsTableData> pointsTableDataArrayList;
    TextView tvNoData;
    TableLayout tabInfo;
    ProgressBar progressBar;
    LinearLayout loutNoData, lout_main;
    LinearLayout ad;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            seriesNum = getArguments().getString("id");
            isTournament = getArguments().getString("isTournament");
        }
        SharedPreferences prf = getContext().getSharedPreferences(
                ContextClass.DATA, Context.MODE_PRIVATE);
        POINT_TABLE_SERIES = prf.getString("POINT_TABLE_SERIES", "");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout must contain every id that init looks up, plus ad_ly. findViewById returns
        // null for a missing id, and the later calls on that view would throw.
        view = inflater.inflate(R.layout.fragment_venue_stats, container, false);
        // init needs view already assigned, because it finds all its children through it.
        init();
        ad = view.findViewById(R.id.ad_ly);
        Commonobject.showBannerAds(getActivity(), ad);
        return view;
    }

    public void init() {
        cd = new ConnectionDetector(getActivity());
        // Connectivity is checked once per view creation; without it no request is made and the
        // no_data text is shown.
        isInternetPresent = cd.isConnectingToInternet();
        progressBar = view.findViewById(R.id.progressBar);
        tabInfo = view.findViewById(R.id.tabInfo);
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
        // The id is appended directly, so if the stored prefix is "base/points/" and the id
        // argument is "5", the task requests "base/points/5".
        String api_path = POINT_TABLE_SERIES + seriesNum;
        getMatchData = new GetMatchData();
        getMatchData.execute(api_path);
    }

    private class GetMatchData extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
            pointsTableDataArrayList = new ArrayList<PointsTableData>();
            StringBuilder sb = new StringBuilder();
            try {
                HttpUtility.sendGetRequest(params[0].toString());
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Starts empty so that if reading throws, the loop appends nothing and the task
            // returns an empty string, which onPostExecute shows as no point data.
            String[] response = new String[0];
            try {
                response = HttpUtility.readMultipleLinesRespone();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Lines are joined with no separator, giving the whole body as one string for JSON
            // parsing.
            for (String s : response) {
                sb.append(s);
            }
            // Runs even after a failed send or read, since both exceptions are caught above.
            HttpUtility.disconnect();
            return sb.toString();
        }

        @Override
        protected void onPostExecute(String results) {
            progressBar.setVisibility(View.GONE);
            try {
                // An empty result covers both a server that sent nothing and a request that failed
                // in doInBackground.
                if (results.length() <= 0) {
                    lout_main.setVisibility(View.GONE);
                    loutNoData.setVisibility(View.VISIBLE);
                    tvNoData.setText(getActivity().getResources().getString(R.string.no_point_data));
                } else if (results.equals("[]")) {
                    lout_main.setVisibility(View.GONE);
                    loutNoData.setVisibility(View.VISIBLE);
                    tvNoData.setText(getActivity().getResources().getString(R.string.no_point_data));
                } else {

                    // The body must be an object whose seriesId and seriesName can be read as
                    // strings; getString throws if either is absent, which ends parsing in the
                    // catch below.
                    JSONObject jsonObject = new JSONObject(results);
                    PointsTableData data = new PointsTableData();
                    data.setSeries_id(jsonObject.getString("seriesId"));
                    data.setSeries_name(jsonObject.getString("seriesName"));
                    ArrayList<PointsTableData.groups> groupsArrayList = new ArrayList<PointsTableData.groups>();
                    ArrayList<String> groupKeys = null;
                    // Without a "group" key, only the series id and name are stored and setGroups
                    // gets an empty list.
                    if (jsonObject.has("group")) {
                        JSONObject groupObject = jsonObject.getJSONObject("group");
                        // The keys are copied into a list first so the loop below can index them
                        // and read each group's array by name.
                        Iterator iterator = groupObject.keys();
                        groupKeys = new ArrayList<>();
                        while (iterator.hasNext()) {
                            groupKeys.add((String) iterator.next());
                        }

                        // Each group key gets its own group, named by the key, with its teams
                        for (int i = 0; i < groupKeys.size(); i++) {
                            data.setgroupObject();
                            data.groupsObject.setGroup_name(groupKeys.get(i));
                            ArrayList<PointsTableData.team_details> details = new ArrayList<PointsTableData.team_details>();
                            // Each group's value must be an array of team objects, or getJSONArray
                            // throws and no table is built.
                            JSONArray jsonArray = groupObject.getJSONArray(groupKeys.get(i));
                            if (jsonArray.length() > 0) {
                                for (int j = 0; j < jsonArray.length(); j++) {
                                    JSONObject object = jsonArray.getJSONObject(j);
                                    // setTeamObject is called before each team's fields are set,
                                    // and the object then read from data.groupsObject.teamObject
                                    // is the one added to details.
                                    data.groupsObject.setTeamObject();
                                    Log.d("TAG", "onPostExecute: point table  " + object.getString("teamName"));
                                    // Every key read in this block must be present in each team
                                    // object, or getString throws and the whole table is
                                    // abandoned.
                                    data.groupsObject.teamObject.setTeam_name(object.getString("teamName"));
                                    data.groupsObject.teamObject.setTeam_id(object.getString("teamId"));
                                    data.groupsObject.teamObject.setMatches_played(object.getString("played"));
                                    data.groupsObject.teamObject.setMatches_won(object.getString("won"));
                                    data.groupsObject.teamObject.setMatches_lost(object.getString("lost"));
                                    data.groupsObject.teamObject.setMatches_tied(object.getString("tie"));
                                    data.groupsObject.teamObject.setMatches_nr(object.getString("noresults"));
                                    data.groupsObject.teamObject.setMatches_drawn(object.getString("pointsscored"));
                                    data.groupsObject.teamObject.setNet_runrate(object.getString("runrate"));
                                    data.groupsObject.teamObject.setTotal_points(object.getString("draw"));
                                    data.groupsObject.teamObject.setQuotient(object.getString("quotient"));
                                    data.groupsObject.teamObject.setFor_runs(object.getString("forValue"));
                                    data.groupsObject.teamObject.setFor_overs(object.getString("againstValue"));
                                    details.add(data.groupsObject.teamObject);
                                }
                            }
                            // A group whose array is empty still gets a header row later, with no
                            // team rows under it.
                            data.groupsObject.setTeam_details(details);
                            groupsArrayList.add(data.groupsObject);
                        }
                    }
                    data.setGroups(groupsArrayList);
                    pointsTableDataArrayList.add(data);
                    if (pointsTableDataArrayList.size() > 0) {

                        for (int i = 0; i < pointsTableDataArrayList.size(); i++) {
                            // For each group, a header row with the group name and column labels
                            // comes first, then one row per team. For example, group A with 4
                            // teams and group B with 3 teams add 1+4+1+3 = 9 rows to tabInfo.
                            for (int j = 0; j < pointsTableDataArrayList.get(i).getGroups().size(); j++) {

                                final TableRow header = (TableRow) LayoutInflater.from(getActivity()).inflate(R.layout.list_item_point_table, null);
                                header.setBackgroundColor(getActivity().getResources().getColor(R.color.live_match_header));
                                ((TextView) header.findViewById(R.id.tvHeader)).setText(pointsTableDataArrayList.get(i).getGroups().get(j).getGroup_name());
                                ((TextView) header.findViewById(R.id.tvP)).setText("P");
                                ((TextView) header.findViewById(R.id.tvW)).setText("W");
                                ((TextView) header.findViewById(R.id.tvL)).setText("L");
                                ((TextView) header.findViewById(R.id.tvNR)).setText("NR");
                                ((TextView) header.findViewById(R.id.tvPts)).setText("Pts");
                                ((TextView) header.findViewById(R.id.tvNrr)).setText("NRR");
                                tabInfo.addView(header);
                                for (int k = 0; k < pointsTableDataArrayList.get(i).getGroups().get(j).getTeam_details().size(); k++) {
                                    // Team rows are inflated from the same item layout as the
                                    // header, so their columns line up under the labels.
                                    TableRow row = (TableRow) LayoutInflater.from(getActivity()).inflate(R.layout.list_item_point_table, null);
                                    ((TextView) row.findViewById(R.id.tvHeader)).setText(pointsTableDataArrayList.get(i).getGroups().get(j).getTeam_details().get(k).getTeam_name());
                                    ((TextView) row.findViewById(R.id.tvP)).setText(pointsTableDataArrayList.get(i).getGroups().get(j).getTeam_details().get(k).getMatches_played());
                                    ((TextView) row.findViewById(R.id.tvW)).setText(pointsTableDataArrayList.get(i).getGroups().get(j).getTeam_details().get(k).getMatches_won());
                                    ((TextView) row.findViewById(R.id.tvL)).setText(pointsTableDataArrayList.get(i).getGroups().get(j).getTeam_details().get(k).getMatches_lost());
                                    ((TextView) row.findViewById(R.id.tvNR)).setText(pointsTableDataArrayList.get(i).getGroups().get(j).getTeam_details().get(k).getMatches_nr());
                                    ((TextView) row.findViewById(R.id.tvPts)).setText(pointsTableDataArrayList.get(i).getGroups().get(j).getTeam_details().get(k).getMatches_drawn());
                                    ((TextView) row.findViewById(R.id.tvNrr)).setText(pointsTableDataArrayList.get(i).getGroups().get(j).getTeam_details().get(k).getNet_runrate());
                                    // Every row gets the index of its series as its id, which is 0
                                    // here because the list holds one entry.
                                    row.setId(i);
                                    tabInfo.addView(row);
                                }
                            }
                        }

                    } else {
                        lout_main.setVisibility(View.GONE);
                        loutNoData.setVisibility(View.VISIBLE);
                        tvNoData.setText(getActivity().getResources().getString(R.string.no_point_data));
                    }
                }
            } catch (JSONException e) {
                // A JSONException can only come from parsing, which finishes before any row is
                // added. On failure the table therefore stays empty, the progress bar is already
                // hidden, and no message is shown.
                Log.d("TAG", "onPostExecute: " + e);
            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling with true interrupts a request still in flight. A cancelled AsyncTask runs
        // onCancelled instead of onPostExecute, so no rows are added after the view is gone.
        if(getMatchData != null && getMatchData.getStatus() != AsyncTask.Status.FINISHED) {
            getMatchData.cancel(true);
        }
    }
}
