/*
 * Runs all inherited ScreenTest cases against MainActivity, whose list lives in the track-list
 * tab's fragment. It adds the checks that only this screen has: the single custom tab, and the
 * info dialog opened from the target-price dialog.
 */
package com.syvelin.amazon.tracker;

import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.widget.ImageView;

import com.syvelin.amazon.tracker.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher's "Track List" tab, with every job of ScreenTest run through its fragment. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends ScreenTest {
    public MainActivityTest() {
        super(MainActivity.class);
    }

    @Test
    public void showsTheTrackListTabWithItsCustomView() {
        activity = start();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        // Exactly one page was added, so there is exactly one tab.
        assertEquals(1, tabs.getTabCount());
        TabLayout.Tab tab = tabs.getTabAt(0);
        // The label is read from the custom view that MainActivity sets, not from the default tab
        // text.
        assertEquals("Track List", text(tab.getCustomView(), R.id.textView));
        ImageView icon = tab.getCustomView().findViewById(R.id.imgView);
        assertEquals(R.drawable.ic_track_list, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void targetPriceInfoOpensAndCloses() {
        TestData.item("Kettle", "Acme", "3499", "2999", "N/A", "USD", "A1", TestData.PICTURE);
        activity = start();
        // Opens the first item's details, then its target-price dialog.
        Dialog target = click(openDetails(0), R.id.set_price);
        Dialog info = click(target, R.id.setTargetPriceInfo);
        // The info button opens a new dialog instead of replacing the target-price one.
        assertNotSame(target, info);
        assertTrue(info.isShowing());
        click(info, R.id.btn_ok);
        assertFalse(info.isShowing());
        // Closing the info dialog with OK leaves the target-price dialog open beneath it.
        assertTrue(target.isShowing());
    }
}
