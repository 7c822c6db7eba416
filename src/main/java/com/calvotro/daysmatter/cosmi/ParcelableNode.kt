/*
 * Defines a coroutine context element whose key is the CREATOR object, so it can be fetched with
 * context[ParcelableNode.CREATOR].
 */
package com.calvotro.daysmatter.cosmi

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class ParcelableNode : AbstractCoroutineContextElement(CREATOR) {
    companion object {
        @JvmField
        val CREATOR: CoroutineContext.Key<ParcelableNode> = Creator()
    }

    class Creator : CoroutineContext.Key<ParcelableNode>
}
