package com.calvotro.daysmatter.cosmi;

/**
 * Throwable that skips filling in its stack trace, so it is cheap to create.
 */
public final class QuietException extends Throwable {
    @Override
    public final synchronized Throwable fillInStackTrace() {
        // Returning this without recording a trace keeps construction cheap.
        return this;
    }

    public QuietException(final String prefix) {
        super(prefix);
    }
}
