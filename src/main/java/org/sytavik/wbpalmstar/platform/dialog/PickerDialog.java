/*
 * Uses one EditText, preset with the given text, as the dialog's content. getResult reads the
 * field's current text, and getWindowToken hands out the field's window token so a caller can hide
 * the keyboard.
 */
package org.sytavik.wbpalmstar.platform.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.IBinder;
import android.widget.EditText;

/**
 * An AlertDialog holding one text field, preset with the given text.
 */
public class PickerDialog extends AlertDialog {

    final EditText mEditText;

    public PickerDialog(Context context, String text) {
        super(context);
        mEditText = new EditText(context);
        mEditText.setText(text);
        setView(mEditText);
    }

    public String getResult() {
        return mEditText.getText().toString();
    }

    public IBinder getWindowToken() {
        // Null while the field is not attached to a window, as before show().
        return mEditText.getWindowToken();
    }

}
