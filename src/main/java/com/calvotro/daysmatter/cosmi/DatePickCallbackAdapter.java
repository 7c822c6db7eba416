package com.calvotro.daysmatter.cosmi;

import com.calvotro.daysmatter.cosmi.ui.fragment.EditFragment;

import java.util.Calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Hands the date chosen in the date picker view to the editor's date callback.
 */
public final class DatePickCallbackAdapter implements Function1<Calendar, Unit> {
    public final EditFragment.DateSelectCallback callback;

    public DatePickCallbackAdapter(EditFragment.DateSelectCallback callback) {
        this.callback = callback;
    }

    @Override
    public Unit invoke(Calendar calendar) {
        callback.onDateSelected(calendar);
        return Unit.INSTANCE;
    }
}
