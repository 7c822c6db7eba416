/*
 * Sentry client that does nothing. Every capture method returns the empty id without sending
 * anything, and submit, close, flush and session capture have empty bodies. It reports itself
 * healthy but not enabled, and it has no rate limiter. One shared instance is exposed for use in
 * place of a working client.
 */
package com.calvotro.daysmatter.cosmi;

import org.jetbrains.annotations.ApiStatus;

public final class NoOpSentryClient implements SentryClient {
    public static final NoOpSentryClient INSTANCE = new NoOpSentryClient();

    @Override
    @ApiStatus.Internal
    public final void captureInternal(io.sentry.Oooo000 item) {
    }

    @Override
    @ApiStatus.Internal
    public final void submitInternal(io.sentry.OooOoo item) {
    }

    @Override
    public final boolean isHealthy() {
        // Returns true while isEnabled returns false, so code that checks only health still treats
        // this client as usable.
        return true;
    }

    @Override
    public final io.sentry.transport.OooOO0o getRateLimiter() {
        // Returns null rather than a limiter object, so callers of this client must accept null
        // here.
        return null;
    }

    @Override
    public final void captureSession(io.sentry.Oooo0 session, CaptureHint hint) {
    }

    @Override
    public final io.sentry.protocol.SentryId captureRecord(io.sentry.OooO record) {
        return io.sentry.protocol.SentryId.EMPTY_ID;
    }

    @Override
    public final io.sentry.protocol.SentryId captureTransaction(io.sentry.protocol.SentryTransaction transaction, io.sentry.TraceContext traceContext,
            io.sentry.OooO0o0 scope, CaptureHint hint, io.sentry.OooOO0O profilingData) {
        return io.sentry.protocol.SentryId.EMPTY_ID;
    }

    @Override
    public final io.sentry.protocol.SentryId captureMessage(String str, io.sentry.SentryLevel level, io.sentry.OooO0o0 scope) {
        // Builds an event carrying the message text and level, then hands it to captureEvent. That
        // method discards the event and returns the empty id, so the event never leaves this
        // class.
        io.sentry.OooOo0O event = new io.sentry.OooOo0O();
        io.sentry.protocol.OooOOO message = new io.sentry.protocol.OooOOO();
        message.OooOO0O = str;
        event.OooOoOO = message;
        event.OooOooo = level;
        return captureEvent(event, scope);
    }

    /**
     * End point for captureMessage; it discards the event and returns the empty id.
     */
    public final io.sentry.protocol.SentryId captureEvent(io.sentry.OooOo0O event, io.sentry.OooO0o0 scope) {
        return io.sentry.protocol.SentryId.EMPTY_ID;
    }

    @Override
    public final io.sentry.protocol.SentryId captureReport(io.sentry.protocol.OooO report, io.sentry.OooO0o0 scope) {
        return io.sentry.protocol.SentryId.EMPTY_ID;
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final void close(boolean flag) {
    }

    @Override
    public final void flush(long j) {
    }

    @Override
    public final io.sentry.protocol.SentryId captureEventWithHint(CaptureHint hint, io.sentry.OooO0o0 scope, io.sentry.OooOo0O event) {
        return io.sentry.protocol.SentryId.EMPTY_ID;
    }

    @Override
    public final io.sentry.protocol.SentryId captureEnvelope(CaptureEnvelope envelope, CaptureHint hint) {
        return io.sentry.protocol.SentryId.EMPTY_ID;
    }
}
