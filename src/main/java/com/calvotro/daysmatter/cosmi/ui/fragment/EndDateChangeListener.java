/*
 * Applies a picked end date to the edit fragment: it copies year, month and day into the end-date
 * calendar, keeps it no earlier than the due date, and shows the result formatted.
 */
package com.calvotro.daysmatter.cosmi.ui.fragment;

import com.calvotro.daysmatter.cosmi.DateUtils2;

import java.util.Calendar;

public final class EndDateChangeListener implements EditFragment.DateSelectCallback {
  public final EditFragment fragment;
  
  public EndDateChangeListener(EditFragment editFragment) {
    this.fragment = editFragment;
  }
  
  @Override
  public final void onDateSelected(Calendar calendar) {
    EditFragment fragment = this.fragment;
    fragment.endDateCalendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    if (fragment.endDateCalendar.compareTo(fragment.dueDateCalendar) < 0) {
      // For example, due 10 May and a pick of 3 May gives 10 May; the clone keeps the two
      // calendars as separate objects.
      fragment.endDateCalendar = (Calendar)fragment.dueDateCalendar.clone();
    }
    fragment.mTextEndDate.setText(DateUtils2.Companion.formatDate(fragment.getActivity(), fragment.endDateCalendar, 2, fragment.lunarCalendar));
  }
}
