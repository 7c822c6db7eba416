package com.calvotro.daysmatter.cosmi

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Intent
import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel
import com.calvotro.daysmatter.cosmi.ui.activity.DetailActivity
import com.calvotro.daysmatter.cosmi.ui.receiver.AlarmReceiver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.Calendar

/** A reminder firing (F2) and all reminders set again after a reboot (F3), through AlarmReceiver's broadcasts. */
@RunWith(RobolectricTestRunner::class)
class ReminderFiringTest {
    private val app = RuntimeEnvironment.getApplication()
    private val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
    private val due = System.currentTimeMillis() + 5 * 86_400_000L
    private val event = RealmDateContentModel("", null, 0, due, due, false, false, false, "Trip", 0, 0)

    private fun atNine(dayOffset: Int): Long = Calendar.getInstance().apply {
        timeInMillis = due
        add(Calendar.DATE, dayOffset)
        set(Calendar.HOUR_OF_DAY, 9); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    @Test
    fun dueReminderPostsTheEventAndItsTapOpensTheDetail() {
        runBlocking(Dispatchers.IO) { ModelPresenter.saveModel(event, null) }
        AlarmReceiver().onReceive(app, Intent(app, AlarmReceiver::class.java).putExtra("EventId", event.eventId))

        val reminder = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Trip is coming soon", reminder.extras.getCharSequence("android.text").toString())
        val tap = shadowOf(reminder.contentIntent).savedIntent
        assertEquals(DetailActivity::class.java.name, tap.component!!.className)
        assertEquals(event.eventId, tap.getStringExtra("EventId"))
    }

    @Test
    fun bootSetsTheRemindersOfEveryEventAgain() {
        runBlocking(Dispatchers.IO) { ModelPresenter.saveModel(event, null) }
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper()
            if (alarms.scheduledAlarms.size >= 2) break
            Thread.sleep(20)
        }
        assertEquals(setOf(atNine(0), atNine(-1)), alarms.scheduledAlarms.map { it.triggerAtTime }.toSet())
    }
}
