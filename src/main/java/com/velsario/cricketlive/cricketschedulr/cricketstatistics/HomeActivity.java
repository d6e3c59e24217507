/*
 * Runs the app's home screen: it mirrors each child of the settings node named by
 * ContextClass.DATA into SharedPreferences and DataProccessor, then uses those strings to show or
 * hide sections, pick ad IDs, load a native ad and decide on update or rating prompts. Two more
 * database nodes fill shared lists: the promoted apps behind a horizontal strip and a grid dialog,
 * and the live channels behind a chooser that starts VPlayerActivity with a URL. Each database
 * listener is kept in dbListeners and removed in onDestroy. Push messages arrive as
 * NotificationEvent posts or launch extras, and both end in the static setDialog.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model.NotificationEvent;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.AlphanumericSorting;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.Commonobject;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.DataProccessor;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeActivity extends AppCompatActivity {
    /**
     * Adapter for the all-apps grid; setDialog() replaces it with a new one each time the grid
     * opens.
     */
    RecyclerView.Adapter dialogAdapter;
    RecyclerView mRecyclerView;
    RecyclerView.Adapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager;
    /**
     * Parallel lists: index i of alName, alImage and appsLinkList describes the same promoted app.
     * Both adapters hold these same list objects, so refilling them in place and notifying is
     * enough to update a view.
     */
    List<String> alName = new ArrayList<String>();
    List<String> alImage = new ArrayList<String>();
    List<String> appsLinkList = new ArrayList<String>();
    LinearLayout ad_layout;
    /**
     * Opened on the file named ContextClass.DATA; the root listener copies each settings child
     * here, and the visibility, version and rating checks read from it.
     */
    SharedPreferences sharedpreferences;
    FirebaseDatabase database;
    /**
     * Scratch fields written on each pass of the getData loop; only the lists keep the values.
     */
    String image, name, link;
    TextView txt_all_apps;
    ProgressBar dataLoader;
    LinearLayout start_ly_button,layout_live_show;
    /**
     * Replaced by each loadNativeAd call, so it holds the most recently requested ad.
     */
    public static NativeAd nativeAd;
    public static LinearLayout adChoicesContainer;
    NativeAdLayout nativeAdLayout;
    LinearLayout fb_linearLayout_ad;
    /**
     * Parallel static lists for live channels: channelUrl.get(i) is the stream of
     * channelName.get(i). getChannel refills them, and the chooser and its click handler read
     * them.
     */
    public static List<String> channelName = new ArrayList<>();
    public static List<String> channelUrl = new ArrayList<>();
    /**
     * Built once and reused by every chooser click; each click overwrites its "url" extra before
     * starting it.
     */
    Intent liveTvIntent;
    // The database listeners this screen adds, by reference; onDestroy removes them.
    Map<DatabaseReference, ValueEventListener> dbListeners = new HashMap<>();

    /**
     * getData runs before mAdapter is assigned below, and its callbacks call
     * mAdapter.notifyDataSetChanged, so they rely on arriving after onCreate has returned, as
     * database callbacks are delivered later on the main thread.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        liveTvIntent = new Intent(HomeActivity.this, VPlayerActivity.class);
        nativeAdLayout = findViewById(R.id.native_ad_container);
        start_ly_button = findViewById(R.id.livetv3);
        dataLoader = findViewById(R.id.pr_getData_loader);
        adChoicesContainer = findViewById(R.id.ad_choices_container);
        // The instance is not kept; the code below and in every callback uses DataProccessor only
        // through its static methods, after this construction.
        new DataProccessor(this);
        sharedpreferences = getSharedPreferences(ContextClass.DATA, Context.MODE_PRIVATE);
        database = FirebaseDatabase.getInstance();
        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        ad_layout = findViewById(R.id.ad_layout);
        layout_live_show = findViewById(R.id.showlive);

        // Tapping this text opens the full-screen grid of all promoted apps.
        txt_all_apps = findViewById(R.id.txt_all_apps);
        txt_all_apps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDialog();
            }
        });
        getData();

        // The promoted apps appear as a single horizontal row on the home screen.
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Shares alName and alImage with getData, which fills them in place and notifies this
        // adapter.
        mAdapter = new AdAdapter(HomeActivity.this, alName, alImage);
        mRecyclerView.setAdapter(mAdapter);

        TextView textView = findViewById(R.id.match_score);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this, MainActivity.class);
                if (DataProccessor.getInt("AdClick") == 0) {
                    DataProccessor.setInt("AdClick", DataProccessor.getInt("AdClick") + 1);
                    // The interstitial path is taken only when the remote flag is exactly "true";
                    // it hands the intent to Commonobject.showInterAds instead of starting it
                    // here.
                    if (DataProccessor.getStr("isInterstialShown").equals("true")) {
                        Commonobject.showInterAds(HomeActivity.this, intent);
                    } else {
                        startActivity(intent);
                    }
                } else {
                    // On later clicks the counter still advances, so the wrap check below can
                    // reset it.
                    DataProccessor.setInt("AdClick", DataProccessor.getInt("AdClick") + 1);
                    startActivity(intent);
                }
                // The interstitial is offered only on the click that finds the counter at 0; the
                // counter then wraps here. With adMobFrequency 3 the counter goes 0→1 (ad), 1→2,
                // 2→3→0, so every third click gets the ad. With 1 every click gets it; with 0 the
                // counter never wraps, so only the first click ever does. Before the first sync the
                // key is unset ("defValue") and the counter does not wrap; a non-numeric stored
                // value throws NumberFormatException.
                if (!DataProccessor.getStr("adMobFrequency").equals("defValue")
                        && DataProccessor.getInt("AdClick") == Integer.parseInt(DataProccessor.getStr("adMobFrequency"))) {
                    DataProccessor.setInt("AdClick", 0);
                }
            }
        });

        // The loader stays visible until either root callback hides it and reveals the start
        // button.
        dataLoader.setVisibility(View.VISIBLE);
        DatabaseReference rootRef = database.getReference(ContextClass.DATA);
        // One editor collects every child of a snapshot, and apply below writes them together.
        SharedPreferences.Editor editor = sharedpreferences.edit();
        // addValueEventListener keeps firing on every later change to the node, until onDestroy
        // removes it, so everything in this callback, including the launch-extras dialog and a new
        // native ad, runs again on each update.
        dbListeners.put(rootRef, rootRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Each child is stored as the text of its value under its key, in both stores; a
                // number or boolean in the database becomes its string form, so true is saved as
                // "true".
                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    String key = ds.getKey();
                    String value = ds.getValue().toString();
                    editor.putString("" + key, "" + value);
                    DataProccessor.setStr("" + key, "" + value);
                }
                // apply writes to disk in the background but updates the in-memory preferences at
                // once, so the reads just below already see the new values.
                editor.apply();
                // Any stored value except "false", in any letter case, keeps the strip visible,
                // and a missing key reads as "true"; so "FALSE" hides it while "no" still shows
                // it.
                if (!sharedpreferences.getString("appuniverseadsShown", "true").equalsIgnoreCase("false")) {
                    ad_layout.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE keeps the strip's space in the layout, unlike GONE.
                    ad_layout.setVisibility(View.INVISIBLE);
                }
                dataLoader.setVisibility(View.GONE);
                start_ly_button.setVisibility(View.VISIBLE);
                // Each update requests a fresh native ad.
                loadNativeAd();
                // Launch extras decide the first message: a non-empty "msg" shows a plain message
                // dialog titled by "title"; with no "msg", initNotification tries the "key" and
                // "url" extras. With no extras at all nothing is shown.
                Bundle bundle = getIntent().getExtras();
                if(bundle!=null){
                    Log.d("TAG","++++++++++COME IN BUNDLE+++++++ ");
                    String msg = bundle.getString("msg" , "");
                    String title = bundle.getString("title" , "");
                    Log.d("TAG","++++++++++COME IN BUNDLE VALUE+++++++ "+msg+"   "+title);
                    if(!msg.isEmpty()){
                        setDialog(msg,"","",title,HomeActivity.this,false);
                        Log.d("TAG","****in if:: "+msg);
                    }else{
                        initNotification();
                        Log.d("TAG","****in else:: "+msg);
                    }
                }
                // Here the value must equal "true" exactly, case included, so "TRUE" hides the
                // live section while a missing key shows it.
                if(sharedpreferences.getString("showlive","true").equals("true")){
                    layout_live_show.setVisibility(View.VISIBLE);
                }
                else{
                    layout_live_show.setVisibility(View.GONE);
                }
            }

            // On a failed read nothing is stored; the same screen steps run on whatever the
            // preferences already hold from earlier syncs.
            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.w("HomeActivity", "Failed to read value.", databaseError.toException());
                if (!sharedpreferences.getString("appuniverseadsShown", "true").equalsIgnoreCase("false")) {
                    ad_layout.setVisibility(View.VISIBLE);
                } else {
                    ad_layout.setVisibility(View.INVISIBLE);
                }
                dataLoader.setVisibility(View.GONE);
                start_ly_button.setVisibility(View.VISIBLE);
                loadNativeAd();
                Bundle bundle = getIntent().getExtras();
                if(bundle!=null){
                    Log.d("TAG","++++++++++COME IN BUNDLE+++++++ ");
                    String msg = bundle.getString("msg" , "");
                    String title = bundle.getString("title" , "");
                    Log.d("TAG","++++++++++COME IN BUNDLE VALUE+++++++ "+msg+"   "+title);
                    if(!msg.isEmpty()){
                        setDialog(msg,"","",title,HomeActivity.this,false);
                        Log.d("TAG","****in if:: "+msg);
                    }else{
                        initNotification();
                        Log.d("TAG","****in else:: "+msg);
                    }
                }
                if(sharedpreferences.getString("showlive","true").equals("true")){
                    layout_live_show.setVisibility(View.VISIBLE);
                }
                else{
                    layout_live_show.setVisibility(View.GONE);
                }
            }
        }));
        // Shows the strip from preferences saved earlier, before any callback arrives; this check
        // only ever reveals it, and hiding waits for a callback.
        if (!sharedpreferences.getString("appuniverseadsShown", "true").equalsIgnoreCase("false")) {
            ad_layout.setVisibility(View.VISIBLE);
        }
        // checkVersion reads the preferences as they stand now, so when nothing is saved yet it
        // sees only its defaults and shows no update prompt.
        checkVersion();
        getChannel();
        ShowChanleOnClick();
    }

    /**
     * Attaches the live-section click handler; the chooser is rebuilt on every click, so it lists
     * the channels as they are at that moment.
     */
    private void ShowChanleOnClick() {
        layout_live_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows show a sorted copy of the names; channelName keeps channelUrl's order, so a
                // row's URL is found through its name's index there.
                final List<String> sortedName = new ArrayList<>(channelName);
                // AlphanumericSorting orders only the copy for display; channelName itself stays
                // in database order.
                Collections.sort(sortedName, new AlphanumericSorting());
                AlertDialog.Builder builder =
                        new AlertDialog.Builder(HomeActivity.this, R.style.AppCompatAlertDialogStyle);
                final String CUSTOM_ADAPTER_IMAGE = "image";
                final String CUSTOM_ADAPTER_TEXT = "text";
                builder.setIcon(R.mipmap.ic_launcher);
                builder.setTitle("Choose an chanel");
                builder.setCancelable(true);
                List<Map<String, Object>> myListData = new ArrayList<>();
                int[] imageIdArr = {R.drawable.computer, R.drawable.ball, R.drawable.ball};
                String[] listItemArr = {"Candy Cane", "Present", "Snow Man"};
                int count = listItemArr.length;

                // One row per channel, each with the first icon of imageIdArr and the sorted name
                // at the same position.
                for (int i = 0; i < channelName.size(); i++) {
                    Map<String, Object> map = new HashMap<>();
                    map.put(CUSTOM_ADAPTER_IMAGE, imageIdArr[0]);
                    map.put(CUSTOM_ADAPTER_TEXT, sortedName.get(i));
                    myListData.add(map);
                }
                // SimpleAdapter binds each map's "image" value to the row's image view and its
                // "text" value to the row's text view.
                ListAdapter adapter = new SimpleAdapter(HomeActivity.this,
                        myListData,
                        R.layout.activity_alert_dialog_simple_adapter_row,
                        new String[]{CUSTOM_ADAPTER_IMAGE, CUSTOM_ADAPTER_TEXT},
                        new int[]{R.id.alertDialogItemImageView, R.id.alertDialogItemTextView});
                builder.setAdapter(adapter, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Toast.makeText(HomeActivity.this, sortedName.get(i), Toast.LENGTH_SHORT).show();
                        // Example: channelName [B, A] with channelUrl [u1, u2] sorts to [A, B];
                        // tapping row 0 finds A at index 1 and plays u2. Two channels with the
                        // same name both resolve to the first one's URL, as indexOf returns the
                        // first match.
                        Log.d("TAG", "URL:: " + channelUrl.get(channelName.indexOf(sortedName.get(i))));
                        liveTvIntent.putExtra("url", channelUrl.get(channelName.indexOf(sortedName.get(i))));
                        startActivity(liveTvIntent);
                    }
                });
                builder.create();
                builder.show();
            }
        });

    }

    /**
     * Listens on the "live channel" node, whose children each carry name, url and show; only
     * children whose show reads exactly "true" are kept, in database order.
     */
    private void getChannel() {
        final FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
        DatabaseReference databaseReference = firebaseDatabase.getReference("live channel");
        dbListeners.put(databaseReference, databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // The static lists are refilled on each read, so no channel is listed twice.
                channelName.clear();
                channelUrl.clear();
                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    Log.d("TAG", "****Data:: " + ds.child("name").getValue().toString());
                    if(ds.child("show").getValue().toString().equals("true")){
                        channelName.add(ds.child("name").getValue().toString());
                        channelUrl.add(ds.child("url").getValue().toString());
                    }
                }
                // Repeated here because this callback can arrive after the root one has already
                // set the section.
                if(sharedpreferences.getString("showlive","true").equals("true")){
                    layout_live_show.setVisibility(View.VISIBLE);
                }
                else{
                    layout_live_show.setVisibility(View.GONE);
                }
                // Cached in List.toString form, such as "[Ch1, Ch2]", which onCancelled parses
                // back when a read fails.
                DataProccessor.setStr("channelName", channelName.toString());
                DataProccessor.setStr("channelUrl", channelUrl.toString());
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Fall back to the lists cached as "[a, b, c]" strings
                String item = DataProccessor.getStr("channelName");
                // Parses the List.toString() form stored by onDataChange: "[A, B]" becomes "A B"
                // and then {"A", "B"}. Each cached entry must hold no space or comma to come back
                // as a single item.
                channelName.clear();
                channelUrl.clear();
                String result = item.replace("[", "");
                String result1 = result.replace("]", "");
                String result2 = result1.replace(",", "");
                String dataResult = result2.trim();
                Log.d("TAG", "*-* " + dataResult);
                String[] name = dataResult.split(" ");
                for (int i = 0; i < name.length; i++) {
                    channelName.add(name[i]);
                }
                String item1 = DataProccessor.getStr("channelUrl");
                String result5 = item1.replace("[", "");
                String result6 = result5.replace("]", "");
                String result7 = result6.replace(",", "");
                String dataResult1 = result7.trim();
                Log.d("TAG", "*-* " + dataResult1);
                String[] url = dataResult1.split(" ");
                for (int i = 0; i < url.length; i++) {
                    channelUrl.add(url[i]);
                }
            }
        }));
    }

    /**
     * Picks the placement: the remote "fbPlacementIDNative" value, or the bundled
     * R.string.fb_nativ while that key still reads "defValue". The ad loads in the background and
     * the listener hands a loaded ad to inflateAd; failures are only logged.
     */
    private void loadNativeAd() {
        String fbPlacementID;
        if (DataProccessor.getStr("fbPlacementIDNative").equals("defValue")) {
            fbPlacementID = HomeActivity.this.getString(R.string.fb_nativ);
        } else {
            fbPlacementID = DataProccessor.getStr("fbPlacementIDNative");
        }
        // Instantiate a NativeAd object.
        nativeAd = new NativeAd(HomeActivity.this, fbPlacementID);

        // Registers the device ID held in resources as a test device before the request.
        AdSettings.addTestDevice(getResources().getString(R.string.fb_has_id));
        nativeAd.setAdListener(
                new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {
                        // Native ad finished downloading all assets
                        Log.e("TAG", "Native ad finished downloading all assets.");
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Native ad failed to load
                        Log.e("TAG", "Native ad failed to load: " + (adError.getErrorMessage()));
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Native ad is loaded and ready to be displayed
                        Log.d("TAG", "Native ad is loaded and ready to be displayed!");
                        // The listener receives the base Ad type; it is the NativeAd created
                        // above, hence the cast.
                        inflateAd((NativeAd) ad);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Native ad clicked
                        Log.d("TAG", "Native ad clicked!");
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Native ad impression
                        Log.d("TAG", "Native ad impression logged!");
                    }
                });
        // Request an ad
        nativeAd.loadAd();

    }

    /**
     * Builds the ad view from a loaded NativeAd and registers it for clicks and impressions;
     * unregisterView first releases any views this ad was registered with.
     */
    private void inflateAd(NativeAd nativeAd) {

        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        LinearLayout nativeAdContainer = findViewById(R.id.ad_unit);
        LayoutInflater inflater = LayoutInflater.from(HomeActivity.this);
        // Inflate the Ad view.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        // Add the AdChoices icon
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(HomeActivity.this, nativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // Without a call to action the button is hidden but keeps its space.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    /**
     * Compares the installed versionName with the remote "updatedVersion" as strings, so any
     * difference prompts, whichever one is newer; a missing key defaults to the installed version
     * and counts as current.
     */
    private void checkVersion() {
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            Log.d("FirstActivity.this", "App Version : " + version);
            String updatedVersion = sharedpreferences.getString("updatedVersion", version);
            String forceupdate = sharedpreferences.getString("forceUpdate", "false");
            if (!updatedVersion.equalsIgnoreCase("" + version)) {
                // forceUpdate "true" in any letter case gives the dialog that cannot be dismissed;
                // any other value gives the optional one.
                if (forceupdate.equalsIgnoreCase("true")) {
                    forceUpdateAppDialog(updatedVersion);
                } else {
                    updateAppDialog();
                }
            } else {
                // When current, a rating prompt appears with chance rateAppFrequency in 9: ran is
                // 1 to 9, so the default "2" shows it on 1 or 2, 2 times in 9. A value of 9 or
                // more always shows it, 0 or less never. A non-numeric value throws
                // NumberFormatException, which the catch below does not handle.
                String data = sharedpreferences.getString("rateAppFrequency", "2");
                Random r = new Random();
                int ran = r.nextInt(9) + 1;
                int myInt = Integer.parseInt(data);
                if (ran <= myInt) {
                    rateAppDialog();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * The positive slot carries the rate_dialog_cancel label and only closes the dialog; the
     * negative slot carries rate_dialog_ok and opens the store page for this package.
     */
    private void rateAppDialog() {
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(this);
        View mView = layoutInflaterAndroid.inflate(R.layout.custome, null);
        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(HomeActivity.this);
        alertDialogBuilderUserInput.setView(mView);
        TextView msg = mView.findViewById(R.id.editTextDialogUserInput);
        TextView title = mView.findViewById(R.id.textView1);
        title.setText("" + getResources().getString(R.string.rate_dialog_title));
        msg.setText("" + getResources().getString(R.string.rate_dialog_message));
        alertDialogBuilderUserInput
                .setCancelable(true)
                .setPositiveButton(getResources().getString(R.string.rate_dialog_cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogBox, int id) {
                            }
                        })
                .setNegativeButton(getResources().getString(R.string.rate_dialog_ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogBox, int id) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                        .parse("market://details?id=" + getPackageName())));
                                dialogBox.cancel();
                            }
                        });

        final AlertDialog alertDialog = alertDialogBuilderUserInput.create();
        // Dialog buttons exist only once the dialog is shown, so their colors are set in onShow
        // rather than right after create.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#039ec1"));
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#039ec1"));
                alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(Color.parseColor("#039ec1"));
            }
        });
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }

    /**
     * Optional update prompt: back and outside taps do not close it, only the buttons do;
     * "No,Thanks" just closes it and "Update" opens the store page.
     */
    private void updateAppDialog() {
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(this);
        View mView = layoutInflaterAndroid.inflate(R.layout.custome, null);
        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(HomeActivity.this);
        alertDialogBuilderUserInput.setView(mView);
        TextView msg = mView.findViewById(R.id.editTextDialogUserInput);
        msg.setText("Please, update app to new version to continue reposting");
        alertDialogBuilderUserInput
                .setCancelable(false)
                .setPositiveButton("No,Thanks",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogBox, int id) {

                            }
                        })
                .setNegativeButton("Update",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogBox, int id) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                        .parse("market://details?id=" + getPackageName())));
                                dialogBox.cancel();
                            }
                        });

        final AlertDialog alertDialog = alertDialogBuilderUserInput.create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#039ec1"));
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#039ec1"));
                alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(Color.parseColor("#039ec1"));
            }
        });
        alertDialog.show();
    }

    /**
     * Blocking prompt: not cancelable and with one button, which opens the store page and closes
     * the dialog. Nothing shows it again until checkVersion runs in the next onCreate.
     */
    public void forceUpdateAppDialog(String version) {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                new ContextThemeWrapper(this, R.style.Theme_AppCompat_DayNight_Dialog_Alert));
        builder.setTitle(getString(R.string.youAreNotUpdatedTitle));
        builder.setMessage(
                getString(R.string.youAreNotUpdatedMessage) + " " + version + " " + getString(R.string.youAreNotUpdatedMessage1));
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.update,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                .parse("market://details?id=" + getPackageName())));
                        dialog.cancel();
                    }
                });
        builder.show();
    }

    /**
     * Opens a full-screen dialog listing every promoted app in a 3-column grid; a new HLVAdapter
     * over the shared lists is made on each open, so it shows their contents at that moment.
     */
    private void setDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_layout);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        RecyclerView rv = dialog.findViewById(R.id.dialog_recyclerview);
        ImageView close = dialog.findViewById(R.id.dialog_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        rv.setLayoutManager(new GridLayoutManager(dialog.getContext(), 3));
        dialogAdapter = new HLVAdapter(HomeActivity.this, alName, alImage);
        rv.setAdapter(dialogAdapter);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Listens on "app_universe_ad", whose children each carry app_name, app_img and app_link, and
     * fills the three parallel lists in database order.
     */
    private void getData() {
        // The lists are emptied before the listener is attached and again at the start of
        // onDataChange and onCancelled, so each later update replaces the old entries.
        DatabaseReference rootRef = FirebaseDatabase.getInstance().getReference("app_universe_ad");
        alName.clear();
        alImage.clear();
        appsLinkList.clear();
        dbListeners.put(rootRef, rootRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                alName.clear();
                alImage.clear();
                appsLinkList.clear();

                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    name = ds.child("app_name").getValue().toString();
                    image = ds.child("app_img").getValue().toString();
                    link = ds.child("app_link").getValue().toString();
                    alName.add(name);
                    alImage.add(image);
                    appsLinkList.add(link);
                }
                // Only the strip adapter is notified; an open grid dialog's adapter shares the
                // lists but is not told of the change.
                mAdapter.notifyDataSetChanged();
                // Cached in List.toString form, such as "[App1, App2]", for onCancelled to parse.
                DataProccessor.setStr("app_name", alName.toString());
                DataProccessor.setStr("app_img", alImage.toString());
                DataProccessor.setStr("app_link", appsLinkList.toString());
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.d("TAG", "Name " + DataProccessor.getStr("app_name") + "  " + sharedpreferences.getString("app_name", "true"));
                alName.clear();
                alImage.clear();
                appsLinkList.clear();
                String item = DataProccessor.getStr("app_name");
                String result = item.replace("[", "");
                String result1 = result.replace("]", "");
                String dataResult = result1;
                Log.d("TAG", "*-* app_name " + dataResult);
                // Names split on "," only, so "[Cricket, Score Pro]" gives "Cricket" and " Score
                // Pro": spaces inside a name survive, and every name after the first keeps a
                // leading space.
                String[] name = dataResult.split(",");
                for (int i = 0; i < name.length; i++) {
                    alName.add(name[i]);
                }

                // Images and links drop every comma and split on spaces, so each cached URL must
                // hold neither to come back as one entry.
                String item1 = DataProccessor.getStr("app_img");
                String result5 = item1.replace("[", "");
                String result6 = result5.replace("]", "");
                String result7 = result6.replace(",", "");
                String dataResult1 = result7.trim();
                Log.d("TAG", "*-* app_img " + dataResult1);
                String[] image = dataResult1.split(" ");
                for (int i = 0; i < image.length; i++) {
                    alImage.add(image[i]);
                }

                String item2 = DataProccessor.getStr("app_link");
                String result8 = item2.replace("[", "");
                String result9 = result8.replace("]", "");
                String result10 = result9.replace(",", "");
                String dataResult2 = result10.trim();
                Log.d("TAG", "*-* app_link " + dataResult2);
                String[] link = dataResult2.split(" ");
                for (int i = 0; i < link.length; i++) {
                    appsLinkList.add(link[i]);
                }
                mAdapter.notifyDataSetChanged();
            }
        }));
    }

    /**
     * Adapter for the all-apps grid dialog. It reads names and images from the lists given to it
     * and links from the activity's appsLinkList, so all three must hold at least alName.size()
     * entries.
     */
    public class HLVAdapter extends RecyclerView.Adapter<HLVAdapter.ViewHolder> {
        Context context;
        List<String> alName;
        List<String> alImage;

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView tvName;
            public ImageView imgThumbnail;

            public ViewHolder(View itemView) {
                super(itemView);
                imgThumbnail = itemView.findViewById(R.id.img_thumbnail);
                tvName = itemView.findViewById(R.id.tv_species);
            }
        }

        public HLVAdapter(Context context, List<String> Name, List<String> image) {
            this.context = context;
            this.alName = Name;
            this.alImage = image;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Each cell uses dialog_grid_item; the view ids match AdAdapter's, only the layout
            // differs.
            View Itemview = inflater.inflate(R.layout.dialog_grid_item, parent, false);
            return new HLVAdapter.ViewHolder(Itemview);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            holder.tvName.setText(alName.get(position));
            // Picasso shows R.drawable.icon while the image loads and if it fails.
            Picasso.with(context).load(alImage.get(position)).error(R.drawable.icon).placeholder(R.drawable.icon).into(holder.imgThumbnail);
            // The handler captures the position at bind time and opens the link at that index with
            // ACTION_VIEW.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(appsLinkList.get(position)));
                    startActivity(intent);
                }
            });

        }

        @Override
        public int getItemCount() {
            // The count follows the names list only.
            return alName.size();
        }
    }

    /**
     * Adapter for the horizontal strip; it works as HLVAdapter does but inflates grid_item.
     */
    public class AdAdapter extends RecyclerView.Adapter<AdAdapter.ViewHolder> {
        Context context;
        List<String> alName;
        List<String> alImage;

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView tvName;
            public ImageView imgThumbnail;

            public ViewHolder(View itemView) {
                super(itemView);
                imgThumbnail = itemView.findViewById(R.id.img_thumbnail);
                tvName = itemView.findViewById(R.id.tv_species);
            }
        }

        public AdAdapter(Context context, List<String> Name, List<String> image) {
            this.context = context;
            this.alName = Name;
            this.alImage = image;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View Itemview = inflater.inflate(R.layout.grid_item, parent, false);
            return new AdAdapter.ViewHolder(Itemview);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            holder.tvName.setText(alName.get(position));
            Picasso.with(context).load(alImage.get(position)).error(R.drawable.icon).placeholder(R.drawable.icon).into(holder.imgThumbnail);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(appsLinkList.get(position)));
                    startActivity(intent);
                }
            });

        }

        @Override
        public int getItemCount() {
            return alName.size();
        }
    }

    /**
     * onResume runs on every return to the screen; the guard avoids a second registration, which
     * EventBus rejects with an exception.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Stays registered while paused, so a message that arrives with another screen in front
        // is shown here; a destroyed screen takes no more events or database updates.
        EventBus.getDefault().unregister(this);
        // Each listener added by the root read, getData and getChannel is removed from the
        // reference it was added to.
        for (Map.Entry<DatabaseReference, ValueEventListener> listener : dbListeners.entrySet()) {
            listener.getKey().removeEventListener(listener.getValue());
        }
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(final NotificationEvent event) {
        try {
            Log.d("TAG", "------------------------" + event.getKey());
            Log.d("TAG", "------------------------" + event.getDescription());
            Log.d("TAG", "------------------------" + event.getImageurl());
            Log.d("TAG", "------------------------" + event.getTitle());
            Log.d("TAG", "------------------------" + event.getUrl());
            Log.d("TAG", "------------------------" + event.getLive());
            // A null live field throws here; the empty catch swallows that and any other
            // exception, and no dialog appears.
            if(!event.getLive().isEmpty()){
                Log.d("TAG", "------------------------IS FOR LIVE");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // live is passed as msg, so it is both the text shown and the stream URL
                        // given to VPlayerActivity.
                        setDialog(event.getLive(), "", event.getDescription(), event.getTitle(), HomeActivity.this, true);
                    }
                });
            }else {
                Log.d("TAG", "------------------------IS ELSE ");
                if ("".equals(event.getKey())) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setDialog(event.getUrl(), event.getImageurl(), event.getDescription(), event.getTitle(), HomeActivity.this, false);
                        }
                    });

                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setDialog(event.getKey(), "", "", event.getTitle(), HomeActivity.this, false);
                        }
                    });

                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * Builds and shows a message dialog on any context. msg is both the fallback text and the
     * button's target: a stream URL for the player when isForLive, otherwise a link for
     * ACTION_VIEW. title falls back to the app name and descriptiom to msg, so title, descriptiom
     * and msg must not be null.
     */
    public static void setDialog(final String msg, String imageUrl, String descriptiom, String title, final Context context,boolean isForLive) {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.error(R.drawable.icon);
        requestOptions.placeholder(R.drawable.icon);
        final boolean isForLiveTv = isForLive;
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.message_dialouge_layout);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);

        // Full width, with the height fitted to the content.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        Button btnNo = dialog.findViewById(R.id.btn_no);
        TextView txt_desc = dialog.findViewById(R.id.txt_dia);
        TextView txtTitle = dialog.findViewById(R.id.txt_title);
        ImageView imgMessage = dialog.findViewById(R.id.ly_dailog_image);
        LinearLayout layoutAd = dialog.findViewById(R.id.ly_dailog_ads);

        if (title.isEmpty()) {
            txtTitle.setText("" + context.getString(R.string.app_name));
        } else {
            txtTitle.setText("" + title);
        }
        if (descriptiom.isEmpty()) {
            txt_desc.setText("" + msg);
        } else {
            txt_desc.setText("" + descriptiom);
        }
        // Sets the label for either case, but the http check below decides the button's visibility
        // last.
        if(isForLiveTv){
            btnNo.setVisibility(View.VISIBLE);
            btnNo.setText("Watch Live Streaming");
        }
        else{
            btnNo.setVisibility(View.GONE);
            btnNo.setText("install");
        }

        // Example: a live call whose msg holds an http stream keeps the button as "Watch Live
        // Streaming"; a plain-text msg hides the button even when isForLive is set, and shows the
        // app icon instead of imageUrl.
        if (msg.contains("http")) {
            imgMessage.setVisibility(View.VISIBLE);
            Glide.with(context).load(imageUrl).into(imgMessage);
            btnNo.setVisibility(View.VISIBLE);

        } else {
            Glide.with(context).load(R.drawable.icon).into(imgMessage);
            imgMessage.setVisibility(View.VISIBLE);
            btnNo.setVisibility(View.GONE);

        }
        // A large AdMob banner is added only when the flag reads exactly "true"; its unit ID is
        // the remote "admob_banner_id" unless that still reads "defValue".
        if (DataProccessor.getStr("isAdmobBanner1Shown").equals("true")) {
            String ID;
            if (DataProccessor.getStr("admob_banner_id").equals("defValue")) {
                ID = context.getResources().getString(R.string.banner_ad_unit_id);
            } else {
                ID = DataProccessor.getStr("admob_banner_id");
            }
            final AdView adView1 = new AdView(context);
            adView1.setAdUnitId(ID);
            adView1.setAdSize(AdSize.LARGE_BANNER);
            // The banner enters layoutAd only after it loads; a failed load hides the slot.
            adView1.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    layoutAd.removeAllViews();
                    layoutAd.addView(adView1);
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    layoutAd.setVisibility(View.GONE);
                }
            });
            // Marks one fixed device as a test device for this request.
            AdRequest adRequest1 = new AdRequest.Builder()
                    .addTestDevice("BC99ED388B603424E398C39186D71214")
                    .build();
            // Start loading the ad in the background.
            adView1.loadAd(adRequest1);
        }

        ImageView imgclose = dialog.findViewById(R.id.ly_dailog_close);
        imgclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        // The dialog closes before the next screen starts; for live, msg goes to VPlayerActivity
        // as the "url" extra.
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                if(isForLiveTv){
                    Intent liveTvIntent = new Intent(context, VPlayerActivity.class);
                    liveTvIntent.putExtra("url" , msg);
                    context.startActivity(liveTvIntent);
                }
                else{
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(""+msg));
                    context.startActivity(intent);
                }
            }
        });
        // Setting this to true also makes the dialog cancelable, overriding the false values set
        // above, so once shown both back and outside taps close it.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Reads the notification extras from the launching intent; the root callbacks call it only
     * when there is no non-empty "msg" extra.
     */
    private void initNotification() {

        if (getIntent().getExtras() != null) {

            // getString without a default returns null for a missing key, which the checks below
            // test; imageurl may stay null and is passed on as it is.
            String key = getIntent().getExtras().getString("key");
            String appUrl = getIntent().getExtras().getString("url");
            String imageURL = getIntent().getExtras().getString("imageurl");
            String descriptin = getIntent().getExtras().getString("description", "");
            String title = getIntent().getExtras().getString("title", "");

            Log.d("TAG", "*****key:: " + key);
            Log.d("TAG", "*****url:: " + appUrl);
            Log.d("TAG", "*****imageurl:: " + imageURL);
            Log.d("TAG", "*****description:: " + descriptin);
            Log.d("TAG", "*****titile:: " + title);

            // key takes precedence over url; when both extras are absent nothing is shown. A
            // missing title or description reads as "", as setDialog expects.
            if (key != null) {
                setDialog(key, "", "", title, HomeActivity.this,false);

            } else if (appUrl != null) {
                setDialog(appUrl, imageURL, descriptin, title, HomeActivity.this,false);
            }
        }
    }
}
