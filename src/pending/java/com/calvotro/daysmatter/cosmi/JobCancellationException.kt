package com.calvotro.daysmatter.cosmi

import java.util.concurrent.CancellationException

/**
 * Cancellation exception that carries the [Job] being cancelled.
 * It records no stack trace.
 */
internal class  JobCancellationException(
    message: String?,
    cause: Throwable?,
    /**
     * Returns a [Job] that was being cancelled.
     */
    @JvmField @Transient public val job: Job) : CancellationException(message) {

    init {
        // The superclass takes only a message, so the cause is attached afterwards; initCause may
        // run only once.
        if (cause != null) initCause(cause)
    }


    /**
     * Two instances are equal when message, job and cause all match.
     */
    override fun equals(other: Any?): Boolean =
        other === this || // structural equality request
                other is JobCancellationException && // an instance of the same class
                other.message == message && // same message
                other.job == job && // same job
                other.cause == cause // same cause
    override fun hashCode(): Int {
        var result = message!!.hashCode()
        result = 31 * result + job.hashCode()
        result = 31 * result + (cause?.hashCode() ?: 0)
        return result
    }

    /**
     * Construction calls this, so no stack frames are ever captured.
     */
    override fun fillInStackTrace(): Throwable {
        stackTrace = emptyArray()
        return this
    }

    public override fun toString(): String {
        // Appends the job so the log shows which job was cancelled.
        return super.toString() + "; job=$job"
    }
}
