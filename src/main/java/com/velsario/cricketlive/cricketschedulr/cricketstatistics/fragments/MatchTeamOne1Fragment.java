/*
 * Shows the first team's squad for a match as a list. onCreate copies the match, team and series
 * ids, the full player list and the team's player-id list from the fragment arguments.
 * onCreateView inflates the layout and calls init, which turns the id matches into rows and hands
 * them to the adapter. When a connection is present, getData builds a team-detail URL and runs a
 * background GET, with the progress bar shown until the task ends. onDestroyView cancels the task
 * if it has not finished.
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
import android.widget.ProgressBar;

import com.velsario.cricketlive.cricketschedulr.cricketstatistics.ContextClass;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.R;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.adpt.MatchTeam1ListAdapter;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.ConnectionDetector;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.HttpUtility;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.Player;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.SquadDetailData;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.SimpleDividerItemDecoration;

import java.io.IOException;
import java.util.ArrayList;

public class MatchTeamOne1Fragment extends Fragment {

    View view;
    MatchTeam1ListAdapter squadsListAdapter;
    ProgressBar progressBar;
    String matchId, team1Id, seriesId;
    LinearLayoutManager mLayoutManager;
    RecyclerView squadList;

    GetMatchData getMatchData = null;
    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    /**
     * Starts as an empty list, as does team1_squad, so init's matching loop runs zero times when
     * the fragment gets no arguments.
     */
    ArrayList<Player> player = new ArrayList<>();

    ArrayList<SquadDetailData> squadsDataArrayList = new ArrayList<SquadDetailData>();
    ArrayList<String> team1_squad = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            matchId = getArguments().getString("matchId");
            team1Id = getArguments().getString("team1Id");
            seriesId = getArguments().getString("seriesId");
            // Both casts are unchecked and trust that the caller stored these types under "play"
            // and "team1".
            player = (ArrayList<Player>) getArguments().getSerializable("play");
            team1_squad = (ArrayList<String>) getArguments().getSerializable("team1");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view must be assigned before init runs, because init finds its child views through
        // this field.
        view = inflater.inflate(R.layout.fragment_news, container, false);
        init();
        return view;
    }

    public void init() {
        cd = new ConnectionDetector(getActivity());
        isInternetPresent = cd.isConnectingToInternet();
        progressBar = view.findViewById(R.id.progressBar);
        squadList = view.findViewById(R.id.listLiveMatch);
        mLayoutManager = new LinearLayoutManager(getActivity());
        squadList.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        squadList.setLayoutManager(mLayoutManager);

        // Keep only the players whose id is listed in the team 1 squad
        for (int i = 0; i < team1_squad.size(); i++) {
            for (int j = 0; j < player.size(); j++) {
                // Ids are compared ignoring case, and rows follow the order of team1_squad. A
                // repeated id in either list gives repeated rows, and 11 squad ids against 30
                // players make 330 comparisons.
                if (team1_squad.get(i).equalsIgnoreCase(player.get(j).getId())) {
                    SquadDetailData squadsData = new SquadDetailData();
                    squadsData.setId(player.get(j).getId());
                    squadsData.setName(player.get(j).getName());
                    squadsData.setIsHeader("");
                    squadsDataArrayList.add(squadsData);
                }
            }
        }


        // The adapter gets the rows built from the arguments, so the list is filled before any
        // network call and stays filled when offline.
        squadsListAdapter = new MatchTeam1ListAdapter(getActivity(), squadsDataArrayList,seriesId);
        squadList.setAdapter(squadsListAdapter);

        // The connection is checked once in init, so the request is skipped entirely when no
        // connection is reported.
        if (isInternetPresent) {
            getData();
        }
    }

    private void getData() {
        progressBar.setVisibility(View.VISIBLE);
        // The URL prefix comes from the app's private shared preferences. With a stored prefix P,
        // match 12 and team 3, the URL is P12/team/3.
        String INFO_TEAM_DETAIL = getContext().getSharedPreferences(ContextClass.DATA, Context.MODE_PRIVATE).getString("INFO_TEAM_DETAIL", "");
        String url = INFO_TEAM_DETAIL + matchId + "/team/" + team1Id;
        getMatchData = new GetMatchData();
        getMatchData.execute(url);
    }

    private class GetMatchData extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            // The bar is already shown by getData, and this shows it again on the UI thread just
            // before the work starts.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... urls) {
            squadsDataArrayList = new ArrayList<SquadDetailData>();
            StringBuilder response = new StringBuilder();
            try {
                // A failed request is only printed, and reading is still tried after it.
                HttpUtility.sendGetRequest(urls[0].toString());
            } catch (IOException e) {
                e.printStackTrace();
            }
            // If reading throws, this empty array stays in place and the task returns an empty
            // string.
            String[] responses = new String[0];
            try {
                responses = HttpUtility.readMultipleLinesRespone();
            } catch (IOException e) {
                e.printStackTrace();
            }
            for (String line : responses) {
                // Lines are joined with no separator, so line breaks in the response body are
                // dropped.
                response.append(line);
            }
            // Runs whether or not the request or read failed, so the connection is closed on both
            // paths.
            HttpUtility.disconnect();
            return response.toString();
        }


        @Override
        protected void onPostExecute(String result) {
            // Runs on the UI thread once doInBackground returns, and hides the bar whatever the
            // response was.
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only a pending or running task is cancelled when the view goes; cancel(true) may
        // interrupt the thread during the request. A cancelled task does not run onPostExecute.
        if (getMatchData != null && getMatchData.getStatus() != AsyncTask.Status.FINISHED) {
            getMatchData.cancel(true);
        }
    }
}
