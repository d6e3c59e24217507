package com.velsario.cricketlive.cricketschedulr.cricketstatistics;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.velsario.cricketlive.cricketschedulr.cricketstatistics.fragments.ODIMFragment;

/**
 * One stat's table: the stat named by the "name" extra, read from the "url" extra by ODIMFragment.
 */
public class StatsOldDetailActivity extends AppCompatActivity {
    // ODIMFragment reads the stat's address from here.
    public static String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stats_old_detail);
        url = getIntent().getStringExtra("url");
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getIntent().getStringExtra("name"));
        setSupportActionBar(toolbar);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, ODIMFragment.newInstance())
                    .commit();
        }
    }
}
