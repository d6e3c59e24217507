/*
 * Builds the schedule screen: one tab per Title entry, a FilterPager that makes a
 * FixturesFragment2 for each position, listeners that keep tabs and pager in step both ways, and a
 * progress dialog held in a static field.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.velsario.cricketlive.cricketschedulr.cricketstatistics.fragments.FixturesFragment2;

/**
 * The whole schedule in five tabs: this month, then the categories of FixturesFragment2's display
 * filters 1 to 4. Tab n shows display n.
 */
public class ScheduleOldActivity extends AppCompatActivity {
    // Shown while the schedule loads; the tabs hide it once it has come.
    public static ProgressDialog pDialog;
    /**
     * Both the tab loop and getCount read this array, so adding an entry adds a tab and a page
     * together.
     */
    public static String[] Title = {"THIS MONTH", "INTERNATIONAL", "T20 LEAGUES", "DOMESTIC", "WOMEN"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_old);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Schedule");
        setSupportActionBar(toolbar);

        TabLayout tabLayout = findViewById(R.id.tabLayout);
        // Tabs are added in array order, so tab index equals pager position.
        for (String title : Title) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        ViewPager viewPager = findViewById(R.id.pager);
        // Pages come from FilterPager, which asks getItem again whenever a discarded page is
        // needed.
        viewPager.setAdapter(new FilterPager(getSupportFragmentManager()));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        pDialog = new ProgressDialog(ScheduleOldActivity.this);
        pDialog.setMessage("Loading Schedule, Please wait...");
        pDialog.setIndeterminate(true);
        pDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Closes the dialog along with the activity, so its window does not outlive it.
        pDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Inner class, so it reads the outer Title array directly.
     */
    class FilterPager extends FragmentStatePagerAdapter {
        FilterPager(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The position goes straight through, so position 2 gives FixturesFragment2(2) under
            // "T20 LEAGUES"; each call builds a new fragment.
            return new FixturesFragment2(position);
        }

        @Override
        public int getCount() {
            // Five with the current Title, matching the five tabs.
            return Title.length;
        }
    }
}
