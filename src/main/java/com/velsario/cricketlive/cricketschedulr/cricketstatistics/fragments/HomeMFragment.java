/*
 * Shows a list of live cricket matches. When the view is created it checks connectivity. If
 * online, it reads an endpoint URL from shared preferences and starts a background task that
 * downloads the response text. The task's onPostExecute parses the JSON on the main thread into
 * FeaturedMatchData objects, puts an empty type 0 entry at the front, and hands the list to a new
 * FtMatchListAdapter on the RecyclerView. The list featuredMatchDatas is emptied by the task
 * before each download and filled by its parse step. When offline, the list layout is hidden and a
 * no-data message is shown, and destroying the view cancels a task still in flight.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velsario.cricketlive.cricketschedulr.cricketstatistics.ContextClass;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.MainActivity;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.R;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.adpt.FtMatchListAdapter;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.ConnectionDetector;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.FeaturedMatchData;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.HttpUtility;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The host must be a MainActivity, because onAttach casts the context to it. The view fields are
 * set by init after each inflate.
 */
public class HomeMFragment extends Fragment {

    View view;
    LinearLayoutManager mLayoutManager;
    RecyclerView FeaturedMatchList;
    LinearLayout lout_main, loutNoData;
    TextView tvNoData;
    FtMatchListAdapter ftMatchListAdapter;
    /**
     * One list instance lives as long as the fragment. The task clears it before a download and
     * appends parsed matches, and the adapter is given this same list object.
     */
    ArrayList<FeaturedMatchData> featuredMatchDatas = new ArrayList<>();
    /**
     * Kept so onDestroyView can cancel the download. It is null until getData first runs and is
     * replaced by a new task on each call.
     */
    GetMatchData getMatchData = null;
    ProgressBar progressBar;
    /**
     * Set in onAttach and passed to the adapter.
     */
    MainActivity activity;
    Boolean isInternetPresent = false;
    ConnectionDetector cd;


    /**
     * Takes no arguments; everything the fragment needs comes from shared preferences and the
     * network.
     */
    public static HomeMFragment newInstance() {
        return new HomeMFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Replaces the calling thread's StrictMode policy with one that permits every operation,
        // so StrictMode applies no penalties to work done on the main thread after this point.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. init must follow this line, since every lookup in it goes through this
        // view.
        view = inflater.inflate(R.layout.fragment_home, container, false);
        init();
        Log.d("TAG", "*** is null");

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the fragment is attached to any other kind of activity.
        activity = (MainActivity) context;
    }

    /**
     * Runs on every onCreateView, so connectivity is checked again each time the view is
     * recreated, and a fresh task is started if online.
     */
    public void init() {
        cd = new ConnectionDetector(getActivity());
        isInternetPresent = cd.isConnectingToInternet();

        FeaturedMatchList = view.findViewById(R.id.FeaturedMatchList);
        progressBar = view.findViewById(R.id.progressBar);

        mLayoutManager = new LinearLayoutManager(getActivity());
        FeaturedMatchList.setLayoutManager(mLayoutManager);
        tvNoData = view.findViewById(R.id.tvNoData);
        lout_main = view.findViewById(R.id.lout_main);
        loutNoData = view.findViewById(R.id.loutNoData);

        // Offline, no request is made and getMatchData is left as it was. The list layout is
        // swapped for the no-data layout.
        if (isInternetPresent) {
            getData();
        } else {
            lout_main.setVisibility(View.GONE);
            loutNoData.setVisibility(View.VISIBLE);
            tvNoData.setText(getActivity().getResources().getString(R.string.no_data));
        }
    }

    private void getData() {
        progressBar.setVisibility(View.VISIBLE);
        // The endpoint URL comes from the HOMEAPI preference. If it was never stored, an empty
        // string is passed to the task.
        String HOME_API = getContext().getSharedPreferences(ContextClass.DATA, Context.MODE_PRIVATE).getString("HOMEAPI", "");
        // A new task object is needed for each load, since an AsyncTask instance can be executed
        // only once.
        getMatchData = new GetMatchData();
        getMatchData.execute(HOME_API);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once cancelled, the task never runs onPostExecute; onCancelled runs instead. A result
        // that arrives after the view is gone therefore never touches the views. A finished task
        // is left alone.
        if (getMatchData != null) {
            if (getMatchData.getStatus() != AsyncTask.Status.FINISHED) {
                // Passing true also interrupts the worker thread if doInBackground is running.
                getMatchData.cancel(true);
            }
        }
    }

