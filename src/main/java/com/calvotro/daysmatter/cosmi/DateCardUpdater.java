/*
 * Runnable that refreshes a date card's countdown text. It splits the span between the held
 * calendar and the item's repeated due date into days, hours, minutes and seconds through
 * DateEventHelper. It then writes those parts into the binding's text views. The calendar is
 * captured at construction, so repeated runs measure from that same object.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.internal.Intrinsics;

import com.calvotro.daysmatter.cosmi.models.DateCardItem;
import com.calvotro.daysmatter.cosmi.models.PreciseTime;
import com.calvotro.daysmatter.cosmi.ui.views.EventCardView;

import java.util.Calendar;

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
        // A null calendar fails here with a Kotlin NullPointerException before any text is
        // changed.
        Intrinsics.checkNotNull(calendar);
        Calendar repeatedDueDateCalendar = item.getRepeatedDueDateCalendar();
        Intrinsics.checkNotNullExpressionValue(repeatedDueDateCalendar, "getRepeatedDueDateCalendar(...)");
        // Acts only as a null check on the view: it throws if view is null and otherwise has no
        // effect.
        view.getClass();
        PreciseTime perciseTime = DateEventHelper.calcPreciseTime(calendar, repeatedDueDateCalendar);
        int days = perciseTime.component1();
        int hours = perciseTime.component2();
        int minutes = perciseTime.component3();
        int seconds = perciseTime.component4();
        DetailBinding binding = viewHolder;
        binding.text9.setText(String.valueOf(hours));
        binding.text10.setText(String.valueOf(minutes));
        binding.text11.setText(String.valueOf(seconds));
        // Days are shown without their sign, so a date 3 days past and one 3 days ahead both
        // display 3; hours, minutes and seconds are written exactly as returned.
        String value = String.valueOf(Math.abs(days));
        binding.text4.setText(value);
    }
}
