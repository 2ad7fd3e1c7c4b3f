/*
 * Button handler that sends code 2 and the option it was built with to callBackPluginJs, then
 * calls callBackSystemDialog; the which argument is unused.
 */
package org.sytavik.wbpalmstar.engine.universalex;

import android.content.DialogInterface;

final class ChoiceTwoClickListener implements DialogInterface.OnClickListener {

    final UniversalExHelper owner;
    final int option;

    ChoiceTwoClickListener(UniversalExHelper owner, int option) {
        this.owner = owner;
        this.option = option;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.callBackPluginJs(2, option);
        owner.callBackSystemDialog();
    }

}
