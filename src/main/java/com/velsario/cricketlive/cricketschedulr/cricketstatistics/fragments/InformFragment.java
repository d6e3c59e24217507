/*
 * Shows one player's profile: photo, name, nationality, teams, personal details and a ranking
 * table. onCreate takes the player id from the fragment arguments and the photo URL prefix from
 * shared preferences. init then finds the views, starts a Glide image load and, if online, starts
 * a background download of PLAYER_BASE plus the player id. onPostExecute parses the JSON on the
 * main thread: it fills text views, adds a tabInfo row for each non-empty personal field, and
 * builds header, Bat and Bowl rows in tabRankingInfo. An empty response or no connection shows a
 * no-data layout instead.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.ContextClass;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.PlayerDetailsActivity;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.R;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.ConnectionDetector;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.HttpUtility;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InformFragment extends Fragment {
    TableLayout tabInfo, tabRankingInfo;
    View view;
    TextView tvNoData, teams, tvName, tvCountry;
    ImageView ivProfile;
    /**
     * Read from the playerId argument in onCreate. It stays null when no arguments were set, and
     * string concatenation then inserts the text null into both URLs.
     */
    String playerId;
    LinearLayout lout_main, loutNoData;
    /**
     * Static, so one value is shared by every instance of this fragment. Each init overwrites it
     * from the PLAYER_BASE preference.
     */
    private static String PLAYER_BASE = "";
    /**
     * Kept so onDestroyView can cancel an unfinished download.
     */
    GetMatchData getMatchData = null;
    ProgressBar progressBar;
    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    /**
     * Photo URL prefix, read once in onCreate. The empty default is used when the preference is
     * absent.
     */
    private String PLAYER_FACE_API = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            playerId = getArguments().getString("playerId");
        }
        // getContext is used here, which works because the fragment is already attached during
        // onCreate.
        PLAYER_FACE_API = getContext().getSharedPreferences(ContextClass.DATA, Context.MODE_PRIVATE).getString("PLAYER_FACE_API", "");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // init must come after this line, as it looks up every view through view.
        view = inflater.inflate(R.layout.fragment_info, container, false);
        init();
        return view;
    }

    public void init() {
        cd = new ConnectionDetector(getActivity());
        isInternetPresent = cd.isConnectingToInternet();

        progressBar = view.findViewById(R.id.progressBar);

        tabInfo = view.findViewById(R.id.tabInfo);
        ivProfile = view.findViewById(R.id.ivProfile);
        teams = view.findViewById(R.id.teams);
        tvName = view.findViewById(R.id.tvName);
        tvCountry = view.findViewById(R.id.tvCountry);

        // The photo URL is the prefix, the player id and a fixed .jpg query suffix. The
        // placeholder drawable shows while the load is pending, and DiskCacheStrategy.ALL lets
        // Glide keep both the fetched and the resized image on disk.
        Glide.with(getActivity())
                .asBitmap()
                .load(PLAYER_FACE_API + playerId + ".jpg?p=thumb&d=high")
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                .apply(RequestOptions.placeholderOf(R.drawable.iv_default_user))
                .into(ivProfile);

        tabRankingInfo = view.findViewById(R.id.tabRankingInfo);

        tvNoData = view.findViewById(R.id.tvNoData);
        lout_main = view.findViewById(R.id.lout_main);
        loutNoData = view.findViewById(R.id.loutNoData);

        // Read on each init, just before it forms the request URL.
        PLAYER_BASE = getContext().getSharedPreferences(ContextClass.DATA, Context.MODE_PRIVATE).getString("PLAYER_BASE", "");

        // Offline, the main layout is hidden and the no_data string is shown. An empty server
        // response later uses no_data_available instead.
        if (isInternetPresent) {
            getData(PLAYER_BASE + playerId);
        } else {
            lout_main.setVisibility(View.GONE);
            loutNoData.setVisibility(View.VISIBLE);
            tvNoData.setText(getActivity().getResources().getString(R.string.no_data));
        }
    }

    private void getData(String s) {
        // Rows from an earlier load are removed before the new request, so the personal table is
        // not filled twice.
        tabInfo = view.findViewById(R.id.tabInfo);
        tabInfo.removeAllViews();
        progressBar.setVisibility(View.VISIBLE);

        // A new task is created for each call, since an AsyncTask instance runs only once.
        getMatchData = new GetMatchData();
        getMatchData.execute(s);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getMatchData != null) {
            if (getMatchData.getStatus() != AsyncTask.Status.FINISHED) {
                // Only an unfinished task is cancelled. Passing true also interrupts the worker
                // thread, and a cancelled task skips onPostExecute.
                getMatchData.cancel(true);
            }
        }
    }

    /**
     * As an inner class it reaches the fragment's views directly. doInBackground runs on a worker
     * thread, and onPreExecute and onPostExecute run on the main thread.
     */
    private class GetMatchData extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... string) {
            StringBuilder builder = new StringBuilder();
            // A failed request is only printed, and the read is still attempted.
            try {
                HttpUtility.sendGetRequest(string[0].toString());
            } catch (IOException e) {
                e.printStackTrace();
            }
            String[] response = new String[0];
            // The join loop sits inside the try here. A failed read leaves the builder empty, and
            // the task returns an empty string that onPostExecute turns into the no-data view.
            try {
                response = HttpUtility.readMultipleLinesRespone();
                for (String line : response) {
                    builder.append(line);
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
            // Runs after both the request and the read, whether or not they threw.
            HttpUtility.disconnect();
            return builder.toString();
        }

        @Override
        protected void onPostExecute(String result) {
            // Hidden first, so the spinner disappears on every path below.
            progressBar.setVisibility(View.GONE);
            try {
                JSONObject jsonObject = null;
                // Only a non-empty result is parsed. Text that is not valid JSON still throws and
                // is caught at the end.
                if (result.length() > 0) {
                    jsonObject = new JSONObject(result);
                    // info is required; without it the parse stops before rankings are read.
                    JSONObject infoObject = jsonObject.getJSONObject("info");
                    // An info object with no keys skips the profile section, but rankings are
                    // still processed.
                    if (infoObject.length() > 0) {
                        tvName.setText(infoObject.getString("name"));
                        ((PlayerDetailsActivity) getActivity()).getSupportActionBar().setTitle(infoObject.getString("name"));
                        tvCountry.setText(infoObject.getString("nationality"));

                        if (infoObject.has("teams")) {
                            JSONArray jarrayTeams = infoObject.getJSONArray("teams");
                            if (jarrayTeams.length() > 0) {
                                String strTeams = "";
                                // Joins entries with " , " between them and nothing before the
                                // first. For example, ["A","B","C"] gives "A , B , C".
                                for (int i = 0; i < jarrayTeams.length(); i++) {
                                    if (i == 0) {
                                        strTeams = strTeams + "" + jarrayTeams.get(i).toString();
                                    } else {
                                        strTeams = strTeams + " , " + jarrayTeams.get(i).toString();
                                    }
                                }
                                teams.setText(strTeams);
                            }
                        }

                        // DoB, birth_place and role must be present. An empty string skips its
                        // row, while a missing key throws and ends the parse, which also skips the
                        // rankings.
                        if (!infoObject.getString("DoB").equals("")) {
                            // Each personal row uses the same layout, with the label in tvHeader
                            // and the value in tvTeamName.
                            TableRow dobRow = (TableRow) LayoutInflater.from(getActivity()).inflate(R.layout.list_item_personal_info, null);
                            ((TextView) dobRow.findViewById(R.id.tvHeader)).setText("Born");
                            ((TextView) dobRow.findViewById(R.id.tvTeamName)).setText(infoObject.getString("DoB"));
                            tabInfo.addView(dobRow);
                        }

                        if (!infoObject.getString("birth_place").equals("")) {
                            TableRow placeRow = (TableRow) LayoutInflater.from(getActivity()).inflate(R.layout.list_item_personal_info, null);
                            ((TextView) placeRow.findViewById(R.id.tvHeader)).setText("Birth Place");
                            ((TextView) placeRow.findViewById(R.id.tvTeamName)).setText(infoObject.getString("birth_place"));
                            tabInfo.addView(placeRow);
                        }
                        if (!infoObject.getString("role").equals("")) {
                            TableRow RoleRow = (TableRow) LayoutInflater.from(getActivity()).inflate(R.layout.list_item_personal_info, null);
                            ((TextView) RoleRow.findViewById(R.id.tvHeader)).setText("Role");
                            ((TextView) RoleRow.findViewById(R.id.tvTeamName)).setText(infoObject.getString("role"));
                            tabInfo.addView(RoleRow);
                        }

                        // The style block and its bat and bowl keys are all optional. A row is
                        // added only for a non-empty value.
                        if (infoObject.has("style")) {
                            JSONObject styleObject = infoObject.getJSONObject("style");
                            if (styleObject.has("bat")) {
                                if (!styleObject.getString("bat").equals("")) {
                                    TableRow batStyleRow = (TableRow) LayoutInflater.from(getActivity()).inflate(R.layout.list_item_personal_info, null);
                                    ((TextView) batStyleRow.findViewById(R.id.tvHeader)).setText("Batting Style");
                                    ((TextView) batStyleRow.findViewById(R.id.tvTeamName)).setText(styleObject.getString("bat"));
                                    tabInfo.addView(batStyleRow);
                                }
                            }
                            if (styleObject.has("bowl")) {
                                if (!styleObject.getString("bowl").equals("")) {
                                    TableRow bowlStyleRow = (TableRow) LayoutInflater.from(getActivity()).inflate(R.layout.list_item_personal_info, null);
                                    ((TextView) bowlStyleRow.findViewById(R.id.tvHeader)).setText("Bowling Style");
                                    ((TextView) bowlStyleRow.findViewById(R.id.tvTeamName)).setText(styleObject.getString("bowl"));
                                    tabInfo.addView(bowlStyleRow);
                                }
                            }
                        }
                    }

                    if (jsonObject.has("rankings")) {
                        JSONObject rankingObject = jsonObject.getJSONObject("rankings");

                        // The first ranking row is a column header: a blank first cell, then TEST,
                        // ODI and T20.
                        TableRow tabTitle = (TableRow) LayoutInflater.from(getActivity()).inflate(R.layout.list_item_ranking, null);
                        ((TextView) tabTitle.findViewById(R.id.tvHeader)).setText("");
                        ((TextView) tabTitle.findViewById(R.id.tvTest)).setText("TEST");
                        ((TextView) tabTitle.findViewById(R.id.tvOdi)).setText("ODI");
                        ((TextView) tabTitle.findViewById(R.id.tvTwenty)).setText("T20");
                        tabRankingInfo.addView(tabTitle);

                        TableRow rowBat = (TableRow) LayoutInflater.from(getActivity()).inflate(R.layout.list_item_ranking, null);
                        // Once rankings exists, batting and bowling are required, each with test,
                        // odi and t20 objects holding current. A missing one throws, and any rows
                        // already added stay in the table.
                        JSONObject batObject = rankingObject.getJSONObject("batting");

                        JSONObject TEST = batObject.getJSONObject("test");
                        ((TextView) rowBat.findViewById(R.id.tvHeader)).setText("Bat");
                        // An empty current rank shows as "--". For example, current values "",
                        // "12" and "5" give cells "--", "12" and "5".
                        if (TEST.getString("current").equals("")) {
                            ((TextView) rowBat.findViewById(R.id.tvTest)).setText("--");
                        } else {
                            ((TextView) rowBat.findViewById(R.id.tvTest)).setText(TEST.getString("current"));
                        }

                        JSONObject odi = batObject.getJSONObject("odi");
                        if (odi.getString("current").equals("")) {
                            ((TextView) rowBat.findViewById(R.id.tvOdi)).setText("--");
                        } else {
                            ((TextView) rowBat.findViewById(R.id.tvOdi)).setText(odi.getString("current"));
                        }

                        JSONObject t20 = batObject.getJSONObject("t20");
                        if (t20.getString("current").equals("")) {
                            ((TextView) rowBat.findViewById(R.id.tvTwenty)).setText("--");
                        } else {
                            ((TextView) rowBat.findViewById(R.id.tvTwenty)).setText(t20.getString("current"));
                        }
                        tabRankingInfo.addView(rowBat);

                        TableRow rowBowl = (TableRow) LayoutInflater.from(getActivity()).inflate(R.layout.list_item_ranking, null);
                        JSONObject bowlObject = rankingObject.getJSONObject("bowling");

                        JSONObject TESTBowl = bowlObject.getJSONObject("test");
                        ((TextView) rowBowl.findViewById(R.id.tvHeader)).setText("Bowl");
                        if (TESTBowl.getString("current").equals("")) {
                            ((TextView) rowBowl.findViewById(R.id.tvTest)).setText("--");
                        } else {
                            ((TextView) rowBowl.findViewById(R.id.tvTest)).setText(TESTBowl.getString("current"));
                        }

                        JSONObject odibowl = bowlObject.getJSONObject("odi");
                        if (odibowl.getString("current").equals("")) {
                            ((TextView) rowBowl.findViewById(R.id.tvOdi)).setText("--");
                        } else {
                            ((TextView) rowBowl.findViewById(R.id.tvOdi)).setText(odibowl.getString("current"));
                        }

                        JSONObject t20bowl = bowlObject.getJSONObject("t20");
                        if (t20bowl.getString("current").equals("")) {
                            ((TextView) rowBowl.findViewById(R.id.tvTwenty)).setText("--");
                        } else {
                            ((TextView) rowBowl.findViewById(R.id.tvTwenty)).setText(t20bowl.getString("current"));
                        }
                        tabRankingInfo.addView(rowBowl);
                    }
                } else {
                    // Reached only when the response text is empty, for example when the read
                    // failed.
                    lout_main.setVisibility(View.GONE);
                    loutNoData.setVisibility(View.VISIBLE);
                    tvNoData.setText(getActivity().getResources().getString(R.string.no_data_available));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
