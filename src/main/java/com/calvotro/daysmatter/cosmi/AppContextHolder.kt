/*
 * Holds a shared nullable Context and a thread-safe set of listener objects.
 */
package com.calvotro.daysmatter.cosmi

import android.content.Context
import java.util.concurrent.CopyOnWriteArraySet

class AppContextHolder {
    @Volatile
    @JvmField
    var context: Context? = null
    @JvmField
    val listeners: CopyOnWriteArraySet<Any> = CopyOnWriteArraySet()
}
