/*
 * Forwards each edit of a text field to the date calculation fragment. Only onTextChanged does
 * work: it passes the field's full current text, so the fragment can recompute on every keystroke.
 */
package com.calvotro.daysmatter.cosmi;

import android.text.Editable;
import android.text.TextWatcher;

import com.calvotro.daysmatter.cosmi.ui.fragment.DateCalculateFragment;

public final class DateTextWatcher implements TextWatcher {
    public final DateCalculateFragment fragment;

    public DateTextWatcher(DateCalculateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        fragment.onInputChanged(s);
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
