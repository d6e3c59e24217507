/*
 * Shows one tappable row per statistic category and, on a tap, opens StatsDetailActivity for that
 * category within the given series and match type. The whole list reaches the next screen twice:
 * through StatsDetailActivity.setarray and as a serializable bundle extra. A click counter kept
 * through DataProccessor decides when a tap goes through Commonobject.showInterAds instead of
 * starting the activity directly. The last row also hosts a native ad slot filled by
 * Commonobject.LoadNativ.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics.adpt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsario.cricketlive.cricketschedulr.cricketstatistics.R;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.StatsDetailActivity;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.StateData;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.Commonobject;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.DataProccessor;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class StatisticsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    Activity mContext;
    ArrayList<StateData> mList = new ArrayList<>();
    String seriesNum;
    String matchType;


    public StatisticsListAdapter(Activity context, ArrayList<StateData> list, String seriesNum, String matchType) {
        mContext = context;
        this.mList = list;
        this.seriesNum = seriesNum;
        this.matchType = matchType;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // getItemViewType gives TYPE_ITEM for every position, so the view type is ignored here and
        // every row is an ItemViewHolder, which keeps the cast in onBindViewHolder valid.
        return new ItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_squads, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        try {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // The shared layout's team-name line is hidden and its header line shown, so each row
            // displays only the upper-cased category name.
            itemViewHolder.tvTeamName.setVisibility(View.GONE);
            itemViewHolder.tvHeader.setVisibility(View.VISIBLE);
            itemViewHolder.tvHeader.setText(mList.get(position).getHeader().toUpperCase());
            itemViewHolder.tvHeader.setBackgroundColor(mContext.getResources().getColor(R.color.app_back));

            // The listener captures this bind's position and runs later on a tap, outside this
            // method's try block, so its exceptions are not caught here.
            itemViewHolder.lout_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent;
                    intent = new Intent(mContext, StatsDetailActivity.class);
                    StatsDetailActivity.setarray(mList);
                    Log.d("TAG", "onClick1254: " +seriesNum);
                    intent.putExtra("seriesNum", seriesNum);
                    intent.putExtra("matchType", matchType);
                    Bundle args = new Bundle();
                    args.putSerializable("ARRAYLIST", mList);
                    intent.putExtra("BUNDLE", args);
                    intent.putExtra("type", mList.get(position).getHeader());
                    intent.putExtra("valuetype", mList.get(position).getValue());
                    // A counter value of 0 starts a cycle: only that click may show an
                    // interstitial, and only when isInterstialShown reads "true"; otherwise the
                    // intent is started directly.
                    if (DataProccessor.getInt("AdClick") == 0) {
                        int click = DataProccessor.getInt("AdClick");
                        click++;
                        DataProccessor.setInt("AdClick", click);
                        if (DataProccessor.getStr("isInterstialShown").equals("true")) {
                            Commonobject.showInterAds(mContext, intent);

                        } else {
                            mContext.startActivity(intent);
                        }
                    } else {
                        int click = DataProccessor.getInt("AdClick");
                        click++;
                        DataProccessor.setInt("AdClick", click);
                        mContext.startActivity(intent);
                    }

                    // With adMobFrequency "3", clicks move the counter 0→1 (ad path), 1→2 and 2→3,
                    // and the third click resets it to 0, so the ad path comes on every third
                    // click. parseInt throws if the stored frequency is not a decimal integer.
                    if (DataProccessor.getInt("AdClick") == Integer.parseInt(DataProccessor.getStr("adMobFrequency"))) {
                        DataProccessor.setInt("AdClick", 0);

                    }
                }
            });
            LinearLayout adContainer = itemViewHolder.itemView.findViewById(R.id.lyAds);
            // Only the last row shows the ad slot. Other rows hide it explicitly, because a
            // recycled holder may still have it visible from an earlier bind at the end of the
            // list.
            if (position == mList.size() - 1) {
                itemViewHolder.ly_fb_nativ.setVisibility(View.VISIBLE);
                Commonobject.LoadNativ(itemViewHolder.container, mContext, adContainer, itemViewHolder.ly_fb_nativ);
            } else {
                itemViewHolder.ly_fb_nativ.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }



    }

    /**
     * Builds a large banner for the given container. It uses the stored banner id unless that id
     * reads "defValue", in which case the id comes from the app's string resources.
     */
    private void LoadAdd(LinearLayout cardView) {
        String bannerId;
        if (DataProccessor.getStr("admob_banner_id").equals("defValue")) {
            bannerId = mContext.getString(R.string.banner_ad_unit_id);
        } else {
            bannerId = DataProccessor.getStr("admob_banner_id");
        }
        AdView adView = new AdView(mContext);
        adView.setAdUnitId(bannerId);
        adView.setAdSize(AdSize.LARGE_BANNER);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                // The container is emptied only once an ad has loaded, so its earlier content
                // stays until then and afterwards it holds only the banner.
                cardView.removeAllViews();
                cardView.addView(adView);
            }

            @Override
            public void onAdFailedToLoad(int i) {

                super.onAdFailedToLoad(i);
            }
        });
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("BC99ED388B603424E398C39186D71214")
                .build();
        adView.loadAd(adRequest);

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);


        }


    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * The row's root view, passed to Commonobject.LoadNativ together with the ad container.
         */
        View container;
        TextView tvHeader, tvTeamName;
        LinearLayout ly_fb_nativ;
        LinearLayout lout_main;

        public ItemViewHolder(View itemView) {
            super(itemView);
            container = itemView;
            ly_fb_nativ = itemView.findViewById(R.id.ly_fb_nativ_ly);
            lout_main = itemView.findViewById(R.id.lout_main);
            tvHeader = itemView.findViewById(R.id.tvHeader);
            tvTeamName = itemView.findViewById(R.id.tvTeamName);
        }

    }
}
