/*
 * Applies a picked due date to the edit fragment. It copies the date into the due-date calendar
 * and shows it formatted, and if the end date is now earlier than the due date, it moves the end
 * date forward to match.
 */
package com.calvotro.daysmatter.cosmi.ui.fragment;

import com.calvotro.daysmatter.cosmi.DateUtils2;

import java.util.Calendar;

public final class DueDateChangeListener implements EditFragment.DateSelectCallback {
  public final EditFragment fragment;
  
  public DueDateChangeListener(EditFragment editFragment) {
    this.fragment = editFragment;
  }
  
  @Override
  public final void onDateSelected(Calendar calendar) {
    EditFragment fragment = this.fragment;
    // Only year, month and day are copied, so the due calendar keeps its own time-of-day fields.
    fragment.dueDateCalendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    fragment.mTextDueDate.setText(DateUtils2.Companion.formatDate(fragment.getActivity(), this.fragment.dueDateCalendar, 2, this.fragment.lunarCalendar));
    Calendar endDateCalendar = fragment.endDateCalendar;
    if (endDateCalendar != null && endDateCalendar.compareTo(fragment.dueDateCalendar) < 0) {
      // Cloned so the end date is a separate object from the due date; for example, due 10 May
      // with end 3 May sets the end to 10 May.
      fragment.endDateCalendar = (Calendar)fragment.dueDateCalendar.clone();
      fragment.mTextEndDate.setText(DateUtils2.Companion.formatDate(fragment.getActivity(), fragment.endDateCalendar, 2, this.fragment.lunarCalendar));
    }
  }
}
