/*
 * When the dropdown is dismissed, sets the owner's OooOO0o flag, stamps OooOOO with the current
 * time in milliseconds, then calls OooO(false).
 */
package com.calvotro.daysmatter.cosmi;

import android.widget.AutoCompleteTextView;

import com.google.android.material.textfield.OooO0O0;

public final class TextFieldDismissListener implements AutoCompleteTextView.OnDismissListener {
    public final OooO0O0 owner;

    public TextFieldDismissListener(OooO0O0 owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss() {
        owner.OooOO0o = true;
        owner.OooOOO = System.currentTimeMillis();
        owner.OooO(false);
    }
}
