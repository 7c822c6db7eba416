package com.calvotro.daysmatter.cosmi

/**
 * Completes [owner] with the stored state value whenever it is invoked.
 */
class ErrorCallbackHandler(private val owner: ContinuationJob, private val value: ContinuationJob.JobState) :
    ((Throwable?) -> Unit) {
    override fun invoke(e: Throwable?) {
        // The throwable is ignored, so even a failure completes with the stored value.
        owner.complete(value.value)
    }
}
