/*
 * Callable reference to a two-argument createSegment function of o0O0ooOO, carrying its name, JVM
 * signature and arity for reflection. Invoking it builds a new oOo00oO0 from the id, the previous
 * segment, that segment's OooOOOO and 0.
 */
package com.calvotro.daysmatter.cosmi

class SegmentCreator(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) : TypedReflectiveField(
    arity,
    owner,
    name,
    signature,
    flags
), Function2<Long, oOo00oO0<Any?>, oOo00oO0<Any?>> {
    companion object {
        /**
         * Shared instance; its arity of 2 matches Function2's two parameters.
         */
        val createSegmentReference = SegmentCreator(
            2,
            o0O0ooOO::class.java,
            "createSegment", "createSegment(JLkotlinx/coroutines/channels/ChannelSegment;)Lkotlinx/coroutines/channels/ChannelSegment;",
            1
        )
    }

    override fun invoke(id: Long, prev: oOo00oO0<Any?>): oOo00oO0<Any?> {
        val segment = prev
        // Throws NullPointerException when prev.OooOOOO is null.
        return oOo00oO0(id, segment, segment.OooOOOO!!, 0)
    }
}
