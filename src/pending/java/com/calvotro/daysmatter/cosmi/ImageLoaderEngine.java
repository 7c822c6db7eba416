/*
 * Holds the shared state of an image loading engine: the configuration and its two thread pools,
 * an extra cached pool, and a synchronized map from integer ids to URI strings. It also keeps a
 * weak map, three start-false flags and a lock object. Only the constructor is shown; it stores
 * the configuration's executors and creates the cached pool.
 */
package com.calvotro.daysmatter.cosmi;

import j$.util.DesugarCollections;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ImageLoaderEngine {
    public final Configuration2 configuration;
    public ThreadPoolExecutor taskExecutor;
    public final ExecutorService cachedExecutor;
    public ThreadPoolExecutor taskDistributor;
    /**
     * The synchronized wrapper makes single get and put calls thread-safe; iterating still needs a
     * lock on the map.
     */
    public final Map<Integer, String> idToUri = DesugarCollections.synchronizedMap(new HashMap());
    public final WeakHashMap weakMemoryCache;
    public final AtomicBoolean paused;
    public final AtomicBoolean networkDenied;
    public final AtomicBoolean running;
    public final Object pauseLock;

    public ImageLoaderEngine(Configuration2 configuration2) {
        this.weakMemoryCache = new WeakHashMap();
        this.paused = new AtomicBoolean(false);
        this.networkDenied = new AtomicBoolean(false);
        this.running = new AtomicBoolean(false);
        this.pauseLock = new Object();
        this.configuration = configuration2;
        this.taskExecutor = configuration2.taskExecutor;
        this.taskDistributor = configuration2.taskDistributor;
        // A cached pool creates threads on demand and reuses idle ones, with no upper bound on
        // their number.
        this.cachedExecutor = Executors.newCachedThreadPool(new ThreadPools.DefaultThreadFactory(5, "uil-pool-d-"));
    }
}
