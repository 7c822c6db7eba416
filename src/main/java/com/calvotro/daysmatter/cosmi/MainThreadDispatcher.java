/*
 * Keeps a set of completion listeners and calls each one's onComplete, but only when invoked on
 * the main thread; any other thread gets an IllegalStateException.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.Looper;

import java.util.HashSet;
import java.util.Iterator;

public final class MainThreadDispatcher implements ComponentMarker {
    public final HashSet listeners = new HashSet();

    public final void notifyListeners() {
        // The main thread is looked up once and cached in a shared static for later calls.
        if (MainThreadHolder.mainThread == null) {
            MainThreadHolder.mainThread = Looper.getMainLooper().getThread();
        }
        if (Thread.currentThread() == MainThreadHolder.mainThread) {
            // HashSet iteration order is unspecified, so listeners are not called in the order
            // they were added.
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                ((CompletionListener) it.next()).onComplete();
            }
            return;
        }
        throw new IllegalStateException("Must be called on the Main thread.");
    }
}
