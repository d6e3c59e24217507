/*
 * Lists ranked players, showing each one's name, country, current rank, rating, a trend icon and a
 * photo. The photo base URL is read from shared preferences once in the constructor and joined
 * with each player's id when a row binds. Tapping a row opens PlayerDetailsActivity with the
 * entry's match-type id as the series id and its country as the series name. It uses the same
 * AdClick counter and adMobFrequency setting as the squad adapter to decide when the intent goes
 * to the interstitial-ad helper.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics.adpt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.ContextClass;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.PlayerDetailsActivity;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.R;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.RankindData;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.Commonobject;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.DataProccessor;

import java.util.ArrayList;

public class PLRankingListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ArrayList<RankindData> mList = new ArrayList<>();
    Activity mContext;
    /**
     * Photo base URL, empty when the preference is absent.
     */
    private String PLAYER_FACE_API="";
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_HEADER = 0;

    public PLRankingListAdapter(Activity mContext, ArrayList<RankindData> mList) {
        this.mContext = mContext;
        this.mList = mList;
        SharedPreferences prefs = mContext.getSharedPreferences(
                ContextClass.DATA, Context.MODE_PRIVATE);
        PLAYER_FACE_API = prefs.getString("PLAYER_FACE_API", "");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every row is an ItemViewHolder, which is what the cast in onBindViewHolder relies on.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_ranking_setting, parent, false);

        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder mMainViewHolder, final int i) {
        // An exception from the cast or any getter is printed and the remaining steps for this row
        // are skipped, so it keeps what the recycled holder showed before.
        try {

                ItemViewHolder holder = (ItemViewHolder) mMainViewHolder;
                holder.tvTeamName.setText(mList.get(i).getName());
                holder.tvRole.setText(mList.get(i).getCountry());
                holder.tvRank.setText(mList.get(i).getCurrentRank());
                holder.tvPoints.setText(mList.get(i).getCurrentRating());

                // Matching is exact and case-sensitive: "Flat" and "Up" get their own icons, and
                // any other value, "Down" or otherwise, falls through to the down icon.
                if (mList.get(i).getTrend().equals("Flat")) {
                    holder.ivRank.setBackgroundResource(R.drawable.iv_flat_rank);
                } else if (mList.get(i).getTrend().equals("Up")) {
                    holder.ivRank.setBackgroundResource(R.drawable.iv_up_rank);
                } else {
                    holder.ivRank.setBackgroundResource(R.drawable.v_down_rank);
                }


                // Loaded without placeholder or cache options, unlike the squad list; for id 42
                // the request is <photo base>42.jpg?p=thumb&d=high.
                Glide.with(mContext)
                        .load(PLAYER_FACE_API + mList.get(i).getId() + ".jpg?p=thumb&d=high")
                        .into(holder.ivProfile);

                // The listener keeps the bind-time position i and reads the entry at that index
                // when tapped.
                holder.lout_main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, PlayerDetailsActivity.class);
                        // The ranking's match-type id fills the seriesId extra, and the country,
                        // not a series title, fills seriesName.
                        intent.putExtra("seriesId", "" + mList.get(i).getMatchTypeId());
                        intent.putExtra("playerId", "" + mList.get(i).getId());
                        intent.putExtra("seriesName", mList.get(i).getCountry());

                        // Interstitial is only considered on the first click of each adMobFrequency cycle
                        if (DataProccessor.getInt("AdClick") == 0) {
                            DataProccessor.setInt("AdClick", DataProccessor.getInt("AdClick") + 1);
                            if (DataProccessor.getStr("isInterstialShown").equals("true")) {
                                Commonobject.showInterAds(mContext,intent );
                            } else {
                                mContext.startActivity(intent);
                            }

                        } else {
                            DataProccessor.setInt("AdClick", DataProccessor.getInt("AdClick") + 1);
                            mContext.startActivity(intent);
                        }

                        // Runs after the increment on every tap, so the counter wraps to zero when
                        // it reaches the frequency.
                        if (DataProccessor.getInt("AdClick") == Integer.parseInt(DataProccessor.getStr("adMobFrequency"))) {
                            DataProccessor.setInt("AdClick", 0);
                        }

                    }
                });


        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView ivProfile,ivRank;
        TextView tvTeamName,tvRank,tvRole,tvPoints;
        LinearLayout lout_main,lout_child;


        public ItemViewHolder(View itemView) {
            super(itemView);
            ivRank=itemView.findViewById(R.id.ivRank);
            ivProfile=itemView.findViewById(R.id.ivProfile);
            lout_main=itemView.findViewById(R.id.lout_main);
            tvRank=itemView.findViewById(R.id.tvRank);
            tvTeamName=itemView.findViewById(R.id.tvTeamName);
            lout_child=itemView.findViewById(R.id.lout_child);
            tvRole=itemView.findViewById(R.id.tvRole);
            tvPoints=itemView.findViewById(R.id.tvPoints);

        }
    }
    /**
     * Single item type, so onCreateViewHolder always builds an ItemViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder{
        public HeaderViewHolder(View headerView) {
            super(headerView);
        }
    }
}
