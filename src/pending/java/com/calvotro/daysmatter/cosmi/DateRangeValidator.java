/*
 * Watches the typed date in one field of a date-range picker and pushes the parsed result into the
 * range selector. The base watcher parses the text with the given format and calls either
 * onValidDate or onInvalidDate. Each path stores the date, or null, in the selector's field and
 * then asks RangeDateSelector to re-check both input layouts and notify the callback. Every
 * keystroke that changes validity therefore updates the selector and the shown state together.
 */
package com.calvotro.daysmatter.cosmi;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.DateFormatTextWatcher;
import com.google.android.material.datepicker.RangeDateSelector;
import com.google.android.material.textfield.TextInputLayout;

import java.text.SimpleDateFormat;

public final class DateRangeValidator extends DateFormatTextWatcher {
    public final RangeDateSelector selector;
    public final TextInputLayout startLayout;
    public final TextInputLayout endLayout;
    public final SelectionListener callback;

    public DateRangeValidator(RangeDateSelector selector, String format, SimpleDateFormat dateFormat,
                       TextInputLayout textInputLayout, CalendarConstraints calendarConstraints, TextInputLayout edtStart,
                       TextInputLayout edtEnd, DateInputPicker.ChangeListener callback) {
        super(format, dateFormat, textInputLayout, calendarConstraints);
        this.selector = selector;
        this.startLayout = edtStart;
        this.endLayout = edtEnd;
        this.callback = callback;
    }

    @Override
    public final void onInvalidDate() {
        // The date is cleared before the re-check runs, so that check sees no date for this field.
        selector.OooOOOO = null;
        RangeDateSelector.OooO00o(selector, startLayout, endLayout, callback);
    }

    @Override
    public final void onValidDate(Long l) {
        selector.OooOOOO = l;
        RangeDateSelector.OooO00o(selector, startLayout, endLayout, callback);
    }
}
