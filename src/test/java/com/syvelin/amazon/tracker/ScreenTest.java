/*
 * Shared tests for any screen that shows the track list, run once for each concrete subclass with
 * the activity class it passes in. Each test stores rows through TestData first, then calls start
 * so the screen reads them. Helpers drive the list, the dialogs it opens and their buttons, idling
 * the main looper so posted work lands before the checks. Picasso's static instance is reset
 * before every test.
 */
package com.syvelin.amazon.tracker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syvelin.amazon.tracker.utils.DatabaseHelper;

import com.squareup.picasso.Picasso;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs that both screens with a track list do: TrackListActivity and MainActivity's tab. */
public abstract class ScreenTest {
    /**
     * The screen under test. Each test sets it from start before calling list or openDetails,
     * which both read it.
     */
    Activity activity;

    /** Robolectric quits each test's background loopers, Picasso's dispatcher among them. */
    @Before
    public void freshPicasso() throws ReflectiveOperationException {
        // Clearing the private static singleton makes the next use of Picasso build a new
        // instance.
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
    }

    /**
     * Activity class that start launches, fixed by the subclass constructor.
     */
    private final Class<? extends Activity> screen;

    ScreenTest(Class<? extends Activity> screen) {
        this.screen = screen;
    }

    /** Starts the screen as the app does and returns it, laid out. */
    Activity start() {
        // setup drives the activity through create, start and resume, as a normal launch does.
        Activity started = Robolectric.buildActivity(screen).setup().get();
        // Runs the work posted to the main looper during launch, so the list and no-data views
        // reflect the database before any assertion.
        shadowOf(getMainLooper()).idle();
        return started;
    }

    ListView list() {
        // Both screens use this id for their list, which is what lets the same tests run on
        // either.
        return activity.findViewById(R.id.list_homework);
    }

    static String text(View parent, int id) {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if the
        // id is absent.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static boolean shown(View parent, int id) {
        // Only the view's own flag counts: INVISIBLE and GONE both give false, and a hidden parent
        // is not checked.
        return parent.findViewById(id).getVisibility() == View.VISIBLE;
    }

    Dialog openDetails(int position) {
        // The click goes through the list's item-click handling for that position. The dialog
        // returned is the newest one shown, which the click is expected to open.
        shadowOf(list()).performItemClick(position);
        return ShadowDialog.getLatestDialog();
    }

