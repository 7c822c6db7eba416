/*
 * Asks ModelPresenter to unlock each key in list order, restoring date content by id in each
 * callback, then calls onDone on the main dispatcher.
 */
package com.calvotro.daysmatter.cosmi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 依次解锁事件，完成后在主线程回调
 * @param keys 事件Key
 * @param onDone 解锁结束回调
 */
suspend fun tryUnlockEventsCoroutine(keys: List<String>, onDone: (() -> Unit)?) {
    for (key in keys) {
        ModelPresenter.instance.tryUnlockEvent(key) { restoreDateContentById(it) }
    }
    // Runs once after every tryUnlockEvent call has returned, even for an empty list; a null
    // onDone is skipped.
    withContext(Dispatchers.Main) { onDone?.invoke() }
}
