/*
 * An end icon delegate whose setUp sets the drawable from endIconMode and removes both the click
 * and long-click listeners.
 */
package com.calvotro.daysmatter.cosmi;

import com.google.android.material.textfield.TextInputLayout;

public final class ResetEndIconDelegate extends EndIconDelegate {
    public ResetEndIconDelegate(TextInputLayout textInputLayout, int i2) {
        super(textInputLayout, i2);
    }

    @Override
    public final void setUp() {
        int i2 = this.endIconMode;
        TextInputLayout textInputLayout = this.textInputLayout;
        // endIconMode is passed to the int overload, which takes a drawable resource id.
        textInputLayout.setEndIconDrawable(i2);
        textInputLayout.setEndIconOnClickListener(null);
        textInputLayout.setEndIconOnLongClickListener(null);
    }
}
