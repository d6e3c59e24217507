/*
 * Builds the scorecard view for the one innings passed to the constructor. It inflates the layout,
 * adds one row per batsman to the batting list, fills the extras line, then adds one row per
 * bowler to the bowling list. Batting and bowling rows both go through addRow, which fills a
 * shared row layout with a name, a detail line and five figures. The innings is kept in a field
 * from construction until onCreateView reads it.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsario.cricketlive.cricketschedulr.cricketstatistics.R;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.modelStatistics.Batsman;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.modelStatistics.Bowler;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.modelStatistics.Extras;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.modelStatistics.Innings;

/**
 * One innings tab of MatchDetailActivity: the innings' batting, its extras and its bowling.
 */
public class MDTeamoneFragment extends Fragment {

    /**
     * Set only by the constructor; onCreateView reads it whenever the view is built.
     */
    Innings innings;
    /**
     * Looked up from the newly inflated layout in onCreateView, so each view built gets rows added
     * to its own lists.
     */
    LinearLayout ll_batting, ll_bowling;
    TextView txt_extras;

    public MDTeamoneFragment(Innings innings) {
        this.innings = innings;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_md_team_one, container, false);

        ll_batting = view.findViewById(R.id.ll_batting);
        ll_bowling = view.findViewById(R.id.ll_bowling);
        txt_extras = view.findViewById(R.id.txt_extras);

        // Gson leaves a list or object null when its key is absent from the innings.
        if (innings.getBatsmen() != null) {
            // One row per batsman: the batsman id goes in the name slot and the out description in
            // the detail line. Then runs, balls, fours, sixes and sr fill field1 to field5 in that
            // order.
            for (Batsman batsman : innings.getBatsmen()) {
                addRow(inflater, ll_batting, batsman.getBatsmanId(), batsman.getOutdescription(),
                        batsman.getRun(), batsman.getBall(), batsman.getFour(), batsman.getSix(), batsman.getSr());
            }
        }

        // With total 12, byes 1, leg byes 2, wides 6, no balls 3 and penalty 0, the line reads
        // "Extras: 12 (b 1, lb 2, w 6, nb 3, p 0)". When extras is null, the text view keeps
        // whatever the layout gave it.
        Extras extras = innings.getExtras();
        if (extras != null) {
            txt_extras.setText("Extras: " + extras.getTotal() + " (b " + extras.getByes() + ", lb " + extras.getLegByes()
                    + ", w " + extras.getWideBalls() + ", nb " + extras.getNoBalls() + ", p " + extras.getPenalty() + ")");
        }

        if (innings.getBowlers() != null) {
            for (Bowler bowler : innings.getBowlers()) {
                // Bowler rows reuse the batting row layout. The bowler id is the name, and
                // no-balls and wides are joined into the detail line, e.g. "nb 2, w 1". Then
                // overs, maidens, runs, wickets and sr fill the five fields.
                addRow(inflater, ll_bowling, bowler.getBowlerId(), "nb " + bowler.getNoball() + ", w " + bowler.getWideball(),
                        bowler.getOver(), bowler.getMaiden(), bowler.getRun(), bowler.getWicket(), bowler.getSr());
            }
        }

        return view;
    }

    // Adds one item_md_score row: a name with a line below it, then five figures.
    void addRow(LayoutInflater inflater, LinearLayout list, String name, String detail, String field1, String field2, String field3, String field4, String field5) {
        // Inflated against list for its layout params but not attached. addView then appends it
        // after the rows already there, so rows keep the order of the source list.
        View row = inflater.inflate(R.layout.item_md_score, list, false);
        ((TextView) row.findViewById(R.id.txt_md_name)).setText(name);
        ((TextView) row.findViewById(R.id.txt_md_detail)).setText(detail);
        ((TextView) row.findViewById(R.id.txt_md_field1)).setText(field1);
        ((TextView) row.findViewById(R.id.txt_md_field2)).setText(field2);
        ((TextView) row.findViewById(R.id.txt_md_field3)).setText(field3);
        ((TextView) row.findViewById(R.id.txt_md_field4)).setText(field4);
        ((TextView) row.findViewById(R.id.txt_md_field5)).setText(field5);
        list.addView(row);
    }
}
