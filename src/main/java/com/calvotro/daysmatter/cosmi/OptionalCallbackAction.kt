/*
 * Wraps a nullable callback as a function that does nothing when the callback is null.
 */
package com.calvotro.daysmatter.cosmi

internal class OptionalCallbackAction(private val callback: (() -> Unit)?): () -> Unit {
    override fun invoke() {
        callback?.invoke()
    }
}
