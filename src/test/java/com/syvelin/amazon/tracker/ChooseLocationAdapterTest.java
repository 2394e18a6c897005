package com.syvelin.amazon.tracker;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.syvelin.amazon.tracker.adapter.ChooseLocationAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChooseLocationAdapterTest {
    @Test
    public void eachRowShowsItsDomainAndFlag() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListView listView = new ListView(activity);
        activity.setContentView(listView);
        // Two domains and two drawables; index i of each array belongs to row i.
        listView.setAdapter(new ChooseLocationAdapter(activity, new String[]{"amazon.com", "amazon.de"},
                new Integer[]{R.drawable.ic_track_list, R.drawable.no_img}));
        // Lets the list lay out its rows before the children are counted.
        shadowOf(getMainLooper()).idle();

        assertEquals(2, listView.getChildCount());
        View row = listView.getChildAt(1);
        assertEquals("www.amazon.de", ScreenTest.text(row, R.id.title));
        ImageView flag = row.findViewById(R.id.icon);
        // The second row's icon must be the second drawable, no_img, which shows the arrays are
        // paired by position.
        assertEquals(R.drawable.no_img, shadowOf(flag.getDrawable()).getCreatedFromResId());
        assertEquals("www.amazon.com", ScreenTest.text(listView.getChildAt(0), R.id.title));
    }
}
