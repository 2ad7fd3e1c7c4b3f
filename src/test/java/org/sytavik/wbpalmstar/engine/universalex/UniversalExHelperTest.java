/*
 * Drives each UniversalExHelper dialog under Robolectric by showing it, tapping a button,
 * cancelling it or picking an item. Each test then checks that the dialog closed, that the
 * helper's field was cleared, and which onPluginCallback URL the WebView loaded last. answer and
 * search hold the shared steps: running queued main-thread work and waiting for the adapter's
 * background filter. The tests read the helper's package-visible fields directly.
 */
package org.sytavik.wbpalmstar.engine.universalex;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UniversalExHelperTest {

    WebView webView;
    UniversalExHelper helper;

    @Before
    public void setUp() {
        // A set-up activity gives the WebView's context a window, which the dialogs need in order
        // to show.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        webView = new WebView(activity);
        activity.setContentView(webView);
        helper = new UniversalExHelper(webView);
    }

    // Taps a button (or cancels with 0), checks the dialog closed and returns what loadUrl ran.
    String answer(AlertDialog dialog, int button) {
        if (button == 0) {
            dialog.cancel();
        } else {
            dialog.getButton(button).performClick();
        }
        // Runs posted work, such as the keyboard hiding that callBackPickerDialog queues, before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        return shadowOf(webView).getLastLoadedUrl();
    }

    static View custom(AlertDialog dialog) {
        // AlertDialog places a view passed to setView inside the android.R.id.custom frame, so
        // child 0 is the picker's EditText or the selection layout.
        return ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
    }

    @Test
    public void systemDialogReportsTheTappedButtonOfOneTwoOrThree() {
        String[][] labels = {{"a"}, {"a", "b"}, {"a", "b", "c"}};
        // The last button of each dialog is tapped, so the expected choice equals i: positive for
        // one label, negative for two and for three.
        int[] last = {BUTTON_POSITIVE, BUTTON_NEGATIVE, BUTTON_NEGATIVE};
        for (int i = 0; i < 3; i++) {
            helper.showSystemDialog("t", "m", labels[i], 3);
            assertEquals("javascript:onPluginCallback(3," + i + ")", answer(helper.mSystemDialog, last[i]));
            assertNull(helper.mSystemDialog);
        }
    }

    @Test
    public void pickerDialogReportsQuotedTextAndHidesKeyboard() {
        InputMethodManager imm = (InputMethodManager) webView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        helper.showPickerDialog("t", "m", "", new String[] {"ok", "no"}, 4);
        ((EditText) custom(helper.mPickerDialog)).setText("say \"hi\"");
        // Showing the keyboard first means the later check proves the picker's callback hid it.
        imm.showSoftInput(webView, 0);
        // The inner quotes come back escaped by JSONObject.quote, and choice 0 marks the positive
        // button.
        assertEquals("javascript:onPluginCallback(4,0,\"say \\\"hi\\\"\")", answer(helper.mPickerDialog, BUTTON_POSITIVE));
        assertFalse(shadowOf(imm).isSoftInputVisible());
        assertNull(helper.mPickerDialog);

        helper.showPickerDialog("t", "m", "", new String[] {"ok", "no"}, 4);
        // The negative button reports choice 1 with the preset empty text.
        assertEquals("javascript:onPluginCallback(4,1,\"\")", answer(helper.mPickerDialog, BUTTON_NEGATIVE));
    }

    @Test
    public void progressDialogClosesOnCancelAndOnClose() {
        // Closing with no progress dialog open must do nothing.
        helper.closeProgressDialog();
        helper.showProgressDialog("t", "m");
        answer(helper.mProgressDialog, BUTTON_NEGATIVE);
        assertNull(helper.mProgressDialog);

        helper.showProgressDialog("t", "m");
        // Kept in a local because closeProgressDialog nulls the field.
        AlertDialog dialog = helper.mProgressDialog;
        helper.closeProgressDialog();
        assertFalse(dialog.isShowing());
        assertNull(helper.mProgressDialog);
    }

    // Types into the search box, waits for the adapter's filter, and returns the list.
    ListView search(String text, int count) throws InterruptedException {
        helper.showSelection("t", new String[] {"apple", "banana", "cherry"}, 5);
        ViewGroup box = (ViewGroup) custom(helper.mSelectionDialog);
        ((EditText) box.getChildAt(0)).setText(text);
        ListView list = (ListView) box.getChildAt(1);
        // Polls for up to 200 × 10 ms, about two seconds, because the filter result arrives from a
        // background thread through the main looper.
        for (int i = 0; i < 200 && list.getCount() != count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, list.getCount());
        return list;
    }

    @Test
    public void selectionReportsPositionInFullListAfterFiltering() throws InterruptedException {
        // The default filter matches word prefixes, so "ch" leaves only cherry.
        ListView list = search("ch", 1);
        AlertDialog dialog = helper.mSelectionDialog;
        list.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(helper.mSelectionDialog);
        // Filtered position 0 is reported as cherry's index 2 in the full list, after option 5.
        assertEquals("javascript:onPluginCallback(5,2)", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void selectionWithNoMatchThenCancelReportsItemsLength() throws InterruptedException {
        search("zz", 0);
        // Button 0 makes answer cancel the dialog; the expected choice 3 equals the number of
        // items, with nothing picked.
        assertEquals("javascript:onPluginCallback(5,3)", answer(helper.mSelectionDialog, 0));
        assertNull(helper.mSelectionDialog);
    }

}
