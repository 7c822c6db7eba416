/*
 * Suspend function whose only step is closing the controller.
 */
package com.calvotro.daysmatter.cosmi

internal suspend fun SyncInitCoroutine2(controller: BaseSyncWindowController) {
    controller.close()
}
