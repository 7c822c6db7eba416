/*
 * A date picker fragment that hosts the view built by a DateSelector and forwards its selection
 * events to the listeners in selectionListeners. The theme id, selector and calendar constraints
 * come from the arguments on first creation and from the saved state after recreation. Both use
 * the same three keys that onSaveInstanceState writes.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.DateSelector;

import java.util.Iterator;

public final class DatePickerFragment<S> extends BaseDatePickerFragment<S> {
    public CalendarConstraints calendarConstraints;
    public DateSelector<S> dateSelector;
    public int themeResId;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle == null) {
            // With no saved state, the arguments must carry these keys; if both bundles are null,
            // getInt throws.
            bundle = getArguments();
        }
        this.themeResId = bundle.getInt("THEME_RES_ID_KEY");
        this.dateSelector = (DateSelector<S>) ((DateSelector) bundle.getParcelable("DATE_SELECTOR_KEY"));
        this.calendarConstraints = (CalendarConstraints) bundle.getParcelable("CALENDAR_CONSTRAINTS_KEY");
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Cloning the inflater with a themed context makes the selector's views use themeResId
        // instead of the host's theme.
        LayoutInflater cloneInContext = layoutInflater.cloneInContext(new ContextThemeWrapper(getContext(), this.themeResId));
        return this.dateSelector.OooO0O0(cloneInContext, viewGroup, this.calendarConstraints, new Callback3<S>() {

            @Override
            public final void onResult(S s) {
                // Each result and each completion is passed to every registered listener, in
                // iteration order.
                Iterator<Callback3<S>> it = DatePickerFragment.this.selectionListeners.iterator();
                while (it.hasNext()) {
                    it.next().onResult(s);
                }
            }

            @Override
            public final void onComplete() {
                Iterator<Callback3<S>> it = DatePickerFragment.this.selectionListeners.iterator();
                while (it.hasNext()) {
                    it.next().onComplete();
                }
            }
        });
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putInt("THEME_RES_ID_KEY", this.themeResId);
        bundle.putParcelable("DATE_SELECTOR_KEY", this.dateSelector);
        bundle.putParcelable("CALENDAR_CONSTRAINTS_KEY", this.calendarConstraints);
    }
}
