/*
 * Builds a fixed pool named Firebase Lite whose threads log every StrictMode violation that
 * detectAll covers, wrapped in ExecutorHolder2 with ExecutorsRegistrar.OooO0Oo's value.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.StrictMode;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class LiteExecutorProvider implements ValueProvider {
    @Override // com.calvotro.daysmatter.cosmi.ValueProvider
    public final Object get() {
        // reference to the registrar's lazy executor, not used further
        LazyValue<ScheduledExecutorService> lazyExecutor = ExecutorsRegistrar.OooO00o;
        // Pool size is the processor count, but at least 2; for example, one core gives 2 threads
        // and eight cores give 8.
        int max = Math.max(2, Runtime.getRuntime().availableProcessors());
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build();
        ExecutorService instance = Executors.newFixedThreadPool(max, new NamedThreadFactory4("Firebase Lite", 0, policy));
        return new ExecutorHolder2(instance, ExecutorsRegistrar.OooO0Oo.get());
    }
}
