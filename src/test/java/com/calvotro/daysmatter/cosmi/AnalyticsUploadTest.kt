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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import server.ConfigRoutes

/** Analytics events (L1): an event the app logs is kept until the app goes to the background, then sent with its session to the analytics server (stubs/server) and removed once it answers; while the server can't be reached it stays kept. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ServerSetup::class])
class AnalyticsUploadTest {
    private val app = RuntimeEnvironment.getApplication()
    private val stored = app.getSharedPreferences("PREFERENCE_NAME_ANALYTICS_EVENT", Context.MODE_PRIVATE)

    /** The app in the foreground logs a click, then goes to the background. */
    private fun clickThenBackground() {
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        ShadowLooper.idleMainLooper()
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        AnalyticsLogger.logClickEvent("MoreFragment", "Setting", "Setting")
        assertTrue(ConfigRoutes.pings.isEmpty())
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    @Test
    fun loggedEventIsSentWhenTheAppGoesToTheBackgroundAndThenRemoved() {
        clickThenBackground()
        ServerSetup.await { ConfigRoutes.pings.isNotEmpty() && stored.all.isEmpty() }
        val sent = ConfigRoutes.pings.toString()
        assertTrue(sent, sent.contains("MoreFragment.Setting"))
        assertTrue(sent, sent.contains(app.packageName))
        assertEquals(emptyMap<String, Any>(), stored.all)
        assertEquals(0, AnalyticsManager.storedEvents.size)
    }

    @Test
    fun eventIsKeptWhileTheServerCannotBeReached() {
        ServerSetup.server.stop()
        clickThenBackground()
        repeat(20) { Thread.sleep(50); ShadowLooper.idleMainLooper() }
        assertEquals(1, stored.all.size)
    }
}