    /**
     * Hands out increasing ids from a process-wide counter: the first call returns 1 and the next
     * returns 2. incrementAndGet keeps the count correct across threads.
     */
    public static class NotificationID {
        public static AtomicInteger counter = new AtomicInteger(0);

        public static int getID() {
            return counter.incrementAndGet();
        }
    }

    /**
     * As an inner class it reads and writes the fragment's views and list directly. doInBackground
     * runs on a worker thread, and onPreExecute and onPostExecute run on the main thread.
     */
    private class GetMatchData extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... string) {
            // Emptied first so a reload does not append to the matches of an earlier load.
            featuredMatchDatas.clear();
            StringBuilder builder = new StringBuilder();
            // A failed request is only printed; the code still tries to read a response and then
            // disconnects.
            try {
                HttpUtility.sendGetRequest(string[0]);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // If reading fails, this empty array is kept, nothing is appended and the task returns
            // an empty string. new JSONObject("") then throws in onPostExecute, and no adapter is
            // set.
            String[] response = new String[0];
            try {
                response = HttpUtility.readMultipleLinesRespone();
            } catch (IOException e) {
                e.printStackTrace();
            }
            for (String line : response) {
                builder.append(line);
            }
            // Runs whether or not the request or the read threw.
            HttpUtility.disconnect();

            return builder.toString();
        }

        @Override
        protected void onPostExecute(String result) {
            // Hidden before parsing, so the spinner disappears even when parsing fails.
            progressBar.setVisibility(View.GONE);

            try {
                JSONObject jsonObject = new JSONObject(result);
                // A missing liveMatches key throws JSONException, which is caught below, and no
                // adapter is set.
                JSONArray liveMatchArray = jsonObject.getJSONArray("liveMatches");

                for (int i = 0; i < liveMatchArray.length(); i++) {

                    JSONObject feaMatObj = liveMatchArray.getJSONObject(i);

                    // Every parsed match gets type 1; the entry added after the loop is the only
                    // type 0 item.
                    FeaturedMatchData featuredMatchData = new FeaturedMatchData();
                    featuredMatchData.setType(1);
                    // These four keys are required. A missing one throws and ends the whole parse,
                    // leaving the matches already added in the list but no adapter set.
                    featuredMatchData.setMatchId(feaMatObj.getString("matchId"));
                    featuredMatchData.setSeriesId(feaMatObj.getString("srsid"));
                    featuredMatchData.setSeriesName(feaMatObj.getString("srs"));
                    featuredMatchData.setDataPath(feaMatObj.getString("datapath"));

                    // The header, miniscore and team blocks are each optional. When one is absent,
                    // that sub-object is never created on the match.
                    if (feaMatObj.has("header")) {
                        JSONObject headerObj = feaMatObj.getJSONObject("header");
                        // createHeader must run before the setters below, which write into
                        // featuredMatchData.header.
                        featuredMatchData.createHeader();

                        // start_time, end_time, timeDiff and vzone are checked with has(). Every
                        // other header key is read with getString and must be present.
                        if (headerObj.has("start_time")) {
                            featuredMatchData.header.setStart_time(headerObj.getString("start_time"));
                        }
                        if (headerObj.has("end_time")) {
                            featuredMatchData.header.setEnd_time(headerObj.getString("end_time"));
                        }
                        if (headerObj.has("timeDiff")) {
                            featuredMatchData.header.setTimeDiff(headerObj.getString("timeDiff"));
                        }
                        featuredMatchData.header.setStartdt(headerObj.getString("startdt"));
                        featuredMatchData.header.setEnddt(headerObj.getString("enddt"));
                        featuredMatchData.header.setStTme(headerObj.getString("stTme"));
                        featuredMatchData.header.setStTmeGMT(headerObj.getString("stTmeGMT"));
                        featuredMatchData.header.setMnum(headerObj.getString("mnum"));
                        featuredMatchData.header.setType(headerObj.getString("type"));
                        featuredMatchData.header.setMchDesc(headerObj.getString("mchDesc"));
                        featuredMatchData.header.setMchState(headerObj.getString("mchState"));
                        featuredMatchData.header.setTW(headerObj.getString("TW"));
                        featuredMatchData.header.setDecisn(headerObj.getString("decisn"));
                        featuredMatchData.header.setGrnd(headerObj.getString("grnd"));

                        if (headerObj.has("vzone")) {
                            featuredMatchData.header.setVzone(headerObj.getString("vzone"));
                        }
                        featuredMatchData.header.setVcity(headerObj.getString("vcity"));
                        featuredMatchData.header.setVcountry(headerObj.getString("vcountry"));
                        featuredMatchData.header.setStatus(headerObj.getString("status"));
                        featuredMatchData.header.setAddnStatus(headerObj.getString("addnStatus"));
                        featuredMatchData.header.setMOM(headerObj.getString("MOM"));
                        featuredMatchData.header.setNoOfIngs(headerObj.getString("NoOfIngs"));

                        featuredMatchData.setHeader(featuredMatchData.header);
                    }

                    if (feaMatObj.has("miniscore")) {
                        JSONObject miniScoreObj = feaMatObj.getJSONObject("miniscore");
                        // As with the header, the sub-object is created before its setters. All
                        // twelve miniscore keys are required once the block exists.
                        featuredMatchData.CreateMiniscore();

                        featuredMatchData.miniscoreObject.setBatteamid(miniScoreObj.getString("batteamid"));
                        featuredMatchData.miniscoreObject.setBatteamscore(miniScoreObj.getString("batteamscore"));
                        featuredMatchData.miniscoreObject.setBowlteamid(miniScoreObj.getString("bowlteamid"));
                        featuredMatchData.miniscoreObject.setBowlteamscore(miniScoreObj.getString("bowlteamscore"));
                        featuredMatchData.miniscoreObject.setOvers(miniScoreObj.getString("overs"));
                        featuredMatchData.miniscoreObject.setBowlteamovers(miniScoreObj.getString("bowlteamovers"));
                        featuredMatchData.miniscoreObject.setRrr(miniScoreObj.getString("rrr"));
                        featuredMatchData.miniscoreObject.setCrr(miniScoreObj.getString("crr"));
                        featuredMatchData.miniscoreObject.setCprtshp(miniScoreObj.getString("cprtshp"));
                        featuredMatchData.miniscoreObject.setPrevOvers(miniScoreObj.getString("prevOvers"));
                        featuredMatchData.miniscoreObject.setlWkt(miniScoreObj.getString("lWkt"));
                        featuredMatchData.miniscoreObject.setOversleft(miniScoreObj.getString("oversleft"));

                        featuredMatchData.setMiniscoreObject(featuredMatchData.miniscoreObject);
                    }

                    // Each team block needs id, name, fName, sName and flag, or the parse stops.
                    if (feaMatObj.has("team1")) {
                        JSONObject team1Obj = feaMatObj.getJSONObject("team1");
                        featuredMatchData.createTeam1();

                        featuredMatchData.team1Object.setId(team1Obj.getString("id"));
                        featuredMatchData.team1Object.setName(team1Obj.getString("name"));
                        featuredMatchData.team1Object.setfName(team1Obj.getString("fName"));
                        featuredMatchData.team1Object.setsName(team1Obj.getString("sName"));
                        featuredMatchData.team1Object.setFlag(team1Obj.getString("flag"));

                        featuredMatchData.setTeam1Object(featuredMatchData.team1Object);
                    }

                    if (feaMatObj.has("team2")) {
                        JSONObject team2Obj = feaMatObj.getJSONObject("team2");
                        featuredMatchData.createTeam2();

                        featuredMatchData.team2Object.setId(team2Obj.getString("id"));
                        featuredMatchData.team2Object.setName(team2Obj.getString("name"));
                        featuredMatchData.team2Object.setfName(team2Obj.getString("fName"));
                        featuredMatchData.team2Object.setsName(team2Obj.getString("sName"));
                        featuredMatchData.team2Object.setFlag(team2Obj.getString("flag"));

                        featuredMatchData.setTeam2Object(featuredMatchData.team2Object);
                    }

                    featuredMatchDatas.add(featuredMatchData);
                }

                // An entry with no data and type 0 goes to index 0, ahead of the matches. For
                // example, three live matches give a list of four: type 0 at index 0 and type 1 at
                // indexes 1 to 3.
                FeaturedMatchData featuredMatchFirst = new FeaturedMatchData();
                featuredMatchFirst.setType(0);
                featuredMatchDatas.add(0, featuredMatchFirst);

                // A new adapter is built for each successful load.
                ftMatchListAdapter = new FtMatchListAdapter(activity, featuredMatchDatas);
                FeaturedMatchList.setAdapter(ftMatchListAdapter);
            } catch (JSONException ex) {
                ex.printStackTrace();
                Log.e("TAG", " EXCEPTION IN JSON 1  : " + ex);
            } catch (Exception ex) {
                Log.e("TAG", " EXCEPTION IN JSON 2: " + ex);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


}
