/*
 * Supplies an optional Lifecycle; implementers may return null.
 */
package com.calvotro.daysmatter.cosmi

import androidx.lifecycle.Lifecycle

interface LifecycleProvider {
    fun getLifecycle(): Lifecycle?
}
