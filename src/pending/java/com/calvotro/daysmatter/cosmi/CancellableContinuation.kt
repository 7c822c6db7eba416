/*
 * Declares a Continuation with extra resume operations: optional cancellation callbacks,
 * try-variants returning a nullable LatchWrapper, and token-taking completeResume forms.
 */
package com.calvotro.daysmatter.cosmi

import kotlin.coroutines.Continuation

internal interface CancellableContinuation<T> : Continuation<T> {
    fun completeResume(token: PickerOwner, value: T)
    fun completeResumeToken(token: Any?)
    fun resume(value: T, onCancellation: ((Throwable) -> Unit)?)
    fun tryResume(value: Any?, onCancellation: ((Throwable) -> Unit)?): LatchWrapper?
    fun tryResumeWithException(exception: Throwable): LatchWrapper?
}
