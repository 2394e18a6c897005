/*
 * Seeds the app's two databases directly with ContentValues inserts, outside the app's own code,
 * so the screens find rows as if the tracker had stored them. It also waits for Picasso image
 * loads by pumping the main looper.
 */
package com.syvelin.amazon.tracker;

import android.content.ContentValues;
import android.widget.ProgressBar;

import com.syvelin.amazon.tracker.utils.DatabaseHelper;
import com.syvelin.amazon.tracker.utils.DatabaseHelperHistory;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Rows put into the app's databases as the tracker would have stored them, and waits. */
final class TestData {
    /**
     * A picture that exists in the source tree, given as a file URI that Picasso can load.
     */
    static final String PICTURE = new File("src/main/res/drawable/ic_track_list.png").toURI().toString();
    /**
     * A file URI for a path that does not exist, so loading it fails.
     */
    static final String MISSING_PICTURE = new File("target/no-such-picture.png").toURI().toString();

    static void item(String name, String brand, String cost, String currentCost, String target,
                     String currency, String asin, String image) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("brand", brand);
        values.put("cost", cost);
        values.put("current_cost", currentCost);
        values.put("targeted_price", target);
        values.put("currency", currency);
        values.put("asin", asin);
        values.put("image", image);
        // The buy and product links end with the ASIN, so each item's intent can be told apart;
        // cost_variation is fixed at "0".
        values.put("buy_link", "https://example.com/buy/" + asin);
        values.put("url", "https://example.com/item/" + asin);
        values.put("cost_variation", "0");
        // Opening the helper creates the table on first use, so the seeding needs no setup step
        // first.
        new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().insert("items", null, values);
    }

    static void history(String asin, String date, String time, String price, String difference) {
        ContentValues values = new ContentValues();
        values.put("asin", asin);
        values.put("date", date);
        values.put("time", time);
        values.put("price", price);
        values.put("difference", difference);
        new DatabaseHelperHistory(RuntimeEnvironment.getApplication()).getWritableDatabase().insert("history", null, values);
    }

    /** Runs the main looper until Picasso has delivered its callback and hid the progress bar. */
    static void awaitPicture(ProgressBar progressBar) throws InterruptedException {
        // Runs up to 100 rounds, each with 20 ms of real sleep for the loader thread and 250 ms of
        // looper time for its callback. After that it returns even if the bar is still visible.
        for (int i = 0; i < 100 && progressBar.getVisibility() != ProgressBar.GONE; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(250));
        }
    }

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private TestData() {
    }
}
