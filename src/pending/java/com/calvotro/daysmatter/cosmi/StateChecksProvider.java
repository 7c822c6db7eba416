/*
 * Singleton whose get returns the value in a Holder built around a new DefaultStateChecks;
 * ensureInitialized does no work and always returns true.
 */
package com.calvotro.daysmatter.cosmi;

public final class StateChecksProvider implements fc {

    public static final StateChecksProvider INSTANCE = new StateChecksProvider();

    public static boolean ensureInitialized() {
        return true;
    }

    public final ValueHolders.Holder holder;

    public StateChecksProvider() {
        holder = new ValueHolders.Holder<>(new DefaultStateChecks());
    }

    @Override
    public final Object get() {
        return holder.value;
    }
}
