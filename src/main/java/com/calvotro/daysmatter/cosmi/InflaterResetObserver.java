/*
 * Ties a LayoutInflaterContextWrapper to a lifecycle: on ON_DESTROY it drops both inflaters the
 * wrapper holds, and other events do nothing.
 */
package com.calvotro.daysmatter.cosmi;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class InflaterResetObserver implements LifecycleEventObserver {

    public final LayoutInflaterContextWrapper wrapper;

    public InflaterResetObserver(LayoutInflaterContextWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // 生命周期销毁时释放缓存的 LayoutInflater
        if (event == Lifecycle.Event.ON_DESTROY) {
            LayoutInflaterContextWrapper target = this.wrapper;
            // Clearing baseInflater too means the next layout_inflater request fetches a new
            // system inflater instead of cloning the old one again.
            target.baseInflater = null;
            target.cachedInflater = null;
        }

    }
}
