package com.calvotro.daysmatter.cosmi;

import java.net.InetAddress;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.ApiStatus;

/**
 * Caches the device's canonical hostname together with its expiry time.
 *
 * <p>The lookup runs on a single daemon thread and is awaited for at most one second.</p>
 */
@ApiStatus.Internal
public final class HostnameCache {
  /**
   * Milliseconds a successful lookup stays valid; set to CACHE_TTL_MILLIS.
   */
  public final long ttl;
  public volatile long expiresAtMillis;
  public volatile String cachedHostname;
  public final Callable<InetAddress> hostnameLookup;
  public final AtomicBoolean inProgress = new AtomicBoolean(false);

  public static volatile HostnameCache instance = null;

  public final ExecutorService executor;

  public static final io.sentry.util.AutoClosableReentrantLock LOCK = new io.sentry.util.AutoClosableReentrantLock();
  /**
   * 5 hours = 18,000,000 ms.
   */
  public static final long CACHE_TTL_MILLIS = TimeUnit.HOURS.toMillis(5);
  /**
   * 1 second = 1,000 ms; refresh blocks its caller no longer than this.
   */
  public static final long LOOKUP_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(1);

  /**
   * Creates a new cache instance with default settings and looks up the hostname once.
   */
  public HostnameCache() {
    final AddressLookupTask hostnameLookup = new AddressLookupTask(0);
    this.hostnameLookup = hostnameLookup;
    final ThreadFactory threadFactory = new HostnameThreadFactory();
    // A single daemon thread, so lookups run one at a time and never keep the JVM alive.
    final ExecutorService executor = Executors.newSingleThreadExecutor(threadFactory);
    this.executor = executor;
    this.ttl = CACHE_TTL_MILLIS;
    // prime the cache
    refresh();
  }


  /**
   * Looks up the hostname on the executor and waits for it at most {@link #LOOKUP_TIMEOUT_MILLIS}.
   *
   * <p>If the lookup fails or times out, the entry expires after one second.</p>
   */
  public final void refresh() {
    final HostnameRefreshTask task = new HostnameRefreshTask(this);

    try {
      // On timeout the task keeps running on the executor; if it later succeeds, it overwrites the
      // one-second expiry with the full ttl.
      executor.submit(task).get(LOOKUP_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
    } catch (final InterruptedException e) {
      // Restores the interrupt flag, which catching InterruptedException clears, so callers can
      // still see it.
      Thread.currentThread().interrupt();
      final long now = System.currentTimeMillis();
      expiresAtMillis = now + TimeUnit.SECONDS.toMillis(1);
    } catch (final ExecutionException | TimeoutException | RuntimeException ignored) {
      final long now = System.currentTimeMillis();
      expiresAtMillis = now + TimeUnit.SECONDS.toMillis(1);
    }
  }

  public static final class HostnameThreadFactory implements ThreadFactory {
    public int threadCount = 0;

    @Override
    public final Thread newThread(final Runnable runnable) {
      // Thread names carry a running counter, e.g. SentryHostnameCache-0.
      final Thread thread = new Thread(runnable, "SentryHostnameCache-" + threadCount++);
      thread.setDaemon(true);
      return thread;
    }
  }
}
