/*
 * Keeps registered MenuCallbacks in a copy-on-write list, so iterating the list while callbacks
 * are removed sees a stable snapshot. It also keeps a map from each callback to an ObserverWrapper
 * holding its lifecycle and lifecycle observer. Removal clears both and then runs removeCallback.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LifecycleObserverRegistry {
    public final CopyOnWriteArrayList<MenuCallback> observers = new CopyOnWriteArrayList<>();
    public final Runnable removeCallback;
    public final HashMap wrappers = new HashMap<>();

    public static final class ObserverWrapper {
        public final androidx.lifecycle.Lifecycle lifecycle;
        public androidx.lifecycle.LifecycleEventObserver observer;

        public ObserverWrapper(androidx.lifecycle.Lifecycle lifecycle, androidx.lifecycle.LifecycleEventObserver observer) {
            this.lifecycle = lifecycle;
            this.observer = observer;
            // The observer is handed to lifecycle.OooO00o as soon as the wrapper is built.
            lifecycle.OooO00o(observer);
        }
    }

    public LifecycleObserverRegistry(Runnable removeCallback) {
        this.removeCallback = removeCallback;
    }

    public final void removeObserver(MenuCallback observer) {
        this.observers.remove(observer);
        ObserverWrapper remove = (ObserverWrapper) this.wrappers.remove(observer);
        // A callback without a wrapper is only dropped from the list; removeCallback still runs in
        // either case.
        if (remove != null) {
            remove.lifecycle.OooO0OO(remove.observer);
            remove.observer = null;
        }
        this.removeCallback.run();
    }
}
