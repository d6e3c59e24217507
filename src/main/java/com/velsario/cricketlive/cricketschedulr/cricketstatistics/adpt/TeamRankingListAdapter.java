/*
 * Binds ranking entries into rows showing name, country, current rank, current rating and a
 * profile image fetched with Glide. The image base URL is read once in the constructor from shared
 * preferences and joined with each entry's id during bind. Every position reports TYPE_ITEM, so
 * only ItemViewHolder is ever created and the cast in onBindViewHolder holds.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics.adpt;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.ContextClass;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.R;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.RankindData;

import java.util.ArrayList;

public class TeamRankingListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    Activity mContext;
    ArrayList<RankindData> mList = new ArrayList<>();
    /**
     * Empty when the preference is unset. The constructor reads it from the context without a null
     * check, so a non-null Activity is required.
     */
    private String PLAYER_FLAG_API = "";

    public TeamRankingListAdapter(Activity context, ArrayList<RankindData> list) {
        mContext = context;
        this.mList = list;
        PLAYER_FLAG_API = mContext.getSharedPreferences(ContextClass.DATA, Activity.MODE_PRIVATE).getString("imgURLBase", "");

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_ranking_setting, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            String imgURL;
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.tvTeamName.setText(mList.get(position).getName());
            // The role line of the row layout is reused to show the country.
            itemViewHolder.tvRole.setText(mList.get(position).getCountry());

            itemViewHolder.tvRank.setText(mList.get(position).getCurrentRank());

            itemViewHolder.tvPoints.setText(mList.get(position).getCurrentRating());

            // The rank icon is hidden on every row, so the rank appears only as text.
            itemViewHolder.ivRank.setVisibility(View.GONE);


            // For an id "253" the URL becomes PLAYER_FLAG_API + "253_50.jpg?p=thumb&d=high", with
            // the query parameters passed on as given.
            imgURL = PLAYER_FLAG_API + mList.get(position).getId() + "_50" + ".jpg?p=thumb&d=high";
            Glide.with(mContext).load(imgURL).into(itemViewHolder.ivProfile);
            Log.d("TAG", "-+* PLayer URl:: " + imgURL);
        } catch (Exception e) {
            e.printStackTrace();
        }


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
        TextView tvRole, tvRank, tvTeamName, tvPoints;
        ImageView ivRank, ivProfile;
        LinearLayout lout_child, lout_main;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ivRank = itemView.findViewById(R.id.ivRank);
            ivProfile = itemView.findViewById(R.id.ivProfile);
            lout_main = itemView.findViewById(R.id.lout_main);
            tvRank = itemView.findViewById(R.id.tvRank);
            tvTeamName = itemView.findViewById(R.id.tvTeamName);
            lout_child = itemView.findViewById(R.id.lout_child);
            tvRole = itemView.findViewById(R.id.tvRole);
            tvPoints = itemView.findViewById(R.id.tvPoints);
        }

    }
}
