/*
 * Lists record categories from StateData items, one row each, showing the item's header text. The
 * layout's own header label is hidden. Tapping a row opens RecordDetaillActivity with the item's
 * header and value plus the record type that the constructor fixed for the whole list. The tap
 * shares the "AdClick" counter in DataProccessor with the other list adapters, so an interstitial
 * may come before the detail screen at the stored adMobFrequency.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics.adpt;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsario.cricketlive.cricketschedulr.cricketstatistics.R;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.RecordDetaillActivity;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.StateData;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.Commonobject;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.DataProccessor;

import java.util.ArrayList;

public class RecordsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    Activity mContext;
    ArrayList<StateData> mList;
    /**
     * Every detail screen opened from this list gets this value unchanged as "recordType".
     */
    private String type;

    public RecordsListAdapter(Activity mContext, ArrayList<StateData> mList, String type) {
        this.mContext = mContext;
        this.mList = mList;
        this.type = type;

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row reuses the list_item_squads layout whatever its view type, so the cast in
        // onBindViewHolder always holds.
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_squads, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int i) {
        try {
            final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // The layout's header label is hidden on every row, leaving only the item text.
            itemViewHolder.tvHeader.setVisibility(View.GONE);
            itemViewHolder.tvTeamName.setText(mList.get(i).getHeader());
            // The listener reads mList at the index bound here when the row is tapped.
            itemViewHolder.lout_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intDetail = new Intent(mContext, RecordDetaillActivity.class);
                    intDetail.putExtra("type", mList.get(i).getHeader());
                    intDetail.putExtra("valuetype", mList.get(i).getValue());
                    intDetail.putExtra("recordType", type);
                    // A count of 0 makes this an ad tap that goes through showInterAds when
                    // "isInterstialShown" is "true"; other counts just increment and start the
                    // activity directly.
                    if (DataProccessor.getInt("AdClick") == 0) {
                        DataProccessor.setInt("AdClick", DataProccessor.getInt("AdClick") + 1);
                        if ((DataProccessor.getStr("isInterstialShown")).equals("true")) {
                            Commonobject.showInterAds(mContext, intDetail);
                        } else {
                            mContext.startActivity(intDetail);
                        }
                    } else {
                        DataProccessor.setInt("AdClick", DataProccessor.getInt("AdClick") + 1);
                        mContext.startActivity(intDetail);
                    }
                    // The counter wraps to 0 on reaching adMobFrequency; with "3", taps 1, 4 and 7
                    // are ad taps.
                    if (DataProccessor.getInt("AdClick") == Integer.parseInt(DataProccessor.getStr("adMobFrequency"))) {
                        DataProccessor.setInt("AdClick", 0);
                    }

                }
            });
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
        // Every position reports TYPE_ITEM, matching the single holder class built in
        // onCreateViewHolder.
        return TYPE_ITEM;
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView tvHeader, tvTeamName;
        LinearLayout lout_main;

        public ItemViewHolder(View itemView) {
            super(itemView);
            lout_main = itemView.findViewById(R.id.lout_main);
            tvHeader = itemView.findViewById(R.id.tvHeader);
            tvTeamName = itemView.findViewById(R.id.tvTeamName);
        }
    }
}
