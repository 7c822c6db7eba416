/*
 * Sends a date-content model to trash, then cancels the alarms registered for its event id and its
 * today and yesterday request codes through AlarmReceiver.
 */
package com.calvotro.daysmatter.cosmi

import android.content.Context
import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel
import com.calvotro.daysmatter.cosmi.ui.receiver.AlarmReceiver

fun RealmDateContentModel.trashDateContentWithChildAwait(context: Context) {
	// This runs first; the id and request codes below are read after it returns.
	trashModel()
	val eventId = this.eventId
	val alarmRequestCodeToday = this.alarmRequestCodeToday
	val alarmRequestCodeYesterDay = this.alarmRequestCodeYesterDay
	AlarmReceiver.cancelAlarms(
		context,
		eventId,
		alarmRequestCodeToday,
		alarmRequestCodeYesterDay
	)
}
