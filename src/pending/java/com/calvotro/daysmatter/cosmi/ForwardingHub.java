/*
 * Implements the deprecated hub contract by delegating to one wrapped instance, fixed at
 * construction in a final field. Most methods pass their arguments straight through. A few differ:
 * overloads without a hint build an empty SavedValueStore before forwarding, captureInfoMessage
 * fixes the level to INFO, captureTransaction passes a null scope, and getSpanContext and
 * isCrashed answer without consulting the delegate.
 */
package com.calvotro.daysmatter.cosmi;

import io.sentry.SentryOptions;

import org.jetbrains.annotations.ApiStatus;

// Deprecated hub that forwards every call to the wrapped instance.
@Deprecated
public final class ForwardingHub implements DeprecatedHub {
    public final ImageAwareInfo delegate;

    /**
     * The field is typed ImageAwareInfo while the parameter is io.sentry.OooOOOO, so Java's type
     * rules require that parameter type to be assignable to ImageAwareInfo.
     */
    public ForwardingHub(io.sentry.OooOOOO wrapped) {
        this.delegate = wrapped;
    }

    @Override
    public io.sentry.protocol.SentryId captureExceptionWithHint(Throwable th, SavedValueStore hint, SentryTagEntry tagEntry) {
        return this.delegate.captureExceptionWithHint(th, hint, tagEntry);
    }

    @Override
    @ApiStatus.Internal
    public io.sentry.OooO0o0 getSpanContext() {
        // Reads a static field of io.sentry.Sentry instead of asking the delegate, so the result
        // does not depend on the wrapped hub.
        return io.sentry.Sentry.OooO0OO_3;
    }

    @Override
    public io.sentry.protocol.SentryId captureEnvelopeWithoutHint(Payload payload) {
        // Routes through this class's own captureEnvelope with a freshly built SavedValueStore, so
        // the delegate always receives a hint object, a new one on each call.
        return captureEnvelope(payload, new SavedValueStore());
    }

    @Override
    public boolean isEnabled() {
        return this.delegate.isEnabled();
    }

    @Override
    public void setEnabled(boolean z) {
        this.delegate.setEnabled(z);
    }

    @Override
    public void flush(long j) {
        this.delegate.flush(j);
    }

    @Override
    public HubInterface startTransaction(SentryTransaction sentryTransaction, TransactionState transactionState) {
        return this.delegate.startTransaction(sentryTransaction, transactionState);
    }

    @Override
    @Deprecated
    public DeprecatedHub copyHub() {
        return this.delegate.copyHub();
    }

    @Override
    public io.sentry.protocol.SentryId captureInfoMessage(String str, ScopeObserver scopeObserver) {
        io.sentry.SentryLevel level = io.sentry.SentryLevel.INFO;
        // Only the level differs from captureMessage: captureInfoMessage(s, o) gives the same
        // delegate call as captureMessage(s, SentryLevel.INFO, o).
        return this.delegate.captureMessage(str, level, scopeObserver);
    }

    @Override
    public io.sentry.protocol.SentryId captureUserFeedback(io.sentry.protocol.OooO feedback) {
        return this.delegate.captureUserFeedback(feedback);
    }

    @Override
    public void setClient(io.sentry.OooO00o client) {
        this.delegate.setClient(client);
    }

    @Override
    public boolean isHealthy() {
        return this.delegate.isHealthy();
    }

    // The argument is ignored; the delegate is always asked under the same fixed key.
    @Override
    public ImageAwareInfo getCurrentScope(String str) {
        return this.delegate.getCurrentScope("getCurrentScopes");
    }

    @Override
    @ApiStatus.Internal
    public io.sentry.transport.OooOO0o getTransport() {
        return this.delegate.getTransport();
    }

    @Override
    @ApiStatus.Internal
    public io.sentry.OooO0o0 getTraceContext() {
        return this.delegate.getTraceContext();
    }

    @Override
    public io.sentry.protocol.SentryId captureEnvelope(Payload payload, SavedValueStore hint) {
        return this.delegate.captureEnvelope(payload, hint);
    }

    @Override
    @ApiStatus.Internal
    public HubInterface getRateLimiter() {
        return this.delegate.getRateLimiter();
    }

    @Override
    public io.sentry.protocol.SentryId captureEvent(io.sentry.OooO event) {
        return this.delegate.captureEvent(event);
    }

    @Override
    public void popScope() {
        this.delegate.popScope();
    }

    @Override
    public void pushScope() {
        this.delegate.pushScope();
    }

    @Override
    public void configureScope(ScopeObserver scopeObserver) {
        // Forwarded to the delegate's configureScope, so changes apply to the current scope.
        this.delegate.configureScope(scopeObserver);
    }

    @Override
    public io.sentry.protocol.SentryId captureMessage(String str, io.sentry.SentryLevel level, ScopeObserver scopeObserver) {
        return this.delegate.captureMessage(str, level, scopeObserver);
    }

    @Override
    public io.sentry.protocol.SentryId captureTransaction(io.sentry.protocol.SentryTransaction transaction, io.sentry.TraceContext context, SavedValueStore hint) {
        // Uses the delegate's four-argument captureTransactionWithScope with scope null; calling
        // captureTransactionWithScope below with a null scope reaches the delegate identically.
        return this.delegate.captureTransactionWithScope(transaction, context, hint, null);
    }

    @Override
    public io.sentry.protocol.SentryId captureSession(io.sentry.protocol.OooO feedback) {
        return this.delegate.captureUserFeedback(feedback);
    }

    @Override
    public SentryOptions getOptions() {
        return this.delegate.getOptions();
    }

    @Override
    public boolean isCrashed() {
        // Answered locally; the wrapped hub's state plays no part in this result.
        return false;
    }

    @Override
    public io.sentry.protocol.SentryId captureException(Throwable th, SentryTagEntry tagEntry) {
        // Like captureEnvelopeWithoutHint, builds a new SavedValueStore per call and goes through
        // captureExceptionWithHint, so two captures never share a hint object.
        return captureExceptionWithHint(th, new SavedValueStore(), tagEntry);
    }

    @Override
    @Deprecated
    public Object clone() throws CloneNotSupportedException {
        // Does not call Object.clone; it returns whatever the delegate's copyHub returns, typed as
        // DeprecatedHub and not necessarily a ForwardingHub.
        return this.delegate.copyHub();
    }

    @Override
    public void withScope(ScopeObserver scopeObserver) {
        this.delegate.withScope(scopeObserver);
    }

    @Override
    public void bindClient(io.sentry.OooO00o client, SavedValueStore hint) {
        this.delegate.bindClient(client, hint);
    }

    @Override
    @ApiStatus.Internal
    public io.sentry.protocol.SentryId captureTransactionWithScope(io.sentry.protocol.SentryTransaction transaction, io.sentry.TraceContext context, SavedValueStore hint, io.sentry.OooOO0O scope) {
        return this.delegate.captureTransactionWithScope(transaction, context, hint, scope);
    }

    @Override
    public io.sentry.protocol.SentryId captureCheckIn(io.sentry.OooOo0O checkIn, SavedValueStore hint) {
        return this.delegate.captureCheckIn(checkIn, hint);
    }
}
