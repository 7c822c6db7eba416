/*
 * Exposes a CldbSyncController to callers; implementations may return null.
 */
package com.calvotro.daysmatter.cosmi

interface CldbSyncProvider {
    fun getSyncController(): CldbSyncController?
}
