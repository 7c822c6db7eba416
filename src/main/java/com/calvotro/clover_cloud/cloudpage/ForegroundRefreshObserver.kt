/*
 * Watches a lifecycle and, on each start event, tells the controller to update from the platform's
 * foreground URL; it ignores every other event.
 */
package com.calvotro.clover_cloud.cloudpage

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class ForegroundRefreshObserver(private val controller: CSCloudPageController): LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                // The cast requires the interactor to be a CSAndroidCldpPlatform; any other type
                // throws ClassCastException.
                controller.updateWithUrl((controller.platformInteractor as CSAndroidCldpPlatform).onForegroundUrl)
            }
            else -> {}
        }
    }
}
