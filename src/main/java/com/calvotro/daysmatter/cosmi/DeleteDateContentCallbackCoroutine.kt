/*
 * Runs the optional deletion callback, and does nothing when it is null.
 */
package com.calvotro.daysmatter.cosmi

fun ModelPresenter.deleteDateContentCallbackCoroutine(onDone: (() -> Unit)?) {
    onDone?.invoke()
}
