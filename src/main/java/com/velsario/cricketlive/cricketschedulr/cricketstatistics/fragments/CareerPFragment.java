/*
 * Fetches one player's record and lists debut and last-played details in a table, one block for
 * each key of the response's "debut" object. init reads the base URL from preferences, checks
 * connectivity, and either shows the no-data layout or calls getData. getData clears the table and
 * starts GetMatchData, which downloads the body on a worker thread. Its onPostExecute adds three
 * rows per key: an upper-cased heading, a Debut row and a Last Played row.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class CareerPFragment extends Fragment {

    /**
     * Static and shared by every instance; it is refreshed from preferences each time init runs.
     */
    private static String PLAYER_BASE = "";
    View view;

    LinearLayout lout_main, loutNoData;
    GetMatchData getMatchData = null;
    String playerId;

    ProgressBar progressBar;
    TextView tvNoData;
    Boolean isInternetPresent = false;
    ConnectionDetector cd;

    TableLayout tabInfo;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments playerId stays null, and string concatenation in init then appends the
        // text "null" to the URL.
        if (getArguments() != null) {
            playerId = getArguments().getString("playerId");
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_career, container, false);
        // init finds child views through the view field, so the field has to be set before the
        // call.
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

        SharedPreferences prefs = getContext().getSharedPreferences(ContextClass.DATA, Context.MODE_PRIVATE);
        PLAYER_BASE = prefs.getString("PLAYER_BASE", "");

        // When offline no request is sent; the main layout is hidden and the no_data string is
        // shown.
        if (isInternetPresent) {
            getData(PLAYER_BASE + playerId);

        } else {
            lout_main.setVisibility(View.GONE);
            loutNoData.setVisibility(View.VISIBLE);
            tvNoData.setText(getActivity().getResources().getString(R.string.no_data));
        }
    }

    private void getData(String url) {
        // tabInfo is first assigned here and is then used by onPostExecute. Clearing it keeps a
        // repeat fetch from appending a second copy of the rows.
        tabInfo = view.findViewById(R.id.tabInfo);
        tabInfo.removeAllViews();

        progressBar.setVisibility(View.VISIBLE);
        getMatchData = new GetMatchData();
        getMatchData.execute(url);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling means onPostExecute never runs for this fetch, so the fragment's views that
        // are gone are left alone.
        if ((getMatchData != null)
                && (getMatchData.getStatus() != AsyncTask.Status.FINISHED)) {
            getMatchData.cancel(true);
        }
    }

    private class GetMatchData extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
            StringBuilder builder = new StringBuilder();
            try {
                HttpUtility.sendGetRequest(params[0].toString());
            } catch (IOException e) {
                e.printStackTrace();
            }
            String[] response = new String[0];
            try {
                response = HttpUtility.readMultipleLinesRespone();
            } catch (IOException e) {
                e.printStackTrace();
            }
            for (String line : response) {
                builder.append(line);
            }
            HttpUtility.disconnect();
            return builder.toString();
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void onPostExecute(String response) {
            progressBar.setVisibility(View.GONE);
            JSONObject jsonObject;
            try {
                // An empty body shows the no-data layout with the no_data string.
                if (response.length() > 0) {
                    jsonObject = new JSONObject(response);
                    // A response without "debut" is treated the same as an empty body.
                    if (jsonObject.has("debut")) {
                        JSONObject debut = jsonObject.getJSONObject("debut");
                        JSONObject last_played = jsonObject.getJSONObject("last_played");

                        // The keys are copied into a list so each can be fetched by index. The
                        // order of the blocks follows the key order the JSON library returns.
                        Iterator<String> iter = debut.keys();
                        ArrayList<String> list = new ArrayList<String>();
                        while (iter.hasNext()) {
                            list.add(iter.next());
                        }

                        for (int j = 0; j < list.size(); j++) {
                            JSONObject debu = debut.getJSONObject(list.get(j).toString());
                            // last_played must hold an object under every key found in debut; a
                            // missing one throws, and the no-data layout replaces the whole table.
                            JSONObject last_play = last_played.getJSONObject(list.get(j).toString());

                            {
                                TableRow row = new TableRow(getActivity());
                                row.setPadding(15, 15, 15, 15);
                                row.setBackgroundColor(getActivity().getResources().getColor(R.color.live_match_header));

                                TextView textView1 = new TextView(getActivity());
                                textView1.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                                // The heading is the key upper-cased; for example, key "abc" shows
                                // as "ABC".
                                textView1.setText("" + list.get(j).toString().toUpperCase());
                                textView1.setTextColor(getActivity().getResources().getColor(R.color.black));
                                textView1.setTextSize(16);
                                row.addView(textView1);
                                tabInfo.addView(row);
                            }//Head Title

                            {
                                TableRow row = new TableRow(getActivity());
                                row.setPadding(15, 20, 20, 15);
                                row.setBackgroundColor(getActivity().getResources().getColor(R.color.white));

                                // Two cells per row: index 0 is the grey label and index 1 is the
                                // black value.
                                for (int i = 0; i < 2; i++) {
                                    TextView textView1 = new TextView(getActivity());
                                    // This width is a fixed 300 pixels, whereas the Last Played
                                    // cells wrap their content.
                                    textView1.setLayoutParams(new TableRow.LayoutParams(300, TableRow.LayoutParams.WRAP_CONTENT));

                                    if (i == 0) {
                                        textView1.setText("Debut");
                                        textView1.setTextColor(getActivity().getResources().getColor(R.color.gray));
                                    } else {
                                        // An empty "against" is shown as "Not played". Otherwise
                                        // the cell joins against, date and at. For example, "X",
                                        // "D" and "Y" give "vsX,  D,  Y", with no space after "vs"
                                        // and two spaces after each comma.
                                        if (debu.getString("against").equals("")) {
                                            textView1.setText("Not played");
                                        } else {
                                            textView1.setText("vs" + debu.getString("against") + ",  " + debu.getString("date") + ",  " + debu.getString("at"));
                                        }

                                        textView1.setTextColor(getActivity().getResources().getColor(R.color.black));
                                    }

                                    textView1.setTextSize(14);
                                    row.addView(textView1);
                                }
                                tabInfo.addView(row);
                            }//Debut

                            {
                                TableRow row = new TableRow(getActivity());
                                row.setPadding(15, 20, 20, 15);
                                row.setBackgroundColor(getActivity().getResources().getColor(R.color.white));

                                for (int i = 0; i < 2; i++) {
                                    TextView textView2 = new TextView(getActivity());
                                    textView2.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));

                                    if (i == 0) {
                                        textView2.setText("Last Played");
                                        textView2.setTextColor(getActivity().getResources().getColor(R.color.gray));
                                    } else {
                                        // The same "Not played" rule and text format are applied
                                        // to the last-played object.
                                        if (last_play.getString("against").equals("")) {
                                            textView2.setText("Not played");
                                        } else {
                                            textView2.setText("vs" + last_play.getString("against") + ",  " + last_play.getString("date") + ",  " + last_play.getString("at"));
                                        }
                                        textView2.setTextColor(getActivity().getResources().getColor(R.color.black));
                                    }
                                    textView2.setTextSize(14);
                                    row.addView(textView2);
                                }
                                tabInfo.addView(row);
                            }//Last Played
                        }
                    } else {
                        lout_main.setVisibility(View.GONE);
                        loutNoData.setVisibility(View.VISIBLE);
                        tvNoData.setText(getActivity().getResources().getString(R.string.no_data));
                    }
                } else {
                    lout_main.setVisibility(View.GONE);
                    loutNoData.setVisibility(View.VISIBLE);
                    tvNoData.setText(getActivity().getResources().getString(R.string.no_data));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                lout_main.setVisibility(View.GONE);
                loutNoData.setVisibility(View.VISIBLE);
                tvNoData.setText(getActivity().getResources().getString(R.string.no_data_available));
            }
        }
    }
}
