/*
 * Completion callback that ignores the cause and resumes its owner with a stored value.
 */
package com.calvotro.daysmatter.cosmi

internal class CancelWithValue(
    private val owner: ContinuationJob,
    private val value: Any?
) : LambdaBase(1), Function1<Throwable?, Unit> {
    override fun invoke(cause: Throwable?) {
        owner.resume(value)
    }
}
