/*
 * Decides where the app goes on launch, based on the start intent's extras. The extras are checked
 * in a fixed order: "key" opens HomeActivity with the message, then "url" opens a view intent for
 * that address, then "live" opens VPlayerActivity with the stream URL. The first one that is not
 * null wins. If none is present, or there are no extras, the app name animates and HomeActivity
 * opens when the animation ends. The splash screen finishes on every path, so Back does not return
 * to it.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.DataProccessor;
import com.hanks.htextview.base.AnimationListener;
import com.hanks.htextview.base.HTextView;

public class SplashActivity extends AppCompatActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        // The DataProccessor is built with this activity as context before any routing, and the
        // instance is not kept.
        new DataProccessor(SplashActivity.this);
        if(getIntent().getExtras()!=null)
        {
            String msg = getIntent().getExtras().getString("key");
            String url = getIntent().getExtras().getString("url");
            // An explicit null default is used so that a missing "live" extra falls through to the
            // animated path.
            String url_live  = getIntent().getExtras().getString("live",null);

            Log.d("TAG", "++++++++++COME IN+++++++ " + msg);
            if (msg != null)
            {
                Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
                // Prefixing "" turns the message into a string for the "msg" extra; it is already
                // known not to be null here.
                intent.putExtra("msg", "" + msg);
                startActivity(intent);
                finish();
            }
           else if (url != null)
            {
                // The URL is opened through a generic view intent, so the system picks which app
                // handles it.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("" + url));
                startActivity(intent);
                finish();
            }
           else if (url_live != null)
            {
                Intent intent = new Intent(SplashActivity.this, VPlayerActivity.class);
                intent.putExtra("url", url_live);
                startActivity(intent);
                finish();
            }
            else
            {
                // With extras present but none of the three keys set, this path behaves like a
                // plain launch.
                HTextView hTextView = findViewById(R.id.textview);
                hTextView.animateText(getResources().getText(R.string.app_name));
                hTextView.setAnimationListener(new AnimationListener()
                {
                    @Override
                    public void onAnimationEnd(HTextView hTextView)
                    {
                        // HomeActivity is started only when the animation ends, and with no
                        // extras.
                        Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
            }
        }
        else
        {
            HTextView hTextView = findViewById(R.id.textview);
            hTextView.animateText(getResources().getText(R.string.app_name));
            hTextView.setAnimationListener(new AnimationListener()
            {
                @Override
                public void onAnimationEnd(HTextView hTextView)
                {
                    Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
        }

    }
}
