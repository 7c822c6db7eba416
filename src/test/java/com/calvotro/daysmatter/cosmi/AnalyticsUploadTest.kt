package com.calvotro.daysmatter.cosmi

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** Analytics events (L1): an event the app logs is kept until the app goes to the background, then sent with its session and removed once sent. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsUploadTest {
    @Test
    fun loggedEventIsSentWhenTheAppGoesToTheBackgroundAndThenRemoved() {
        val app = RuntimeEnvironment.getApplication()
        val sent = ArrayList<String>()
        // In place of the HTTP sender: the server accepts the batch.
        AnalyticsManager.analyticsSessionManager = object : AnalyticsSender {
            override fun sendEvents(
                eventData: LinkedHashMap<String, String>, sessionData: LinkedHashMap<String, String>,
                onSuccess: (List<String>, List<String>) -> Unit, onFailure: (List<String>, List<String>, Boolean) -> Unit
            ) {
                sent.addAll(eventData.values)
                sent.addAll(sessionData.values)
                onSuccess(eventData.keys.toList(), sessionData.keys.toList())
            }
        }
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        ShadowLooper.idleMainLooper()
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        AnalyticsLogger.logClickEvent("MoreFragment", "Setting", "Setting")
        val stored = app.getSharedPreferences("PREFERENCE_NAME_ANALYTICS_EVENT", Context.MODE_PRIVATE)
        assertEquals(emptyList<String>(), sent)

        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        assertTrue(sent.toString(), sent.any { it.contains("MoreFragment.Setting") })
        assertTrue(sent.toString(), sent.any { it.contains(app.packageName) })
        assertEquals(emptyMap<String, Any>(), stored.all)
        assertEquals(0, AnalyticsManager.storedEvents.size)
    }
}
