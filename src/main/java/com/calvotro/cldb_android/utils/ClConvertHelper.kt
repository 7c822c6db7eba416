/*
 * Converts booleans to 1 or 0, and coerces arbitrary values to Boolean.
 */
package com.calvotro.cldb_android.utils

fun Boolean.toInt(): Int {
    return if (this) 1 else 0
}

fun Any.toBoolean(): Boolean {
    try {
        CLLogHelper.debugLog("ClConvertHelper", "toBoolean this:" + this)
        return this as Boolean
    } catch (e: Exception) {
        // A failed cast lands here: numbers are truncated to Int, so 2.7 gives true but 0.5 gives
        // false; strings are true only for "true" in any case; anything else is false.
        if (this is Number) {
            CLLogHelper.debugLog("ClConvertHelper", "toBoolean Number this:" + this)
            return (this as Number).toInt() != 0
        }

        if (this is String) {
            return java.lang.Boolean.parseBoolean(this as String)
        }

        CLLogHelper.debugLog("ClConvertHelper", "toBoolean Number error this:" + this)

        return false
    }
}
