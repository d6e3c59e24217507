/*
 * Binds a list of schedule entries into rows that show date, description, series id, venue, an
 * optional result and two team flag images. The flag image base URL is read once in the
 * constructor from the shared preferences file and reused by every bind. All rows share one
 * layout, and each bind sets every shown field, so a recycled row takes the new entry's values.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics.adpt;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.ContextClass;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.R;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.SettingScheduleData;

import java.util.ArrayList;

public class SetSchedulesListAdapter extends RecyclerView.Adapter<SetSchedulesListAdapter.ItemViewHolder> {
    Activity mContext;
    /**
     * Stays empty when no context is passed or the preference is missing, so a flag URL is then
     * just the team value plus the suffix.
     */
    private String imgURLBase = "";
    ArrayList<SettingScheduleData> mList = new ArrayList<>();

    public SetSchedulesListAdapter(Activity mContext, ArrayList<SettingScheduleData> mList) {
        this.mContext = mContext;
        this.mList = mList;
        if (mContext != null) {
            imgURLBase = mContext.getSharedPreferences(ContextClass.DATA, Activity.MODE_PRIVATE).getString("imgURLBase", "");
        }

    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_schedual_detail, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        try {
            holder.tvMatchNum.setText(mList.get(position).getDt());
            holder.tvCountry1.setText(mList.get(position).getDesc());
            holder.tvSeriesname.setText(mList.get(position).getSeriesid());

            // Only a result of exactly one space hides the status; any other value, including an
            // empty string, keeps it visible.
            if ((mList.get(position).getResult().equals(" "))) {
                // Visibility is set on both branches because a recycled row may still carry the
                // state from its previous entry.
                holder.tvStatus.setVisibility(View.GONE);
            } else {
                holder.tvStatus.setVisibility(View.VISIBLE);
                holder.tvStatus.setText(mList.get(position).getResult());
            }
            holder.tvvanu.setText(mList.get(position).getVnu());

            // The flag URL is the base plus the team value and "_50.png", so a team value "6"
            // gives imgURLBase + "6_50.png". DiskCacheStrategy.ALL keeps both the downloaded and
            // the resized image in Glide's disk cache.
            Glide.with(mContext).load(imgURLBase + mList.get(position).getTeam1() + "_50.png").apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).into(holder.ivCountryFlag1);
            Glide.with(mContext).load(imgURLBase + mList.get(position).getTeam2() + "_50.png").apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).into(holder.ivCountryFlag2);

            LinearLayout adContainer = holder.itemView.findViewById(R.id.native_banner_ad_container);
            mContext.getSharedPreferences(ContextClass.DATA, Activity.MODE_PRIVATE).getString("isAdmobBanner1Shown", "true");
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tvMatchNum, tvCountry1, tvSeriesname, tvStatus, tvvanu;
        ImageView ivCountryFlag1, ivCountryFlag2;
        LinearLayout lout_main;

        public ItemViewHolder(View view) {
            super(view);
            tvMatchNum = view.findViewById(R.id.tvMatchNum);
            tvCountry1 = view.findViewById(R.id.tvCountry1);
            tvvanu = view.findViewById(R.id.tvvanu);
            tvStatus = view.findViewById(R.id.tvStatus);
            tvSeriesname = view.findViewById(R.id.tvSeriesname);
            ivCountryFlag1 = view.findViewById(R.id.ivCountryFlag1);
            ivCountryFlag2 = view.findViewById(R.id.ivCountryFlag2);
            lout_main = view.findViewById(R.id.lout_main);
        }
    }
}
