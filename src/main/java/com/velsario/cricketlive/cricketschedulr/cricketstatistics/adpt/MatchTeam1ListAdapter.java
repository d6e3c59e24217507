/*
 * Shows a team's squad as a scrolling list in which each entry is either a section header or a
 * player row, chosen by whether the entry's header text is empty. The constructor reads the
 * player-photo base URL from shared preferences once, and each bind joins it with that entry's id
 * to load a thumbnail. Tapping a row opens PlayerDetailsActivity with the series id given at
 * construction and the player's id. The stored AdClick counter decides whether the tap is routed
 * through the interstitial-ad helper or starts the screen directly.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.ContextClass;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.PlayerDetailsActivity;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.R;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.SquadDetailData;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.Commonobject;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.DataProccessor;

import java.util.ArrayList;

public class MatchTeam1ListAdapter extends RecyclerView.Adapter<MatchTeam1ListAdapter.ViewHolder> {
    ArrayList<SquadDetailData> mList = new ArrayList<>();
    Activity mContext;
    String seriesId;
    /**
     * Base URL for player photos, filled once in the constructor; it stays empty if the preference
     * is absent.
     */
    private String PLAYER_FACE_API = "";
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_HEADER = 0;

    public MatchTeam1ListAdapter(Activity mContext, ArrayList<SquadDetailData> mList, String seriesId) {
        this.mContext = mContext;
        this.mList = mList;
        this.seriesId = seriesId;
        // Read here rather than per bind, so every row of this adapter uses the same photo base
        // even if the preference changes later.
        SharedPreferences prefs = mContext.getSharedPreferences(
                ContextClass.DATA, Context.MODE_PRIVATE);
        PLAYER_FACE_API = prefs.getString("PLAYER_FACE_API", "");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every row uses the same layout, which holds both the header text and the player block;
        // since getItemViewType only returns TYPE_ITEM, viewType is not consulted.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_match_team_one, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder mMainViewHolder, final int i) {
        // Any exception while binding, such as a null header or name, is printed and the rest of
        // this row's setup is skipped, leaving whatever the recycled holder showed before.
        try {


            // An empty header string marks a player row and any other value is the header text
            // itself; both branches set visibility on both views because recycled holders keep the
            // visibility of the entry they last showed.
            if (mList.get(i).getIsHeader().equals("")) {
                mMainViewHolder.tvHeader.setVisibility(View.GONE);
                mMainViewHolder.lout_child.setVisibility(View.VISIBLE);
                mMainViewHolder.tvTeamName.setText(mList.get(i).getName());
                mMainViewHolder.tvTeamName.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            } else {
                mMainViewHolder.lout_child.setVisibility(View.GONE);
                mMainViewHolder.tvHeader.setVisibility(View.VISIBLE);
                mMainViewHolder.tvHeader.setText(mList.get(i).getIsHeader());
                mMainViewHolder.tvHeader.setBackgroundColor(mContext.getResources().getColor(R.color.app_back));
            }

            // Runs for header rows too; for player id 42 it requests <photo
            // base>42.jpg?p=thumb&d=high, caches it on disk in all forms, and shows the default
            // user image until it loads.
            Glide.with(mContext)
                    .asBitmap()
                    .load(PLAYER_FACE_API + mList.get(i).getId() + ".jpg?p=thumb&d=high")
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                    .apply(RequestOptions.placeholderOf(R.drawable.iv_default_user))
                    .into(mMainViewHolder.ivProfile);



            // The listener keeps the bind-time position i, and the player id is read from the list
            // at that index when the tap happens.
            mMainViewHolder.lout_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(mContext, PlayerDetailsActivity.class);
                    // Concatenating onto an empty string makes every extra a String, whatever type
                    // the id getters return.
                    intent.putExtra("seriesId",""+ seriesId);
                    intent.putExtra("playerId",""+ mList.get(i).getId());
                    intent.putExtra("seriesName","" + "name");


                    // Interstitial is only considered on the first click of each adMobFrequency cycle
                    if (DataProccessor.getInt("AdClick") == 0) {
                        DataProccessor.setInt("AdClick", DataProccessor.getInt("AdClick") + 1);
                        if (DataProccessor.getStr("isInterstialShown").equals("true")) {
                            // The helper receives the intent, so starting the details screen is
                            // left to it in this branch.
                            Commonobject.showInterAds(mContext,intent );
                        } else {
                            mContext.startActivity(intent);
                        }

                    } else {
                        DataProccessor.setInt("AdClick", DataProccessor.getInt("AdClick") + 1);
                        mContext.startActivity(intent);
                    }

                    // Checked after the increment on every tap, so the counter wraps to zero
                    // exactly when it reaches the stored frequency.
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


    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivProfile;
        TextView tvHeader,tvTeamName;
        LinearLayout lout_main;
        RelativeLayout lout_child;
        TextView tvRole;


        public ViewHolder(View itemView) {
            super(itemView);

            lout_main=itemView.findViewById(R.id.lout_main);
            ivProfile=itemView.findViewById(R.id.ivProfile);
            tvHeader=itemView.findViewById(R.id.tvHeader);
            tvTeamName=itemView.findViewById(R.id.tvTeamName);
            lout_child=itemView.findViewById(R.id.lout_child);
            tvRole=itemView.findViewById(R.id.tvRole);



        }
    }
    /**
     * Reports a single item type; header and player rows are told apart only in onBindViewHolder.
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
