/*
 * Shows the matches of one series, picked by the seriesId extra, as a list with team flags and a
 * native ad slot on even rows. onCreate reads the extras, hands matchList to the adapter and calls
 * getList, which downloads the whole schedule feed with Volley, parses it with Gson and org.json
 * into the activity's lists, then copies into matchList only the matches whose series id equals
 * SERIESID. The adapter holds that same list object, so getList refills it in place and calls
 * notifyDataSetChanged instead of building a new adapter. The feed URL and the flag image base
 * both come from shared preferences and pass through getback before use.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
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
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.Country;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.FilterDesc;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.Match;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.SchedualData;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.Series;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.schedule_category;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.Commonobject;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.DataProccessor;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MatchInfoActivity extends AppCompatActivity {
    /**
     * Inner, non-static adapter, so binds can call the activity's getSharedPreferences, getback
     * and getString directly.
     */
    public class MatchInfoAdapter extends RecyclerView.Adapter<MatchInfoAdapter.MyViewHolder> {

        /**
         * Same list object as the activity's matchList, not a copy, so refills made by getList
         * appear after notifyDataSetChanged.
         */
        private List<Match> MatchsList;

        MatchInfoAdapter(List<Match> matchesList) {
            this.MatchsList = matchesList;
        }

        @Override
        @NonNull
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_match_info, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
            // Position indexes straight into MatchsList; getItemCount keeps it within the list's
            // size.
            Match match = MatchsList.get(position);

            holder.txt_match_dt.setText(match.getDt());
            holder.txt_match_venue.setText(match.getVnu());
            holder.txt_matc_desc.setText(match.getDesc());
            holder.txt_match_status.setText(match.getResult());


            // Preferences are read again on each bind; img_append holds the encoded image base
            // that getback turns into a usable prefix.
            SharedPreferences sharedPrefs = getSharedPreferences(ContextClass.DATA, Context.MODE_PRIVATE);

            final String img_url = sharedPrefs.getString("img_append", "");
            final String team1 = match.getTeam1();
            final String team2 = match.getTeam2();

            // Each flag URL is the decoded base followed by the team code and "_50.png", so team1
            // "xyz" loads base + "xyz_50.png".
            Picasso.with(MatchInfoActivity.this).load(getback(img_url) +team1+"_50.png").into(holder.img_flag_team1);
            Picasso.with(MatchInfoActivity.this).load(getback(img_url) +team2+"_50.png").into(holder.img_flag_team2);

            LinearLayout native_ad_container =  holder.itemView.findViewById(R.id.native_banner_ad_container);

            // Every other row shows a native ad
            if (position % 2 == 0) {
                // Rows 0, 2, 4 and so on show the ad layout and ask Commonobject.LoadNativ to fill
                // it with the row view and its ad container.
                holder.ly_fb_nativ.setVisibility(View.VISIBLE);

                    Commonobject.LoadNativ(holder.container, MatchInfoActivity.this, native_ad_container, holder.ly_fb_nativ);

            }
            else
            {
                // Holders are recycled, so a holder that showed an ad at row 2 may come back for
                // row 3; hiding it here keeps odd rows ad-free.
                holder.ly_fb_nativ.setVisibility(View.GONE);
            }


        }

        /**
         * Builds an AdMob large banner whose unit id comes from DataProccessor unless that value
         * reads "defValue", in which case the string resource is used; the banner joins the
         * container only after an ad loads.
         */
        private void LoadAdd(final LinearLayout ly_admob_nativ) {

            String adUnitID = DataProccessor.getStr("admob_banner_id").equals("defValue") ? getString(R.string.banner_ad_unit_id) : DataProccessor.getStr("admob_banner_id");
            final com.google.android.gms.ads.AdView adView;
            adView = new com.google.android.gms.ads.AdView(MatchInfoActivity.this);
            adView.setAdUnitId(adUnitID);
            adView.setAdSize(AdSize.LARGE_BANNER);


            AdListener listener = new com.google.android.gms.ads.AdListener() {

                //! Called when an ad is received.

                @Override

                public void onAdLoaded() {

                    super.onAdLoaded();
                    // Clearing first leaves a single banner in the container even if loads repeat.
                    ly_admob_nativ.removeAllViews();
                    ly_admob_nativ.addView(adView);
                }

                //! Called when an ad fails to load.

                @Override

                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);

                }
            };

            adView.setAdListener(listener);
            // The request is built with one registered test device.
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("BC99ED388B603424E398C39186D71214").build();
            adView.loadAd(adRequest);
        }


        @Override
        public int getItemCount() {
            return MatchsList.size();
        }


        /**
         * Looks up the row's child views once, when the row is inflated, so binds only set values.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView txt_match_dt, txt_match_venue, txt_matc_desc, txt_match_status;
            ImageView img_flag_team1,img_flag_team2;

            LinearLayout ly_fb_nativ;
            View container;


            MyViewHolder(View view) {
                super(view);

                // The whole row view is kept to pass to LoadNativ alongside the ad container.
                this.container = view;
                ly_fb_nativ = view.findViewById(R.id.ly_fb_nativ_ly);

                txt_match_dt = view.findViewById(R.id.txt_match_dt);
                txt_match_venue = view.findViewById(R.id.txt_match_venue);
                txt_matc_desc = view.findViewById(R.id.txt_matc_desc);
                txt_match_status = view.findViewById(R.id.txt_match_status);
                img_flag_team1 = view.findViewById(R.id.img_flag_team1);
                img_flag_team2 = view.findViewById(R.id.img_flag_team2);
            }
        }

    }

    /**
     * Series to show; it stays empty if the intent carries no extras, and getList filters the feed
     * against it.
     */
    String SERIESID = "";

    List<Series> seriesList = new ArrayList<>();
    List<Country> countryList = new ArrayList<>();
    /**
     * Every match in the feed; matchList is the filtered subset that the adapter displays.
     */
    List<Match> temp_matchList = new ArrayList<>();
    private List<Match> matchList = new ArrayList<>();
    List<FilterDesc> filterDescList = new ArrayList<>();
    List<schedule_category> schedulecategoryList = new ArrayList<>();

    private MatchInfoAdapter mAdapter;
    RecyclerView recycler_view;

    AdView adView;
    ProgressDialog dialog;
    SharedPreferences sharedpreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_info);
        sharedpreferences = getSharedPreferences(ContextClass.DATA, Context.MODE_PRIVATE);


        // Closes a progress dialog left open in Commonobject before this screen builds its views.
        if(Commonobject.progressDialog!=null){Commonobject.progressDialog.dismiss();}
        Toolbar toolbar = findViewById(R.id.toolbar_match_info);
        ImageView back_btn = findViewById(R.id.back_btn);

        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        toolbar.setTitle("");

        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);

        Bundle extras = getIntent().getExtras();

        if(extras != null){

            // Missing keys fall back to empty strings, giving a blank title and an empty SERIESID.
            SERIESID = extras.getString("seriesId","");

            toolbar_title.setText(extras.getString("seriesName",""));

        }

        setSupportActionBar(toolbar);


        recycler_view = findViewById(R.id.recycler_view);

        // The adapter keeps a reference to matchList, which is still empty here and is filled
        // later by getList.
        mAdapter = new MatchInfoAdapter(matchList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());

        recycler_view.setLayoutManager(mLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        recycler_view.setAdapter(mAdapter);

        getList();

        if(Commonobject.progressDialog!=null){Commonobject.progressDialog.dismiss();}


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onPause() {
        super.onPause();
        // dialog stays null until getList runs; this closes the loading dialog if the screen
        // pauses before the response arrives.
        if (dialog != null) {
            dialog.dismiss();;
            dialog.hide();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }



    /**
     * Shows a non-cancelable dialog, fetches the schedule feed by GET, refills every list and
     * keeps only matches of SERIESID. Only the response (parsed or not), the error callback or
     * onPause closes the dialog.
     */
    void getList() {

        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading Matches. Please wait...");
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.show();

        // Each call creates a new request queue.
        RequestQueue queue = Volley.newRequestQueue(this);
        SharedPreferences sharedpreferences = getSharedPreferences(ContextClass.DATA, Context.MODE_PRIVATE);
        // sch_calendar holds the encoded feed URL, decoded by getback when the request is built.
        String share_link = sharedpreferences.getString("sch_calendar", "");

        StringRequest getRequest = new StringRequest(Request.Method.GET, getback(share_link),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {

                        // Every list is cleared before parsing so a repeated call doesn't append
                        // duplicates; if parsing then throws, the lists stay empty or partly
                        // filled.
                        matchList.clear();
                        temp_matchList.clear();
                        countryList.clear();
                        seriesList.clear();
                        schedulecategoryList.clear();
                        filterDescList.clear();
                        try {
                            JSONObject jo = new JSONObject(s);
                            Gson gson = new Gson();

                            // Gson maps the whole object, and the matches, country and series
                            // lists are taken from the result.
                            SchedualData schedualData = gson.fromJson(jo.toString(), SchedualData.class);

                            temp_matchList.addAll(schedualData.getMatches());
                            countryList.addAll(schedualData.getCountry());
                            seriesList.addAll(schedualData.getSeries());


                            // getJSONArray throws JSONException when the key is missing or not an
                            // array, which skips the filter and notifyDataSetChanged and goes
                            // straight to the catch.
                            JSONArray ja = jo.getJSONArray("schedule_category");

                            for (int i = 0; i < ja.length(); i++) {
                                schedule_category schedule_categor = gson.fromJson(ja.get(i).toString(), schedule_category.class);
                                schedulecategoryList.add(schedule_categor);
                            }

                            JSONArray ja2 = jo.getJSONArray("filter_desc");

                            for (int i = 0; i < ja2.length(); i++) {
                                FilterDesc desc = gson.fromJson(ja2.get(i).toString(), FilterDesc.class);
                                filterDescList.add(desc);
                            }

                            matchList.clear();

                            // Keep only the matches of the selected series
                            for (int i = 0; i < temp_matchList.size(); i++) {
                                Match match = temp_matchList.get(i);

                                String seriesId = match.getSeriesid();

                                // The match ignores case, so SERIESID "ab12" keeps a match whose
                                // id is "AB12"; a null series id never matches because
                                // equalsIgnoreCase(null) returns false.
                                if (SERIESID.equalsIgnoreCase(seriesId)) {
                                    matchList.add(match);
                                }

                            }

                            // Redraws the list from the refilled matchList, then closes the dialog
                            // opened at the start of getList.
                            mAdapter.notifyDataSetChanged();
                            dialog.dismiss();

                        } catch (JSONException e) {
                            e.printStackTrace();
                            dialog.dismiss();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network and HTTP errors only close the dialog; the lists are untouched
                        // because clearing happens only in onResponse.
                        dialog.dismiss();
                    }
                }
        ) {
            // Both overrides return empty maps, so the GET adds no form parameters and no extra
            // headers.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> map = new HashMap<String, String>();


                return map;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();


                return params;
            }
        };

        queue.add(getRequest);
    }

    // Decodes a stored link by shifting every character back by 5
    public String getback(String link) {

        // Each character code is lowered by 5, so 'f' (102) becomes 'a' (97), and the output has
        // the same length as the input.
        String newLink = "";

        for (int i = 0; i < link.length(); i++) {

            char newch = (char) (link.charAt(i) - 5);
            // Concatenation builds a new String for every character.
            newLink = newLink + newch;
        }

        return newLink;
    }

}
