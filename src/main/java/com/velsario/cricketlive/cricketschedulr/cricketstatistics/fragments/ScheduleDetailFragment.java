/*
 * Fetches a cricket schedule feed from a URL kept in shared preferences and lists only the matches
 * that fit the entry chosen in a filter spinner. The filter_name argument decides how the spinner
 * is filled and which match field is compared. init wires the views and starts the first fetch.
 * Each later spinner selection starts a new fetch through getData, whose AsyncTask downloads the
 * body off the main thread and parses it on the main thread. categories and categoryKeys are
 * filled together from the first response only, and selectedpos indexes both.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.velsario.cricketlive.cricketschedulr.cricketstatistics.ContextClass;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.R;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.adpt.SetSchedulesListAdapter;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.ConnectionDetector;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.HttpUtility;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.SettingScheduleData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScheduleDetailFragment extends Fragment {
    View view;
    RecyclerView FeaturedMatchList;
    SetSchedulesListAdapter schedulesListAdapter;
    /**
     * Cleared and refilled by each response that has matches; every new SetSchedulesListAdapter is
     * built over this same list object.
     */
    ArrayList<SettingScheduleData> scheduleDataArrayList = new ArrayList<SettingScheduleData>();
    ProgressBar progressBar;
    /**
     * Holds the most recently started task; getData replaces it on each call and onDestroyView
     * cancels it if it has not finished.
     */
    GetMatchData getMatchData = null;
    /**
     * Set once in init, so later spinner selections reuse this value rather than checking
     * connectivity again.
     */
    Boolean isInternetPresent = false;
    ConnectionDetector cd;
    /**
     * Hands out increasing ids from a shared static counter; the counter starts at 0, so the first
     * getID call returns 1, and AtomicInteger keeps concurrent callers from getting the same
     * value.
     */
    public static class NotificationID {
        public static AtomicInteger counter = new AtomicInteger(0);

        public static int getID() {
            return counter.incrementAndGet();
        }
    }
    String id;
    String filter_id;
    int pos;
    LinearLayoutManager mLayoutManager;
    String url1;
    LinearLayout lout_spinner;
    TextView tvNoData;
    LinearLayout lout_main;
    LinearLayout loutNoData;
    Spinner spinner;
    List<String> categories;
    ArrayAdapter<String> dataAdapter;
    /**
     * Indexed by Calendar.MONTH, which counts from 0 for January, so month[0] is "Jan".
     */
    String[] month = new String[]{"Jan", "Feb", "Mar", "Apr", "May", "Jun","Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
    /**
     * Must arrive in the arguments, because onPostExecute calls equals on it. "Month" and
     * "Series/Tournaments" get their own branches; "Country" and any other value fall to the
     * country-id filter.
     */
    String filter_name;
    Toolbar toolbar;
    List<String> categoryKeys;
    /**
     * This fragment's code leaves it at 0, so an empty response always shows the no-data view.
     */
    int page_no_search = 0;
    /**
     * Starts at 0, so the response to init's fetch is filtered by the first spinner entry once the
     * lists have been filled.
     */
    int selectedpos = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments these fields stay null.
        if (getArguments() != null) {
            id = getArguments().getString("id");
            filter_id = getArguments().getString("filter_id");
            pos = getArguments().getInt("pos");
            filter_name = getArguments().getString("filter_name");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // view must be assigned before init, because init looks up every child view from it.
        view = inflater.inflate(R.layout.fragment_home, container, false);
        init();
        return view;
    }

    public void init() {

        // Connectivity is sampled once here and stored in isInternetPresent.
        cd = new ConnectionDetector(getActivity());
        toolbar = view.findViewById(R.id.toolbar);
        toolbar.setVisibility(View.GONE);
        isInternetPresent = cd.isConnectingToInternet();
        progressBar = view.findViewById(R.id.progressBar);
        lout_spinner = view.findViewById(R.id.lout_spinner);
        lout_spinner.setVisibility(View.VISIBLE);
        FeaturedMatchList = view.findViewById(R.id.FeaturedMatchList);
        mLayoutManager = new LinearLayoutManager(getActivity());
        FeaturedMatchList.setLayoutManager(mLayoutManager);
        tvNoData = view.findViewById(R.id.tvNoData);
        lout_main = view.findViewById(R.id.lout_main);
        loutNoData = view.findViewById(R.id.loutNoData);
        spinner = view.findViewById(R.id.ivSpinner);

        categories = new ArrayList<String>();
        categoryKeys = new ArrayList<String>();

        // The adapter wraps the categories list itself, so adding to categories and then calling
        // notifyDataSetChanged is what makes new entries appear.
        dataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, categories);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        spinner.setAdapter(dataAdapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Stored before the fetch starts, so onPostExecute filters by the newly chosen
                // entry.
                selectedpos = position;
                ((TextView) parent.getChildAt(0)).setTextColor(Color.BLACK);
                // An empty categoryKeys means the first response has not filled the spinner yet, so
                // a selection event then triggers no second fetch while init's own fetch is
                // running.
                if (categoryKeys.size() <= 0) {
                } else {
                    // Relies on the connectivity value cached in init.
                    if (isInternetPresent) {
                        getData();
                    } else {
                        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.library_roundedimageview_libraryWebsite), Toast.LENGTH_SHORT).show();
                    }
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }

        });

        // First fetch; its response fills the spinner lists and the first visible list.
        if (isInternetPresent) {
            getData();
        } else {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.no_data), Toast.LENGTH_SHORT).show();

        }


    }


    /**
     * Starts a fresh download of the whole feed each time, because filtering happens on the client
     * in onPostExecute. A previous task still running is not cancelled here.
     */
    private void getData() {

        progressBar.setVisibility(View.VISIBLE);
        getMatchData = new GetMatchData();
        // getContext() must be non-null, so this runs only while the fragment is attached. An
        // absent preference yields an empty URL string.
        SharedPreferences sharedPreferences = getContext().getSharedPreferences(ContextClass.DATA, Context.MODE_PRIVATE);
        getMatchData.execute(sharedPreferences.getString("SHEDUEL_CALENDER_API", ""));

    }

    /**
     * AsyncTask runs doInBackground on a worker thread, and onPreExecute and onPostExecute on the
     * main thread, where the views are touched.
     */
    private class GetMatchData extends AsyncTask<String, Integer, String> {


        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        /**
         * Sends a GET request to values[0], reads the response lines and concatenates them. An
         * IOException from either step is only printed, so whatever was gathered is returned,
         * possibly an empty string.
         */
        protected String doInBackground(String... values) {


            StringBuilder sb = new StringBuilder();
            try {
                HttpUtility.sendGetRequest(values[0].toString());
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Starts as an empty array, so the loop adds nothing if reading throws.
            String[] response = new String[0];
            try {
                response = HttpUtility.readMultipleLinesRespone();

                // Lines are joined with no separator, which is harmless for JSON.
                for (String line : response) {
                    sb.append(line);

                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Reached after both try blocks whether or not they failed.
            HttpUtility.disconnect();

            return sb.toString();
        }


        @SuppressLint("NewApi")
        protected void onPostExecute(String result) {

            // Hidden first, so it disappears even if parsing later throws.
            progressBar.setVisibility(View.GONE);

            try {

                // An empty body, such as one from a failed request, goes to the branch further
                // below.
                if (result.length() > 0) {
                    JSONObject object = new JSONObject(result);
                    if (object.has("matches")) {

                        JSONArray matches = object.getJSONArray("matches");
                        // When "matches" is present, "series" and "country" must be present too,
                        // or getJSONArray throws and the catch at the end skips the rest.
                        JSONArray series = object.getJSONArray("series");
                        JSONArray country = object.getJSONArray("country");

                        if (filter_name.equals("Month")) {
                            Calendar cal = Calendar.getInstance();
                            int month1 = cal.get(Calendar.MONTH);
                            // The size-zero guard builds the spinner only from the first response,
                            // so later fetches keep the entries and selectedpos stays valid.
                            if (categoryKeys.size() == 0) {
                                // Lists only the months from now to December of the current year.
                                // If Calendar.MONTH is 9, three entries are added: labels "Oct
                                // <year>" and keys "Oct,<year>".
                                for (int i = month1; i < 12; i++) {
                                    categories.add(month[i] + "  " + cal.get(Calendar.YEAR));
                                    categoryKeys.add(month[i] + "," + cal.get(Calendar.YEAR));
                                }
                                dataAdapter.notifyDataSetChanged();
                            }
                        } else if (filter_name.equals("Series/Tournaments")) {
                            if (categoryKeys.size() == 0) {
                                for (int j = 0; j < series.length(); j++) {
                                    JSONObject listInput = series.getJSONObject(j);

                                    categories.add(listInput.getString("name"));
                                    JSONArray srs_category = listInput.getJSONArray("srs_category");
                                    String srs = "";
                                    // Joins the srs_category values with commas; [3, 7] becomes
                                    // "3,7" and an empty array gives "".
                                    if (srs_category.length() > 0) {
                                        for (int k = 0; k < srs_category.length(); k++) {
                                            if (srs.equals("")) {
                                                srs = srs_category.get(k).toString();
                                            } else {
                                                srs = srs + "," + srs_category.get(k).toString();
                                            }
                                        }
                                    }
                                    categoryKeys.add(srs);

                                }
                                dataAdapter.notifyDataSetChanged();
                            }

                        } else if (filter_name.equals("Country")) {
                            if (categoryKeys.size() == 0) {
                                // Label is the country name and key is its id; the country filter
                                // below compares ids.
                                for (int j = 0; j < country.length(); j++) {
                                    JSONObject listInput = country.getJSONObject(j);

                                    categories.add(listInput.getString("name"));
                                    categoryKeys.add(listInput.getString("id"));

                                }
                                dataAdapter.notifyDataSetChanged();
                            }

                        }

                        // With an empty matches array the previous list and views are left as they
                        // are.
                        if (matches.length() > 0) {
                            scheduleDataArrayList.clear();
                            for (int j = 0; j < matches.length(); j++) {
                                JSONObject listInput = matches.getJSONObject(j);
                                SettingScheduleData settingScheduleData = new SettingScheduleData();

                                settingScheduleData.setMatchid(listInput.getString("matchid"));
                                // Looks up the match's seriesid among the series entries and
                                // stores the series name, not the id; if several entries share the
                                // id, the last one wins.
                                for (int k = 0; k < series.length(); k++) {
                                    JSONObject inputSeries = series.getJSONObject(k);
                                    if (listInput.getString("seriesid").equals(inputSeries.getString("id"))) {
                                        settingScheduleData.setSeriesid(inputSeries.getString("name"));

                                    }
                                }

                                settingScheduleData.setNxt_day(listInput.getString("nxt_day"));
                                settingScheduleData.setTeam1(listInput.getString("team1"));
                                settingScheduleData.setTeam2(listInput.getString("team2"));
                                settingScheduleData.setDesc(listInput.getString("desc"));
                                settingScheduleData.setTr(listInput.getString("tr"));
                                settingScheduleData.setDom(listInput.getString("dom"));
                                settingScheduleData.setStrttm(listInput.getString("strttm"));
                                settingScheduleData.setStrtdt(listInput.getString("strtdt"));
                                settingScheduleData.setDt(listInput.getString("dt"));
                                settingScheduleData.setDdt(listInput.getString("ddt"));
                                settingScheduleData.setDdtcode(listInput.getString("ddtcode"));
                                settingScheduleData.setDaycode(listInput.getString("daycode"));
                                settingScheduleData.setVnu(listInput.getString("vnu"));
                                settingScheduleData.setMnth_yr(listInput.getString("mnth_yr"));
                                settingScheduleData.setAlert(listInput.getString("alert"));
                                // An empty result is stored as a single space.
                                if (listInput.getString("result").length() > 0) {
                                    settingScheduleData.setResult(listInput.getString("result"));
                                } else {
                                    settingScheduleData.setResult(" ");
                                }
                                settingScheduleData.setIsTest(listInput.getString("isTest"));
                                settingScheduleData.setMatchTypeId(listInput.getString("matchTypeId"));

                                switch (filter_name) {
                                    case "Month":
                                        String month = listInput.getString("mnth_yr");
                                        // categoryKeys is parallel to categories, so selectedpos
                                        // indexes both; a month key looks like "Oct,<year>" and is
                                        // compared with mnth_yr ignoring case, while the spinner
                                        // label for the same entry has two spaces instead of a
                                        // comma.
                                        String month1 = categoryKeys.get(selectedpos);
                                        if (month.equalsIgnoreCase(month1)) {
                                            scheduleDataArrayList.add(settingScheduleData);
                                        }
                                        break;
                                    case "Series/Tournaments":
                                        // The series field holds the series name copied from the
                                        // lookup above, so this compares against the spinner label
                                        // in categories, not against the comma-joined key in
                                        // categoryKeys.
                                        String series1 = settingScheduleData.getSeriesid();
                                        String series2 = categories.get(selectedpos);
                                        if (series1.equalsIgnoreCase(series2)) {
                                            scheduleDataArrayList.add(settingScheduleData);
                                        }
                                        break;
                                    // Handles "Country" and any filter_name other than the two
                                    // cases above.
                                    default:
                                        JSONArray array = listInput.getJSONArray("country");
                                        if (array.length() > 0) {
                                            for (int a = 0; a < array.length(); a++) {
                                                String country1 = array.get(a).toString();
                                                // Compared exactly, unlike the two case-insensitive
                                                // comparisons above.
                                                String country2 = categoryKeys.get(selectedpos);
                                                if (country1.equals(country2)) {
                                                    scheduleDataArrayList.add(settingScheduleData);
                                                }
                                            }
                                        }
                                        break;
                                }
                            }
                            if (scheduleDataArrayList.size() > 0) {
                                lout_main.setVisibility(View.VISIBLE);
                                loutNoData.setVisibility(View.GONE);

                                // Reverses the feed order, so the last matching entry in the
                                // response is shown first.
                                Collections.reverse(scheduleDataArrayList);
                                // A new adapter is created for every response instead of notifying
                                // the existing one.
                                schedulesListAdapter = new SetSchedulesListAdapter(getActivity(), scheduleDataArrayList);
                                FeaturedMatchList.setAdapter(schedulesListAdapter);

                            } else {
                                lout_main.setVisibility(View.GONE);
                                loutNoData.setVisibility(View.VISIBLE);
                                tvNoData.setText(getActivity().getResources().getString(R.string.no_data_available));
                            }

                        }

                    } else {
                        // A response without a "matches" key is treated as no data.
                        lout_main.setVisibility(View.GONE);
                        loutNoData.setVisibility(View.VISIBLE);
                        tvNoData.setText(getActivity().getResources().getString(R.string.no_data_available));
                    }


                } else {

                    // Only the first page shows the no-data view for an empty response.
                    if (page_no_search == 0) {
                        lout_main.setVisibility(View.GONE);
                        loutNoData.setVisibility(View.VISIBLE);
                        tvNoData.setText(getActivity().getResources().getString(R.string.no_data_available));
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }


        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops onPostExecute from running for this task, so no views are touched once
        // the view is gone.
        if (getMatchData != null && getMatchData.getStatus() != AsyncTask.Status.FINISHED) {
            // cancel(true) may also interrupt the worker thread while it is downloading.
            getMatchData.cancel(true);
        }
    }

}
