/*
 * Shows a paged, endlessly scrolling list of news stories fetched as JSON, with ad slots mixed in
 * among the rows. onCreate reads the API and image base URLs from shared preferences, init sets up
 * the list and requests page 1, and a scroll listener requests each next page once the last row
 * comes into view. Each request runs in a GetMatchData task whose onPostExecute appends the parsed
 * stories to newsDataArrayList, the same list the adapter holds, then reopens the loading gate and
 * advances page_no_search. Row clicks open NewsDetailActivity, with an interstitial shown on a
 * click-count cycle kept in DataProccessor.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.ContextClass;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.NewsDetailActivity;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.R;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.ConnectionDetector;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.HttpUtility;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.NewsObjData;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.Commonobject;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.Constant;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.DataProccessor;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewssFragment2 extends Fragment {

    /**
     * Static, so each newInstance call overwrites type and seriesNum for every instance of this
     * fragment; onCreate overwrites them again when an arguments bundle is present.
     */
    static String type;
    static String seriesNum;
    View view;

    ConnectionDetector cd;
    ProgressBar progressBar;
    RecyclerView newsList;
    LinearLayoutManager mLayoutManager;
    /**
     * Scratch values refreshed on each downward scroll to test whether the last row is in view.
     */
    int visibleItemCount, totalItemCount, pastVisiblesItems;
    /**
     * Latest request task, kept so onDestroyView can cancel it.
     */
    GetMatchData getMatchData = null;
    Boolean isInternetPresent = false;

    /**
     * Shared by reference with NewsListAdapter, so items appended here show up once the adapter is
     * notified.
     */
    ArrayList<NewsObjData> newsDataArrayList = new ArrayList<>();
    NewsListAdapter newsListAdapter;
    /**
     * Next page to request: reset to 1 in init and raised by one after each page that yields at
     * least one story.
     */
    int page_no_search = 1;
    LinearLayout lout_main, loutNoData;
    private boolean loading = true;
    String lastid;
    TextView tvNoData;
    /**
     * Set in onCreate from shared preferences; getData appends the page number to it to form the
     * request URL.
     */
    private static String BASE_NEWS_API = "";
    /**
     * Prefix joined to each story's image path before Glide loads it.
     */
    private static String NEWS_IMG_BASE = "";

    public NewssFragment2() {
        // Required empty public constructor
    }

    /**
     * Stores the values only in the static fields and sets no arguments bundle, so onCreate keeps
     * them unless arguments are attached some other way.
     */
    public static NewssFragment2 newInstance(String newsType, String seriesNUM) {
        NewssFragment2 fragment = new NewssFragment2();
        type = newsType;
        seriesNum = seriesNUM;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments, when present, take precedence over the values newInstance left in the static
        // fields.
        if (getArguments() != null) {
            seriesNum = getArguments().getString("id");
            type = getArguments().getString("type");
        }
        // Both base URLs are read before onCreateView runs init, which may start the first request
        // at once.
        BASE_NEWS_API = getContext().getSharedPreferences(ContextClass.DATA, Context.MODE_PRIVATE).getString("BASE_NEWS_API", "");
        NEWS_IMG_BASE = getContext().getSharedPreferences(ContextClass.DATA, Context.MODE_PRIVATE).getString("NEWS_IMG_BASE", "");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_news, container, false);
        init();
        return view;
    }

    /**
     * Runs on every view creation: binds views, resets paging, loads page 1 when online or shows
     * the no-data layout otherwise, and attaches the paging scroll listener.
     */
    public void init() {
        MobileAds.initialize(getActivity(), getString(R.string.native_app_id));
        cd = new ConnectionDetector(getActivity());
        isInternetPresent = cd.isConnectingToInternet();
        progressBar = view.findViewById(R.id.progressBar);
        newsList = view.findViewById(R.id.listLiveMatch);
        mLayoutManager = new LinearLayoutManager(getActivity());
        newsList.setLayoutManager(mLayoutManager);

        // A recreated view starts again from an empty list and page 1; page 1's result then builds
        // a fresh adapter.
        newsDataArrayList = new ArrayList<NewsObjData>();
        page_no_search = 1;
        tvNoData = view.findViewById(R.id.tvNoData);
        lout_main = view.findViewById(R.id.lout_main);
        loutNoData = view.findViewById(R.id.loutNoData);

        if (isInternetPresent) {
            getData(page_no_search);
        } else {
            lout_main.setVisibility(View.GONE);
            loutNoData.setVisibility(View.VISIBLE);
            tvNoData.setText(getActivity().getResources().getString(R.string.no_data));
        }

        newsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls (positive dy) can trigger the next page.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                    // loading acts as a one-request gate. It is cleared here and set again only
                    // after a page with at least one item has been added, or at once when offline,
                    // so a fast scroll cannot start a second request.
                    if (loading) {
                        // The end is reached when the first visible position plus the visible row
                        // count covers the total, e.g. 15 + 5 >= 20 with twenty rows loaded.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            loading = false;


                            if (page_no_search != -1) {
                                isInternetPresent = cd.isConnectingToInternet();
                                if (isInternetPresent) {
                                    getData(page_no_search);
                                } else {
                                    // No request was started, so the gate is reopened at once and
                                    // the next downward scroll can try again.
                                    loading = true;
                                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                }
            }
        });


    }


    /**
     * Fetches one page on a background thread and merges it into the list on the main thread;
     * getData creates a new instance for each page.
     */
    private class GetMatchData extends AsyncTask<String, Integer, String> {

        protected void onPreExecute() {

            // The full-screen spinner is used only for the first page; later pages leave it
            // hidden.
            if (page_no_search == 1) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected String doInBackground(String... params) {

            String response1 = "";
            StringBuilder result = new StringBuilder();
            try {

                // An IOException here is only logged; the read below still runs.
                HttpUtility.sendGetRequest(params[0].toString());
            } catch (IOException ex) {
                ex.printStackTrace();
            }

            // Starts as an empty array so a failed read leaves an empty string as the result.
            String[] response = {};
            try {
                // get the response as a String array of lines
                response = HttpUtility.readMultipleLinesRespone();
            } catch (IOException ex) {
                ex.printStackTrace();
            }

            // joins the response lines
            for (String line : response) {

                // Lines are joined with no separator, which is enough for JSON since line breaks
                // there are only whitespace.
                result.append(line);
            }
            response1 = result.toString();

            // disconnect the connection
            HttpUtility.disconnect();

            return response1;
        }

        /**
         * This does not run for a task cancelled in onDestroyView; AsyncTask calls onCancelled
         * instead.
         */
        protected void onPostExecute(String result) {

            if (page_no_search == 1) {
                progressBar.setVisibility(View.GONE);
            }

            try {
                // An empty or malformed body throws JSONException, caught below: the list stays as
                // it was and the loading gate is not reopened.
                JSONObject object = new JSONObject(result);
                if (object.has("news_list")) {
                    JSONArray news_list = object.getJSONArray("news_list");
                    // On later pages a trailing null entry, which getItemViewType shows as a
                    // progress row, is removed before new stories are added.
                    if (page_no_search != 1) {
                        if (newsDataArrayList.get(newsDataArrayList.size() - 1) == null) {

                            newsDataArrayList.remove(newsDataArrayList.size() - 1);
                            // After the removal the old last index equals the new size, so that is
                            // the position reported as removed.
                            newsListAdapter.notifyItemRemoved(newsDataArrayList.size());
                        }
                    }
                    if (news_list.length() > 0) {

                        for (int i = 0; i < news_list.length(); i++) {

                            JSONObject jsonObject = news_list.getJSONObject(i);

                            NewsObjData newBean = new NewsObjData();
                            // getString throws JSONException on a missing key, which ends the
                            // loop; stories already appended stay in the list without any adapter
                            // notification.
                            newBean.setId(jsonObject.getString("id"));
                            // Type 1 is not 2, so getItemViewType shows each parsed story as a
                            // plain news row (view type 0).
                            newBean.setType(1);
                            lastid = jsonObject.getString("id");
                            newBean.setHeadline(jsonObject.getString("headline"));
                            newBean.setIntro(jsonObject.getString("summary"));
                            newBean.setPublishTime(jsonObject.getString(Constant.TIMESTAMP));
                            newBean.setStoryType(jsonObject.getString("story_type"));
                            newBean.setSource(jsonObject.getString("source"));
                            newBean.setImageUrl(jsonObject.getString("image"));

                            newsDataArrayList.add(newBean);

                        }

                        if (page_no_search == 1) {
                            // The adapter keeps a reference to newsDataArrayList itself, so later
                            // pages only need a notify call.
                            newsListAdapter = new NewsListAdapter(getActivity(), newsDataArrayList);
                            newsList.setAdapter(newsListAdapter);
                        } else {
                            newsListAdapter.notifyDataSetChanged();
                        }

                        // Reached only for a non-empty page; an empty news_list leaves the gate
                        // closed, so scrolling requests no more pages.
                        loading = true;
                        page_no_search = page_no_search + 1;

                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Needs type to be set, since type.equals is called on it. Every branch builds the same URL,
     * base plus page number, so page 3 requests BASE_NEWS_API followed by "3".
     */
    private void getData(int page_no_search) {
        if (page_no_search == 0) {
            progressBar.setVisibility(View.VISIBLE);
        }
        String newUrl;
        if (page_no_search == 1) {

            if (type.equals("schedule")) {
                newUrl = BASE_NEWS_API + page_no_search;
            } else if (type.equals("main")) {
                newUrl = BASE_NEWS_API + page_no_search;
            } else if (type.equals("cat")) {
                newUrl = BASE_NEWS_API + page_no_search;
            } else if (type.equals("topic")) {
                newUrl = BASE_NEWS_API + page_no_search;
            } else {
                newUrl = BASE_NEWS_API + page_no_search;
            }
        } else {
            if (type.equals("schedule")) {
                newUrl = BASE_NEWS_API + page_no_search;
            } else if (type.equals("main")) {
                newUrl = BASE_NEWS_API + page_no_search;
            } else if (type.equals("cat")) {
                newUrl = BASE_NEWS_API + page_no_search;
            } else if (type.equals("topic")) {
                newUrl = BASE_NEWS_API + page_no_search;
            } else {
                newUrl = BASE_NEWS_API + page_no_search;
            }
        }
        // A new task is needed for each request because an AsyncTask instance can be executed only
        // once.
        getMatchData = new GetMatchData();
        getMatchData.execute(newUrl);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling an unfinished request stops onPostExecute from touching views after they
        // are gone.
        if (getMatchData != null) {
            if (getMatchData.getStatus() != AsyncTask.Status.FINISHED) {
                getMatchData.cancel(true);
            }
        }
    }

    /**
     * Renders the shared story list; a null entry is a progress footer, an item of type 2 a native
     * ad slot, and any other item a news row.
     */
    public class NewsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        ArrayList<NewsObjData> mList = new ArrayList<>();
        Activity mContext;

        public NewsListAdapter(Activity mContext, ArrayList<NewsObjData> mList) {
            this.mContext = mContext;
            this.mList = mList;
        }

        /**
         * Mapping: null to 1 (progress footer), item type 2 to 2 (native ad), anything else to 0
         * (news row); onCreateViewHolder must accept each of these values.
         */
        @Override
        public int getItemViewType(int position) {
            if (mList.get(position) == null)
                return 1;
            else if (mList.get(position).getType() == 2)
                return 2;
            else
                return 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {



            // create a new view
            if (viewType == 0 || viewType == 2) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View v = inflater.inflate(R.layout.list_item_news, parent, false);
                return new ItemViewHolder(v);
            } else if (viewType == 1) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View v = inflater.inflate(R.layout.progress_item, parent, false);
                return new HeaderViewHolder(v);
            } else {
                // Any view type other than 0, 1 or 2 is a programming error and fails fast.
                throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
            }

        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {

            // Dispatches on the same view type that chose the holder, so the casts below match the
            // holder class.
            switch (getItemViewType(position)) {
                case 0:
                    try {
                        final ItemViewHolder holder = (ItemViewHolder) viewHolder;
                        // The publish time is read as epoch milliseconds; a non-numeric value
                        // throws, the catch below logs it, and the rest of this row's binding is
                        // skipped.
                        holder.tvDate.setText("" + getDateCurrentTimeZone(Long.parseLong(mList.get(position).getPublishTime())));
                        holder.tvTitle.setText("" + mList.get(position).getHeadline());
                        holder.tvDesc.setText("" + mList.get(position).getIntro());
                        holder.tvStoryType.setText("" + mList.get(position).getStoryType());

                        Log.d("TAG", "onBindViewHolder: "+getDateCurrentTimeZone(Long.parseLong(mList.get(position).getPublishTime())));

                        Glide.with(mContext).load(NEWS_IMG_BASE + mList.get(position).getImageUrl()
                        ).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).into(holder.ivIcon);

                        // The listener captures the bind-time position and reads the item from
                        // mList when clicked.
                        holder.lout_main.setOnClickListener(new View.OnClickListener() {
                            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(mContext, NewsDetailActivity.class);
                                intent.putExtra("Imageid", "" + mList.get(position).getId());
                                intent.putExtra("ImageUrl", "" + mList.get(position).getImageUrl());
                                // Click cycle kept in DataProccessor: only a click made while the
                                // counter is 0 may show the interstitial, and only when
                                // isInterstialShown is "true"; every click raises the counter.
                                if (DataProccessor.getInt("AdClick") == 0) {
                                    DataProccessor.setInt("AdClick", DataProccessor.getInt("AdClick") + 1);
                                    if (DataProccessor.getStr("isInterstialShown").equals("true")) {
                                        Commonobject.showInterAds(mContext, intent);
                                    } else {
                                        mContext.startActivity(intent);
                                    }
                                } else {
                                    DataProccessor.setInt("AdClick", DataProccessor.getInt("AdClick") + 1);
                                    mContext.startActivity(intent);
                                }
                                // adMobFrequency must hold integer text. With a frequency of 3 the
                                // counter goes 0 to 1 (ad), 1 to 2, 2 to 3 and is reset to 0, so
                                // every third click offers an ad.
                                if (DataProccessor.getInt("AdClick") == Integer.parseInt(DataProccessor.getStr("adMobFrequency"))) {
                                    DataProccessor.setInt("AdClick", 0);
                                }
                            }
                        });

                        LinearLayout nativeAdContainer;
                        nativeAdContainer = holder.itemView.findViewById(R.id.native_banner_ad_container);
                        // Even positions (0, 2, 4 and so on) show the native ad container and load
                        // an ad into it; odd positions hide it.
                        if (position % 2 == 0) {
                            holder.ly_fb_nativ.setVisibility(View.VISIBLE);
                            Commonobject.LoadNativ(holder.container, mContext, nativeAdContainer, holder.ly_fb_nativ);
                        } else {
                            holder.ly_fb_nativ.setVisibility(View.GONE);
                        }


                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;

                case 2:
                    // Builds a loader for a content ad using the advanced_nativead unit id and
                    // fills the row when the ad arrives.
                    AdLoader.Builder builder = new AdLoader.Builder(mContext, mContext.getString(R.string.advanced_nativead));
                    AdLoader adLoader = builder.forContentAd(
                            new NativeContentAd.OnContentAdLoadedListener() {
                                @Override
                                public void onContentAdLoaded(NativeContentAd nativeContentAd) {
                                    // Casts the row's root view to NativeContentAdView, so this
                                    // view type needs a layout whose root is that class.
                                    NativeContentAdView adView = (NativeContentAdView) viewHolder.itemView;
                                    populateContentAdView(nativeContentAd, adView);
                                }
                            }).withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            Log.e("error code", "" + errorCode);
                            // A failed load is only logged; no retry is made here.
                            Log.e("MainActivity", "The previous native ad failed to load. Attempting to" + " load another.");
                        }
                    }).build();
                    adLoader.loadAd(new AdRequest.Builder().build());

                    break;

                case 1:
                    HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
                    // The footer spinner is indeterminate because the footer has no progress value
                    // to show.
                    headerViewHolder.progressBar.setIndeterminate(true);
                    break;
            }


        }

        /**
         * Builds a large banner and swaps it into the given layout only after it loads, so a
         * failed load leaves the layout's current children in place.
         */
        private void LoadAdd(final LinearLayout cardView) {
            String MARKER_AD_ID;
            // The stored banner id is used unless DataProccessor returns "defValue", in which case
            // the id from resources applies.
            if (DataProccessor.getStr("admob_banner_id").equals("defValue")) {
                MARKER_AD_ID = mContext.getString(R.string.banner_ad_unit_id);
            } else {
                MARKER_AD_ID = DataProccessor.getStr("admob_banner_id");
            }
            final AdView adView = new AdView(mContext);
            adView.setAdUnitId(MARKER_AD_ID);
            adView.setAdSize(AdSize.LARGE_BANNER);
            AdRequest prodRequest = new AdRequest.Builder().addTestDevice("BC99ED388B603424E398C39186D71214").build();
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    cardView.removeAllViews();
                    cardView.addView(adView);
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                }
            });
            adView.loadAd(prodRequest);
        }

        /**
         * Formats epoch milliseconds in the device's default time zone with a 12-hour clock and no
         * AM/PM marker, e.g. 0 in UTC gives "01-01-1970 12:00:00"; on failure it returns "xx".
         */
        private String getDateCurrentTimeZone(long timestamp) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss");
                return sdf.format(new Date(timestamp));
            } catch (Exception e) {
                return "xx";
            }
        }


        /**
         * Copies the ad's headline, body, call to action and advertiser into the view's registered
         * text views, then its image and logo.
         */
        private void populateContentAdView(NativeContentAd nativeContentAd, NativeContentAdView adView) {

            TextView headlineView = (TextView) adView.getHeadlineView();
            headlineView.setText(nativeContentAd.getHeadline());

            TextView bodyView = (TextView) adView.getBodyView();
            bodyView.setText(nativeContentAd.getBody());

            TextView callToActionView = (TextView) adView.getCallToActionView();
            callToActionView.setText(nativeContentAd.getCallToAction());

            TextView advertiserView = (TextView) adView.getAdvertiserView();
            advertiserView.setText(nativeContentAd.getAdvertiser());

            List<NativeAd.Image> images = nativeContentAd.getImages();

            // Only the first image is shown; with none, the image view keeps whatever it held.
            if (images.size() > 0) {
                ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
            }

            NativeAd.Image logoImage = nativeContentAd.getLogo();

            // INVISIBLE keeps the logo's space in the layout, so rows stay the same height with or
            // without a logo.
            if (logoImage == null) {
                adView.getLogoView().setVisibility(View.INVISIBLE);
            } else {
                ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
                adView.getLogoView().setVisibility(View.VISIBLE);
            }

            // Called last, after every asset view is filled, to hand the ad to the view.
            adView.setNativeAd(nativeContentAd);
        }
        @Override
        public int getItemCount() {
            // Returns 0 when no list is set.
            return ((mList == null) ? 0 : mList.size());
        }


        public class ItemViewHolder extends RecyclerView.ViewHolder {

            LinearLayout ly_fb_nativ, lout_main;
            ImageView ivIcon;
            TextView tvDate, tvTitle, tvDesc,tvStoryType;

            View container;

            ItemViewHolder(View view) {
                super(view);
                // The whole row view is kept as container and passed to Commonobject.LoadNativ
                // together with the ad layouts.
                container = itemView;
                ly_fb_nativ = view.findViewById(R.id.ly_fb_nativ_ly);
                ivIcon = view.findViewById(R.id.ivIcon);
                tvDate = view.findViewById(R.id.tvDate);
                tvTitle = view.findViewById(R.id.tvTitle);
                tvDesc = view.findViewById(R.id.tvDesc);
                tvStoryType = view.findViewById(R.id.tvStoryType);
                lout_main = view.findViewById(R.id.lout_main);
            }

        }

        /**
         * Holder for the null footer entry, showing only a spinner.
         */
        class HeaderViewHolder extends RecyclerView.ViewHolder {
            public ProgressBar progressBar;

            HeaderViewHolder(View view) {
                super(view);
                progressBar = view.findViewById(R.id.progressBar1);
            }
        }
    }

}
