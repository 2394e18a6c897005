/*
 * Runs every ScreenTest case against TrackListActivity, launched on its own.
 */
package com.syvelin.amazon.tracker;

import com.syvelin.amazon.tracker.activity.TrackListActivity;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrackListActivityTest extends ScreenTest {
    public TrackListActivityTest() {
        super(TrackListActivity.class);
    }
}
