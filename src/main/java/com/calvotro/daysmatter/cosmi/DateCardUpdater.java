package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.internal.Intrinsics;

import com.calvotro.daysmatter.cosmi.models.DateCardItem;
import com.calvotro.daysmatter.cosmi.models.PreciseTime;
import com.calvotro.daysmatter.cosmi.ui.views.EventCardView;

import java.util.Calendar;

/**
 * Refreshes one event card's counters from calendar and the item's repeated due date; calendar
 * must be non-null.
 */
public final class DateCardUpdater implements Runnable {
    public final EventCardView view;
    public final DetailBinding viewHolder;
    public final Calendar calendar;
    public final DateCardItem item;

    public DateCardUpdater(EventCardView view, DetailBinding viewHolder, Calendar calendar, DateCardItem item) {
        this.view = view;
        this.viewHolder = viewHolder;
        this.calendar = calendar;
        this.item = item;
    }

    @Override
    public final void run() {
        Calendar calendar = this.calendar;
        Intrinsics.checkNotNull(calendar);
        Calendar repeatedDueDateCalendar = item.getRepeatedDueDateCalendar();
        Intrinsics.checkNotNullExpressionValue(repeatedDueDateCalendar, "getRepeatedDueDateCalendar(...)");
        // getClass throws NullPointerException here if view is null, before any text is set.
        view.getClass();
        PreciseTime perciseTime = DateEventHelper.calcPreciseTime(calendar, repeatedDueDateCalendar);
        int component1 = perciseTime.component1();
        int component2 = perciseTime.component2();
        int component3 = perciseTime.component3();
        int component4 = perciseTime.component4();
        DetailBinding binding = viewHolder;
        binding.text9.setText(String.valueOf(component2));
        binding.text10.setText(String.valueOf(component3));
        binding.text11.setText(String.valueOf(component4));
        // Only the magnitude is shown, so a count of -5 displays as 5.
        String value = String.valueOf(Math.abs(component1));
        binding.text4.setText(value);
    }
}