    static Dialog click(Dialog dialog, int id) {
        // Idling after the click lets dialogs or list reloads posted by the handler happen. It
        // returns the newest dialog, which is the same one if the click opened nothing new.
        dialog.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    static void type(EditText editText, String digits) {
        for (char digit : digits.toCharArray()) {
            // Inserts one character at a time at the cursor, so any text watcher reacts as it
            // would to key presses; in the USD target field, "1234" ends as "$12.34".
            editText.getText().insert(editText.getSelectionStart(), String.valueOf(digit));
        }
    }

    static String storedTarget(int index) {
        // Reads a fresh copy from the database, indexed in id order, so it shows what was saved
        // rather than what a view displays.
        return new DatabaseHelper(RuntimeEnvironment.getApplication()).getAllItems().get(index).getTargeted_price();
    }

    private void twoItems() {
        // Kettle has a previous price and no target. Lamp has no previous price, has a target, and
        // has a picture that cannot load.
        TestData.item("Kettle", "Acme", "3499", "2999", "N/A", "USD", "A1", TestData.PICTURE);
        TestData.item("Lamp", "Lumo", "N/A", "1999", "12,00 €", "EUR", "B2", TestData.MISSING_PICTURE);
    }

    @Test
    public void listsEachItemWithItsPrices() {
        twoItems();
        activity = start();
        assertEquals(2, list().getChildCount());
        View kettle = list().getChildAt(0);
        assertEquals("Kettle", text(kettle, R.id.txt_name));
        assertEquals("By Acme", text(kettle, R.id.txt_brand));
        // In USD, a current price of 2999 and a cost of 3499 show as $29.99 and $34.99; Kettle's
        // target of "N/A" hides its target line.
        assertEquals("$29.99", text(kettle, R.id.txt_current_price));
        assertEquals("$34.99", text(kettle, R.id.txt_previous_price));
        assertFalse(shown(kettle, R.id.layout_target));
        View lamp = list().getChildAt(1);
        // EUR uses comma decimals and a non-breaking space. Lamp's cost of "N/A" hides its
        // previous price, and its stored target text is shown unchanged.
        assertEquals("19,99\u00a0€", text(lamp, R.id.txt_current_price));
        assertFalse(shown(lamp, R.id.layout_previous));
        assertEquals("12,00 €", text(lamp, R.id.txt_target_price));
        assertFalse(shown(activity.findViewById(android.R.id.content), R.id.layout_no_data));
    }

    @Test
    public void showsNoDataViewWithoutItems() {
        activity = start();
        assertTrue(shown(activity.findViewById(android.R.id.content), R.id.layout_no_data));
        // With an empty database the no-data view shows and the list does not.
        assertFalse(list().isShown());
    }

    @Test
    public void detailsShowTheItemAndOkReloadsTheList() throws InterruptedException {
        twoItems();
        activity = start();
        Dialog details = openDetails(0);
        assertEquals("Kettle", text(details.getWindow().getDecorView(), R.id.txt_product_name));
        assertEquals("By Acme", text(details.getWindow().getDecorView(), R.id.txt_product_by));
        assertEquals("$29.99", text(details.getWindow().getDecorView(), R.id.txt_product_price));
        assertFalse(shown(details.getWindow().getDecorView(), R.id.layout_target));
        // Picasso loads off the main thread, so the test waits until the progress bar is hidden
        // before reading the picture.
        TestData.awaitPicture((ProgressBar) details.findViewById(R.id.loading));
        ImageView picture = details.findViewById(R.id.img_product);
        // The file exists and loaded, so the picture is not the no_img drawable.
        assertNotEquals(R.drawable.no_img, shadowOf(picture.getDrawable()).getCreatedFromResId());
        Object adapter = list().getAdapter();
        click(details, R.id.btn_ok);
        assertFalse(details.isShowing());
        // OK closes the dialog and sets a new adapter on the list, and that new adapter is how the
        // reload is detected.
        assertNotSame(adapter, list().getAdapter());

        details = openDetails(1);
        assertEquals("12,00 €", text(details.getWindow().getDecorView(), R.id.txt_target_price));
        assertTrue(shown(details.getWindow().getDecorView(), R.id.layout_target));
        TestData.awaitPicture((ProgressBar) details.findViewById(R.id.loading));
        picture = details.findViewById(R.id.img_product);
        // Lamp's picture file does not exist, so the image falls back to no_img.
        assertEquals(R.drawable.no_img, shadowOf(picture.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void buyNowOpensTheBuyLink() {
        twoItems();
        activity = start();
        click(openDetails(1), R.id.buy_now);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The view intent carries the item's buy_link exactly as TestData stored it.
        assertEquals(Uri.parse("https://example.com/buy/B2"), intent.getData());
    }

    @Test
    public void priceHistoryListsOnlyTheRowsOfTheItemsAsin() {
        twoItems();
        // A C3 row sits between the two A1 rows, so only matching by ASIN, not a range of rows,
        // yields both; they stay in insertion order.
        TestData.history("A1", "2026-12-01", "10:00", "$31.99", "-2.00");
        TestData.history("C3", "2026-12-01", "10:00", "$5.00", "0");
        TestData.history("A1", "2026-12-02", "11:30", "$29.99", "-2.00");
        activity = start();
        Dialog history = click(openDetails(0), R.id.price_history);
        ListView rows = history.findViewById(R.id.list);
        assertTrue(shown(history.getWindow().getDecorView(), R.id.layout_data));
        assertEquals(2, rows.getAdapter().getCount());
        // Row 1 of the filtered list is the later A1 row. It is built straight from the adapter,
        // so it does not depend on what the list has laid out.
        View second = rows.getAdapter().getView(1, null, rows);
        assertEquals("2026-12-02", text(second, R.id.date));
        assertEquals("11:30", text(second, R.id.time));
        assertEquals("$29.99", text(second, R.id.price));
        assertEquals("-2.00", text(second, R.id.change));
        click(history, R.id.btn_ok);

        history = click(openDetails(1), R.id.price_history);
        // Lamp (B2) has no history, so the dialog swaps the data view for the no-data view.
        assertTrue(shown(history.getWindow().getDecorView(), R.id.layout_no_data));
        assertFalse(shown(history.getWindow().getDecorView(), R.id.layout_data));
    }

    @Test
    public void removeDeletesTheItemAndReloadsTheList() {
        twoItems();
        activity = start();
        click(openDetails(0), R.id.remove_item);
        // The first item is gone from both the list and the database, leaving Lamp.
        assertEquals(1, list().getAdapter().getCount());
        assertEquals("Lamp", new DatabaseHelper(activity).getAllItems().get(0).getName());
        click(openDetails(0), R.id.remove_item);
        assertTrue(new DatabaseHelper(activity).getAllItems().isEmpty());
        // Removing the last item brings back the no-data view.
        assertTrue(shown(activity.findViewById(android.R.id.content), R.id.layout_no_data));
    }

    @Test
    public void targetPriceIsSavedOnlyBelowTheCurrentPrice() {
        // Three items share a current price of 2999 in different currencies. The fourth has no
        // current price, to check that a target is refused without one.
        TestData.item("Kettle", "Acme", "3499", "2999", "N/A", "USD", "A1", TestData.PICTURE);
        TestData.item("Lamp", "Lumo", "3499", "2999", "N/A", "EUR", "B2", TestData.PICTURE);
        TestData.item("Tea", "Leaf", "3499", "2999", "N/A", "CNY", "C3", TestData.PICTURE);
        TestData.item("Mug", "Acme", "3499", "N/A", "N/A", "USD", "D4", TestData.PICTURE);
        activity = start();
        // Expected field text per currency after typing "1234" and "5000", since the field formats
        // typed digits as minor units.
        String[][] cases = {{"$12.34", "$50.00"}, {"12,34\u00a0€", "50,00\u00a0€"}};
        for (int i = 0; i < cases.length; i++) {
            Dialog details = openDetails(i);
            Dialog target = click(details, R.id.set_price);
            EditText editText = target.findViewById(R.id.editText);
            // An unset target shows "N/A" in the field, and pressing OK with no digits gives the
            // zero warning.
            assertEquals("N/A", editText.getText().toString());
            click(target, R.id.btn_ok);
            assertEquals("Target Price should not be 0!", ShadowToast.getTextOfLatestToast());

            type(editText, "5000");
            assertEquals(cases[i][1], editText.getText().toString());
            click(target, R.id.btn_ok);
            // $50.00 is above the current $29.99, so it is refused and the stored target stays
            // "N/A".
            assertEquals("Target Price must be less than to Current Price!", ShadowToast.getTextOfLatestToast());
            assertEquals("N/A", storedTarget(i));

            // Clears the field so the next digits are not appended to 5000.
            editText.setText("");
            type(editText, "1234");
            assertEquals(cases[i][0], editText.getText().toString());
            click(target, R.id.btn_ok);
            assertFalse(target.isShowing());
            // $12.34 is below $29.99, so it is saved. The dialog closes and the details dialog
            // still open behind it is updated.
            assertEquals(cases[i][0], storedTarget(i));
            assertEquals(cases[i][0], text(details.getWindow().getDecorView(), R.id.txt_target_price));
            assertTrue(shown(details.getWindow().getDecorView(), R.id.layout_target));
            click(details, R.id.btn_ok);
        }
        // For the CNY item, only the initial text and the closing by Cancel are checked.
        Dialog target = click(openDetails(2), R.id.set_price);
        assertEquals("N/A", ((EditText) target.findViewById(R.id.editText)).getText().toString());
        click(target, R.id.btn_cancel);
        assertFalse(target.isShowing());

        target = click(openDetails(3), R.id.set_price);
        type((EditText) target.findViewById(R.id.editText), "1234");
        // With a current price of "N/A" there is nothing to compare against: OK keeps the dialog
        // open and nothing is stored.
        click(target, R.id.btn_ok);
        assertTrue(target.isShowing());
        assertEquals("N/A", storedTarget(3));
    }
}
