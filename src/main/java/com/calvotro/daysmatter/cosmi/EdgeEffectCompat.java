package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.EdgeEffect;

/**
 * Helper for accessing features in {@link EdgeEffect} that are only available on newer API
 * levels in a backwards compatible fashion.
 */

public final class EdgeEffectCompat {
    /**
     * Implementation for API level 31 and newer, falling back when a call fails.
     */
    public static final class Api31Impl {
        public static EdgeEffect createEdgeEffect(Context context, AttributeSet attrs) {
            try {
                // If this constructor throws, a plain EdgeEffect without attributes is returned.
                return new EdgeEffect(context, attrs);
            } catch (Throwable throwable) {
                return new EdgeEffect(context);
            }
        }
        public static float pullDistance(EdgeEffect edgeEffect, float deltaDistance,
                                  float displacement) {
            try {
                // onPullDistance reports how much of the delta was consumed. The fallback cannot
                // know this, so it pulls anyway and reports 0.
                return edgeEffect.onPullDistance(deltaDistance, displacement);
            } catch (Throwable throwable) {
                edgeEffect.onPull(deltaDistance, displacement);
                return 0f;
            }
        }
        public static float getDistance(EdgeEffect edgeEffect) {
            try {
                return edgeEffect.getDistance();
            } catch (Throwable throwable) {
                // Any failure reads as no pull distance.
                return 0f;
            }
        }

    }

    /**
     * Implementation for older platforms.
     */
    public static final class LegacyEdgeEffectImpl {
        public static void pull(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
            edgeEffect.onPull(deltaDistance, displacement);
        }
    }

    /**
     * Get the distance that the user has pulled the edge effect.
     *
     * <p>Below API level 31 this always returns 0f.</p>
     */
    public static float getDistance(EdgeEffect edgeEffect) {
        if (Build.VERSION.SDK_INT >= 31) {
            return Api31Impl.getDistance(edgeEffect);
        }
        return 0f;
    }

    /**
     * Pulls the edge effect by <code>deltaDistance</code> at the given displacement.
     *
     * @return The amount of <code>deltaDistance</code> that was consumed; below API level 31
     * the whole <code>deltaDistance</code>.
     */
    public static float pullEdge(EdgeEffect edgeEffect, float deltaDistance,
                                 float displacement) {
        if (Build.VERSION.SDK_INT >= 31) {
            return Api31Impl.pullDistance(edgeEffect, deltaDistance, displacement);
        } else {
            LegacyEdgeEffectImpl.pull(edgeEffect, deltaDistance, displacement);
            // Older platforms cannot report consumption, so the whole delta counts as consumed.
            return deltaDistance;
        }
    }
}
