/*
 * Shows the live commentary and scoreboard of one match in a RecyclerView, loaded page by page
 * over HTTP. onCreate copies the match arguments into fields. onCreateView shows a blocking dialog
 * and posts init after 1.5 seconds, and init uses the match state to either show a message or call
 * getData. getData builds a URL from shared preferences and runs a GetMatchData task. Its
 * onPostExecute parses the JSON, fills the header, the batting and bowling table and the
 * commentary list, then advances page_no_search. The scroll listener, the refresh timer, the clock
 * timer and the toolbar refresh button all go through getData and share liveCommDatas,
 * page_no_search and loading.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsario.cricketlive.cricketschedulr.cricketstatistics.ContextClass;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.R;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.adpt.LiveCommentryListAdapter;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.ConnectionDetector;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.HttpUtility;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.LiveCommData;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.PartnershipData;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.Player;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.Commonobject;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Expects its arguments bundle to be set before it is attached. Without arguments, state stays
 * null and init returns before loading anything or adding the scroll listener.
 */
public class LiveCommentryMFragment extends Fragment {

    /**
     * Filled from the arguments in onCreate. The header of each page-0 response overwrites state,
     * status and time, so later clock ticks and the start-time line use the server's values.
     */
    String id, state,team1,team2, score1, score2, seriesid, time,datapath,timeDiff;
    String status;

    View view;
    LinearLayoutManager mLayoutManager;
    RecyclerView listLiveComm;
    LinearLayout lout_team2, ad;
    ProgressBar progressBar, toolbar_progress_bar;
    TextView tvNoData, tvday, tvTitle, tvruns, tvTitle1, tvruns1, tvTime, tvTvRemaingTime, tvCRR, tvteam1ining, tvteam2ining, tvCrrlable;
    LinearLayout loutNoData, lout_main, lout_withining, lout_withoutining;
    /**
     * Gate for scroll paging. The scroll listener sets it false when it starts a page request.
     * onPostExecute sets it true again only after a page parses, so at most one scroll-triggered
     * request is in flight.
     */
    private boolean loading = true;
    /**
     * Scratch values the scroll listener reads from the layout manager on each downward scroll.
     */
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * The most recently started load, kept so onDestroyView can cancel it.
     */
    GetMatchData getMatchData = null;
    Boolean isInternetPresent = false;
    /**
     * refreshTimer reloads page 0 periodically while the match is "inprogress". clockTimer ticks
     * once a second to update the countdown before a match starts. Both are cancelled and cleared
     * in onDestroyView.
     */
    Timer refreshTimer, clockTimer;
    ConnectionDetector cd;
    /**
     * Backing list shared with the adapter. Each page-0 load replaces it with a new list, later
     * pages append to it, and a null entry marks a loading footer at the end.
     */
    ArrayList<LiveCommData> liveCommDatas = new ArrayList<LiveCommData>();
    /**
     * Static, so it is shared by every instance of this fragment and keeps growing across loads. A
     * player is added only when contains, which relies on Player.equals, finds no match.
     */
    public static ArrayList<Player> playerArrayList = new ArrayList<Player>();
    LiveCommData liveCommData;
    LiveCommentryListAdapter liveCommListAdapter;
    /**
     * Number of the next page to request; 0 means the next load is the first page and rebuilds
     * everything. onPostExecute adds one after each page that parses. The scroll listener requests
     * nothing while it is -1.
     */
    int page_no_search = 0;
    String timestamp;
    ProgressDialog pd;
    String[] weekOfDay = {"Sun", "Mon", "Tues", "Wed", "Thur", "Fri", "Sat"};
    String inningid = "";
    /**
     * Indexed by Calendar.MONTH in getDate, so index 0 is January.
     */
    String[] month = new String[]{"Jan", "Feb", "March", "April", "May", "June", "July", "Aug", "Sept", "Oct", "Nov", "Dec"};

    RelativeLayout lout_progressbar;
    Toolbar toolbar;
    RelativeLayout lout_refresh;
    ImageView toolbar_refresh;
    /**
     * Reused for the batsmen, bowlers and commlines arrays in turn during parsing.
     */
    JSONArray jSONArray;
    /**
     * Table rows for the adapter: batsmen first, then a header row of bowling column labels, then
     * the bowlers. Rebuilt on each page-0 response.
     */
    ArrayList<PartnershipData> partnershipDataArrayList;
    /**
     * Reused to turn the economy float into text, and to hold the raw response of later pages.
     */
    StringBuilder stringBuilder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any key missing from the bundle leaves its field null.
        if (getArguments() != null) {
            id = getArguments().getString("id");
            state = getArguments().getString("state");
            score1 = getArguments().getString("score1");
            score2 = getArguments().getString("score2");
            status = getArguments().getString("status");
            seriesid = getArguments().getString("seriesid");
            time = getArguments().getString("time");
            datapath = getArguments().getString("datapath");
            timeDiff = getArguments().getString("timeDiff");
            team1 = getArguments().getString("team1");
            team2 = getArguments().getString("team2");

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated once and kept in view, because init looks up every child through
        // it later.
        view = inflater.inflate(R.layout.fragment_live_commentry, container, false);
        // Indeterminate and not cancelable, so it stays until code dismisses it. Each branch of
        // init, doInBackground and onDestroyView dismisses it.
        pd = ProgressDialog.show(getActivity(), "", "Loading...", true, false);
        Handler handler = new Handler();
        // The Handler is created on the main thread, so init also runs there, after 1500 ms;
        // InitRunnable skips it if the fragment has lost its activity by then.
        handler.postDelayed(new InitRunnable(), 1500);
        ad = view.findViewById(R.id.banner_layout);
        Commonobject.showBannerAds(getActivity(), ad);
        return view;
    }

