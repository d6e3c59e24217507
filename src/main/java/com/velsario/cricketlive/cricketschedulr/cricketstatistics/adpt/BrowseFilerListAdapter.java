/*
 * Shows a list of BrowsePlayerData rows with each player's name, team and thumbnail, and opens
 * PlayerDetailsActivity when a row is tapped. A counter kept through DataProccessor decides on
 * each tap whether the interstitial path is taken, and it resets once it reaches the stored
 * frequency.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics.adpt;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.ContextClass;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.PlayerDetailsActivity;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.R;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.BrowsePlayerData;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.Commonobject;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.DataProccessor;

import java.util.ArrayList;

public class BrowseFilerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Activity mContext;
    ArrayList<BrowsePlayerData> mList;
    /**
     * Read once in the constructor, so a later change to the stored preference is not seen by an
     * adapter already built.
     */
    private String PLAYER_FACE_API = "";

    public BrowseFilerListAdapter(Activity mContext, ArrayList<BrowsePlayerData> mList) {
        this.mContext = mContext;
        this.mList = mList;
        SharedPreferences prfs = mContext.getSharedPreferences(ContextClass.DATA, Context.MODE_PRIVATE);
        PLAYER_FACE_API = prfs.getString("PLAYER_FACE_API", "");
    }

    private static final int TYPE_HEADER = 0;

    private static final int TYPE_ITEM = 1;

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout lout_main;
        RelativeLayout lout_child;
        TextView tvRole, tvTeamName;
        ImageView ivProfile;

        public ItemViewHolder(View itemView) {
            super(itemView);
            lout_main = itemView.findViewById(R.id.lout_main);
            tvRole = itemView.findViewById(R.id.tvRole);
            ivProfile = itemView.findViewById(R.id.ivProfile);
            tvTeamName = itemView.findViewById(R.id.tvTeamName);
            lout_child = itemView.findViewById(R.id.lout_child);
        }
    }

    /**
     * Every position reports TYPE_ITEM, which lets onCreateViewHolder ignore viewType and lets
     * onBindViewHolder cast each holder to ItemViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_browse_player, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        try {
            final ItemViewHolder itemHolder = (ItemViewHolder) holder;
            itemHolder.tvTeamName.setText(mList.get(position).getFullName());
            itemHolder.tvRole.setText(mList.get(position).getTeam());

            // The URL is prefix + player id + a fixed thumbnail query, so for id 42 it ends in
            // "42.jpg?p=thumb&d=high"; the default user drawable shows until loading finishes.
            Glide.with(mContext).asBitmap().load(PLAYER_FACE_API + mList.get(position).getId() + ".jpg?p=thumb&d=high").apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).apply(RequestOptions.placeholderOf(R.drawable.iv_default_user)).into(itemHolder.ivProfile);

            itemHolder.lout_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PlayerDetailsActivity.class);
                    // The + "" turns each value into a String extra; seriesId carries the row's
                    // team id and seriesName its team name.
                    intent.putExtra("seriesId", mList.get(position).getTeamId() + "");
                    intent.putExtra("playerId", mList.get(position).getId() + "");
                    intent.putExtra("seriesName", mList.get(position).getTeam());
                    // An interstitial may be shown only on the first click of each frequency cycle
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
                    // With adMobFrequency "3", clicks move the counter 0→1, 1→2, 2→3 and then
                    // reset it to 0, so the ad branch runs on clicks 1, 4, 7; with "1" every click
                    // takes it. Integer.parseInt throws if the stored value is not an integer.
                    if (DataProccessor.getInt("AdClick") == Integer.parseInt(DataProccessor.getStr("adMobFrequency"))) {
                        DataProccessor.setInt("AdClick", 0);
                    }
                }
            });

        } catch (Exception e) {
            // Any binding failure is printed and the row keeps whatever was set before it; the
            // click handler runs later, outside this try.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows mList directly, so the adapter must be notified after that list
        // changes.
        return mList.size();
    }
}
