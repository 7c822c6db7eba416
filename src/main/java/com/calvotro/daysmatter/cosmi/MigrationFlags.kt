/*
 * One shared coroutine mutex, created unlocked, that backup generation holds while exporting.
 */
package com.calvotro.daysmatter.cosmi

import kotlinx.coroutines.sync.Mutex

object MigrationFlags {
    val defaultFlags = Mutex(false)
}
