package com.calvotro.daysmatter.cosmi

import kotlinx.coroutines.CoroutineScope

/**
 * Suspend block that runs [BaseSyncWindowController.close] as a coroutine.
 */
class SyncInitSuspendLambda(private val controller: BaseSyncWindowController) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is unused; only close runs.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        controller.close()
    }
}
