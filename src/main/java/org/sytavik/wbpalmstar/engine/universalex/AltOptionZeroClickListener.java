/*
 * Button handler that sends code 0 and the option it was built with to callBackPluginJs, dismisses
 * the dialog, then calls the helper's callBackSystemDialog.
 */
package org.sytavik.wbpalmstar.engine.universalex;

import android.content.DialogInterface;

final class AltOptionZeroClickListener implements DialogInterface.OnClickListener {

    final UniversalExHelper owner;
    /**
     * Passed unchanged as the second argument of callBackPluginJs.
     */
    final int option;

    AltOptionZeroClickListener(UniversalExHelper owner, int option) {
        this.owner = owner;
        this.option = option;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        owner.callBackPluginJs(0, option);
        dialog.dismiss();
        owner.callBackSystemDialog();
    }

}
