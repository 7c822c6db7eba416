/*
 * Flow that drops each value whose key is equivalent to the key of the last emitted value, so only
 * consecutive duplicates are removed.
 */
package com.calvotro.daysmatter.cosmi

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DistinctFlow<T>(
    @JvmField val upstream: Flow<T>,

    @JvmField val keySelector: (T) -> Any?,

    @JvmField val areEquivalent: (Any?, Any?) -> Boolean
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        // A sentinel rather than null marks that nothing has been emitted yet, so the first value
        // always passes even when its key is null.
        var previousKey: Any? = BiometricErrorHelper.nullState
        upstream.collect { value ->
            val primaryKey = keySelector(value)
            val isEquivalent = previousKey !== BiometricErrorHelper.nullState && areEquivalent(previousKey, primaryKey)
            if (isEquivalent) {
                return@collect
            }
            // With equality as areEquivalent, the keys 1,1,2,2,1 emit 1,2,1.
            previousKey = primaryKey
            collector.emit(value)
        }
    }
}
