/*
 * Shows a list of cricket matches, fetched over HTTP as a JSON array and refreshed every minute;
 * tapping a row opens a match detail screen. On view creation a Timer ticks at once and then every
 * minute, and each tick empties the shared matchList on the UI thread. If a cached response
 * exists, the tick starts TestAsync2, which shows the cache and then calls getList; otherwise it
 * starts TestAsync, which goes straight to getList. getList sends the Volley request, stores the
 * raw response in preferences for the next view creation and refills matchList. The adapter reads
 * matchList directly, so each change to the list needs a notify call on the UI thread.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.LiveMatchActivity;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.MainActivity;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.R;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model.Match;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.Commonobject;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.DataProccessor;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveCricketMFragment extends Fragment {
    RecyclerView recycler_view;
    private SwipeRefreshLayout swipeContainer;
    /**
     * Shared by the adapter, getList and both tasks. The shown code only clears and refills it and
     * never reassigns it, so the adapter always sees this same list.
     */
    List<Match> matchList = new ArrayList<>();
    UsersAdapter1 adapter;
    private Parcelable recyclerViewState;
    /**
     * Last JSON text: read from the cache in onCreateView and replaced by each network response.
     * TestAsync2 parses it.
     */
    String responseData;
    /**
     * Created in onCreateView and cancelled in onDestroyView, so each view gets its own timer.
     */
    Timer timer;
    /**
     * Built on first use by getList, then stopped and set to null in onDestroyView, so a view
     * created later builds a fresh queue.
     */
    RequestQueue queue;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_cricket, container, false);
        swipeContainer = view.findViewById(R.id.swipeContainer);
        recycler_view = view.findViewById(R.id.listview);
        // The adapter is handed matchList itself, not a copy, so later clears and refills show up
        // once the adapter is notified.
        adapter = new UsersAdapter1(matchList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        recycler_view.setAdapter(adapter);

        (swipeContainer).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A manual pull always goes to the network and skips the cached-response step.
                new TestAsync().execute();
            }
        });

        SharedPreferences cachePrefs = getActivity().getSharedPreferences(ContextClass.MYPREFRENCE, Context.MODE_PRIVATE);
        // Null when no response has been stored yet, which selects the network-only timer branch
        // below.
        responseData = cachePrefs.getString(ContextClass.LIVECRICKET, null);

        recyclerViewState = recycler_view.getLayoutManager().onSaveInstanceState(); //save RecyclerView state
        recycler_view.getLayoutManager().onRestoreInstanceState(recyclerViewState);

        // With a cached response, show the cache at once and then fetch from the network every
        // minute; otherwise only fetch from the network
        timer = new Timer();
        if (responseData != null) {
            // Runs at once, then every 60000 ms (one minute) on the Timer thread, so list and view
            // work is posted to the UI thread. Each tick shows the last cached response, which every
            // network response replaces, and then fetches from the network.
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    // Between ticks the fragment may be detached, and getActivity() then returns
                    // null, so the tick does nothing.
                    if (getActivity() == null) return;
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            // The runnable runs later than the check above, so the activity is
                            // checked again.
                            if (getActivity() == null) return;
                            if (adapter != null) {

                                // The size is read before clearing, so the removal notice covers
                                // exactly the rows that were on screen.
                                int oldSize = matchList.size();
                                matchList.clear();
                                // With the item animator removed, the removal and the refill that
                                // follows are drawn without animation.
                                recycler_view.setItemAnimator(null);
                                adapter.notifyItemRangeRemoved(0, oldSize);
                            }

                            // TestAsync2 parses responseData off the UI thread, shows it, and only
                            // then calls getList.
                            new TestAsync2().execute();

                        }
                    });
                }
            }, 0, 60000);
        } else {
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    if (getActivity() == null) return;
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            if (getActivity() == null) return;

                            if (adapter != null) {

                                int oldSize = matchList.size();
                                matchList.clear();
                                recycler_view.setItemAnimator(null);
                                adapter.notifyItemRangeRemoved(0, oldSize);



                            }
                            // With no cache, the list stays empty until the network response
                            // arrives.
                            new TestAsync().execute();
                        }
                    });
                }
            }, 0, 60000);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // The page is dropped or the activity closes: no further tick may reach a missing activity.
        timer.cancel();
        // The queue is still null if no fetch ever ran.
        if (queue != null) {
            queue.stop();
            queue = null;
        }
        super.onDestroyView();
    }

    public void getList() {
        if (getActivity() == null) return;
        // The queue is built on the application context, not on the fragment's activity.
        if (queue == null) queue = Volley.newRequestQueue(getActivity().getApplicationContext());
        SharedPreferences dataPrefs = getContext().getSharedPreferences(ContextClass.DATA, Context.MODE_PRIVATE);
        // The URL is stored shifted under "current_matches", and getback reverses the shift. A
        // missing entry gives "", which getback returns as "".
        StringRequest stringRequest = new StringRequest(Request.Method.GET, getback(dataPrefs.getString("current_matches", "")),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Volley delivers on the main thread, possibly after the fragment has been
                        // detached, and in that case the response is dropped.
                        if (getActivity() == null) return;
                        SharedPreferences cachePrefs = getActivity().getSharedPreferences(ContextClass.MYPREFRENCE, Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = cachePrefs.edit();
                        // The response is cached before it is parsed, so even text that fails to
                        // parse becomes the cache that TestAsync2 reads on later ticks.
                        editor.putString(ContextClass.LIVECRICKET, response);
                        editor.apply();
                        responseData = response;

                        JSONArray array;
                        JSONObject obj;

                        try {
                            array = new JSONArray(response);
                            int length = array.length();


                            // Each element is mapped to a Match through its JSON text. If one
                            // fails to parse, the rows already added stay and the rest are
                            // skipped. The list is emptied first, so a second response that
                            // arrives after the same clear replaces the rows instead of adding
                            // them again.
                            matchList.clear();
                            for (int x = 0; x < length; x++) {
                                obj = array.getJSONObject(x);
                                Gson gson = new Gson();
                                Match item = gson.fromJson(obj.toString(), Match.class);
                                matchList.add(item);
                            }
                            // Hides the progress dialog held in MainActivity's static field, if
                            // one is set.
                            if (MainActivity.pDialogMain != null) {
                                MainActivity.pDialogMain.hide();
                            }
                            swipeContainer.setRefreshing(false);
                            // A single notify is sent after the whole array has been added.
                            adapter.notifyDataSetChanged();

                        } catch (JSONException e) {
                            // On a parse error the dialog stays up, the spinner keeps running and
                            // the adapter is not notified.
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure matchList is left as it is, which after a tick's clear means
                        // an empty list.
                        if (MainActivity.pDialogMain != null) {
                            MainActivity.pDialogMain.hide();
                        }
                        swipeContainer.setRefreshing(false);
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

        queue.add(stringRequest);

    }

    /**
     * Network refresh path, used by swipe-to-refresh and by ticks when there is no cache.
     */
    @SuppressLint("StaticFieldLeak")
    class TestAsync extends AsyncTask<Void, Integer, String> {


        String TAG = getClass().getSimpleName();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground, so the list is empty while the request
            // is in flight.
            matchList.clear();
        }

        @Override
        protected String doInBackground(Void... arg0) {
            // getList only queues the request and returns. The response comes later on the main
            // thread, so onPostExecute usually runs before the new rows exist.
            getList();
            // The returned text is only passed on to onPostExecute, which ignores its value.
            return "You are at PostExecute";
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The spinner stops right after the request is queued, not when the response arrives.
            swipeContainer.setRefreshing(false);
            // Setting the adapter again makes the RecyclerView rebind from the current, often
            // empty, matchList.
            recycler_view.setAdapter(adapter);
            adapter.notifyDataSetChanged();

        }

    }

    /**
     * Cache path: parses the stored response in the background, shows it, and then fetches from
     * the network.
     */
    @SuppressLint("StaticFieldLeak")
    class TestAsync2 extends AsyncTask<Void, Integer, String> {
        // Filled on the worker thread; onPostExecute puts it into the shown matchList.
        List<Match> parsed = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The list is cleared on the UI thread before parsing begins.
            matchList.clear();
        }

        @Override
        protected String doInBackground(Void... arg0) {


            JSONArray array;
            JSONObject obj;

            try {
                // Parses responseData as it stands when the worker starts. A network response
                // arriving meanwhile does not change what this task shows.
                array = new JSONArray(responseData);
                int length = array.length();


                for (int x = 0; x < length; x++) {
                    obj = array.getJSONObject(x);
                    Gson gson = new Gson();
                    Match item = gson.fromJson(obj.toString(), Match.class);
                    // If one element throws JSONException, parsed keeps the matches before it and
                    // drops that one and the rest.
                    parsed.add(item);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return "You are at PostExecute";
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (MainActivity.pDialogMain != null) {
                MainActivity.pDialogMain.hide();
            }
            // Clearing first means rows added by any other path in the meantime are replaced, not
            // doubled.
            matchList.clear();
            matchList.addAll(parsed);
            adapter.notifyDataSetChanged();
            // The cached rows stay shown until the network response replaces them.
            getList();

        }

    }

    /**
     * Binds each Match to an item_live_cricket row and opens LiveMatchActivity when the row is
     * tapped.
     */
    public class UsersAdapter1 extends RecyclerView.Adapter<UsersAdapter1.MyViewHolder> {
        /**
         * Holds the constructor argument. Binding and item count read the fragment's matchList
         * instead, which is the same object in the shown code.
         */
        List<Match> list;

        public UsersAdapter1(List<Match> list) {
            this.list = list;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_cricket, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

            // The row is looked up by the holder's adapter position, while the position parameter
            // is used only for the stripe color.
            final Match match_item = matchList.get(holder.getAdapterPosition());

            holder.txt_sname_team1.setText(match_item.getTeam1().getfName());
            holder.txt_sname_team2.setText(match_item.getTeam2().getFName());
            holder.txt_mnum.setText(match_item.getHeader().getMnum());
            holder.txt_line1.setText(match_item.getTeam1().getsName() + " : ");
            holder.txt_line2.setText(match_item.getTeam2().getSName() + " : ");

            // A match with no miniscore has not started. Its two label lines show the start time
            // and "city, country" in place of the team names, and the score values are blanked
            // below.
            if (match_item.getMiniscore() == null) {
                holder.txt_line1.setText("" + match_item.getHeader().getStTme());
                holder.txt_line2.setText(match_item.getHeader().getVcity() + ", " + match_item.getHeader().getVcountry());
            }

            String team1_id = match_item.getTeam1().getId();
            String team2_id = match_item.getTeam2().getId();

            if (match_item.getMiniscore() != null) {
                String bat_team_id = String.valueOf(match_item.getMiniscore().getBatteamid());
                if (bat_team_id.equalsIgnoreCase(team1_id)) {
                    holder.txt_line1_value.setText(match_item.getMiniscore().getBatteamscore());
                } else {
                    holder.txt_line1_value.setText(match_item.getMiniscore().getBowlteamscore());
                }
                if (bat_team_id.equalsIgnoreCase(team2_id)) {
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

            // Rows alternate: odd positions (1, 3, 5…) get the light grey stripe and even
            // positions get white.
            if (position % 2 == 1) {
                holder.ll_srs_layer.setBackgroundColor(Color.rgb(232, 235, 236));
            } else {
                holder.ll_srs_layer.setBackgroundColor(Color.rgb(255, 255, 255));

            }

            // The flag URL prefix is stored shifted under "img_append". Team id "12" loads the
            // decoded prefix followed by "12_50.png".
            SharedPreferences dataPrefs = getContext().getSharedPreferences(ContextClass.DATA, Context.MODE_PRIVATE);
            String img_append = dataPrefs.getString("img_append", "");
            Picasso.with(getContext()).load(getback(img_append) + match_item.getTeam1().getId() + "_50.png").into(holder.img_flag_team1);
            Picasso.with(getContext()).load(getback(img_append) + match_item.getTeam2().getId() + "_50.png").into(holder.img_flag_team2);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Extras carry what the detail screen needs: the data path, ids, short names,
                    // status, start time, series id and state.
                    Intent mainIntent = new Intent(getActivity(), LiveMatchActivity.class);
                    mainIntent.putExtra("datapath", match_item.getDatapath());
                    mainIntent.putExtra("team1Id", match_item.getTeam1().getId());
                    mainIntent.putExtra("team2Id", match_item.getTeam2().getId());
                    mainIntent.putExtra("team1", match_item.getTeam1().getsName());
                    mainIntent.putExtra("team2", match_item.getTeam2().getSName());
                    mainIntent.putExtra("id", match_item.getMatchId());
                    // Matches that have not started carry no miniscore
                    if (match_item.getMiniscore() != null) {
                        mainIntent.putExtra("score1", match_item.getMiniscore().getBatteamscore());
                        mainIntent.putExtra("score2", match_item.getMiniscore().getBowlteamscore());
                    }
                    mainIntent.putExtra("status", match_item.getHeader().getStatus());
                    mainIntent.putExtra("time", "" + match_item.getHeader().getStartTime());
                    mainIntent.putExtra("seriesid", match_item.getSrsid());
                    mainIntent.putExtra("state", match_item.getHeader().getMchState());


                    // Show an interstitial on the first click of each adMobFrequency cycle
                    if (DataProccessor.getInt("AdClick") == 0) {
                        DataProccessor.setInt("AdClick",
                                DataProccessor.getInt("AdClick") + 1);

                        if (DataProccessor.getStr("isInterstialShown")
                                .equals("true")) {
                            // Commonobject.showInterAds receives the intent and is left to start
                            // the detail screen itself.
                            Commonobject.showInterAds(getActivity(), mainIntent);

                        } else {
                            startActivity(mainIntent);
                        }

                    } else {

                        DataProccessor.setInt("AdClick",
                                DataProccessor.getInt("AdClick") + 1);

                        startActivity(mainIntent);
                    }
                    // adMobFrequency must hold an integer string, since Integer.parseInt throws
                    // NumberFormatException otherwise.
                    if (DataProccessor.getInt("AdClick") == Integer
                            .parseInt(DataProccessor.getStr("adMobFrequency"))) {
                        DataProccessor.setInt("AdClick", 0);
                    }


                }
            });


        }

        @Override
        public int getItemCount() {
            // Counts from matchList, the same list onBindViewHolder reads, so the count and the
            // bound rows stay in step.
            return matchList.size();
        }

        /**
         * Looks up each child view once when a row is inflated, so binding does no further view
         * lookups.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView txt_sname_team1, txt_sname_team2, txt_mnum, txt_line1, txt_line2, txt_line1_value, txt_line2_value, txt_match_status, txt_match_srs;
            ImageView img_flag_team1, img_flag_team2;
            LinearLayout ll_srs_layer;

            public MyViewHolder(View itemView) {
                super(itemView);

                txt_sname_team1 = itemView.findViewById(R.id.txt_sname_team1);
                txt_sname_team2 = itemView.findViewById(R.id.txt_sname_team2);
                txt_mnum = itemView.findViewById(R.id.txt_mnum);
                txt_line1 = itemView.findViewById(R.id.txt_line1);
                txt_line1_value = itemView.findViewById(R.id.txt_line1_value);
                txt_line2 = itemView.findViewById(R.id.txt_line2);
                txt_line2_value = itemView.findViewById(R.id.txt_line2_value);
                txt_match_status = itemView.findViewById(R.id.txt_match_status);
                txt_match_srs = itemView.findViewById(R.id.txt_match_srs);
                img_flag_team1 = itemView.findViewById(R.id.img_flag_team1);
                img_flag_team2 = itemView.findViewById(R.id.img_flag_team2);
                ll_srs_layer = itemView.findViewById(R.id.ll_srs_layer);

            }
        }
    }

    // Decodes a stored string by shifting every character down by 5
    public String getback(String str) {
        // Works on UTF-16 chars, so the shift applies to each code unit. A char below 5 wraps
        // around to the top of the char range.
        char ch;
        String str1 = "";
        for (int i = 0; i < str.length(); i++) {
            ch = str.charAt(i); //extracts each character
            ch = (char) (ch - 5);
            // Example: "fg" becomes "ab". Empty input gives "", and a null str throws
            // NullPointerException at str.length().
            str1 = str1 + ch;
        }
        return str1;
    }

}
