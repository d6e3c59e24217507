/*
 * Shows the highlight commentary of one cricket match as a table. The data is fetched once as JSON
 * and then filtered locally by innings and by category. init sets up two spinners and starts
 * GetMatchData through getData. The task's onPostExecute parses each innings into dataArrayList,
 * rebuilds teamId as the innings labels behind the first spinner, draws the wickets of the first
 * innings and sets isCalled to 1. After that, each spinner choice calls refreshData, which redraws
 * the table from dataArrayList without a new request; spinner position p is taken as innings
 * number p+1.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.velsario.cricketlive.cricketschedulr.cricketstatistics.ContextClass;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.R;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.ConnectionDetector;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.HighlightData;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.HttpUtility;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.Commonobject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the arguments teamName, teamId, id, datapath, team1 and team2. A non-empty teamId is what
 * lets init start loading, and datapath is the part placed between the stored base and
 * "highlights.json".
 */
public class HighLightsMFragment extends Fragment {

    LinearLayout lout_main;
    View view;
    String id1;
    String datapath;
    String team1, team2;
    LinearLayout loutNoData;
    TableLayout tabInfo;
    ProgressBar progressBar;
    /**
     * Static, so every instance shares one value. getData overwrites it from shared preferences
     * right before each URL is built.
     */
    private static String MATCH_INFO_BASE = "";
    /**
     * Holds one HighlightData per innings object, in response order. refreshData searches it by
     * innings number, not by position.
     */
    ArrayList<HighlightData> dataArrayList = new ArrayList<HighlightData>();
    /**
     * Holds only the task started last. getData replaces it, and onDestroyView cancels it if it
     * has not finished.
     */
    GetMatchData getMatchData = null;
    String inningId = "1";
    ArrayAdapter<String> dataAdapter1, dataAdapter2;
    Spinner spinner1, spinner2;
    TextView tvNoData;
    ConnectionDetector cd;
    Toolbar toolbar;
    TextView tvappName;
    RelativeLayout lout_refresh;
    /**
     * The innings number passed to refreshData, counted from 1: the first spinner's position plus
     * one.
     */
    int inningid = 1;
    String Htype;
    /**
     * Stays 0 until a response with a "highlights" key has been handled, and is never set back to
     * 0. While it is 0, the spinner listeners and refreshData do nothing, and empty results show
     * the no-data panel instead of a toast.
     */
    int isCalled = 0;
    /**
     * Set once in init and not checked again when a spinner changes.
     */
    Boolean isInternetPresent = false;
    /**
     * Starts as the teamId argument, which only gates loading in init. init empties it, and
     * onPostExecute refills it with one label per innings. Because it backs dataAdapter1, those
     * labels become the first spinner's items.
     */
    ArrayList<String> teamId = new ArrayList<>();
    ArrayList<String> teamName = new ArrayList<>();
    LinearLayout lout_table;
    List<String> highlightTypes;
    String type = "";
    ArrayList<String> typeId = new ArrayList<String>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults and teamId stays empty, so init shows
        // the no-match message.
        if (getArguments() != null) {
            teamName = getArguments().getStringArrayList("teamName");
            teamId = getArguments().getStringArrayList("teamId");
            id1 = getArguments().getString("id");
            datapath = getArguments().getString("datapath");
            team1 = getArguments().getString("team1");
            team2 = getArguments().getString("team2");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_heighlights, container, false);

