/*
 * Collects periodic performance samples for running Sentry transactions, keyed by trace id, and
 * hands each transaction its samples when it ends. The constructor sorts the configured collectors
 * into timed and per-transaction lists. deleteEvents starts a transaction by adding its stats and
 * calling deleteSession, which on the first active call starts a daemon Timer that starts the
 * timed collectors and then samples every 100 ms. loadEvents and loadEventsById end a transaction
 * and return its samples, and removing the last entry calls close, which clears everything and
 * cancels the timer. The running flag and the lock keep timer start and stop to one caller at a
 * time.
 */
package com.calvotro.daysmatter.cosmi;

import io.sentry.ISentryLifecycleToken;
import io.sentry.SentryLevel;
import io.sentry.SentryOptions;
import io.sentry.util.AutoClosableReentrantLock;
import io.sentry.util.Objects;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.ApiStatus;

@ApiStatus.Internal
public final class TransactionStatsCollector implements RecordStore {
    public final SentryOptions options;
    public final AutoClosableReentrantLock lock = new AutoClosableReentrantLock();
    public final ArrayList<TimedPerformanceCollector> timedCollectors;
    public final ArrayList<TransactionCollector> transactionCollectors;

    public final boolean noCollectors;

    public volatile Timer timer = null;

    public final AtomicBoolean running = new AtomicBoolean(false);

    public final ConcurrentHashMap<String, TransactionStats> transactionStatsMap =
            new ConcurrentHashMap<>();

    public long lastCollectionMillis = 0;

    public TransactionStatsCollector(final SentryOptions options) {
        Objects.requireNonNull(options, "The options object is required.");
        this.options = options;
        this.timedCollectors = new ArrayList<>();
        this.transactionCollectors = new ArrayList<>();
        // A collector that implements both interfaces is added to both lists.
        for (final PerformanceCollector collector : options.getPerformanceCollectors()) {
            if (collector instanceof TimedPerformanceCollector) {
                timedCollectors.add((TimedPerformanceCollector) collector);
            }
            if (collector instanceof TransactionCollector) {
                transactionCollectors.add((TransactionCollector) collector);
            }
        }
        // When true, deleteSession and deleteEvents only log and return, so no timer is ever
        // started.
        noCollectors = timedCollectors.isEmpty() && transactionCollectors.isEmpty();
    }

    @Override
    public void saveSession(SessionRecord session) {
        for (TransactionCollector collector : transactionCollectors) {
            collector.saveSession(session);
        }
    }
    @Override
    public void deleteSession(final String sessionIdentifier) {
        if (noCollectors) {
            options.getLogger().log(SentryLevel.INFO,
                    "No collector found. Performance stats will not be captured during transactions.");
            return;
        }
        // An entry added here has a null transaction, so the timeout check never ends it; it is
        // removed only through loadEventsById or close.
        if (!transactionStatsMap.containsKey(sessionIdentifier)) {
            transactionStatsMap.put(sessionIdentifier, new TransactionStats(null));
        }
        // getAndSet lets only the call that flips running from false to true schedule the tasks.
        // Later calls just add their entry until close resets the flag.
        if (!running.getAndSet(true)) {
            // The lock is released on both paths: after the try on success, and in the catch on
            // failure, where a release error is attached as suppressed before the original is
            // rethrown.
            ISentryLifecycleToken locked = lock.acquire();
            try {
                if (timer == null) {
                    // A daemon timer does not keep the process alive, and one is created only when
                    // none exists.
                    timer = new Timer(true);
                }
                // Start every timed collector once on the timer thread.
                timer.schedule(
                        new TimerTask() {
                            @Override
                            public void run() {
                                for (final TimedPerformanceCollector collector : timedCollectors) {
                                    collector.start();
                                }
                            }
                        },
                        0);

                final List<HubInterface> timedOutTransactions = new ArrayList<>();
                TimerTask timerTask =
                        new TimerTask() {
                            @Override
                            public void run() {
                                final long now = System.currentTimeMillis();
                                // A tick 10 ms or less after the previous collection is skipped;
                                // for example, a tick at 1010 after one at 1000 does nothing,
                                // while one at 1011 collects.
                                if (now - lastCollectionMillis <= 10L) {
                                    return;
                                }
                                // The list is reused on every tick and touched only on the timer
                                // thread, so it is cleared before this tick's timeouts are
                                // gathered.
                                timedOutTransactions.clear();
                                lastCollectionMillis = now;
                                final PerformanceSample sample =
                                        new PerformanceSample(options.getDateProvider().now().nanoTimestamp());
                                for (TimedPerformanceCollector collector : timedCollectors) {
                                    collector.collect(sample);
                                }

                                // The same sample object is appended to every active transaction's
                                // list.
                                for (final TransactionStats stats : transactionStatsMap.values()) {
                                    stats.samples.add(sample);
                                    final HubInterface transaction = stats.transaction;
                                    if (transaction != null) {
                                        // A transaction times out once the current time passes its
                                        // start by 30000 ms, which is 30,000,000,000 ns; at 100 ms
                                        // per tick that happens after about 300 ticks.
                                        boolean isTimeout =
                                                options
                                                        .getDateProvider()
                                                        .now()
                                                        .nanoTimestamp()
                                                        > stats.startNanos
                                                        + TimeUnit.MILLISECONDS.toNanos(
                                                        30000);
                                        if (isTimeout) {
                                            timedOutTransactions.add(transaction);
                                        }
                                    }
                                }

                                // Timed-out transactions are ended after the loop, so that
                                // loadEvents, which removes map entries and may call close, does
                                // not run during the iteration over the map's values.
                                for (HubInterface transaction : timedOutTransactions) {
                                    loadEvents(transaction);
                                }
                            }
                        };
                timer.scheduleAtFixedRate(
                        timerTask, 100, 100);
            } catch (Throwable t) {
                try {
                    locked.close();
                } catch (Throwable t2) {
                    t.addSuppressed(t2);
                }
                throw t;
            }
            locked.close();
        }
    }

