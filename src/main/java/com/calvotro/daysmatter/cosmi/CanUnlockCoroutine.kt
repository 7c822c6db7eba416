package com.calvotro.daysmatter.cosmi

import kotlin.coroutines.Continuation

internal suspend fun canUnlockCoroutine(realmObjId: String): Boolean {
    // Suspends until ModelPresenter reports whether this object can be unlocked.
    return ModelPresenter.canUnLockAwait(realmObjId)
}

/** Java callers' form of [canUnlockCoroutine]; the continuation argument is unused. */
class CanUnlockCoroutine(private val realmObjId: String, completion: Continuation<*>?) : SuspendBlock() {
    override suspend fun run(): Any? = canUnlockCoroutine(realmObjId)
}
