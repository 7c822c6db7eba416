/*
 * Wraps a suspend block as a cold Flow, rerunning the block on every collect.
 */
package com.calvotro.daysmatter.cosmi

import kotlinx.coroutines.flow.AbstractFlow
import kotlinx.coroutines.flow.FlowCollector

class SuspendFunctionWrapper<T>(
    @JvmField val block: suspend FlowCollector<T>.() -> Unit
): AbstractFlow<T>() {
    override suspend fun collectSafely(collector: FlowCollector<T>) {
        // Emissions pass through AbstractFlow's context-preservation checks.
        collector.block()
    }
}
