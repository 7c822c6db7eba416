/*
 * Answers every intercept call with the shared UiThreadExecutor.INSTANCE and ignores the container
 * it receives.
 */
package com.calvotro.daysmatter.cosmi;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.util.concurrent.ScheduledExecutorService;

public final class NullInfoSource implements ComponentRegistrar2 {
    @Override // com.calvotro.daysmatter.cosmi.ComponentRegistrar2
    public final Object intercept(ComponentContainer container) {
        // reference to the registrar's lazy executor, not used further
        LazyValue<ScheduledExecutorService> lazyExecutor = ExecutorsRegistrar.OooO00o;
        // Returns the same instance on every call, so no executor is created here.
        return UiThreadExecutor.INSTANCE;
    }
}
