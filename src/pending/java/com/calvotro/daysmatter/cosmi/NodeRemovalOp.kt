/*
 * Atomic-descriptor step whose prepare returns null only while the job's first node is still the
 * given node. Otherwise it returns the conditionFalse token, so the removal does not proceed.
 */
package com.calvotro.daysmatter.cosmi

internal class NodeRemovalOp(
    queue: LockFreeLinkedListNode,
    private val job: NodeList, private val node: DeferredValue
) : LockFreeLinkedListNode.AtomicDesc(queue) {

    override fun prepare(affected: Any?): EmptyToken? {
        return when (job.next() === node) {
            true -> null
            else -> ConsoleLogger.conditionFalse
        }
    }
}
