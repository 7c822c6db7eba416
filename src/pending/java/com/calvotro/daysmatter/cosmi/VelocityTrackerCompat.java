/*
 * Velocity tracker helpers: a shared map that attaches extra state to trackers, and thin wrappers
 * over the platform's per-axis velocity methods.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.VelocityTracker;

import j$.util.DesugarCollections;

import java.util.Map;
import java.util.WeakHashMap;

public final class VelocityTrackerCompat
{
    public static final Map<VelocityTracker, VelocityTrackerState> sVelocityTrackerExtras;
    
    static {
        // Weak keys let an entry vanish once its tracker is unreferenced elsewhere, and the
        // synchronized wrapper lets several threads share the map.
        sVelocityTrackerExtras = DesugarCollections.synchronizedMap(new WeakHashMap<VelocityTracker, VelocityTrackerState>());
    }
    
    public static final class VelocityTrackerApi
    {
        public static float getAxisVelocity(final VelocityTracker velocityTracker, final int n) {
            return velocityTracker.getAxisVelocity(n);
        }
        
        public static float getAxisVelocityForId(final VelocityTracker velocityTracker, final int n, final int n2) {
            // n is the axis and n2 the pointer id.
            return velocityTracker.getAxisVelocity(n, n2);
        }
        
        public static boolean isAxisSupported(final VelocityTracker velocityTracker, final int n) {
            return velocityTracker.isAxisSupported(n);
        }
    }
}
