/*
 * Shows a plain text list of squad-style entries, putting each entry's name in the header text
 * view and its role in the second text view. It has one row type and no click handling, so each
 * bind just copies two strings for its position.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics.adpt;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velsario.cricketlive.cricketschedulr.cricketstatistics.R;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.SquadDetailData;

import java.util.ArrayList;

public class QuotesListAdapter extends RecyclerView.Adapter<QuotesListAdapter.ViewHolder> {
    ArrayList<SquadDetailData> mList = new ArrayList<>();
    Activity mContext;
    String seriesId;
    String seriesName;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_HEADER = 0;

    /**
     * The list reference is kept as passed, so later changes to it appear once the adapter is
     * notified.
     */
    public QuotesListAdapter(Activity mContext, ArrayList<SquadDetailData> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_quote, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder mMainViewHolder, final int i) {
        // If an entry or getter throws, the error is printed and any text not yet set stays as the
        // recycled holder had it.
        try {
            mMainViewHolder.tvHeader.setText(mList.get(i).getName());
            mMainViewHolder.tvTeamName.setText(mList.get(i).getRole());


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
        TextView tvHeader,tvTeamName;
        public ViewHolder(View itemView) {
            super(itemView);

            tvHeader=itemView.findViewById(R.id.tvHeader);
            tvTeamName=itemView.findViewById(R.id.tvTeamName);


        }
    }
    /**
     * Single row type, so every position uses the quote layout.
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
