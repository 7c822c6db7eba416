package com.calvotro.daysmatter.cosmi

/**
 * Registers under CREATOR, the one shared key instance for this element.
 */
class ParcelableNode : AbstractContextElement(CREATOR) {
    companion object {
        @JvmField
        val CREATOR: CoroutineContext.Key<ParcelableNode> = Creator()
    }

    class Creator : CoroutineContext.Key<ParcelableNode>
}
