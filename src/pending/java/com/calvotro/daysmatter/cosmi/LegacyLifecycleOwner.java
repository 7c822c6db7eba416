/*
 * Deprecated LifecycleOwnerHost subtype whose getLifecycle returns androidx.lifecycle.OooOO0o.
 */
package com.calvotro.daysmatter.cosmi;

@Deprecated
public interface LegacyLifecycleOwner extends LifecycleOwnerHost {
    androidx.lifecycle.OooOO0o getLifecycle();
}
