/*
 * Shows one web page full-screen in a WebView and refreshes ads on a timer while it is open. The
 * URL comes from SharedPreferences: the "tvUrl1" value when the launching Intent carries extras,
 * otherwise the "mohhgsdd" value run through getback. A Timer calls Commonobject.loadAds on the UI
 * thread every "liveTvFrequency" seconds until onDestroy cancels the task. The CLIETNT client
 * swaps failed loads for bundled asset pages and offers a reload. backButtonCount, which some
 * error dialogs set to 2, decides whether Back asks to exit or steps back through WebView history.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.Commonobject;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import java.util.Timer;
import java.util.TimerTask;

public class LStream extends Activity {
    String url;
    WebView webview;
    /**
     * Starts at 0. The SSL error dialog's buttons set it to 2 and the NO listener sets it back to
     * 0. At 2 or more, Back shows the exit dialog instead of navigating.
     */
    int backButtonCount = 0;
    AdView adView;
    SharedPreferences sharedpreferences;
    /**
     * Kept as a field so onDestroy can cancel the repeating ad refresh.
     */
    TimerTask timerTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);

        webview=findViewById(R.id.webview12);

        sharedpreferences = getSharedPreferences(ContextClass.DATA, MODE_PRIVATE);
        Bundle b = getIntent().getExtras();

        // Closes the shared progress dialog in Commonobject, if there is one, so it does not stay
        // over this screen.
        if (Commonobject.progressDialog != null) {
            Commonobject.progressDialog.dismiss();
        }

        // Any extras bundle selects the plain "tvUrl1" value. Both branches fall back to "" when
        // the key is missing, and getback("") also returns "".
        if (b != null) {

            b.getBoolean("server2", false);

            url = sharedpreferences.getString("tvUrl1", "");

        } else {
            String data = sharedpreferences.getString("mohhgsdd", "");
            url = getback(data);
        }
        // The interval is stored in seconds as a string, default "360", so 360 * 1000 gives 360000
        // ms. A non-numeric value makes parseLong throw NumberFormatException inside onCreate.
        String frequency=sharedpreferences.getString("liveTvFrequency", "360");
        Long delay = Long.parseLong(frequency);
        delay *= 1000;

        Toast.makeText(getApplicationContext(), "Please wait while server is loading...", Toast.LENGTH_LONG).show();

        loadURL(url);

        Commonobject.initAds(LStream.this);
        // Periodically reload ads on the UI thread
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's background thread, so the ad call is posted to the
                // UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Commonobject.loadAds(LStream.this);
                    }
                });
            }
        };

        Timer timer = new Timer();
        // An initial delay of 0 loads ads at once, then again every delay ms at a fixed rate.
        timer.scheduleAtFixedRate(timerTask, 0, delay);

    }
    /**
     * Puts a Facebook banner into banner_layout unless "isAdmobBanner2Shown" equals "false",
     * ignoring case. If that banner fails it tries an AdMob SMART_BANNER instead. Each successful
     * load clears the layout first, so at most one banner is shown at a time.
     */
    private void adFBbanner()
    {
        final LinearLayout relative_google_ads = findViewById(R.id.banner_layout);
        relative_google_ads.removeAllViews();
        SharedPreferences sharedPreferences = getSharedPreferences(ContextClass.DATA, MODE_PRIVATE);
        String showadmob = sharedPreferences.getString("isAdmobBanner2Shown", "true");
        String fbBannerId = sharedPreferences.getString("fbPlacementIDBanner","");
        final String admobBannerId=sharedPreferences.getString("admob_banner_id","true");
        if(!showadmob.equalsIgnoreCase("false"))
        {

            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, fbBannerId, AdSize.BANNER_HEIGHT_50);
            com.facebook.ads.AdSettings.addTestDevice(ContextClass.FBTestDevice);
            adView.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Fall back to an AdMob banner when the Facebook banner fails
                    final com.google.android.gms.ads.AdView adView=new com.google.android.gms.ads.AdView(LStream.this);
                    adView.setAdUnitId(admobBannerId);
                    adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                    adView.setAdListener(new com.google.android.gms.ads.AdListener(){
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            relative_google_ads.removeAllViews();
                            relative_google_ads.addView(adView);

                        }
                    });
                    AdRequest adRequest = new AdRequest.Builder().addTestDevice(ContextClass.admobTest).build();
                    adView.loadAd(adRequest);
                    System.out.println("admob called");
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    relative_google_ads.removeAllViews();
                    relative_google_ads.addView(adView);
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            adView.loadAd();

        }
    }

    /**
     * Subtracts 5 from each character code. For example, 'h' (104) becomes 'c' (99). Codes below 5
     * wrap around when cast to char. The result is built by string concatenation, one character at
     * a time.
     */
    public String getback(String encoded)
    {
        String decoded = "";
        // Shift every character back by 5
        for(int i=0; i<encoded.length(); i++){
            int g = encoded.charAt(i)-5;
            char c = (char)g;
            decoded += c;
        }
        return decoded;
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ad refreshes. Setting the field to null makes a repeated call
        // skip this block.
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (adView!=null)
            adView.destroy();
        super.onDestroy();
    }


    /**
     * The same settings are applied on every call, including reloads from the error dialogs. Each
     * call also installs a new CLIETNT.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void loadURL(String pageUrl)
    {
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setUseWideViewPort(true);

        webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webview.setScrollbarFadingEnabled(false);
        webview.loadUrl(pageUrl);
        System.out.println(pageUrl);

        webview.setWebViewClient(new CLIETNT());
    }

    @Override
    public void onBackPressed() {

        // Once a dialog has set the count to 2 or more, Back only asks to exit. Otherwise it goes
        // back in WebView history, or closes the activity when there is no history.
        if (backButtonCount >= 2)
        {
            new AlertDialog.Builder(this)
                    .setIcon(R.drawable.ic_launcher_background)
                    .setTitle("Exit!")
                    .setMessage("Are you sure you want to exit?")
                    .setPositiveButton("Yes", new YES())
                    .setNegativeButton("No", new NO())
                    .show();
        }
        else
            if(webview.canGoBack())
            {
                webview.goBack();

            }else {
                finish();
            }
    }

    @Override
    protected void onResume() {
        super.onResume();
        webview.onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
        webview.onPause();
    }
    /**
     * Closes the activity when the exit dialog is confirmed.
     */
    class YES implements  DialogInterface.OnClickListener
    {
        @Override
        public void onClick(DialogInterface dialog, int which)

        {
            finish();

        }

    }
    /**
     * Resets the counter, so the next Back press navigates history again instead of asking to
     * exit.
     */
    class NO implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which)
        {

            backButtonCount = 0;

        }
    }
    class CLIETNT extends WebViewClient
    {
        @Override
        public void onReceivedError(WebView view, int errorCode,String description, final String failingUrl) {
            System.out.println(errorCode);
            System.out.println(failingUrl);

            // Timeout and connect errors show the bundled timeout page plus a dialog. Reload calls
            // loadURL again with the failing URL. "No" closes the activity through NavNo.
            if (errorCode == ERROR_TIMEOUT || errorCode == ERROR_CONNECT) {
                webview.loadUrl("file:///android_asset/timeout.htm");
                new AlertDialog.Builder(LStream.this)
                        .setIcon(R.drawable.ic_launcher_background)
                        .setTitle("Connection Timed out!!")
                        .setMessage("Whoops! Something went wrong.")
                        .setPositiveButton("Reload", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                loadURL(failingUrl);
                            }
                        })
                        .setNegativeButton("No", new NavNo())
                        .show();
            } else if (errorCode == ERROR_FAILED_SSL_HANDSHAKE) {

                webview.loadUrl("file:///android_asset/timeout.htm");
                new AlertDialog.Builder(LStream.this)
                        .setIcon(R.drawable.ic_launcher_background)
                        .setTitle("Server Connection Error!!")
                        .setMessage("Whoops! Something went wrong.")
                        .setPositiveButton("Reload", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                loadURL(failingUrl);
                                backButtonCount = 2;
                            }
                        }).setNegativeButton("Open in LStream", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(getApplicationContext(), "Unable to open Website in Application. URL will be open in your default browser.", Toast.LENGTH_SHORT).show();
                        backButtonCount = 2;
                        // Hands the failing URL to whichever app handles ACTION_VIEW for it.
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(failingUrl));
                        startActivity(i);
                    }
                })
                        .show();
            } else {
                // Any other error code shows error.htm with no dialog.
                webview.loadUrl("file:///android_asset/error.htm");
            }
        }



        class NavNo implements DialogInterface.OnClickListener
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                finish();
            }


        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);


        }

        @Override
        public void onPageFinished(WebView view, String url) {



        }

    }

}
