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

/** Reminder settings (F4): turning off both reminders on the settings page stores it and takes the events' alarms away. */
@RunWith(RobolectricTestRunner::class)
class ReminderSettingsTest {
    @Test
    fun turningBothRemindersOffCancelsTheSetAlarms() {
        val app = RuntimeEnvironment.getApplication()
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        val due = System.currentTimeMillis() + 5 * 86_400_000L
        val event = RealmDateContentModel("", null, 0, due, due, false, false, false, "Trip", 0, 0)
        runBlocking(Dispatchers.IO) { ModelPresenter.saveModel(event, null) }
        AlarmReceiver.scheduleAlarmsFromPrefs(DateEventHelper.toDateCardItem(event), app)
        assertEquals(2, alarms.scheduledAlarms.size)

        val page = Robolectric.buildActivity(EditAlarmActivity::class.java).setup()
        for (row in listOf(R.id.item_alarm_today, R.id.item_alarm_yesterday)) {
            page.get().findViewById(row).performClick()
            ShadowLooper.idleMainLooper()
        }
        page.pause()
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper()
            if (alarms.scheduledAlarms.isEmpty()) break
            Thread.sleep(20)
        }
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        assertFalse(prefs.getBoolean("PreferenceAlarmToday", true) || prefs.getBoolean("PreferenceAlarmYesterday", true))
        assertEquals(0, alarms.scheduledAlarms.size)
    }
}
