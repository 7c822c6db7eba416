/*
 * Locks the given date-content model, then cancels the event's alarms for the today and yesterday
 * request codes.
 */
package com.calvotro.daysmatter.cosmi

import android.content.Context
import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel
import com.calvotro.daysmatter.cosmi.ui.receiver.AlarmReceiver

suspend fun lockDateContent(context: Context, model: RealmDateContentModel) {
    model.lockModel()
    AlarmReceiver.cancelAlarms(
        context,
        model.eventId,
        model.alarmRequestCodeToday,
        model.alarmRequestCodeYesterDay
    )
}
