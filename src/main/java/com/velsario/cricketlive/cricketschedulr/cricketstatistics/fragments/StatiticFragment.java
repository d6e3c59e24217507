/*
 * Shows the list of statistic categories for a series. When the view is created it checks
 * connectivity once, then fetches JSON on a background AsyncTask from an endpoint URL stored in
 * shared preferences under "STAT_FRAGMENT_API". The reply is parsed into StateData items and shown
 * in a RecyclerView through StatisticsListAdapter, which also gets the series id and match type
 * from the fragment arguments. The progress bar shows during the fetch; an empty reply or an empty
 * type array replaces the main layout with a no-data message. The task is kept in a field so
 * onDestroyView can cancel it.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.velsario.cricketlive.cricketschedulr.cricketstatistics.ContextClass;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.R;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.adpt.StatisticsListAdapter;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.ConnectionDetector;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.HttpUtility;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.StateData;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.SimpleDividerItemDecoration;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatiticFragment extends Fragment {

    View view;
    ConnectionDetector cd;
    String seriesNum,url1,matchType;

    TextView tvNoData;
    LinearLayout lout_main,loutNoData;
    ProgressBar progressBar;
    RecyclerView statsList;
    LinearLayoutManager mLayoutManager;
    Boolean isInternetPresent = false;
    StatisticsListAdapter statisticsListAdapter;
    GetMatchData getMatchData = null;
    ArrayList<StateData> statsDataArrayList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, seriesNum, url1 and matchType all stay null, and null is what the
        // adapter receives later.
        if (getArguments() != null) {
            seriesNum = getArguments().getString("id");
            url1 = getArguments().getString("url");
            matchType = getArguments().getString("matchType");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_news, container, false);
        init();
        return view;
    }

    public void init(){
        cd = new ConnectionDetector(getActivity());
        // Connectivity is checked only here; with no connection a toast is shown, no fetch starts
        // and the list stays without an adapter.
        isInternetPresent = cd.isConnectingToInternet();
        progressBar = view.findViewById(R.id.progressBar);
        statsList = view.findViewById(R.id.listLiveMatch);
        mLayoutManager = new LinearLayoutManager(getActivity());
        statsList.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        statsList.setLayoutManager(mLayoutManager);
        tvNoData = view.findViewById(R.id.tvNoData);
        lout_main = view.findViewById(R.id.lout_main);
        loutNoData = view.findViewById(R.id.loutNoData);
        if(isInternetPresent){
            getData();
        }else {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.no_data), Toast.LENGTH_SHORT).show();
        }
    }

    private void getData() {
        progressBar.setVisibility(View.VISIBLE);
        String url = url1 + seriesNum;
        getMatchData = new GetMatchData();
        getMatchData.execute(getContext().getSharedPreferences(ContextClass.DATA, Context.MODE_PRIVATE).getString("STAT_FRAGMENT_API", ""));
    }

    private class GetMatchData extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
            // The list is recreated on the worker thread at the start of each run, so rows from an
            // earlier run are dropped; onPostExecute then fills this same field on the UI thread.
            statsDataArrayList = new ArrayList<>();
            StringBuilder response = new StringBuilder();
            // IOExceptions are only printed; if reading fails, webReply stays an empty array and
            // an empty string is returned, which leads to the no-data branch.
            try {
                HttpUtility.sendGetRequest(params[0]);
            } catch (IOException e) {
                e.printStackTrace();
            }
            String[] webReply = new String[0];
            try {
                webReply = HttpUtility.readMultipleLinesRespone();
            } catch (IOException e) {
                e.printStackTrace();
            }

            for (String result : webReply) {
                response.append(result);
            }
            // The connection is closed after the read whether or not the read succeeded.
            HttpUtility.disconnect();
            return response.toString();
        }

        @Override
        protected void onPostExecute(String result) {
            progressBar.setVisibility(View.GONE);
            try {
                // Non-empty text without "series-stats" changes nothing on screen. Malformed JSON,
                // or a missing "statsType", "type" or "header", throws JSONException, which is
                // only printed, so no adapter is set.
                if(result.length() > 0) {
                    JSONObject jsonObject = new JSONObject(result);
                    Log.d("TAG", "onPostExecute1234: "+jsonObject.has("series-stats"));
                    if (jsonObject.has("series-stats")) {
                        JSONObject seriesStats = jsonObject.getJSONObject("series-stats");
                        JSONArray jsonArray = seriesStats.getJSONArray("statsType");
                        if (jsonArray.length() > 0) {
                            // Each array element becomes one StateData with "type" as its value
                            // and "header" as its header; an array of three entries gives three
                            // rows in the same order.
                            for (int index = 0; index < jsonArray.length(); index++) {
                                StateData statsData = new StateData();
                                JSONObject catObject = jsonArray.getJSONObject(index);
                                statsData.setValue(catObject.getString("type"));
                                statsData.setHeader(catObject.getString("header"));
                                statsDataArrayList.add(statsData);
                            }
                            // The adapter is built once, after every item has been added, so a
                            // parse error partway through shows nothing rather than a partial
                            // list.
                            statisticsListAdapter = new StatisticsListAdapter(getActivity(), statsDataArrayList, seriesNum, matchType);
                            statsList.setAdapter(statisticsListAdapter);
                        } else {
                            lout_main.setVisibility(View.GONE);
                            loutNoData.setVisibility(View.VISIBLE);
                            tvNoData.setText(getActivity().getResources().getString(R.string.no_data_available));
                        }
                    }
                }else {
                    lout_main.setVisibility(View.GONE);
                    loutNoData.setVisibility(View.VISIBLE);
                    tvNoData.setText(getActivity().getResources().getString(R.string.no_data_available));
                }
            }catch (JSONException j) {
                j.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling here keeps onPostExecute from touching the views of a fragment whose view
        // is gone. cancel(true) also interrupts the worker thread.
        if (getMatchData != null && getMatchData.getStatus() != AsyncTask.Status.FINISHED) {
            getMatchData.cancel(true);
        }
    }
}
