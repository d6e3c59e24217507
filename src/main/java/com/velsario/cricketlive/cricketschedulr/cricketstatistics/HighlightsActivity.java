/*
 * Shows one innings' wickets, fours and sixes for a match, fetched over the network and filtered
 * on screen. onCreate reads datapath and two team short names from the intent, sets up two
 * spinners and calls getList. getList downloads JSON with Volley and parses it with Gson into a
 * Hightliight. It turns the entry at index pos into ItemHighlight lists tagged "W", "4" and "6",
 * plus a combined list sorted by ball number. The list chosen by posSpiner2 is copied into
 * showList, which UsersAdapter renders. spinner1 and swipe-to-refresh fetch again, spinner2 only
 * re-filters the cached lists, and onDestroy stops the request queue.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.HighlightsofM.Four;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.HighlightsofM.Highlight;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.HighlightsofM.Hightliight;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.HighlightsofM.ItemHighlight;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.HighlightsofM.Six;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.HighlightsofM.Wicket;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.Commonobject;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HighlightsActivity extends AppCompatActivity {
    /**
     * Path segment from the intent extras; getList puts it in the middle of the request URL.
     */
    String datapath;
    Toolbar toolbar;
    private SwipeRefreshLayout swipeContainer;
    /**
     * Per-category lists rebuilt on each successful fetch; spinner2 copies from them without any
     * network call.
     */
    List<ItemHighlight> wicketList = new ArrayList<>();
    List<ItemHighlight> fourList = new ArrayList<>();
    List<Highlight> highlightList = new ArrayList<>();
    Hightliight hightliight;
    Gson gson;
    RecyclerView recycler_view;
    List<ItemHighlight> sixList = new ArrayList<>();
    List<ItemHighlight> allList = new ArrayList<>();
    /**
     * The same instance is handed to UsersAdapter, so it must be changed in place with clear and
     * addAll. Assigning a new list here would leave the adapter drawing the old one.
     */
    List<ItemHighlight> showList = new ArrayList<>();
    /**
     * Index into the response's highlights array, set from spinner1 or on refresh. Being static,
     * it keeps its value across instances of this activity in the same process.
     */
    static int pos;
    /**
     * spinner2 index: 0 All, 1 Wickets, 2 Fours, 3 Sixes. onResponse reads it, so a new fetch
     * keeps the chosen filter.
     */
    static int posSpiner2;
    Spinner spinner1, spinner2;
    UsersAdapter usersAdapter;
    List<String> team = new ArrayList<>();
    List<String> items = new ArrayList<>();
    SharedPreferences sharedpreferences;
    AdView adView;
    /**
     * Created on the first getList call and stopped in onDestroy.
     */
    RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_highlights);
        toolbar = findViewById(R.id.toolbar_match_detail);
        ImageView back_btn = findViewById(R.id.back_btn);
        // A progress dialog held in Commonobject's static field is dismissed if set, so it does
        // not stay over this screen.
        if (Commonobject.progressDialog != null) {
            Commonobject.progressDialog.dismiss();
        }
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        toolbar.setTitle("");
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText("HighLights");
        setSupportActionBar(toolbar);
        Bundle bundle = getIntent().getExtras();
        swipeContainer = findViewById(R.id.swipeContainer);
        // Requires the intent to carry extras; if getExtras returns null, this line throws.
        datapath = bundle.getString("datapath");
        String team1_sname = bundle.getString("team1_sname");
        String team2_sname = bundle.getString("team2_sname");
        // team2 is added first, so spinner1 index 0 shows team2_sname and selects highlights entry
        // 0, while index 1 shows team1_sname.
        team.add(team2_sname);
        team.add(team1_sname);

        // Order must match the index checks in spinner2's listener and in onResponse.
        items.add("All");
        items.add("Wickets");
        items.add("Fours");
        items.add("Sixes");
        gson = new Gson();
        recycler_view = findViewById(R.id.recycler_view);
        usersAdapter = new UsersAdapter(showList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recycler_view.setLayoutManager(mLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        recycler_view.setAdapter(usersAdapter);
        spinner1 = findViewById(R.id.spinner1);
        spinner2 = findViewById(R.id.spinner2);
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // team has two entries, so only indexes 0 and 1 occur. Each sets pos and fetches
                // again, because only the entry at pos is converted into lists.
                if (position == 0) {
                    pos = 0;
                    getList(datapath);
                }
                if (position == 1) {
                    pos = 1;
                    getList(datapath);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull to refresh reloads the entry spinner1 shows.
                pos = spinner1.getSelectedItemPosition();
                getList(datapath);
            }
        });
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, team);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner1.setAdapter(dataAdapter);

        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stored first so the next fetch applies the same filter; the switch below only
                // copies an already built list.
                posSpiner2 = position;
                if (position == 0) {
                    showList.clear();
                    showList.addAll(allList);
                    usersAdapter.notifyDataSetChanged();
                } else if (position == 1) {
                    showList.clear();
                    showList.addAll(wicketList);
                    usersAdapter.notifyDataSetChanged();
                } else if (position == 2) {
                    showList.clear();
                    showList.addAll(fourList);
                    usersAdapter.notifyDataSetChanged();
                } else if (position == 3) {
                    showList.clear();
                    showList.addAll(sixList);
                    usersAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
        ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, items);
        dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner2.setAdapter(dataAdapter2);
        // First fetch uses the static pos, which is 0 in a new process or the last team chosen
        // otherwise.
        getList(datapath);

        sharedpreferences = getSharedPreferences(ContextClass.DATA, Context.MODE_PRIVATE);
        sharedpreferences.getString("bannerId", getResources().getString(R.string.banner_ad_unit_id));
    }

    /**
     * Reads banner settings from preferences and does nothing when isAdmobBanner2Shown is "false".
     * Otherwise it loads a Facebook banner and falls back to an AdMob smart banner on error.
     * Whichever ad loads replaces the contents of banner_layout.
     */
    private void adFBbanner() {
        final LinearLayout relative_google_ads = findViewById(R.id.banner_layout);
        relative_google_ads.removeAllViews();
        SharedPreferences sharedPreferences = getSharedPreferences(ContextClass.DATA, Context.MODE_PRIVATE);
        String isAdmobBannerShown = sharedPreferences.getString("isAdmobBanner2Shown", "true");
        final String fbPlacementId = sharedPreferences.getString("fbPlacementIDBanner", "");
        final String admob_banner_id = sharedPreferences.getString("admob_banner_id", "true");

        // Only "false", in any case, turns the banner off; a missing key defaults to "true".
        if (isAdmobBannerShown.equalsIgnoreCase("false")) {

        } else {
            final com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, fbPlacementId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            AdSettings.addTestDevice(ContextClass.FBTestDevice);
            adView.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    final com.google.android.gms.ads.AdView adView1 = new com.google.android.gms.ads.AdView(HighlightsActivity.this);
                    adView1.setAdUnitId(admob_banner_id);
                    adView1.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                    adView1.setAdListener(new com.google.android.gms.ads.AdListener() {

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            // Clearing first keeps a single banner in the container even if both
                            // networks report a load.
                            relative_google_ads.removeAllViews();
                            relative_google_ads.addView(adView1);

                        }
                    });
                    adView1.loadAd(new AdRequest.Builder().addTestDevice(ContextClass.admobTest).build());
                    System.out.println("admob called");
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    relative_google_ads.removeAllViews();
                    relative_google_ads.addView(adView);
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            adView.loadAd();
        }
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue halts its dispatchers, so requests still queued are not processed
        // after the activity is gone.
        if (adView != null) {
            adView.destroy();
        }
        if (queue != null) {
            queue.stop();
        }
        super.onDestroy();
    }

    /**
     * Renders one row per ItemHighlight: ball number, a coloured indicator and the commentary
     * text.
     */
    public class UsersAdapter extends RecyclerView.Adapter<UsersAdapter.MyViewHolder> {
        List<ItemHighlight> list;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView txt_highlight_ballno, txt_highlight_detail, txt_highlight_commtxt;

            public MyViewHolder(View view) {
                super(view);
                txt_highlight_ballno = view.findViewById(R.id.txt_highlight_ballno);
                txt_highlight_detail = view.findViewById(R.id.txt_highlight_detail);
                txt_highlight_commtxt = view.findViewById(R.id.txt_highlight_commtxt);

            }
        }


        public UsersAdapter(List<ItemHighlight> list) {
            this.list = list;

        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_highlights_match, parent, false);

            return new MyViewHolder(itemView);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {
            // Reads showList rather than list; both refer to the same object, since the adapter is
            // built with showList.
            ItemHighlight item = showList.get(holder.getAdapterPosition());

            // Concatenating with an empty string turns the ball number into text whatever its
            // type.
            holder.txt_highlight_ballno.setText("" + item.getBallno());
            // Items tagged "W" in onResponse match here regardless of case and are drawn red; "4"
            // and "6" are drawn green.
            if (item.getIndicator().equalsIgnoreCase("w")) {
                holder.txt_highlight_detail.setTextColor(Color.RED);
            } else {
                holder.txt_highlight_detail.setTextColor(Color.rgb(3, 155, 48));
            }
            holder.txt_highlight_detail.setText("" + item.getIndicator());
            // Both fields are parsed as HTML. Joining them with + turns each result into plain
            // text, so tags are stripped and entities resolved, but no styling reaches the view.
            holder.txt_highlight_commtxt.setText(Html.fromHtml(item.getCommtxt()) + " " + Html.fromHtml(item.getHeader()));

        }

        @Override
        public int getItemCount() {
            // Same list instance as showList, so the count follows every clear and addAll made
            // there.
            return list.size();

        }

    }

    // Shifts every character of the given string back by 5
    public String getback(String encoded) {
        // Builds the result one character at a time, each code lowered by 5; for example 'f' (102)
        // becomes 'a' (97). An empty input returns an empty string. A code below 5 wraps, so 3
        // becomes 65534.
        String decoded = "";
        for (int j = 0; j < encoded.length(); j++) {
            char ch = encoded.charAt(j);
            int shifted = ch - 5;
            decoded = decoded + ((char) shifted);
        }
        return decoded;
    }

    /**
     * Fetches the highlights for datapath and rebuilds the four lists for the index pos. The first
     * call creates the request queue; later calls reuse it.
     */
    void getList(String datapath) {
        // Created only once, so repeated fetches from spinner1 and refresh share one queue.
        if (queue == null) queue = Volley.newRequestQueue(this);
        // The fixed URL suffix is stored shifted and restored by getback on each call.
        final String addPath = getback("mnlmqnlmyx3oxts");
        // The base comes from the preference key headl1, also shifted and restored by getback. The
        // URL is base, then datapath, then the suffix.
        final String url = getback(getSharedPreferences(ContextClass.DATA, Context.MODE_PRIVATE).getString("headl1", "")) + datapath + addPath;

        // A GET request whose listeners Volley delivers on the main thread, which is why the views
        // can be changed directly in them.
        StringRequest getRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {
                        try{
                            // Parsing into a JSONObject first means malformed text raises the
                            // JSONException caught below before Gson is reached.
                            JSONObject responseJson = new JSONObject(response);
                            hightliight = gson.fromJson(responseJson.toString(), Hightliight.class);
                            highlightList.addAll(hightliight.getHighlights());
                            // The indicator stops on every parsed response, even when the entry at
                            // pos is missing.
                            swipeContainer.setRefreshing(false);
                            // Needs an entry at pos (0 or 1) before indexing by it, so a match in
                            // its first innings shows its one entry for the first team.
                            if (hightliight.getHighlights().size() > pos) {
                                // All four lists are cleared before rebuilding, so items from the
                                // previously selected innings do not remain.
                                wicketList.clear();
                                fourList.clear();
                                sixList.clear();
                                allList.clear();
                                for (int i = 0; i < hightliight.getHighlights().get(pos).getWickets().size(); i++) {
                                    Wicket wkt = hightliight.getHighlights().get(pos).getWickets().get(i);
                                    // The "W" tag is what onBindViewHolder matches to colour the
                                    // row red.
                                    ItemHighlight item = new ItemHighlight(wkt.getBallno(), wkt.getCommtxt(), wkt.getHeader(), "W");
                                    wicketList.add(item);
                                }
                                for (int i = 0; i < hightliight.getHighlights().get(pos).getFours().size(); i++) {
                                    Four four = hightliight.getHighlights().get(pos).getFours().get(i);
                                    ItemHighlight item = new ItemHighlight(four.getBallno(), four.getCommtxt(), four.getHeader(), "4");
                                    fourList.add(item);
                                }
                                for (int i = 0; i < hightliight.getHighlights().get(pos).getSixes().size(); i++) {
                                    Six six = hightliight.getHighlights().get(pos).getSixes().get(i);
                                    ItemHighlight item = new ItemHighlight(six.getBallno(), six.getCommtxt(), six.getHeader(), "6");
                                    sixList.add(item);
                                }
                                // Appended as wickets, then fours, then sixes. Collections.sort is
                                // stable, so items with equal ball numbers keep that order.
                                allList.addAll(wicketList);
                                allList.addAll(fourList);
                                allList.addAll(sixList);
                                // Descending by ball number as its own compareTo orders it, so the
                                // largest value comes first.
                                Collections.sort(allList, new Comparator<ItemHighlight>() {
                                    @Override
                                    public int compare(ItemHighlight lhs, ItemHighlight rhs) {
                                        return rhs.getBallno().compareTo(lhs.getBallno());
                                    }
                                });
                                // Same index-to-list mapping as spinner2's listener, so a fetch
                                // and a spinner change show the same thing.
                                showList.clear();
                                if (posSpiner2 == 0) {
                                    showList.addAll(allList);
                                }
                                if (posSpiner2 == 1) {
                                    showList.addAll(wicketList);
                                }
                                if (posSpiner2 == 2) {
                                    showList.addAll(fourList);
                                }
                                if (posSpiner2 == 3) {
                                    showList.addAll(sixList);
                                }
                                usersAdapter.notifyDataSetChanged();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }}
                , new Response.ErrorListener()
        {
            // On an error the lists keep their last contents and the refresh indicator stops.
            @Override
            public void onErrorResponse(VolleyError error)
            {
                swipeContainer.setRefreshing(false);

            }
        }
        ) {
            // No request parameters or extra headers are added to the GET.
            @Override
            protected Map<String, String> getParams()
                    throws AuthFailureError {
                return new HashMap<String, String>();
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return new HashMap<String, String>();
            }

        };

// Add the request to the RequestQueue.
        queue.add(getRequest);
    }
}
