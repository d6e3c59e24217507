/*
 * Lists schedule categories from ScheduleData items, each row showing a title and a description,
 * and on even positions a native ad block. Tapping a row opens ScheduleFilterActivity with the
 * item's id, filter list and title. The tap shares the "AdClick" interstitial counter in
 * DataProccessor with the other list adapters. This adapter tests the adMobFrequency reset both
 * before and after the ad decision, so a count already at the limit is cleared before it is used.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics.adpt;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsario.cricketlive.cricketschedulr.cricketstatistics.R;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.ScheduleFilterActivity;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.ScheduleData;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.Commonobject;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.DataProccessor;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class SchedulesMatchListAdapter extends RecyclerView.Adapter<SchedulesMatchListAdapter.ItemViewHolder> {

    Activity mContext;
    ArrayList<ScheduleData> mList;

    public SchedulesMatchListAdapter(Activity mContext, ArrayList<ScheduleData> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row inflates list_item_schedule_type; viewType is not consulted.
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_schedule_type, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        try {

                holder.tvTitle.setText(mList.get(position).getTitle());
                holder.tvDesc.setText(mList.get(position).getDesc());
                // The listener captures the bound position and reads mList at that index when
                // tapped.
                holder.lout_main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ScheduleFilterActivity.class);
                        intent.putExtra("id", mList.get(position).getId());
                        intent.putExtra("filter", mList.get(position).getFilterArrayList());
                        intent.putExtra("title", mList.get(position).getTitle());
                        // Checking the reset first turns a count already at the limit, e.g. 3 with
                        // frequency "3", into 0, so this tap counts as an ad tap.
                        if (DataProccessor.getInt("AdClick") == Integer.parseInt(DataProccessor.getStr("adMobFrequency"))) {
                            DataProccessor.setInt("AdClick", 0);
                        }
                        // At a count of 0 the counter is bumped, and the intent goes to
                        // showInterAds when "isInterstialShown" is "true"; otherwise the activity
                        // starts directly.
                        if (DataProccessor.getInt("AdClick") == 0) {
                            DataProccessor.setInt("AdClick", DataProccessor.getInt("AdClick") + 1);
                            if ((DataProccessor.getStr("isInterstialShown")).equals("true")) {

                                Commonobject.showInterAds(mContext, intent);
                            } else {
                                mContext.startActivity(intent);
                            }
                        } else {
                            // Other counts only increment and start the activity.
                            DataProccessor.setInt("AdClick", DataProccessor.getInt("AdClick") + 1);
                            mContext.startActivity(intent);
                        }

                        // With frequency "3" the count runs 0→1, 1→2, 2→3→0, so the first, fourth
                        // and seventh taps are ad taps.
                        if (DataProccessor.getInt("AdClick") == Integer.parseInt(DataProccessor.getStr("adMobFrequency"))) {
                            DataProccessor.setInt("AdClick", 0);
                        }
                    }
                });
            // The ad container is looked up from the row on every bind rather than held in the
            // holder.
            LinearLayout fb_container = holder.itemView.findViewById(R.id.native_banner_ad_container);
            // Even positions show the ad block and ask LoadNativ to fill it, and odd positions
            // hide it. Both branches set visibility because a recycled holder keeps its previous
            // state.
            if (position % 2 == 0) {
                holder.ly_fb_nativ.setVisibility(View.VISIBLE);
                Commonobject.LoadNativ(holder.container, mContext,fb_container,holder.ly_fb_nativ);
            } else {
                holder.ly_fb_nativ.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a large banner from the stored "admob_banner_id", or from the banner_ad_unit_id
     * resource when the stored value is "defValue". The card's children are replaced only after a
     * successful load.
     */
    private void LoadAdd(final LinearLayout cardView) {
        String bannerId = "";
        if ((DataProccessor.getStr("admob_banner_id")).equals("defValue")) {
            bannerId = mContext.getString(R.string.banner_ad_unit_id);
        } else {
            bannerId = DataProccessor.getStr("admob_banner_id");
        }
        final AdView adView = new AdView(mContext);
        adView.setAdUnitId(bannerId);
        adView.setAdSize(AdSize.LARGE_BANNER);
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
        // The request also registers one fixed test device id with the builder.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("BC99ED388B603424E398C39186D71214").build();
        adView.loadAd(adRequest);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle, tvDesc;
        LinearLayout lout_main,ly_fb_nativ;
        View container;
        public ItemViewHolder(View itemView) {
            super(itemView);
            // container is the whole row, passed to LoadNativ with the ad container and
            // ly_fb_nativ.
            container = itemView;
            ly_fb_nativ = itemView.findViewById(R.id.ly_fb_nativ_ly);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvDesc = itemView.findViewById(R.id.tvDesc);
            lout_main = itemView.findViewById(R.id.lout_main);
        }
    }
}
