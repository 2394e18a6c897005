/*
 * Builds the main screen as a tab pager with a single track-list page. The pager adapter gets the
 * fragment with its title and icon, then the tab bar is tied to the pager, and then each tab gets
 * the adapter's custom view.
 */
package com.syvelin.amazon.tracker.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.syvelin.amazon.tracker.R;
import com.syvelin.amazon.tracker.adapter.SampleFragmentPagerAdapter;
import com.syvelin.amazon.tracker.fragment.TrackListFragment;

/**
 * The launcher: a tab pager whose "Track List" tab holds TrackListFragment.
 */
public class MainActivity extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ViewPager viewPager = findViewById(R.id.viewpager);
        SampleFragmentPagerAdapter adapter = new SampleFragmentPagerAdapter(getSupportFragmentManager(), this);
        adapter.addFrag(TrackListFragment.newInstance(1), getString(R.string.track_list), R.drawable.ic_track_list);
        viewPager.setAdapter(adapter);

        TabLayout tabLayout = findViewById(R.id.tabs);
        // The tabs are created here from the adapter's pages, so the custom views below can only
        // be set after this call.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++)
        {
            // Replaces the default tab look with the adapter's title-and-icon view for the same
            // position.
            tabLayout.getTabAt(i).setCustomView(adapter.getTabView(i));
        }
    }
}
