/*
 * Checks under Robolectric that the widget lock preference hides event content. One event due in
 * five days is saved, and a single-event small widget is bound to its id. After a refresh the
 * widget must show only the locked string. An alarm broadcast for the event must then post one
 * notification whose tap opens LockActivity2.
 */
package com.calvotro.daysmatter.cosmi

import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.preference.PreferenceManager
import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel
import com.calvotro.daysmatter.cosmi.ui.activity.LockActivity2
import com.calvotro.daysmatter.cosmi.ui.receiver.AlarmReceiver
import com.calvotro.daysmatter.cosmi.ui.widget.SingleEventSmallWidget
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Widget and reminder content behind the lock (E6): with the settings' widget lock on, a widget shows only the lock and a reminder opens the lock screen. */
@RunWith(RobolectricTestRunner::class)
class WidgetLockTest {
    @Test
    fun lockedWidgetAndReminderShowNoEvent() {
        val app = RuntimeEnvironment.getApplication()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // 5 * 86_400_000 ms is 432,000,000 ms, so the event falls five days in the future.
        val due = System.currentTimeMillis() + 5 * 86_400_000L
        val event = RealmDateContentModel("", null, 0, due, due, false, false, false, "Trip", 0, 0)
        // runBlocking waits for the save to finish, so the event exists before a widget is bound
        // to it.
        runBlocking(Dispatchers.IO) { ModelPresenter.saveModel(event, null) }
        val id = widgets.createWidget(SingleEventSmallWidget::class.java, android.R.layout.simple_list_item_1)
        // The key is the widget id as text and the value is the event id. commit() writes at once,
        // so the binding is in place before the refresh reads it.
        app.getSharedPreferences("PreferenceWidgetSingle", Context.MODE_MULTI_PROCESS).edit().putString(id.toString(), event.eventId).commit()

        // apply() updates the in-memory preferences immediately, so the refresh on the next line
        // already sees the lock on.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("PreferenceLockWidgetEnabled", true).apply()
        DateEventHelper.refreshAllWidgets(app)
        // The whole list of shown texts must equal the locked string, so neither the name nor any
        // other text may appear.
        assertEquals(listOf(app.getString(R.string.widget_locked)), shownTexts(widgets.getViewFor(id)))

        AlarmReceiver().onReceive(app, Intent(app, AlarmReceiver::class.java).putExtra("EventId", event.eventId))
        // single() fails unless exactly one notification was posted.
        val reminder = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        // component!! fails if the saved intent is implicit.
        assertEquals(LockActivity2::class.java.name, shadowOf(reminder.contentIntent).savedIntent.component!!.className)
    }
}
