/*
 * Lists the cricket series that match one of four category filters and opens a series' match info
 * when it is tapped. onCreateView sets up the list and starts TestAsync. On a background thread,
 * the task parses the schedule JSON with getList into temp lists and picks the matching series.
 * Back on the main thread, it copies the matches into matchList and replaces the adapter's series.
 * The adapter reads matchList to show each series' first and last match dates. A tap uses the same
 * "AdClick" counter rule as the settings menu, reset before and after.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsario.cricketlive.cricketschedulr.cricketstatistics.ContextClass;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.MatchInfoActivity;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.R;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.ScheduleBySeriesActivity;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.FilterDesc;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.Match;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.SchedualData;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.Series;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.schedule_category;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.Commonobject;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.DataProccessor;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ValidFragment is suppressed because of the two-argument constructor. That constructor keeps
 * display in the arguments, so a fragment the system recreates through the no-argument constructor
 * reads it back in onCreate. The schedule is too large for the saved state, so such a fragment,
 * whose responseData is still empty, reads the cached schedule the activity passes instead.
 */
@SuppressLint("ValidFragment")
public class ShedualBySeriesMFragment extends Fragment {

    /**
     * Built over seriesList in onCreateView; it reads matchList for dates, so both must be filled
     * before a refresh.
     */
    UsersAdapter adapter;
    RecyclerView recycler_view;
    private SwipeRefreshLayout swipeContainer;
    TextView txt_shedual;
    /**
     * Every series from the parsed JSON, before filtering; getList clears and refills it on each
     * run.
     */
    List<Series> temp_seriesList = new ArrayList<>();
    /**
     * Matches the adapter reads for dates, in JSON order; cleared in onPreExecute and refilled in
     * onPostExecute.
     */
    List<Match> matchList = new ArrayList<>();
    /**
     * Raw match list from the last getList; it is written off the main thread and copied into
     * matchList on it.
     */
    List<Match> temp_matchList = new ArrayList<>();
    /**
     * Scratch copy that onBindViewHolder reverses to find each series' last match; it is rebuilt
     * on every bind.
     */
    List<Match> rev_matchList = new ArrayList<>();
    List<Series> seriesList = new ArrayList<>();
    /**
     * getList appends entries parsed from the "schedule_category" array.
     */
    List<schedule_category> schedulecategoryList = new ArrayList<>();
    /**
     * getList appends entries parsed from the "filter_desc" array.
     */
    List<FilterDesc> filterDescList = new ArrayList<>();
    /**
     * Selects the filter in doInBackground; values 1 to 4 have a rule, and any other value leaves
     * the list empty.
     */
    int display = 1;
    /**
     * Schedule JSON text; an empty value makes onCreate fall back to the shared-preferences copy.
     */
    String responseData = "";

    public ShedualBySeriesMFragment() {

    }

    /**
     * Puts only display in the arguments; responseData lives in the field, so a recreated instance
     * loses it.
     */
    public ShedualBySeriesMFragment(int display, String responseData) {
        this.display = display;
        this.responseData = responseData;
        Bundle args = new Bundle();
        args.putInt("display", display);
        setArguments(args);
    }


    /**
     * Instance method that copies this fragment's display and JSON into a new fragment through the
     * two-argument constructor.
     */
    public ShedualBySeriesMFragment newInstance() {
        return new ShedualBySeriesMFragment(display, responseData);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The argument value overrides the field default of 1 whenever arguments exist.
        if (getArguments() != null) display = getArguments().getInt("display");
        // Reads the cached schedule only when no JSON was passed in.
        if ("".equals(responseData))
            responseData = getContext().getSharedPreferences(ContextClass.MYPREFRENCE, Context.MODE_PRIVATE).getString(ContextClass.SHEDUAL, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shedual_by_series, container, false);
        recycler_view = view.findViewById(R.id.listview_shedualbyseries);
        // The adapter holds the same seriesList instance that onPostExecute refills from the
        // series doInBackground found, then notifies.
        adapter = new UsersAdapter(seriesList);
        // Uses the application context so the layout manager keeps no reference to the activity.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        recycler_view.setAdapter(adapter);
        // A new task starts each time the view is created, so returning to this fragment parses
        // the JSON again.
        new TestAsync().execute();
        return view;
    }


