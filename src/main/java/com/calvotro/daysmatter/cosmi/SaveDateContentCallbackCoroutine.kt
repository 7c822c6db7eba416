/*
 * Runs the optional save callback, and does nothing when it is null.
 */
package com.calvotro.daysmatter.cosmi

fun ModelPresenter.saveDateContentCallbackCoroutine(onSaved: (() -> Unit)?) {
    onSaved?.invoke()
}
