/*
 * Inert implementation of ImageAwareInfo built on Sentry types: every capture method returns
 * SentryId.EMPTY_ID, every void method does nothing, and lookups return null, a shared singleton
 * or a fixed placeholder. One INSTANCE is shared, and bindClient hands it back rather than a new
 * object. The only state is optionsHolder, built from a SentryOptionsFactory, which getOptions
 * reads through. Reporting is split: isEnabled is false while isEnabledHub and isHealthy are true.
 */
package com.calvotro.daysmatter.cosmi;

import io.sentry.SentryOptions;

import org.jetbrains.annotations.ApiStatus;

public final class NoOpSentryHub implements ImageAwareInfo {
    /**
     * Shared singleton; bindClient and callers of INSTANCE all see this same object.
     */
    public static final NoOpSentryHub INSTANCE = new NoOpSentryHub();
    /**
     * getOptions returns whatever this holder yields from its SentryOptionsFactory, not options
     * from any configured client.
     */
    public final io.sentry.util.OooOO0<SentryOptions> optionsHolder = new io.sentry.util.OooOO0<>(new SentryOptionsFactory());

    @Override
    public final void addBreadcrumb(io.sentry.OooO00o breadcrumb) {
    }

    @Override
    public final void addBreadcrumb(io.sentry.OooO00o breadcrumb, SavedValueStore store) {
    }

    /**
     * The name is ignored, so every bound client is this same inert hub.
     */
    @Override
    public final ImageAwareInfo bindClient(String name) {
        return INSTANCE;
    }

    @Override
    public final void close() {
    }

    @Override
    public final io.sentry.protocol.SentryId captureCheckIn(io.sentry.protocol.SentryTransaction record, io.sentry.TraceContext context, SavedValueStore store) {
        return io.sentry.protocol.SentryId.EMPTY_ID;
    }

    @Override
    public final io.sentry.protocol.SentryId captureCheckIn(io.sentry.protocol.SentryTransaction record, io.sentry.TraceContext context, SavedValueStore store, io.sentry.OooOO0O extra) {
        return io.sentry.protocol.SentryId.EMPTY_ID;
    }

    /**
     * The callback is never invoked, so scope changes requested through it have no effect.
     */
    @Override
    public final void configureScope(ResultCallback3 callback) {

    }

    @Override
    public final io.sentry.protocol.SentryId captureEnvelope(io.sentry.OooO envelope) {
        return io.sentry.protocol.SentryId.EMPTY_ID;
    }

    @Override
    public final io.sentry.protocol.SentryId captureEvent(Payload payload) {
        // Delegates with a fresh SavedValueStore, so both overloads end in the same empty result.
        return captureEvent(payload, new SavedValueStore());
    }

    @Override
    public final io.sentry.protocol.SentryId captureEvent(Payload payload, SavedValueStore store) {
        return io.sentry.protocol.SentryId.EMPTY_ID;
    }

    @Override
    public final io.sentry.protocol.SentryId captureException(Throwable throwable, SentryTagEntry tagEntry) {
        // Same pattern as captureEvent: a fresh SavedValueStore is supplied and the three-argument
        // overload returns EMPTY_ID.
        return captureException(throwable, new SavedValueStore(), tagEntry);
    }

    @Override
    public final io.sentry.protocol.SentryId captureException(Throwable throwable, SavedValueStore store, SentryTagEntry tagEntry) {
        return io.sentry.protocol.SentryId.EMPTY_ID;
    }

    @Override
    public final io.sentry.protocol.SentryId captureMessage(String message, ResultCallback3 callback) {
        io.sentry.SentryLevel level = io.sentry.SentryLevel.DEBUG;
        return io.sentry.protocol.SentryId.EMPTY_ID;
    }

    @Override
    public final io.sentry.protocol.SentryId captureMessage(String message, io.sentry.SentryLevel level, ResultCallback3 callback) {
        return io.sentry.protocol.SentryId.EMPTY_ID;
    }

    @Override
    public final void flush() {
    }

    @Override
    public final void flush(long timeoutMillis) {
    }

    /**
     * Returns null, so callers must null-check before using the result.
     */
    @Override
    public final HubInterface getHub() {
        return null;
    }

    /**
     * Returns the NoOpSentryHub2 singleton instead of copying this object.
     */
    @Override
    @Deprecated
    public final Object clone() throws CloneNotSupportedException {
        return NoOpSentryHub2.INSTANCE;
    }

    @Override
    public final io.sentry.protocol.SentryId captureReplay(io.sentry.OooOo0O replay, SavedValueStore store) {
        return io.sentry.protocol.SentryId.EMPTY_ID;
    }

    @Override
    public final SentryOptions getOptions() {
        return this.optionsHolder.OooO00o();
    }

    /**
     * No transport exists; callers get null.
     */
    @Override
    public final io.sentry.transport.OooOO0o getTransport() {
        return null;
    }

    /**
     * getSpanFactory and getReplayController both return the same static io.sentry.OooO0oO.OooO0O0
     * value.
     */
    @Override
    @ApiStatus.Internal
    public final io.sentry.OooO0o0 getSpanFactory() {
        return io.sentry.OooO0oO.OooO0O0;
    }

    @Override
    @ApiStatus.Internal
    public final io.sentry.OooO0o0 getReplayController() {
        return io.sentry.OooO0oO.OooO0O0;
    }

    /**
     * Any transaction start yields NoOpHub.INSTANCE, whatever the arguments.
     */
    @Override
    public final HubInterface startTransaction(SentryTransaction transaction, TransactionState state) {
        return NoOpHub.INSTANCE;
    }

    /**
     * As with configureScope, the callback never runs.
     */
    @Override
    public final void withScope(ResultCallback3 callback) {
    }

    @Override
    public final io.sentry.protocol.SentryId captureUserFeedback(io.sentry.protocol.OooO feedback) {
        return io.sentry.protocol.SentryId.EMPTY_ID;
    }

    @Override
    public final io.sentry.protocol.SentryId captureFeedback(io.sentry.protocol.OooO feedback) {
        return io.sentry.protocol.SentryId.EMPTY_ID;
    }

    @Override
    @Deprecated
    public final DeprecatedHub getDeprecatedHub() {
        return NoOpSentryHub2.INSTANCE;
    }

    /**
     * Ignored, so isEnabled stays false after any call.
     */
    @Override
    public final void setEnabled(boolean enabled) {
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    /**
     * Unlike isEnabled, this and isHealthy report true, so health checks pass while every capture
     * stays inert.
     */
    @Override
    public final boolean isEnabledHub() {
        return true;
    }

    @Override
    public final boolean isHealthy() {
        return true;
    }
}
