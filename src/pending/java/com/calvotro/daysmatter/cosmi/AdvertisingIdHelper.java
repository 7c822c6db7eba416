/*
 * Looks up the advertising id and its flag for each app id and caches every answer with an expiry
 * on the elapsed-realtime clock. It can also return a hash of that id. The class also holds six
 * long values kept in preferences under fixed keys. Both lookups begin with checkInitialized, so
 * the manager must be initialized before either is called.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.util.Pair;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Locale;

public final class AdvertisingIdHelper extends BaseManager {
    /**
     * Keyed by app id. Each entry's timestamp is the elapsed-realtime instant at which it stops
     * being fresh, not the time it was stored.
     */
    public final HashMap<String, TimedLabel> infoCache = new HashMap<>();
    public final PrefLongValue lastDeleteStale;
    public final PrefLongValue lastDeleteStaleBatch;
    public final PrefLongValue backoff;
    public final PrefLongValue lastUpload;
    public final PrefLongValue lastUploadAttempt;
    public final PrefLongValue midnightOffset;

    public AdvertisingIdHelper(AppContext measurementHelper) {
        super(measurementHelper);
        // Each value is bound to its key with 0 passed as the default.
        this.lastDeleteStale = new PrefLongValue(getPreferences(), "last_delete_stale", 0);
        this.lastDeleteStaleBatch = new PrefLongValue(getPreferences(), "last_delete_stale_batch", 0);
        this.backoff = new PrefLongValue(getPreferences(), "backoff", 0);
        this.lastUpload = new PrefLongValue(getPreferences(), "last_upload", 0);
        this.lastUploadAttempt = new PrefLongValue(getPreferences(), "last_upload_attempt", 0);
        this.midnightOffset = new PrefLongValue(getPreferences(), "midnight_offset", 0);
    }

    @Deprecated
    public final Pair<String, Boolean> getAdvertisingIdInfo(String appId) {
        checkInitialized();
        AnalyticsRuntime runtime = (AnalyticsRuntime) this.runtime;
        runtime.clock.getClass();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        TimedLabel idInfo = this.infoCache.get(appId);
        // A cached entry is used only while now is strictly before its expiry. At or after the
        // expiry, the id is fetched again.
        if (idInfo != null && elapsedRealtime < idInfo.timestamp) {
            return new Pair<>(idInfo.label, idInfo.flag);
        }
        AnalyticsConfig config = runtime.config;
        config.getClass();
        // Example: a duration of 60000 ms read at elapsed time 1000 gives an expiry of 61000.
        long expiry = config.getLong(appId, FeatureFlags.CACHE_DURATION) + elapsedRealtime;
        TimedLabel idInfo2;
        try {
            Utils.AdvertisingInfo info;
            try {
                // Keeps the catch below valid even where the lookup does not declare this exception.
                if (false) {
                    throw (PackageManager.NameNotFoundException) null;
                }
                info = Utils.getAdvertisingInfo(runtime.context);
            } catch (PackageManager.NameNotFoundException e) {
                // Fall back to a stale cached entry while it is within the grace period.
                if (idInfo != null && elapsedRealtime < idInfo.timestamp + config.getLong(appId, FeatureFlags.STALE_GRACE_PERIOD)) {
                    return new Pair<>(idInfo.label, idInfo.flag);
                }
                info = null;
            }
            // When no info is returned, the method gives an empty id and false without caching, so
            // the next call tries the lookup again.
            if (info == null) {
                return new Pair<>("", Boolean.FALSE);
            }
            String str = info.label;
            // A missing label is stored as an empty string, so the id returned from a fresh lookup
            // is never null.
            if (str != null) {
                idInfo2 = new TimedLabel(expiry, info.flag, str);
            } else {
                idInfo2 = new TimedLabel(expiry, info.flag, "");
            }
        } catch (Exception e) {
            getLog().error.log(e, "Unable to get advertising id");
            idInfo2 = new TimedLabel(expiry, false, "");
        }
        this.infoCache.put(appId, idInfo2);
        return new Pair<>(idInfo2.label, idInfo2.flag);
    }

    @Deprecated
    public final String getHashedAdvertisingId(String appId, boolean lAdTracking) {
        checkInitialized();
        // When the flag argument is false, the id is never looked up and the empty string is
        // hashed instead.
        String idWithLat = lAdTracking ? (String) getAdvertisingIdInfo(appId).first : "";
        MessageDigest digest = AnalyticsUtils.getMessageDigest();
        // Returns null when no digest is available.
        if (digest == null) {
            return null;
        }
        // Signum 1 makes BigInteger read the digest bytes as a non-negative number before
        // formatting.
        return String.format(Locale.US, "", new BigInteger(1, digest.digest(idWithLat.getBytes())));
    }

    @Override
    public final boolean onInitialize() {
        return false;
    }
}
