/*
 * When kind is 0, creates a cached thread pool named Firebase Blocking with no StrictMode policy
 * and wraps it in ExecutorHolder2 with ExecutorsRegistrar.OooO0Oo's value.
 */
package com.calvotro.daysmatter.cosmi;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class BlockingExecutorProvider implements ValueProvider {
    public final int kind;

    public BlockingExecutorProvider(int i) {
        this.kind = i;
    }

    @Override // com.calvotro.daysmatter.cosmi.ValueProvider
    public final Object get() {
        // Only kind 0 builds an executor; any other kind returns null, so callers must pass 0 to
        // get a pool.
        switch (this.kind) {
            case 0:
                // reference to the registrar's lazy executor, not used further
                LazyValue<ScheduledExecutorService> lazyExecutor = ExecutorsRegistrar.OooO00o;
                ExecutorHolder2 holder = new ExecutorHolder2(Executors.newCachedThreadPool(new NamedThreadFactory4("Firebase Blocking", 11, null)), ExecutorsRegistrar.OooO0Oo.get());
                return holder;
            default:
                return null;
        }
    }
}
