/*
 * Shows the commentary lines of one match in a pull-to-refresh list. onCreate reads the "datapath"
 * extra, hands the activity's own commlinesList to the inner adapter, and calls getList once at
 * start and again on each swipe refresh. getList builds the URL from a stored prefix, the path and
 * a fixed suffix, with prefix and suffix passed through getback. Gson maps each element of the
 * response's JSON array onto a Commlines, and those refill the shared list before the adapter is
 * notified. Because activity and adapter hold the same list object, refilling it in place keeps
 * the RecyclerView in step.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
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
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.modelStatistics.Commlines;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentarymActivity extends AppCompatActivity {

    UsersAdapter adapter;
    RecyclerView recycler_view;
    /**
     * Handed to the adapter by reference; getList clears and refills this object instead of
     * assigning a new list, since a new list would leave the adapter showing the old one.
     */
    List<Commlines> commlinesList = new ArrayList<>();
    /**
     * Reassigned for each parsed array element in getList; it holds only the most recent item.
     */
    Commlines commlines;
    /**
     * Path segment from the launching intent, reused unchanged by every refresh.
     */
    String datapath;
    Gson gson;
    SharedPreferences sharedpreferences;
    public SwipeRefreshLayout swipeContainer;
    Toolbar toolbar;
    AdView adView;
    /**
     * Built on the first getList call and stopped in onDestroy.
     */
    RequestQueue queue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commentary);
        // Dismisses a progress dialog held in Commonobject, if one is set.
        if (Commonobject.progressDialog!=null){
            Commonobject.progressDialog.dismiss();
        }


        sharedpreferences = getSharedPreferences(ContextClass.DATA, MODE_PRIVATE);
        toolbar = findViewById(R.id.toolbar_match_detail);
        ImageView backButton =  findViewById(R.id.back_btn);
        swipeContainer =  findViewById(R.id.swipeContainer_commentary);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        toolbar.setTitle("");
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText("Commentary");
        setSupportActionBar(toolbar);
        Bundle extras = getIntent().getExtras();
        // getExtras() returns null when the intent has no extras, so the launcher must supply
        // them; a missing "datapath" key gives null, which getList concatenates as the text
        // "null".
        datapath = extras.getString("datapath");

        gson = new Gson();
        recycler_view =  findViewById(R.id.recycler_view);
         adapter = new UsersAdapter(commlinesList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recycler_view.setLayoutManager(mLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        recycler_view.setAdapter(adapter);


        // First load; the refresh listener below sends the same request with the same path.
        getList(datapath);
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getList(datapath);
            }
        });

    }

    /**
     * Fills banner_layout with an Audience Network banner whose settings come from preferences.
     * The banner is requested unless "isAdmobBanner2Shown" equals "false" ignoring case, so an
     * absent value also enables it; otherwise the container is only emptied.
     */
    private void adFBbanner(){
        final LinearLayout relative_google_ads =  findViewById(R.id.banner_layout);
        relative_google_ads.removeAllViews();
        SharedPreferences sharedPreferences = getSharedPreferences(ContextClass.DATA, MODE_PRIVATE);
        String bannerEnabled = sharedPreferences.getString("isAdmobBanner2Shown","true");
        String placementId = sharedPreferences.getString("fbPlacementIDBanner","");
        final String admob_banner_id = sharedPreferences.getString("admob_banner_id","true");
        if (!bannerEnabled.equalsIgnoreCase("false")) {
            final AdView adView = new AdView(this, placementId, AdSize.BANNER_HEIGHT_50);
            AdSettings.addTestDevice(ContextClass.FBTestDevice);
            adView.setAdListener(new AdListener() {

                // Falls back to an AdMob banner when the Audience Network banner fails
                @Override
                public void onError(Ad ad, AdError error) {
                    final com.google.android.gms.ads.AdView adView1 = new com.google.android.gms.ads.AdView(CommentarymActivity.this);
                    adView1.setAdUnitId(admob_banner_id);
                    adView1.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                    adView1.setAdListener(new com.google.android.gms.ads.AdListener(){
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            relative_google_ads.removeAllViews();
                            relative_google_ads.addView(adView1);
                        }
                    });

                    AdRequest adRequest = new AdRequest.Builder()
                            .addTestDevice(ContextClass.admobTest)
                            .build();
                    adView1.loadAd(adRequest);
                    System.out.println("admob called");
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // The view is added only after a successful load, so a failed request leaves
                    // the container empty unless the fallback loads.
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
            // Request an ad
            adView.loadAd();
        }
    }
    /**
     * Both are null-checked because either may never have been created; they are released before
     * the base teardown.
     */
    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        if (queue != null) {
            queue.stop();
        }

        super.onDestroy();
    }

    void getList(String path){
        // One queue, made on the first call and reused by each swipe refresh.
        if (queue == null) queue = Volley.newRequestQueue(this);
        String url;
        // URL = getback(stored "headl1") + path + getback(fixed suffix). getback lowers each
        // character code by 5, so for example "B" (66) becomes "=" (61).
        url = getback(getSharedPreferences(ContextClass.DATA,MODE_PRIVATE).getString("headl1",""))+path+ getback("htrrjsyfw~3oxts");
        StringRequest getRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {
                        // The spinner stops on every response, whether or not the parsing below
                        // succeeds.
                        swipeContainer.setRefreshing(false);
                        try {
                            JSONObject obj = new JSONObject(response);
                            JSONArray commlinesJsonArray = obj.getJSONArray(getSharedPreferences(ContextClass.DATA,MODE_PRIVATE).getString("commlines",""));
                            // Cleared only after the array was found, so a response without it
                            // throws before this point and leaves the earlier items on screen.
                            commlinesList.clear();
                            for (int i = 0; i < commlinesJsonArray.length(); i++) {
                                JSONObject commlinesJsonObject = commlinesJsonArray.getJSONObject(i);
                                // Each element is turned back into a string and mapped onto
                                // Commlines by Gson, matching JSON keys to field names.
                                commlines = gson.fromJson(commlinesJsonObject.toString(), Commlines.class);
                                commlinesList.add(commlines);

                            }
                            // One full notify covers both the removed and the newly added rows.
                            adapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network or HTTP error only the spinner stops; the current list
                        // stays.
                        swipeContainer.setRefreshing(false);
                    }
                }
        ) {
            // Empty params and headers, so the request carries only what the URL holds.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return new HashMap<String, String>();
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return new HashMap<>();
            }
        };
        queue.add(getRequest);
    }


    // Decodes a string by shifting every character down by 5
    public String getback(String fromserver)
    {
        // Each UTF-16 unit drops by 5; a unit below 5 goes negative and the char cast wraps it, so
        // 2 becomes 65533.
        int c = 5;
        String toreturn = "";
        for(int i = 0; i < fromserver.length(); i++)
        { int temp = (int)fromserver.charAt(i);
            temp = temp - c;
            toreturn += (char)temp;
        }
        return toreturn;
    }

    /**
     * Binds each Commlines to one row showing ball number, event and commentary text.
     */
    public class UsersAdapter extends RecyclerView.Adapter<UsersAdapter.MyViewHolder> {

        List<Commlines> list;

        public UsersAdapter(List<Commlines> list) {
            this.list = list;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_commentary_match, parent, false);
            return new MyViewHolder(itemView);
        }


        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {
            // Reads commlinesList, not list; both name the same object because onCreate passes
            // commlinesList in. The row index comes from getAdapterPosition instead of the
            // position argument.
            Commlines Matchdata=commlinesList.get(holder.getAdapterPosition());
            // Concatenating with "" turns the value into text whatever its type, and a null
            // becomes "null".
            holder.txt_Commentary_ball.setText(""+Matchdata.getBallno());
            holder.txt_Commentary_event.setText(""+Matchdata.getEvent());
            // Html.fromHtml parses the markup into styled text; concatenating it with "" keeps
            // only its characters, so tags vanish and styling such as bold is dropped.
            holder.txt_highlight_commtxt.setText(""+ Html.fromHtml(Matchdata.getCommtxt()));

        }


        @Override
        public int getItemCount() {
            // Counts the same list that onBindViewHolder indexes.
            return list.size();
        }

        /**
         * Caches the three TextViews of item_commentary_match so that binding doesn't repeat
         * findViewById.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView txt_Commentary_event, txt_Commentary_ball, txt_highlight_commtxt;

            public MyViewHolder(View view) {
                super(view);
                txt_Commentary_event = view.findViewById(R.id.txt_Commentary_event);
                txt_Commentary_ball = view.findViewById(R.id.txt_Commentary_ball);
                txt_highlight_commtxt = view.findViewById(R.id.txt_highlight_commtxt);
            }
        }
    }

}
