/*
 * Runnable that, when run, passes the window token of the helper's mBrwView to
 * callBackPickerDialogToken.
 */
package org.sytavik.wbpalmstar.engine.universalex;

final class WindowTokenRunnable implements Runnable {

    final UniversalExHelper owner;

    WindowTokenRunnable(UniversalExHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.callBackPickerDialogToken(owner.mBrwView.getWindowToken());
    }
}
