/*
 * Writes a parameter bundle for one event name into the event store reached through the service's
 * OooO0oo database helper, choosing between storing and clearing by two config flags looked up
 * with a null argument. service, params and eventName are public fields with no constructor, so
 * all three must be set before run.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzia;

public final class EventBundleTask implements Runnable
{
    public zzia service;
    public Bundle params;
    public String eventName;
    
    @Override
    public final void run() {
        final DatabaseHelper databaseHelper = this.service.OooO0oo;
        final boolean clearEnabled = databaseHelper.getConfig().isEnabled(null, FeatureFlags.CLEAR_EMPTY_PARAMS);
        final boolean clearRolloutEnabled = databaseHelper.getConfig().isEnabled(null, FeatureFlags.CLEAR_EMPTY_PARAMS_ROLLOUT);
        final Bundle params = this.params;
        // An empty bundle clears the stored parameters when both flags allow it.
        if (params.isEmpty() && clearEnabled && clearRolloutEnabled) {
            final EventStore store = databaseHelper.store;
            DatabaseHelper.ensureInitialized(store);
            store.clearEventParams(this.eventName);
        }
        else {
            final EventStore store = databaseHelper.store;
            DatabaseHelper.ensureInitialized(store);
            store.setEventParams(params, this.eventName);
        }
    }
}
