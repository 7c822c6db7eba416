package com.calvotro.daysmatter.cosmi

/**
 * The pending permission requests, by request code; each entry is removed when its answer
 * arrives.
 */
object PermissionCallbackRegistry {
    @JvmField
    val callbacks = HashMap<Int, PermissionCallback>()

    /** The last request code handed out; codes start at 1. */
    @JvmField
    var requestCount = 0
}
