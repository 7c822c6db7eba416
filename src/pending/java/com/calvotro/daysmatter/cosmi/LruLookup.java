/*
 * Bounded cache, built with size 20, that creates a missing entry for a string key from the logger
 * provider. Creation returns null unless the provider holds a config for the key whose count is
 * not zero. Otherwise it loads or applies that config and returns whatever entry the provider's
 * config cache then holds for the key.
 */
package com.calvotro.daysmatter.cosmi;

import android.text.TextUtils;

import java.util.LinkedHashMap;

public final class LruLookup extends BoundedCache {

    public final LoggerProvider provider;

    public LruLookup(LoggerProvider loggerProvider) {
        super(20);
        this.provider = loggerProvider;
    }

    @Override
    public final Object create(Object obj) {
        String str = (String) obj;
        ArgChecks.checkNotEmpty(str);
        LoggerProvider loggerProvider = this.provider;
        // The provider is prepared before its config map is read.
        loggerProvider.prepare();
        ArgChecks.checkNotEmpty(str);
        boolean z = false;
        if (!TextUtils.isEmpty(str)) {
            ConfigMessage2 config =
                (ConfigMessage2) loggerProvider.configs.getOrDefault(str, null);
            if (config != null && config.getCount() != 0) {
                z = true;
            }
        }
        if (!z) {
            return null;
        }
        // A key that is missing or mapped to null triggers a fresh load, while a present config is
        // applied as it is.
        if (!loggerProvider.configs.containsKey(str) ||
            loggerProvider.configs.getOrDefault(str, null) == null) {
            loggerProvider.loadConfig(str);
        } else {
            loggerProvider.applyConfig(str, (ConfigMessage2) loggerProvider.configs.getOrDefault(str, null));
        }
        // Look the key up in a snapshot of the cache taken under its lock.
        BoundedCache cache = loggerProvider.configCache;
        LinkedHashMap map;
        synchronized (cache) {
            map = new LinkedHashMap<>(cache.entries);
        }
        // Returns null if the load or apply left no entry under the key.
        return (ConfigEntry) map.get(str);
    }
}
