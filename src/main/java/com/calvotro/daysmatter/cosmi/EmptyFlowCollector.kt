/*
 * A flow collector whose emit throws NullPointerException for every value.
 */
package com.calvotro.daysmatter.cosmi

import kotlinx.coroutines.flow.FlowCollector

class EmptyFlowCollector : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = throw NullPointerException()
}
