/*
 * Binds a list of cricket match records into RecyclerView rows, each inflated from one layout. A
 * row shows the match description and series, both team short names, flag images that Glide
 * fetches from a stored base URL, per-team innings scores, and either a formatted start time or a
 * status line. Tapping a row fills an Intent with match details and starts LiveMatchActivity,
 * sometimes through an interstitial ad chosen by a click counter kept in DataProccessor. The
 * notification icon adds or removes the match in a list that PrefUtils stores as JSON and Gson
 * decodes with NotificationListType. Even positions also get a native ad block from Commonobject.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics.adpt;

import android.app.Activity;
import android.content.Intent;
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
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.LiveMatchData;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.MatchesData;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.NotificationData;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.Commonobject;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.DataProccessor;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.PrefUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import iammert.com.expandablelib.Section;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Holds the caller's list reference rather than a copy, so the caller's later changes to that list
 * show up after a notify call.
 */
public class LiveMatchesListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * getItemViewType maps every entry type other than 2 to 1, but onCreateViewHolder ignores the
     * view type and inflates the same layout for both.
     */
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_AD = 2;

    Activity mContext;
    ArrayList<LiveMatchData> mList = new ArrayList<>();
    /**
     * Shared by all rows and reloaded from preferences on each bind of an in-progress row and on
     * each icon click, so it holds whatever was decoded last.
     */
    ArrayList<NotificationData> notificationDatas;
    /**
     * Gson needs the full generic type List<NotificationData>, captured by subclassing TypeToken,
     * to build NotificationData elements instead of untyped maps.
     */
    Type type = new LiveMatchesListAdapter.NotificationListType().getType();
    String[] weekOfDay = {"Sun", "Mon", "Tues", "Wed", "Thur", "Fri", "Sat"};
    /**
     * Indexed by Calendar.MONTH, which counts from 0, so MONTH 2 gives "March".
     */
    String[] month = {"Jan", "Feb", "March", "April", "May", "June", "July", "Aug", "Sept", "Oct", "Nov", "Dec"};

    /**
     * Read once in the constructor, defaulting to an empty string; a flag URL is this prefix plus
     * the team id plus "_50.png", so team id 7 gives prefix + "7_50.png".
     */
    String imgURLBase;
    /**
     * Rebuilt on each notification icon click from the match start time.
     */
    private Calendar mCalendar;

    public LiveMatchesListAdapter(Activity mContext, ArrayList<LiveMatchData> mList) {
        this.mContext = mContext;
        this.mList = mList;
        imgURLBase = mContext.getSharedPreferences(ContextClass.DATA, Activity.MODE_PRIVATE).getString("imgURLBase", "");
    }

    /**
     * Both lists are created anew on each row tap and handed to LiveMatchActivity's static setters
     * before the activity starts.
     */
    ArrayList<String> teamid;
    ArrayList<String> teamName;


    @Override
    public int getItemViewType(int position) {
        // Only an entry whose type is exactly 2 counts as an ad row.
        return mList.get(position).getType() != TYPE_AD ? TYPE_ITEM : TYPE_AD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row, ad type or not, uses list_item_recentmatch, so the cast to ItemViewHolder in
        // setData holds.
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_recentmatch, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        setData(holder, position);
    }

    /**
     * All binding sits in one try block: any exception, such as a null header or a start time that
     * will not parse, is printed and leaves the row partly bound with whatever the recycled holder
     * already showed.
     */
    private void setData(RecyclerView.ViewHolder holder, final int position) {
        try {
            final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

            itemViewHolder.tvMatchNum.setText(mList.get(position).getHeader().getMatch_desc() + " . " + mList.get(position).getSeries_name());
            itemViewHolder.tvCountry1.setText(mList.get(position).getTeam1Object().getsName());
            itemViewHolder.tvCountry2.setText(mList.get(position).getTeam2Object().getsName());

            // A "preview" match shows its start time; getDate1 multiplies the parsed value by 1000
            // before formatting. Any other state shows the header status in red.
            if (mList.get(position).getHeader().getState().equals("preview")) {
                itemViewHolder.tvStatus.setText(getDate1(Long.parseLong(mList.get(position).getHeader().getStart_time())));
                itemViewHolder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.date_color));
            } else {
                itemViewHolder.tvStatus.setText(mList.get(position).getHeader().getStatus());
                itemViewHolder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_red));
            }

            Glide
                    .with(mContext)
                    .load(imgURLBase + mList.get(position).getTeam1Object().getId() + "_50.png")
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                    .into(itemViewHolder.ivCountryFlag1);

            Glide
                    .with(mContext)
                    .load(imgURLBase + mList.get(position).getTeam2Object().getId() + "_50.png")
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                    .into(itemViewHolder.ivCountryFlag2);

            // Joins the batting team's innings into one string. For innings (250, 10, 50) then
            // (120, 3, 30), the first pass gives "250/10 (50)" and keeps "250"; the second gives
            // "250 & 120/3 (30)". A third innings would replace the part after " & ".
            if (mList.get(position).getBatTeam() != null) {
                String str = "";
                String scorefirst = "";
                for (int j = 0; j < mList.get(position).getBatTeam().getInningsArrayList().size(); j++) {

                    if (str.equals("")) {
                        scorefirst = mList.get(position).getBatTeam().getInningsArrayList().get(j).getScore();
                        str = mList.get(position).getBatTeam().getInningsArrayList().get(j).getScore() + "/" + mList.get(position).getBatTeam().getInningsArrayList().get(j).getWkts() + (" (" + mList.get(position).getBatTeam().getInningsArrayList().get(j).getOvers() + ")");
                    } else {
                        str = scorefirst + " & " + mList.get(position).getBatTeam().getInningsArrayList().get(j).getScore() + "/" + mList.get(position).getBatTeam().getInningsArrayList().get(j).getWkts() + (" (" + mList.get(position).getBatTeam().getInningsArrayList().get(j).getOvers() + ")");
                    }
                }
                // The string goes to score 1 when the batting team id equals team 1's id,
                // otherwise to score 2.
                if (mList.get(position).getTeam1Object().getId().equals(mList.get(position).getBatTeam().getId())) {
                    itemViewHolder.tvScore1.setText(str);
                } else {
                    itemViewHolder.tvScore2.setText(str);
                }
            } else {
                itemViewHolder.tvScore1.setText("- -");
                itemViewHolder.tvScore2.setText("- -");
            }

            // Runs after the batting block with the same joining rule. When the bowling team is
            // null, this branch sets both views to "- -", including the one the batting block just
            // filled.
            if (mList.get(position).getBow_team() != null) {
                String str = "";
                String scorefirst = "";
                for (int j = 0; j < mList.get(position).getBow_team().getInningsArrayList().size(); j++) {

                    if (str.equals("")) {
                        scorefirst = mList.get(position).getBow_team().getInningsArrayList().get(j).getScore();
                        str = mList.get(position).getBow_team().getInningsArrayList().get(j).getScore() + "/" + mList.get(position).getBow_team().getInningsArrayList().get(j).getWkts() + (" (" + mList.get(position).getBow_team().getInningsArrayList().get(j).getOvers() + ")");
                    } else {
                        str = scorefirst + " & " + mList.get(position).getBow_team().getInningsArrayList().get(j).getScore() + "/" + mList.get(position).getBow_team().getInningsArrayList().get(j).getWkts() + " (" + mList.get(position).getBow_team().getInningsArrayList().get(j).getOvers() + ")";
                    }
                }
                if (mList.get(position).getTeam1Object().getId().equals(mList.get(position).getBow_team().getId())) {
                    itemViewHolder.tvScore1.setText(str);
                } else {
                    itemViewHolder.tvScore2.setText(str);
                }
            } else {
                itemViewHolder.tvScore1.setText("- -");
                itemViewHolder.tvScore2.setText("- -");
            }

            // An empty stored string means nothing is saved yet, so an empty list stands in for
            // it. The icon is hidden in both branches, but its background is still set to match
            // the saved state.
            if (mList.get(position).getHeader().getState().equals("inprogress")) {
                if (PrefUtils.getNotificationListInfo(mContext).equals("")) {
                    notificationDatas = new ArrayList<>();
                } else {
                    notificationDatas = new Gson().fromJson(PrefUtils.getNotificationListInfo(mContext), type);
                }

                itemViewHolder.iv_notification.setVisibility(View.GONE);
                // The probe carries only match id, series id and start stamp, so whether it is
                // found depends on how NotificationData compares those fields.
                NotificationData notificationData = new NotificationData();
                notificationData.setMatchId(mList.get(position).getMatch_id());
                notificationData.setSeriesId(mList.get(position).getSeries_id());
                Calendar calendarobj = Calendar.getInstance();
                calendarobj.setTime(new Date(Long.parseLong(mList.get(position).getHeader().getStart_time())));
                notificationData.setStarttm_stamp(mList.get(position).getHeader().getStart_time());

                if (notificationDatas.contains(notificationData)) {
                    itemViewHolder.iv_notification.setBackgroundResource(R.drawable.iv_notification);
                } else {
                    itemViewHolder.iv_notification.setBackgroundResource(R.drawable.iv_notification_off);
                }
            } else {
                itemViewHolder.iv_notification.setVisibility(View.GONE);
            }

            // The listener captures the position at bind time. It reloads the saved list first so
            // that it toggles against the latest stored state, not a copy from an earlier bind.
            itemViewHolder.iv_notification.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemViewHolder.iv_notification.setBackgroundResource(R.drawable.iv_notification);

                    if (PrefUtils.getNotificationListInfo(mContext).equals("")) {
                        notificationDatas = new ArrayList<>();
                    } else {
                        notificationDatas = new Gson().fromJson(PrefUtils.getNotificationListInfo(mContext), type);
                    }

                    NotificationData notificationData = new NotificationData();
                    notificationData.setMatchId(mList.get(position).getMatch_id());
                    notificationData.setMatch_name(mList.get(position).getHeader().getMatch_desc());
                    notificationData.setTeamaName(mList.get(position).getTeam1Object().getName());
                    notificationData.setTeambName(mList.get(position).getTeam2Object().getName());
                    notificationData.setSeriesName(mList.get(position).getSeries_name());
                    notificationData.setSeriesId(mList.get(position).getSeries_id());
                    notificationData.setOriginal_Stamp(mList.get(position).getHeader().getStart_time());
                    notificationData.setUrl(mContext.getSharedPreferences(ContextClass.DATA, Activity.MODE_PRIVATE).getString("LIVE_MATCH", ""));
                    // Each click takes the next value of a process-wide counter, starting from 1.
                    // The counter begins again at 1 when the process restarts.
                    notificationData.setNotifyId(NotificationID.getID());

                    Calendar calendarobj = Calendar.getInstance();
                    calendarobj.setTime(new Date(Long.parseLong(mList.get(position).getHeader().getStart_time())));

                    int year = calendarobj.get(Calendar.YEAR);
                    int month = calendarobj.get(Calendar.MONTH);
                    int day = calendarobj.get(Calendar.DAY_OF_MONTH);
                    int hour = calendarobj.get(Calendar.HOUR_OF_DAY);
                    int minutes = calendarobj.get(Calendar.MINUTE);
                    int seconds = calendarobj.get(Calendar.SECOND);

                    // Copies the start time fields into a fresh calendar with the month one
                    // higher, so a start in March (MONTH 2) is set to MONTH 3.
                    mCalendar = Calendar.getInstance();
                    mCalendar.set(Calendar.YEAR, year);
                    mCalendar.set(Calendar.MONTH, month + 1);
                    mCalendar.set(Calendar.DAY_OF_MONTH, day);
                    mCalendar.set(Calendar.HOUR_OF_DAY, hour);
                    mCalendar.set(Calendar.MINUTE, minutes);
                    mCalendar.set(Calendar.SECOND, seconds);

                    notificationData.setStarttm_stamp(mList.get(position).getHeader().getStart_time());

                    // If the match is already saved, the first equal entry is removed and the
                    // shorter list is saved again, which turns the subscription off.
                    if (notificationDatas.contains(notificationData)) {

                        if (notificationDatas.indexOf(notificationData) != -1) {
                            notificationDatas.remove(notificationDatas.indexOf(notificationData));
                            PrefUtils.setNotificationListInfo(mContext, new Gson().toJson(notificationDatas));
                        }
                        itemViewHolder.iv_notification.setBackgroundResource(R.drawable.iv_notification_off);
                        // Rebinds every row so each icon reflects the list just saved.
                        notifyDataSetChanged();
                    } else {
                        // Both branches of this time check add the entry, save the list and show
                        // the "on" icon.
                        if (mCalendar.getTimeInMillis() >= System.currentTimeMillis()) {
                            notificationDatas.add(notificationData);
                            PrefUtils.setNotificationListInfo(mContext, new Gson().toJson(notificationDatas));
                            itemViewHolder.iv_notification.setBackgroundResource(R.drawable.iv_notification);
                            notifyDataSetChanged();

                        } else {
                            notificationDatas.add(notificationData);
                            Calendar cal = Calendar.getInstance();
                            cal.setTimeInMillis(System.currentTimeMillis());
                            PrefUtils.setNotificationListInfo(mContext, new Gson().toJson(notificationDatas));
                            itemViewHolder.iv_notification.setBackgroundResource(R.drawable.iv_notification);
                            notifyDataSetChanged();
                        }
                    }

                }
            });
            itemViewHolder.lout_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    teamid = new ArrayList<>();
                    teamName = new ArrayList<>();

                    if (!mList.get(position).header.getState().equalsIgnoreCase("inprogress") || !mList.get(position).header.getState().equalsIgnoreCase("Complete")) {
                        teamid.add(mList.get(position).team1Object.getId());
                        teamName.add(mList.get(position).team1Object.getName());
                    }
                    Log.d("TAG", "onClick: " + mList.get(position).getHeader().getMatch_desc());
                    Intent intent = new Intent(mContext, LiveMatchActivity.class);
                    // The static setters run before startActivity so the new activity can read the
                    // team lists when it starts.
                    LiveMatchActivity.setTeamId(teamid);
                    LiveMatchActivity.setTeamName(teamName);
                    intent.putExtra("team1Id", "" + mList.get(position).getTeam1Object().getId());
                    intent.putExtra("team2Id", "" + mList.get(position).getTeam2Object().getId());
                    intent.putExtra("team1", "" + mList.get(position).getTeam1Object().getsName());
                    intent.putExtra("team2", "" + mList.get(position).getTeam2Object().getsName());
                    intent.putExtra("time", "" + mList.get(position).getHeader().getStart_time());
                    intent.putExtra("state", mList.get(position).header.getState());
                    // Scores are read from the text views as displayed, for example "250 & 120/3
                    // (30)" or "- -".
                    intent.putExtra("score1", "" + itemViewHolder.tvScore1.getText().toString());
                    intent.putExtra("score2", "" + itemViewHolder.tvScore2.getText().toString());
                    intent.putExtra("status", "" + mList.get(position).getHeader().getStatus());
                    intent.putExtra("id", mList.get(position).getMatch_id());
                    intent.putExtra("seriesid", mList.get(position).getSeries_id());
                    intent.putExtra("datapath", mList.get(position).getData_path());
                    intent.putExtra("name", mList.get(position).getHeader().getMatch_desc() + " . " + mList.get(position).getSeries_name());
                    intent.putExtra("timeDiff", "123456");

                    // With adMobFrequency 3, the counter goes 0→1 on a tap that may show the
                    // interstitial, then 1→2 and 2→3, and at 3 it resets to 0. An ad is tried on
                    // every third tap. With frequency 1 it is tried on every tap. The interstitial
                    // receives the intent, and it is used only when "isInterstialShown" is "true".
                    if (DataProccessor.getInt("AdClick") == 0) {
                        DataProccessor.setInt("AdClick", DataProccessor.getInt("AdClick") + 1);
                        if (DataProccessor.getStr("isInterstialShown").equals("true")) {
                            Commonobject.showInterAds(mContext, intent);
                        } else {
                            mContext.startActivity(intent);
                        }
                    } else {
                        DataProccessor.setInt("AdClick", DataProccessor.getInt("AdClick") + 1);
                        mContext.startActivity(intent);
                    }

                    // The stored frequency is parsed as an int on each tap.
                    if (DataProccessor.getInt("AdClick") == (Integer.parseInt(DataProccessor.getStr("adMobFrequency")))) {
                        DataProccessor.setInt("AdClick", 0);
                    }
                }
            });

            LinearLayout cardView = itemViewHolder.itemView.findViewById(R.id.native_banner_ad_container);

            // Positions 0, 2, 4 and so on show and load the native ad block, and odd positions
            // hide it. The check runs on every bind because holders are recycled between even and
            // odd positions.
            if (position % 2 == 0) {
                itemViewHolder.ly_fb_nativ.setVisibility(View.VISIBLE);
                Commonobject.LoadNativ(itemViewHolder.container, mContext, cardView, itemViewHolder.ly_fb_nativ);
            } else {
                itemViewHolder.ly_fb_nativ.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Subclassing TypeToken keeps the generic argument available at runtime for the Gson decode.
     */
    class NotificationListType extends TypeToken<List<NotificationData>> {
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Picks the banner unit id from the stored "admob_banner_id", treating the value "defValue" as
     * absent and using the string resource instead. It then loads a LARGE_BANNER with a request
     * registered to one test device.
     */
    private void LoadAdd(final LinearLayout cardView) {

        String admobBannerId;
        if (DataProccessor.getStr("admob_banner_id").equals("defValue")) {
            admobBannerId = mContext.getString(R.string.banner_ad_unit_id);
        } else {
            admobBannerId = DataProccessor.getStr("admob_banner_id");
        }

        AdView adView = new AdView(mContext);
        adView.setAdUnitId(admobBannerId);
        adView.setAdSize(AdSize.LARGE_BANNER);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The container's old views are removed only once an ad has loaded. A failed load
                // leaves the container as it was.
                cardView.removeAllViews();
                cardView.addView(adView);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }
        });
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("BC99ED388B603424E398C39186D71214").build();
        adView.loadAd(adRequest);
    }

    /**
     * Issues notification ids from one AtomicInteger shared by the process, so ids stay distinct
     * even across threads.
     */
    public static class NotificationID {
        public static AtomicInteger counter = new AtomicInteger(0);

        public static int getID() {
            return counter.incrementAndGet();
        }
    }

    @Override
    public int getItemCount() {
        // Counts every entry, ad-type ones included, because each of them gets a row.
        return mList.size();
    }

    /**
     * Builds an expandable section without using adapter state. Children are copied in order, and
     * the parent is a new MatchesList created by setMatchesList and holding only the series name.
     * An empty input still gives a section with a parent and no children.
     */
    public Section<MatchesData.MatchesList, FeaturedMatchData> getSection(String series_name, ArrayList<FeaturedMatchData> featuredMatchDataArrayList) {
        Section<MatchesData.MatchesList, FeaturedMatchData> section = new Section<>();
        Log.d("checkpoint", "checkpoint hello in getSection " + featuredMatchDataArrayList.size());
        for (int i = 0; i < featuredMatchDataArrayList.size(); i++) {
            section.children.add(featuredMatchDataArrayList.get(i));
        }

        MatchesData matchesData = new MatchesData();
        matchesData.setMatchesList();
        matchesData.matchesList.setSeriesName(series_name);
        section.parent = matchesData.matchesList;
        section.expanded = true;

        return section;
    }

    /**
     * Formats the seconds value in the device time zone, parses that text back, and rebuilds it as
     * "day Month - hh:mm:ss AM/PM". For a local time of 7 March 14:05:30 it returns "7 March -
     * 02:05:00 PM". Any parse or other failure returns "".
     */
    private String getDate1(long time) {

        // Calendar.getInstance() uses the device default zone, so the text follows the device
        // setting.
        TimeZone timeZone = Calendar.getInstance().getTimeZone();
        // Time is in seconds; format it as dd/MM/yyyy hh:mm a
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm a");
        sdf.setTimeZone(timeZone);
        String dateString = sdf.format(new Date(time * 1000));
        Date date = new Date();
        try {
            try {
                // The pattern keeps only hours and minutes, so the parsed date has zero seconds
                // and the seconds field printed below is always "00".
                date = sdf.parse(dateString);
                Calendar calendarobj = Calendar.getInstance();
                calendarobj.setTime(date);

                int year = calendarobj.get(Calendar.YEAR);
                int month = calendarobj.get(Calendar.MONTH);
                int day = calendarobj.get(Calendar.DAY_OF_MONTH);
                // Calendar.HOUR counts 0 to 11, so noon and midnight print as "00". The day of the
                // month is not padded, unlike the hour.
                int hour = calendarobj.get(Calendar.HOUR);
                int minute = calendarobj.get(Calendar.MINUTE);
                int sec = calendarobj.get(Calendar.SECOND);
                int week = calendarobj.get(Calendar.DAY_OF_WEEK);
                int isAmPm = calendarobj.get(Calendar.AM_PM);
                String amPmString = "PM";
                if (isAmPm == Calendar.AM) {
                    amPmString = "AM";
                }
                if (hour < 10)
                    dateString = "0" + hour;
                else
                    dateString = String.valueOf(hour);

                if (minute < 10)
                    dateString += ":" + "0" + minute;
                else
                    dateString += ":" + String.valueOf(minute);
                if (sec < 10)
                    dateString += ":" + "0" + sec;
                else
                    dateString += ":" + String.valueOf(sec);

                dateString += (" " + amPmString);

                // The month name is taken from the 0-based Calendar.MONTH index into the month
                // array.
                dateString = day + " " + this.month[month] + " - " + dateString;

            } catch (ParseException e) {
                e.printStackTrace();
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return dateString;
    }

    /**
     * Looks up each view once when the holder is created. container is the whole row view, which
     * is passed to the native ad loader.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        View container;
        LinearLayout lout_main;
        LinearLayout ly_fb_nativ;
        TextView tvMatchNum;
        TextView tvCountry1;
        TextView tvScore1;
        TextView tvCountry2;
        TextView tvScore2;
        TextView tvStatus;
        ImageView iv_notification;
        ImageView ivCountryFlag1;
        ImageView ivCountryFlag2;

        ItemViewHolder(View view) {
            super(view);
            container = view;

            ly_fb_nativ = view.findViewById(R.id.ly_fb_nativ_ly);

            lout_main = view.findViewById(R.id.lout_main);
            tvMatchNum = view.findViewById(R.id.tvMatchNum);
            tvCountry1 = view.findViewById(R.id.tvCountry1);
            tvScore1 = view.findViewById(R.id.tvScore1);
            tvCountry2 = view.findViewById(R.id.tvCountry2);
            tvScore2 = view.findViewById(R.id.tvScore2);
            tvStatus = view.findViewById(R.id.tvStatus);
            iv_notification = view.findViewById(R.id.iv_notification);
            ivCountryFlag1 = view.findViewById(R.id.ivCountryFlag1);
            ivCountryFlag2 = view.findViewById(R.id.ivCountryFlag2);
        }
    }
}
