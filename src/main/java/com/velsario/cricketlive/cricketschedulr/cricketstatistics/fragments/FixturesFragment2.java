/*
 * Shows a list of cricket fixtures, filtered by the display mode, with team flags and native ad
 * slots on alternate rows. On creation it reads a saved schedule response from SharedPreferences:
 * if one exists, TestAsync2 parses it on a background thread and fills matchList on the main
 * thread; otherwise, and on every swipe-to-refresh, getList queues a Volley GET whose response is
 * saved to that cache and then parsed and filtered in the listener. Both paths fill the same
 * shared lists, and the adapter reads matchList for rows and seriesList for series names.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.R;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.ScheduleOldActivity;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.Country;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.FilterDesc;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.Match;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.SchedualData;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.Series;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.schedule_category;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.Commonobject;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.DataProccessor;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FixturesFragment2 extends Fragment {

    RecyclerView recycler_view;
    UsersAdapter1 adapter;
    /**
     * The adapter holds this same list object, so it is always changed in place with clear and
     * addAll and then followed by notifyDataSetChanged, never reassigned.
     */
    List<Match> matchList = new ArrayList<>();
    /**
     * Every match from the last parse, before filtering; the display filters read from here.
     */
    List<Match> temp_matchList = new ArrayList<>();
    List<Country> countryList = new ArrayList<>();
    /**
     * Read by onBindViewHolder to turn a match's series id into a series name.
     */
    List<Series> seriesList = new ArrayList<>();
    List<schedule_category> schedulecategoryList = new ArrayList<>();
    List<FilterDesc> filterDescList = new ArrayList<>();
    /**
     * Hidden when the view is made and shown only in display 0 once data arrives; tapping it opens
     * ScheduleOldActivity.
     */
    TextView txt_shedual;
    /**
     * This selects the filter applied to the schedule: 0 means the current month and 1 to 4 are
     * category filters. It is kept in the arguments, which the system restores when it recreates
     * the fragment through the empty constructor.
     */
    int display=0;
    /**
     * Every completion path, success or error, stops this spinner.
     */
    private SwipeRefreshLayout swipeContainer;
    /**
     * The saved schedule JSON read in onCreateView; TestAsync2 parses it.
     */
    String responseData;

    /**
     * The system uses this constructor when it recreates the fragment, and onCreateView then takes
     * display from the arguments.
     */
    public FixturesFragment2()
    {
        // Required empty public constructor
    }
    /**
     * Example: new FixturesFragment2(4) keeps only matches whose category list is exactly [9].
     */
    @SuppressLint("ValidFragment")
    public FixturesFragment2(int i)
    {
        display=i;
        Bundle args = new Bundle();
        args.putInt("display", i);
        setArguments(args);
    }
    /**
     * Created on the first getList call, reused for later refreshes, and stopped in onDestroy.
     */
    RequestQueue rq;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The arguments take precedence over the field, and with no arguments display stays 0.
        if (getArguments() != null) display = getArguments().getInt("display");
        View v = inflater.inflate(R.layout.fragment_fixture, container, false);
        swipeContainer = v.findViewById(R.id.swipeContainer_fixture);


        txt_shedual = v.findViewById(R.id.txt_shedual);
        txt_shedual.setVisibility(View.GONE);

        recycler_view = v. findViewById(R.id.listview_fixture);

        // Given matchList itself, so later changes to matchList appear after a notify.
        adapter = new UsersAdapter1(matchList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        recycler_view.setLayoutManager(mLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        recycler_view.setAdapter(adapter);

        // A refresh always goes to the network; the saved response is not read again here.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                new TestAsync().execute();

            }
        });
        // AdClick counts taps up to adMobFrequency. With a frequency of "3": tap 1 sees 0, counts
        // to 1 and shows the interstitial if isInterstialShown is "true"; taps 2 and 3 count to 2
        // and 3 and just start the activity; at 3 the counter resets to 0, so tap 4 acts like tap
        // 1.
        txt_shedual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        final Intent i = new Intent(getActivity(), ScheduleOldActivity.class);
                        if (DataProccessor.getInt("AdClick")==0) {
                            DataProccessor.setInt("AdClick", DataProccessor.getInt("AdClick") + 1);
                            if (DataProccessor.getStr("isInterstialShown").equals("true")) {
                                // The intent is handed to showInterAds here instead of being
                                // started directly.
                                Commonobject.showInterAds(getActivity(), i);
                            } else {
                                startActivity(i);
                            }
                        }else {
                            DataProccessor.setInt("AdClick", DataProccessor.getInt("AdClick") + 1);
                            startActivity(i);
                        }
                        // adMobFrequency must hold a decimal integer string, because it is parsed
                        // on every tap.
                        if (DataProccessor.getInt("AdClick")==Integer.parseInt(DataProccessor.getStr("adMobFrequency")))
                            DataProccessor.setInt("AdClick", 0);
                    }
                });
            }
        });



        // A null value here means no schedule response has been saved yet.
        SharedPreferences sharedpreferences = getActivity().getSharedPreferences(ContextClass.MYPREFRENCE,
                Context.MODE_PRIVATE);

        responseData = sharedpreferences.getString(ContextClass.SHEDUAL, null);
        // With a saved response the list is shown without a network call, so it can be as old as
        // the last successful fetch; without one, a fetch is made.
        if (responseData != null) {

            new TestAsync2().execute();

        }else {
            new TestAsync().execute();
        }

        return v;
    }

    /**
     * Binds matches to item_fixture_match rows, and places a native ad slot on every even
     * position.
     */
    public class UsersAdapter1 extends RecyclerView.Adapter<UsersAdapter1.MyViewHolder> {
        List<Match> list;

        public UsersAdapter1(List<Match> l)
        {
            list=l;
        }

        @Override
        public UsersAdapter1.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_fixture_match, parent, false);

            return new UsersAdapter1.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {

            // Reads matchList, which is the same object as list.
            Match u = matchList.get(position);
            String series ="";
            // Scans every series on each bind and compares ids as integers, so a seriesid "12"
            // matches a series id "012"; with duplicate ids the last one wins, and a non-numeric
            // id makes parseInt throw.
            for(int i=0;i<seriesList.size();i++)
            {
                Series c1 = seriesList.get(i);
                if (Integer.parseInt(c1.getId())==Integer.parseInt(u.getSeriesid()))
                {
                    series = c1.getName();
                }
            }
            // The text is empty when no series matched.
            holder.txt_match_series.setText(series);
            holder.txt_match_dt.setText(u.getDt());
            holder.txt_match_venue.setText(u.getVnu());
            holder.txt_extra.setText(u.getDesc());

            // Alternating backgrounds: even positions are white, odd positions are light grey.
            int col = position%2;
            if (col==1){
                holder.ll_srs_layer.setBackgroundColor(Color.rgb(232,235,236));
            } else{
                holder.ll_srs_layer.setBackgroundColor(Color.rgb(255,255,255));
            }

            // The stored img_append prefix is decoded by getback, and the flag URL is that prefix
            // plus the team value plus "_50.png".
            SharedPreferences sharedpreferences = getContext().getSharedPreferences(ContextClass.DATA,
                    Context.MODE_PRIVATE);
            String img_append = sharedpreferences.getString("img_append", "");

            Picasso.with(getContext()).load(getback(img_append)+ u.getTeam1()+"_50.png").into(holder.img_flag_team1);
            Picasso.with(getContext()).load(getback(img_append)+ u.getTeam2()+"_50.png").into(holder.img_flag_team2);


            LinearLayout nativeAd = holder.itemView.findViewById(R.id.native_banner_ad_container);

            // Rows are recycled, so visibility is set in both branches; the ad slot appears on
            // positions 0, 2, 4 and so on.
            if (col == 0) {
                holder.ly_fb_nativ.setVisibility(View.VISIBLE);
                Commonobject.LoadNativ(holder.container, getActivity(), nativeAd, holder.ly_fb_nativ);
            } else {
                holder.ly_fb_nativ.setVisibility(View.GONE);
            }
        }

        /**
         * Builds a large banner whose unit id comes from admob_banner_id, or from the
         * banner_ad_unit_id resource when the stored value reads "defValue".
         */
        private void LoadAdd(final LinearLayout v) {
            String MY_AD_UNIT_ID = "";
            String AdMobID = DataProccessor.getStr("admob_banner_id");
            if(AdMobID.equals("defValue")) MY_AD_UNIT_ID = getString(R.string.banner_ad_unit_id);
            else MY_AD_UNIT_ID = DataProccessor.getStr("admob_banner_id");
            final AdView adView = new AdView(getActivity());
            adView.setAdUnitId(MY_AD_UNIT_ID);
            adView.setAdSize(AdSize.LARGE_BANNER);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // The container's children are replaced only once an ad has loaded; on a
                    // failed load the container is left as it was.
                    v.removeAllViews();
                    v.addView(adView);
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                }
            });
            AdRequest request = new AdRequest.Builder().addTestDevice("BC99ED388B603424E398C39186D71214").build();
            adView.loadAd(request);
        }

        /**
         * The count comes from list, the same list object onBindViewHolder indexes.
         */
        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Looks up each child view once per inflated row, so binding does not repeat findViewById.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView  txt_match_series,txt_match_dt,txt_match_venue,txt_extra;
            ImageView img_flag_team1,img_flag_team2;
            LinearLayout ll_srs_layer;
            LinearLayout ll_srs_layer2;
            LinearLayout ly_fb_nativ;
            View container;


            public MyViewHolder(View itemView) {
                super(itemView);
                // The row root, passed to LoadNativ together with the ad container.
                container = itemView;
                ly_fb_nativ = itemView.findViewById(R.id.ly_fb_nativ_ly);
                txt_match_series = itemView.findViewById(R.id.txt_match_series);
                txt_match_dt = itemView.findViewById(R.id.txt_match_dt);
                 txt_match_venue = itemView.findViewById(R.id.txt_match_venue);
                txt_extra = itemView.findViewById(R.id.txt_extra);
                img_flag_team1 = itemView.findViewById(R.id.img_flag_team1);
                img_flag_team2 = itemView.findViewById(R.id.img_flag_team2);
                ll_srs_layer = itemView.findViewById(R.id.ll_srs_layer);
                ll_srs_layer2 = itemView.findViewById(R.id.ll_srs_layer2);
            }


        }


    }
    /**
     * Fetches from the network. getList only queues a Volley request and returns, so onPostExecute
     * runs before the response arrives and notifies with the current matchList; the Volley
     * listener later updates the list again.
     */
    @SuppressLint("StaticFieldLeak")
    class TestAsync extends AsyncTask<Void, Integer, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }
        @Override
        protected String doInBackground(Void... arg0) {

            getList();
            return "You are at PostExecute";}
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            swipeContainer.setRefreshing(false);
            adapter.notifyDataSetChanged();

            // The progress dialog is a static field on ScheduleOldActivity and may not exist, so
            // it is checked before it is hidden.
            if (ScheduleOldActivity.pDialog!=null)
                ScheduleOldActivity.pDialog.hide();

        }


    }
    /**
     * Parses the saved response off the main thread and fills found; only onPostExecute changes
     * the adapter's list.
     */
    @SuppressLint("StaticFieldLeak")
    class TestAsync2 extends AsyncTask<Void, Integer, String> {
        String TAG = getClass().getSimpleName();
        /**
         * Per-task result list, so the list the adapter reads changes only on the main thread.
         */
        List<Match> found = new ArrayList<>();
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Emptied here, where the fill starts, so a view made again on this instance does
            // not repeat entries.
            temp_matchList.clear();
            countryList.clear();
            seriesList.clear();
            schedulecategoryList.clear();
            filterDescList.clear();
        }
        @Override
        protected String doInBackground(Void... arg0) {
            try {
                JSONObject jsonObjMain = new JSONObject(responseData);
                Gson googleJson = new Gson();
                SchedualData model = googleJson.fromJson(jsonObjMain.toString(), SchedualData.class);
                // temp_matchList, countryList and seriesList are appended to here after
                // onPreExecute emptied them. The matches kept go to found, which onPostExecute
                // puts into matchList on the main thread.
                temp_matchList.addAll(model.getMatches());
                countryList.addAll(model.getCountry());
                seriesList.addAll(model.getSeries());


                // A missing "schedule_category" or "filter_desc" key throws JSONException, which
                // skips the filtering. In that case matchList is left empty.
                JSONArray jsonArray = jsonObjMain.getJSONArray("schedule_category");
                for(int i=0;i<jsonArray.length();i++)
                {
                    schedule_category category = googleJson.fromJson(jsonArray.get(i).toString(), schedule_category.class);
                    schedulecategoryList.add(category);
                }

                JSONArray jsonArrayFilter = jsonObjMain.getJSONArray("filter_desc");
                for(int i=0;i<jsonArrayFilter.length();i++)
                {
                    FilterDesc filterDesc = googleJson.fromJson(jsonArrayFilter.get(i).toString(), FilterDesc.class);
                    filterDescList.add(filterDesc);
                }
                Calendar c = Calendar.getInstance();
                // The month abbreviation is the English one, for example "Mar", as the dt values
                // are written. A match is kept only if the first three characters of its dt
                // contain that text. A dt shorter than three characters throws
                // StringIndexOutOfBoundsException, and nothing here catches it.
                SimpleDateFormat month_date = new SimpleDateFormat("MMM", Locale.ENGLISH);

                String month_name = month_date.format(c.getTime());
                // Filters by srs_category values: 1 needs 0 and 9, 2 needs 2 and 9, 3 needs 1 and
                // 9, and 4 needs exactly [9]. For example, [9, 0] passes only filter 1. Any other
                // display value leaves found empty.
                if (display==0) {
                    for (int i = 0; i < temp_matchList.size(); i++) {
                        Match m = temp_matchList.get(i);
                        if (m.getDt().substring(0, 3).contains(month_name))
                            found.add(m);
                    }
                }else if (display==1) {
                    // One scratch list is reused and cleared for each match.
                    List<Integer> sel = new ArrayList<>();
                    for (int i = 0; i < temp_matchList.size(); i++) {
                        Match m = temp_matchList.get(i);
                        sel.clear();
                        sel.addAll(m.getSrs_category());
                        if (sel.contains(0) && sel.contains(9))
                            found.add(m);
                    }
                }
                else if (display==2) {
                    List<Integer> sel = new ArrayList<>();
                    for (int i = 0; i < temp_matchList.size(); i++) {
                        Match m = temp_matchList.get(i);
                        sel.clear();
                        sel.addAll(m.getSrs_category());
                        if (sel.contains(2) && sel.contains(9))
                            found.add(m);
                    }
                }
                else if (display==3) {
                    List<Integer> sel = new ArrayList<>();
                    for (int i = 0; i < temp_matchList.size(); i++) {
                        Match m = temp_matchList.get(i);
                        sel.clear();
                        sel.addAll(m.getSrs_category());
                        if (sel.contains(1) && sel.contains(9))
                            found.add(m);
                    }
                }
                else if (display==4) {
                    List<Integer> sel = new ArrayList<>();
                    for (int i = 0; i < temp_matchList.size(); i++) {
                        Match m = temp_matchList.get(i);
                        sel.clear();
                        sel.addAll(m.getSrs_category());
                        // [9] passes, but [9, 9] fails, because its size is 2.
                        if (sel.contains(9) && sel.size()==1)
                            found.add(m);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }


            return "You are at PostExecute";
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            swipeContainer.setRefreshing(false);
            // The link to the older schedule is offered only in the current-month view.
            if (display==0)
                txt_shedual.setVisibility(View.VISIBLE);
            // The contents are replaced in place, so the adapter sees the new matches after the
            // notify.
            matchList.clear();
            matchList.addAll(found);
            adapter.notifyDataSetChanged();

            if (ScheduleOldActivity.pDialog!=null)
                ScheduleOldActivity.pDialog.hide();

        }


    }
    // Decodes a stored string by shifting every character back by 5.
    public String getback(String encryptString)

    {
        String decryptString = "";
        // Each character is lowered by 5; for example 'f' (102) becomes 'a' (97). An empty input
        // returns an empty string, and a character below 5 wraps to a high char value because char
        // is unsigned.
        for (int i = 0; i < encryptString.length(); i++) {
            int asciiCode = (int) encryptString.charAt(i);
            decryptString+=((char) (asciiCode-5));
        }
        return decryptString;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatch threads so no further responses are handled for this
        // fragment.
        if (rq != null) rq.stop();
    }
    /**
     * Does nothing when the fragment has no activity. Otherwise it requests the URL decoded from
     * the sch_calendar preference and hands the response to the listener below, which Volley calls
     * on the main thread.
     */
    void getList()
    {
        if (getActivity() != null) {
            if (rq == null) rq = Volley.newRequestQueue(getActivity());
            SharedPreferences sharedpreferences = getContext().getSharedPreferences(ContextClass.DATA,
                    Context.MODE_PRIVATE);
            String sch_calendar = sharedpreferences.getString("sch_calendar", "");
            StringRequest stringRequest = new StringRequest(Request.Method.GET, getback(sch_calendar),
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // When the fragment has lost its activity, the response is dropped
                            // without being cached or shown.
                            if (getActivity() == null) return;
                            // Saves the raw response so the next onCreateView can show it through
                            // TestAsync2; apply writes it asynchronously.
                            if (response != null) {

                                SharedPreferences sharedpreferences = getActivity().getSharedPreferences(ContextClass.MYPREFRENCE,
                                        Context.MODE_PRIVATE);

                                SharedPreferences.Editor editor = sharedpreferences.edit();

                                editor.putString(ContextClass.SHEDUAL, response);
                                editor.apply();
                            }


                            // All lists are emptied before the parse, so a refresh replaces the
                            // earlier data instead of appending to it.
                            swipeContainer.setRefreshing(false);
                            matchList.clear();
                            temp_matchList.clear();
                            countryList.clear();
                            seriesList.clear();
                            schedulecategoryList.clear();
                            filterDescList.clear();

                            try {

                                // The same parse and filters as TestAsync2, but here they run on
                                // the main thread and write straight into matchList.
                                JSONObject jsonObjMain = new JSONObject(response.toString());
                                Gson googleJson = new Gson();
                                SchedualData model = googleJson.fromJson(jsonObjMain.toString(), SchedualData.class);
                                temp_matchList.addAll(model.getMatches());
                                countryList.addAll(model.getCountry());
                                seriesList.addAll(model.getSeries());


                                JSONArray jsonArray = jsonObjMain.getJSONArray("schedule_category");
                                for(int i=0;i<jsonArray.length();i++)
                                {
                                    schedule_category category = googleJson.fromJson(jsonArray.get(i).toString(), schedule_category.class);
                                    schedulecategoryList.add(category);
                                }

                                JSONArray jsonArrayFilter = jsonObjMain.getJSONArray("filter_desc");
                                for(int i=0;i<jsonArrayFilter.length();i++)
                                {
                                    FilterDesc filterDesc = googleJson.fromJson(jsonArrayFilter.get(i).toString(), FilterDesc.class);
                                    filterDescList.add(filterDesc);
                                }
                                Calendar c = Calendar.getInstance();
                                SimpleDateFormat month_date = new SimpleDateFormat("MMM", Locale.ENGLISH);

                                String month_name = month_date.format(c.getTime());

                                matchList.clear();
                                if (display==0) {
                                    // The link is shown as soon as display 0 is chosen, before any
                                    // match is filtered.
                                    txt_shedual.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < temp_matchList.size(); i++) {
                                        Match m = temp_matchList.get(i);
                                        if (m.getDt().substring(0, 3).contains(month_name))
                                            matchList.add(m);
                                    }
                                }else if (display==1) {
                                    List<Integer> sel = new ArrayList<>();
                                    for (int i = 0; i < temp_matchList.size(); i++) {
                                        Match u = temp_matchList.get(i);
                                        sel.clear();
                                        sel.addAll(u.getSrs_category());
                                        if (sel.contains(0) && sel.contains(9))
                                            matchList.add(u);
                                    }
                                }
                                else if (display==2) {
                                    List<Integer> sel = new ArrayList<>();
                                    for (int i = 0; i < temp_matchList.size(); i++) {
                                        Match u = temp_matchList.get(i);
                                        sel.clear();
                                        sel.addAll(u.getSrs_category());
                                        if (sel.contains(2) && sel.contains(9))
                                            matchList.add(u);
                                    }
                                }
                                else if (display==3) {
                                    List<Integer> sel = new ArrayList<>();
                                    for (int i = 0; i < temp_matchList.size(); i++) {
                                        Match u = temp_matchList.get(i);
                                        sel.clear();
                                        sel.addAll(u.getSrs_category());
                                        if (sel.contains(1) && sel.contains(9))
                                            matchList.add(u);
                                    }
                                }
                                else if (display==4) {
                                    List<Integer> sel = new ArrayList<>();
                                    for (int i = 0; i < temp_matchList.size(); i++) {
                                        Match u = temp_matchList.get(i);
                                        sel.clear();
                                        sel.addAll(u.getSrs_category());
                                        if (sel.contains(9) && sel.size()==1)
                                            matchList.add(u);
                                    }
                                }
                                // The adapter is notified only after all the filtering has
                                // finished.
                                adapter.notifyDataSetChanged();
                                if (ScheduleOldActivity.pDialog!=null)
                                    ScheduleOldActivity.pDialog.hide();

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network error only the spinner stops; the lists and the saved response
                    // stay as they were.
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
            // The request is sent once it is queued, and the response is delivered to the
            // listeners above.
            rq.add(stringRequest);
        }
    }
}
