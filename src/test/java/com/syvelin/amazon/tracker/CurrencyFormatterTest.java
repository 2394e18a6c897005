/*
 * Feeds one table of currency, stored amount and expected text to all three currencyFormatter
 * methods, so any change to one must be matched in the other two.
 */
package com.syvelin.amazon.tracker;

import com.syvelin.amazon.tracker.Model.Items;
import com.syvelin.amazon.tracker.activity.TrackListActivity;
import com.syvelin.amazon.tracker.adapter.TrackListAdapter;
import com.syvelin.amazon.tracker.fragment.TrackListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

/** The same currency rules in the adapter and both screens: minor units, JPY whole, pt-BR else. */
@RunWith(RobolectricTestRunner.class)
public class CurrencyFormatterTest {
    /**
     * Amounts are minor units: "123456" in USD becomes $1,234.56. JPY keeps "1999" whole as
     * ￥1,999, the "£" in "£1999" is dropped, and EUR and BRL expect a non-breaking space.
     */
    private static final String[][] CASES = {
            {"USD", "123456", "$1,234.56"},
            {"USD", "", "$0.00"},
            {"CAD", "1999", "$19.99"},
            {"CNY", "1999", "¥19.99"},
            {"EUR", "123456", "1.234,56\u00a0€"},
            {"INR", "1999", "₹19.99"},
            {"JPY", "1999", "￥1,999"},
            {"MXN", "1999", "$19.99"},
            {"GBP", "£1999", "£19.99"},
            {"BRL", "1999", "R$\u00a019,99"},
    };

    @Test
    public void formatsEachNamedCurrencyAndFallsBackToPtBr() {
        TrackListAdapter adapter = new TrackListAdapter(RuntimeEnvironment.getApplication(), new ArrayList<Items>());
        // Created with new and never started, so its currencyFormatter must work without any
        // activity lifecycle.
        TrackListActivity activity = new TrackListActivity();
        for (String[] c : CASES) {
            assertEquals(c[2], adapter.currencyFormatter(c[0], c[1]));
            assertEquals(c[2], activity.currencyFormatter(c[0], c[1]));
            assertEquals(c[2], TrackListFragment.currencyFormatter(c[0], c[1]));
        }
    }
}
