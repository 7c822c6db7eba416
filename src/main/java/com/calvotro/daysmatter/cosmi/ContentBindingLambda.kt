package com.calvotro.daysmatter.cosmi

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Lambda that passes 2 to the callback and then starts a coroutine
 * for the associated controller.
 */
class ContentBindingLambda(
    private val callback: (Int) -> Unit,
    private val controller: BaseSyncWindowController): () -> Unit {

    override fun invoke() {
        // The callback gets 2 synchronously, before the coroutine is launched.
        callback(2)
        CoroutineScope(Dispatchers.Main).launch(block = SyncInitSuspendLambda(controller))
    }
}
