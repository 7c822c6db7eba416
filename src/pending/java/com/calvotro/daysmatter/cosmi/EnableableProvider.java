/*
 * Shared singleton provider that returns the value field of a holder built around a
 * HealthMonitorFlag, cast to Enableable.
 */
package com.calvotro.daysmatter.cosmi;

public final class EnableableProvider implements Provider {

    public static final EnableableProvider INSTANCE = new EnableableProvider();
    public final LazyHolder.Holder holder = new LazyHolder.Holder(new HealthMonitorFlag());

    @Override
    public final Object get() {
        return (Enableable) this.holder.value;
    }
}
