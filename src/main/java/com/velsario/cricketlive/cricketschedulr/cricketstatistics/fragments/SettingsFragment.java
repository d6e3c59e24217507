/*
 * Shows a menu of rows that open the app's series, player, schedule, quote, ranking, records and
 * more screens, plus a row that opens the store page. onCreateView inflates the layout and calls
 * init, which binds the rows and attaches listeners. onViewCreated runs after that and passes the
 * bound ad container to Commonobject.showBannerAds. Six listeners share a click counter stored
 * under "AdClick" through DataProccessor. Only when that counter is 0 can the target intent go to
 * Commonobject.showInterAds. The counter wraps to 0 once it reaches the numeric "adMobFrequency"
 * string.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.velsario.cricketlive.cricketschedulr.cricketstatistics.BrowsePlayerActivity;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.BrowseSeriesActivity;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.IccRankingPActivity;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.MoreActivity;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.QuoteActivity;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.R;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.RecordspActivity;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.ScheduleMatchTypeActivity;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.Commonobject;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.DataProccessor;

/**
 * A simple {@link Fragment} subclass.
 */
public class SettingsFragment extends Fragment {


    /**
     * Root of the inflated layout; init reads every row from it, so it must be set before init
     * runs.
     */
    View view;
    /**
     * Clickable rows bound in init; lyadview is the container handed to the banner ad call.
     */
    LinearLayout lout_browse_series, lout_browse_player, lout_Schedule, lout_quotes, lout_ranking,
            lout_records, lout_rate, lout_setting,lyadview;
    /**
     * Shared by the listeners; each click overwrites it with a new intent before using it.
     */
    Intent intent;

