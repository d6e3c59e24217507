/*
 * Shows a paged list of news stories in a RecyclerView, fetching each page as JSON on a background
 * thread and appending it when the user scrolls to the end. onCreate reads the API and image base
 * strings from shared preferences. init then builds the list, requests the first page if a
 * connection exists, and installs the scroll listener that asks for later pages. GetMatchData
 * downloads the text and, back on the main thread, parses the "news_list" array into NewsObjData
 * entries; it creates the adapter for page 1 and only notifies it afterwards. NewsListAdapter
 * binds each story, opens the detail screen on tap while counting taps for interstitial ads, and
 * loads an ad into every sixth row.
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
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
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

public class NewssFragment extends Fragment {

    /**
     * Filled in onCreate from shared preferences. Being static, the last value read applies to
     * every instance of this fragment.
     */
    private static String BASE_NEWS_API="";
    private static String NEWS_IMG_BASE="";

    /**
     * The most recent fetch task, kept so onDestroyView can cancel it; getData replaces it on each
     * call.
     */
    GetMatchData getMatchData = null;
    View view;
    ProgressBar progressBar;
    Boolean isInternetPresent = false;
    ConnectionDetector cd;
    TextView tvNoData;
    LinearLayout lout_main, loutNoData;
    /**
     * Static, so the last values set by newInstance or by the arguments in onCreate apply to every
     * instance; type must be non-null before getData runs, since it is compared with equals.
     */
    static String seriesNum, type;
    /**
     * This guards against overlapping fetches. It is cleared when a scroll-triggered fetch starts
     * and set again after a page with at least one item arrives, or at once when there is no
     * connection. An empty, unparsable or cancelled response leaves it false, so scrolling then
     * fetches nothing more.
     */
    private boolean loading = true;


    /**
     * Stores the values in static fields instead of an arguments bundle, so onCreate keeps them
     * unless arguments were set on the fragment elsewhere.
     */
    public static NewssFragment newInstance(String newsType, String seriesNUM) {
        NewssFragment fragment = new NewssFragment();
        type = newsType;
        seriesNum = seriesNUM;
        return fragment;
    }




    LinearLayoutManager mLayoutManager;
    RecyclerView newsList;
    NewsListAdapter newsListAdapter;
    /**
     * Scratch values filled by the scroll listener on each downward scroll.
     */
    int pastVisiblesItems, totalItemCount;


    ArrayList<NewsObjData> newsDataArrayList = new ArrayList<>();
    /**
     * Next page to request. It starts at 1 and grows by one after each non-empty page, and the
     * scroll listener treats -1 as a stop value.
     */
    int page_no_search = 1;
    /**
     * Id of the last story parsed from the most recent non-empty page.
     */
    String lastid;
    /**
     * Number of child views the layout manager currently holds, read on each downward scroll.
     */
    int visibleItemCount;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments, when present, override whatever newInstance stored in the static fields.
        if (getArguments() != null) {
            seriesNum = getArguments().getString("id");
            type = getArguments().getString("type");
        }
        // Preferences are read again for every new fragment, so a changed value takes effect the
        // next time one is created.
        BASE_NEWS_API=getContext().getSharedPreferences(ContextClass.DATA,Context.MODE_PRIVATE).getString("BASE_NEWS_API","");
        NEWS_IMG_BASE=getContext().getSharedPreferences(ContextClass.DATA,Context.MODE_PRIVATE).getString("NEWS_IMG_BASE","");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_news, container, false);
        init();
        return view;
    }

    public void init() {
        // Ad SDK setup runs before any row can start loading an AdMob banner in the adapter.
        MobileAds.initialize(getActivity(), getString(R.string.native_app_id));
        cd = new ConnectionDetector(getActivity());
        // Connectivity is checked once here; the scroll listener checks again before each later
        // page.
        isInternetPresent = cd.isConnectingToInternet();
        progressBar = view.findViewById(R.id.progressBar);

        newsList = view.findViewById(R.id.listLiveMatch);
        mLayoutManager = new LinearLayoutManager(getActivity());
        newsList.setLayoutManager(mLayoutManager);

        // The list is replaced each time the view is created, so paging starts again at page 1.
        newsDataArrayList = new ArrayList<NewsObjData>();
        page_no_search = 1;

        tvNoData = view.findViewById(R.id.tvNoData);
        lout_main = view.findViewById(R.id.lout_main);
        loutNoData = view.findViewById(R.id.loutNoData);

        // Without a connection no request is made and the no-data panel replaces the main layout.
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
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                    if (loading) {
                        // End-of-list test: with 5 child views, the first visible at position 15
                        // and 20 items in all, 5 + 15 >= 20 holds and the next page is requested.
                        if (visibleItemCount + pastVisiblesItems >= totalItemCount) {
                            // Cleared before the request starts so further scroll events while it
                            // runs do not start a second fetch.
                            loading = false;
                            if (page_no_search != -1) {
                                isInternetPresent = cd.isConnectingToInternet();
                                if (isInternetPresent) {
                                    getData(page_no_search);
                                } else {
                                    // Restored because no request was started, so a later scroll
                                    // can try again.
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
     * Every branch builds the same URL: BASE_NEWS_API followed by page_no_search, not by the
     * page_no argument, so page 3 appends "3" to the base.
     */
    private void getData(int page_no) {
        if (page_no == 0) {
            progressBar.setVisibility(View.VISIBLE);
        }
        String url = "";
        if (page_no == 1) {

            if (type.equals("schedule")) {
                url = BASE_NEWS_API + page_no_search;
            } else if (type.equals("main")) {
                url = BASE_NEWS_API + page_no_search;
            } else if (type.equals("cat")) {
                url =  BASE_NEWS_API + page_no_search;
            } else if (type.equals("topic")) {
                url =  BASE_NEWS_API + page_no_search;
            } else {
                url =  BASE_NEWS_API + page_no_search;
            }

        } else {
            if (type.equals("schedule")) {
                url =  BASE_NEWS_API + page_no_search;
            } else if (type.equals("main")) {
                url =  BASE_NEWS_API + page_no_search;
            } else if (type.equals("cat")) {
                url =  BASE_NEWS_API + page_no_search;
            } else if (type.equals("topic")) {
                url =  BASE_NEWS_API + page_no_search;
            } else {
                url =  BASE_NEWS_API + page_no_search;
            }

        }


        // A fresh task is made each time because an AsyncTask instance can be executed only once.
        getMatchData = new GetMatchData();
        getMatchData.execute(url);
    }


    /**
     * Takes the URL as its only parameter and returns the response body as one string; the Integer
     * progress type is never published.
     */
    private class GetMatchData extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            // The full-screen progress bar is shown only for the first page.
            if (page_no_search == 1) {
                progressBar.setVisibility(View.VISIBLE);
            }
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            StringBuilder sb = new StringBuilder();
            try {
                // A failed request is only logged; reading and disconnect still run, and whatever
                // text results is handed to onPostExecute.
                HttpUtility.sendGetRequest(params[0]);
            } catch (IOException e) {
                e.printStackTrace();
            }

            String[] results = {};
            try {
                // Response lines are appended without any separator between them.
                results = HttpUtility.readMultipleLinesRespone();
                for (String result : results) {
                    sb.append(result);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // HttpUtility is used through static calls with no connection handle, so it keeps the
            // connection itself between sendGetRequest, readMultipleLinesRespone and disconnect,
            // and they must run in that order.
            HttpUtility.disconnect();
            return sb.toString();
        }

        @Override
        protected void onPostExecute(String result) {
            // Remove ProgressBar
            if (page_no_search == 1) {
                progressBar.setVisibility(View.GONE);

            }
            try {
                // Each element of "news_list" must have id, headline, summary, the
                // Constant.TIMESTAMP key, story_type, source and image. A missing key throws
                // JSONException, which is caught below, ends parsing of that page and leaves
                // page_no_search unchanged.
                JSONObject jsonObj = new JSONObject(result);
                if (jsonObj.has("news_list")) {
                    JSONArray jarray = jsonObj.getJSONArray("news_list");
                    // A null entry at the end is the adapter's progress row. It is removed before
                    // new items are appended, and the removal is reported at its old index: with
                    // 10 entries and the null at 9, size drops to 9 and position 9 is notified.
                    if (page_no_search != 1) {
                        if (newsDataArrayList.get(newsDataArrayList.size() - 1) == null) {
                            newsDataArrayList.remove(newsDataArrayList.size() - 1);
                            newsListAdapter.notifyItemRemoved(newsDataArrayList.size());
                        }
                    }
                    if (jarray.length() > 0) {
                        for (int i = 0; i < jarray.length(); i++) {
                            JSONObject jsonObject = jarray.getJSONObject(i);
                            NewsObjData newsObjData = new NewsObjData();
                            newsObjData.setId(jsonObject.getString("id"));
                            // Type 1 is not the adapter's TYPE_AD value of 2, so each parsed story
                            // is drawn as a normal item.
                            newsObjData.setType(1);
                            lastid = jsonObject.getString("id");
                            newsObjData.setHeadline(jsonObject.getString("headline"));
                            newsObjData.setIntro(jsonObject.getString("summary"));
                            newsObjData.setPublishTime(jsonObject.getString(Constant.TIMESTAMP));
                            newsObjData.setStoryType(jsonObject.getString("story_type"));
                            newsObjData.setSource(jsonObject.getString("source"));
                            newsObjData.setImageUrl(jsonObject.getString("image"));
                            newsDataArrayList.add(newsObjData);
                        }
                        // The adapter is given newsDataArrayList itself, so items appended for
                        // later pages reach it through notifyDataSetChanged.
                        if (page_no_search == 1) {
                            newsListAdapter = new NewsListAdapter(getActivity(), newsDataArrayList);
                            newsList.setAdapter(newsListAdapter);
                        } else {
                            newsListAdapter.notifyDataSetChanged();
                        }
                        loading = true;
                        // The page number moves on only after a non-empty page, so an empty
                        // response leaves it pointing at the same page.
                        page_no_search = page_no_search + 1;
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
        // cancel(true) may interrupt the running request. A cancelled AsyncTask does not run
        // onPostExecute, so the views that are gone are not touched.
        if (getMatchData != null) {
            // Only a task that has not finished is cancelled.
            if (getMatchData.getStatus() != AsyncTask.Status.FINISHED) {
                getMatchData.cancel(true);
            }
        }
    }

    /**
     * Renders NewsObjData entries. A null entry becomes a progress row, an entry of type 2 gets
     * the item layout but nothing bound to it, and every other entry is a full story row.
     */
    public class NewsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private static final int TYPE_HEADER = 1;
        private static final int TYPE_ITEM = 0;
        private static final int TYPE_AD = 2;
        ArrayList<NewsObjData> mList = new ArrayList<>();
        Activity mContext;

        public NewsListAdapter(Activity context, ArrayList<NewsObjData> list) {
            mContext = context;
            mList = list;
        }

        @Override
        public int getItemViewType(int position) {
            // A null entry is reported as TYPE_HEADER, which is drawn as the progress row.
            if (mList.get(position) == null) {
                return TYPE_HEADER;
            }
            // Basic item type
            if (mList.get(position).getType() != TYPE_AD) {
                return TYPE_ITEM;
            } else {
                return TYPE_AD;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // determine which layout should the viewHolder inflate
            if (viewType == TYPE_ITEM || viewType == TYPE_AD) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_news, parent, false);
                return new ItemViewHolder(v);
            } else if (viewType == TYPE_HEADER) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_item, parent, false);
                return new HeaderViewHolder(v);
            }

            String errorMsg = "there is no type that matches the type " + viewType + " + make sure your using types correctly";
            // getItemViewType returns only the three known types, so this throw is reached only if
            // a new type is added without a layout.
            throw new RuntimeException(errorMsg);
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            switch (getItemViewType(position)) {
                case TYPE_ITEM:
                    // The whole story binding sits in one try. If the publish time is not a
                    // number, Long.parseLong throws, and the title, image, click listener and ad
                    // for that row are not bound.
                    try {

                        final ItemViewHolder mHolder = (ItemViewHolder) holder;
                        // The publish time is read as milliseconds since the epoch.
                        mHolder.tvDate.setText("" + getDateCurrentTimeZone(Long.parseLong(mList.get(position).getPublishTime())));
                        mHolder.tvTitle.setText("" + mList.get(position).getHeadline());
                        mHolder.tvDesc.setText("" + mList.get(position).getIntro());
                        mHolder.tvStoryType.setText("" + mList.get(position).getStoryType());
                        Log.d("TAG", "onBindViewHolder: " + getDateCurrentTimeZone(Long.parseLong(mList.get(position).getPublishTime())));
                        RequestOptions glideOptionsBanner = new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.ALL);

                        // The image address is NEWS_IMG_BASE joined to the item's image path;
                        // DiskCacheStrategy.ALL caches both the source image and the resized
                        // result.
                        Glide.with(mContext).
                                load(NEWS_IMG_BASE +mList.get(position).getImageUrl())
                                .apply(glideOptionsBanner)
                                .into(mHolder.ivIcon);

                        mHolder.lout_main.setOnClickListener(new View.OnClickListener() {
                            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                            @Override
                            public void onClick(View view) {
                                Intent i = new Intent(mContext, NewsDetailActivity.class);
                                i.putExtra("Imageid", "" + mList.get(position).getId());

                                i.putExtra("ImageUrl", "" + mList.get(position).getImageUrl());
                                // A tap counter in DataProccessor decides on the interstitial.
                                // Only a tap made while the counter is 0 can hand the intent to
                                // Commonobject.showInterAds, and only when "isInterstialShown" is
                                // "true". Every tap adds one, and the counter resets to 0 when it
                                // equals adMobFrequency. With a frequency of 3, taps 1, 4, 7 can
                                // show an ad.
                                if (DataProccessor.getInt("AdClick") == 0) {
                                    DataProccessor.setInt("AdClick", DataProccessor.getInt("AdClick") + 1);


                                    if (DataProccessor.getStr("isInterstialShown").equals("true")) {
                                        Commonobject.showInterAds(mContext, i);
                                    } else {
                                        mContext.startActivity(i);
                                    }
                                } else {
                                    DataProccessor.setInt("AdClick", DataProccessor.getInt("AdClick") + 1);
                                    mContext.startActivity(i);
                                }
                                // This runs after the increment above, so with a frequency of 1
                                // the counter is reset on every tap and each tap is eligible for
                                // the interstitial.
                                if (DataProccessor.getInt("AdClick") == Integer.parseInt(DataProccessor.getStr("adMobFrequency"))) {
                                    DataProccessor.setInt("AdClick", 0);
                                }
                            }
                        });

                        // Rows at positions 0, 6, 12 and so on get an ad when
                        // "isAdmobBanner1Shown" is "true", which is the default when the key is
                        // absent. Other rows hide the container, because recycled views may still
                        // have it visible.
                        final LinearLayout nativeAdContainer = mHolder.itemView.findViewById(R.id.native_banner_ad_container);
                        String isAdMobBanner1Shown = mContext.getSharedPreferences(ContextClass.DATA, Context.MODE_PRIVATE).getString("isAdmobBanner1Shown", "true");
                        if (position % 6 == 0 && isAdMobBanner1Shown.equalsIgnoreCase("true")) {
                            nativeAdContainer.setVisibility(View.VISIBLE);
                            String placement_id_native = mContext.getSharedPreferences(ContextClass.DATA, Context.MODE_PRIVATE).getString("fbPlacementIDNative", "84654341354");

                            // A new native ad is requested on every bind of an ad row, using the
                            // placement id from preferences.
                            final com.facebook.ads.NativeAd nativeAd = new com.facebook.ads.NativeAd(mContext, placement_id_native);

                            AdSettings.addTestDevice(ContextClass.FBTestDevice);
                            nativeAd.setAdListener(new NativeAdListener() {
                                @Override
                                public void onError(Ad ad, AdError error) {
                                    String ADMOB_BANNER_AD_UNIT_ID = mContext.getSharedPreferences(ContextClass.DATA, Context.MODE_PRIVATE).getString("admob_banner_id", "84654341354");
                                    final AdView adView1 = new AdView(mContext);
                                    adView1.setAdUnitId(ADMOB_BANNER_AD_UNIT_ID);
                                    adView1.setAdSize(AdSize.MEDIUM_RECTANGLE);
                                    adView1.setAdListener(new AdListener() {
                                        public void onAdLoaded() {
                                            super.onAdLoaded();
                                            nativeAdContainer.removeAllViews();
                                            nativeAdContainer.addView(adView1);

                                        }

                                        public void onAdFailedToLoad(int errorCode) {
                                            super.onAdFailedToLoad(errorCode);
                                            nativeAdContainer.setVisibility(View.GONE);
                                        }
                                    });
                                    adView1.loadAd(new com.google.android.gms.ads.AdRequest.Builder().addTestDevice(ContextClass.admobTest).build());

                                }

                                @Override
                                public void onAdLoaded(Ad ad) {
                                    // Inflate Native Ad into Container
                                    View adView = NativeAdView.render(mContext, nativeAd, NativeAdView.Type.HEIGHT_300);
                                    nativeAdContainer.removeAllViews();
                                    nativeAdContainer.addView(adView);
                                }

                                @Override
                                public void onAdClicked(Ad ad) {
                                    // Do Nothing
                                }

                                @Override
                                public void onLoggingImpression(Ad ad) {
                                    // Do Nothing
                                }

                                @Override
                                public void onMediaDownloaded(Ad ad) {
                                    // Do Nothing
                                }
                            });

                            nativeAd.loadAd();


                        } else {
                            nativeAdContainer.setVisibility(View.GONE);
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case TYPE_AD:
                    break;
                case TYPE_HEADER:
                    ((HeaderViewHolder) holder).progressBar.setIndeterminate(true);
                    break;
                default:
                    break;
            }
        }

        /**
         * Formats with the device's default time zone and a 12-hour clock that has no AM/PM
         * marker. Any exception yields "xx".
         */
        private String getDateCurrentTimeZone(long timestamp) {
            try {
                //TIMESTAMP IN MILLIS
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss");
                return sdf.format(new Date(timestamp));
            } catch (Exception e) {
            }
            return "xx";
        }

        /**
         * View references are looked up once per inflated row and reused on each bind.
         */
        public class ItemViewHolder extends RecyclerView.ViewHolder {
            ImageView ivIcon;
            TextView tvDate, tvDesc, tvTitle, tvStoryType;
            LinearLayout lout_main;

            ItemViewHolder(View view) {
                super(view);
                ivIcon = view.findViewById(R.id.ivIcon);
                tvDate = view.findViewById(R.id.tvDate);
                tvTitle = view.findViewById(R.id.tvTitle);
                tvDesc = view.findViewById(R.id.tvDesc);
                tvStoryType = view.findViewById(R.id.tvStoryType);
                lout_main = view.findViewById(R.id.lout_main);
            }
        }

        /**
         * Wraps the progress_item layout used for null entries.
         */
        class HeaderViewHolder extends RecyclerView.ViewHolder {
            public ProgressBar progressBar;

            HeaderViewHolder(View v) {
                super(v);
                progressBar = v.findViewById(R.id.progressBar1);
            }
        }


        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return mList == null ? 0 : mList.size();
        }

        /**
         * Fills an AdMob content ad view with the ad's text assets, the first image when there is
         * one, and the logo. A missing logo is made INVISIBLE, which keeps its space. setNativeAd
         * is called last, after every view is filled.
         */
        private void populateContentAdView(NativeContentAd nativeContentAd,
                                           NativeContentAdView adView) {
            ((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
            ((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
            ((TextView) adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());
            ((TextView) adView.getAdvertiserView()).setText(nativeContentAd.getAdvertiser());

            List<com.google.android.gms.ads.formats.NativeAd.Image> images = nativeContentAd.getImages();

            if (images.size() > 0) {
                ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
            }


            com.google.android.gms.ads.formats.NativeAd.Image icon = nativeContentAd.getLogo();

            if (icon == null) {
                adView.getLogoView().setVisibility(View.INVISIBLE);
            } else {
                ((ImageView) adView.getLogoView()).setImageDrawable(icon.getDrawable());
                adView.getLogoView().setVisibility(View.VISIBLE);
            }

            adView.setNativeAd(nativeContentAd);
        }

        /**
         * Logs the error code and a message when a native ad fails; it starts no new request.
         */
        class AdFailureListener extends AdListener {

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("error code", "" + errorCode);
                Log.e("MainActivity",
                        "The previous native ad failed to load. Attempting to"
                                + " load another.");
            }
        }
    }


}
