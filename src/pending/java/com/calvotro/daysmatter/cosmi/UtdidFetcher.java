/*
 * Returns the device utdid from the identity cached in ColorResolver, loading and caching it on
 * first use, with a fixed fallback id when none is available.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;

import java.util.concurrent.Callable;

public final class UtdidFetcher implements Callable {
    public final Context appContext;
    public final StatInfo tracker;

    public UtdidFetcher(Context context, StatInfo analytics) {
        this.appContext = context;
        this.tracker = analytics;
    }

    @Override
    public final Object call() throws Exception {
        try {
            Context context = this.appContext;
            DeviceIdentity umidToken;
            // Locking on ColorResolver.class keeps concurrent callers from loading the identity
            // twice; a null context with nothing cached skips loading and falls to the fallback.
            synchronized (ColorResolver.class) {
                umidToken = ColorResolver.cachedIdentity;
                if (umidToken == null && context != null) {
                    umidToken = ColorResolver.loadIdentity(context);
                    ColorResolver.cachedIdentity = umidToken;
                }
            }
            // An all-'f' id stands in when no utdid is available.
            return (umidToken == null || StringUtils2.isEmpty(umidToken.utdid)) ? "ffffffffffffffffffffffff" : umidToken.utdid;
        } catch (Throwable exception) {
            // Any Throwable is logged with its class name under GetUtdidEx, and an empty string is
            // returned instead.
            StatisticHelper.logEventTagged(this.tracker, "third", "GetUtdidEx", exception.getClass().getName());
            return "";
        }
    }
}
