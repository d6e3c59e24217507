/*
 * Renders one player-record table from a list passed in the fragment arguments, then opens player
 * details when a row is tapped. The "recordType" argument chooses batting or bowling header
 * titles, but every row fills its six cells from the same record getters. Each data row keeps its
 * record id as its view id, and onClick reads that id back to build the details intent. A click
 * counter stored through DataProccessor decides whether the details screen opens through
 * Commonobject.showInterAds or directly.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics.fragments;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.velsario.cricketlive.cricketschedulr.cricketstatistics.PlayerDetailsActivity;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.R;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.RecordData;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.Commonobject;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.DataProccessor;

import java.util.ArrayList;

public class RecordMatchesFragment extends Fragment implements View.OnClickListener {

    ArrayList<String> Titles;
    ArrayList<RecordData> recordDataArrayList;
    View view;
    String recordType;
    TableLayout tabInfo;

    /**
     * Both arguments must be present: init dereferences recordType and recordDataArrayList without
     * null checks, so missing arguments end in a NullPointerException.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            recordType = getArguments().getString("recordType");
            recordDataArrayList = (ArrayList<RecordData>) getArguments().getSerializable("type");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_record_match, container, false);
        init();
        return view;
    }

    /**
     * Must run after the inflate in onCreateView, because it looks up tabInfo in the inflated view
     * and appends one header row followed by one row per record; an empty list yields only the
     * header.
     */
    public void init() {
        Titles = new ArrayList<String>();

        // Only the exact string "0" selects the batting titles; any other value, including a blank
        // string, selects the bowling titles.
        if (recordType.equals("0")) {
            Titles.add("Batsmen");
            Titles.add("M");
            Titles.add("I");
            Titles.add("R");
            Titles.add("Avg");
            Titles.add("SR");
        } else {
            Titles.add("Bowler");
            Titles.add("M");
            Titles.add("O");
            Titles.add("W");
            Titles.add("Eco");
            Titles.add("BBw");
        }

        tabInfo = view.findViewById(R.id.tabInfo);

        TableRow rowHeading = new TableRow(getActivity());
        rowHeading.setPadding(15, 15, 15, 15);
        rowHeading.setBackgroundColor(getActivity().getResources().getColor(R.color.live_match_header));

        for (int i = 0; i < Titles.size(); i++) {
            // The anonymous subclass strokes a 2-pixel white rectangle over its visible bounds
            // after drawing the text, which gives every cell a border without a border drawable.
            TextView tv = new AppCompatTextView(getActivity()) {
                protected void onDraw(Canvas canvas) {
                    super.onDraw(canvas);
                    Rect rect = new Rect();
                    Paint paint = new Paint();

                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(Color.WHITE);
                    paint.setStrokeWidth(2);

                    getLocalVisibleRect(rect);
                    canvas.drawRect(rect, paint);
                }
            };

            tv.setText(Titles.get(i));

            // Index 1 is the "M" column in both title sets, so the matches heading gets the
            // highlight colour.
            if (i == 1) {
                tv.setTextColor(getActivity().getResources().getColor(R.color.recent_status_color));
            } else {
                tv.setTextColor(getActivity().getResources().getColor(R.color.black));
            }
            tv.setTextSize(14);
            rowHeading.addView(tv);
        }
        tabInfo.addView(rowHeading);

        for (int i = 0; i < recordDataArrayList.size(); i++) {
            TableRow row = new TableRow(getActivity());
            row.setOnClickListener(this);
            row.setPadding(15, 20, 20, 15);
            row.setBackgroundColor(getResources().getColor(R.color.white));
            for (int j = 0; j < Titles.size(); j++) {

                TextView tv = new AppCompatTextView(getActivity()) {
                    protected void onDraw(Canvas canvas) {
                        super.onDraw(canvas);
                        Rect rect = new Rect();
                        Paint paint = new Paint();

                        paint.setStyle(Paint.Style.STROKE);
                        paint.setColor(Color.WHITE);
                        paint.setStrokeWidth(2);

                        getLocalVisibleRect(rect);
                        canvas.drawRect(rect, paint);
                    }
                };

                // Cell index maps to a fixed getter: 0 name, 1 matches, 2 innings, 3 runs, 4
                // average, 5 hundreds, whatever the header titles are.
                if (j == 0) {
                    tv.setText(recordDataArrayList.get(i).getName());
                } else if (j == 1) {
                    tv.setText(recordDataArrayList.get(i).getMatches());
                } else if (j == 2) {
                    tv.setText(recordDataArrayList.get(i).getInnings());
                } else if (j == 3) {
                    tv.setText(recordDataArrayList.get(i).getRuns());
                } else if (j == 4) {
                    tv.setText(recordDataArrayList.get(i).getAvg());
                } else if (j == 5) {
                    tv.setText(recordDataArrayList.get(i).getHundreds());
                }

                if (j == 1) {
                    tv.setTextColor(getActivity().getResources().getColor(R.color.recent_status_color));
                } else {
                    tv.setTextColor(getActivity().getResources().getColor(R.color.gray));
                }
                tv.setTextSize(14);
                row.addView(tv);
                // The id goes through String.valueOf and Integer.parseInt, so a value that is not
                // a plain integer throws NumberFormatException; it is set once per cell with the
                // same value, and onClick depends on it.
                row.setId(Integer.parseInt(String.valueOf(recordDataArrayList.get(i).getId())));
            }
            tabInfo.addView(row);
        }
    }

    @Override
    public void onClick(View v) {
        int playerId = v.getId();
        // Series id and name are fixed literals; only the player id comes from the tapped row.
        Intent in = new Intent(getActivity(), PlayerDetailsActivity.class);
        in.putExtra("seriesId","123");
        in.putExtra("playerId", ""+playerId);
        in.putExtra("seriesName", "name");
        // With adMobFrequency "3": counter 0 takes the ad path and becomes 1, the next clicks make
        // it 2 and then 3, the check below resets it to 0, so every third click goes through the
        // ad path.
        if(DataProccessor.getInt("AdClick") == 0){
            DataProccessor.setInt("AdClick", (DataProccessor.getInt("AdClick") + 1));

            if (DataProccessor.getStr("isInterstialShown").equals("true")) {
                Commonobject.showInterAds(getActivity(), in);
            } else {
                startActivity(in);
            }
        }
        else {
            DataProccessor.setInt("AdClick", (DataProccessor.getInt("AdClick") + 1));
            startActivity(in);
        }

        // The stored frequency is parsed on every click, so a non-numeric value throws here; with
        // "1" the counter returns to 0 after each click and every click takes the ad path.
        if (DataProccessor.getInt("AdClick") == Integer.parseInt(DataProccessor.getStr("adMobFrequency"))) {
            DataProccessor.setInt("AdClick", 0);
        }
    }
}
