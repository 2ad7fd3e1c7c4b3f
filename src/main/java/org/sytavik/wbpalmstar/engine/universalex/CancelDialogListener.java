/*
 * Button handler that closes the dialog and then notifies the owning helper through
 * callBackProgressDialog, ignoring which button was pressed.
 */
package org.sytavik.wbpalmstar.engine.universalex;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {

    final UniversalExHelper owner;

    CancelDialogListener(UniversalExHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
        owner.callBackProgressDialog();
    }

}
