/*
 * Contract for a LifecycleProvider that also exposes a BackPressedDispatcher through a read-only
 * property.
 */
package com.calvotro.daysmatter.cosmi

interface HasOnBackPressedDispatcher : LifecycleProvider {
    val onBackPressedDispatcher: BackPressedDispatcher
}
