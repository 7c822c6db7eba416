/*
 * Declares six no-op extension functions on DefaultLifecycleObserver, one per lifecycle event;
 * each takes a LifecycleProvider and returns Unit without touching observer or owner.
 */
package com.calvotro.daysmatter.cosmi

import androidx.lifecycle.DefaultLifecycleObserver

object LifecycleObservers {
    @JvmStatic fun DefaultLifecycleObserver.onCreate(owner: LifecycleProvider) = Unit
    @JvmStatic fun DefaultLifecycleObserver.onStart(owner: LifecycleProvider) = Unit
    @JvmStatic fun DefaultLifecycleObserver.onResume(owner: LifecycleProvider) = Unit
    @JvmStatic fun DefaultLifecycleObserver.onPause(owner: LifecycleProvider) = Unit
    @JvmStatic fun DefaultLifecycleObserver.onStop(owner: LifecycleProvider) = Unit
    @JvmStatic fun DefaultLifecycleObserver.onDestroy(owner: LifecycleProvider) = Unit
}
