/*
 * HubInterface implementation that does nothing: every void method has an empty body and every
 * getter returns a fixed empty value. A single shared INSTANCE serves all callers. Callers must
 * cope with null from getSession, getDsn and getSpan, while getRelease returns "" rather than
 * null.
 */
package com.calvotro.daysmatter.cosmi;

public final class NoOpHub implements HubInterface {
    public static final NoOpHub INSTANCE = new NoOpHub();

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void startSession(io.sentry.Oooo0o0 session) {
    }

    @Override
    public void captureSession(io.sentry.Oooo0o0 session, Moment hint) {
    }

    @Override
    public void endSession(io.sentry.Oooo0o0 session, boolean crashed, Hint hint) {
    }

    @Override
    public Moment getClientOptions() {
        // A new MonotonicTimestamp is allocated on every call, so two calls never return the same
        // object; getOptions does the same.
        return new MonotonicTimestamp();
    }

    @Override
    public Moment getOptions() {
        return new MonotonicTimestamp();
    }

    @Override
    public void flush() {
    }

    @Override
    public io.sentry.Oooo0o0 getSession() {
        return null;
    }

    @Override
    public String getRelease() {
        return "";
    }

    @Override
    public String getDsn() {
        return null;
    }

    @Override
    public io.sentry.TraceContext getScope() {
        // Built fresh on each call from SentryId.EMPTY_ID and an empty string, with the other
        // eight arguments null.
        return new io.sentry.TraceContext(io.sentry.protocol.SentryId.EMPTY_ID, "", null, null, null, null, null,null, null, null);
    }

    @Override
    public Span startTransaction(String name, String operation, Moment hint, TracingBackend tracingBackend, SpanOptions bindingSpan) {
        // All arguments are ignored and the same shared NoOpSpan is returned, as in
        // startTransactionContext.
        return NoOpSpan.INSTANCE;
    }

    @Override
    public Span startTransactionContext(String name, Moment hint, TracingBackend tracingBackend) {
        return NoOpSpan.INSTANCE;
    }

    @Override
    public Span getSpan() {
        return null;
    }

    @Override
    public void close() {
    }

    @Override
    public void setAttribute(Object value, String key) {
    }

    @Override
    public io.sentry.Oooo0O0 getPropagationContext() {
        // A new object on each call, built from the empty trace and span ids, an empty string and
        // null.
        return new io.sentry.Oooo0O0(io.sentry.protocol.SentryId.EMPTY_ID, io.sentry.SpanId.EMPTY_ID, "", null);
    }

    @Override
    public io.sentry.protocol.SentryId getId() {
        return io.sentry.protocol.SentryId.EMPTY_ID;
    }

    @Override
    public void setExtra(String key, Number value) {
    }

    @Override
    public void setMeasurement(String name,Long value, MeasurementUnit unit) {
    }

    @Override
    public void setRelease(String release) {
    }

    @Override
    public void clearBreadcrumbs() {
    }
}
