package com.calvotro.daysmatter.cosmi

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The reminders' notification channel made at process start, and the Android 13 notification permission asked by its launch presentation (F6). */
@RunWith(RobolectricTestRunner::class)
class NotificationChannelTest {
    @Test
    fun startMakesTheAlarmChannelAndThePresentationAsksToPostNotifications() {
        val app = RuntimeEnvironment.getApplication()
        val channel = app.getSystemService(NotificationManager::class.java).getNotificationChannel("CHANNEL_ID_ALARM")
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.importance)
        assertEquals(app.getString(R.string.channel_alarm), channel.name)

        // The launch queue's provider, showing its item as the queue does once the item's turn comes.
        val presentation = PresentationManager.defaultPresentationConfig.createPresentationManager()
        val item = presentation.prepareItems(PresentationManager.currentAppStartInfo).single()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        presentation.showItem(activity, item, PresentationShowAction(item, presentation, activity, "app_launch"),
            AppStartInfoInvoker(PresentationManager.currentAppStartInfo, item, presentation))
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
    }
}
