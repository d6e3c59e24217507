/*
 * Turns a mixed list of live commentary entries into RecyclerView rows of five kinds.
 * getItemViewType maps each entry to a view type, using its getType() value or treating a null
 * entry as the footer. onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder fills that holder from the same list position. The single partnership table row
 * is built from a separate PartnershipData list given at construction. Its clickable batsman rows
 * open PlayerDetailsActivity through a click counter kept in DataProccessor, and ball rows turn
 * their event text into a coloured badge through getEvent.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics.adpt;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.velsario.cricketlive.cricketschedulr.cricketstatistics.PlayerDetailsActivity;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.R;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.LiveCommData;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.PartnershipData;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.CircularTextView;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.Commonobject;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.DataProccessor;

import java.util.ArrayList;

public class LiveCommentryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Commentary rows in display order. A null entry stands for the loading footer, and any other
     * entry's getType() picks its row kind. The caller's list reference is kept as is, so changes
     * the caller makes show up on the next bind.
     */
    ArrayList<LiveCommData> mList;
    /**
     * Used to inflate the partnership table rows, resolve colours, start the player screen and
     * pass to showInterAds.
     */
    Activity mContext;
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM_1 = 1;
    private static final int TYPE_ITEM_2 = 2;
    private static final int TYPE_ITEM_3 = 3;
    private static final int TYPE_FOOTER = 4;
    /**
     * Partnership rows drawn inside the header row; the list is read on every header bind, not at
     * construction.
     */
    private ArrayList<PartnershipData> data;
    /**
     * Put as text into the "seriesId" extra of every player-details intent.
     */
    private String seriesid;


    public LiveCommentryListAdapter(Activity mContext, ArrayList<LiveCommData> mlist, ArrayList<PartnershipData> data, String seriesId) {
        this.mContext = mContext;
        this.mList = mlist;
        this.data = data;
        this.seriesid = seriesId;

    }

    /**
     * Checks for null first so footer entries never reach getType(). Types 0, 1 and 2 map to the
     * header, context and over rows. Any other value, such as 3 or -1, falls through to the ball
     * row type, so every entry gets one of the five view types.
     */
    @Override
    public int getItemViewType(int position) {
        if (mList.get(position) == null) {
            return TYPE_FOOTER;
        } else if (mList.get(position).getType() == 0) {
            return TYPE_HEADER;
        } else if (mList.get(position).getType() == 1) {
            return TYPE_ITEM_1;
        } else if (mList.get(position).getType() == 2) {
            return TYPE_ITEM_2;
        } else {
            return TYPE_ITEM_3;
        }


    }



        /**
         * Each view type gets its own layout and holder, and onBindViewHolder later tells them
         * apart by holder class rather than by position. The exception is reached only for a view
         * type that getItemViewType does not return.
         */
        @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.progress_item, viewGroup, false);
            return new FooterViewHolder(view);
        } else if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_partner_table, viewGroup, false);
            return new HeaderViewHolder(view);
        } else if (viewType == TYPE_ITEM_1) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_comm_contex, viewGroup, false);
            return new ItemViewHolder(view);
        } else if (viewType == TYPE_ITEM_2) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_over_seaprator, viewGroup, false);
            return new ItemViewHolder1(view);
        } else if (viewType == TYPE_ITEM_3) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_comm_overs, viewGroup, false);
            return new ItemViewHolder2(view);
        } else {
            throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
        }

    }

    /**
     * Dispatches on the holder's class, which onCreateViewHolder chose from getItemViewType for
     * this position. Each branch reads mList at the same position, except the header branch, which
     * reads only the partnership list.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // The footer only shows an indeterminate spinner and reads nothing from the list.
            footerViewHolder.progressBar.setIndeterminate(true);
        } else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.tvFirstTitle.setText("P'SHIP");
            // The holder may be recycled from an earlier bind, so old rows are cleared first;
            // without this, each rebind would append another full table.
            headerViewHolder.tabInfo.removeAllViews();

            // The label row uses the same layout as the value rows so the columns line up.
            TableRow tr1 = (TableRow) LayoutInflater.from(mContext).inflate(
                    R.layout.list_item_bowler_over_table, null);
            ((TextView) tr1.findViewById(R.id.tvHeader)).setText("Batsman");
            ((TextView) tr1.findViewById(R.id.tvR)).setText("R");
            ((TextView) tr1.findViewById(R.id.tvB)).setText("B");
            ((TextView) tr1.findViewById(R.id.tv4S)).setText("4s");
            ((TextView) tr1.findViewById(R.id.tv6S)).setText("6s");
            ((TextView) tr1.findViewById(R.id.tvSR)).setText("SR");
            headerViewHolder.tabInfo.addView(tr1);

            // One table row per partnership entry, in list order.
            for (int i = 0; i < data.size(); i++) {
                TableRow trValue = (TableRow) LayoutInflater.from(mContext).inflate(
                        R.layout.list_item_bowler_over_table, null);
                ((TextView) trValue.findViewById(R.id.tvHeader)).setText(data.get(i).getsName());
                // A batsman id of "B" marks a row that keeps the default colour and gets no click
                // listener; every other row is coloured and becomes clickable.
                if (!data.get(i).getBatsmanId().equals("B")) {
                    ((TextView) trValue.findViewById(R.id.tvHeader)).setTextColor(mContext.getResources().getColor(R.color.recent_status_color));
                }
                ((TextView) trValue.findViewById(R.id.tvR)).setText(data.get(i).getRuns());
                ((TextView) trValue.findViewById(R.id.tvB)).setText(data.get(i).getBallsFaced());
                ((TextView) trValue.findViewById(R.id.tv4S)).setText(data.get(i).getFours());
                ((TextView) trValue.findViewById(R.id.tv6S)).setText(data.get(i).getSixes());
                ((TextView) trValue.findViewById(R.id.tvSR)).setText("" + data.get(i).getSr());
                if (!data.get(i).getBatsmanId().equals("B")) {
                    // The batsman id is stored as the row's view id so the listener can read it
                    // back with view.getId(). It must parse as an int: for example, "1234" becomes
                    // 1234 and is sent back as the "playerId" extra "1234".
                    trValue.setId(Integer.parseInt(data.get(i).getBatsmanId()));
                    trValue.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {

                            Intent intent = new Intent(mContext, PlayerDetailsActivity.class);
                            intent.putExtra("seriesId", "" + seriesid);
                            intent.putExtra("playerId", "" + view.getId());
                            intent.putExtra("seriesName", "name");
                            // AdClick is a counter shared across clicks. Only a click that finds
                            // it at 0 may go through showInterAds, and only when isInterstialShown
                            // is "true"; every other click starts the intent directly.
                            if (DataProccessor.getInt("AdClick") == 0) {
                                DataProccessor.setInt("AdClick", DataProccessor.getInt("AdClick") + 1);
                                if (DataProccessor.getStr("isInterstialShown").equals("true"))
                                    Commonobject.showInterAds(mContext,intent);
                                else mContext.startActivity(intent);
                            } else {
                                DataProccessor.setInt("AdClick", DataProccessor.getInt("AdClick") + 1);
                                mContext.startActivity(intent);
                            }
                            // The counter resets once it reaches adMobFrequency. With a frequency
                            // of 3 the counter runs 0 to 1 (ad path), then 1 to 2, then 2 to 3 and
                            // back to 0, so one click in three takes the ad path; with 1, every
                            // click does. With 0 or a negative value the counter never matches
                            // after the first click, so only that first click takes the ad path.
                            if (DataProccessor.getInt("AdClick") == Integer.parseInt(DataProccessor.getStr("adMobFrequency"))) {
                                DataProccessor.setInt("AdClick", 0);
                            }
                        }
                    });
                }
                headerViewHolder.tabInfo.addView(trValue);
            }
        } else if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemsViewHolder = (ItemViewHolder) holder;
            // A failure while parsing or setting the text is printed and swallowed, so the row
            // keeps whatever text its recycled view last showed.
            try {
                itemsViewHolder.tvContext.setText(Html.fromHtml(mList.get(position).getCommtxt()));


            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (holder instanceof ItemViewHolder1) {
            ItemViewHolder1 itemsViewHolder = (ItemViewHolder1) holder;
            try {

                // Over summary row: the runs scored in the over head the row.
                itemsViewHolder.tvOverheader.setText(" RUNS - " + mList.get(position).getRuns());

                // Clearing to an empty string matters because the view may be recycled; otherwise
                // an empty summary would leave the previous over's text showing. A summary such as
                // "1 4 0 W" is shown as "(1 4 0 W)".
                if(mList.get(position).getO_summary().equals("")){
                    itemsViewHolder.tvruns.setText("");

                }else {
                    itemsViewHolder.tvruns.setText("(" + mList.get(position).getO_summary() + ")");

                }
                itemsViewHolder.tvteamrun.setText("over no. " + mList.get(position).getO_no());


                // Team total as score/wickets: for example, 120 and 3 give "120/3".
                itemsViewHolder.tvteamname.setText(mList.get(position).getScore() + "/" + mList.get(position).getWkts());


                itemsViewHolder.tvbatnonStriker.setText(mList.get(position).getBat_ns_name());
                itemsViewHolder.tvbatStricker.setText(mList.get(position).getBat_s_name());
                itemsViewHolder.tvbowler.setText(mList.get(position).getBowl_name());

                // Batsman figures as runs(balls): for example, 45 and 30 give "45(30)".
                itemsViewHolder.tvbatnonStrikerrun.setText(mList.get(position).getBat_ns_runs() + "(" + mList.get(position).getBat_ns_balls() + ")");
                itemsViewHolder.tvbatStrickerrun.setText(mList.get(position).getBat_s_runs() + "(" + mList.get(position).getBat_s_balls() + ")");
                // Bowler figures as overs-maidens-runs-wickets: for example, 4, 0, 28 and 2 give
                // "4-0-28-2".
                itemsViewHolder.tvbowlerrun.setText(mList.get(position).getBowl_overs() + "-" + mList.get(position).getBowl_maidens() + "-" + mList.get(position).getBowl_runs() + "-" + mList.get(position).getBowl_wickets());


            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (holder instanceof ItemViewHolder2) {
            ItemViewHolder2 itemViewHolder2 = (ItemViewHolder2) holder;
            try {
                // Ball row: the commentary HTML and ball label are set before the event is read,
                // so they stay filled even if the event handling throws.
                itemViewHolder2.tvdesc.setText(Html.fromHtml(mList.get(position).getCommtxt()));
                itemViewHolder2.tvOver.setText(mList.get(position).getBallno());


                // An empty event hides the badge. A null event throws here and is caught below, so
                // the badge keeps the visibility from its last bind.
                if (mList.get(position).getEvent().length() > 0) {
                    String event = "" + getEvent(mList.get(position).getEvent());
                    // getEvent returns "1" for anything that is not a wicket, four, six or fifty,
                    // and such balls show no badge.
                    if (event.equals("1")) {
                        itemViewHolder2.tvhighlights.setVisibility(View.GONE);

                    } else {


                        itemViewHolder2.tvhighlights.setVisibility(View.VISIBLE);
                        itemViewHolder2.tvhighlights.setText(event);

                        // The switch has no default branch. The only values other than "1" that
                        // getEvent returns are "W", "4", "6" and "50", and each has a case. Stroke
                        // and fill use the same colour, so the badge is drawn solid.
                        switch (event) {

                            case "W":


                                itemViewHolder2.tvhighlights.setStrokeWidth(1);
                                itemViewHolder2.tvhighlights.setStrokeColor("#EA4335");
                                itemViewHolder2.tvhighlights.setSolidColor("#EA4335");


                                break;
                            case "4":


                                itemViewHolder2.tvhighlights.setStrokeWidth(1);
                                itemViewHolder2.tvhighlights.setStrokeColor("#4285F4");
                                itemViewHolder2.tvhighlights.setSolidColor("#4285F4");


                                break;
                            case "6":


                                itemViewHolder2.tvhighlights.setStrokeWidth(1);
                                itemViewHolder2.tvhighlights.setStrokeColor("#34A853");
                                itemViewHolder2.tvhighlights.setSolidColor("#34A853");


                                break;
                            case "50":


                                itemViewHolder2.tvhighlights.setStrokeWidth(1);
                                itemViewHolder2.tvhighlights.setStrokeColor("#FBBC05");
                                itemViewHolder2.tvhighlights.setSolidColor("#FBBC05");

                                break;

                        }
                    }
                } else itemViewHolder2.tvhighlights.setVisibility(View.GONE);
            } catch (Exception ex) {
                ex.printStackTrace();

            }

        }
    }


    @Override
    public int getItemCount() {
        // Footer entries are counted too, since they are null elements in the same list.
        return mList.size();
    }

    // Maps an event description to its highlight label; "1" means no highlight
    private String getEvent(String description) {
        // Prefixing "" turns a null argument into "null", which matches no keyword and so gives
        // "1".
        String event = "" + description;
        // Matches are case-sensitive substring tests taken in order, and the first hit wins. A
        // description containing both "wicket" and "four" gives "W". One containing "droped" and
        // "six" gives "1", because "droped" is tested before "six".
        if (event.contains("wicket")) {
            event = "W";
        } else if (event.contains("four")) {
            event = "4";
        } else if (event.contains("droped")) {
            event = "1";
        } else if (event.contains("six")) {
            event = "6";
        } else if (event.contains("fifty")) {
            event = "50";
        } else if (event.contains("runout_miss")) {
            event = "1";
        } else if (event.contains("partnership")) {
            event = "1";
        } else if (event.contains("udrs")) {
            event = "1";
        } else if (event.contains("milestone")) {
            event = "1";
        } else {
            event = "1";
        }
        return event;
    }

    /**
     * Holder for the loading footer inflated from progress_item.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public FooterViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar1);
        }
    }

    /**
     * Holder for the partnership table; tabInfo is emptied and refilled on every bind.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        TableLayout tabInfo;
        TextView tvFirstTitle;


        public HeaderViewHolder(View view) {
            super(view);

            tabInfo = view.findViewById(R.id.tabInfo);
            tvFirstTitle = view.findViewById(R.id.tvFirstTitle);
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tvContext;

        public ItemViewHolder(View view) {
            super(view);
            tvContext = view.findViewById(R.id.tvContext);

        }
    }

    /**
     * Holder for over summary rows. onBindViewHolder fills its header, summary, over number,
     * total, batsmen and bowler views.
     */
    public class ItemViewHolder1 extends RecyclerView.ViewHolder {
        TextView tvdesc;
        TextView tvOver;
        TextView tvbowlerrun;
        TextView tvbatStrickerrun;
        TextView tvbatnonStrikerrun;
        TextView tvbowler;
        TextView tvbatStricker;
        TextView tvbatnonStriker;
        TextView tvteamrun;
        TextView tvteamname;
        CircularTextView tvhighlights;

        TextView tvruns;
        TextView tvOverheader;


        ItemViewHolder1(View view) {
            super(view);
            tvdesc = view.findViewById(R.id.tvdesc);
            tvOver = view.findViewById(R.id.tvOver);
            tvOverheader = view.findViewById(R.id.tvOverheader);

            tvruns = view.findViewById(R.id.tvruns);
            tvteamname = view.findViewById(R.id.tvteamname);
            tvteamrun = view.findViewById(R.id.tvteamrun);
            tvbatnonStriker = view.findViewById(R.id.tvbatnonStriker);
            tvbatStricker = view.findViewById(R.id.tvbatStricker);
            tvbowler = view.findViewById(R.id.tvbowler);
            tvbatnonStrikerrun = view.findViewById(R.id.tvbatnonStrikerrun);
            tvbatStrickerrun = view.findViewById(R.id.tvbatStrickerrun);
            tvbowlerrun = view.findViewById(R.id.tvbowlerrun);
            tvhighlights = view.findViewById(R.id.tvhighlights);


        }
    }

    /**
     * Holder for single-ball rows; tvhighlights draws the event badge that getEvent selects.
     */
    public class ItemViewHolder2 extends RecyclerView.ViewHolder {
        TextView tvdesc;
        TextView tvOver;
        CircularTextView tvhighlights;

        ItemViewHolder2(View view) {
            super(view);
            tvdesc = view.findViewById(R.id.tvdesc);
            tvOver = view.findViewById(R.id.tvOver);
            tvhighlights = view.findViewById(R.id.tvhighlights);


        }
    }

}
