/*
 * Ignoring the cause, stores the node's state on the owner through updater, then resumes the owner
 * with that state.
 */
package com.calvotro.daysmatter.cosmi

internal class ReleaseOnCancel(
    private val owner: ContinuationJob,
    private val node: ContinuationJob.JobState
) : LambdaBase(1), Function1<Throwable?, Unit> {
    override fun invoke(cause: Throwable?) {
        ContinuationJob.updater.set(owner, node.state)
        owner.resume(node.state)
    }
}
