/*
 * Caches values by integer key together with the time they were stored. An entry is served only
 * while its age is within a caller-given duration and a validator accepts it. On a miss, getOrLoad
 * runs the supplier either directly or on a shared 16-thread pool with a timeout, stores the
 * result (even null) and returns it. Any failure is logged and yields null. The map is created
 * lazily on the first put and shared process-wide.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.Looper;
import android.os.SystemClock;
import android.util.Pair;

import j$.util.Objects;
import j$.util.concurrent.ConcurrentHashMap;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public final class TimedCache {
    /**
     * Null until the first put; lookup treats that as a miss for every key.
     */
    public static ConcurrentHashMap<Integer, Pair<Long, ?>> cache;
    public static final ExecutorService executor = Executors.newFixedThreadPool(16);

    public interface ResultValidator<T, R> {
        Boolean validate(Object obj);
    }

    public static synchronized void put(int key, Object value) {
        // Locking on the class, already held by the static synchronized method, ensures the map is
        // created only once.
        synchronized (TimedCache.class) {
            if (cache == null) {
                cache = new ConcurrentHashMap<>();
            }
            // A later put for the same key replaces the entry and resets its timestamp.
            cache.put(Integer.valueOf(key), new Pair<>(Long.valueOf(SystemClock.elapsedRealtime()), value));
        }
    }

    public static Pair<Boolean, ?> lookup(int key, TimeUnit unit, long duration) {
        long elapsedRealtime;
        ConcurrentHashMap<Integer, Pair<Long, ?>> concurrentHashMap = cache;
        if (concurrentHashMap == null) {
            return new Pair<>(false, null);
        }
        Pair<Long, ?> pair = concurrentHashMap.get(Integer.valueOf(key));
        if (pair == null) {
            return new Pair<>(false, null);
        }
        Long l = (Long) pair.first;
        Object data = pair.second;
        // Age uses elapsedRealtime, which keeps counting during deep sleep. A 5-minute duration
        // becomes 300000 ms, so an entry stored 299999 ms ago still hits. A null timestamp counts
        // as a miss.
        if (l != null && (elapsedRealtime = SystemClock.elapsedRealtime() - l.longValue()) <= TimeUnit.MILLISECONDS.convert(duration, unit)) {
            return new Pair<>(true, data);
        }
        return new Pair<>(false, null);
    }

    public static <T> T getOrLoad(int cacheKey, long duration, TimeUnit unit, ResultValidator<Object, Boolean> validator, Callable<T> supplier, boolean isIo, long timeoutMs, TimeUnit ioTimeUnit, StatInfo heartbeatManager, boolean expectMainThread) {
        try {
            Pair<Boolean, ?> lookup = lookup(cacheKey, unit, duration);
            // A fresh entry is returned only if the validator also accepts it; otherwise a new
            // load follows.
            if (((Boolean) lookup.first).booleanValue() && validator.validate(lookup.second).booleanValue()) {
                Objects.toString(lookup.second);
                return (T) lookup.second;
            }
            T value = null;
            // Loading on the main thread is refused when expectMainThread is set
            if (!expectMainThread || Thread.currentThread() != Looper.getMainLooper().getThread()) {
                if (isIo) {
                    Future<T> future = executor.submit(supplier);
                    try {
                        value = (T) future.get(timeoutMs, ioTimeUnit);
                    } finally {
                        // The future is always cancelled with an interrupt, so a load that hits
                        // the timeout is told to stop; the TimeoutException then reaches the catch
                        // below.
                        future.cancel(true);
                    }
                } else {
                    value = (T) supplier.call();
                }
                // Null results are cached too, so the validator decides whether a cached null is
                // reused.
                put(cacheKey, value);
            } else {
                // When the load is refused, nothing is loaded or cached; the key is logged and
                // null is returned.
                StatisticHelper.logEventTagged(heartbeatManager, "biz", "ch_get_main", String.valueOf(cacheKey));
            }
            Objects.toString(value);
            return value;
        } catch (Throwable th) {
            StringWriter sw = new StringWriter();
            th.printStackTrace(new PrintWriter(sw));
            sw.toString();
            // Any throwable, including supplier exceptions and timeouts, is logged with the key
            // and turned into a null result.
            StatisticHelper.logError(heartbeatManager, "biz", "ch_get_e|" + cacheKey, th);
            return null;
        }
    }
}
