/*
 * Binds a logger to a fixed level, verbose flag and stack-trace flag, so call sites pass only a
 * message and up to three arguments. Each method forwards to logAt and fills unused argument slots
 * with null, e.g. logSimple(m) becomes logAt(level, verbose, stackTrace, m, null, null, null).
 */
package com.calvotro.daysmatter.cosmi;

public final class LogHelper {
    public final int level;

    public final boolean verbose;

    public final AppLogger logger;

    public final boolean stackTrace;

    public final void logObject(Object obj, String message) {
        logger.logAt(level, verbose, stackTrace, message, obj, null, null);
    }

    public final void logSimple(String message) {
        logger.logAt(level, verbose, stackTrace, message, null, null, null);
    }

    public final void logTwoArgs(String message, Object first, Object second) {
        logger.logAt(level, verbose, stackTrace, message, first, second, null);
    }

    public final void logThreeArgs(String message, Object first, Object second, Object third) {
        logger.logAt(level, verbose, stackTrace, message, first, second, third);
    }

    public LogHelper(AppLogger logger, int level, boolean verbose, boolean stackTrace) {
        this.logger = logger;
        this.level = level;
        this.verbose = verbose;
        this.stackTrace = stackTrace;
    }
}