    /**
     * Takes no arguments, so nothing is put in a Bundle and the fragment needs no state to be
     * recreated.
     */
    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_setting, container, false);
        // Binds the views and wires the clicks before the view is returned, so onViewCreated finds
        // lyadview already set.
        init();
        Log.d("TAG", "*** is null");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so lyadview has already been found by init; the host activity
        // is passed along with it.
        Commonobject.showBannerAds(getActivity(),lyadview);
    }

    /**
     * Finds each row by id in the inflated view and then attaches the listeners; calling it before
     * view is set would fail.
     */
    public void init() {
        lout_browse_series = view.findViewById(R.id.lout_browse_series);
        lout_browse_player = view.findViewById(R.id.lout_browse_player);
        lout_Schedule = view.findViewById(R.id.lout_Schedule);
        lout_quotes = view.findViewById(R.id.lout_quotes);
        lout_ranking = view.findViewById(R.id.lout_ranking);
        lout_records = view.findViewById(R.id.lout_records);
        lout_rate = view.findViewById(R.id.lout_rate);
        lout_setting = view.findViewById(R.id.lout_setting);
        lyadview=view.findViewById(R.id.ly_adview) ;
        clickEvent();
    }

    /**
     * Each row gets its own listener class; every one except RateClickListener follows the same
     * counter rule, with only the target activity changing.
     */
    public void clickEvent() {
        lout_browse_series.setOnClickListener(new BrowseSeriesClickListener());
        lout_browse_player.setOnClickListener(new BrowsePlayerClickListener());
        lout_Schedule.setOnClickListener(new ScheduleClickListener());
        lout_quotes.setOnClickListener(new QuotesClickListener());
        lout_ranking.setOnClickListener(new RankingClickListener());
        lout_records.setOnClickListener(new RecordsClickListener());
        lout_rate.setOnClickListener(new RateClickListener());
        lout_setting.setOnClickListener(new MoreClickListener());
    }

    /**
     * Counter example with adMobFrequency "3": at 0 the click raises it to 1 and may take the ad
     * path; clicks at 1 and 2 raise it to 2 and 3 and start the screen directly; at 3 it is reset
     * to 0. So one click in three can take the ad path. With "1", every click resets to 0, so
     * every click can.
     */
    class BrowseSeriesClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            intent = new Intent(getActivity(), BrowseSeriesActivity.class);
            // Only a counter of 0 allows the interstitial; it is raised first, so the count moves
            // on whether or not an ad is shown.
            if(DataProccessor.getInt("AdClick")==0) {
                DataProccessor.setInt("AdClick", DataProccessor.getInt("AdClick") + 1);

                // The ad path applies only when the stored flag is exactly "true"; any other value
                // starts the screen directly.
                if (DataProccessor.getStr("isInterstialShown").equals("true")) {
                    Commonobject.showInterAds(getActivity(),intent);
                } else {
                    startActivity(intent);
                }
            }else{
                // Every click that is not the ad slot still counts, so the counter moves toward
                // the frequency value.
                DataProccessor.setInt("AdClick", DataProccessor.getInt("AdClick") + 1);
                startActivity(intent);
            }
            // Integer.parseInt throws NumberFormatException if "adMobFrequency" is not a number;
            // when the count equals it, the count returns to 0 and the next click is an ad slot
            // again.
            if(DataProccessor.getInt("AdClick")== Integer.parseInt(DataProccessor.getStr("adMobFrequency"))){
                DataProccessor.setInt("AdClick", 0);
            }
        }
    }

    /**
     * Same counter rule as the series row, with BrowsePlayerActivity as the target.
     */
    class BrowsePlayerClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            intent = new Intent(getActivity(), BrowsePlayerActivity.class);
            if(DataProccessor.getInt("AdClick")==0) {
                DataProccessor.setInt("AdClick", DataProccessor.getInt("AdClick") + 1);

                if (DataProccessor.getStr("isInterstialShown").equals("true")) {
                    Commonobject.showInterAds(getActivity(),intent);
                } else {
                    startActivity(intent);
                }
            }else{
                DataProccessor.setInt("AdClick", DataProccessor.getInt("AdClick") + 1);
                startActivity(intent);
            }
            if(DataProccessor.getInt("AdClick")==Integer.parseInt(DataProccessor.getStr("adMobFrequency"))){
                DataProccessor.setInt("AdClick", 0);
            }
        }
    }

    /**
     * Same counter rule, with ScheduleMatchTypeActivity as the target.
     */
    class ScheduleClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            intent = new Intent(getActivity(), ScheduleMatchTypeActivity.class);
            if(DataProccessor.getInt("AdClick")==0) {
                DataProccessor.setInt("AdClick", DataProccessor.getInt("AdClick") + 1);

                if (DataProccessor.getStr("isInterstialShown").equals("true")) {
                    Commonobject.showInterAds(getActivity(),intent);
                } else {
                    startActivity(intent);
                }
            }else{
                DataProccessor.setInt("AdClick", DataProccessor.getInt("AdClick") + 1);
                startActivity(intent);
            }
            if(DataProccessor.getInt("AdClick")==Integer.parseInt(DataProccessor.getStr("adMobFrequency"))){
                DataProccessor.setInt("AdClick", 0);
            }
        }
    }

    /**
     * Same counter rule, with QuoteActivity as the target.
     */
    class QuotesClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            intent = new Intent(getActivity(), QuoteActivity.class);
            if(DataProccessor.getInt("AdClick")==0) {
                DataProccessor.setInt("AdClick", DataProccessor.getInt("AdClick") + 1);

                if (DataProccessor.getStr("isInterstialShown").equals("true")) {
                    Commonobject.showInterAds(getActivity(),intent);
                } else {
                    startActivity(intent);
                }
            }else{
                DataProccessor.setInt("AdClick", DataProccessor.getInt("AdClick") + 1);
                startActivity(intent);

            }
            if(DataProccessor.getInt("AdClick")==Integer.parseInt(DataProccessor.getStr("adMobFrequency"))){
                DataProccessor.setInt("AdClick", 0);
            }
        }
    }

    /**
     * Same counter rule, with IccRankingPActivity as the target.
     */
    class RankingClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            intent = new Intent(getActivity(), IccRankingPActivity.class);
            if(DataProccessor.getInt("AdClick")==0) {
                DataProccessor.setInt("AdClick", DataProccessor.getInt("AdClick") + 1);

                if (DataProccessor.getStr("isInterstialShown").equals("true")) {
                    Commonobject.showInterAds(getActivity(),intent);
                } else {
                    startActivity(intent);
                }
            }else{
                DataProccessor.setInt("AdClick", DataProccessor.getInt("AdClick") + 1);
                startActivity(intent);

            }
            if(DataProccessor.getInt("AdClick")==Integer.parseInt(DataProccessor.getStr("adMobFrequency"))){
                DataProccessor.setInt("AdClick", 0);
            }
        }
    }

    /**
     * Same counter rule, with RecordspActivity as the target.
     */
    class RecordsClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            intent = new Intent(getActivity(), RecordspActivity.class);
            if(DataProccessor.getInt("AdClick")==0) {
                DataProccessor.setInt("AdClick", DataProccessor.getInt("AdClick") + 1);
                if (DataProccessor.getStr("isInterstialShown").equals("true")) {
                    Commonobject.showInterAds(getActivity(),intent);
                } else {
                    startActivity(intent);
                }
            }else{
                DataProccessor.setInt("AdClick", DataProccessor.getInt("AdClick") + 1);
                startActivity(intent);

            }
            if(DataProccessor.getInt("AdClick")==Integer.parseInt(DataProccessor.getStr("adMobFrequency"))){
                DataProccessor.setInt("AdClick", 0);
            }
        }
    }

    /**
     * Opens the store page and leaves the "AdClick" counter alone, so rating never uses up or
     * moves an ad slot.
     */
    class RateClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            Rate();
        }
    }

    /**
     * Bound to lout_setting, but it opens MoreActivity under the same counter rule.
     */
    class MoreClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            intent = new Intent(getActivity(), MoreActivity.class);
            if(DataProccessor.getInt("AdClick")==0) {
                DataProccessor.setInt("AdClick", DataProccessor.getInt("AdClick") + 1);
                if (DataProccessor.getStr("isInterstialShown").equals("true")) {
                    Commonobject.showInterAds(getActivity(),intent);
                } else {
                    startActivity(intent);
                }
            }else{
                DataProccessor.setInt("AdClick", DataProccessor.getInt("AdClick") + 1);
                startActivity(intent);

            }
            if(DataProccessor.getInt("AdClick")==Integer.parseInt(DataProccessor.getStr("adMobFrequency"))){
                DataProccessor.setInt("AdClick", 0);
            }
        }
    }
    /**
     * Builds a Google Play details URL for this app's own package and opens it with ACTION_VIEW,
     * so whichever installed app handles that URL shows it.
     */
    public void Rate(){

        // getActivity() is only non-null while the fragment is attached, which holds during a
        // click on its own view.
        final String  appPackageName = getActivity().getPackageName();
        String url = "https://play.google.com/store/apps/details?id="+appPackageName;

        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }
}
