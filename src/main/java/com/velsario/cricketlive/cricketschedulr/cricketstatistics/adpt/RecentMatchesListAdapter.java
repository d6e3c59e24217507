/*
 * Shows a RecyclerView list of cricket matches, with one row per RecentMatchData. Each row holds a
 * title made of the match description and series name, the two teams' short names and flag images,
 * and either a formatted start time or a status text with both scores. Tapping a row opens
 * LiveMatchActivity: match ids, names, time, state and the scores already on the row go in the
 * intent, and team id and name lists go through static setters on that activity. The tap also
 * advances the "AdClick" counter in DataProccessor, which the other list adapters here share, to
 * decide whether an interstitial comes first. Rows at even positions also load a native ad block.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics.adpt;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.ContextClass;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.LiveMatchActivity;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.R;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.FeaturedMatchData;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.MatchesData;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.RecentMatchData;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.Commonobject;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.DataProccessor;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import iammert.com.expandablelib.Section;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class RecentMatchesListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Activity mContext;
    ArrayList<RecentMatchData> mList;
    /**
     * Prefix for flag image URLs, read once in the constructor; each row appends a team id and
     * "_50.png". It stays empty when the preference is absent.
     */
    private String imgURLBase = "";
    /**
     * Zero-based month labels; getDate1 adds one to Calendar.MONTH and subtracts it again for the
     * lookup, so month 2 reads index 1, "Feb".
     */
    private String[] month = {"Jan", "Feb", "March", "April", "May", "June", "July", "Aug", "Sept", "Oct", "Nov", "Dec"};
    /**
     * Built again on every row tap and passed to LiveMatchActivity's static setters, so they hold
     * the lists from the latest tap.
     */
    private ArrayList<String> teamid, teamName;

    public RecentMatchesListAdapter(Activity mContext, ArrayList<RecentMatchData> mList) {
        this.mContext = mContext;
        this.mList = mList;
        // Reads the ContextClass.DATA preferences file in private mode.
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(ContextClass.DATA, Activity.MODE_PRIVATE);
        imgURLBase = sharedPreferences.getString("imgURLBase", "");
    }

    @Override
    public int getItemViewType(int position) {
        // Only type 2 keeps its own view type and every other value reports 1, yet
        // onCreateViewHolder gives both the same layout.
        switch (mList.get(position).getType()) {
            case 2:
                return 2;
            default:
                return 1;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Ignores viewType, so every row is an ItemViewHolder over list_item_recentmatch; the cast
        // in onBindViewHolder depends on this.
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_recentmatch, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // An exception while binding, such as a null header or team object or a non-numeric start
        // time, is printed and stops the binding at that step.
        try {
            final ItemViewHolder matchViewHolder = (ItemViewHolder) holder;
            matchViewHolder.tvMatchNum.setText(mList.get(position).getHeader().getMchDesc() + " . " + mList.get(position).getSeriesName());
            matchViewHolder.tvCountry1.setText(mList.get(position).getTeam1Object().getsName());
            matchViewHolder.tvCountry2.setText(mList.get(position).getTeam2Object().getsName());
            // A "preview" match shows its start time, formatted by getDate1, in the date colour;
            // any other state shows the status text in red.
            if (mList.get(position).getHeader().getMchState().equals("preview")) {
                // start_time holds epoch seconds as a string and is parsed to a long before
                // formatting.
                matchViewHolder.matchStatus.setText(getDate1(Long.parseLong(mList.get(position).getHeader().getStart_time())));
                matchViewHolder.matchStatus.setTextColor(mContext.getResources().getColor(R.color.date_color));
            } else {
                matchViewHolder.matchStatus.setText(mList.get(position).getHeader().getStatus());
                matchViewHolder.matchStatus.setTextColor(mContext.getResources().getColor(R.color.color_red));
            }
            // For example, base "b/" and team id "2" load "b/2_50.png"; DiskCacheStrategy.ALL
            // caches both the fetched and the resized image on disk.
            Glide.with(mContext).load(imgURLBase + mList.get(position).getTeam1Object().getId() + "_50.png").apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).into(matchViewHolder.imgCountryFlag1);
            Glide.with(mContext).load(imgURLBase + mList.get(position).getTeam2Object().getId() + "_50.png").apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).into(matchViewHolder.imgCountryFlag2);
            if (mList.get(position).getHeader().getMchState().equals("preview")) {
                matchViewHolder.txtScore1.setVisibility(View.GONE);
                matchViewHolder.txtScore2.setVisibility(View.GONE);
            } else {
                // A batting team id of "n" means there is no score to show, so both score lines
                // are hidden.
                if (mList.get(position).getMiniscoreObject().getBatteamid().equals("n")) {
                    matchViewHolder.txtScore1.setVisibility(View.GONE);
                    matchViewHolder.txtScore2.setVisibility(View.GONE);
                } else {
                    // Visibility is set back explicitly because a recycled holder may still have
                    // hidden views from an earlier preview row.
                    matchViewHolder.txtScore1.setVisibility(View.VISIBLE);
                    matchViewHolder.txtScore2.setVisibility(View.VISIBLE);
                    // Each score goes on the line of the team it belongs to: if team 1 is batting,
                    // line one gets the batting score and overs; otherwise the lines swap.
                    // Example: batting id "5", team 1 id "5", score "120/3", overs "15.2" give
                    // line one "120/3 (15.2)".
                    if (mList.get(position).getMiniscoreObject().getBatteamid().equals(mList.get(position).getTeam1Object().getId())) {
                        matchViewHolder.txtScore1.setText(mList.get(position).getMiniscoreObject().getBatteamscore() + " (" + mList.get(position).getMiniscoreObject().getOvers() + ")");
                        matchViewHolder.txtScore2.setText(mList.get(position).getMiniscoreObject().getBowlteamscore() + " (" + mList.get(position).getMiniscoreObject().getBowlteamovers() + ")");
                    } else {
                        matchViewHolder.txtScore2.setText(mList.get(position).getMiniscoreObject().getBatteamscore() + " (" + mList.get(position).getMiniscoreObject().getOvers() + ")");
                        matchViewHolder.txtScore1.setText(mList.get(position).getMiniscoreObject().getBowlteamscore() + " (" + mList.get(position).getMiniscoreObject().getBowlteamovers() + ")");
                    }
                }
            }

            // The listener keeps the position it was bound with and reads mList at that index when
            // tapped.
            matchViewHolder.lout_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    teamid = new ArrayList<>();
                    teamName = new ArrayList<>();
                    if(!mList.get(position).header.getMchState().equalsIgnoreCase("inprogress") || !mList.get(position).header.getMchState().equalsIgnoreCase("Complete")){
                        teamid.add(mList.get(position).team1Object.getId());
                        teamName.add(mList.get(position).team1Object.getName());
                    }

                    Log.d("TAG", "onClick: "+mList.get(position).getHeader().getMchDesc());
                    Intent intent = new Intent(mContext, LiveMatchActivity.class);
                    intent.putExtra("team1Id", "" + mList.get(position).getTeam1Object().getId());
                    intent.putExtra("team2Id", "" + mList.get(position).getTeam2Object().getId());
                    // The team lists bypass the intent and are set on the activity class before it
                    // is started.
                    LiveMatchActivity.setTeamId(teamid);
                    LiveMatchActivity.setTeamName(teamName);
                    intent.putExtra("team1", "" + mList.get(position).getTeam1Object().getsName());
                    intent.putExtra("team2", "" + mList.get(position).getTeam2Object().getsName());
                    intent.putExtra("time", "" + mList.get(position).getHeader().getStart_time());
                    intent.putExtra("state", mList.get(position).header.getMchState());
                    // The scores are read back from the row's text views, so they carry whatever
                    // text binding left there, including text in a hidden view.
                    intent.putExtra("score1", "" + matchViewHolder.txtScore1.getText().toString());
                    intent.putExtra("score2", "" + matchViewHolder.txtScore2.getText().toString());
                    intent.putExtra("status", "" + mList.get(position).getHeader().getStatus());
                    intent.putExtra("id", mList.get(position).getMatchId());
                    intent.putExtra("seriesid", mList.get(position).getSeriesId());
                    intent.putExtra("datapath", mList.get(position).getData_path());

                    String desc = mList.get(position).getHeader().getMchDesc();
                    String seriesName = mList.get(position).getSeriesName();
                    intent.putExtra("name", desc + " . " + seriesName);
                    intent.putExtra("timeDiff", "" + 123456);
                    // Interstitial pacing: at a count of 0 the counter is bumped, and if
                    // "isInterstialShown" is "true", showInterAds receives the intent to start;
                    // otherwise the activity starts directly. Any other count just increments and
                    // starts.
                    if (DataProccessor.getInt("AdClick") == 0) {
                        DataProccessor.setInt("AdClick", DataProccessor.getInt("AdClick") + 1);
                        if ((DataProccessor.getStr("isInterstialShown")).equals("true")) {
                            Commonobject.showInterAds(mContext, intent);
                        } else {
                            mContext.startActivity(intent);
                        }
                    } else {
                        DataProccessor.setInt("AdClick", DataProccessor.getInt("AdClick") + 1);
                        mContext.startActivity(intent);
                    }
                    // The counter wraps to 0 on reaching adMobFrequency. With frequency "3" the
                    // count runs 0→1 (ad tap), 1→2, 2→3→0, so taps 1, 4, 7 are ad taps; with "1"
                    // every tap is.
                    if (DataProccessor.getInt("AdClick") == Integer.parseInt(DataProccessor.getStr("adMobFrequency"))) {
                        DataProccessor.setInt("AdClick", 0);
                    }
                }
            });

            // Even positions show the ad block and ask LoadNativ to fill it, and odd positions
            // hide it. Both branches set visibility because holders move between positions.
            LinearLayout fb_container = matchViewHolder.itemView.findViewById(R.id.native_banner_ad_container);
            if (position % 2 == 0) {
                matchViewHolder.ly_fb_nativ.setVisibility(View.VISIBLE);
                Commonobject.LoadNativ(matchViewHolder.container, mContext,fb_container,matchViewHolder.ly_fb_nativ);
            } else {
                matchViewHolder.ly_fb_nativ.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds a large banner from the stored "admob_banner_id", or from the banner_ad_unit_id
     * resource when the stored value is "defValue". The card's children are replaced only once the
     * ad loads, so a failed load leaves the card as it was.
     */
    private void LoadAdd(final LinearLayout cardView) {
        String bannerId = "";
        if ((DataProccessor.getStr("admob_banner_id")).equals("defValue")) {
            bannerId = mContext.getString(R.string.banner_ad_unit_id);
        } else {
            bannerId = DataProccessor.getStr("admob_banner_id");
        }
        final AdView adView = new AdView(mContext);
        adView.setAdUnitId(bannerId);
        adView.setAdSize(AdSize.LARGE_BANNER);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                cardView.removeAllViews();
                cardView.addView(adView);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }
        });
        // The request also registers one fixed test device id with the builder.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("BC99ED388B603424E398C39186D71214").build();
        adView.loadAd(adRequest);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Wraps the given matches as children of an expanded Section whose parent is a new MatchesList
     * holding header as its series name. setMatchesList runs before matchesList is read and named.
     */
    public Section<MatchesData.MatchesList, FeaturedMatchData> getSection(String header, ArrayList<FeaturedMatchData> recentMatchDataArrayList) {
        Section<MatchesData.MatchesList, FeaturedMatchData> section = new Section<>();
        Log.d("checkpoint", "checkpoint hello in getSection " + recentMatchDataArrayList.size());
        section.children.addAll(recentMatchDataArrayList);
        MatchesData matchesData = new MatchesData();
        matchesData.setMatchesList();
        matchesData.matchesList.setSeriesName(header);
        section.parent = matchesData.matchesList;
        section.expanded = true;
        return section;
    }

    // Takes a start time in seconds and formats it as "d Mon - hh:mm:ss AM/PM" in the device time zone.
    private String getDate1(long seconds) {
        String time = "";
        TimeZone tz = Calendar.getInstance().getTimeZone();
        // The pattern stops at minutes, so parsing the text back drops the seconds and the output
        // always ends in ":00".
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm a");
        sdf.setTimeZone(tz);
        // Seconds are multiplied by 1000 in long arithmetic to give the milliseconds Date expects.
        time = sdf.format(new Date(seconds * 1000));
        Date date = new Date();
        try {
            date = sdf.parse(time);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            int year = cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH) + 1;
            int day = cal.get(Calendar.DAY_OF_MONTH);
            // HOUR is the 12-hour field, where noon and midnight read 0, so 12:30 PM comes out as
            // "00:30:00 PM".
            int hour = cal.get(Calendar.HOUR);
            int minute = cal.get(Calendar.MINUTE);
            int second = cal.get(Calendar.SECOND);
            int dweek = cal.get(Calendar.DAY_OF_WEEK);
            int AM_PM = cal.get(Calendar.AM_PM);
            String am_pm = "AM";
            if (AM_PM == Calendar.AM) {
                am_pm = "AM";
            } else {
                am_pm = "PM";
            }
            String h = "";
            // Pads to two digits, so 7 becomes "07"; the day number is never padded.
            if (hour < 10) {
                h = "0" + hour;
            } else {
                h = "" + hour;
            }
            String m = "";
            if (minute < 10) {
                m = "0" + minute;
            } else {
                m = "" + minute;
            }

            String s = "";
            if (second < 10) {
                s = "0" + second;
            } else {
                s = "" + second;
            }

            // Example: day 5, month 2, hour 3, minute 7, PM gives "5 Feb - 03:07:00 PM".
            time = day + " " + this.month[month - 1] + " - " + h + ":" + m + ":" + s + " " + am_pm;
        } catch (Exception e) {
            e.printStackTrace();
            // A parse failure yields an empty status text instead of a time.
            return "";
        }
        return time;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView tvMatchNum, tvCountry1, txtScore1, tvCountry2, txtScore2, matchStatus;
        View container;
        LinearLayout lout_main,ly_fb_nativ;

        ImageView imgCountryFlag1, imgCountryFlag2;
        public ItemViewHolder(View itemView) {
            super(itemView);
            // container is the whole row, which LoadNativ receives along with the ad container
            // found in onBindViewHolder.
            container = itemView;
            ly_fb_nativ = itemView.findViewById(R.id.ly_fb_nativ_ly);
            lout_main = itemView.findViewById(R.id.lout_main);
            tvMatchNum = itemView.findViewById(R.id.tvMatchNum);
            tvCountry1 = itemView.findViewById(R.id.tvCountry1);
            txtScore1 = itemView.findViewById(R.id.tvScore1);
            tvCountry2 = itemView.findViewById(R.id.tvCountry2);
            txtScore2 = itemView.findViewById(R.id.tvScore2);
            matchStatus = itemView.findViewById(R.id.tvStatus);
            imgCountryFlag1 = itemView.findViewById(R.id.ivCountryFlag1);
            imgCountryFlag2 = itemView.findViewById(R.id.ivCountryFlag2);
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
