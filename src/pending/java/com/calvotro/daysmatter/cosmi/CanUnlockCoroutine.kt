package com.calvotro.daysmatter.cosmi

internal suspend fun canUnlockCoroutine(realmObjId: String): Boolean {
    // Suspends until ModelPresenter reports whether this object can be unlocked.
    return ModelPresenter.canUnLockAwait(realmObjId)
}
