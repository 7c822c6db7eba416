/*
 * Performs one lookup for a HostnameCache: it stores the canonical hostname and sets the expiry to
 * the current time plus the cache's ttl.
 */
package com.calvotro.daysmatter.cosmi;

import java.net.InetAddress;
import java.util.concurrent.Callable;

public final class HostnameRefreshTask implements Callable {
    public final HostnameCache cache;

    public HostnameRefreshTask(HostnameCache cache) {
        this.cache = cache;
    }

    @Override
    public final Object call() throws Exception {
        try {
            final InetAddress address = cache.hostnameLookup.call();
            cache.cachedHostname = address.getCanonicalHostName();
            final long now = System.currentTimeMillis();
            cache.expiresAtMillis = now + cache.ttl;
        } finally {
            // Cleared even when the lookup throws; the exception then reaches refresh through the
            // future, which sets a one-second expiry instead.
            cache.inProgress.set(false);
        }
        return null;
    }
}
