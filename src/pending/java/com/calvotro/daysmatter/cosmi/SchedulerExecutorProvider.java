/*
 * On each call, creates a new single-thread scheduled executor named Firebase Scheduler with no
 * StrictMode policy, and returns it directly rather than wrapped in ExecutorHolder2.
 */
package com.calvotro.daysmatter.cosmi;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class SchedulerExecutorProvider implements ValueProvider {
    @Override // com.calvotro.daysmatter.cosmi.ValueProvider
    public final Object get() {
        // reference to the registrar's lazy executor, not used further
        LazyValue<ScheduledExecutorService> lazyExecutor = ExecutorsRegistrar.OooO00o;
        return Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory4("Firebase Scheduler", 0, null));
    }
}
