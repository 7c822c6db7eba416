/*
 * A TextWatcher whose three callbacks all do nothing. It can be passed wherever a watcher is
 * required but text edits need no reaction.
 */
package com.calvotro.daysmatter.cosmi;

import android.text.Editable;
import android.text.TextWatcher;

public final class EmptyTextWatcher implements TextWatcher {
    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
