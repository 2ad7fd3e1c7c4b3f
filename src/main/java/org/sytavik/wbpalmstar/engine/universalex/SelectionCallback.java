/*
 * Forwards selection events to the helper's callBackSelection, pairing the chosen position with
 * the index this callback was created for.
 */
package org.sytavik.wbpalmstar.engine.universalex;

import org.sytavik.wbpalmstar.platform.dialog.SelectionListener;

final class SelectionCallback implements SelectionListener {

    final UniversalExHelper owner;
    final int index;
    /**
     * Only its length is read, to build the nothing-selected code; with three items that code is
     * 3.
     */
    final String[] items;

    SelectionCallback(UniversalExHelper owner, int index, String[] items) {
        this.owner = owner;
        this.index = index;
        this.items = items;
    }

    @Override
    public final void onItemSelected(int selectedIndex) {
        owner.callBackSelection(selectedIndex, index);
    }

    // Nothing selected: reported as the index one past the last item.
    @Override
    public final void onNothingSelected() {
        owner.callBackSelection(items.length, index);
    }

}
