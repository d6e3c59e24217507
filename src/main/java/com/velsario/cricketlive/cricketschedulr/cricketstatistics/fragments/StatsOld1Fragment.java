/*
 * Shows a fixed list of eight statistic labels in a ListView, and tapping a row opens
 * StatsOldDetailActivity with that row's label and a matching string from shared preferences. The
 * labels (stringList) and the stored strings (append) are parallel lists, filled in the same order
 * when the view is created, so index i in one belongs to index i in the other. Before a stored
 * string is added, each of its characters is shifted down by a fixed amount by getback or
 * getback1.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velsario.cricketlive.cricketschedulr.cricketstatistics.ContextClass;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.R;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.StatsOldDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class StatsOld1Fragment extends Fragment {

    ListView listview_stats;
    List<String> stringList = new ArrayList<>();
    /**
     * Holds the shifted preference strings, indexed the same as stringList; the click handler
     * reads it by row position.
     */
    List<String> append = new ArrayList<>();
    UsersAdapter adapter;

    public StatsOld1Fragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_stats, container, false);
        listview_stats = v.findViewById(R.id.listview_stats);
        // Both lists must be filled before the adapter is created and before any click, because
        // getView and onClick index into them by position.
        putStringdata();
        putAppend();
        adapter = new UsersAdapter(getActivity(), stringList);
        listview_stats.setAdapter(adapter);
        return v;
    }

    /**
     * Builds a new string by lowering each character code by 5; for example 'f' (102) becomes 'a'
     * (97). An empty input gives an empty result.
     */
    public String getback(String text) {
        String newstring = "";

        for (int x = 0; x < text.length(); x++) {
            int ascii = (int) text.charAt(x) - 5;
            newstring += (char) ascii;
        }
        return newstring;
    }

    /**
     * Same as getback, but lowers each character code by 4, so 'e' (101) becomes 'a' (97).
     */
    public static String getback1(String text) {
        String newstring = "";

        for (int x = 0; x < text.length(); x++) {
            int ascii = (int) text.charAt(x) - 4;
            newstring += (char) ascii;
        }
        return newstring;
    }

    private void putAppend() {
        append.clear();

        // All eight values come from the same preferences file; the order of the adds below must
        // match the label order in putStringdata.
        String most_runs = getContext().getSharedPreferences(ContextClass.DATA, Context.MODE_PRIVATE).getString("most_runs", "");
        String most_wickets = getContext().getSharedPreferences(ContextClass.DATA, Context.MODE_PRIVATE).getString("most_wickets", "");
        String most_fifties = getContext().getSharedPreferences(ContextClass.DATA, Context.MODE_PRIVATE).getString("most_fifties", "");
        String most_hundreds = getContext().getSharedPreferences(ContextClass.DATA, Context.MODE_PRIVATE).getString("most_hundreds", "");
        String most_fours = getContext().getSharedPreferences(ContextClass.DATA, Context.MODE_PRIVATE).getString("most_fours", "");
        String most_sixes = getContext().getSharedPreferences(ContextClass.DATA, Context.MODE_PRIVATE).getString("most_sixes", "");
        String highest_score = getContext().getSharedPreferences(ContextClass.DATA, Context.MODE_PRIVATE).getString("highest_score", "");
        String best_bowling = getContext().getSharedPreferences(ContextClass.DATA, Context.MODE_PRIVATE).getString("best_bowling", "");

        append.add(getback(most_runs));
        // Only the wickets entry goes through the 4-step shift; every other entry uses the 5-step
        // shift.
        append.add(getback1(most_wickets));
        append.add(getback(most_fifties));
        append.add(getback(most_hundreds));
        append.add(getback(most_fours));
        append.add(getback(most_sixes));
        append.add(getback(highest_score));
        append.add(getback(best_bowling));
    }

    /**
     * Eight labels, in the same order as the entries in putAppend; adding or reordering one here
     * needs the same change there.
     */
    private void putStringdata() {
        stringList.clear();
        stringList.add("Most Run");
        stringList.add("Most Wickets");
        stringList.add("Most Fifties");
        stringList.add("Most Hundreds");
        stringList.add("Most Fours");
        stringList.add("Most Sixes");
        stringList.add("Highest Scores");
        stringList.add("Best Bowlling");
    }

    /**
     * An ArrayAdapter over the label list that shows one label per row and starts the detail
     * screen when a row is tapped.
     */
    public class UsersAdapter extends ArrayAdapter<String> {

        List<String> stats_list = new ArrayList<>();

        public UsersAdapter(Context context, List<String> users) {
            super(context, R.layout.item_stats_list, users);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // The view holder caches the TextView in the row's tag, so recycled rows skip
            // findViewById.
            ViewHolder viewHolder = null;
            // Check if an existing view is being reused, otherwise inflate the view
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_stats_list, parent, false);
                viewHolder.txt_stats_item_name = convertView.findViewById(R.id.txt_stats_item_name);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Reads the outer stringList directly; this is the same list passed to the
            // constructor, so it matches the adapter's items.
            viewHolder.txt_stats_item_name.setText(stringList.get(position));
            // A new listener is attached on every bind, replacing the one from the row's earlier
            // position, so a recycled row opens the entry for its current position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), StatsOldDetailActivity.class);
                    // The "url" extra is the shifted preference string at this position and the
                    // "name" extra is its label.
                    intent.putExtra("url", append.get(position));
                    intent.putExtra("name", stringList.get(position));
                    startActivity(intent);
                }
            });
            // Return the completed view to render on screen
            return convertView;
        }

        private class ViewHolder {
            TextView txt_stats_item_name;
        }
    }

}
