/*
 * Downloads a stats index and lists its batting or bowling categories in a RecyclerView. init
 * checks connectivity once; when online, getData reads the URL saved in SharedPreferences under
 * "BROWSE_RECORD" and starts a GetMatchData task. The task joins the response lines on a
 * background thread, then on the main thread parses "top-stats" into StateData items and hands
 * them, with the type argument, to a RecordsListAdapter. An empty response switches to the no-data
 * layout, and onDestroyView cancels a task that has not finished.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics.fragments;

import android.content.SharedPreferences;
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
import android.widget.Toast;

import com.velsario.cricketlive.cricketschedulr.cricketstatistics.ContextClass;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.R;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.adpt.RecordsListAdapter;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.ConnectionDetector;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.HttpUtility;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.StateData;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.SimpleDividerItemDecoration;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecordsFragment extends Fragment {

    View view;
    ProgressBar progressBar;
    TextView tvNoData;
    LinearLayout linearLayout, lout_main, loutNoData;
    RecyclerView recordsList;
    LinearLayoutManager mLayoutManager;
    RecordsListAdapter recordsListAdapter;
    ArrayList<StateData> stateDataArrayList;
    /**
     * Stays null until getData runs, which happens only when online; onDestroyView checks for that
     * null.
     */
    GetMatchData getMatchData = null;
    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    String type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Only "0" later selects "battingStats"; every other value selects "bowlingStats", and
            // a missing argument makes onPostExecute throw on type.equals.
            type = getArguments().getString("type");
      }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_news, container, false);
        init();
        return view;
    }

    public void init() {
        cd = new ConnectionDetector(getActivity());
        isInternetPresent = cd.isConnectingToInternet();

        progressBar = view.findViewById(R.id.progressBar);
        tvNoData = view.findViewById(R.id.tvNoData);
        lout_main = view.findViewById(R.id.lout_main);
        loutNoData = view.findViewById(R.id.loutNoData);
        recordsList = view.findViewById(R.id.listLiveMatch);
        mLayoutManager = new LinearLayoutManager(getActivity());
        recordsList.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        recordsList.setLayoutManager(mLayoutManager);

        // Offline only shows a toast; nothing retries when the connection returns, because the
        // check runs once per view creation.
        if (isInternetPresent) {
            getData();
        } else {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.no_data), Toast.LENGTH_SHORT).show();
        }
    }

    private void getData() {
        progressBar.setVisibility(View.VISIBLE);
        SharedPreferences prefs = getContext().getSharedPreferences(ContextClass.DATA, getContext().MODE_PRIVATE);
        // A missing key gives an empty URL, which is passed to the task unchanged.
        String url = prefs.getString("BROWSE_RECORD", "");
        getMatchData = new GetMatchData();
        getMatchData.execute(url);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A cancelled AsyncTask never reaches onPostExecute, so the views are not updated after
        // they are gone.
        if (getMatchData != null && getMatchData.getStatus() != AsyncTask.Status.FINISHED) {
            getMatchData.cancel(true);
        }
    }

    private class GetMatchData extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... url) {
            // The list is recreated on each run before any network work, and onPostExecute fills
            // it on the main thread, so a run never keeps items from an earlier run.
            stateDataArrayList = new ArrayList<>();

            StringBuilder result = new StringBuilder();
            // Request and read failures are only printed; the response then stays an empty array,
            // the result is an empty string, and onPostExecute shows the no-data layout.
            try {
                HttpUtility.sendGetRequest(url[0].toString());
            } catch (IOException e) {
                e.printStackTrace();
            }
            String[] response = {};

            try {
                response = HttpUtility.readMultipleLinesRespone();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Lines are joined with no separator, which the JSON parser tolerates because line
            // breaks are only whitespace.
            for (String line : response) {
                result.append(line);
            }
            HttpUtility.disconnect();
            return result.toString();
        }

        @Override
        protected void onPostExecute(String result) {
            progressBar.setVisibility(View.GONE);

            try {
                // Only an empty body reaches the no-data branch; a non-empty body that is not
                // valid JSON or lacks "top-stats" throws a JSONException, which is printed,
                // leaving the list empty and the spinner hidden.
                if (result.length() > 0) {
                    JSONObject jsonObject = new JSONObject(result);
                    // Reassigning jsonObject here and inside the loops is harmless, because each
                    // array is fetched from it before the loop overwrites it.
                    jsonObject = jsonObject.getJSONObject("top-stats");

                    if (type.equals("0")) {
                        if (jsonObject.has("battingStats")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("battingStats");
                            // An empty or absent stats array sets no adapter and shows no message,
                            // so the screen stays blank rather than switching to the no-data
                            // layout.
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    StateData stateData = new StateData();
                                    // An element missing "type" or "header" throws before the
                                    // adapter is created, so none of the items read so far are
                                    // shown.
                                    jsonObject = jsonArray.getJSONObject(i);
                                    stateData.setValue(jsonObject.getString("type"));
                                    stateData.setHeader(jsonObject.getString("header"));
                                    stateDataArrayList.add(stateData);
                                }
                                // The type is passed on so the adapter can tell batting from
                                // bowling categories.
                                recordsListAdapter = new RecordsListAdapter(getActivity(), stateDataArrayList,type);
                                recordsList.setAdapter(recordsListAdapter);
                            }
                        }
                    } else {
                        if (jsonObject.has("bowlingStats")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("bowlingStats");
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    StateData stateData = new StateData();
                                    jsonObject = jsonArray.getJSONObject(i);
                                    stateData.setValue(jsonObject.getString("type"));
                                    stateData.setHeader(jsonObject.getString("header"));
                                    stateDataArrayList.add(stateData);
                                }
                                recordsListAdapter = new RecordsListAdapter(getActivity(), stateDataArrayList,type);
                                recordsList.setAdapter(recordsListAdapter);
                            }
                        }
                    }
                } else {
                    // The list container is hidden so that only the no-data layout stays visible.
                    lout_main.setVisibility(View.GONE);
                    loutNoData.setVisibility(View.VISIBLE);
                    tvNoData.setText(getActivity().getResources().getString(R.string.no_data_available));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
