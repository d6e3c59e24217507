/*
 * Shows a match scorecard as a single RecyclerView row holding an ExpandableLayout, with one
 * collapsible section per ScoreCardData in mList. Each bind clears the layout, installs a renderer
 * and then adds the sections in list order. The renderer fills each section's header with team and
 * score, and its body with extras, batting, bowling, fall-of-wickets and power-play tables built
 * from inflated TableRows. Tapping a player row opens PlayerDetailsActivity, with the player id
 * carried as the row's view id; a click counter kept through DataProccessor decides whether an
 * interstitial goes first. Commonobject.ExpandIndex is shared state: the expand listener writes it
 * and getSection reads it on the next bind to reopen that section.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics.adpt;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.velsario.cricketlive.cricketschedulr.cricketstatistics.PlayerDetailsActivity;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.R;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.ScoreCardData;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.Commonobject;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.DataProccessor;

import iammert.com.expandablelib.ExpandCollapseListener;
import iammert.com.expandablelib.ExpandableLayout;
import iammert.com.expandablelib.Section;

import java.util.ArrayList;

/**
 * mList is read by index from the renderer, so it must stay in step with the sections added during
 * each bind.
 */
public class ScoresCardListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes that onCreateViewHolder matches to a layout; TYPE_HEADER selects the
     * featured-match header layout.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    /**
     * Section indices already added to the ExpandableLayout in the current bind, stored as
     * strings, so each index is added once per bind.
     */
    ArrayList<String> addedSectionIndices = new ArrayList<>();
    /**
     * Used to inflate every table row, resolve colors and start PlayerDetailsActivity or hand the
     * intent to Commonobject.showInterAds.
     */
    Activity mContext;
    ArrayList<ScoreCardData> mList = new ArrayList<>();
    /**
     * Passed as the "seriesId" extra of every player-details intent.
     */
    String seriesid;
    /**
     * Compared with "" and "TEST" in renderParent, so it must not be null.
     */
    String matchFormat;
    String month[] = {"Jan", "Feb", "March", "April", "May", "June", "July", "Aug", "Sept", "Oct", "Nov", "Dec"};
    String weekOfDay[] = {"Sun", "Mon", "Tues", "Wed", "Thur", "Fri", "Sat"};

    /**
     * Keeps the caller's list reference itself rather than a copy, so later changes to that list
     * show on the next bind.
     */
    public ScoresCardListAdapter(Activity context, ArrayList<ScoreCardData> list, String seriesId, String format) {

        mContext = context;
        mList = list;
        seriesid = seriesId;
        matchFormat = format;
    }

    /**
     * Returns TYPE_ITEM for every position, so onCreateViewHolder builds an ItemViewHolder for the
     * single row.
     */
    @Override
    public int getItemViewType(int position) {

        return TYPE_ITEM;
    }

    /**
     * Inflates list_item_scorecard for TYPE_ITEM or header_featured_match for TYPE_HEADER; any
     * other code reaches the throw, so a new view type needs its own branch here.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == TYPE_ITEM) {
            return new ItemViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_scorecard, parent, false));
        } else if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.header_featured_match, parent, false));
        }

        throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
    }

    /**
     * Rebuilds the whole scorecard into the row's ExpandableLayout: it clears old sections, sets
     * the renderer, adds one section per innings and attaches the expand and collapse listeners.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // Header holders carry no data, so nothing is bound for them.
        if (holder instanceof HeaderViewHolder) {

        } else if (holder instanceof ItemViewHolder) {

            try {

                ((ItemViewHolder) holder).expandableLayout.removeAllViews();
                // Cleared together with the views so the loop below adds every section again; if
                // the indices were kept, a rebind would skip every section and leave the layout
                // empty.
                addedSectionIndices.clear();

                ((ItemViewHolder) holder).expandableLayout.setRenderer(new ExpandableLayout.Renderer<ScoreCardData, ScoreCardData.Child>() {

                    /**
                     * Called when Parent needs to be rendered
                     *
                     * @param view          Inflated view with given parent layout resource
                     * @param model         Data model to be render
                     * @param isExpanded    Expand state of the Parent
                     * @param parentPosition Position of the Parent
                     */
                    @Override
                    public void renderParent(final View view, ScoreCardData model, boolean isExpanded, final int parentPosition) {

                        // The model passed here is the stub that getSection builds, carrying only
                        // the team name, so the score comes from mList at parentPosition. An empty
                        // or "TEST" format shows the plain team name. Other formats with more than
                        // two innings end with the last setText, so with format "T20" and three
                        // entries every header reads "<team> 1st inn". Any other case shows the
                        // plain name.
                        if (matchFormat.equals("")) {
                            ((TextView) view.findViewById(R.id.tvParent)).setText(model.getTeamName());
                        } else if (matchFormat.equals("TEST")) {
                            ((TextView) view.findViewById(R.id.tvParent)).setText(model.getTeamName());
                        } else if (mList.size() > 2) {

                            if (mList.get(parentPosition).getInningsId().equals("1") && mList.get(parentPosition).getInningsId().equals("2")) {
                                ((TextView) view.findViewById(R.id.tvParent)).setText(model.getTeamName() + " 2nd inn");
                            }
                            ((TextView) view.findViewById(R.id.tvParent)).setText(model.getTeamName() + " 1st inn");
                        } else {
                            ((TextView) view.findViewById(R.id.tvParent)).setText(model.getTeamName());
                        }


                        ((TextView) view.findViewById(R.id.tvScore)).setText(mList.get(parentPosition).getScore());
                        // The arrow shows the expand state at render time; the expand and collapse
                        // listeners later swap between the same two drawables.
                        view.findViewById(R.id.arrow).setBackgroundResource(isExpanded ?
                                R.drawable.iv_white_down : R.drawable.iv_white_right);

                    }

                    /**
                     * Called when Child needs to be rendered
                     *
                     * @param view          Inflated view with given child layout resource
                     * @param model         Data model to be render
                     * @param parentPosition Position of the Parent which holds this Child
                     * @param childPosition Position of the Child
                     */
                    @Override
                    public void renderChild(final View view, final ScoreCardData.Child model, final int parentPosition, final int childPosition) {
                        // The model here is one Child from the section's children, while the
                        // totals and extras come from mList at parentPosition. That pairing holds
                        // only because sections are added in mList order.
                        TextView tvextrasValue = view.findViewById(R.id.tvextrasValue);
                        ((TextView) view.findViewById(R.id.tvTotal)).setText(mList.get(parentPosition).getScore());
                        // Builds, for example, "12 b 1, lb 4, w 6, nb 1, p 0" from total 12, byes
                        // 1, leg byes 4, wides 6, no balls 1 and penalty 0.
                        tvextrasValue.setText(mList.get(parentPosition).getExtraData().getTotal() + " b " + mList.get(parentPosition).getExtraData().getByes() + ", lb " + mList.get(parentPosition).getExtraData().getLegByes() + ", w " + mList.get(parentPosition).getExtraData().getWides() + ", nb " + mList.get(parentPosition).getExtraData().getNoBalls() + ", p " + mList.get(parentPosition).getExtraData().getPenalty());


                        ///batsmanData
                        TableLayout tableLayoutBatsmanData = view.findViewById(R.id.tabbatsman);
                        // Each table is emptied before its rows are added, so rendering the same
                        // child view again does not stack duplicate rows.
                        tableLayoutBatsmanData.removeAllViews();

                        // The header row reuses the batting row layout; its cells tvR, tvB, tv4S,
                        // tv6S and tvSR hold runs, balls, fours, sixes and strike rate.
                        TableRow tableRow = (TableRow) LayoutInflater.from(mContext).inflate(R.layout.list_item_over_table, null);
                        tableRow.setBackgroundColor(mContext.getResources().getColor(R.color.live_match_header));
                        ((TextView) tableRow.findViewById(R.id.tvHeader)).setText("Batsman");
                        ((TextView) tableRow.findViewById(R.id.tvR)).setText("R");
                        ((TextView) tableRow.findViewById(R.id.tvB)).setText("B");
                        ((TextView) tableRow.findViewById(R.id.tv4S)).setText("4s");
                        ((TextView) tableRow.findViewById(R.id.tv6S)).setText("6s");
                        ((TextView) tableRow.findViewById(R.id.tvSR)).setText("SR");
                        tableLayoutBatsmanData.addView(tableRow);


                        // Each batsman adds three rows: stats, dismissal text and a separator. An
                        // empty batting list leaves only the header row.
                        for (int i = 0; i < model.getBastmanDataArrayList().size(); i++) {


                            TableRow batsmanRow = (TableRow) LayoutInflater.from(mContext).inflate(R.layout.list_item_over_table, null);

                            ((TextView) batsmanRow.findViewById(R.id.tvHeader)).setText(model.getBastmanDataArrayList().get(i).getBatName());
                            ((TextView) batsmanRow.findViewById(R.id.tvHeader)).setTextColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
                            ((TextView) batsmanRow.findViewById(R.id.tvR)).setText(model.getBastmanDataArrayList().get(i).getRuns());
                            ((TextView) batsmanRow.findViewById(R.id.tvB)).setText(model.getBastmanDataArrayList().get(i).getBalls());
                            ((TextView) batsmanRow.findViewById(R.id.tv4S)).setText(model.getBastmanDataArrayList().get(i).getFours());
                            ((TextView) batsmanRow.findViewById(R.id.tv6S)).setText(model.getBastmanDataArrayList().get(i).getSixes());
                            ((TextView) batsmanRow.findViewById(R.id.tvSR)).setText(model.getBastmanDataArrayList().get(i).getStrikeRate());
                            // The numeric batsman id becomes the row's view id, which
                            // BatsmanClickListener reads back as the "playerId" extra. A
                            // non-numeric id throws NumberFormatException, which ends this render.
                            batsmanRow.setId(Integer.parseInt(model.getBastmanDataArrayList().get(i).getBatId()));
                            batsmanRow.setOnClickListener(new BatsmanClickListener());
                            tableLayoutBatsmanData.addView(batsmanRow);

                            TableRow tableRows = (TableRow) LayoutInflater.from(mContext).inflate(R.layout.list_item_score, null);
                            TableRow.LayoutParams layoutParams = (TableRow.LayoutParams) tableRows.findViewById(R.id.tvHeader).getLayoutParams();
                            // A span of 6 covers the name cell plus the five stat cells, so the
                            // dismissal text runs across the table's full width. That text is
                            // trimmed, and every run of seven spaces is removed, before it is set.
                            layoutParams.span = 6;
                            tableRows.findViewById(R.id.tvHeader).setLayoutParams(layoutParams);
                            ((TextView) tableRows.findViewById(R.id.tvHeader)).setText(model.getBastmanDataArrayList().get(i).getOutDesc().trim().replace("       ", ""));
                            tableLayoutBatsmanData.addView(tableRows);


                            // The separator row also spans six columns, so the line crosses the
                            // whole table under each batsman.
                            tableRows = (TableRow) LayoutInflater.from(mContext).inflate(R.layout.list_item_seaprator, null);
                            layoutParams = (TableRow.LayoutParams) tableRows.findViewById(R.id.separator).getLayoutParams();
                            layoutParams.span = 6;
                            tableRows.findViewById(R.id.separator).setLayoutParams(layoutParams);
                            tableLayoutBatsmanData.addView(tableRows);

                        }

                        ///bowesrData
                        TableLayout tableLayoutBowerData = view.findViewById(R.id.tabbowlerman);
                        tableLayoutBowerData.removeAllViews();

                        // The bowling table uses the same cell ids as the batting table, now
                        // holding overs, maidens, runs, wickets and economy, in the order of the
                        // header titles O, M, R, W, ER.
                        tableRow = (TableRow) LayoutInflater.from(mContext).inflate(R.layout.list_item_bowler_over_table, null);
                        tableRow.setBackgroundColor(mContext.getResources().getColor(R.color.live_match_header));
                        ((TextView) tableRow.findViewById(R.id.tvHeader)).setText("Bowler");
                        ((TextView) tableRow.findViewById(R.id.tvR)).setText("O");
                        ((TextView) tableRow.findViewById(R.id.tvB)).setText("M");
                        ((TextView) tableRow.findViewById(R.id.tv4S)).setText("R");
                        ((TextView) tableRow.findViewById(R.id.tv6S)).setText("W");
                        ((TextView) tableRow.findViewById(R.id.tvSR)).setText("ER");
                        tableLayoutBowerData.addView(tableRow);

                        // Each bowler adds a single row, with no dismissal or separator row
                        // beneath it.
                        for (int j = 0; j < model.getBowlerDataArrayList().size(); j++) {
                            tableRow = (TableRow) LayoutInflater.from(mContext).inflate(R.layout.list_item_bowler_over_table, null);
                            ((TextView) tableRow.findViewById(R.id.tvHeader)).setText(model.getBowlerDataArrayList().get(j).getBowlName());
                            ((TextView) tableRow.findViewById(R.id.tvHeader)).setTextColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
                            ((TextView) tableRow.findViewById(R.id.tvR)).setText(model.getBowlerDataArrayList().get(j).getOvers());
                            ((TextView) tableRow.findViewById(R.id.tvB)).setText(model.getBowlerDataArrayList().get(j).getMaidens());
                            ((TextView) tableRow.findViewById(R.id.tv4S)).setText(model.getBowlerDataArrayList().get(j).getRuns());
                            ((TextView) tableRow.findViewById(R.id.tv6S)).setText(model.getBowlerDataArrayList().get(j).getWickets());
                            ((TextView) tableRow.findViewById(R.id.tvSR)).setText(model.getBowlerDataArrayList().get(j).getEconomy());
                            // The bowler id becomes the view id read by BowlerClickListener; a
                            // non-numeric id throws NumberFormatException here as it does for
                            // batsmen.
                            tableRow.setId(Integer.parseInt(model.getBowlerDataArrayList().get(j).getBowlerId()));
                            tableRow.setOnClickListener(new BowlerClickListener());
                            tableLayoutBowerData.addView(tableRow);

                        }

                        ////Wickets
                        TableLayout tableLayoutWicketsData = view.findViewById(R.id.tableWicket);
                        tableLayoutWicketsData.removeAllViews();

                        // The fall-of-wickets header uses list_item_wicket_table, whose three
                        // cells are name, score and over.
                        tableRow = (TableRow) LayoutInflater.from(mContext).inflate(R.layout.list_item_wicket_table, null);
                        tableRow.setBackgroundColor(mContext.getResources().getColor(R.color.live_match_header));
                        ((TextView) tableRow.findViewById(R.id.tvHeader)).setText("Fall of Wickets");
                        ((TextView) tableRow.findViewById(R.id.tvScore)).setText("Score");
                        ((TextView) tableRow.findViewById(R.id.tvOver)).setText("Over");
                        tableLayoutWicketsData.addView(tableRow);
                        // The score cell joins runs and wicket number, so runs 45 at wicket 2
                        // shows "45-2".
                        for (int k = 0; k < model.getWicketDataArrayList().size(); k++) {
                            tableRow = (TableRow) LayoutInflater.from(mContext).inflate(R.layout.list_item_wicket_table, null);
                            ((TextView) tableRow.findViewById(R.id.tvHeader)).setText(model.getWicketDataArrayList().get(k).getBatName());
                            ((TextView) tableRow.findViewById(R.id.tvHeader)).setTextColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
                            ((TextView) tableRow.findViewById(R.id.tvScore)).setText(model.getWicketDataArrayList().get(k).getWktRuns() + "-" + model.getWicketDataArrayList().get(k).getWktNbr());
                            ((TextView) tableRow.findViewById(R.id.tvOver)).setText(model.getWicketDataArrayList().get(k).getWktOver());
                            // The row id is the dismissed batsman's id, so a tap here opens that
                            // batsman's details.
                            tableRow.setId(Integer.parseInt(model.getWicketDataArrayList().get(k).getBatId()));
                            tableRow.setOnClickListener(new WicketClickListener());
                            tableLayoutWicketsData.addView(tableRow);
                        }

                        ///Power play
                        if (model.getPowerPlayDataArrayList() == null) {

                        } else if (model.getPowerPlayDataArrayList().size() > 0) {

                            // This block runs only for a non-null, non-empty power-play list;
                            // otherwise tablePowerPlay is left as it is.
                            TableLayout tablePowerPlayData = view.findViewById(R.id.tablePowerPlay);
                            tablePowerPlayData.removeAllViews();
                            tableRow = (TableRow) LayoutInflater.from(mContext).inflate(R.layout.list_item_wicket_table, null);
                            tableRow.setBackgroundColor(mContext.getResources().getColor(R.color.live_match_header));
                            ((TextView) tableRow.findViewById(R.id.tvHeader)).setText("Powerplay");
                            ((TextView) tableRow.findViewById(R.id.tvScore)).setText("Over");
                            ((TextView) tableRow.findViewById(R.id.tvOver)).setText("Runs");
                            tablePowerPlayData.addView(tableRow);
                            // Reuses the wicket-table layout with its cells relabelled: tvScore
                            // holds the over range, so overs 1 to 10 show "1-10", and tvOver holds
                            // the runs scored.
                            for (int k = 0; k < model.getPowerPlayDataArrayList().size(); k++) {
                                tableRow = (TableRow) LayoutInflater.from(mContext).inflate(R.layout.list_item_wicket_table, null);
                                ((TextView) tableRow.findViewById(R.id.tvHeader)).setText(model.getPowerPlayDataArrayList().get(k).getPpType());
                                ((TextView) tableRow.findViewById(R.id.tvHeader)).setTextColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
                                ((TextView) tableRow.findViewById(R.id.tvScore)).setText(model.getPowerPlayDataArrayList().get(k).getPpOversFrom() + "-" + model.getPowerPlayDataArrayList().get(k).getPpOversTo());
                                ((TextView) tableRow.findViewById(R.id.tvOver)).setText(model.getPowerPlayDataArrayList().get(k).getRunsScored());
                                tablePowerPlayData.addView(tableRow);
                            }

                        }

                    }

                    // Opens player details for the tapped fall-of-wickets row, taking the player
                    // id from the row's view id that the renderer set.
                    class WicketClickListener implements View.OnClickListener {

                        @Override
                        public void onClick(View view) {

                            Intent playerdetialIntent = new Intent(mContext, PlayerDetailsActivity.class);
                            playerdetialIntent.putExtra("seriesId", "" + seriesid);
                            playerdetialIntent.putExtra("playerId", "" + view.getId());
                            playerdetialIntent.putExtra("seriesName", "name");
                            // AdClick counts taps through DataProccessor. When the count is 0, the
                            // intent goes to Commonobject.showInterAds if isInterstialShown is
                            // "true", and otherwise the activity starts directly. Every tap adds
                            // one to the count.
                            if (DataProccessor.getInt("AdClick") == 0) {
                                DataProccessor.setInt("AdClick", DataProccessor.getInt("AdClick") + 1);
                                if(DataProccessor.getStr("isInterstialShown").equals("true")){

                                    Commonobject.showInterAds(mContext, playerdetialIntent);
                                }else{
                                    mContext.startActivity(playerdetialIntent);
                                }
                            } else {
                                DataProccessor.setInt("AdClick", DataProccessor.getInt("AdClick") + 1);
                                mContext.startActivity(playerdetialIntent);
                            }
                            // The count resets to 0 when it equals adMobFrequency, so the next tap
                            // is eligible for an ad again. With frequency 3 the counts run 1, 2, 3
                            // then 0, so taps 1, 4 and 7 take the zero branch. With frequency 1,
                            // every tap does.
                            if (DataProccessor.getInt("AdClick") == Integer.parseInt(DataProccessor.getStr("adMobFrequency"))) {
                                DataProccessor.setInt("AdClick", 0);
                            }


                        }
                    }

                    // Runs the same steps as WicketClickListener and is attached to bowler rows,
                    // so the id read here is a bowler's.
                    class BowlerClickListener implements View.OnClickListener {

                        @Override
                        public void onClick(View view) {


                            Intent playerdetialIntent = new Intent(mContext, PlayerDetailsActivity.class);
                            playerdetialIntent.putExtra("seriesId", "" + seriesid);
                            playerdetialIntent.putExtra("playerId", "" + view.getId());
                            playerdetialIntent.putExtra("seriesName", "name");
                            if (DataProccessor.getInt("AdClick") == 0) {
                                DataProccessor.setInt("AdClick", DataProccessor.getInt("AdClick") + 1);
                                if(DataProccessor.getStr("isInterstialShown").equals("true")){

                                    Commonobject.showInterAds(mContext, playerdetialIntent);
                                }else{
                                    mContext.startActivity(playerdetialIntent);
                                }
                            } else {
                                DataProccessor.setInt("AdClick", DataProccessor.getInt("AdClick") + 1);
                                mContext.startActivity(playerdetialIntent);
                            }
                            if (DataProccessor.getInt("AdClick") == Integer.parseInt(DataProccessor.getStr("adMobFrequency"))) {
                                DataProccessor.setInt("AdClick", 0);
                            }


                        }
                    }

                    // Runs the same steps for batsman stat rows. All three listeners share one
                    // AdClick counter, so taps on any table advance the same count.
                    class BatsmanClickListener implements View.OnClickListener {

                        @Override
                        public void onClick(View view) {
                            Intent playerdetialIntent = new Intent(mContext, PlayerDetailsActivity.class);
                            playerdetialIntent.putExtra("seriesId", "" + seriesid);
                            playerdetialIntent.putExtra("playerId", "" + view.getId());
                            playerdetialIntent.putExtra("seriesName", "name");
                            if (DataProccessor.getInt("AdClick") == 0) {
                                DataProccessor.setInt("AdClick", DataProccessor.getInt("AdClick") + 1);
                                if(DataProccessor.getStr("isInterstialShown").equals("true")){

                                    Commonobject.showInterAds(mContext, playerdetialIntent);
                                }else{
                                    mContext.startActivity(playerdetialIntent);
                                }
                            } else {
                                DataProccessor.setInt("AdClick", DataProccessor.getInt("AdClick") + 1);
                                mContext.startActivity(playerdetialIntent);
                            }
                            if (DataProccessor.getInt("AdClick") == Integer.parseInt(DataProccessor.getStr("adMobFrequency"))) {
                                DataProccessor.setInt("AdClick", 0);
                            }


                        }
                    }
                });

                // The one item holder gets sections for the whole mList, and sections are added in
                // mList order because the renderers look up mList by parentPosition.
                for (int i = 0; i < mList.size(); i++) {


                    // The indices were cleared with the views above, so a rebind adds every
                    // section again.
                    if (!addedSectionIndices.contains(i + "")) {
                        ((ItemViewHolder) holder).expandableLayout.addSection(getSection(mList.get(i).getTeamName(), mList.get(i).getChildArrayList(), i));
                        // Indices are stored as strings, so the contains check above compares i +
                        // "" rather than the int.
                        addedSectionIndices.add(i + "");
                    }

                }


                ((ItemViewHolder) holder).expandableLayout.setExpandListener(new SectionExpandListener());
                ((ItemViewHolder) holder).expandableLayout.setCollapseListener(new SectionCollapseListener());

            } catch (Exception e) {
                // An exception is only printed, and any sections added before it stay in the
                // layout.
                e.printStackTrace();
            }
        }
    }

    /**
     * Holds no views; onBindViewHolder binds nothing for it.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {


        HeaderViewHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * An empty list gives no rows, so onBindViewHolder never runs and no renderer is set.
     */
    @Override
    public int getItemCount() {

        // One row holds every innings' section.
        return mList.size() > 0 ? 1 : 0;
    }

    /**
     * Writes the opened section's index to the shared Commonobject.ExpandIndex, which getSection
     * reads on the next bind to reopen that section. The view passed in is the parent header, so
     * its arrow turns down.
     */
    class SectionExpandListener implements ExpandCollapseListener.ExpandListener<ScoreCardData> {

        /**
         * Called when Parent is getting expanded
         *
         * @param parentPosition Position of the expanding Parent
         */
        @Override
        public void onExpanded(int parentPosition, ScoreCardData parent, View view) {
            Commonobject.ExpandIndex = parentPosition;
            view.findViewById(R.id.arrow).setBackgroundResource(R.drawable.iv_white_down);
        }
    }

    /**
     * Only the arrow changes; ExpandIndex keeps the last expanded index, so a rebind after a
     * collapse reopens that section.
     */
    class SectionCollapseListener implements ExpandCollapseListener.CollapseListener<ScoreCardData> {

        /**
         * Called when Parent is getting collapsed
         *
         * @param parentPosition Position of the collapsing Parent
         */
        @Override
        public void onCollapsed(int parentPosition, ScoreCardData parent, View view) {

            view.findViewById(R.id.arrow).setBackgroundResource(R.drawable.iv_white_right);
        }
    }


    /**
     * Builds one section: the given children are added to section.children, and the parent is a
     * new ScoreCardData holding only the title. The expanded flag the section keeps is true only
     * when pos equals Commonobject.ExpandIndex. With ExpandIndex 1, sections 0 and 2 start
     * collapsed and section 1 starts open. An empty child list gives a section with a header and
     * no body.
     */
    public Section<ScoreCardData, ScoreCardData.Child> getSection(String title, ArrayList<ScoreCardData.Child> list, int pos) {
        Section<ScoreCardData, ScoreCardData.Child> section = new Section<>();
        section.children.addAll(list);
        ScoreCardData parent = new ScoreCardData();

        parent.setTeamName(title);

        section.parent = parent;
        if (pos == 0) {
            section.expanded = false;
        } else {
            section.expanded = true;
        }
        if (pos == Commonobject.ExpandIndex) {
            section.expanded = true;
        } else {
            section.expanded = false;
        }

        return section;
    }


    /**
     * Scans addedSectionIndices for an equal string and returns true on any match. An empty list
     * returns false, matching addedSectionIndices.contains(str).
     */
    public boolean iscontains(String str) {

        boolean isContain = false;
        for (int i = 0; i < addedSectionIndices.size(); i++) {

            if (addedSectionIndices.get(i).equals(str)) {
                isContain = true;
            }
        }

        return isContain;
    }

    /**
     * Caches the ExpandableLayout from list_item_scorecard; onBindViewHolder clears and refills it
     * on every bind.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        ExpandableLayout expandableLayout;

        public ItemViewHolder(View itemView) {
            super(itemView);
            expandableLayout = itemView.findViewById(R.id.expandableLayout);

        }
    }

}
