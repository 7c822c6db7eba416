/*
 * Passes a date-picker choice to an edit-fragment callback: the chosen year, month and day are
 * written into the held calendar, which is then handed to the callback if one was given.
 */
package com.calvotro.daysmatter.cosmi.ui.fragment;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.GregorianCalendar;

public final class EditDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final Calendar calendar;
    public final EditFragment.DateSelectCallback callback;

    public EditDateSetListener(GregorianCalendar object, EditFragment.DateSelectCallback dateSelectCallback) {
        this.calendar = object;
        this.callback = dateSelectCallback;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker and Calendar both count months from zero, so the month passes through
        // unchanged.
        this.calendar.set(year, month, dayOfMonth);
        if (this.callback != null) {
            this.callback.onDateSelected(this.calendar);
        }
    }
}
