/*
 * Supplies fragments to a pager from three parallel lists of fragment, title and icon, which
 * addFrag appends to together so that index i in each list describes the same page. getCount
 * reports how many pages were added, and getPageTitle and getTabView read from the same index.
 * Pages must be added before the pager asks for them, because each lookup reads the list directly
 * and throws for a missing index.
 */
package com.syvelin.amazon.tracker.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvelin.amazon.tracker.R;

import java.util.ArrayList;
import java.util.List;

public class SampleFragmentPagerAdapter extends FragmentPagerAdapter {
final int PAGE_COUNT = 3;
private Context context;
private final List<Fragment> mFragmentList = new ArrayList<>();
private final List<String> mFragmentTitleList = new ArrayList<>();
private final List<Integer> mFragmentIconList = new ArrayList<>();

public SampleFragmentPagerAdapter(FragmentManager fm, Context context) {
    super(fm);

    this.context = context;
}

/**
 * Get View tab for specific position
 */

public View getTabView(int position) {
    // Inflates a fresh tab view on each call, showing the title and icon resource registered for
    // that page.
    View v = LayoutInflater.from(context).inflate(R.layout.custom_tab, null);
    TextView tv = v.findViewById(R.id.textView);
    tv.setText(mFragmentTitleList.get(position));
    ImageView img = v.findViewById(R.id.imgView);
    img.setImageResource(mFragmentIconList.get(position));
    return v;
}

@Override
public int getCount() {
    return mFragmentList.size();
}

/**
 * Add Fragment with custom Title and icon
 */
public void addFrag(Fragment fragment, String title, int icon_id) {
    mFragmentList.add(fragment);
    mFragmentTitleList.add(title);
    mFragmentIconList.add(icon_id);
}

@Override
public Fragment getItem(int position) {
    return mFragmentList.get(position);
}

@Override
public CharSequence getPageTitle(int position) {
    return mFragmentTitleList.get(position);
}
}
