/*
 * Forwards every text change in the watched field to the date-calculation fragment, passing the
 * field's current text; the before and after callbacks are empty, so only onTextChanged reaches
 * the fragment.
 */
package com.calvotro.daysmatter.cosmi;

import android.text.Editable;
import android.text.TextWatcher;

import com.calvotro.daysmatter.cosmi.ui.fragment.DateCalculateFragment;

public final class DateInputWatcher implements TextWatcher {

    public final DateCalculateFragment fragment;

    public DateInputWatcher(DateCalculateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.fragment.onInputTextChanged(s);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
