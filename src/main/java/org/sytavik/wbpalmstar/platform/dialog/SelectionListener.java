/*
 * Two ways a list choice ends: an index picked, or none.
 */
package org.sytavik.wbpalmstar.platform.dialog;

public interface SelectionListener {

    void onItemSelected(int selectedIndex);

    void onNothingSelected();

}
