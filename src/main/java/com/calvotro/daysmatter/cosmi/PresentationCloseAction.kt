/*
 * Closes a presentation. It first runs the optional callback, records a close event, and ends and
 * clears every pending presentation. It then unregisters all logged sensor listeners.
 */
package com.calvotro.daysmatter.cosmi

import android.content.Context
import android.hardware.SensorManager
import com.calvotro.clover_app.models.presentaion.CSPresentationItemModel

internal class PresentationCloseAction(private val callback: (() -> Unit)?, private val presentation: CSPresentationItemModel) : () -> Unit {
    override fun invoke() {
        callback?.invoke()
        PresentationManager.recordPresentation(presentation.presentationName, "close")
        PresentationManager.pendingPresentations.forEach { it.end() }
        PresentationManager.pendingPresentations.clear()
        (PresentationManager.appContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager).also { sensorManager ->
            PresentationManager.presentationLog.forEach { listener -> sensorManager.unregisterListener(listener) }
            // Clearing the list after unregistering means a second close does not unregister the
            // same listeners again.
            PresentationManager.presentationLog.clear()
        }
    }
}
