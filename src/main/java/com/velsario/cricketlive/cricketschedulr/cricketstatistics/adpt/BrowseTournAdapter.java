/*
 * Binds a list of match records to RecyclerView rows. Each row shows the match title, both teams'
 * short names and flags, their innings scores, a status or start time, an optional native ad slot
 * and, for matches in progress, a notification bell. Every row uses one layout and one
 * ItemViewHolder, and setData does all binding inside a single try block, so an exception stops
 * filling that row and is only printed. The bell's state is a Gson JSON list of NotificationData
 * held by PrefUtils; it is read on each bind, rewritten on each tap, and notifyDataSetChanged then
 * rebinds all rows against it. Tapping a row packs the match into an Intent for LiveMatchActivity,
 * and a click counter kept in DataProccessor decides when the interstitial path is taken.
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
import com.bumptech.glide.RequestManager;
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
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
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

public class BrowseTournAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Base address for team flag images, read once in the constructor; a flag address is this
     * value plus the team id plus "_50.png".
     */
    private String imgURLBase = "";

    /**
     * View type codes compared with each record's own getType(); any value other than 2 counts as
     * a normal match row.
     */
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_AD = 2;
    /**
     * Rebuilt on every row tap and handed to LiveMatchActivity through its static setters.
     */
    ArrayList<String> teamid, teamName;
    /**
     * Captures the generic type List<NotificationData> so that Gson can rebuild the saved
     * notification list despite type erasure.
     */
    Type type = new NotificationListType().getType();
    ArrayList<LiveMatchData> mList = new ArrayList<>();
    Activity mContext;
    /**
     * Working copy of the saved notification list, reloaded from PrefUtils before each use, so the
     * latest load wins, whether it came from a bind or a tap.
     */
    ArrayList<NotificationData> notificationDatas;
    String[] weekOfDay = {"Sun", "Mon", "Tues", "Wed", "Thur", "Fri", "Sat"};
    /**
     * Indexed by getDate1 with the 1-based month minus one, so index 0 is January.
     */
    String[] month = {"Jan", "Feb", "March", "April", "May", "June", "July", "Aug", "Sept", "Oct", "Nov", "Dec"};
    /**
     * Set by the bell's click handler from the match start time; only its millisecond value is
     * compared with the current time.
     */
    private Calendar mCalendar;

    /**
     * The caller's list is stored by reference, so changes the caller makes later appear here
     * after a notify call.
     */
    public BrowseTournAdapter(Activity mContext, ArrayList<LiveMatchData> mList) {
        this.mContext = mContext;
        this.mList = mList;
        // The preference is read only here, so a base address saved after construction is not seen
        // by this adapter instance.
        SharedPreferences pref = mContext.getSharedPreferences(ContextClass.DATA, Activity.MODE_PRIVATE);
        imgURLBase = pref.getString("imgURLBase", "");
    }

    //here we will manage two different viewtpes
    @Override
    public int getItemViewType(int position) {
        // Returns TYPE_AD only when the record's own type equals 2; a null record throws here.
        if (mList.get(position).getType() != TYPE_AD) {
            return TYPE_ITEM;
        } else {
            return TYPE_AD;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not consulted: ad-typed rows and match rows alike inflate the recent-match
        // layout and get an ItemViewHolder, which the cast in setData relies on.
        View itemView;

        itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_recentmatch, parent, false);

        return new ItemViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // All binding lives in setData, so one try block covers any failure for this row.
        setData(holder, position);

    }


    class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * position is final because the click listeners below capture it and read mList at that index
     * when tapped, so they see whatever record sits there at tap time.
     */
    private void setData(RecyclerView.ViewHolder holder1, final int position) {
        try {

            // The cast holds because onCreateViewHolder only ever returns an ItemViewHolder.
            final ItemViewHolder holder = (ItemViewHolder) holder1;
            // The title reads as the match description, " . ", then the series name; a null header
            // throws and is caught at the end, leaving the row partly bound.
            holder.tvMatchNum.setText(mList.get(position).getHeader().getMatch_desc() + " . " + mList.get(position).getSeries_name());
            holder.tvCountry1.setText(mList.get(position).getTeam1Object().getsName());
            holder.tvCountry2.setText(mList.get(position).getTeam2Object().getsName());

            // For state "preview" the row shows the formatted start time in the date colour, and
            // getDate1 treats start_time as seconds since the epoch; any other state shows the
            // header status in red.
            if (mList.get(position).getHeader().getState().equals("preview")) {
                // Long.parseLong throws NumberFormatException on a non-numeric start time, which
                // the outer catch absorbs.
                holder.tvStatus.setText(getDate1(Long.parseLong(mList.get(position).getHeader().getStart_time())));
                holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.date_color));
            } else {
                holder.tvStatus.setText(mList.get(position).getHeader().getStatus());

                holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_red));
            }

            // Both flags go through one Glide manager tied to the activity; DiskCacheStrategy.ALL
            // keeps both the source and the resized images on disk, so a recycled row can reuse
            // them.
            RequestManager mManager = Glide.with(mContext);
            String imgUrl1 = imgURLBase + mList.get(position).getTeam1Object().getId() + "_50.png";
            String imgUrl2 = imgURLBase + mList.get(position).getTeam2Object().getId() + "_50.png";

            mManager.load(imgUrl1).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).into(holder.ivCountryFlag1);

            mManager.load(imgUrl2).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).into(holder.ivCountryFlag2);


            // Each innings becomes "runs/wickets (overs)". The first innings also saves its runs
            // in score1, and each later innings replaces score with score1 + " & " + that innings,
            // so the first innings' runs and the latest innings appear. Example: 250/8 (50) then
            // 120/3 (30) give "250 & 120/3 (30)". An empty innings list leaves an empty string.
            if (mList.get(position).getBatTeam() != null) {
                String score = "";
                String score1 = "";
                for (int i = 0; i < mList.get(position).getBatTeam().getInningsArrayList().size(); i++) {
                    if (score.equals("")) {
                        score1 = mList.get(position).getBatTeam().getInningsArrayList().get(i).getScore();
                        score = mList.get(position).getBatTeam().getInningsArrayList().get(i).getScore() + "/" + mList.get(position).getBatTeam().getInningsArrayList().get(i).getWkts() + " (" + mList.get(position).getBatTeam().getInningsArrayList().get(i).getOvers() + ")";
                    } else {
                        score = score1 + " & " + mList.get(position).getBatTeam().getInningsArrayList().get(i).getScore() + "/" + mList.get(position).getBatTeam().getInningsArrayList().get(i).getWkts() + " (" + mList.get(position).getBatTeam().getInningsArrayList().get(i).getOvers() + ")";
                    }

                }

                // The batting side's string goes under team 1 when the ids match and under team 2
                // otherwise; equals is called on team 1's id, so that id must not be null.
                if (mList.get(position).getTeam1Object().getId().equals(mList.get(position).getBatTeam().getId())) {
                    holder.tvScore1.setText(score);
                } else {
                    holder.tvScore2.setText(score);
                }
            } else {
                holder.tvScore1.setText("- -");
                holder.tvScore2.setText("- -");
            }

            // The bowling side's string is built the same way and placed by the same id test, so
            // it normally fills the column the batting side left.
            if (mList.get(position).getBow_team() != null) {
                String score = "";
                String score1 = "";
                for (int i = 0; i < mList.get(position).getBow_team().getInningsArrayList().size(); i++) {
                    if (score.equals("")) {
                        score1 = mList.get(position).getBow_team().getInningsArrayList().get(i).getScore();
                        score = mList.get(position).getBow_team().getInningsArrayList().get(i).getScore() + "/" + mList.get(position).getBow_team().getInningsArrayList().get(i).getWkts() + " (" + mList.get(position).getBow_team().getInningsArrayList().get(i).getOvers() + ")";
                    } else {
                        score = score1 + " & " + mList.get(position).getBow_team().getInningsArrayList().get(i).getScore() + "/" + mList.get(position).getBow_team().getInningsArrayList().get(i).getWkts() + " (" + mList.get(position).getBow_team().getInningsArrayList().get(i).getOvers() + ")";
                    }

                }
                if (mList.get(position).getTeam1Object().getId().equals(mList.get(position).getBow_team().getId())) {
                    holder.tvScore1.setText(score);
                } else {
                    holder.tvScore2.setText(score);
                }
            } else if (mList.get(position).getBatTeam() != null) {
                // Only the column the batting team did not fill gets dashes; with neither team the
                // batting block has already dashed both.
                (mList.get(position).getTeam1Object().getId().equals(mList.get(position).getBatTeam().getId()) ? holder.tvScore2 : holder.tvScore1).setText("- -");
            }
            // The state test is exact and case-sensitive; rows in any other state hide the bell
            // with GONE, so it takes no space.
            if (mList.get(position).getHeader().getState().equals("inprogress")) {
                // An empty preference string means nothing has been saved yet, so a fresh list is
                // used instead of Gson parsing.
                if ((PrefUtils.getNotificationListInfo(mContext)).equals("")) {
                    notificationDatas = new ArrayList<>();
                } else {
                    notificationDatas = new Gson().fromJson(PrefUtils.getNotificationListInfo(mContext), type);
                }
                // The bell shows on in-progress rows only, its background matching the saved list.
                holder.iv_notification.setVisibility(View.VISIBLE);
                // A probe record with match id, series id and start time is looked up with
                // contains, so it matches saved entries through whatever equals NotificationData
                // defines.
                NotificationData notificationData = new NotificationData();
                notificationData.setMatchId(mList.get(position).getMatch_id());
                notificationData.setSeriesId(mList.get(position).getSeries_id());
                Calendar mCalendar = Calendar.getInstance();
                mCalendar.setTime(new Date(Long.parseLong(mList.get(position).getHeader().getStart_time())));
                notificationData.setStarttm_stamp(mList.get(position).getHeader().getStart_time());
                if (notificationDatas.contains(notificationData)) {
                    holder.iv_notification.setBackgroundResource(R.drawable.iv_notification);
                } else {
                    holder.iv_notification.setBackgroundResource(R.drawable.iv_notification_off);
                }
            } else {
                holder.iv_notification.setVisibility(View.GONE);
            }
            // The listener is attached to every row, though only in-progress rows show a bell to
            // tap.
            holder.iv_notification.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bell turns on at once; the branches below then set the final image.
                    holder.iv_notification.setBackgroundResource(R.drawable.iv_notification);
                    // The list is reloaded here instead of reusing the copy from bind time, so
                    // taps on other rows made since then are included.
                    if ((PrefUtils.getNotificationListInfo(mContext)).equals("")) {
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

                    // The address saved under "LIVE_MATCH" is copied into the entry at tap time.
                    notificationData.setUrl(mContext.getSharedPreferences(ContextClass.DATA, Activity.MODE_PRIVATE).getString("LIVE_MATCH", ""));
                    // Each tap draws a new id from the shared counter, even when the tap ends up
                    // removing the entry.
                    notificationData.setNotifyId(NotificationID.getID());
                    Calendar mCalendar1 = Calendar.getInstance();
                    mCalendar1.setTime(new Date(Long.parseLong(mList.get(position).getHeader().getStart_time())));
                    int year = mCalendar1.get(Calendar.YEAR);
                    int month = mCalendar1.get(Calendar.MONTH) + 1;
                    int day = mCalendar1.get(Calendar.DAY_OF_MONTH);
                    int hour = mCalendar1.get(Calendar.HOUR_OF_DAY);
                    int minute = mCalendar1.get(Calendar.MINUTE);
                    int second = mCalendar1.get(Calendar.SECOND);


                    // mCalendar starts from the current time and has its year, month, day, hour,
                    // minute and second overwritten, so its milliseconds still come from now.
                    mCalendar = Calendar.getInstance();
                    mCalendar.set(Calendar.YEAR, year);
                    mCalendar.set(Calendar.MONTH, month);
                    mCalendar.set(Calendar.DAY_OF_MONTH, day);
                    mCalendar.set(Calendar.HOUR_OF_DAY, hour);
                    mCalendar.set(Calendar.MINUTE, minute);
                    mCalendar.set(Calendar.SECOND, second);
                    notificationData.setStarttm_stamp(mList.get(position).getHeader().getStart_time());
                    // The tap toggles: an entry already saved is removed, otherwise the probe is
                    // appended. Each outcome writes the list back as JSON and calls
                    // notifyDataSetChanged, so every row rebinds and its bell matches the stored
                    // list.
                    if (notificationDatas.contains(notificationData)) {
                        int pos = notificationDatas.indexOf(notificationData);

                        // Removal goes by index, so only the first equal entry is dropped.
                        if (pos != -1) {
                            notificationDatas.remove(notificationDatas.indexOf(notificationData));
                            PrefUtils.setNotificationListInfo(mContext, new Gson().toJson(notificationDatas));
                        }
                        holder.iv_notification.setBackgroundResource(R.drawable.iv_notification_off);
                        notifyDataSetChanged();

                    } else {
                        if (mCalendar.getTimeInMillis() >= System.currentTimeMillis()) {
                            notificationDatas.add(notificationData);

                            PrefUtils.setNotificationListInfo(mContext, new Gson().toJson(notificationDatas));
                            holder.iv_notification.setBackgroundResource(R.drawable.iv_notification);
                            notifyDataSetChanged();

                        } else {

                            notificationDatas.add(notificationData);
                            Calendar start = Calendar.getInstance();
                            start.setTimeInMillis(System.currentTimeMillis());

                            PrefUtils.setNotificationListInfo(mContext, new Gson().toJson(notificationDatas));
                            holder.iv_notification.setBackgroundResource(R.drawable.iv_notification);
                            notifyDataSetChanged();

                        }
                    }
                }
            });

            // A row tap opens LiveMatchActivity with the match details.
            holder.lout_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Fresh lists are built on each tap and passed through LiveMatchActivity's
                    // static setters, not the Intent, so they are set before the activity is
                    // started.
                    teamid = new ArrayList<>();
                    teamName = new ArrayList<>();


                    if (!mList.get(position).header.getState().equalsIgnoreCase("inprogress")
                            || !mList.get(position).header.getState().equalsIgnoreCase("Complete")) {

                        // Team 1's id and name are the entries added to the lists.
                        teamid.add(mList.get(position).team1Object.getId());
                        teamName.add(mList.get(position).team1Object.getName());

                    }
                    Log.d("TAG", "onClick: " + mList.get(position).getHeader().getMatch_desc());
                    Intent mIntent = new Intent(mContext, LiveMatchActivity.class);
                    LiveMatchActivity.setTeamId(teamid);
                    LiveMatchActivity.setTeamName(teamName);

                    // Each value is forced to a String with + "", so a null value arrives as the
                    // text "null".
                    mIntent.putExtra("team1Id", mList.get(position).getTeam1Object().getId() + "");
                    mIntent.putExtra("team2Id", mList.get(position).getTeam2Object().getId() + "");
                    mIntent.putExtra("team1", mList.get(position).getTeam1Object().getsName() + "");
                    mIntent.putExtra("team2", mList.get(position).getTeam2Object().getsName() + "");
                    mIntent.putExtra("time", mList.get(position).getHeader().getStart_time() + "");
                    mIntent.putExtra("state", mList.get(position).header.getState());
                    // Scores are read back from the row's text views, so the activity gets exactly
                    // what was displayed, including "- -".
                    mIntent.putExtra("score1", holder.tvScore1.getText().toString() + "");
                    mIntent.putExtra("score2", holder.tvScore2.getText().toString() + "");
                    mIntent.putExtra("status", mList.get(position).getHeader().getStatus() + "");
                    mIntent.putExtra("id", mList.get(position).getMatch_id());
                    mIntent.putExtra("seriesid", mList.get(position).getSeries_id());
                    mIntent.putExtra("datapath", mList.get(position).getData_path());
                    mIntent.putExtra("name", mList.get(position).getHeader().getMatch_desc() + " . " + mList.get(position).getSeries_name());

                    // "timeDiff" always carries this fixed string.
                    mIntent.putExtra("timeDiff", "123456");

                    //start livematch activity

                    if (DataProccessor.getInt("AdClick") == 0) {
                        // A counter value of 0 marks the tap that may show an interstitial. The
                        // counter is raised first; then Commonobject.showInterAds receives the
                        // Intent when the "isInterstialShown" flag reads "true", and otherwise the
                        // activity starts directly.
                        DataProccessor.setInt("AdClick", DataProccessor.getInt("AdClick") + 1);

                        if (DataProccessor.getStr("isInterstialShown").equals("true")) {
                            Commonobject.showInterAds(mContext, mIntent);

                        } else {
                            mContext.startActivity(mIntent);

                        }
                    } else {
                        DataProccessor.setInt("AdClick", DataProccessor.getInt("AdClick") + 1);
                        mContext.startActivity(mIntent);
                    }
                    // After either branch the counter wraps to 0 once it reaches "adMobFrequency".
                    // With a frequency of 3, taps one, four and seven take the ad path; a
                    // frequency of 1 sends every tap there, and 0 lets the counter keep rising
                    // after the first tap. A non-numeric frequency throws here, inside the click
                    // handler and outside setData's try.
                    if (DataProccessor.getInt("AdClick") == Integer.parseInt(DataProccessor.getStr("adMobFrequency"))) {
                        DataProccessor.setInt("AdClick", 0);
                    }
                }
            });

            // Looked up by id on each bind rather than stored in the holder.
            LinearLayout adContainer =
                    holder.itemView.findViewById(R.id.native_banner_ad_container);


            // Even positions (0, 2, 4, ...) show the native ad area and ask Commonobject.LoadNativ
            // to fill it, and odd positions hide it. Because rows are recycled, visibility is set
            // in both branches.
            if (position % 2 == 0) {
                holder.ly_fb_nativ.setVisibility(View.VISIBLE);

                Commonobject.LoadNativ(holder.container, mContext, adContainer, holder.ly_fb_nativ);

            } else {
                holder.ly_fb_nativ.setVisibility(View.GONE);

            }

        } catch (Exception e) {
            // Any exception in binding is only printed; the row keeps whatever was set before the
            // failure, including values left from the view's previous use.
            e.printStackTrace();
        }
    }


    /**
     * Builds a large banner AdView and puts it into the given container only after an ad has
     * loaded; if loading fails, the container keeps its current children.
     */
    private void LoadAdd(final LinearLayout card_view_mine) {

        String bannerId = DataProccessor.getStr("admob_banner_id");
        // The value "defValue" is treated as no configured id, so the banner unit id from string
        // resources is used instead.
        if (bannerId.equals("defValue"))
            bannerId = mContext.getString(R.string.banner_ad_unit_id);
        final AdView adView = new AdView(mContext);
        adView.setAdUnitId(bannerId);
        adView.setAdSize(AdSize.LARGE_BANNER);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                card_view_mine.removeAllViews();
                card_view_mine.addView(adView);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);

            }
        });
        // The request registers one test device; loadAd runs asynchronously and reports back
        // through the listener above.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("BC99ED388B603424E398C39186D71214").build();
        adView.loadAd(adRequest);


    }

    /**
     * Copies the app-install ad's icon, headline, body and call to action into the matching child
     * views, which must already be assigned on adView and have the types cast here.
     */
    private void populateAppInstallAdView(NativeAppInstallAd nativeAppInstallAd,
                                          final NativeAppInstallAdView adView) {

        ((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());
        ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
        // Missing price, store and rating views are hidden with INVISIBLE rather than GONE, so the
        // layout keeps its space whether or not the ad supplies them.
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
        if (nativeAppInstallAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAppInstallAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }


        // setNativeAd comes after the views are filled, registering the ad with the populated
        // view.
        adView.setNativeAd(nativeAppInstallAd);
    }

    @Override
    public int getItemCount() {
        // Counts every record, ad-typed ones included, since each one gets a row.
        return mList.size();
    }

    /**
     * Wraps featured matches in an expandable Section. Children are added in list order, the
     * parent is a fresh MatchesList whose series name is header, and the section starts expanded.
     * A null list throws at the log call.
     */
    public Section<MatchesData.MatchesList, FeaturedMatchData> getSection(String header, ArrayList<FeaturedMatchData> arrayList) {
        Section<MatchesData.MatchesList, FeaturedMatchData> section = new Section<>();
        Log.d("checkpoint", "checkpoint hello in getSection " + arrayList.size());
        for (int i = 0; i < arrayList.size(); i++) {
            section.children.add(arrayList.get(i));
        }
        MatchesData model = new MatchesData();
        model.setMatchesList();
        model.matchesList.setSeriesName(header);
        section.parent = model.matchesList;
        section.expanded = true;

        return section;
    }

    /**
     * Supplies notification ids for the bell. The static counter is shared by all adapters in the
     * process and starts at 0, so the first id is 1.
     */
    public static class NotificationID {
        /**
         * Returns a new notification ID each time it's called.
         *
         * @return a new notification ID.
         */
        public static int getID() {
            // incrementAndGet is atomic, so concurrent callers get distinct values until the
            // counter passes Integer.MAX_VALUE and wraps to negative numbers.
            return counter.incrementAndGet();
        }

        // Counter shared by getID()
        public static AtomicInteger counter = new AtomicInteger(0);
    }

    /**
     * Holds the views of one match row, looked up once per inflated view, so setData needs no
     * lookups except for the ad container.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tvMatchNum, tvCountry1, tvCountry2, tvStatus, tvScore1, tvScore2;
        ImageView iv_notification;
        ImageView ivCountryFlag1, ivCountryFlag2;
        LinearLayout lout_main;
        View container;

        LinearLayout ly_fb_nativ;

        ItemViewHolder(View itemView) {
            super(itemView);
            // container is the whole row view and is passed to Commonobject.LoadNativ.
            container = itemView;
            lout_main = itemView.findViewById(R.id.lout_main);
            tvMatchNum = itemView.findViewById(R.id.tvMatchNum);
            tvCountry1 = itemView.findViewById(R.id.tvCountry1);
            tvScore1 = itemView.findViewById(R.id.tvScore1);
            tvCountry2 = itemView.findViewById(R.id.tvCountry2);
            tvScore2 = itemView.findViewById(R.id.tvScore2);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            iv_notification = itemView.findViewById(R.id.iv_notification);
            ivCountryFlag1 = itemView.findViewById(R.id.ivCountryFlag1);
            ivCountryFlag2 = itemView.findViewById(R.id.ivCountryFlag2);

            // The native-ad wrapper has the id ly_fb_nativ_ly in the layout.
            ly_fb_nativ = itemView.findViewById(R.id.ly_fb_nativ_ly);

        }
    }

    /**
     * An empty subclass whose only job is to fix List<NotificationData> as the type argument, so
     * the type field can tell Gson the element type.
     */
    class NotificationListType extends TypeToken<List<NotificationData>> {
    }

    /**
     * Formats epoch milliseconds as day/month/year with 12-hour time and AM/PM in the default time
     * zone, using a new SimpleDateFormat on each call.
     */
    private String getDate(long millis) {
        String date = "";
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy hh:mm a");
        date = format.format(new Date(millis)) + "";
        return date;
    }

    /**
     * Takes epoch seconds and returns text such as "14 March - 03:05:00 PM" for a start at 15:05
     * local time on 14 March, or an empty string when parsing fails.
     */
    private String getDate1(long seconds) {
        TimeZone timeZone = Calendar.getInstance().getTimeZone();

        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy hh:mm a");
        df.setTimeZone(timeZone);
        // The value is formatted and then parsed back with the same minute-precision pattern, so
        // the seconds shown are always 00.
        String dateInString = df.format(new Date(seconds * 1000));
        String dateInString2 = "";
        Date date = new Date();
        Date d2 = null;
        try {
            d2 = df.parse(dateInString);
            try {
                Calendar mCalendar = Calendar.getInstance();
                mCalendar.setTime(d2);
                int year = mCalendar.get(Calendar.YEAR);
                int month = mCalendar.get(Calendar.MONTH) + 1;
                int day = mCalendar.get(Calendar.DAY_OF_MONTH);
                // Calendar.HOUR runs from 0 to 11, so noon prints as "00" with PM and midnight as
                // "00" with AM.
                int hour = mCalendar.get(Calendar.HOUR);
                int minute = mCalendar.get(Calendar.MINUTE);
                int second = mCalendar.get(Calendar.SECOND);
                int dayOfWeek = mCalendar.get(Calendar.DAY_OF_WEEK);
                String amPm = "PM";
                if (mCalendar.get(Calendar.AM_PM) == Calendar.AM) {
                    amPm = "AM";
                }

                String month_name = "";
                String min = minute + "";
                String sec = second + "";
                String hou = hour + "";
                // Hour, minute and second are padded to two digits, but the day is not, so the 5th
                // prints as "5".
                if (hour < 10) {
                    hou = "0" + hour;
                }
                if (minute < 10) {
                    min = "0" + minute;
                }
                if (second < 10) {
                    sec = "0" + second;
                }

                // month was made 1-based above, hence the minus one when indexing the month names.
                month_name = this.month[month - 1];
                dateInString2 = day + " " + month_name + " - " + hou + ":" + min + ":" + sec + " " + amPm;
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateInString2;
    }
}
