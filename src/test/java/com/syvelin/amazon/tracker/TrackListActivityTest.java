package com.syvelin.amazon.tracker;

import android.app.Activity;

import com.syvelin.amazon.tracker.activity.TrackListActivity;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TrackListActivityTest extends ScreenTest {
    @Override
    Activity start() {
        Activity started = Robolectric.buildActivity(TrackListActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return started;
    }
}
