/*
 * Binds a list of featured cricket matches into a RecyclerView. Each FeaturedMatchData row becomes
 * either an empty header or a match card showing teams, flags, scores or start time, with a native
 * ad strip on even positions. onBindViewHolder fills the card and attaches click listeners that
 * open match info, schedule or live match screens. All three listeners share an AdClick counter
 * kept in DataProccessor, which decides when the interstitial route is taken. A bell toggle reads
 * the saved notification list as JSON from PrefUtils, adds or removes this match, writes it back
 * and rebinds every row, so that stored JSON is the state shared between rows.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics.adpt;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.ContextClass;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.HomeActivity;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.LiveMatchActivity;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.MatchInfoActivity;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.R;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.ScheduleDataActivity;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.FeaturedMatchData;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.NotificationData;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.Commonobject;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.DataProccessor;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.PrefUtils;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;

public class FtMatchListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
     /**
      * Held as an Activity rather than a plain Context because inflateAd looks up views in it with
      * findViewById.
      */
     Activity mContext;
    /**
     * The constructor replaces this initial list with the caller's list object, and getItemCount
     * and every bind read from it directly.
     */
    ArrayList<FeaturedMatchData> mList = new ArrayList<>();
    /**
     * Assigned only inside the bell click handler, where it is rebuilt from the match start time
     * and compared with the current time to choose a branch.
     */
    private Calendar mCalendar;
    /**
     * getDate1 and getDate index this with a 1-based month minus one, so index 0 is "Jan" and
     * index 11 is "Dec".
     */
    String[] month = {"Jan", "Feb", "March", "April", "May", "June", "July", "Aug", "Sept", "Oct", "Nov", "Dec"};
    /**
     * Reloaded from the PrefUtils JSON on every bind and every bell click, so it holds only the
     * result of the latest read.
     */
    ArrayList<NotificationData> notificationDatas;
    /**
     * Gson needs this captured generic type to turn the stored JSON array back into
     * NotificationData objects rather than untyped maps.
     */
    Type type = new NotificationListType().getType();
    /**
     * Both lists are recreated on each card click and reach LiveMatchActivity through its static
     * setters, not through the intent.
     */
    ArrayList<String> teamid;
    ArrayList<String> teamName;
    /**
     * These values are compared with FeaturedMatchData.getType: 0 marks a header, 2 marks an ad,
     * and any other value is treated as a match item.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM=1;
    private static final int TYPE_AD=2;

    @Override
    public int getItemViewType(int position){
        // A type value other than 0 or 2 falls through to TYPE_ITEM, so an unexpected value still
        // renders as a match card.
        if(mList.get(position).getType() == TYPE_HEADER)
            return TYPE_HEADER;
        else if(mList.get(position).getType() == TYPE_AD)
            return TYPE_AD;
        else
            return TYPE_ITEM;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the item and header layouts are inflated here, so a row whose type is TYPE_AD
        // reaches the exception below.
        if(viewType==TYPE_ITEM) {
            return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_featured_match, parent, false));
        } else if(viewType == TYPE_HEADER){
            return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.header_featured_match, parent, false));
        }
        // Thrown for any view type without a layout branch, so the RecyclerView never receives a
        // null holder.
        throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
    }
    /**
     * Prefix for team flag URLs, read once in the constructor. An empty stored value leaves only
     * the team id and the suffix in the URL.
     */
    private String imgURLBase = "";

    public FtMatchListAdapter(Activity mContext, ArrayList<FeaturedMatchData> mList) {
        this.mContext = mContext;
        this.mList = mList;
        // Mode 0 is private access. The flag base is read only here, so a later change to the
        // stored value reaches only adapters created afterwards.
        SharedPreferences appSharedPrefs = this.mContext.getSharedPreferences(ContextClass.DATA,0);
        imgURLBase = appSharedPrefs.getString("imgURLBase","");
    }


    /**
     * Only TYPE_ITEM rows receive data. Header and ad rows keep their inflated layout unchanged.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case TYPE_ITEM:
                // The whole bind sits in one try block. A null field or an unparsable start time
                // in one row stops filling that card partway and only prints the stack trace, and
                // any listeners set after that point are skipped for this bind.
                try {
                    final ItemViewHolder  itemViewHolder =  (ItemViewHolder) holder;

                    // Joins the match description and series name with " . ", for example "1st
                    // ODI" and "Tour X" give "1st ODI . Tour X".
                    itemViewHolder.tvMatchNum.setText(mList.get(position).getHeader().getMchDesc() + " . " + mList.get(position).getSeriesName());
                    itemViewHolder.tvCountry1.setText(mList.get(position).getTeam1Object().getsName());
                    itemViewHolder.tvCountry2.setText(mList.get(position).getTeam2Object().getsName());
                    // A "preview" state shows the formatted start time in the date colour; every
                    // other state shows the server status text in red.
                    if (mList.get(position).getHeader().getMchState().equals("preview")) {
                        // The start time string is parsed as a long, and getDate1 multiplies it by
                        // 1000, so here it is read as seconds. A non-numeric string throws
                        // NumberFormatException into the bind-wide catch.
                        itemViewHolder.tvStatus.setText(getDate1(Long.parseLong(mList.get(position).getHeader().getStart_time())));
                        itemViewHolder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.date_color));
                    } else {
                        itemViewHolder.tvStatus.setText(mList.get(position).getHeader().getStatus());
                        itemViewHolder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_red));
                    }
                    // Flag images load from imgURLBase plus the team id plus "_50.png", so id "7"
                    // gives imgURLBase + "7_50.png". DiskCacheStrategy.ALL keeps both the source
                    // and the resized images on disk for later binds.
                    Glide.with(mContext).load("" + imgURLBase + mList.get(position).getTeam1Object().getId() + "_50.png").apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).into(itemViewHolder.ivCountryFlag1);
                    Glide.with(mContext).load("" + imgURLBase + mList.get(position).getTeam2Object().getId() + "_50.png").apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).into(itemViewHolder.ivCountryFlag2);
                    // Both branches set visibility explicitly because a recycled holder may still
                    // carry the other state from an earlier row.
                    if (mList.get(position).getHeader().getMchState().equals("preview")) {
                        itemViewHolder.tvScore1.setVisibility(View.GONE);
                        itemViewHolder.tvScore2.setVisibility(View.GONE);
                    } else {
                        itemViewHolder.tvScore1.setVisibility(View.VISIBLE);
                        itemViewHolder.tvScore2.setVisibility(View.VISIBLE);
                        // The miniscore is given from the batting side, so the score lines are
                        // placed by team id. If the batting team is team 1, tvScore1 gets
                        // "batteamscore (overs)" and tvScore2 gets the bowling side's line;
                        // otherwise they are swapped. For example, team 2 batting with "150/3"
                        // after "20.0" overs makes tvScore2 read "150/3 (20.0)".
                        if (mList.get(position).getMiniscoreObject().getBatteamid().equals(mList.get(position).getTeam1Object().getId())) {
                            itemViewHolder.tvScore1.setText(mList.get(position).getMiniscoreObject().getBatteamscore() + " (" + mList.get(position).getMiniscoreObject().getOvers() + ")");
                            itemViewHolder.tvScore2.setText(mList.get(position).getMiniscoreObject().getBowlteamscore() + " (" + mList.get(position).getMiniscoreObject().getBowlteamovers() + ")");
                        } else {
                            itemViewHolder.tvScore2.setText(mList.get(position).getMiniscoreObject().getBatteamscore() + " (" + mList.get(position).getMiniscoreObject().getOvers() + ")");
                            itemViewHolder.tvScore1.setText(mList.get(position).getMiniscoreObject().getBowlteamscore() + " (" + mList.get(position).getMiniscoreObject().getBowlteamovers() + ")");
                        }
                    }
                    // The bell is shown only for "inprogress" matches. Its on or off icon shows
                    // whether an equal NotificationData is already in the saved list.
                    if (mList.get(position).getHeader().getMchState().equals("inprogress")) {
                        // An empty stored string means nothing has been saved yet, so a new empty
                        // list is used instead of asking Gson to parse it.
                        if (PrefUtils.getNotificationListInfo(mContext).equals("")) {
                            notificationDatas = new ArrayList<>();
                        } else {
                            Gson gson = new Gson();
                            notificationDatas = gson.fromJson(PrefUtils.getNotificationListInfo(mContext), type);
                        }
                        itemViewHolder.iv_notification.setVisibility(View.VISIBLE);
                        // This probe carries only the match id, series id and start time. contains
                        // relies on NotificationData.equals, so the fields that method compares
                        // decide whether a saved entry matches.
                        NotificationData data = new NotificationData();
                        data.setMatchId(mList.get(position).getMatchId());
                        data.setSeriesId(mList.get(position).getSeriesId());
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(new Date(Long.parseLong(mList.get(position).getHeader().getStart_time())));
                        data.setStarttm_stamp(mList.get(position).getHeader().getStart_time());
                        if (notificationDatas.contains(data)) {
                            itemViewHolder.iv_notification.setBackgroundResource(R.drawable.iv_notification);
                        } else {
                            itemViewHolder.iv_notification.setBackgroundResource(R.drawable.iv_notification_off);
                        }
                    } else {
                        itemViewHolder.iv_notification.setVisibility(View.GONE);
                    }
                    // The listener is attached on every bind and captures this bind's position and
                    // holder.
                    itemViewHolder.iv_notification.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The icon is switched on first; each branch below then sets the icon
                            // that matches the final result.
                            itemViewHolder.iv_notification.setBackgroundResource(R.drawable.iv_notification);
                            // The list is reloaded at click time so that changes saved from other
                            // rows since this bind are kept when the list is written back.
                            if (PrefUtils.getNotificationListInfo(mContext).equals("")) {
                                notificationDatas = new ArrayList<>();
                            } else {
                                Gson gson = new Gson();
                                notificationDatas = gson.fromJson(PrefUtils.getNotificationListInfo(mContext), type);
                            }
                            // Unlike the bind-time probe, this entry also carries the team names,
                            // match description, series name, raw start time, the stored
                            // LIVE_MATCH value and a new id.
                            NotificationData data = new NotificationData();
                            data.setMatchId(mList.get(position).getMatchId());
                            data.setMatch_name(mList.get(position).getHeader().getMchDesc());
                            data.setTeamaName(mList.get(position).getTeam1Object().getName());
                            data.setTeambName(mList.get(position).getTeam2Object().getName());
                            data.setSeriesName(mList.get(position).getSeriesName());
                            data.setSeriesId(mList.get(position).getSeriesId());
                            data.setOriginal_Stamp(mList.get(position).getHeader().getStart_time());
                            // LIVE_MATCH is read from the same preferences file as imgURLBase and
                            // is empty when it was never stored.
                            data.setUrl(mContext.getSharedPreferences(ContextClass.DATA, Activity.MODE_PRIVATE).getString("LIVE_MATCH", ""));
                            // Every click takes a new id from the static counter, even a click
                            // that ends up removing the entry.
                            data.setNotifyId(NotificationID.getID());
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(new Date(Long.parseLong(mList.get(position).getHeader().getStart_time())));
                            int year = calendar.get(Calendar.YEAR);
                            int month = calendar.get(Calendar.MONTH) + 1;
                            int day = calendar.get(Calendar.DAY_OF_MONTH);
                            int hour = calendar.get(Calendar.HOUR_OF_DAY);
                            int minute = calendar.get(Calendar.MINUTE);
                            int second = calendar.get(Calendar.SECOND);
                            // The fresh instance starts at the current time and then receives the
                            // match's date and time fields one by one, so only its milliseconds
                            // still come from now.
                            mCalendar = Calendar.getInstance();
                            mCalendar.set(Calendar.MONTH, month);
                            mCalendar.set(Calendar.YEAR, year);
                            mCalendar.set(Calendar.DAY_OF_MONTH, day);
                            mCalendar.set(Calendar.HOUR_OF_DAY, hour);
                            mCalendar.set(Calendar.MINUTE, minute);
                            mCalendar.set(Calendar.SECOND, second);
                            data.setStarttm_stamp(mList.get(position).getHeader().getStart_time());
                            // Acts as a toggle: an equal saved entry is removed, otherwise this
                            // entry is appended. Either way the list is serialized back with Gson,
                            // and notifyDataSetChanged rebinds every row so each icon rereads the
                            // saved list.
                            if (notificationDatas.contains(data)) {
                                // This local position is an index into the saved list and shadows
                                // the adapter position for the rest of this block.
                                int position = notificationDatas.indexOf(data);
                                // indexOf returns -1 when no element equals data, and then nothing
                                // is removed or written.
                                if (position != -1) {
                                    position = notificationDatas.indexOf(data);
                                    notificationDatas.remove(position);
                                    PrefUtils.setNotificationListInfo(mContext, new Gson().toJson(notificationDatas));
                                }
                                itemViewHolder.iv_notification.setBackgroundResource(R.drawable.iv_notification_off);
                                FtMatchListAdapter.this.notifyDataSetChanged();
                            } else if (mCalendar.getTimeInMillis() >= System.currentTimeMillis()) {
                                notificationDatas.add(data);
                                PrefUtils.setNotificationListInfo(mContext, new Gson().toJson(notificationDatas));
                                itemViewHolder.iv_notification.setBackgroundResource(R.drawable.iv_notification);
                                FtMatchListAdapter.this.notifyDataSetChanged();
                            } else {
                                notificationDatas.add(data);
                                Calendar calendar1 = Calendar.getInstance();
                                calendar1.setTimeInMillis(System.currentTimeMillis());
                                PrefUtils.setNotificationListInfo(mContext, new Gson().toJson(notificationDatas));
                                itemViewHolder.iv_notification.setBackgroundResource(R.drawable.iv_notification);
                                FtMatchListAdapter.this.notifyDataSetChanged();
                            }
                        }
                    });
                    // Opens MatchInfoActivity for this series. When the AdClick counter is 0, the
                    // intent goes to Commonobject.showInterAds if isInterstialShown is "true"; any
                    // other click starts the activity directly.
                    itemViewHolder.tvSchedual.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent intent = new Intent(mContext, MatchInfoActivity.class);
                            intent.putExtra("seriesId", mList.get(position).getSeriesId());
                            intent.putExtra("seriesName", mList.get(position).getSeriesName());
                            // The counter is incremented before the route is chosen, so the reset
                            // check below sees the value after this click.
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
                            // Example with adMobFrequency "3": clicks move the counter 0→1 (ad
                            // route), then 1→2, then 2→3, which equals 3 and resets it to 0, so
                            // the fourth click takes the ad route again. A non-numeric
                            // adMobFrequency makes parseInt throw here, outside the bind-time try.
                            if (DataProccessor.getInt("AdClick") == Integer.parseInt(DataProccessor.getStr("adMobFrequency"))) {
                                DataProccessor.setInt("AdClick", 0);
                            }
                        }
                    });
                    // Opens ScheduleDataActivity with the series id, tournament flag, name and
                    // match type, plus a fixed type of "0". It then follows the same AdClick
                    // sequence as the schedule link.
                    itemViewHolder.tvPointTable.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, ScheduleDataActivity.class);
                            // Concatenating with "" turns a null getter result into the text
                            // "null" instead of a null extra.
                            intent.putExtra("seriesId", mList.get(position).getSeriesId() + "");
                            intent.putExtra("tournament", mList.get(position).getIsTournament() + "");
                            intent.putExtra("seriesName", mList.get(position).getSeriesName() + "");
                            intent.putExtra("matchType", mList.get(position).getHeader().getType());
                            intent.putExtra("type", "0");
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
                            if (DataProccessor.getInt("AdClick") == Integer.parseInt(DataProccessor.getStr("adMobFrequency"))) {
                                DataProccessor.setInt("AdClick", 0);
                            }
                        }
                    });
                    // Tapping the whole card opens LiveMatchActivity with team ids and short
                    // names, time, state, scores, status, ids, data path, a display name and the
                    // time difference as extras.
                    itemViewHolder.lout_main.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // New lists on each click, so team entries from an earlier click never
                            // carry over. They stay empty when the condition below fails.
                            teamid = new ArrayList<>();
                            teamName = new ArrayList<>();
                            if ((!mList.get(position).header.getMchState().equalsIgnoreCase("inprogress")
                                    || !mList.get(position).header.getMchState().equalsIgnoreCase("Complete"))
                                    && mList.get(position).miniscoreObject != null) {
                                teamid.add(mList.get(position).team1Object.getId());
                                teamName.add(mList.get(position).team1Object.getName());
                            }

                            Log.d("TAG", "onClick: "+mList.get(position).getHeader().getMchDesc());

                            Intent intent = new Intent(mContext, LiveMatchActivity.class);
                            // The team lists travel through static setters, so they are set before
                            // startActivity or showInterAds receives the intent.
                            LiveMatchActivity.setTeamId(teamid);
                            LiveMatchActivity.setTeamName(teamName);
                            intent.putExtra("team1Id", mList.get(position).getTeam1Object().getId() + "");
                            intent.putExtra("team2Id", mList.get(position).getTeam2Object().getId() + "");
                            intent.putExtra("team1", mList.get(position).getTeam1Object().getsName() + "");
                            intent.putExtra("team2", mList.get(position).getTeam2Object().getsName() + "");
                            intent.putExtra("time", mList.get(position).getHeader().getStart_time() + "");
                            intent.putExtra("state",mList.get(position).header.getMchState());
                            // The scores are taken from the card's current text rather than from
                            // the model, for example "150/3 (20.0)".
                            intent.putExtra("score1", itemViewHolder.tvScore1.getText().toString() + "");
                            intent.putExtra("score2", itemViewHolder.tvScore2.getText().toString() + "");
                            intent.putExtra("status", mList.get(position).getStatus() + "");
                            intent.putExtra("id", mList.get(position).getMatchId());
                            intent.putExtra("seriesid", mList.get(position).getSeriesId());
                            intent.putExtra("datapath", mList.get(position).getDataPath());
                            intent.putExtra("name", mList.get(position).getHeader().getMchDesc() + " . " + mList.get(position).getSeriesName());
                            intent.putExtra("timeDiff", mList.get(position).getHeader().getTimeDiff());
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
                            if (DataProccessor.getInt("AdClick") == Integer.parseInt(DataProccessor.getStr("adMobFrequency"))) {
                                DataProccessor.setInt("AdClick", 0);
                            }
                        }
                    });
                    // Even positions show the native ad strip inside the card, for example
                    // positions 0, 2 and 4 but not 1 or 3. Odd positions hide it so a recycled
                    // holder does not keep an earlier ad area visible.
                    if (position % 2 == 0) {
                        itemViewHolder.ly_fb_nativ.setVisibility(View.VISIBLE);
                        // The frame is looked up on each bind and passed, together with the card
                        // root and the activity, to Commonobject.LoadNativ.
                        LinearLayout ly_frame = itemViewHolder.itemView.findViewById(R.id.native_banner_ad_container);
                        Commonobject.LoadNativ(itemViewHolder.container, mContext, ly_frame, itemViewHolder.ly_fb_nativ);
                    } else {
                        itemViewHolder.ly_fb_nativ.setVisibility(View.GONE);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                break;
            case TYPE_HEADER:
                break;
            case TYPE_AD:
                break;
        }
    }

    /**
     * Holds every view the match card uses, looked up once per inflation so later binds avoid
     * repeated findViewById calls.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        View container;
        TextView tvSchedual, tvMatchNum, tvCountry1, tvScore1, tvCountry2, tvScore2, tvStatus, tvPointTable;
        ImageView ivCountryFlag1, ivCountryFlag2, iv_notification;
        LinearLayout lout_main;
        LinearLayout ly_fb_nativ;
        // Facebook native ad views
        AdIconView adIconView;
        TextView tvAdTitle;
        TextView tvAdBody;
        TextView sponsorLabel;
        Button btnCTA;
        LinearLayout adChoicesContainer;
        com.facebook.ads.MediaView mediaView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Keeps the card root, which onBindViewHolder passes to Commonobject.LoadNativ.
            container = itemView;
            lout_main = itemView.findViewById(R.id.lout_main);
            tvSchedual = itemView.findViewById(R.id.tvSchedual);
            tvMatchNum = itemView.findViewById(R.id.tvMatchNum);
            tvCountry1 = itemView.findViewById(R.id.tvCountry1);
            tvScore1 = itemView.findViewById(R.id.tvScore1);
            tvCountry2 = itemView.findViewById(R.id.tvCountry2);
            tvScore2 = itemView.findViewById(R.id.tvScore2);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            tvPointTable = itemView.findViewById(R.id.tvPointTable);
            ivCountryFlag1 = itemView.findViewById(R.id.ivCountryFlag1);
            ivCountryFlag2 = itemView.findViewById(R.id.ivCountryFlag2);
            iv_notification = itemView.findViewById(R.id.iv_notification);
            ly_fb_nativ = itemView.findViewById(R.id.ly_fb_nativ_ly);
            // These lookups target native ad views inside list_item_featured_match; findViewById
            // returns null for any id that layout lacks.
            adIconView = itemView.findViewById(R.id.adIconView);
            tvAdTitle = itemView.findViewById(R.id.tvAdTitle);
            tvAdBody = itemView.findViewById(R.id.tvAdBody);
            btnCTA = itemView.findViewById(R.id.btnCTA);
            adChoicesContainer = itemView.findViewById(R.id.adChoicesContainer);
            mediaView = itemView.findViewById(R.id.mediaView);
            sponsorLabel = itemView.findViewById(R.id.sponsored_label);
        }
    }

    @Override
    public int getItemCount() {
        // Header and ad rows are counted too, because every entry of mList occupies one position.
        return mList.size();
    }

    /**
     * Header rows bind nothing, so this holder only wraps the inflated header layout.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder{

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Loads a large banner into cardView. The unit id comes from DataProccessor unless it holds
     * "defValue", which marks it as unset and falls back to the string resource.
     */
    private void LoadAdd(LinearLayout cardView) {
        String id = "";
        if(DataProccessor.getStr("admob_banner_id").equals("defValue")){
            id=mContext.getString(R.string.banner_ad_unit_id);
        }else{
            id= DataProccessor.getStr("admob_banner_id");
        }
        // A new AdView is created per call and added to cardView only when onAdLoaded fires.
        // removeAllViews keeps a single banner in the container, and a failed load hides the
        // container entirely.
        final AdView adView = new AdView(mContext);
        adView.setAdUnitId(id);
        adView.setAdSize(AdSize.LARGE_BANNER);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                cardView.removeAllViews();
                cardView.addView(adView);
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                cardView.setVisibility(View.GONE);
            }
        });
        // The request registers a test device id, so that device receives test ads.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("BC99ED388B603424E398C39186D71214")
                .build();
        adView.loadAd(adRequest);
    }


    /**
     * Inflate ad.
     *
     * @param nativeAd  the native ad
     */
    private void inflateAd( NativeAd nativeAd) {

        // Drops earlier view bindings of this ad before it is attached to new views. The ad is
        // then built inside the activity's native_ad_container, and its AdChoices view goes into
        // HomeActivity's static adChoicesContainer, which must already be set when this runs.
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        NativeAdLayout nativeAdLayout = mContext.findViewById(R.id.native_ad_container);
        // This lookup result is replaced by the layout inflated two lines below.
        LinearLayout adView = mContext.findViewById(R.id.ad_unit);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, nativeAdLayout, false);
        // The inflated layout is attached to the container here, because the inflate call passed
        // false for attaching.
        nativeAdLayout.addView(adView);

        // Add the AdChoices icon
        AdOptionsView adOptionsView = new AdOptionsView(mContext, nativeAd, nativeAdLayout);
        // Clearing first keeps a single AdChoices icon when this runs more than once.
        HomeActivity.adChoicesContainer.removeAllViews();
        HomeActivity.adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE keeps the button's space in the layout when the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button are passed as clickable, so taps on other
        // parts of the ad are not registered as clicks.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Binds the ad to adView, its media and icon views and the clickable list so the SDK can
        // track impressions and handle clicks.
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }


    /**
     * Only logs the error code and a message; this listener triggers no reload.
     */
    class AdLoadFailedListener extends AdListener {
        @Override
        public void onAdFailedToLoad(int errorCode) {
            Log.e("error code",""+errorCode);
            Log.e("MainActivity", "The previous native ad failed to load. Attempting to load"
                    + " another.");
        }
    }

    /**
     * An empty subclass lets TypeToken capture List<NotificationData> at runtime. Its type is read
     * once when the type field is initialised.
     */
    class NotificationListType extends TypeToken<List<NotificationData>> {
    }

    public static class NotificationID {
        /**
         * Static and held in memory, so ids are unique across all adapters within one process run
         * and start again after a restart. AtomicInteger keeps concurrent callers from receiving
         * the same value.
         */
        public static AtomicInteger counter = new AtomicInteger(0);

        public static int getID() {
            // The first call returns 1 because incrementAndGet returns the updated value.
            return counter.incrementAndGet();
        }
    }

    /**
     * Fills a Google native content ad view. Headline, body, call to action and advertiser are set
     * unconditionally, only the first image is used, and the logo is optional.
     */
    private void populateContentAdView(NativeContentAd nativeContentAd,
                                       NativeContentAdView adView) {
        // Some assets are guaranteed to be in every NativeContentAd.
        ((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());
        ((TextView) adView.getAdvertiserView()).setText(nativeContentAd.getAdvertiser());

        List<com.google.android.gms.ads.formats.NativeAd.Image> images = nativeContentAd.getImages();

        // With no images, the image view keeps whatever it showed before.
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        // Some aren't guaranteed, however, and should be checked.
        com.google.android.gms.ads.formats.NativeAd.Image logoImage = nativeContentAd.getLogo();

        // INVISIBLE keeps the logo's space so the layout does not shift.
        if (logoImage == null) {
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }

        // setNativeAd comes after every asset view is filled and links the view to the ad for
        // click and impression handling.
        adView.setNativeAd(nativeContentAd);
    }

    /**
     * Follows the same pattern for app install ads. The icon is read without a check, while price,
     * store and rating are optional and made INVISIBLE when null.
     */
    private void populateAppInstallAdView(NativeAppInstallAd nativeAppInstallAd,
                                          NativeAppInstallAdView adView) {
        ((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());
        ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());

        if (nativeAppInstallAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAppInstallAd.getPrice());
        }

        if (nativeAppInstallAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAppInstallAd.getStore());
        }

        // getStarRating returns a Double, and floatValue converts it for the RatingBar.
        if (nativeAppInstallAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAppInstallAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAppInstallAd);
    }

    /**
     * Formats a start time given in seconds as "day Mon - hh:mm:ss AM/PM" in the device time zone.
     * For example, a local time of 14:07:09 on day 5 of month 3 gives "5 March - 02:07:00 PM".
     */
    private String getDate1(long timestamp) {

        TimeZone tz = Calendar.getInstance().getTimeZone();
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm a");
        sdf.setTimeZone(tz);

        String date = "";
        // Multiplying by 1000 turns seconds into the milliseconds Date expects. The pattern has no
        // seconds field, so the format-and-parse round trip leaves seconds at 0.
        String localTime = sdf.format(new Date(timestamp * 1000));
        Date startDate = new Date();
        try {
            startDate = sdf.parse(localTime);

            Calendar calendar = Calendar.getInstance();

            calendar.setTime(startDate);

            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            // Calendar.HOUR is the 12-hour field from 0 to 11, so noon and midnight print as "00".
            // AM_PM below supplies the suffix.
            int hour = calendar.get(Calendar.HOUR);
            int minute = calendar.get(Calendar.MINUTE);
            int second = calendar.get(Calendar.SECOND);
            int WeekOfDay = calendar.get(Calendar.DAY_OF_WEEK);

            int ap = calendar.get(Calendar.AM_PM);
            String am = "";
            if (ap == Calendar.AM) {
                am = "AM";
            } else {
                am = "PM";
            }
            String hour_str = "", second_str = "", min_str = "";
            // Values under 10 get a leading zero, for example 7 becomes "07".
            if (hour < 10) {
                hour_str = "0" + hour;
            } else {
                hour_str = "" + hour;
            }
            if (minute < 10) {
                min_str = "0" + minute;
            } else {
                min_str = "" + minute;
            }
            if (second < 10) {
                second_str = "0" + second;
            } else {
                second_str = "" + second;
            }
            // month is 1-based at this point, so one is subtracted to index the array.
            String monthStr = this.month[month - 1];

            date = day + " " + monthStr + " - " + hour_str + ":" + min_str + ":" + second_str + " " + am;


        } catch (ParseException e) {
            // On a parse failure, the empty date string is returned and the status line shows
            // blank.
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Indexed by DAY_OF_WEEK minus one, since Calendar numbers Sunday as 1.
     */
    String[] weekOfDay = {"Sun", "Mon", "Tues", "Wed", "Thur", "Fri", "Sat"};

    /**
     * Formats a millisecond timestamp in the default time zone as "Day,d Mon . H :m :s" with no
     * zero padding. For example, a Sunday on day 5 of month 3 at 14:07:09 gives "Sun,5 March . 14
     * :7 :9".
     */
    private String getDate(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:MM a");

        String date = "";


        try {
            // The parsed value feeds only the log line below, and the output comes from the
            // Calendar. A ParseException skips to the catch and returns the empty string.
            Date d = sdf.parse(sdf.format(new Date(timestamp)));
            Log.e("date", "" + d);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date((timestamp)));


            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            int second = calendar.get(Calendar.SECOND);
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

            String dayStr = weekOfDay[dayOfWeek - 1];
            String monthStr = this.month[month - 1];

            date = dayStr + "," + day + " " + monthStr + " . " + hour + " :" + minute + " :" + second;


        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }
}
