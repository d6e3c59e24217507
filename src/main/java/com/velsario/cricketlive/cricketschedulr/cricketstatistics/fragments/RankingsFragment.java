/*
 * Shows player rankings for one of three categories, "batting", "bowling" or "allrounder", which
 * the user switches with three tab views. The URL prefix and a response key come from the fragment
 * arguments in onCreate. onCreateView inflates the layout, and init then binds the views and
 * starts the first load through clickEvent. getData appends the category to the URL and starts
 * GetMatchData. That task fetches the body on a background thread, then parses it on the main
 * thread into RankindData rows for the RecyclerView, or shows the no-data layout. The field type
 * and the static Commonobject.isFromTeamFragmenet hold the selected category.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics.fragments;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.velsario.cricketlive.cricketschedulr.cricketstatistics.R;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.adpt.PLRankingListAdapter;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.ConnectionDetector;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.HttpUtility;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.RankindData;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.Commonobject;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.SimpleDividerItemDecoration;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RankingsFragment extends Fragment {

    /**
     * baseUrl and TabType come from the "url" and "type" arguments. TabType is a key inside the
     * JSON response, not the category.
     */
    String baseUrl;
    String TabType;
    TextView tvTest, tvODI, tvT20;
    RecyclerView rankingList;
    LinearLayoutManager mLayoutManager;
    ArrayList<RankindData> rankingDataArrayList;
    PLRankingListAdapter rankingListAdapter;
    TextView tvNoData;
    LinearLayout lout_main, loutNoData;
    ConnectionDetector cd;
    /**
     * Set once in init. The tab listeners reuse this value instead of checking the connection
     * again.
     */
    Boolean isInternetPresent = false;
    ProgressBar progressBar;

    /**
     * The selected category, appended to baseUrl and used as a JSON key. It lives on the fragment,
     * so it keeps its value when the view is destroyed and recreated.
     */
    String type="batting";
    View view;
    /**
     * Holds only the most recently started load, which is the one onDestroyView can cancel.
     */
    GetMatchData getMatchData=null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If no arguments were set, baseUrl and TabType stay null.
        if (getArguments() != null) {
            baseUrl = getArguments().getString("url");
            TabType = getArguments().getString("type");
        }
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // view must be assigned before init, because init and clickEvent look up every child view
        // through it.
        view = inflater.inflate(R.layout.fragment_rank, container, false);
        init();
        return view;
    }

    public void init() {

        cd = new ConnectionDetector(getActivity());
        isInternetPresent = cd.isConnectingToInternet();
        tvTest = view.findViewById(R.id.tvTest);
        tvODI = view.findViewById(R.id.tvODI);
        tvT20 = view.findViewById(R.id.tvT20);
        tvNoData = view.findViewById(R.id.tvNoData);

        lout_main = view.findViewById(R.id.lout_main);
        loutNoData = view.findViewById(R.id.loutNoData);
        progressBar = view.findViewById(R.id.progressBar);

        rankingList = view.findViewById(R.id.listLiveMatch);
        mLayoutManager = new LinearLayoutManager(getActivity());
        // The divider and layout manager are set once here. Later loads only replace the adapter.
        rankingList.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        rankingList.setLayoutManager(mLayoutManager);
        clickEvent();
    }

    public void clickEvent() {

        tvTest.setOnClickListener(new BattingTabClickListener());
        tvODI.setOnClickListener(new BowlingTabClickListener());
        tvT20.setOnClickListener(new AllrounderTabClickListener());
        // The first load uses the current value of type: "batting" on a new fragment, or the last
        // category chosen if the view is recreated.
        if (isInternetPresent) {
            Commonobject.isFromTeamFragmenet = type;
            getData(type);
        } else {
            lout_main.setVisibility(View.GONE);
            loutNoData.setVisibility(View.VISIBLE);
            tvNoData.setText(getActivity().getResources().getString(R.string.no_data));
        }

    }

    private void getData(String type) {
        progressBar.setVisibility(View.VISIBLE);
        // The category is appended without a separator, so baseUrl must already end where the
        // category belongs, e.g. baseUrl + "batting".
        String URL = baseUrl + type;
        // The task receives TabType and the category at construction, so the response is parsed
        // with the same keys that built its URL, even if another tab is tapped before it finishes.
        getMatchData = new GetMatchData(TabType,type);
        getMatchData.execute(URL);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling keeps a fragment whose view is gone from receiving this result, because
        // AsyncTask runs onCancelled instead of onPostExecute once cancelled.
        if ((getMatchData != null) && (getMatchData.getStatus() != AsyncTask.Status.FINISHED)) {
            getMatchData.cancel(true);
        }

    }

    /**
     * Fetches on a background thread and builds the list on the main thread. Its two fields are
     * fixed when it is created.
     */
    private class GetMatchData extends AsyncTask<String, Integer, String> {
        String TabType;
        String type;
        public GetMatchData(String TabType, String type) {
            this.TabType=TabType;
            this.type=type;

        }

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }
        @Override
        protected String doInBackground(String... params) {
            StringBuilder builder = new StringBuilder();

            try {
                // A failed request is only logged, and reading goes ahead anyway.
                HttpUtility.sendGetRequest(params[0]);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Starts empty, so if reading fails the loop appends nothing and the task returns "".
            // onPostExecute shows that as no data available.
            String[] responses = new String[0];

            try {
                responses = HttpUtility.readMultipleLinesRespone();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Lines are joined without separators, which a JSON body allows because line breaks in
            // it can only be whitespace.
            for (String line : responses) {
                builder.append(line);
            }
            // Reached on both success and failure, since both IOExceptions are caught above.
            HttpUtility.disconnect();

            return builder.toString();
        }


        @Override
        protected void onPostExecute(String jsonStr) {
            progressBar.setVisibility(View.GONE);
            // A fresh list is made for every result, on the main thread, so rows from an earlier
            // load are not carried over.
            rankingDataArrayList = new ArrayList<>();
            try {
                // There are three no-data paths: an empty body, no "Player" key, or an empty ranks
                // array. Each hides the list and shows no_data_available.
                if (jsonStr.length()>0) {
                    JSONObject jsonObj = new JSONObject(jsonStr);

                    if (jsonObj.has("Player")) {


                        // The expected shape is {"Player": {TabType: {type: {"playerCurrentRanks":
                        // [...]}}}}. For example, with type "bowling" it reads Player, then
                        // TabType, then "bowling". Only "Player" is tested with has(), so a
                        // missing inner key throws JSONException and ends up in the catch below.
                        JSONObject playerObject = jsonObj.getJSONObject("Player");
                        JSONObject object = playerObject.getJSONObject(TabType);
                        JSONObject object1 = object.getJSONObject(type);


                        JSONArray jsonArrayList = object1.getJSONArray("playerCurrentRanks");

                        if (jsonArrayList.length() > 0) {


                            for (int j = 0; j < jsonArrayList.length(); j++) {
                                RankindData rankingData = new RankindData();
                                JSONObject recObj = jsonArrayList.getJSONObject(j);
                                // getString throws when a key is absent and turns numbers into
                                // text, so a rank of 3 is stored as "3". A single row lacking any
                                // of these ten keys stops the whole list from being shown.
                                rankingData.setId(recObj.getString("id"));
                                rankingData.setName(recObj.getString("name"));
                                rankingData.setCountry(recObj.getString("country"));
                                rankingData.setCurrentRank(recObj.getString("currentRank"));
                                rankingData.setCurrentRating(recObj.getString("currentRating"));
                                rankingData.setMatchTypeId(recObj.getString("matchTypeId"));
                                rankingData.setAvg(recObj.getString("avg"));
                                rankingData.setDifference(recObj.getString("difference"));
                                rankingData.setTrend(recObj.getString("trend"));
                                rankingData.setHighestRank(recObj.getString("highestRank"));

                                rankingDataArrayList.add(rankingData);
                            }

                            // A new adapter for each result replaces the rows of the previous
                            // load.
                            rankingListAdapter = new PLRankingListAdapter(getActivity(), rankingDataArrayList);
                            rankingList.setAdapter(rankingListAdapter);
                            lout_main.setVisibility(View.VISIBLE);
                            loutNoData.setVisibility(View.GONE);
                        } else {
                            lout_main.setVisibility(View.GONE);
                            loutNoData.setVisibility(View.VISIBLE);
                            tvNoData.setText(getActivity().getResources().getString(R.string.no_data_available));
                        }
                    } else {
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

                e.printStackTrace();
            }

        }
    }

    /**
     * The three listeners differ only in category and highlighted tab. The tapped tab gets the
     * selected drawable and white text; the other two get the plain drawable and the primary
     * colour. tvTest selects batting, tvODI bowling and tvT20 allrounder.
     */
    class BattingTabClickListener implements View.OnClickListener {

        /**
         * View.setBackground needs API 16.
         */
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onClick(View view) {
            type="batting";
            // Publishes the category to the shared static field, as clickEvent does for the first
            // load.
            Commonobject.isFromTeamFragmenet = type;
            tvTest.setBackground(getActivity().getResources().getDrawable(R.drawable.drawable_selected_switch));
            tvODI.setBackground(getActivity().getResources().getDrawable(R.drawable.drawable_switch));
            tvT20.setBackground(getActivity().getResources().getDrawable(R.drawable.drawable_switch));
            tvTest.setTextColor(getActivity().getResources().getColor(R.color.white));
            tvODI.setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
            tvT20.setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));

            if (isInternetPresent) {
                getData(type);
            } else {
                // When offline, a toast is shown and the list keeps whatever the previous load
                // displayed.
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.no_data), Toast.LENGTH_SHORT).show();
            }
        }


    }

    class BowlingTabClickListener implements View.OnClickListener {

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onClick(View view) {

            // Same steps as the batting listener, with tvODI highlighted.
            type="bowling";
            Commonobject.isFromTeamFragmenet = type;
            tvODI.setBackground(getActivity().getResources().getDrawable(R.drawable.drawable_selected_switch));
            tvTest.setBackground(getActivity().getResources().getDrawable(R.drawable.drawable_switch));
            tvT20.setBackground(getActivity().getResources().getDrawable(R.drawable.drawable_switch));
            tvODI.setTextColor(getActivity().getResources().getColor(R.color.white));
            tvTest.setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
            tvT20.setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
            if (isInternetPresent) {
                getData(type);
            } else {
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.no_data), Toast.LENGTH_SHORT).show();
            }

        }

    }

    class AllrounderTabClickListener implements View.OnClickListener {

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onClick(View view) {
            // Same steps as the batting listener, with tvT20 highlighted.
            type = "allrounder";
            Commonobject.isFromTeamFragmenet = type;
            tvT20.setBackground(getActivity().getResources().getDrawable(R.drawable.drawable_selected_switch));
            tvODI.setBackground(getActivity().getResources().getDrawable(R.drawable.drawable_switch));
            tvTest.setBackground(getActivity().getResources().getDrawable(R.drawable.drawable_switch));
            tvT20.setTextColor(getActivity().getResources().getColor(R.color.white));
            tvODI.setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
            tvTest.setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));

            if (isInternetPresent) {
                getData(type);
            } else {
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.no_data), Toast.LENGTH_SHORT).show();
            }
        }

    }

}
