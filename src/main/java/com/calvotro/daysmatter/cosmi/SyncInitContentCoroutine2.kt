/*
 * Suspending callable that only closes the given sync window controller.
 */
package com.calvotro.daysmatter.cosmi

internal class SyncInitContentCoroutine2(
    private val controller: BaseSyncWindowController
) {

    suspend operator fun invoke() {
        controller.close()
    }
}
