/*
 * Timer task whose every run posts a DateCardUpdater, built from the same view, binding, calendar
 * and item, onto the main executor instead of touching the card from the timer thread.
 */
package com.calvotro.daysmatter.cosmi

import com.calvotro.daysmatter.cosmi.models.DateCardItem
import com.calvotro.daysmatter.cosmi.ui.views.EventCardView
import java.util.Calendar
import java.util.TimerTask

class CardRefreshTask constructor(@JvmField val view: EventCardView, @JvmField val holder: DetailBinding, @JvmField val calendar: Calendar, @JvmField val item: DateCardItem) :
    TimerTask() {
    override fun run() {
        AsyncExecutors.getMainExecutor().execute(
            DateCardUpdater(view, holder, calendar, item)
        )
    }
}
