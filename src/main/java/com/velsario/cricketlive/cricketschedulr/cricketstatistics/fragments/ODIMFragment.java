/*
 * Shows a ranked table of one-day player statistics: onCreateView inflates a header row and a
 * ListView, then picks one of eight loaders by finding a keyword in StatsOldDetailActivity.url.
 * Each loader sends a Volley GET on a RequestQueue shared across the fragment, parses the JSON
 * object under "series-stats", writes the six comma-separated labels of its "header" into the
 * header TextViews, and refills statsDetailList from its "Odi" array. UsersAdapter draws
 * statsDetailList with a cached ViewHolder per row. The loaders differ only in which JSON keys
 * fill the five value columns of each row.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.R;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.StatsOldDetailActivity;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.modelStatistics.StatsDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ODIMFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ODIMFragment extends Fragment{



    /**
     * Binds each StatsDetail to one item_stats_detail row with a name and five value columns. As
     * an inner class it reads rows from the fragment's statsDetailList, the same list object
     * passed to super, so a position always indexes the list the adapter counts.
     */
    public class UsersAdapter extends ArrayAdapter<StatsDetail> {

        /**
         * ArrayAdapter keeps the given list by reference, so adapter.clear() empties
         * statsDetailList itself, and rows added to statsDetailList appear once
         * notifyDataSetChanged runs.
         */
        public UsersAdapter(Context context, List<StatsDetail> users) {
            super(context, R.layout.item_stats_detail, users);
        }

        /**
         * Returns the row for position. A new row has its six TextViews looked up once and stored
         * as the view's tag; a recycled convertView reuses that tag and skips every findViewById
         * call.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Check if an existing view is being reused, otherwise inflate the view
            ViewHolder viewHolder; // view lookup cache stored in tag

            if (convertView == null) {

                viewHolder = new ViewHolder();
                LayoutInflater inflater = LayoutInflater.from(getContext());
                // attachToRoot is false because the ListView adds the row itself; parent is passed
                // so the layout params from the row XML still apply.
                convertView = inflater.inflate(R.layout.item_stats_detail, parent, false);
                viewHolder.txt_player_name = convertView.findViewById(R.id.txt_player_name);
                viewHolder.txt_player_field1 = convertView.findViewById(R.id.txt_player_field1);
                viewHolder.txt_player_field2 = convertView.findViewById(R.id.txt_player_field2);
                viewHolder.txt_player_field3 = convertView.findViewById(R.id.txt_player_field3);
                viewHolder.txt_player_field4 = convertView.findViewById(R.id.txt_player_field4);
                viewHolder.txt_player_field5 = convertView.findViewById(R.id.txt_player_field5);

                // The else branch depends on this tag: every row this adapter inflates gets a
                // ViewHolder here, so casting getTag() back holds for any recycled row it created.
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }


            // All six texts are set on every call, because a recycled row still shows the values
            // of the position it displayed before.
            viewHolder.txt_player_name.setText(statsDetailList.get(position).getName());
            viewHolder.txt_player_field1.setText(statsDetailList.get(position).getField1());
            viewHolder.txt_player_field2.setText(statsDetailList.get(position).getField2());
            viewHolder.txt_player_field3.setText(statsDetailList.get(position).getField3());
            viewHolder.txt_player_field4.setText(statsDetailList.get(position).getField4());
            viewHolder.txt_player_field5.setText(statsDetailList.get(position).getField5());

            // Return the completed view to render on screen
            return convertView;
        }



        /**
         * Holds the six row TextViews so binding a recycled row needs no view lookups.
         */
        private class ViewHolder {
            TextView txt_player_name;
            TextView txt_player_field1;
            TextView txt_player_field2;
            TextView txt_player_field3;
            TextView txt_player_field4;
            TextView txt_player_field5;

        }
    }


    /**
     * Built in onCreateView before any loader runs, so response callbacks find it set; a recreated
     * view replaces it with a new adapter over the same list.
     */
    UsersAdapter adapter;
    /**
     * Created by the first loader call and reused by all later ones; onDestroy stops it.
     */
    RequestQueue requestQueue;
    /**
     * Backs both the adapter and the parsed rows. It is initialised once with the fragment, so it
     * outlives a view recreation and keeps the rows of the last response until the next one clears
     * it.
     */
    List<StatsDetail> statsDetailList = new ArrayList<>();
    /**
     * Header TextViews above the list; each successful parse overwrites them with the labels split
     * from the response's "header" string.
     */
    TextView player_name, player_field1, player_field2, player_field3, player_field4, player_field5;

    /**
     * Takes no arguments: the statistic to show comes from StatsOldDetailActivity.url in
     * onCreateView, not from a Bundle.
     */
    public static ODIMFragment newInstance() {
        return new ODIMFragment();
    }

    public ODIMFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the queue halts its dispatcher threads, so requests still waiting are not sent.
        // The null check covers a fragment whose view was never created or whose URL matched no
        // keyword, since only a loader creates the queue.
        if (requestQueue != null) requestQueue.stop();
    }

    /**
     * Runs each time the view is created, so each recreation rebuilds the adapter over the same
     * statsDetailList and sends a fresh request.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_odi, container, false);

        ListView listView = view.findViewById(R.id.listview_odi);

        // getActivity() supplies the context that inflates rows; the field itself is passed, so
        // the adapter and the loaders work on one list.
        adapter = new UsersAdapter(getActivity(), statsDetailList);
        listView.setAdapter(adapter);

        // The header views must be found here, before a loader is started, because response
        // callbacks write to these fields.
        player_name = view.findViewById(R.id.player_name);
        player_field1 = view.findViewById(R.id.player_field1);
        player_field2 = view.findViewById(R.id.player_field2);
        player_field3 = view.findViewById(R.id.player_field3);
        player_field4 = view.findViewById(R.id.player_field4);
        player_field5 = view.findViewById(R.id.player_field5);

        // Pick the loader matching the selected statistic
        if (StatsOldDetailActivity.url.contains("mostRuns")) {
            // The else-if chain tests the keywords in this order and stops at the first substring
            // match, so at most one loader runs per view creation.
            Odi_most_runs(StatsOldDetailActivity.url);
        } else if (StatsOldDetailActivity.url.contains("mostWickets")) {
            Odi_most_wickets(StatsOldDetailActivity.url);
        } else if (StatsOldDetailActivity.url.contains("mostFifties")) {
            Odi_most_fifties(StatsOldDetailActivity.url);
        } else if (StatsOldDetailActivity.url.contains("mostHundreds")) {
            Odi_most_100(StatsOldDetailActivity.url);
        } else if (StatsOldDetailActivity.url.contains("mostFours")) {
            Odi_most_4s(StatsOldDetailActivity.url);
        } else if (StatsOldDetailActivity.url.contains("mostSixes")) {
            Odi_most_6s(StatsOldDetailActivity.url);
        }
        else if (StatsOldDetailActivity.url.contains("highestScore")) {
            Odi_most_highest_scr(StatsOldDetailActivity.url);
        }
        else if (StatsOldDetailActivity.url.contains("bestBowling")) {
            Odi_best_bowlling(StatsOldDetailActivity.url);
        }

        // When no keyword matched, no request was sent, so the view returns with an empty list and
        // the header shows the layout's own text.
        return view;
    }

    /**
     * Loads the most-runs table, filling the five columns from the keys matches, innings, runs,
     * avg and sr. The request is only queued here; the listener below runs later, when the
     * response arrives.
     */
    void Odi_most_runs(String URL) {
        // Volley delivers the listener on the main thread, which is why it can set TextView text
        // and change the adapter directly.
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.GET, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {

                            // A body that is not a JSON object, or that lacks "series-stats" or
                            // "header", throws JSONException and the catch leaves the table as it
                            // was.
                            JSONObject responses = new JSONObject(response);

                            JSONObject data = responses.getJSONObject("series-stats");

                            String header = data.getString("header");
                            // The header must split into at least six parts. String.split drops
                            // trailing empty strings: "Player,M,Inn,Runs,Avg,SR" gives
                            // labels[0]="Player" through labels[5]="SR", while
                            // "Player,M,Inn,Runs,Avg," gives only five parts, so labels[5] does
                            // not exist.
                            String[] labels = header.split(",");
                            int l = 0;
                            player_name.setText(labels[l]);
                            player_field1.setText(labels[l + 1]);
                            player_field2.setText(labels[l + 2]);
                            player_field3.setText(labels[l + 3]);
                            player_field4.setText(labels[l + 4]);
                            player_field5.setText(labels[l + 5]);

                            // The labels are written before this lookup, so if "Odi" is missing
                            // the new header shows above the previous rows.
                            JSONArray jsonArray = data.getJSONArray("Odi");

                            // statsDetailList.clear() empties the shared list; adapter.clear()
                            // then also notifies the ListView, so it shows an empty table while
                            // the loop runs.
                            statsDetailList.clear();
                            adapter.clear();

                            // An empty "Odi" array leaves the table empty. A missing key or a
                            // non-object element throws JSONException inside the loop, which
                            // leaves the rows added so far in the list and skips the notify below.
                            for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject users = jsonArray.getJSONObject(i);

                                String names = users.getString("name");
                                // Column order for this table is matches, innings, runs, avg, sr.
                                // The local names Matches through runrate are reused by every
                                // loader, whatever value they hold.
                                String Matches = String.valueOf(users.getString("matches"));
                                String Innings = String.valueOf(users.getString("innings"));
                                String Runs = String.valueOf(users.getString("runs"));
                                String avg = String.valueOf(users.getString("avg"));
                                String runrate = String.valueOf(users.getString("sr"));


                                StatsDetail stats = new StatsDetail(names, Matches, Innings, Runs, avg, runrate);

                                // Rows go into the list directly, not through adapter.add, so the
                                // ListView learns of them only from the single notify after the
                                // loop.
                                statsDetailList.add(stats);


                            }
                            // One notify after the loop redraws the whole list once instead of
                            // once per row.
                            adapter.notifyDataSetChanged();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    // A failed request leaves the header and rows showing whatever they held
                    // before.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        //You can handle error here if you want
                    }
                }) {

            // Volley builds a request body from these params only for methods that carry one, so
            // for this GET the empty map adds nothing.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {


                return new HashMap<>();
            }

            // An empty map means no headers beyond those Volley's network stack sets itself.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {



                return new HashMap<>();
            }
        };




        // The first call creates and starts the fragment's one RequestQueue, stopped in onDestroy.
        // getActivity() must be non-null here, so the loaders may only run while the fragment is
        // attached.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);

    }


    /**
     * Loads the most-wickets table with the same flow as Odi_most_runs; the columns come from
     * matches, Overs, wickets, econ and bbw. JSON key lookups are case-sensitive, so "Overs" must
     * match the response exactly.
     */
    void Odi_most_wickets(String URL) {
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.GET, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {

                            JSONObject responses = new JSONObject(response);

                            // Both loaders read the same "series-stats" wrapper, so a response
                            // shaped for one statistic parses under any loader and only the column
                            // keys decide whether rows fail.
                            JSONObject data = responses.getJSONObject("series-stats");

                            String header = data.getString("header");
                            // As in the runs loader, fewer than six split parts leaves some header
                            // index out of range.
                            String[] labels = header.split(",");
                            int l = 0;
                            player_name.setText(labels[l]);
                            player_field1.setText(labels[l + 1]);
                            player_field2.setText(labels[l + 2]);
                            player_field3.setText(labels[l + 3]);
                            player_field4.setText(labels[l + 4]);
                            player_field5.setText(labels[l + 5]);

                            JSONArray jsonArray = data.getJSONArray("Odi");

                            // The list and adapter share one backing list, so this pair leaves
                            // both empty before the wickets rows are added.
                            statsDetailList.clear();
                            adapter.clear();

                            for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject users = jsonArray.getJSONObject(i);

                                String names = users.getString("name");
                                String Matches = String.valueOf(users.getString("matches"));
                                // Local names come from the runs loader: Innings holds Overs, Runs
                                // holds wickets, avg holds econ and runrate holds bbw, in the same
                                // five column positions.
                                String Innings = String.valueOf(users.getString("Overs"));
                                String Runs = String.valueOf(users.getString("wickets"));
                                String avg = String.valueOf(users.getString("econ"));
                                String runrate = String.valueOf(users.getString("bbw"));


                                StatsDetail stats = new StatsDetail(names, Matches, Innings, Runs, avg, runrate);

                                statsDetailList.add(stats);


                            }
                            // Only reached when every element parsed; the table then shows exactly
                            // the rows of this response.
                            adapter.notifyDataSetChanged();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        //You can handle error here if you want
                    }
                }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {


                return new HashMap<>();
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {



                return new HashMap<>();
            }
        };




        // Shares the fragment's single queue, so switching statistic never creates a second queue.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);

    }

    /**
     * Loads the highest-score table. Unlike the other batting loaders it has no matches column;
     * the five columns come from highestscore, balls, sr, fours and sixes.
     */
    void Odi_most_highest_scr(String URL) {
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.GET, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {

                            JSONObject responses = new JSONObject(response);

                            JSONObject data = responses.getJSONObject("series-stats");

                            String header = data.getString("header");
                            // The header is expected to name these five columns after the player
                            // column, in the order filled below.
                            String[] labels = header.split(",");
                            int l = 0;
                            player_name.setText(labels[l]);
                            player_field1.setText(labels[l + 1]);
                            player_field2.setText(labels[l + 2]);
                            player_field3.setText(labels[l + 3]);
                            player_field4.setText(labels[l + 4]);
                            player_field5.setText(labels[l + 5]);

                            JSONArray jsonArray = data.getJSONArray("Odi");

                            // Clearing first means rows from a previously shown statistic never
                            // mix with highest-score rows.
                            statsDetailList.clear();
                            adapter.clear();

                            for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject users = jsonArray.getJSONObject(i);

                                String names = users.getString("name");
                                // Matches here holds the highest score and Innings holds balls
                                // faced; the variable names do not follow the values.
                                String Matches = String.valueOf(users.getString("highestscore"));
                                String Innings = String.valueOf(users.getString("balls"));
                                String Runs = String.valueOf(users.getString("sr"));
                                String avg = String.valueOf(users.getString("fours"));
                                String runrate = String.valueOf(users.getString("sixes"));


                                StatsDetail stats = new StatsDetail(names, Matches, Innings, Runs, avg, runrate);

                                statsDetailList.add(stats);


                            }
                            // Redraws the list after the loop, once per response.
                            adapter.notifyDataSetChanged();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        //You can handle error here if you want
                    }
                }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {


                return new HashMap<>();
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {



                return new HashMap<>();
            }
        };




        // Same lazily created queue as the other loaders; the first call needs getActivity()
        // non-null.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);

    }

    /**
     * Loads the most-fifties table: the first four columns match the runs table (matches, innings,
     * runs, avg) and the fifth comes from fifties.
     */
    void Odi_most_fifties(String URL) {
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.GET, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {

                            JSONObject responses = new JSONObject(response);

                            JSONObject data = responses.getJSONObject("series-stats");

                            String header = data.getString("header");
                            // Labels are taken positionally, so the header order must line up with
                            // the column order filled below.
                            String[] labels = header.split(",");
                            int l = 0;
                            player_name.setText(labels[l]);
                            player_field1.setText(labels[l + 1]);
                            player_field2.setText(labels[l + 2]);
                            player_field3.setText(labels[l + 3]);
                            player_field4.setText(labels[l + 4]);
                            player_field5.setText(labels[l + 5]);

                            JSONArray jsonArray = data.getJSONArray("Odi");

                            statsDetailList.clear();
                            // After this call the ListView has already been told the list is
                            // empty.
                            adapter.clear();

                            for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject users = jsonArray.getJSONObject(i);

                                String names = users.getString("name");
                                String Matches = String.valueOf(users.getString("matches"));
                                String Innings = String.valueOf(users.getString("innings"));
                                String Runs = String.valueOf(users.getString("runs"));
                                String avg = String.valueOf(users.getString("avg"));
                                // The fifth column holds fifties in place of the strike rate used
                                // by the runs table.
                                String runrate = String.valueOf(users.getString("fifties"));


                                StatsDetail stats = new StatsDetail(names, Matches, Innings, Runs, avg, runrate);

                                statsDetailList.add(stats);


                            }
                            // Without this notify the newly added rows would not be drawn, since
                            // they bypassed the adapter.
                            adapter.notifyDataSetChanged();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        //You can handle error here if you want
                    }
                }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {


                return new HashMap<>();
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {



                return new HashMap<>();
            }
        };




        // Reuses the queue created by whichever loader ran first.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);

    }

    /**
     * Loads the most-hundreds table: matches, innings, runs and avg, then hundreds in the fifth
     * column.
     */
    void Odi_most_100(String URL) {
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.GET, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {

                            JSONObject responses = new JSONObject(response);

                            // A response without "series-stats" stops here, before the header or
                            // rows are touched.
                            JSONObject data = responses.getJSONObject("series-stats");

                            String header = data.getString("header");
                            String[] labels = header.split(",");
                            int l = 0;
                            player_name.setText(labels[l]);
                            player_field1.setText(labels[l + 1]);
                            player_field2.setText(labels[l + 2]);
                            player_field3.setText(labels[l + 3]);
                            player_field4.setText(labels[l + 4]);
                            player_field5.setText(labels[l + 5]);

                            JSONArray jsonArray = data.getJSONArray("Odi");

                            statsDetailList.clear();
                            // Leaves the adapter empty and notified before the hundreds rows are
                            // parsed.
                            adapter.clear();

                            for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject users = jsonArray.getJSONObject(i);

                                String names = users.getString("name");
                                String Matches = String.valueOf(users.getString("matches"));
                                String Innings = String.valueOf(users.getString("innings"));
                                String Runs = String.valueOf(users.getString("runs"));
                                String avg = String.valueOf(users.getString("avg"));
                                // The fifth column holds hundreds; runrate is only the shared
                                // variable name.
                                String runrate = String.valueOf(users.getString("hundreds"));


                                StatsDetail stats = new StatsDetail(names, Matches, Innings, Runs, avg, runrate);

                                statsDetailList.add(stats);


                            }
                            // Shows all parsed hundreds rows in one redraw.
                            adapter.notifyDataSetChanged();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        //You can handle error here if you want
                    }
                }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {


                return new HashMap<>();
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {



                return new HashMap<>();
            }
        };




        // Queue creation is lazy, so a fragment that never loads never builds one.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);

    }

    /**
     * Loads the most-fours table: matches, innings, runs and avg, then fours in the fifth column.
     */
    void Odi_most_4s(String URL) {
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.GET, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {

                            JSONObject responses = new JSONObject(response);

                            JSONObject data = responses.getJSONObject("series-stats");

                            String header = data.getString("header");
                            // Six labels fill the name column and the five value columns; any
                            // extra parts after the sixth are ignored.
                            String[] labels = header.split(",");
                            int l = 0;
                            player_name.setText(labels[l]);
                            player_field1.setText(labels[l + 1]);
                            player_field2.setText(labels[l + 2]);
                            player_field3.setText(labels[l + 3]);
                            player_field4.setText(labels[l + 4]);
                            player_field5.setText(labels[l + 5]);

                            JSONArray jsonArray = data.getJSONArray("Odi");

                            statsDetailList.clear();
                            // The shared list is empty after both clears, so rows from any
                            // previous statistic are gone.
                            adapter.clear();

                            for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject users = jsonArray.getJSONObject(i);

                                String names = users.getString("name");
                                String Matches = String.valueOf(users.getString("matches"));
                                String Innings = String.valueOf(users.getString("innings"));
                                String Runs = String.valueOf(users.getString("runs"));
                                String avg = String.valueOf(users.getString("avg"));
                                // The fifth column holds the fours count in place of the strike
                                // rate.
                                String runrate = String.valueOf(users.getString("fours"));


                                StatsDetail stats = new StatsDetail(names, Matches, Innings, Runs, avg, runrate);

                                statsDetailList.add(stats);


                            }
                            // A single notify covers every row added to the list in the loop.
                            adapter.notifyDataSetChanged();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        //You can handle error here if you want
                    }
                }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {


                return new HashMap<>();
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {



                return new HashMap<>();
            }
        };




        // Uses the same queue as the other loaders; onDestroy stops it once.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);

    }

    /**
     * Loads the most-sixes table: matches, innings, runs and avg, then sixes in the fifth column.
     */
    void Odi_most_6s(String URL) {
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.GET, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {

                            JSONObject responses = new JSONObject(response);

                            JSONObject data = responses.getJSONObject("series-stats");

                            String header = data.getString("header");
                            // Same six-label rule as the other loaders: the header must split into
                            // at least six parts.
                            String[] labels = header.split(",");
                            int l = 0;
                            player_name.setText(labels[l]);
                            player_field1.setText(labels[l + 1]);
                            player_field2.setText(labels[l + 2]);
                            player_field3.setText(labels[l + 3]);
                            player_field4.setText(labels[l + 4]);
                            player_field5.setText(labels[l + 5]);

                            JSONArray jsonArray = data.getJSONArray("Odi");

                            statsDetailList.clear();
                            // Leaves the table empty and notified before the sixes rows arrive.
                            adapter.clear();

                            for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject users = jsonArray.getJSONObject(i);

                                String names = users.getString("name");
                                String Matches = String.valueOf(users.getString("matches"));
                                String Innings = String.valueOf(users.getString("innings"));
                                String Runs = String.valueOf(users.getString("runs"));
                                String avg = String.valueOf(users.getString("avg"));
                                // The fifth column holds the sixes count in place of the strike
                                // rate.
                                String runrate = String.valueOf(users.getString("sixes"));


                                StatsDetail stats = new StatsDetail(names, Matches, Innings, Runs, avg, runrate);

                                statsDetailList.add(stats);


                            }
                            // Redraws the list with the sixes rows.
                            adapter.notifyDataSetChanged();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        //You can handle error here if you want
                    }
                }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {


                return new HashMap<>();
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {



                return new HashMap<>();
            }
        };




        // Adds this request to the fragment's shared queue, creating the queue on first use.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);

    }

    /**
     * Loads the best-bowling table; the columns come from versus, Overs, runs, wickets and econ,
     * so the first value column holds the opponent, not a number.
     */
    void Odi_best_bowlling(String URL) {
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.GET, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {

                            JSONObject responses = new JSONObject(response);

                            JSONObject data = responses.getJSONObject("series-stats");

                            String header = data.getString("header");
                            // The header labels must follow the versus, overs, runs, wickets, econ
                            // order filled below.
                            String[] labels = header.split(",");
                            int l = 0;
                            player_name.setText(labels[l]);
                            player_field1.setText(labels[l + 1]);
                            player_field2.setText(labels[l + 2]);
                            player_field3.setText(labels[l + 3]);
                            player_field4.setText(labels[l + 4]);
                            player_field5.setText(labels[l + 5]);

                            JSONArray jsonArray = data.getJSONArray("Odi");

                            statsDetailList.clear();
                            // Empties the list and notifies before the bowling rows are added.
                            adapter.clear();

                            for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject users = jsonArray.getJSONObject(i);

                                String names = users.getString("name");
                                // Matches holds versus and Innings holds Overs; as in the wickets
                                // loader, "Overs" is looked up with a capital O.
                                String Matches = String.valueOf(users.getString("versus"));
                                String Innings = String.valueOf(users.getString("Overs"));
                                String Runs = String.valueOf(users.getString("runs"));
                                String avg = String.valueOf(users.getString("wickets"));
                                String runrate = String.valueOf(users.getString("econ"));


                                StatsDetail stats = new StatsDetail(names, Matches, Innings, Runs, avg, runrate);

                                statsDetailList.add(stats);


                            }
                            // Redraws the list once with all parsed bowling rows.
                            adapter.notifyDataSetChanged();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        //You can handle error here if you want
                    }
                }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {


                return new HashMap<>();
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {



                return new HashMap<>();
            }
        };




        // Last of the eight loaders to share the one queue; the first call needs the fragment
        // attached so getActivity() is non-null.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);

    }
}
