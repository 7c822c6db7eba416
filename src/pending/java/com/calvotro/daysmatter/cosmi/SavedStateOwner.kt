/*
 * Declares a LifecycleProvider that also exposes its saved state registry as a VisibilityState.
 */
package com.calvotro.daysmatter.cosmi

public interface SavedStateOwner : LifecycleProvider {
    public fun getSavedStateRegistry(): VisibilityState
}
