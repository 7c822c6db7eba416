/*
 * Archives the given date-content model, then cancels the alarms registered for its event id under
 * its today and yesterday request codes.
 */
package com.calvotro.daysmatter.cosmi

import android.content.Context
import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel
import com.calvotro.daysmatter.cosmi.ui.receiver.AlarmReceiver

class ArchiveDateContentSuspend(private val context: Context) {

    suspend operator fun invoke(models: RealmDateContentModel) {
        models.archiveModel()
        val eventId = models.eventId
        val alarmRequestCodeToday = models.alarmRequestCodeToday
        val alarmRequestCodeYesterDay = models.alarmRequestCodeYesterDay
        AlarmReceiver.cancelAlarms(context, eventId, alarmRequestCodeToday, alarmRequestCodeYesterDay)
    }
}
