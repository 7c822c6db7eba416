package com.calvotro.daysmatter.cosmi

/**
 * Called by ModelPresenter.tryToLockEventAwait once the event is locked.
 */
interface LockEventSuspend {
    suspend fun callbackSuspend()
}
