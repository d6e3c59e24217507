/*
 * Builds the front screen: a toolbar, a tab strip of five labelled tabs, and a pager kept in step
 * with it by two listeners. It then shows an indeterminate progress dialog kept in a static field,
 * so code outside this activity can reach it by class name.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

/**
 * The front page: five tabs (home, live, recent, fixtures, more) over Pager. The tab order must
 * match Pager.getItem.
 */
public class MainActivity extends AppCompatActivity {
    // Shown while the first tabs load; the tabs hide it once their lists have come.
    public static ProgressDialog pDialogMain;
    TabLayout tabLayout;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        tabLayout = findViewById(R.id.tabLayout);
        tabLayout.addTab(tabLayout.newTab().setText("HOME"));
        tabLayout.addTab(tabLayout.newTab().setText("LIVE"));
        tabLayout.addTab(tabLayout.newTab().setText("RECENT"));
        tabLayout.addTab(tabLayout.newTab().setText("FIXTURES"));
        tabLayout.addTab(tabLayout.newTab().setText("MORE"));
        viewPager = findViewById(R.id.pager);
        // The tab count is read after all five tabs are added, so Pager gets 5; a tab added below
        // this line would have no page.
        viewPager.setAdapter(new Pager(getSupportFragmentManager(), tabLayout.getTabCount()));
        // Tapping a tab moves the pager to the same index.
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        // Swiping the pager selects the matching tab; without this the strip would stay on its old
        // tab after a swipe.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        // Each onCreate makes a new dialog for this instance and overwrites the static reference.
        pDialogMain = new ProgressDialog(MainActivity.this);
        pDialogMain.setMessage("Loading matches, Please wait...");
        pDialogMain.setIndeterminate(true);
        pDialogMain.show();
    }

    @Override
    protected void onDestroy() {
        // Dismissing here closes the dialog with its activity, so its window does not outlive it.
        pDialogMain.dismiss();
        super.onDestroy();
    }
}