        LinearLayout banner_layout = view.findViewById(R.id.banner_layout);
        Commonobject.showBannerAds(getActivity(),banner_layout);
        init(view);
        return view;
    }

    /**
     * Sets the activity's title text and hides its refresh layout, but only when a support action
     * bar is present. The cast needs the host to be an AppCompatActivity.
     */
    public void updateToolbar(String str) {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity.getSupportActionBar() != null) {
            toolbar = (Toolbar) (activity.getSupportActionBar()).getCustomView();
            tvappName = getActivity().findViewById(R.id.tvappName);
            tvappName.setText(str);
            lout_refresh = getActivity().findViewById(R.id.lout_refresh);
            lout_refresh.setVisibility(View.GONE);
        }
    }


    public void init(View v) {
        progressBar = v.findViewById(R.id.progressBar);

        cd = new ConnectionDetector(getActivity());
        // Connectivity is checked only here, when the view is built.
        isInternetPresent = cd.isConnectingToInternet();

        tvNoData = v.findViewById(R.id.tvNoData);
        lout_main = v.findViewById(R.id.lout_main);
        loutNoData = v.findViewById(R.id.loutNoData);
        lout_table = v.findViewById(R.id.lout_table);


        if (teamId.size() != 0) {
            // Emptied so that the spinner lists only the innings labels built from the response,
            // not the ids passed in.
            teamId.clear();
            // The innings are parsed again for this view, in step with teamId.
            dataArrayList.clear();
            spinner1 = v.findViewById(R.id.spinner1);
            spinner2 = v.findViewById(R.id.spinner2);


            // Creating adapter for spinner
             dataAdapter1 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, teamId);

            // Drop down layout style - list view with radio button
            dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            // attaching data adapter to spinner
            spinner1.setAdapter(dataAdapter1);


            // These strings must match refreshData's case labels exactly. "Others", like any text
            // without its own case, falls to the default branch.
            highlightTypes = new ArrayList<String>();
            highlightTypes.add("Wickets");
            highlightTypes.add("Fours");
            highlightTypes.add("Sixes");
            highlightTypes.add("Others");


             dataAdapter2 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, highlightTypes);
            dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            spinner2.setAdapter(dataAdapter2);

            tabInfo = v.findViewById(R.id.tabInfo);


            spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Ignored until isCalled is 1, so no selection made before the first response
                    // has been handled draws anything.
                    if (isCalled == 1) {


                        if (isInternetPresent) {
                            // Maps the spinner position to an innings number: position 0 gives 1
                            // and position 2 gives 3, which refreshData compares with each entry's
                            // innings string.
                            inningid = i + 1;
                            Htype = spinner2.getSelectedItem().toString();

                            refreshData(inningid, Htype);
                        } else {
                            // When there was no connection at init, a selection hides the content
                            // and shows the no-data text instead.
                            lout_main.setVisibility(View.GONE);
                            loutNoData.setVisibility(View.VISIBLE);
                            tvNoData.setText(getActivity().getResources().getString(R.string.no_data));

                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    if (isCalled == 1) {
                        if (isInternetPresent != null) {
                            // Takes the innings from the first spinner's current position and the
                            // category from the list entry at the chosen position, so the two
                            // spinners act as one filter.
                            inningid = spinner1.getSelectedItemPosition() + 1;
                            Htype = highlightTypes.get(i);
                            refreshData(inningid, Htype);
                        } else {
                            lout_main.setVisibility(View.GONE);
                            loutNoData.setVisibility(View.VISIBLE);
                            tvNoData.setText(getActivity().getResources().getString(R.string.no_data));

                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            // Starts the only network load. Every later view of the table is redrawn from
            // dataArrayList.
            getData("");

        } else {
            // Reached when no teamId was passed, or when a recreated view finds no labels left
            // from an earlier parse.
            lout_main.setVisibility(View.GONE);
            loutNoData.setVisibility(View.VISIBLE);
            tvNoData.setText(getActivity().getResources().getString(R.string.no_match));
        }


    }


    /**
     * Redraws tabInfo with the entries of category type for innings number i. Every HighlightData
     * whose innings string equals i adds its rows in list order. Each row shows ballno as the
     * over, the header (or hides it) and commtxt. Before the first response has been handled
     * (isCalled 0), the call does nothing.
     */
    public void refreshData(int i, String type) {
        if (isCalled == 1) {

            // Cleared first, so a change of filter replaces the rows instead of adding to them.
            tabInfo.removeAllViews();


            for (int j = 0; j < dataArrayList.size(); j++) {
                // Compared as strings: i = 2 matches only an innings value of exactly "2".
                if (dataArrayList.get(j).getInnings().equals(String.valueOf(i))) {

                    switch (type) {

                        case "Wickets":
                            for (int k = 0; k < dataArrayList.get(j).getWicketsArrayList().size(); k++) {
                                TableRow row = (TableRow) LayoutInflater.from(getActivity()).inflate(
                                        R.layout.list_item_highlights, null);

                                TextView textView = row.findViewById(R.id.tvOver);
                                textView.setText(dataArrayList.get(j).getWicketsArrayList().get(k).getBallno());
                                // An empty header hides the header view, so the row shows just the
                                // ball number and the text. Header and commtxt are both rendered
                                // as HTML by Html.fromHtml.
                                if (dataArrayList.get(j).getWicketsArrayList().get(k).getHeader().equals("")) {
                                    row.findViewById(R.id.tvHeader).setVisibility(View.GONE);
                                } else {
                                    textView = row.findViewById(R.id.tvHeader);
                                    textView.setText(Html.fromHtml(dataArrayList.get(j).getWicketsArrayList().get(k).getHeader()));
                                }
                                textView = row.findViewById(R.id.tvdesc);
                                textView.setText(Html.fromHtml(dataArrayList.get(j).getWicketsArrayList().get(k).getCommtxt()));

                                tabInfo.addView(row);

                            }

                            break;
                        case "Fours":
                            for (int k = 0; k < dataArrayList.get(j).getFoursArrayList().size(); k++) {
                                TableRow row = (TableRow) LayoutInflater.from(getActivity()).inflate(
                                        R.layout.list_item_highlights, null);

                                TextView textView = row.findViewById(R.id.tvOver);
                                textView.setText(dataArrayList.get(j).getFoursArrayList().get(k).getBallno());
                                if (dataArrayList.get(j).getFoursArrayList().get(k).getHeader().equals("")) {
                                    row.findViewById(R.id.tvHeader).setVisibility(View.GONE);
                                } else {
                                    textView = row.findViewById(R.id.tvHeader);
                                    textView.setText(Html.fromHtml(dataArrayList.get(j).getFoursArrayList().get(k).getHeader()));
                                }
                                textView = row.findViewById(R.id.tvdesc);
                                textView.setText(Html.fromHtml(dataArrayList.get(j).getFoursArrayList().get(k).getCommtxt()));

                                tabInfo.addView(row);

                            }

                            break;
                        case "Sixes":
                            for (int k = 0; k < dataArrayList.get(j).getSixesArrayList().size(); k++) {
                                TableRow row = (TableRow) LayoutInflater.from(getActivity()).inflate(
                                        R.layout.list_item_highlights, null);

                                TextView textView = row.findViewById(R.id.tvOver);
                                textView.setText(dataArrayList.get(j).getSixesArrayList().get(k).getBallno());
                                if (dataArrayList.get(j).getSixesArrayList().get(k).getHeader().equals("")) {
                                    row.findViewById(R.id.tvHeader).setVisibility(View.GONE);
                                } else {
                                    textView = row.findViewById(R.id.tvHeader);
                                    textView.setText(Html.fromHtml(dataArrayList.get(j).getSixesArrayList().get(k).getHeader()));
                                }
                                textView = row.findViewById(R.id.tvdesc);
                                textView.setText(Html.fromHtml(dataArrayList.get(j).getSixesArrayList().get(k).getCommtxt()));

                                tabInfo.addView(row);

                            }

                            break;
                        // Handles "Others" and any type string that matches no case above.
                        default:
                            for (int k = 0; k < dataArrayList.get(j).getOthersArrayList().size(); k++) {
                                TableRow row = (TableRow) LayoutInflater.from(getActivity()).inflate(
                                        R.layout.list_item_highlights, null);

                                TextView textView = row.findViewById(R.id.tvOver);
                                textView.setText(dataArrayList.get(j).getOthersArrayList().get(k).getBallno());
                                if (dataArrayList.get(j).getOthersArrayList().get(k).getHeader().equals("")) {
                                    row.findViewById(R.id.tvHeader).setVisibility(View.GONE);
                                } else {
                                    textView = row.findViewById(R.id.tvHeader);
                                    textView.setText(Html.fromHtml(dataArrayList.get(j).getOthersArrayList().get(k).getHeader()));
                                }
                                textView = row.findViewById(R.id.tvdesc);
                                textView.setText(Html.fromHtml(dataArrayList.get(j).getOthersArrayList().get(k).getCommtxt()));

                                tabInfo.addView(row);

                            }

                            break;


                    }
                }
            }
        }
    }


    /**
     * Clears the table, shows progress and starts a new GetMatchData on the URL built below. It
     * calls getContext, so the fragment must be attached when this runs.
     */
    private void getData(String path) {

        // Looked up again from view, so the table cleared here is the one in the current layout.
        tabInfo = view.findViewById(R.id.tabInfo);
        tabInfo.removeAllViews();
        progressBar.setVisibility(View.VISIBLE);
        getMatchData = new GetMatchData();


        SharedPreferences preferences = getContext().getSharedPreferences(ContextClass.DATA, Context.MODE_PRIVATE);
        MATCH_INFO_BASE = preferences.getString("MATCH_INFO_BASE", "");
        // The three parts are joined with no separator added, so the stored base and datapath must
        // carry their own slashes.
        String myUrl = MATCH_INFO_BASE + datapath + "highlights.json";
        getMatchData.execute(myUrl);

    }


    /**
     * Maps a highlight description to a short event code. It runs case-sensitive substring checks
     * in a fixed order, and the first match wins. "WICKET and FOUR" gives "W", and "SIX then FOUR"
     * gives "4" because FOUR is tested before SIX. Only WICKET, FOUR, SIX and FIFTY give their own
     * codes. Every other keyword, and no match at all, gives "1".
     */
    public String getEvent(String desc) {

        if (desc.contains("WICKET")) {
            return "W";
        } else if (desc.contains("FOUR")) {
            return "4";
        } else if (desc.contains("DROPPED"))
            return "1";
        else if (desc.contains("SIX")) {
            return "6";
        } else if (desc.contains("FIFTY")) {
            return "50";
        } else if (desc.contains("RUNOUT_MISS")) {
            return "1";
        } else if (desc.contains("PARTNERSHIP")) {
            return "1";
        } else if (desc.contains("UDRS")) {
            return "1";
        } else if (desc.contains("MILESTONE")) {
            return "1";
        } else
            return "1";
    }

    /**
     * Downloads the highlights JSON off the main thread, then parses it and fills the table in
     * onPostExecute on the main thread.
     */
    private class GetMatchData extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
            // The response lines are joined with no separator between them.
            StringBuilder total = new StringBuilder();
            try {
                // A failed request is only logged, and the read below still runs.
                HttpUtility.sendGetRequest(params[0].toString());
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Stays empty if the read fails, so the task returns "" and onPostExecute takes its
            // empty-response branch.
            String[] response = new String[0];

            try {
                response = HttpUtility.readMultipleLinesRespone();
            } catch (IOException e) {
                e.printStackTrace();
            }

            for (String line : response) {
                total.append(line);
            }

            // Called on every path, after the read, whether or not the calls above threw.
            HttpUtility.disconnect();

            return total.toString();

        }


        @Override
        protected void onPostExecute(String s) {
            // Hidden first, so the progress bar goes away even when parsing throws.
            progressBar.setVisibility(View.GONE);
            try {
                if (s.length() > 0) {
                    JSONObject object = new JSONObject(s);

                    // Without a "highlights" key nothing is drawn, no message appears and isCalled
                    // stays as it was.
                    if (object.has("highlights")) {
                        JSONArray arrStat = object.getJSONArray("highlights");
                        if (arrStat.length() > 0) {
                            for (int i = 0; i < arrStat.length(); i++) {
                                // These empty lists are replaced inside each category branch. When
                                // a category key is missing, its setter is never called, and
                                // HighlightData keeps whatever default it has for that list.
                                ArrayList<HighlightData.Wickets> wicketsArrayList = new ArrayList<>();
                                ArrayList<HighlightData.Fours> foursArrayList = new ArrayList<>();
                                ArrayList<HighlightData.Sixes> sixesArrayList = new ArrayList<>();
                                ArrayList<HighlightData.Others> othersArrayList = new ArrayList<>();


                                JSONObject objHeaders = arrStat.getJSONObject(i);



                                HighlightData highlightData = new HighlightData();

                                // getString throws JSONException for a missing key. The catch at
                                // the end then ends the whole parse, leaving the innings already
                                // added in dataArrayList and skipping the spinner update and
                                // isCalled.
                                highlightData.setInnings(objHeaders.getString("Innings"));

                                // Each innings object adds exactly one label, in array order,
                                // which the spinner's p+1 mapping relies on. "1" gives team1, "2"
                                // gives team2, "3" gives team1 plus " 2nd inn", and any other
                                // value, such as "4", gives team2 plus " 2nd inn".
                                if (objHeaders.getString("Innings").equals("1")) {
                                    teamId.add(team1);
                                } else if (objHeaders.getString("Innings").equals("2")) {
                                    teamId.add(team2);
                                } else if (objHeaders.getString("Innings").equals("3")) {

                                    teamId.add(team1 + " 2nd inn");
                                } else {
                                    teamId.add(team2 + " 2nd inn");
                                }


                                if (objHeaders.has("Wickets")) {

                                    JSONArray wickets = objHeaders.getJSONArray("Wickets");
                                    wicketsArrayList = new ArrayList<>();
                                    for (int j = 0; j < wickets.length(); j++) {
                                        JSONObject obj = wickets.getJSONObject(j);
                                        // For each entry, header, commtxt and ballno are set on
                                        // the object held in highlightData.wickets right after
                                        // createWicket, and that object is added to the list. The
                                        // fours, sixes and others branches follow the same steps.
                                        highlightData.createWicket();

                                        highlightData.wickets.setHeader(obj.getString("header"));
                                        highlightData.wickets.setCommtxt(obj.getString("commtxt"));
                                        highlightData.wickets.setBallno(obj.getString("ballno"));
                                        wicketsArrayList.add(highlightData.wickets);

                                    }
                                    highlightData.setWicketsArrayList(wicketsArrayList);
                                }


                                if (objHeaders.has("Fours")) {

                                    JSONArray Fours = objHeaders.getJSONArray("Fours");
                                    foursArrayList = new ArrayList<>();
                                    for (int j1 = 0; j1 < Fours.length(); j1++) {
                                        JSONObject obj = Fours.getJSONObject(j1);
                                        highlightData.createFours();

                                        highlightData.fours.setHeader(obj.getString("header"));
                                        highlightData.fours.setCommtxt(obj.getString("commtxt"));
                                        highlightData.fours.setBallno(obj.getString("ballno"));
                                        foursArrayList.add(highlightData.fours);

                                    }
                                    highlightData.setFoursArrayList(foursArrayList);
                                }

                                if (objHeaders.has("Sixes")) {

                                    JSONArray Sixes = objHeaders.getJSONArray("Sixes");
                                    sixesArrayList = new ArrayList<>();
                                    for (int j2 = 0; j2 < Sixes.length(); j2++) {
                                        JSONObject obj = Sixes.getJSONObject(j2);
                                        highlightData.createSixes();

                                        highlightData.sixes.setHeader(obj.getString("header"));
                                        highlightData.sixes.setCommtxt(obj.getString("commtxt"));
                                        highlightData.sixes.setBallno(obj.getString("ballno"));
                                        sixesArrayList.add(highlightData.sixes);

                                    }
                                    highlightData.setSixesArrayList(sixesArrayList);
                                }


                                if (objHeaders.has("Others")) {

                                    JSONArray Others = objHeaders.getJSONArray("Others");
                                    othersArrayList = new ArrayList<>();

                                    for (int j3 = 0; j3 < Others.length(); j3++) {
                                        JSONObject obj = Others.getJSONObject(j3);
                                        highlightData.createOthers();

                                        highlightData.others.setHeader(obj.getString("header"));
                                        highlightData.others.setCommtxt(obj.getString("commtxt"));
                                        highlightData.others.setBallno(obj.getString("ballno"));
                                        othersArrayList.add(highlightData.others);

                                    }

                                    highlightData.setOthersArrayList(othersArrayList);
                                }
                                // Added only after all four categories of this innings have been
                                // read.
                                dataArrayList.add(highlightData);



                            }


                            // Setting the adapter again and notifying makes spinner1 show the
                            // labels just added to teamId.
                            spinner1.setAdapter(dataAdapter1);

                            dataAdapter1.notifyDataSetChanged();


                            // Initially show the wickets of the first innings
                            for (int j = 0; j < dataArrayList.size(); j++) {
                                if (j == 0) {
                                    for (int k = 0; k < dataArrayList.get(0).getWicketsArrayList().size(); k++) {
                                        TableRow row = (TableRow) LayoutInflater.from(getActivity()).inflate(
                                                R.layout.list_item_highlights, null);

                                        TextView textView = row.findViewById(R.id.tvOver);
                                        textView.setText(dataArrayList.get(0).getWicketsArrayList().get(k).getBallno());
                                        if (dataArrayList.get(0).getWicketsArrayList().get(k).getHeader().equals("")) {
                                            row.findViewById(R.id.tvHeader).setVisibility(View.GONE);
                                        } else {
                                            textView = row.findViewById(R.id.tvHeader);
                                            textView.setText(Html.fromHtml(dataArrayList.get(0).getWicketsArrayList().get(k).getHeader()));
                                        }
                                        textView = row.findViewById(R.id.tvdesc);
                                        textView.setText(Html.fromHtml(dataArrayList.get(0).getWicketsArrayList().get(k).getCommtxt()));

                                        tabInfo.addView(row);

                                    }

                                }

                            }

                        } else if (isCalled == 1) {
                            // An empty "highlights" array shows a toast once isCalled is 1. Before
                            // that, it shows the no-data panel.
                            Toast.makeText(getActivity(), getResources().getString(R.string.no_data_available) + "", Toast.LENGTH_SHORT).show();
                        } else {
                            lout_main.setVisibility(View.GONE);
                            loutNoData.setVisibility(View.VISIBLE);
                            tvNoData.setText(getActivity().getResources().getString(R.string.no_data_available));
                        }
                        // Set even for an empty array, so later empty results use toasts. It is
                        // not reached when a JSONException was thrown above.
                        isCalled = 1;

                    }
                } else if (isCalled == 1) {
                    // An empty response, including one left by a failed request, is reported the
                    // same way as an empty array.
                    Toast.makeText(getActivity(), getResources().getString(R.string.no_data_available) + "", Toast.LENGTH_SHORT).show();
                } else {
                    lout_main.setVisibility(View.GONE);
                    loutNoData.setVisibility(View.VISIBLE);
                    tvNoData.setText(getActivity().getResources().getString(R.string.no_data_available));
                }


            } catch (JSONException e) {
                // Malformed JSON or a missing field is only logged. The table keeps whatever was
                // drawn, and if isCalled was still 0, the spinners stay inert.
                e.printStackTrace();
            }
        }
    }

    /**
     * A task cancelled here does not reach onPostExecute (AsyncTask runs onCancelled instead), so
     * no views are touched once they are gone. A recreated view loads again from init.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stays null when init found no teamId and so never called getData.
        if (getMatchData != null) {
            if (getMatchData.getStatus() != AsyncTask.Status.FINISHED) {
                getMatchData.cancel(true);
            }
        }
    }
}
