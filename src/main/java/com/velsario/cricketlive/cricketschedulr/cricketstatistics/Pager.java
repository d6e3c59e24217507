/*
 * Supplies the fragments for a tab pager. getItem builds a new fragment for positions 0 to 4
 * (home, live, recent, fixtures, settings), and getCount reports the tab count given to the
 * constructor. FragmentStatePagerAdapter calls getItem again whenever a page is recreated.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.velsario.cricketlive.cricketschedulr.cricketstatistics.fragments.FixturesFragment;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.fragments.HomeMFragment;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.fragments.LiveCricketMFragment;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.fragments.RecentMatchesFragment;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.fragments.SettingsFragment;

public class Pager extends FragmentStatePagerAdapter {
    //integer to count number of tabs
    private int tabCount;


    //Constructor to the class
    Pager(FragmentManager fm, int tabCount) {
        super(fm);
        //Initializing tab count
        this.tabCount = tabCount;
    }

    //Overriding method getItem
    @Override
    public Fragment getItem(int position) {

        //Returning the current tabs
        switch (position) {

            case 0:

                return new HomeMFragment();
            case 1:
                return new LiveCricketMFragment();
            case 2:
                return new RecentMatchesFragment();
            case 3:
                return new FixturesFragment();
            case 4:
                return new SettingsFragment();

            default:
                // Positions beyond 4 have no fragment, so a tab count above 5 makes getItem return
                // null.
                return null;
        }
    }

    //Overriden method getCount to get the number of tabs
    @Override
    public int getCount() {
        return tabCount;
    }
}
