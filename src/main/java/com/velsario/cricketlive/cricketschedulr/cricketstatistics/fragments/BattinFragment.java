/*
 * Fetches one player's record and shows either its batting or its bowling figures as a bordered
 * table. onCreate reads the fragment arguments and the base URL from shared preferences,
 * onCreateView inflates the layout, and init checks connectivity before getData clears the table
 * and starts GetMatchData. That task downloads the response off the main thread, and its
 * onPostExecute builds a header row from the top-level "title" array. It then adds one row per
 * entry in the chosen section's "title" array, with one cell per top-level column. onDestroyView
 * cancels the task if it is still running.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.velsario.cricketlive.cricketschedulr.cricketstatistics.ContextClass;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.R;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.ConnectionDetector;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.HttpUtility;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BattinFragment extends Fragment {

    /**
     * Static, so all instances share it; each onCreate overwrites it from preferences, and
     * getData's URL is this value with playerId appended.
     */
    private static String PLAYER_BASE = "";
    View view;

    LinearLayout lout_main, loutNoData;
    GetMatchData getMatchData = null;
    /**
     * type1 holds the "type" argument: "bat" selects the batting section of the response, and any
     * other value selects bowling.
     */
    String seriesId, playerId, seriesName, type1, arraytype;

    ProgressBar progressBar;
    TextView tvNoData;
    Boolean isInternetPresent = false;
    ConnectionDetector cd;

    TableLayout tabInfo;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are optional; without them these fields keep their null defaults.
        if (getArguments() != null) {
            seriesId = getArguments().getString("seriesId");
            playerId = getArguments().getString("playerId");
            seriesName = getArguments().getString("seriesName");
            type1 = getArguments().getString("type");
        }

        SharedPreferences prefs = getContext().getSharedPreferences(ContextClass.DATA, Context.MODE_PRIVATE);
        PLAYER_BASE = prefs.getString("PLAYER_BASE", "");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_batting, container, false);
        // init looks up child views through the view field, so that field must be assigned before
        // the call.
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

        // Any value other than "bat" falls to "bowling"; arraytype is only assigned here.
        if (type1.equals("bat")) {
            arraytype = "batting";
        } else {
            arraytype = "bowling";
        }

        // Both branches send the same request, because the type only decides which part of the
        // response onPostExecute renders. When offline, a short toast is shown and the inflated
        // layout is left as is.
        if (type1.equals("bat")) {
            if (isInternetPresent) {
                getData(PLAYER_BASE + playerId);
            } else {
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.no_data), Toast.LENGTH_SHORT).show();
            }
        } else {
            if (isInternetPresent) {
                getData(PLAYER_BASE + playerId);
            } else {
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.no_data), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * tabInfo is first assigned here, and onPostExecute adds rows to it, so the task must only be
     * started through this method. Clearing it first stops a repeated fetch from stacking a second
     * table under the first.
     */
    private void getData(String url) {
        tabInfo = view.findViewById(R.id.tabInfo);
        tabInfo.removeAllViews();

        progressBar.setVisibility(View.VISIBLE);
        getMatchData = new GetMatchData();
        getMatchData.execute(url);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling an unfinished task means onPostExecute does not run for it, so it cannot
        // touch the views of the destroyed view hierarchy.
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
                HttpUtility.sendGetRequest(params[0] + "");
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
        protected void onPostExecute(String result) {
            // Runs on the main thread once doInBackground returns, so it can touch views directly.
            progressBar.setVisibility(View.GONE);
            StringBuilder lastData = new StringBuilder().append("").append(result);
            JSONArray array;
            JSONObject object, stats;
            try {
                // An empty body, which includes a failed download, goes straight to the no-data
                // layout.
                if (result.length() > 0) {
                    object = new JSONObject(result);
                    // The response must carry a "title" array of column labels and an "order"
                    // array of keys for the same columns. getJSONArray throws JSONException if
                    // either is missing, which ends in the catch block below.
                    array = object.getJSONArray("title");
                    JSONArray orderArray = object.getJSONArray("order");

                    // The header row has one leading cell, reading Batting or Bowling, followed by
                    // one cell per "title" entry. A row built this way has array.length() + 1
                    // cells, matching the data rows below.
                    if (array.length() > 0) {
                        {
                            TableRow row = new TableRow(getActivity());
                            row.setPadding(15, 15, 15, 15);
                            row.setBackgroundColor(getActivity().getResources().getColor(R.color.live_match_header));

                            // This anonymous subclass draws the normal text first and then a
                            // 2-pixel white stroke around its visible area, giving each cell a
                            // border. The same pattern repeats for every cell in this table.
                            TextView textView = new android.support.v7.widget.AppCompatTextView(getActivity()) {
                                @Override
                                protected void onDraw(Canvas canvas) {
                                    super.onDraw(canvas);
                                    //Adding border to TextView

                                    Rect rect = new Rect();
                                    Paint paint = new Paint();
                                    paint.setStyle(Paint.Style.STROKE);
                                    paint.setColor(Color.WHITE);
                                    paint.setStrokeWidth(2);
                                    this.getLocalVisibleRect(rect);
                                    canvas.drawRect(rect, paint);
                                }
                            };

                            if (type1.equals("bat")) {
                                textView.setText("Batting");
                            } else {
                                textView.setText("Bowling");
                            }
                            textView.setGravity(Gravity.CENTER);
                            textView.setTextColor(getActivity().getResources().getColor(R.color.black));
                            textView.setTextSize(14);
                            row.addView(textView);
                            for (int i = 0; i < array.length(); i++) {
                                TextView textView1 = new android.support.v7.widget.AppCompatTextView(getActivity()) {
                                    @Override
                                    protected void onDraw(Canvas canvas) {
                                        super.onDraw(canvas);
                                        //Adding border to TextView

                                        Rect rect = new Rect();
                                        Paint paint = new Paint();
                                        paint.setStyle(Paint.Style.STROKE);
                                        paint.setColor(Color.WHITE);
                                        paint.setStrokeWidth(2);
                                        this.getLocalVisibleRect(rect);
                                        canvas.drawRect(rect, paint);
                                    }
                                };

                                try {
                                    textView1.setText("" + array.get(i).toString());

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                textView1.setGravity(Gravity.CENTER);
                                textView1.setTextColor(getActivity().getResources().getColor(R.color.black));
                                textView1.setTextSize(14);
                                row.addView(textView1);
                            }
                            tabInfo.addView(row);
                        }
                    }


                    // The chosen section must exist. If it is missing, getJSONObject throws, the
                    // no-data layout is shown, and the header row already added stays in tabInfo.
                    if (type1.equals("bat")) {
                        stats = object.getJSONObject("batting");
                    } else {
                        stats = object.getJSONObject("bowling");
                    }
                    if (stats.length() > 0) {
                        JSONArray bat_header;
                        JSONObject stats_object;
                        // "title" supplies the row labels and "header" the matching value keys by
                        // index. Row i shows label title[i] and reads every value with key
                        // header[i], so "header" needs at least as many entries as "title".
                        bat_header = stats.getJSONArray("title");
                        JSONArray value_heder = stats.getJSONArray("header");
                        stats_object = stats.getJSONObject("stats");

                        if (bat_header.length() > 0) {
                            // Each stat label becomes one white row: a label cell followed by one
                            // value cell per column.
                            for (int i = 0; i < bat_header.length(); i++) {
                                TableRow row = new TableRow(getActivity());
                                row.setPadding(15, 20, 20, 15);
                                row.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                                TextView textView = new android.support.v7.widget.AppCompatTextView(getActivity()) {
                                    @Override
                                    protected void onDraw(Canvas canvas) {
                                        super.onDraw(canvas);
                                        //Adding border to TextView

                                        Rect rect = new Rect();
                                        Paint paint = new Paint();
                                        paint.setStyle(Paint.Style.STROKE);
                                        paint.setColor(Color.WHITE);
                                        paint.setStrokeWidth(2);
                                        this.getLocalVisibleRect(rect);
                                        canvas.drawRect(rect, paint);
                                    }
                                };
                                textView.setText(bat_header.get(i).toString());
                                textView.setTextColor(getActivity().getResources().getColor(R.color.black));
                                textView.setTextSize(14);
                                row.addView(textView);

                                // The column count comes from the top-level "title" array, so
                                // values line up under the header row. "order" needs at least that
                                // many entries.
                                for (int j = 0; j < array.length(); j++) {
                                    TextView textView1 = new android.support.v7.widget.AppCompatTextView(getActivity()) {
                                        @Override
                                        protected void onDraw(Canvas canvas) {
                                            super.onDraw(canvas);
                                            //Adding border to TextView

                                            Rect rect = new Rect();
                                            Paint paint = new Paint();
                                            paint.setStyle(Paint.Style.STROKE);
                                            paint.setColor(Color.WHITE);
                                            paint.setStrokeWidth(2);
                                            this.getLocalVisibleRect(rect);
                                            canvas.drawRect(rect, paint);
                                        }
                                    };


                                    // The value is found through two lookups: the column key from
                                    // "order", then the row key from "header". For example, with
                                    // order ["p","q"] and header ["r"], row 0, column 1 shows
                                    // stats["q"]["r"]. A missing key throws and aborts the rest of
                                    // the table.
                                    textView1.setText(stats_object.getJSONObject("" + orderArray.get(j).toString()).getString(value_heder.get(i).toString()));

                                    textView1.setTextColor(getActivity().getResources().getColor(R.color.gray));
                                    textView1.setGravity(Gravity.CENTER);
                                    textView1.setTextSize(14);
                                    row.addView(textView1);
                                }

                                tabInfo.addView(row);
                            }
                        }
                    }
                } else {
                    lout_main.setVisibility(View.GONE);
                    loutNoData.setVisibility(View.VISIBLE);
                    tvNoData.setText(getActivity().getResources().getString(R.string.no_data_available));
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
