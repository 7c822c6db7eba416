/*
 * Invoking it simply closes the owning sync window controller.
 */
package com.calvotro.daysmatter.cosmi

internal class SyncInitContentCoroutine(
    private val owner: BaseSyncWindowController,
) {
    suspend operator fun invoke() {
        owner.close()
    }
}
