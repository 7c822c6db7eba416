/*
 * Overrides two hooks of a Material date-picker superclass that is built from the today text, date
 * format, input layout and constraints. OooO00o clears the selector's OooOOO, while OooO0O0 sets
 * it to the given Long. Both hooks then pass the selector, the start and end layouts and the
 * listener to RangeDateSelector.OooO00o.
 */
package com.calvotro.daysmatter.cosmi;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.RangeDateSelector;
import com.google.android.material.textfield.TextInputLayout;

import java.text.SimpleDateFormat;

public final class RangeDateTextWatcher extends com.google.android.material.datepicker.OooO00o {
    public final TextInputLayout endLayout;

    public final RangeDateSelector selector;

    public final TextInputLayout startLayout;

    public final Callback3 listener;

    public RangeDateTextWatcher(RangeDateSelector selector, String todayText, SimpleDateFormat textFormat, final TextInputLayout textInputLayout, CalendarConstraints constraints, TextInputLayout startLayout, TextInputLayout endLayout, RangeSelectionCallback callback) {
        super(todayText, textFormat, textInputLayout, constraints);
        this.selector = selector;
        this.startLayout = startLayout;
        this.endLayout = endLayout;
        listener = callback;
    }

    @Override
    public final void OooO00o() {
        // The field is updated before the static call, which is handed the selector itself.
        selector.OooOOO = null;
        RangeDateSelector.OooO00o(selector, startLayout, endLayout, listener);
    }

    @Override
    public final void OooO0O0(Long today) {
        // Whatever Long arrives is stored as is, null included, despite the parameter name.
        selector.OooOOO = today;
        RangeDateSelector.OooO00o(selector, startLayout, endLayout, listener);
    }
}