    /**
     * Works on views in the hosting activity's layout, not this fragment's, and casts the activity
     * to AppCompatActivity. The toolbar refresh button and toolbar spinner are looked up only
     * here, and only when a support action bar exists.
     */
    public void updateToolbar(String appName) {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity.getSupportActionBar() != null) {
            toolbar = (Toolbar) activity.getSupportActionBar().getCustomView();
            lout_progressbar = getActivity().findViewById(R.id.lout_progressbar);
            lout_progressbar.setVisibility(View.VISIBLE);
            lout_refresh = getActivity().findViewById(R.id.lout_refresh);
            lout_refresh.setVisibility(View.VISIBLE);
            toolbar_refresh = getActivity().findViewById(R.id.toolbar_refresh);
            toolbar_progress_bar = getActivity().findViewById(R.id.toolbar_progress_bar);
            TextView tvAppName = getActivity().findViewById(R.id.tvappName);
            tvAppName.setText(appName);
            // Tapping refresh reloads from page 0 and uses the toolbar spinner instead of the
            // central progress bar.
            toolbar_refresh.setOnClickListener(new RefreshClickListener());
        }
    }


    /**
     * Runs once, from InitRunnable. It binds views, then picks a load path by state.
     */
    public void init() {
        cd = new ConnectionDetector(getActivity());
        // Connectivity is read once here. RefreshClickListener reuses this cached value, while the
        // scroll and timer paths check again each time.
        isInternetPresent = cd.isConnectingToInternet();
        progressBar = view.findViewById(R.id.progressBar);
        tvNoData = view.findViewById(R.id.tvNoData);
        lout_main = view.findViewById(R.id.lout_main);
        loutNoData = view.findViewById(R.id.loutNoData);
        lout_withining = view.findViewById(R.id.lout_withining);
        lout_withoutining = view.findViewById(R.id.lout_withoutining);
        // Must come before any getData call with refresh 12, because that call uses the toolbar
        // views found here.
        updateToolbar(team1 + " vs " + team2);
        listLiveComm = view.findViewById(R.id.listLiveComm);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvruns = view.findViewById(R.id.tvruns);
        tvTitle1 = view.findViewById(R.id.tvTitle1);
        tvruns1 = view.findViewById(R.id.tvruns1);
        tvday = view.findViewById(R.id.tvday);
        tvCRR = view.findViewById(R.id.tvCRR);
        tvTime = view.findViewById(R.id.tvTime);
        tvTvRemaingTime = view.findViewById(R.id.tvTvRemaingTime);
        tvteam1ining = view.findViewById(R.id.tvteam1ining);
        tvteam2ining = view.findViewById(R.id.tvteam2ining);
        tvCrrlable = view.findViewById(R.id.tvCrrlable);
        mLayoutManager = new LinearLayoutManager(getActivity());
        listLiveComm.setLayoutManager(mLayoutManager);
        lout_team2 = view.findViewById(R.id.lout_team2);


        Date c = new Date();
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String date = df.format(c);


        // Each branch except the null-state one deals with the dialog, either by dismissing it or
        // by starting a load whose doInBackground dismisses it.
        if (state == null) {
            return;
        } else if (state.equalsIgnoreCase("Upcoming")) {
            if(pd != null) {
                if (pd.isShowing()) {
                    pd.dismiss();
                }
            }
            progressBar.setVisibility(View.GONE);
            lout_main.setVisibility(View.GONE);
            loutNoData.setVisibility(View.VISIBLE);
            tvNoData.setText(getActivity().getResources().getString(R.string.no_match));
            return;
        } else if (state.equalsIgnoreCase("Preview") || state.equalsIgnoreCase("Toss")) {
            if (isInternetPresent) {
                liveCommDatas = new ArrayList<LiveCommData>();
                getData(page_no_search, 11, 0);
            } else {
                if (pd != null) {
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                }
                progressBar.setVisibility(View.GONE);
                lout_main.setVisibility(View.GONE);
                loutNoData.setVisibility(View.VISIBLE);
                tvNoData.setText(getActivity().getResources().getString(R.string.no_data));
            }
        } else {
            // Every other state, for example "inprogress" or a finished match, loads page 0 with
            // display 10 and enables scroll paging.
            if (isInternetPresent) {
                liveCommDatas = new ArrayList<LiveCommData>();
                getData(page_no_search, 10, 0);
                // Compared with equals, so only the exact lowercase "inprogress" starts the
                // periodic refresh.
                if (state.equals("inprogress")) {
                    RefreshTimerTask refreshMatche = new RefreshTimerTask();
                    refreshTimer = new Timer();
                    SharedPreferences sharedpreferences = getActivity().getSharedPreferences(ContextClass.DATA, Context.MODE_PRIVATE);
                    // The period is kept as a string of seconds. The default "6" gives a first run
                    // after 6000 ms and then one every 6000 ms. A value that is not a number
                    // throws NumberFormatException here.
                    int refTime = Integer.parseInt(sharedpreferences.getString("pageRefreshTime", "6"));
                    refreshTimer.schedule(refreshMatche, refTime * 1000, refTime * 1000);
                }
            } else {
                if (pd != null) {
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                }
                progressBar.setVisibility(View.GONE);
                lout_main.setVisibility(View.GONE);
                loutNoData.setVisibility(View.VISIBLE);
                tvNoData.setText(getActivity().getResources().getString(R.string.no_data));
            }
            // Added even when offline, so a later downward scroll can still try to load.
            listLiveComm.addOnScrollListener(new ScrollListener());
        }


    }

    @Override
    public void onDestroyView() {
        // Runs before the views go away, so the dialog does not outlive them.
        if (pd != null) {
            if (pd.isShowing()) {
                pd.dismiss();
            }
        }
        if (getMatchData != null) {
            // cancel(true) interrupts the background thread. A cancelled task skips onPostExecute,
            // so no views are touched after the view is gone.
            if (!getMatchData.getStatus().equals(AsyncTask.Status.FINISHED)) {
                getMatchData.cancel(true);
            }
        }
        if (clockTimer != null) {
            // Timer.cancel stops future ticks; clearing the field lets later null checks skip it.
            clockTimer.cancel();
            clockTimer = null;
        }
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        super.onDestroyView();
    }


    /**
     * Loads the next page when a downward scroll reaches the last item.
     */
    class ScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Upward and horizontal scrolls never trigger a load.
            if (dy > 0) //check for scroll down
            {
                try {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                    if (loading) {
                        // Triggers once the last item is on screen. For example, 10 visible
                        // children starting at position 35 in a 45-item list gives 45 >= 45.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            loading = false;
                            if (page_no_search != -1) {
                                // null is the adapter's loading footer, which onPostExecute removes.
                                liveCommDatas.add(null);
                                // The adapter notification is posted to run after the current
                                // scroll callback finishes.
                                recyclerView.post(new Runnable() {
                                    public void run() {
                                        final int r = liveCommDatas.size();
                                        liveCommListAdapter.notifyItemRangeInserted(r, liveCommDatas.size() - r);
                                    }
                                });
                                // Connectivity is checked again here, unlike the cached value used
                                // by the refresh button.
                                isInternetPresent = cd.isConnectingToInternet();
                                if (isInternetPresent) {
                                    // After a successful first load page_no_search is at least 1,
                                    // so getData builds the paged LIVE_COMMENTRY2_API URL and
                                    // onPostExecute appends the results.
                                    getData(page_no_search, 10, 0);
                                } else {
                                    lout_main.setVisibility(View.GONE);
                                    loutNoData.setVisibility(View.VISIBLE);
                                    tvNoData.setText(getActivity().getResources().getString(R.string.no_data));
                                }
                            }
                        }
                    }


                } catch (Exception e) {
                    // Any exception is logged and this scroll event is otherwise ignored.
                    Log.e("LiveCommentryMFragment", "" + e);
                }
            }
        }
    }

    /**
     * Runs on the Timer's own thread, so it hands the reload to the UI thread, because getData
     * touches views and starts an AsyncTask.
     */
    class RefreshTimerTask extends TimerTask {
        @Override
        public void run() {
            if (!getActivity().isFinishing()) {
                try {
                    getActivity().runOnUiThread(new RefreshOnUiThread());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * A full reload from page 0: a new list, the page reset and display 10. refresh 0 shows
         * the central progress bar rather than the toolbar spinner.
         */
        class RefreshOnUiThread implements Runnable {
            @Override
            public void run() {
                isInternetPresent = cd.isConnectingToInternet();
                liveCommDatas = new ArrayList<LiveCommData>();
                page_no_search = 0;
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {
                    getData(page_no_search, 10, 0);
                }
            }
        }
    }

    /**
     * Fires once a second on the Timer thread and forwards each tick to the UI thread while the
     * fragment is attached.
     */
    class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            if (getActivity() != null)
                getActivity().runOnUiThread(new ClockUpdateRunnable());
        }

        class ClockUpdateRunnable implements Runnable {
            @Override
            public void run() {
                // status is "sched" when the arguments say so and no header has replaced it yet.
                // In this branch the countdown is measured straight from time in epoch seconds.
                // For example, a start 3725 s ahead gives 3,725,000 ms, shown as "1h: 02min: 5s".
                if (status.equals("sched")) {
                    Calendar cal = Calendar.getInstance();
                    TimeZone timeZone = TimeZone.getDefault();
                    cal.add(Calendar.MILLISECOND, timeZone.getOffset(cal.getTimeInMillis()));
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss a", Locale.getDefault());
                    Date date = new Date(Long.parseLong(time) * 1000);
                    Calendar cals = Calendar.getInstance();
                    cals.setTime(date);
                    String str = "" + cals.getTimeInMillis();
                    Long timeLeft = (cals.getTimeInMillis() - System.currentTimeMillis());
                    // Once the start has passed, the countdown ends: one page load runs with the
                    // current page_no_search, and the clock stops.
                    if (System.currentTimeMillis() > cals.getTimeInMillis()) {
                        isInternetPresent = cd.isConnectingToInternet();
                        if (isInternetPresent) {
                            getData(page_no_search, 10, 0);
                        }
                        clockTimer.cancel();
                    } else {
                        tvTvRemaingTime.setText(msToString(timeLeft));
                    }
                } else {
                    // For any other status, time is formatted as "dd/MM/yyyy hh:mm a" and parsed
                    // back, which drops the seconds. A start at 14:07:45 therefore counts down to
                    // 14:07:00.
                    TimeZone timeZone = Calendar.getInstance().getTimeZone();
                    SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy hh:mm a");
                    sdf1.setTimeZone(timeZone);
                    try {
                        // A time holding the text "null" counts as already started: it triggers
                        // one load and stops the clock.
                        if (!time.equalsIgnoreCase("null")) {
                            String formattedDate = sdf1.format(new Date(Long.parseLong(time) * 1000));
                            Date date = new Date();
                            date = sdf1.parse(formattedDate);
                            Calendar cal = Calendar.getInstance();
                            cal.setTime(date);
                            Long timeLeft = (cal.getTimeInMillis() - System.currentTimeMillis());
                            if (cal.getTimeInMillis() > System.currentTimeMillis()) {
                                // Text before the countdown comes from the layout; this adds " in
                                // " in front of msToString's output.
                                tvTvRemaingTime.setText(" in " + msToString(timeLeft));
                            } else {
                                isInternetPresent = cd.isConnectingToInternet();
                                if (isInternetPresent) {
                                    getData(page_no_search, 10, 0);
                                }
                                if (clockTimer != null) {
                                    clockTimer.cancel();
                                }
                            }
                        } else {
                            isInternetPresent = cd.isConnectingToInternet();
                            if (isInternetPresent) {
                                getData(page_no_search, 10, 0);
                            }
                            if (clockTimer != null) {
                                clockTimer.cancel();
                            }
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Takes epoch seconds and builds "<day>-<month name> - hh:mm:ss-AM/PM" in the device time
     * zone. Returns "" if the round trip fails to parse.
     */
    private String getDate(long epochSeconds) {

        Date date = new Date();

        TimeZone timeZone = Calendar.getInstance().getTimeZone();
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy hh:mm a");
        sdf1.setTimeZone(timeZone);
        // Formatting to minute precision and parsing back drops the seconds, so the seconds part
        // is always "00".
        String formattedDate = sdf1.format(new Date(epochSeconds * 1000));
        try {
            date = sdf1.parse(formattedDate);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            int year = cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH) + 1;
            int day = cal.get(Calendar.DAY_OF_MONTH);
            // Calendar.HOUR is the 12-hour field in the range 0 to 11, and the AM_PM field
            // supplies the marker.
            int hour = cal.get(Calendar.HOUR);
            int minute = cal.get(Calendar.MINUTE);
            int second = cal.get(Calendar.SECOND);
            int week = cal.get(Calendar.DAY_OF_WEEK);

            int amPmIndicator = cal.get(Calendar.AM_PM);
            String amPm = amPmIndicator == Calendar.AM ? "AM" : "PM";
            String hours = "";
            // Each part is padded to two digits, so 7 becomes "07".
            if (hour < 10) {
                hours = hours + "0" + hour;
            } else {
                hours = hours + hour;
            }
            String minuts = "";
            if (minute < 10) {
                minuts = minuts + "0" + minute;
            } else {
                minuts = minuts + minute;
            }
            String seconds = "";
            if (second < 10) {
                seconds = seconds + "0" + second;
            } else {
                seconds = seconds + second;
            }
            String matchDay = "";
            // For example, day 5 in March at 14:07 gives "5-March - 02:07:00-PM"; month - 1 turns
            // the 1-based month back into an index into this.month.
            matchDay = matchDay + day + "-" + this.month[month - 1] + " - " + hours + ":" + minuts + ":" + seconds + "-" + amPm;
            return matchDay;
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * Turns a duration in milliseconds into countdown text, cutting off any leftover below one
     * second. For example, 3,725,000 ms gives "1h: 02min: 5s", 125,000 ms gives "2min: 5s" and
     * 42,000 ms gives ":42s".
     */
    public static String msToString(long ms) {

        String returnVal = "", hrs = "", min = "", sec = "";
        long totalSecs = ms / 1000;
        long hours = totalSecs / 3600;
        long minutes = (totalSecs / 60) % 60;
        long seconds = totalSecs % 60;
        // The padded minutes are used only in the hours branch; the minutes-only branch prints the
        // raw number.
        if (minutes == 0) {
            min = "00";
        } else if (minutes < 10) {
            min = "0" + minutes;
        } else {
            min = "" + minutes;
        }
        if (seconds == 0) {
        } else if (seconds < 10) {
            sec = "0" + seconds;
        } else {
            sec = "" + seconds;
        }
        // Seconds are printed as the raw number in every branch, so 5 seconds shows as "5s", not
        // "05s".
        if (hours > 0) {
            returnVal += hours + "h: ";
            returnVal += min + "min: ";
            returnVal += seconds + "s";
        } else if (minutes > 0) {
            returnVal += minutes + "min: ";
            returnVal += seconds + "s";
        } else {
            returnVal += ":" + seconds + "s";
        }
        return returnVal;
    }


    /**
     * display 11 asks onPostExecute to show the start time, and refresh 12 swaps the toolbar
     * refresh button for its spinner instead of showing the central progress bar. Page 0 and later
     * pages use different URL keys from shared preferences.
     */
    private void getData(int pageNo, int display, int refresh) {
        String URL = "";
        if (pageNo == 0) {
            if (refresh == 12) {
                toolbar_refresh.setVisibility(View.GONE);
                toolbar_progress_bar.setVisibility(View.VISIBLE);
            } else {
                // The central progress bar is shown for each non-toolbar page-0 load.
                if (pd.isShowing()) {

                } else {
                    pd.dismiss();
                }
                progressBar.setVisibility(View.VISIBLE);
            }
            SharedPreferences sharedpreferences = getContext().getSharedPreferences(ContextClass.DATA, Context.MODE_PRIVATE);
            // The page-0 URL is the stored base followed by the datapath argument and
            // "commentary.json". A missing key gives an empty base.
            URL = sharedpreferences.getString("LIVE_COMMENTRY1_API", "") + datapath + "commentary.json";
        } else {
            SharedPreferences sharedpreferences = getContext().getSharedPreferences(ContextClass.DATA, Context.MODE_PRIVATE);
            // The page number appended comes from page_no_search; every caller passes that same
            // value as pageNo. With page 2 the tail reads "2&matchPath=" followed by the id
            // argument.
            URL = sharedpreferences.getString("LIVE_COMMENTRY2_API", "") + page_no_search + "&matchPath=" + id;
        }
        Log.e("LiveCommentryMFragment", "URL : " + URL);
        // Each call replaces getMatchData, so onDestroyView can cancel only the most recent task.
        getMatchData = new GetMatchData(display, refresh);
        // Runs on the AsyncTask executor. The result is handled in onPostExecute on the UI thread.
        getMatchData.execute(URL);
    }

    /**
     * Holds the display and refresh codes of one load so onPostExecute can choose the start-time
     * line and which spinner to hide.
     */
    private class GetMatchData extends AsyncTask<String, Integer, String> {
        int display, refresh;

        public GetMatchData(int display, int refresh) {
            this.display = display;
            this.refresh = refresh;
        }

        @Override
        protected void onPreExecute() {
            // Later pages show only the list footer, so no spinner is shown for them.
            if (page_no_search != 0) {
                return;
            }
            if (refresh == 12) {
                toolbar_refresh.setVisibility(View.GONE);
                toolbar_progress_bar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
            }

        }

        @Override
        protected String doInBackground(String... params) {
            // All HTTP work goes through HttpUtility's static methods, in order: send, read lines,
            // disconnect.
            StringBuilder sb = new StringBuilder();
            if (pd != null) {
                if (pd.isShowing()) {
                    pd.dismiss();
                }
            }
            try {
                HttpUtility.sendGetRequest(params[0]);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // When reading throws IOException, results stays empty. The method then returns "",
            // and onPostExecute shows the no-data-available message.
            String[] results = new String[0];
            try {
                results = HttpUtility.readMultipleLinesRespone();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Lines are joined with no separator, which does not affect JSON parsing.
            for (String line : results) {
                sb.append(line);
            }
            HttpUtility.disconnect();
            return sb.toString();
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // Only page-0 loads showed a spinner, so only they hide one.
                if (page_no_search == 0) {
                    if (refresh == 12) {
                        toolbar_refresh.setVisibility(View.VISIBLE);
                        toolbar_progress_bar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.GONE);
                    }
                }

                if (page_no_search != 0) {
                    // On later pages the footer added by the scroll listener is removed before new
                    // rows are appended.
                    if (liveCommDatas.get(liveCommDatas.size() - 1) == null) {
                        liveCommDatas.remove(liveCommDatas.size() - 1);
                        liveCommListAdapter.notifyItemRemoved(liveCommDatas.size() - 1);
                    }
                }
                // An empty body shows the no-data-available message and leaves page_no_search and
                // loading unchanged.
                if (result.length() > 0) {
                    if (page_no_search == 0) {
                        // A page-0 response rebuilds the whole table. Commentary rows are appended
                        // to liveCommDatas, which the init, refresh-timer and refresh-button paths
                        // replace just before calling getData.
                        partnershipDataArrayList = new ArrayList<PartnershipData>();
                        JSONObject jsonObject = new JSONObject(result);
                        // An empty JSON object skips all parsing, but the page is still counted
                        // and loading set true below.
                        if (jsonObject.length() > 0) {
                            // Reset so a response without a header falls through to the full
                            // scoreboard path.
                            state = "";
                            if (jsonObject.has("header")) {
                                JSONObject dataobj = jsonObject.getJSONObject("header");
                                if (dataobj.length() > 0) {
                                    // status, time and state from the server drive the start-time
                                    // line and the choice of clock timer below.
                                    status = dataobj.getString("status");
                                    time = dataobj.getString("start_time");
                                    tvday.setText("" + status);
                                    state = dataobj.getString("mchState");

                                }
                            }
                            if (jsonObject.has("players")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("players");
                                if (jsonArray.length() > 0) {
                                    for (int cno = 0; cno < jsonArray.length(); cno++) {
                                        JSONObject playerObj = jsonArray.getJSONObject(cno);
                                        Player player = new Player();
                                        // getString throws JSONException for a missing key, which
                                        // ends the whole parse in the catch at the bottom.
                                        player.setId(playerObj.getString("id"));
                                        player.setfName(playerObj.getString("fName"));
                                        player.setName(playerObj.getString("name"));
                                        player.setRole(playerObj.getString("role"));
                                        if(!playerArrayList.contains(player)){
                                            playerArrayList.add(player);
                                        }
                                    }
                                }
                            }

                            // Sent for each non-empty page-0 response, before the state checks.
                            // Receivers registered for the "OverData" action with
                            // LocalBroadcastManager get it.
                            Intent intent = new Intent("OverData");
                            intent.putExtra("key", "My Data");
                            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);


                            // The server can still report a match as upcoming, in which case the
                            // no-match message replaces the list.
                            if (state.equalsIgnoreCase("Upcoming")) {
                                lout_main.setVisibility(View.GONE);
                                loutNoData.setVisibility(View.VISIBLE);
                                tvNoData.setText(getActivity().getResources().getString(R.string.no_match));
                            } else {
                                // Preview and Toss skip the scoreboard and commentary and use the
                                // without-innings layout.
                                if (!state.equalsIgnoreCase("Preview")) {
                                    if (!state.equalsIgnoreCase("Toss")) {
                                        if (jsonObject.has("miniscore")) {
                                            JSONObject scoredata = jsonObject.getJSONObject("miniscore");
                                            if (scoredata.length() > 0) {
                                                tvTitle.setText(team1);
                                                tvruns1.setText(scoredata.getString("batteamscore"));
                                                tvTitle1.setText(team2);
                                                tvruns.setText(scoredata.getString("bowlteamscore"));
                                                tvCrrlable.setVisibility(View.VISIBLE);
                                                tvCRR.setText("CRR " + scoredata.getString("crr"));
                                            }
                                        }
                                        if (jsonObject.has("batsmen")) {
                                            // If there are batsmen, an entry of type 0 with no
                                            // other fields is put first in liveCommDatas, and the
                                            // adapter is given the partnership table alongside.
                                            jSONArray = jsonObject.getJSONArray("batsmen");
                                            if (jSONArray.length() > 0) {
                                                liveCommData = new LiveCommData();
                                                liveCommData.setType(0);
                                                liveCommDatas.add(0, liveCommData);
                                                for (int cno = 0; cno < jSONArray.length(); cno++) {
                                                    JSONObject dataobj = jSONArray.getJSONObject(cno);
                                                    PartnershipData partnershipData = new PartnershipData();
                                                    partnershipData.setBatsmanId(dataobj.getString("batsmanId"));
                                                    partnershipData.setsName(dataobj.getString("sName"));
                                                    partnershipData.setRuns(dataobj.getString("runs"));
                                                    partnershipData.setBallsFaced(dataobj.getString("ballsFaced"));
                                                    partnershipData.setFours(dataobj.getString("fours"));
                                                    partnershipData.setSixes(dataobj.getString("sixes"));
                                                    // Strike rate is runs per 100 balls, rounded to two
                                                    // places. For example, 45 runs off 30 balls gives
                                                    // 150.0, and no ball faced gives 0.0. The rounding
                                                    // writes a "." whatever the device's locale, so the
                                                    // text parses back.
                                                    float strikeRate = (Float.parseFloat(dataobj.getString("runs")) / Math.max(1, Float.parseFloat(dataobj.getString("ballsFaced"))) * 100);
                                                    DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                                                    strikeRate = Float.valueOf(df.format(strikeRate));
                                                    partnershipData.setSr("" + strikeRate);
                                                    partnershipDataArrayList.add(partnershipData);
                                                }
                                            }
                                        }
                                        // This row's values are bowling column labels in the
                                        // batting fields: overs in ballsFaced, maidens in fours,
                                        // wickets in sixes and economy in sr. It is added even
                                        // when there are no batsmen or bowlers.
                                        PartnershipData partnershipData = new PartnershipData();
                                        partnershipData.setsName("Bowler");
                                        partnershipData.setBallsFaced("O");
                                        partnershipData.setFours("M");
                                        partnershipData.setRuns("R");
                                        partnershipData.setSixes("W");
                                        partnershipData.setSr("ER");
                                        partnershipData.setBatsmanId("B");
                                        partnershipDataArrayList.add(partnershipData);
                                        if (jsonObject.has("bowlers")) {
                                            new ArrayList<>();
                                            jSONArray = jsonObject.getJSONArray("bowlers");
                                            if (jSONArray.length() > 0) {
                                                for (int cno = 0; cno < jSONArray.length(); cno++) {
                                                    JSONObject dataobj = jSONArray.getJSONObject(cno);
                                                    PartnershipData bowlerData = new PartnershipData();
                                                    bowlerData.setBatsmanId(dataobj.getString("bowlerId"));
                                                    bowlerData.setsName(dataobj.getString("sName"));
                                                    bowlerData.setRuns(dataobj.getString("runs"));
                                                    bowlerData.setBallsFaced(dataobj.getString("overs"));
                                                    bowlerData.setFours(dataobj.getString("maiden"));
                                                    bowlerData.setSixes(dataobj.getString("wkts"));
                                                    // overs uses cricket notation, whole overs plus
                                                    // balls after the point. "4.3" gives ov 4.3 and wo
                                                    // 4, and the second assignment leaves df at 4.
                                                    float ov = Float.valueOf(dataobj.getString("overs"));
                                                    int wo = (int) ov;
                                                    float df = Float.valueOf(new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.US)).format(ov - wo));
                                                    df = Float.valueOf(new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US)).format(wo));
                                                    // economy: runs per over, with the fractional part of "overs" counted as balls
                                                    float economy = (Float.parseFloat(dataobj.getString("runs")) / ((df * 6) + (ov - df) * 10) * 6);
                                                    // Continuing the example, 27 runs off "4.3" gives 24
                                                    // + 3 = 27 balls, so 27 / 27 × 6 = 6.0, stored as
                                                    // "6.0".
                                                    DecimalFormat df1 = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                                                    economy = Float.valueOf(df1.format(economy));
                                                    stringBuilder = new StringBuilder();
                                                    stringBuilder.append("");
                                                    stringBuilder.append(economy);
                                                    bowlerData.setSr(stringBuilder.toString());
                                                    partnershipDataArrayList.add(bowlerData);
                                                }
                                            }
                                        }
                                        // Row type is chosen per line. Non-empty commtxt with a
                                        // ballno gives 3, non-empty commtxt without one gives 1,
                                        // and an empty commtxt gives 2, an end-of-over summary
                                        // with score, batsmen and bowler fields. optString returns
                                        // "" for a missing ballno.
                                        if (jsonObject.has("commlines")) {
                                            jSONArray = jsonObject.getJSONArray("commlines");
                                            if (jSONArray.length() > 0) {
                                                for (int cno = 0; cno < jSONArray.length(); cno++) {
                                                    liveCommData = new LiveCommData();
                                                    JSONObject data = jSONArray.getJSONObject(cno);
                                                    liveCommData.setEvent(data.getString("event"));
                                                    if (data.has("ballno")) {
                                                        liveCommData.setBallno(data.getString("ballno"));
                                                    }
                                                    if (data.getString("commtxt").length() > 0) {
                                                        if(data.optString("ballno").length() > 0){
                                                            liveCommData.setCommtxt(data.getString("commtxt"));
                                                            liveCommData.setType(3);
                                                        } else {
                                                            liveCommData.setCommtxt(data.getString("commtxt"));
                                                            liveCommData.setType(1);
                                                        }
                                                    } else {
                                                        liveCommData.setType(2);
                                                        liveCommData.setCommtxt(data.getString("commtxt"));
                                                        // Unlike later pages, page 0 has no defaults here. A
                                                        // missing key throws JSONException and abandons the
                                                        // rest of the response.
                                                        liveCommData.setScore(data.getString("score"));
                                                        liveCommData.setWkts(data.getString("wkts"));
                                                        liveCommData.setO_no(data.getString("o_no"));
                                                        if (data.has("o_summary")) {
                                                            liveCommData.setO_summary(data.getString("o_summary"));
                                                        }
                                                        liveCommData.setRuns(data.getString("runs"));
                                                        liveCommData.setBat_s_name(data.getString("bat_s_name"));
                                                        liveCommData.setBat_s_runs(data.getString("bat_s_runs"));
                                                        liveCommData.setBat_s_balls(data.getString("bat_s_balls"));
                                                        liveCommData.setBat_ns_name(data.getString("bat_ns_name"));
                                                        liveCommData.setBat_ns_runs(data.getString("bat_ns_runs"));
                                                        liveCommData.setBat_ns_balls(data.getString("bat_ns_balls"));
                                                        liveCommData.setBowl_name(data.getString("bowl_name"));
                                                        liveCommData.setBowl_overs(data.getString("bowl_overs"));
                                                        liveCommData.setBowl_maidens(data.getString("bowl_maidens"));
                                                        liveCommData.setBowl_runs(data.getString("bowl_runs"));
                                                        liveCommData.setBowl_wickets(data.getString("bowl_wickets"));
                                                    }
                                                    liveCommDatas.add(liveCommData);
                                                }
                                            }
                                        }
                                        Parcelable recyclerViewState;
                                        recyclerViewState = listLiveComm.getLayoutManager().onSaveInstanceState();
                                        listLiveComm.getLayoutManager().onRestoreInstanceState(recyclerViewState);
                                        // A new adapter on each page-0 load. Later pages add to
                                        // the same liveCommDatas object and call
                                        // notifyDataSetChanged on this adapter.
                                        liveCommListAdapter = new LiveCommentryListAdapter(getActivity(), liveCommDatas,partnershipDataArrayList,seriesid);
                                        listLiveComm.setAdapter(liveCommListAdapter);
                                    }
                                    // The with-innings layout is shown for every non-upcoming
                                    // state except Preview and Toss.
                                    lout_withining.setVisibility(View.VISIBLE);
                                    lout_withoutining.setVisibility(View.GONE);
                                } else {
                                    lout_withining.setVisibility(View.GONE);
                                    lout_withoutining.setVisibility(View.VISIBLE);
                                }
                                // Every state except "Upcoming" forces display to 11, so each
                                // page-0 load shows the start time; only a match not yet started
                                // ("Preview" or "Toss") starts a new clock timer.
                                display = 11;
                            }
                        }
                        if (display == 11) {
                            // A "sched" status uses getDateCurrentTimeZone. Any other status uses
                            // getDate, and an unparsable time leaves only the prefix.
                            if (status.equals("sched")) {
                                // getDateCurrentTimeZone takes milliseconds, hence the × 1000,
                                // while getDate takes seconds.
                                tvTime.setText("Starts on " + getDateCurrentTimeZone(Long.parseLong(time) * 1000));
                            } else {
                                try {
                                    tvTime.setText("Starts on " + getDate(Long.parseLong(time)));
                                } catch (NumberFormatException e) {
                                    tvTime.setText("Starts on ");
                                    Log.e("LiveCommentryMFragment", "NumberFormatException : "+e);
                                }
                            }
                            // The clock of an earlier load stops before a new one starts.
                            if (clockTimer != null) {
                                // Cancelled whenever the start time is shown, including for live
                                // and finished matches.
                                clockTimer.cancel();
                            }
                            // Only a match not yet started gets a countdown clock, with its first
                            // tick after 1 s and then one every second.
                            if (state.equalsIgnoreCase("Preview") || state.equalsIgnoreCase("Toss")) {
                                MyTimerTask myTimerTask = new MyTimerTask();
                                clockTimer = new Timer();
                                clockTimer.schedule(myTimerTask, 1000, 1000);
                            }
                        }
                        // Reached for every page-0 response that parses, including an upcoming
                        // match, so the next scroll asks for page 1.
                        loading = true;
                        page_no_search = page_no_search + 1;
                    } else {
                        // Later pages carry only commentary lines, which are appended below what
                        // is already shown.
                        JSONObject jsonObject = new JSONObject(result);
                        stringBuilder = new StringBuilder();
                        stringBuilder.append("");
                        stringBuilder.append(result);
                        if (jsonObject.has("commlines")) {
                            jSONArray = jsonObject.getJSONArray("commlines");
                            if (jSONArray.length() > 0) {
                                for (int cno = 0; cno < jSONArray.length(); cno++) {
                                    liveCommData = new LiveCommData();
                                    JSONObject data = jSONArray.getJSONObject(cno);
                                    liveCommData.setEvent(data.getString("event"));
                                    // The "-" default changes only the stored value. The type
                                    // check below reads ballno from the JSON, so a line without
                                    // one still becomes type 1.
                                    if (data.has("ballno")) {
                                        liveCommData.setBallno(data.getString("ballno"));
                                    }else {
                                        liveCommData.setBallno("-");
                                    }
                                        if (data.getString("commtxt").length() > 0) {
                                            if(data.optString("ballno").length() > 0){
                                                liveCommData.setCommtxt(data.getString("commtxt"));
                                                liveCommData.setType(3);
                                            } else {
                                                liveCommData.setCommtxt(data.getString("commtxt"));
                                                liveCommData.setType(1);
                                            }
                                        } else {
                                            liveCommData.setType(2);
                                            liveCommData.setCommtxt(data.getString("commtxt"));
                                            liveCommData.setScore(data.getString("score"));
                                            liveCommData.setWkts(data.getString("wkts"));
                                            liveCommData.setO_no(data.getString("o_no"));
                                            // Later pages fill "-" for a missing over summary and
                                            // "" for missing runs, so those two keys may be absent
                                            // without ending the parse.
                                            if (data.has("o_summary")) {
                                                liveCommData.setO_summary(data.getString("o_summary"));
                                            }else {
                                                liveCommData.setO_summary("-");
                                            }
                                            if(data.has("runs")){
                                                liveCommData.setRuns(data.getString("runs"));
                                            }else {
                                                liveCommData.setRuns("");
                                            }
                                            liveCommData.setBat_s_name(data.getString("bat_s_name"));
                                            liveCommData.setBat_s_runs(data.getString("bat_s_runs"));
                                            liveCommData.setBat_s_balls(data.getString("bat_s_balls"));
                                            liveCommData.setBat_ns_name(data.getString("bat_ns_name"));
                                            liveCommData.setBat_ns_runs(data.getString("bat_ns_runs"));
                                            liveCommData.setBat_ns_balls(data.getString("bat_ns_balls"));
                                            liveCommData.setBowl_name(data.getString("bowl_name"));
                                            liveCommData.setBowl_overs(data.getString("bowl_overs"));
                                            liveCommData.setBowl_maidens(data.getString("bowl_maidens"));
                                            liveCommData.setBowl_runs(data.getString("bowl_runs"));
                                            liveCommData.setBowl_wickets(data.getString("bowl_wickets"));
                                        }
                                    liveCommDatas.add(liveCommData);
                                }
                                // loading and the page number change only when this page has
                                // lines. An empty later page leaves loading false, and scroll
                                // paging stops.
                                liveCommListAdapter.notifyDataSetChanged();
                                loading = true;
                                page_no_search = page_no_search + 1;
                            }
                        }
                    }
                } else {
                    // Shown without hiding lout_main, so any list already on screen stays.
                    loutNoData.setVisibility(View.VISIBLE);
                    tvNoData.setText(getActivity().getResources().getString(R.string.no_data_available));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("LiveCommentryMFragment", "Exception : "+e);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("LiveCommentryMFragment", "Exception : "+e);
            }
        }
    }

    /**
     * Takes milliseconds and formats them in the device's default zone as "dd-MM-yyyy hh:mm:ss", a
     * 12-hour clock with no AM/PM marker. Returns "xx" if formatting throws.
     */
    private String getDateCurrentTimeZone(long timestamp) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss");
            return sdf.format(new Date(timestamp));
        } catch (Exception e) {
            Log.e("LiveCommentryMFragment", " EXCEPTION 896: " + e);
        }
        return "xx";
    }


    /**
     * Reloads page 0 with display 11 and refresh 12, so the start time is shown and the toolbar
     * spinner replaces the refresh button. It relies on the connectivity value cached by the last
     * check rather than checking again.
     */
    class RefreshClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (isInternetPresent) {
                liveCommDatas = new ArrayList<LiveCommData>();
                page_no_search = 0;
                getData(page_no_search, 11, 12);
            } else {
                if (pd != null) {
                    if (pd.isShowing()) {

                    } else {
                        pd.dismiss();
                    }
                }
                lout_main.setVisibility(View.GONE);
                loutNoData.setVisibility(View.VISIBLE);
                tvNoData.setText(getActivity().getResources().getString(R.string.no_data));
            }

        }
    }

    /**
     * Delayed start of init. It does nothing if the fragment has been detached during the
     * 1.5-second wait.
     */
    class InitRunnable implements Runnable {
        @Override
        public void run() {
            if (getActivity() == null) return;
            init();
        }
    }
}
