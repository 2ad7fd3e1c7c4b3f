/*
 * Text watcher that re-filters on every edit by passing the whole current text, as a String, to
 * the owning helper's filter method; the before and after hooks do nothing.
 */
package org.sytavik.wbpalmstar.engine.universalex;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchTextWatcher implements TextWatcher {

    final UniversalExHelper owner;

    SearchTextWatcher(UniversalExHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // The full text is sent each time, not just the changed range.
        owner.filter(String.valueOf(s));
    }

    @Override
    public final void afterTextChanged(Editable s) {

    }

}
