package com.calvotro.daysmatter.cosmi

/**
 * Suspends until ModelPresenter answers whether this event id may be locked.
 */
suspend fun canLock(eventId: String): Boolean = ModelPresenter.canLockAwait(eventId)
