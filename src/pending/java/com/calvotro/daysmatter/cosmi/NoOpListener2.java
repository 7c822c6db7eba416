/*
 * Inert error-reporting hub shared through one instance. It never reports itself as running,
 * ignores enabling, breadcrumbs and close, and returns the empty Sentry id for both the last event
 * and the session.
 */
package com.calvotro.daysmatter.cosmi;

public final class NoOpListener2 implements ErrorReportingHub {
    public static final NoOpListener2 INSTANCE = new NoOpListener2();

    @Override
    public final void setEnabled(boolean z) {
    }

    @Override
    public final io.sentry.protocol.SentryId getLastEventId() {
        return io.sentry.protocol.SentryId.EMPTY_ID;
    }

    @Override
    public final boolean isRunning() {
        // Because of this, callers checking whether the hub is running always skip work.
        return false;
    }

    @Override
    public final io.sentry.protocol.SentryId getSessionId() {
        return io.sentry.protocol.SentryId.EMPTY_ID;
    }

    @Override
    public final void addBreadcrumb(BreadcrumbEntry entry) {
    }

    @Override
    public final void addBreadcrumb(BreadcrumbEntry entry, io.sentry.Oooo0oO hint) {
    }

    @Override
    public final void close() {
    }
}
