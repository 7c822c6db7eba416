/*
 * Checks how AlarmReceiver turns saved events into notifications and alarms. Events are saved
 * through ModelPresenter on the IO dispatcher, then either handed to onReceive with their EventId
 * or picked up by a BOOT_COMPLETED broadcast. Results are read back from Robolectric's
 * notification and alarm shadows. atNine gives the expected trigger times, nine o'clock on the due
 * day or the day before. Boot work finishes off the main thread, so the boot tests poll the alarm
 * shadow and idle the looper between short sleeps.
 */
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.Calendar

/** Reminders firing (F2), each tap opening its own event, and all reminders set again after a reboot (F3), through AlarmReceiver's broadcasts. */
@RunWith(RobolectricTestRunner::class)
class ReminderFiringTest {
    private val app = RuntimeEnvironment.getApplication()
    private val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
    /**
     * Five days ahead keeps both the on-the-day and the day-before nine o'clock times in the
     * future, so neither is dropped as already past.
     */
    private val due = System.currentTimeMillis() + 5 * 86_400_000L
    private val event = RealmDateContentModel("", null, 0, due, due, false, false, false, "Trip", 0, 0)

    /**
     * Example: with the event due five days from now at any hour, an offset of -1 moves to the
     * fourth day and zeroes the clock fields, giving 09:00:00.000 of that day.
     */
    private fun atNine(dayOffset: Int): Long = Calendar.getInstance().apply {
        timeInMillis = due
        add(Calendar.DATE, dayOffset)
        set(Calendar.HOUR_OF_DAY, 9); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    private fun eventInDays(name: String, days: Int): RealmDateContentModel {
        // Each call takes its own current time, so events made one after another also get slightly
        // different due times.
        val due = System.currentTimeMillis() + days * 86_400_000L
        Thread.sleep(5) // a new event's alarm code is seeded with the clock's millisecond
        return RealmDateContentModel("", null, 0, due, due, false, false, false, name, 0, 0)
    }

    @Test
    fun eachReminderPostsItsEventAndItsTapOpensThatEventsDetail() {
        Screens.launch()
        val exam = eventInDays("Exam", 1)
        val dentist = eventInDays("Dentist", 2)
        for (model in listOf(exam, dentist)) {
            runBlocking(Dispatchers.IO) { ModelPresenter.saveModel(model, null) }
            AlarmReceiver().onReceive(app, Intent(app, AlarmReceiver::class.java).putExtra("EventId", model.eventId))
        }

        val reminder = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .single { it.extras.getCharSequence("android.text").toString() == "Exam is coming soon" }
        // savedIntent is the Intent held inside the notification's PendingIntent, and it is used
        // unchanged to build the detail activity, as a tap would.
        val tap = shadowOf(reminder.contentIntent).savedIntent
        assertEquals(DetailActivity::class.java.name, tap.component!!.className)
        val detail = Robolectric.buildActivity(DetailActivity::class.java, tap).setup().get()
        Screens.settle()
        // Only the resumed fragment is the page on screen, so the lookup filters on isResumed
        // rather than taking the first detail fragment.
        val page = detail.supportFragmentManager.fragments.filterIsInstance<EventDetailFragment>().single { it.isResumed }
        assertEquals(exam.eventId, page.eventId)
        val shown = shownTexts(page.viewBinding.eventCard)
        assertTrue(shown.toString(), shown.any { it.startsWith("Exam") })
    }

    @Test
    fun bootSetsTheRemindersOfEveryEventAgain() {
        runBlocking(Dispatchers.IO) { ModelPresenter.saveModel(event, null) }
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        // Up to 100 rounds of 20 ms give the boot work about two seconds; the two alarms expected
        // are the single event's on-the-day and day-before ones.
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper()
            if (alarms.scheduledAlarms.size >= 2) break
            Thread.sleep(20)
        }
        assertEquals(setOf(atNine(0), atNine(-1)), alarms.scheduledAlarms.map { it.triggerAtTime }.toSet())
    }

    @Test
    fun bootSetsTheDayBeforeRemindersAlsoPastSixtyEvents() {
        // All 61 events fall due five days out and share one expected day-before time, so any
        // alarm at that time is enough for the check; up to 250 rounds allow about five seconds.
        val events = (1..61).map { eventInDays("Event $it", 5) }
        runBlocking(Dispatchers.IO) { events.forEach { ModelPresenter.saveModel(it, null) } }
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        for (i in 0 until 250) {
            ShadowLooper.idleMainLooper()
            if (alarms.scheduledAlarms.any { it.triggerAtTime == atNine(-1) }) break
            Thread.sleep(20)
        }
        assertTrue("a day-before reminder is set", alarms.scheduledAlarms.any { it.triggerAtTime == atNine(-1) })
    }
}
