/*
 * Ties analytics uploads to whether the app is in the foreground. On start, every recorder
 * refreshes its session and a 30-second timer begins; each time it finishes, it uploads with true
 * and restarts. On stop, it uploads with false and cancels the timer.
 */
package com.calvotro.daysmatter.cosmi

import android.os.CountDownTimer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.calvotro.clover_app.analytics.AnalyticsRecorder

class AppLifecycleObserver : LifecycleObserver {

    /**
     * 30000 ms per cycle; the 1000 ms ticks do nothing.
     */
    val sessionTimer = SessionTimer(30000L, 1000L)

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onAppBackground() {
        AnalyticsManager.uploadEvents(false)
        sessionTimer.cancel()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onAppStart() {
        // The analytics recorders are kept by name in AnalyticsGlobals.extras.
        for ((_, value) in AnalyticsGlobals.extras) {
            (value as AnalyticsRecorder).session.updateSession()
        }
        sessionTimer.start()
    }

    class SessionTimer(millisInFuture: Long, countDownInterval: Long)
        : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            // Do nothing.
        }

        override fun onFinish() {
            AnalyticsManager.uploadEvents(true)
            // Restarting from onFinish repeats the upload every 30 s until onAppBackground cancels
            // the timer.
            start()
        }
    }
}
