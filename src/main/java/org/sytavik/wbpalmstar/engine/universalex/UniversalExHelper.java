/*
 * Shows alert, text picker, progress and searchable-list dialogs on one WebView's context, and
 * reports each answer to the page by loading a JavaScript call to onPluginCallback with the
 * caller's option number first. Each kind of dialog is held in its own field. While that field is
 * non-null, the matching show method returns at once, so at most one dialog of each kind is open.
 * The package-level callBack methods clear those fields, and a kind can be shown again only after
 * its field is cleared.
 */
package org.sytavik.wbpalmstar.engine.universalex;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.json.JSONObject;
import org.sytavik.wbpalmstar.platform.dialog.PickerDialog;

/**
 * Shows system dialogs over one browser view and reports the answers to its page's JavaScript.
 */
public class UniversalExHelper {

    final WebView mBrwView;
    AlertDialog mSystemDialog;
    PickerDialog mPickerDialog;
    ProgressDialog mProgressDialog;
    AlertDialog mSelectionDialog;
    ArrayAdapter<String> mSelectionAdapter;

    public UniversalExHelper(WebView brwView) {
        mBrwView = brwView;
    }

    public void showSystemDialog(String title, String message, String[] buttons, int option) {
        if (mSystemDialog != null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mBrwView.getContext())
                .setTitle(title).setMessage(message).setCancelable(false);
        // buttons needs at least one entry: one label gives a lone positive button, two give
        // positive and negative, and any other length uses the first three as positive, neutral
        // and negative, ignoring the rest.
        if (buttons.length == 1) {
            builder.setPositiveButton(buttons[0], new AltOptionZeroClickListener(this, option));
        } else if (buttons.length == 2) {
            builder.setPositiveButton(buttons[0], new OptionZeroClickListener(this, option));
            builder.setNegativeButton(buttons[1], new OptionOneClickListener(this, option));
        } else {
            builder.setPositiveButton(buttons[0], new ChoiceZeroClickListener(this, option));
            builder.setNeutralButton(buttons[1], new ChoiceOneClickListener(this, option));
            builder.setNegativeButton(buttons[2], new ChoiceTwoClickListener(this, option));
        }
        // builder.show() builds and displays in one step; keeping the result here blocks further
        // calls until callBackSystemDialog clears the field.
        mSystemDialog = builder.show();
    }

    public void showPickerDialog(String title, String message, String text, String[] buttons, int option) {
        if (mPickerDialog != null) {
            return;
        }
        mPickerDialog = new PickerDialog(mBrwView.getContext(), text);
        mPickerDialog.setTitle(title);
        mPickerDialog.setMessage(message);
        mPickerDialog.setCancelable(false);
        // buttons must hold at least two labels; both listeners get the same option.
        mPickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, buttons[0], new PickerZeroClickListener(this, option));
        mPickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, buttons[1], new PickerOneClickListener(this, option));
        mPickerDialog.show();
    }

    public void showProgressDialog(String title, String message) {
        if (mProgressDialog != null) {
            return;
        }
        Context context = mBrwView.getContext();
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setTitle(title);
        mProgressDialog.setMessage(message);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(android.R.string.cancel),
                new CancelDialogListener(this));
        mProgressDialog.show();
    }

    public void closeProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            // Clearing the field after dismissing lets a later showProgressDialog build a new
            // dialog; with no dialog open the call does nothing.
            callBackProgressDialog();
        }
    }

    public void showSelection(String title, String[] items, int index) {
        if (mSelectionDialog != null) {
            return;
        }
        Context context = mBrwView.getContext();
        final List<String> all = Arrays.asList(items);
        final SelectionCallback callback = new SelectionCallback(this, index, items);
        // The adapter gets its own copy, so its filter narrows that copy while all keeps the full
        // original order for index lookups.
        mSelectionAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>(all));
        EditText search = new EditText(context);
        search.addTextChangedListener(new SearchTextWatcher(this));
        ListView list = new ListView(context);
        list.setAdapter(mSelectionAdapter);
        // Positions refer to the filtered list, so the tapped string is looked up in all: with the
        // filter at "ch" over apple, banana, cherry, position 0 maps back to 2. A repeated string
        // maps to its first occurrence.
        list.setOnItemClickListener((parent, view, position, id) ->
                callback.onItemSelected(all.indexOf(mSelectionAdapter.getItem(position))));
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(search);
        layout.addView(list);
        mSelectionDialog = new AlertDialog.Builder(context).setTitle(title).setView(layout)
                .setOnCancelListener(dialog -> callback.onNothingSelected()).show();
    }

    void filter(String text) {
        // ArrayAdapter filters off the main thread and refreshes the list when the result arrives,
        // so the count changes later, not on return; mSelectionAdapter exists only after
        // showSelection has run.
        mSelectionAdapter.getFilter().filter(text);
    }

    void callBackPluginJs(int choice, int option) {
        // Option comes first and choice second: option 3 with choice 1 loads
        // onPluginCallback(3,1).
        mBrwView.loadUrl("javascript:onPluginCallback(" + option + "," + choice + ")");
    }

    void callBackPluginJs(String result, int choice, int option) {
        // JSONObject.quote wraps the text in double quotes and escapes inner quotes and
        // backslashes, so text such as say "hi" reaches the page as one string.
        mBrwView.loadUrl("javascript:onPluginCallback(" + option + "," + choice + "," + JSONObject.quote(result) + ")");
    }

    void callBackSelection(int selectedIndex, int index) {
        // The dialog is dismissed and the field cleared before the page is called.
        mSelectionDialog.dismiss();
        mSelectionDialog = null;
        callBackPluginJs(selectedIndex, index);
    }

    void callBackSystemDialog() {
        mSystemDialog = null;
    }

    void callBackProgressDialog() {
        mProgressDialog = null;
    }

    void callBackPickerDialog() {
        mPickerDialog = null;
        // Hiding the keyboard is posted to the view's queue rather than done here, so it runs
        // after the current click handling has returned.
        mBrwView.post(new WindowTokenRunnable(this));
    }

    void callBackPickerDialogToken(IBinder token) {
        InputMethodManager imm = (InputMethodManager) mBrwView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(token, 0);
    }

}
