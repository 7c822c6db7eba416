/*
 * A linked-list node that also serves as a disposable completion handle for its job. dispose reads
 * the job's state and removes this node in one of two ways. If the state is this node alone, it
 * swaps the state for an empty active one. If the state is a list head, it marks this node's next
 * link as removed and unlinks the successor.
 */
package com.calvotro.daysmatter.cosmi

/**
 * 抽象任务节点
 */
internal abstract class AbstractJob2 : LinkedNode(), DisposableHandle, DeferredValue {

    /**
     * Must be assigned before dispose, getParent or toString runs, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var job: NodeList

    override fun isActive(): Boolean {
        return true
    }

    /**
     * 移除自身
     */
    override fun dispose() {
        val job = this.job
        while (true) {
            // Re-read on every pass so a lost compare-and-set retries against the current state.
            val node = job.next()
            if (node !is AbstractJob2) {
                if (node !is DeferredValue || node.getRemovedNode() == null) {
                    return
                }
                while (true) {
                    val node1 = nextOfThis()
                    // A removed marker or a self-link means removal has already happened, so
                    // nothing is left to do.
                    if (node1 is RemovedState) {
                        return
                    } else if (node1 === this) {
                        return
                    } else {
                        val node2 = node1 as LockFreeLinkedListNode
                        val node3 = REMOVED_UPDATER[node2] as RemovedState?
                        val removedState =
                            if (node3 != null) node3
                            else {
                                val lockFreeLinkedListNode = RemovedState(node2)
                                REMOVED_UPDATER.lazySet(node2, lockFreeLinkedListNode)
                                lockFreeLinkedListNode
                            }
                        do {
                            // On success the successor is unlinked and the method returns. If next
                            // still equals node1 the CAS is retried, otherwise the outer loop
                            // starts again.
                            if (NEXT_UPDATER.compareAndSet(this, node1, removedState)) {
                                node2.unlink()
                                return
                            }
                        } while (NEXT_UPDATER[this] === node1)
                    }
                }
            } else if (node !== this) {
                // The state is a different single handler, so this node is not installed and there
                // is nothing to remove.
                return
            } else {
                val emptyNode = Base64Codec.EMPTY_ACTIVE
                do {
                    // Retries only while the state still holds this node; once it changes, the
                    // outer loop reads the new state.
                    if (STATE_UPDATER.compareAndSet(job, node, emptyNode)) {
                        return
                    }
                } while (STATE_UPDATER[job] === node)
            }
        }
    }

    override fun getRemovedNode(): NodeListHead? {
        return null
    }

    open fun getParent(): Job? {
        return job
    }

    override fun toString(): String {
        return javaClass.simpleName + '@' + hexAddress(this) +
                "[job@" + hexAddress(job) + ']'
    }
}
