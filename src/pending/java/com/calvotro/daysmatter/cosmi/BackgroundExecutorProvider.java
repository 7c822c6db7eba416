/*
 * Builds a four-thread pool named Firebase Background whose threads run under a StrictMode thread
 * policy that logs violations. The pool is wrapped in ExecutorHolder2 together with the value from
 * ExecutorsRegistrar.OooO0Oo, and every call creates a new pool.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.Build;
import android.os.StrictMode;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class BackgroundExecutorProvider implements ValueProvider {
    @Override // com.calvotro.daysmatter.cosmi.ValueProvider
    public final Object get() {
        // reference to the registrar's lazy executor, not used further
        LazyValue<ScheduledExecutorService> lazyExecutor = ExecutorsRegistrar.OooO00o;
        StrictMode.ThreadPolicy.Builder builder = new StrictMode.ThreadPolicy.Builder().detectNetwork();
        // Each detector sits behind a version check because detectResourceMismatches needs API 23
        // and detectUnbufferedIo needs API 26; network detection has no such check.
        if (Build.VERSION.SDK_INT >= 23) {
            ResourceMismatchDetector.applyResourceMismatchDetection(builder);
            if (Build.VERSION.SDK_INT >= 26) {
                UnbufferedIoDetector.applyUnbufferedIoDetection(builder);
            }
        }
        StrictMode.ThreadPolicy policy = builder.penaltyLog().build();
        ExecutorService instance = Executors.newFixedThreadPool(4, new NamedThreadFactory4("Firebase Background", 10, policy));
        return new ExecutorHolder2(instance, ExecutorsRegistrar.OooO0Oo.get());
    }
}
