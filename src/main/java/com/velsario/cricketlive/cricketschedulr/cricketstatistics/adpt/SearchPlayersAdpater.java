/*
 * Backs an autocomplete-style player search: each row shows a player's full name, and a name
 * filter narrows the list that is shown. The constructor copies the starting players into
 * tempItems, and the filter always searches that copy. The list handed to ArrayAdapter is items,
 * so clearing and refilling the adapter changes items but never the search source. Filtering runs
 * in performFiltering, publishResults swaps the matches into the adapter, and getView then reads
 * each row from items by position.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics.adpt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.velsario.cricketlive.cricketschedulr.cricketstatistics.R;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.SerarchPlayerData;

import java.util.ArrayList;

public class SearchPlayersAdpater extends ArrayAdapter<SerarchPlayerData> {

    Context context;
    int resource, textViewResourceId;
    ArrayList<SerarchPlayerData> items, tempItems, suggestions;

    public SearchPlayersAdpater(Context context, int resource, int textViewResourceId, ArrayList<SerarchPlayerData> items) {
        super(context, resource, textViewResourceId, items);
        this.context = context;
        this.resource = resource;
        this.textViewResourceId = textViewResourceId;
        this.items = items;
        // Snapshot taken before any filtering, so later clear() calls on the adapter leave the
        // full player set here intact.
        tempItems = new ArrayList<SerarchPlayerData>(items);
        suggestions = new ArrayList<SerarchPlayerData>();
    }

    @SuppressLint("WrongConstant")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.layout_custom_edit, parent, false);
        }
        // items is the list the adapter clears and refills, so position indexes the current
        // filtered set, not the original one.
        SerarchPlayerData player = items.get(position);
        if (player != null) {
            TextView lblName = view.findViewById(R.id.text1);
            if (lblName != null)
                lblName.setText(player.getFullName());
        }
        return view;
    }

    Filter nameFilter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // The full name is the text written into the input field when a suggestion is picked.
            return ((SerarchPlayerData) resultValue).getFullName();
        }

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            // A null query yields empty results with count 0, which publishResults treats as no
            // change to the shown list.
            if (charSequence == null) {
                return new FilterResults();
            }
            try {
                // A new list for each pass, so the list of a pass still being published is left as
                // it is.
                suggestions = new ArrayList<SerarchPlayerData>();
                for (SerarchPlayerData people : tempItems) {
                    // Case-insensitive substring match, so the query "SMI" matches a full name
                    // "John Smith"; an empty query matches every player.
                    if (people.getFullName().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                        suggestions.add(people);
                    }
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = suggestions;
            filterResults.count = suggestions.size();
            return filterResults;

        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            ArrayList<SerarchPlayerData> f = (ArrayList<SerarchPlayerData>) filterResults.values;
            // Only a non-empty result replaces the shown rows; when nothing matches, the previous
            // rows stay as they were.
            if (filterResults.count > 0) {
                clear();
                for (SerarchPlayerData c : f) {
                    add(c);
                    notifyDataSetChanged();
                }
            }
        }
    };

    @Override
    public Filter getFilter() {
        return nameFilter;
    }

}