    class TestAsync extends AsyncTask<Void, Integer, String> {
        /**
         * Series kept by this run's filter; each task has its own list, so it is handed to the UI
         * only in onPostExecute.
         */
        List<Series> found = new ArrayList<>();
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread; onPostExecute refills matchList from what getList read,
            // so running the task again does not repeat matches.
            matchList.clear();
        }

        /**
         * Runs off the main thread; it touches only the temp lists and found, and leaves the
         * adapter's lists to onPostExecute.
         */
        protected String doInBackground(Void... arg0) {
            getList();
            // keep the series whose categories match the selected display type
            if (display == 1) {
                List<Integer> categories = new ArrayList<>();
                for (int i = 0; i < temp_seriesList.size(); i++) {
                    Series series = temp_seriesList.get(i);
                    // One list is reused across series and cleared each time, so it holds only the
                    // current series' categories.
                    categories.clear();
                    categories.addAll(series.getSrsCategory());
                    // Example: a series with categories [0, 2, 9] passes both display 1 and
                    // display 2; [9] alone passes only display 4; [0] without 9 passes none.
                    if (categories.contains(0) && categories.contains(9)) {
                        found.add(series);

                    }
                }
            } else if (display == 2) {
                List<Integer> categories = new ArrayList<>();
                for (int i = 0; i < temp_seriesList.size(); i++) {
                    Series series = temp_seriesList.get(i);
                    categories.clear();
                    categories.addAll(series.getSrsCategory());
                    if (categories.contains(2) && categories.contains(9)) {
                        found.add(series);

                    }
                }
            } else if (display==3){
                List<Integer> categories = new ArrayList<>();
                for (int i = 0; i < temp_seriesList.size(); i++) {
                    Series series = temp_seriesList.get(i);
                    categories.clear();
                    categories.addAll(series.getSrsCategory());
                    if (categories.contains(1)&& categories.contains(9)) {
                        found.add(series);

                    }
                }
            }else if (display==4){
                List<Integer> categories = new ArrayList<>();
                for (int i = 0; i < temp_seriesList.size(); i++) {
                    Series series = temp_seriesList.get(i);
                    categories.clear();
                    categories.addAll(series.getSrsCategory());
                    // Display 4 keeps only series whose sole category is 9.
                    if (categories.contains(9) && categories.size()==1) {
                        found.add(series);
                    }
                }
            }
            return "You are at PostExecute";
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The dialog is static on the activity and may be null, so it is hidden only when it
            // exists.
            if (ScheduleBySeriesActivity.SBSdialog != null) {
                ScheduleBySeriesActivity.SBSdialog.hide();

            }
            // onPreExecute emptied matchList, so after this step it holds just this run's matches.
            matchList.addAll(temp_matchList);
            seriesList.clear();
            seriesList.addAll(found);
            // A full refresh, since both the series and the matches used for dates may have
            // changed.
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Parses responseData into a JSONObject, re-serialises it for Gson to read the matches and
     * series, then reads both named arrays item by item. If the text or a key is invalid, the
     * JSONException is printed and swallowed. Whatever was filled before the failure stays. A
     * parse failure on the first line leaves the temp lists as the previous run left them.
     */
    void getList() {
        try {
            JSONObject jSonObject = new JSONObject(responseData);
            Gson gson = new Gson();
            SchedualData schedualData = gson.fromJson(jSonObject.toString(), SchedualData.class);
            // Clearing before each addAll makes the temp lists hold only this parse.
            temp_matchList.clear();
            temp_matchList.addAll(schedualData.getMatches());
            temp_seriesList.clear();
            temp_seriesList.addAll(schedualData.getSeries());
            JSONArray categoryArray = jSonObject.getJSONArray("schedule_category");
            for (int i = 0; i < categoryArray.length(); i++) {
                schedule_category schedule_category = gson.fromJson(categoryArray.get(i).toString(), schedule_category.class);
                schedulecategoryList.add(schedule_category);

            }
            JSONArray filterArray = jSonObject.getJSONArray("filter_desc");
            for (int i = 0; i < filterArray.length(); i++) {
                FilterDesc filterDesc = gson.fromJson(filterArray.get(i).toString(), FilterDesc.class);
                filterDescList.add(filterDesc);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public class UsersAdapter extends RecyclerView.Adapter<UsersAdapter.MyViewHolder> {

        List<Series> list;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView txt_series_item_name, txt_month_item_name, txt_series_time, txt_month_item_date;
            LinearLayout ll_layout;

            public MyViewHolder(View view) {
                super(view);
                txt_series_item_name = view.findViewById(R.id.txt_series_item_name);
                txt_month_item_name = view.findViewById(R.id.txt_month_item_name);
                txt_series_time = view.findViewById(R.id.txt_series_time);
                txt_month_item_date = view.findViewById(R.id.txt_month_item_date);
                ll_layout = view.findViewById(R.id.ll_layout);
            }
        }


        public UsersAdapter(List<Series> list) {
            this.list = list;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_shdedual_by_series_list, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            final Series series = list.get(position);
            // Odd positions get a grey background and even ones white, giving alternating row
            // colours.
            if ((position % 2) == 1) {
                holder.ll_layout.setBackgroundColor(Color.rgb(232, 235, 236));
            } else {
                holder.ll_layout.setBackgroundColor(Color.rgb(255, 255, 255));
            }
            String seriesDate ="";
            // The first match in list order with this series' id gives the start date, taken as
            // the first six characters of its date. The match comes id-insensitively.
            for(int i=0;i<matchList.size();i++){
                Match match = matchList.get(i);
                if(match.getSeriesid().equalsIgnoreCase(series.getId())){
                    seriesDate =match.getDt().substring(0,6);
                    break;
                }
            }
            // Example: if the series' matches sit at indices 2, 5 and 9 of matchList, the start
            // comes from index 2 and the end from index 9. With no match, both stay "" and the row
            // shows " - ".
            String enddate="";
           rev_matchList.clear();
            rev_matchList.addAll(matchList);
            // Reversing a copy lets the same first-hit loop find the last match, leaving matchList
            // in order.
            Collections.reverse(rev_matchList);
            for(int i=0;i<rev_matchList.size();i++){
                Match match = rev_matchList.get(i);
                if(match.getSeriesid().equalsIgnoreCase(series.getId())){
                    enddate =match.getDt().substring(0,6);
                    break;
                }
            }
            holder.txt_month_item_date.setText(seriesDate + " - " + enddate);
            holder.txt_series_item_name.setText(series.getName());
            holder.txt_month_item_name.setText("total matches : " + series.getCount());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), MatchInfoActivity.class);
                    // Reads the series again by the position bound here, so the extras name the
                    // series shown in this row.
                    intent.putExtra("seriesId", list.get(position).getId());
                    intent.putExtra("seriesName", (list.get(position).getName()));
                    // Resets a counter already equal to the frequency before checking it, so a
                    // count left at that value still gives the ad slot to this tap.
                    if (DataProccessor.getInt("AdClick") == Integer.parseInt(DataProccessor.getStr("adMobFrequency"))) {
                        DataProccessor.setInt("AdClick", 0);
                    }
                    if (DataProccessor.getInt("AdClick") == 0) {
                        DataProccessor.setInt("AdClick", DataProccessor.getInt("AdClick") + 1);

                        if (DataProccessor.getStr("isInterstialShown").equals("true")) {
                            Commonobject.showInterAds(getActivity(), intent);
                        } else {
                            startActivity(intent);
                        }
                    } else {
                        DataProccessor.setInt("AdClick", DataProccessor.getInt("AdClick") + 1);
                        startActivity(intent);
                    }
                    // Same wrap as the menu rows: once the count reaches the frequency, it returns
                    // to 0, so the next tap is an ad slot.
                    if (DataProccessor.getInt("AdClick") == Integer.parseInt(DataProccessor.getStr("adMobFrequency"))) {
                        DataProccessor.setInt("AdClick", 0);
                    }
                }

            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }


}
