/*
 * Fills a performance sample's usedMemory with the JVM heap currently in use, total minus free
 * memory; flush has no buffered state to write.
 */
package com.calvotro.daysmatter.cosmi;

import org.jetbrains.annotations.ApiStatus;

/**
 * Collects memory usage information.
 */
@ApiStatus.Internal
public final class MemoryUsageCollector implements SnapshotCollector {

    public final Runtime runtime;

    public MemoryUsageCollector() {
      runtime = Runtime.getRuntime();
    }

    @Override
    public final void recordMemoryUsage(final PerformanceSample record) {
      record.usedMemory = runtime.totalMemory() - runtime.freeMemory();
    }

    @Override
    public final void flush() {
      // nothing to do
    }
  }
