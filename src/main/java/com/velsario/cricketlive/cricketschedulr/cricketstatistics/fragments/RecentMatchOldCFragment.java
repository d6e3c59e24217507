/*
 * Shows recent cricket matches in a RecyclerView, filled either from a JSON response cached in
 * shared preferences or from a network request. onCreateView reads the cached string into
 * responseData. If it is present, TestAsync2 parses it off the main thread and swaps the result
 * into matchList; otherwise TestAsync calls getList, which queues a Volley GET whose listener
 * caches the new response, appends the parsed matches and notifies the adapter. Pull-to-refresh
 * clears matchList and always takes the network path. The fragment, both tasks and the adapter all
 * read or change the same matchList, and the request URL and flag image prefix are stored strings
 * passed through getback before use.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.ContextClass;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.MainActivity;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.MatchDetailActivity;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.R;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model.Match;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecentMatchOldCFragment extends Fragment {

    RecyclerView recycler_view;
    /**
     * One list instance for the life of the fragment, never reassigned; the adapter reads this
     * same object, so both tasks change it in place with clear, add and addAll instead of
     * replacing it.
     */
    List<Match> matchList = new ArrayList<>();
    UsersAdapter1 adapterRecentMatch;
    private SwipeRefreshLayout swipeContainer;
    /**
     * Set once in onCreateView and read later by TestAsync2 on its background thread; null means
     * nothing has been cached yet.
     */
    String responseData;
    /**
     * Created lazily by getList on the first request and reused by later refreshes; onDestroy
     * stops it.
     */
    RequestQueue queue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recent_match, container, false);

        swipeContainer = view.findViewById(R.id.swipeContainer_recent_match);

        recycler_view = view.findViewById(R.id.listview_recent_match);
        adapterRecentMatch = new UsersAdapter1(matchList);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        recycler_view.setLayoutManager(mLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        recycler_view.setAdapter(adapterRecentMatch);
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // onResponse appends to matchList rather than replacing it, so without this clear
                // a refresh would show every match twice.
                matchList.clear();
                new TestAsync().execute();
            }
        });
        // The spinner shows at once and is turned off by whichever task or Volley callback
        // finishes the load.
        swipeContainer.setRefreshing(true);

        // This is the raw JSON array text that onResponse saved under RECENTMATCH on an earlier
        // successful load.
        responseData = getActivity().getSharedPreferences(ContextClass.MYPREFRENCE, Context.MODE_PRIVATE).getString(ContextClass.RECENTMATCH, null);

        if (responseData != null) {
            // parse the cached response off the main thread
            new TestAsync2().execute();
        } else {
            // matchList belongs to the fragment instance rather than the view, so it can still
            // hold items when the view is rebuilt; emptying it first keeps the appending network
            // load from duplicating them.
            matchList.clear();
            // nothing cached yet, load from the network
            new TestAsync().execute();

        }

        return view;
    }


    /**
     * Binds each Match in matchList to an item_live_cricket row; the list passed to the
     * constructor is stored but binding and counting read the fragment's matchList directly.
     */
    public class UsersAdapter1 extends RecyclerView.Adapter<UsersAdapter1.MyViewHolder> {

        List<Match> list;

        public UsersAdapter1(List<Match> list) {
            this.list = list;

        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // infalte the item Layout
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_cricket, parent, false);
            return new MyViewHolder(v); // pass the view to View Holder
        }

        @Override
        public void onBindViewHolder(UsersAdapter1.MyViewHolder holder, final int position) {

            // set the data in items

            final Match match_item = matchList.get(holder.getAdapterPosition());
            holder.txt_sname_team1.setText(match_item.getTeam1().getfName());
            holder.txt_sname_team2.setText(match_item.getTeam2().getFName());
            holder.txt_mnum.setText(match_item.getHeader().getMnum());
            // The team short name and " : " label the score shown beside it; the branch below
            // overwrites this label when there is no miniscore.
            holder.txt_line1.setText(match_item.getTeam1().getsName() + " : ");
            holder.txt_line2.setText(match_item.getTeam2().getSName() + " : ");

            // A match without a miniscore shows its start time and venue in place of the team
            // labels, and its score fields are blanked in the else branch further down.
            if (match_item.getMiniscore() == null) {
                Log.i("TAGGGGG", "this" + " " + position);

                holder.txt_line1.setText(match_item.getHeader().getStTme() + "");
                holder.txt_line2.setText(match_item.getHeader().getVcity() + ", " + match_item.getHeader().getVcountry());

            }

            String t1 = match_item.getTeam1().getId();
            String t2 = match_item.getTeam2().getId();

            if (match_item.getMiniscore() != null) {
                // Each row picks the score by comparing the batting team id with that row's team.
                // With team1 id "2", team2 id "5" and batteamid 2, row one shows the batting score
                // and row two the bowling score; if batteamid matches neither, both rows show the
                // bowling score.
                if (String.valueOf(match_item.getMiniscore().getBatteamid()).equalsIgnoreCase(t1)) {
                    holder.txt_line1_value.setText(match_item.getMiniscore().getBatteamscore());
                } else {
                    holder.txt_line1_value.setText(match_item.getMiniscore().getBowlteamscore());
                }

                if (String.valueOf(match_item.getMiniscore().getBatteamid()).equalsIgnoreCase(t2)) {
                    holder.txt_line2_value.setText(match_item.getMiniscore().getBatteamscore());
                } else {
                    holder.txt_line2_value.setText(match_item.getMiniscore().getBowlteamscore());
                }
            } else {
                holder.txt_line1_value.setText("");
                holder.txt_line2_value.setText("");
            }
            holder.txt_match_status.setText(match_item.getHeader().getStatus());
            holder.txt_match_srs.setText(match_item.getSrs());

            // Alternates row shading by position: position 3 gives 3 % 2 == 1 and a grey
            // background, position 4 gives white.
            if (position % 2 == 1) {
                holder.ll_srs_layer.setBackgroundColor(Color.rgb(232, 235, 236));
            } else {
                //even
                holder.ll_srs_layer.setBackgroundColor(Color.rgb(255, 255, 255));
            }


            // The prefix is read from DATA preferences on every bind and shifted back by getback;
            // the flag URL is that prefix followed by the team id and "_50.png", so team id "3"
            // loads prefix + "3_50.png".
            String img_append = getContext().getSharedPreferences(ContextClass.DATA, Context.MODE_PRIVATE).getString("img_append", "");
            Picasso.with(getContext()).load(getback(img_append) + match_item.getTeam1().getId() + "_50.png").into(holder.img_flag_team1);
            Picasso.with(getContext()).load(getback(img_append) + match_item.getTeam2().getId() + "_50.png").into(holder.img_flag_team2);
            // The listener captures this bind's match_item; when a recycled holder is bound again,
            // a new listener replaces the old one, so a tap always opens the match shown.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // MatchDetailActivity gets the team names and ids, the status and the datapath
                    // of the tapped match as string extras.
                    Intent i = new Intent(getActivity(), MatchDetailActivity.class);
                    i.putExtra("team1_sname", match_item.getTeam1().getsName());
                    i.putExtra("team2_sname", match_item.getTeam2().getSName());
                    i.putExtra("status", match_item.getHeader().getStatus());
                    i.putExtra("datapath", match_item.getDatapath());
                    i.putExtra("team1_id", match_item.getTeam1().getId());
                    i.putExtra("team2_id", match_item.getTeam2().getId());
                    startActivity(i);
                }
            });
        }


        // Decodes a stored value by shifting every character back by 5
        public String getback(String value) {

            String s = "";
            int i, c;
            // Each character code is lowered by 5 and the results are joined in order; for example
            // 'f' (102) becomes 'a' (97). The adapter calls this copy, which matches the
            // fragment's own getback.
            for (i = 0; i < value.length(); i++) {
                c = value.charAt(i) - 5;
                s = s + (char) c;
            }
            return s;
        }


        @Override
        public int getItemCount() {
            // Counts the fragment's matchList, so changes made by the tasks appear once
            // notifyDataSetChanged or setAdapter runs.
            return matchList.size();
        }

        /**
         * Looks up every row child view once when the holder is created so that binding only sets
         * values.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView txt_sname_team1;
            TextView txt_sname_team2;
            TextView txt_mnum;
            TextView txt_line1;
            TextView txt_line1_value;
            TextView txt_line2;
            TextView txt_line2_value;
            TextView txt_match_status;
            TextView txt_match_srs;
            ImageView img_flag_team1;
            ImageView img_flag_team2;
            LinearLayout ll_srs_layer;


            public MyViewHolder(View view) {

                super(view);
                txt_sname_team1 = view.findViewById(R.id.txt_sname_team1);
                txt_sname_team2 = view.findViewById(R.id.txt_sname_team2);
                txt_mnum = view.findViewById(R.id.txt_mnum);
                txt_line1 = view.findViewById(R.id.txt_line1);
                txt_line1_value = view.findViewById(R.id.txt_line1_value);
                txt_line2 = view.findViewById(R.id.txt_line2);
                txt_line2_value = view.findViewById(R.id.txt_line2_value);
                txt_match_status = view.findViewById(R.id.txt_match_status);
                txt_match_srs = view.findViewById(R.id.txt_match_srs);

                img_flag_team1 = view.findViewById(R.id.img_flag_team1);
                img_flag_team2 = view.findViewById(R.id.img_flag_team2);
                ll_srs_layer = view.findViewById(R.id.ll_srs_layer);


            }

        }

    }

    // Decodes a stored value by shifting every character back by 5
    public String getback(String value) {

        String s = "";
        int i, c;
        for (i = 0; i < value.length(); i++) {
            c = value.charAt(i) - 5;
            s = s + (char) c;
        }
        return s;
    }

    public void getList() {

        // A single queue is reused across refreshes instead of building one per request.
        if (queue == null) queue = Volley.newRequestQueue(getActivity());

        String archivematches = null;
        SharedPreferences prefs = getContext().getSharedPreferences(ContextClass.DATA, Context.MODE_PRIVATE);
        // The archive URL is stored shifted and restored by getback just before the request is
        // built.
        archivematches = prefs.getString("archivematches", "");

        StringRequest strRequest = new StringRequest(Request.Method.GET, getback(archivematches),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The response can arrive after the fragment has left its activity;
                        // getActivity is then null and the preference and view work below would
                        // fail.
                        if (getActivity() == null) return;

                        // The raw response is cached before it is parsed, so the next onCreateView
                        // can show it through TestAsync2 without waiting for the network.
                        SharedPreferences.Editor editor = getActivity().getSharedPreferences(ContextClass.MYPREFRENCE, Context.MODE_PRIVATE).edit();
                        editor.putString(ContextClass.RECENTMATCH, response);
                        editor.apply();

                        try {
                            // Each array element goes back to a string and Gson maps it onto
                            // Match; a JSONException part way through keeps the matches already
                            // appended and skips the notify below.
                            JSONArray parentArray = new JSONArray(response);
                            int len = parentArray.length();
                            for (int i = 0; i < len; i++) {
                                JSONObject finalObject = parentArray.getJSONObject(i);

                                Gson gson = new Gson();
                                Match match = gson.fromJson(finalObject.toString(), Match.class);
                                matchList.add(match);
                            }

                            // pDialogMain is a static dialog owned by MainActivity; both the
                            // success and error paths hide it.
                            if (MainActivity.pDialogMain != null) {
                                MainActivity.pDialogMain.hide();
                            }

                            swipeContainer.setRefreshing(false);
                            // Items were appended to the list the adapter reads, so the adapter
                            // must be told to rebind.
                            adapterRecentMatch.notifyDataSetChanged();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure matchList is left as it was, which is empty after a pull-to-refresh
                // clear.
                if (MainActivity.pDialogMain != null) {
                    MainActivity.pDialogMain.hide();
                }
                swipeContainer.setRefreshing(false);
            }
        }) {
            // GET request with empty parameter and header maps.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return new HashMap<String, String>();
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return new HashMap<String, String>();
            }
        };
        queue.add(strRequest);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the queue ends its dispatchers, so requests still queued are not handled after
        // the fragment is destroyed.
        if (queue != null) queue.stop();
    }

    @SuppressLint("StaticFieldLeak")
    class TestAsync extends AsyncTask<Void, Integer, String> {
        String TAG = getClass().getSimpleName();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.d(TAG + " PreExceute", "On pre Exceute......");
        }

        @Override
        protected String doInBackground(Void... arg0) {
            getList();
            return "You are at PostExecute";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            swipeContainer.setRefreshing(false);

            // Setting the same adapter again makes the RecyclerView drop and rebind its rows.
            recycler_view.setAdapter(adapterRecentMatch);

        }
    }

    /**
     * Parses the cached responseData in the background, then puts it into matchList and reattaches
     * the adapter on the main thread.
     */
    @SuppressLint("StaticFieldLeak")
    class TestAsync2 extends AsyncTask<Void, Integer, String> {
        String TAG = getClass().getSimpleName();
        /**
         * Stays null when the cached text fails to parse.
         */
        List<Match> found;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.d(TAG + " PreExceute", "On pre Exceute......");
        }

        @Override
        protected String doInBackground(Void... arg0) {
            try {
                JSONArray parentArray = new JSONArray(responseData);
                int len = parentArray.length();
                // found is made after the array parses, so a malformed cache throws first and
                // leaves the list untouched.
                found = new ArrayList<>();
                for (int i = 0; i < len; i++) {
                    JSONObject finalObject = parentArray.getJSONObject(i);
                    Gson gson = new Gson();
                    Match match = gson.fromJson(finalObject.toString(), Match.class);
                    found.add(match);
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
            return "You are at PostExecute";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // The list is replaced only after a full parse; a failed parse keeps whatever
            // matchList already held.
            if (found != null) {
                matchList.clear();
                matchList.addAll(found);
            }
            swipeContainer.setRefreshing(false);
            // Reattaching the adapter rebinds the rows after the swap, since no notify call is
            // made here.
            recycler_view.setAdapter(adapterRecentMatch);

        }
    }
}
