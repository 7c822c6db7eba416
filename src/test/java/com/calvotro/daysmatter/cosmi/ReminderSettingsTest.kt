/*
 * Saves one event five days ahead, schedules its two reminders directly through AlarmReceiver,
 * then opens EditAlarmActivity and taps the day-before row and then the on-the-day row. The local
 * switchOff helper taps a row, pauses the page so the alarms are rebuilt from the settings, and
 * polls the alarm shadow for the expected count. It then resumes the page for the next tap. The
 * final check reads both preference keys with a default of true, so a missing key counts as still
 * on.
 */
package com.calvotro.daysmatter.cosmi

import android.app.AlarmManager
import android.preference.PreferenceManager
import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel
import com.calvotro.daysmatter.cosmi.ui.activity.EditAlarmActivity
import com.calvotro.daysmatter.cosmi.ui.receiver.AlarmReceiver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Reminder settings (F4): turning off a reminder on the settings page stores it and takes that kind of the events' alarms away. */
@RunWith(RobolectricTestRunner::class)
class ReminderSettingsTest {
    @Test
    fun turningRemindersOffCancelsTheirSetAlarms() {
        val app = RuntimeEnvironment.getApplication()
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        val due = System.currentTimeMillis() + 5 * 86_400_000L
        val event = RealmDateContentModel("", null, 0, due, due, false, false, false, "Trip", 0, 0)
        runBlocking(Dispatchers.IO) { ModelPresenter.saveModel(event, null) }
        AlarmReceiver.scheduleAlarmsFromPrefs(DateEventHelper.toDateCardItem(event), app)
        // The two alarms are nine o'clock on the due day and the day before; five days out,
        // neither has passed.
        assertEquals(2, alarms.scheduledAlarms.size)

        val page = Robolectric.buildActivity(EditAlarmActivity::class.java).setup()
        fun switchOff(row: Int, left: Int) {
            page.get().findViewById(row).performClick()
            ShadowLooper.idleMainLooper()
            page.pause() // leaving the page sets the alarms again from the settings
            for (i in 0 until 100) {
                ShadowLooper.idleMainLooper()
                // Polling stops as soon as the exact count appears; if it never does, the
                // assertion after about two seconds reports the count actually left.
                if (alarms.scheduledAlarms.size == left) break
                Thread.sleep(20)
            }
            assertEquals(left, alarms.scheduledAlarms.size)
            page.resume()
        }
        switchOff(R.id.item_alarm_yesterday, 1) // the day-before alarm goes, the on-the-day one stays
        switchOff(R.id.item_alarm_today, 0)
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        assertFalse(prefs.getBoolean("PreferenceAlarmToday", true) || prefs.getBoolean("PreferenceAlarmYesterday", true))
    }
}
