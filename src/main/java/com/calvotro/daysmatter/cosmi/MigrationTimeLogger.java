/*
 * Elapsed time is computed when invoke runs, not at construction, so each call measures up to that
 * moment.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

/**
 * 生成 migrateToV3 耗时的日志消息
 */
public final class MigrationTimeLogger implements Function0 {
    public final long startTime;

    public MigrationTimeLogger(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public final Object invoke() {
        // For example, a start of 1000 and an invoke at 1250 yields "...cost:250".
        final long cost = System.currentTimeMillis() - this.startTime;
        return "tryToMigrateToV3 finish migrateToV3 cost:" + cost;
    }
}