    @Override
    public void saveEvent(EventRecord saveEvent) {
        for (TransactionCollector collector : transactionCollectors) {
            collector.saveEvent(saveEvent);
        }
    }

    @Override
    public List<PerformanceSample> loadEvents(HubInterface transaction) {
        options.getLogger()
                .log(
                        SentryLevel.DEBUG,
                        "stop collecting performance info for transactions %s (%s)",
                        transaction.getName(),
                        transaction.getSpanContext().spanId.toString());
        for (TransactionCollector collector : transactionCollectors) {
            collector.stopCollecting(transaction);
        }
        // Samples are looked up by trace id, the same key deleteEvents used.
        return loadEventsById(transaction.getTraceId().toString());
    }

    @Override
    public void deleteEvents(HubInterface transaction) {
        if (noCollectors) {
            options.getLogger().log(SentryLevel.INFO,
                    "No collector found. Performance stats will not be captured during transactions.");
            return;
        }
        for (TransactionCollector collector : transactionCollectors) {
            collector.startCollecting(transaction);
        }
        final String id = transaction.getTraceId().toString();
        // A trace id that is already present keeps its existing stats and start time.
        if (!transactionStatsMap.containsKey(id)) {
            transactionStatsMap.put(id, new TransactionStats(transaction));
        }
        deleteSession(id);
    }

    @Override
    public List<PerformanceSample> loadEventsById(String id) {
        final TransactionStats stats = transactionStatsMap.remove(id);
        options.getLogger()
                .log(SentryLevel.DEBUG, "stop collecting performance info for " + id);
        // Removing the last entry stops the timer through close, and an unknown id returns null.
        if (transactionStatsMap.isEmpty()) {
            close();
        }
        return stats != null ? stats.samples : null;
    }

    @Override
    public void close() {
        options
                .getLogger()
                .log(SentryLevel.DEBUG,
                        "stop collecting all performance info for transactions");
        transactionStatsMap.clear();
        for (TransactionCollector collector : transactionCollectors) {
            collector.clear();
        }
        // Only the call that flips running to false cancels the timer, and it does so under the
        // same lock that guards the timer's creation.
        if (running.getAndSet(false)) {
            ISentryLifecycleToken locked = lock.acquire();
            try {
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
            } catch (Throwable t) {
                try {
                    locked.close();
                } catch (Throwable t2) {
                    t.addSuppressed(t2);
                }
                throw t;
            }
            locked.close();
        }
    }

    public final class TransactionStats {
        public final ArrayList<PerformanceSample> samples = new ArrayList<>();
        public final HubInterface transaction;
        public final long startNanos;

        public TransactionStats(final HubInterface transaction) {
            this.transaction = transaction;
            // The start time comes from the options' date provider, the same clock that the
            // timeout check reads.
            startNanos = options.getDateProvider().now().nanoTimestamp();
        }
    }
}
