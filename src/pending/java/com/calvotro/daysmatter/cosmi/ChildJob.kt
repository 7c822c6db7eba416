/*
 * A scoped NodeList job that decides once, at construction, whether any ancestor reports itself
 * childless.
 */
package com.calvotro.daysmatter.cosmi

internal open class ChildJob(parent: Job?) : NodeList(true) {

    private val childless: Boolean

    init {
        // Must run before the walk, because it sets the parent handle read next.
        initParentJob(parent)
        // 沿父任务链向上查找，任一任务 isChildless() 为真即为真
        var handle = PARENT_HANDLE_UPDATER[this] as? ChildHandleNode
        var flag = false
        if (handle != null) {
            var job = handle.job
            // Climbs while each handle is a ChildHandleNode and stops at the first childless job.
            // For example, if the parent is not childless but the grandparent is, the flag becomes
            // true.
            while (true) {
                if (job.isChildless()) {
                    flag = true
                    break
                }
                handle = PARENT_HANDLE_UPDATER[job] as? ChildHandleNode
                if (handle == null)
                    break
                job = handle.job
            }
        }
        // Fixed for the job's lifetime; later ancestor changes are not reflected.
        childless = flag
    }

    final override fun isChildless(): Boolean {
        return childless
    }

    final override fun isScopedCoroutine(): Boolean {
        return true
    }
}
