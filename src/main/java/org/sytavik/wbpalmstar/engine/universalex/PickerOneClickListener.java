/*
 * Picker button handler that gives the helper the dialog's window token, dismisses it, calls
 * callBackPickerDialog, and then sends the picker result with code 1 and the stored option to
 * callBackPluginJs.
 */
package org.sytavik.wbpalmstar.engine.universalex;

import android.content.DialogInterface;
import org.sytavik.wbpalmstar.platform.dialog.PickerDialog;

final class PickerOneClickListener implements DialogInterface.OnClickListener {

    final UniversalExHelper owner;
    final int option;

    PickerOneClickListener(UniversalExHelper owner, int option) {
        this.owner = owner;
        this.option = option;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Throws ClassCastException if this listener is attached to anything but a PickerDialog.
        PickerDialog pd = (PickerDialog) dialog;
        owner.callBackPickerDialogToken(pd.getWindowToken());
        dialog.dismiss();
        owner.callBackPickerDialog();
        owner.callBackPluginJs(pd.getResult(), 1, option);
    }

}
