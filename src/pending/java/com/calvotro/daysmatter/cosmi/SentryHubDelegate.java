package com.calvotro.daysmatter.cosmi;

import io.sentry.SentryOptions;

import org.jetbrains.annotations.ApiStatus;

/**
 * Stateless singleton. Every call fetches OooOOOo.OooO0O0() anew, so it always acts on the current
 * global instance.
 */
public final class SentryHubDelegate implements ImageAwareInfo {
    public static final SentryHubDelegate INSTANCE = new SentryHubDelegate();

    @Override
    public final void addBreadcrumb(io.sentry.OooO00o breadcrumb) {
        // Overloads without a hint pass a new SavedValueStore, so each call gets its own hint
        // object.
        addBreadcrumbWithHint(breadcrumb, new SavedValueStore());
    }

    @Override
    public final void addBreadcrumbWithHint(io.sentry.OooO00o breadcrumb, SavedValueStore hint) {
        io.sentry.OooOOOo.OooO0O0().OooO(breadcrumb, hint);
    }

    @Override
    public final io.sentry.protocol.OooOo0 captureEnvelope(io.sentry.OooO envelope) {
        return io.sentry.OooOOOo.OooO0O0().OooOO0(envelope);
    }

    @Override
    public final io.sentry.protocol.OooOo0 captureEvent(Payload payload) {
        return captureEvent(payload, new SavedValueStore());
    }

    @Override
    @ApiStatus.Internal
    public final io.sentry.protocol.OooOo0 captureEvent(Payload payload, SavedValueStore hint) {
        return io.sentry.OooOOOo.OooO0O0().OooO0oO(payload, hint);
    }

    @Override
    public final io.sentry.protocol.OooOo0 captureEventWithHint(io.sentry.OooOo0O event, SavedValueStore hint) {
        return io.sentry.OooOOOo.OooO0O0().OooOo0O(event, hint);
    }

    @Override
    public final io.sentry.protocol.OooOo0 captureException(Throwable th2, ExceptionContext exceptionContext) {
        return captureExceptionWithHint(th2, new SavedValueStore(), exceptionContext);
    }

    @Override
    public final io.sentry.protocol.OooOo0 captureExceptionWithHint(Throwable th2, SavedValueStore hint, ExceptionContext exceptionContext) {
        return io.sentry.OooOOOo.OooO0O0().OooOo00(th2, hint, exceptionContext);
    }

    @Override
    public final io.sentry.protocol.OooOo0 captureFeedback(io.sentry.protocol.OooO feedback) {
        return io.sentry.OooOOOo.OooO0O0().OooOOoo(feedback);
    }

    @Override
    public final io.sentry.protocol.OooOo0 captureMessage(String message, io.sentry.OooOoO0 level, ResultCallback3 scopeCallback) {
        return io.sentry.OooOOOo.OooO0O0().OooOOOO(message, level, scopeCallback);
    }

    @Override
    public final io.sentry.protocol.OooOo0 captureTransaction(io.sentry.protocol.OooOoo0 transaction, io.sentry.Oooo0o context, SavedValueStore savedValueStore) {
        // Passes null for the extras argument.
        return captureTransactionFull(transaction, context, savedValueStore, null);
    }

    @Override
    @ApiStatus.Internal
    public final io.sentry.protocol.OooOo0 captureTransactionFull(io.sentry.protocol.OooOoo0 transaction, io.sentry.Oooo0o context, SavedValueStore savedValueStore, io.sentry.OooOO0O extras) {
        return io.sentry.OooOOOo.OooO0O0().OooOooO(transaction, context, savedValueStore, extras);
    }

    @Override
    public final io.sentry.protocol.OooOo0 captureUserFeedback(io.sentry.protocol.OooO feedback) {
        return io.sentry.OooOOOo.OooO0O0().OooOoo0(feedback);
    }

    @Override
    public final io.sentry.protocol.OooOo0 captureInfoMessage(String message, ResultCallback3 scopeCallback) {
        // The level is fixed at INFO.
        return captureMessage(message, io.sentry.OooOoO0.INFO, scopeCallback);
    }

    @Override
    public final void close(boolean z5) {
        // The flag is ignored; the static close takes no argument.
        io.sentry.OooOOOo.OooO00o();
    }

    @Override
    public final void flush(long timeoutMillis) {
        // The timeout is passed on unchanged.
        io.sentry.OooOOOo.OooO0O0().OooO0O0(timeoutMillis);
    }

    @Override
    public final void configureScope(ResultCallback3 callback) {
        io.sentry.OooOOOo.OooO0O0().OooOOOo(callback);
    }

    @Override
    public final void updateScope(ResultCallback3 callback) {
        // Identical to configureScope.
        configureScope(callback);
    }

    @Override
    @Deprecated
    public final ClonedHub cloneHub() {
        return io.sentry.OooOOOo.OooO0O0().OooO0OO_4();
    }

    @Override
    @ApiStatus.Internal
    public final io.sentry.OooO0o0 getClient() {
        return io.sentry.OooOOOo.OooO0O0().OooOo();
    }

    @Override
    @ApiStatus.Internal
    public final HubInterface getActiveSpan() {
        return io.sentry.OooOOOo.OooO0O0().OooO0oo();
    }

    // The requested name is ignored; scopes are always looked up as "getCurrentScopes"
    @Override
    public final ImageAwareInfo getScopes(String name) {
        return io.sentry.OooOOOo.OooO0O0().OooOoOO("getCurrentScopes");
    }

    @Override
    public final SentryOptions getOptions() {
        return io.sentry.OooOOOo.OooO0O0().OooOOO0();
    }

    @Override
    @ApiStatus.Internal
    public final io.sentry.transport.OooOO0o getTransport() {
        return io.sentry.OooOOOo.OooO0O0().OooO0o0();
    }

    /**
     * Asks the static OooOOOo, while isOperational asks the current instance.
     */
    @Override
    public final boolean isEnabled() {
        return io.sentry.OooOOOo.OooO0o();
    }

    /**
     * Always false, even when isEnabled() returns false.
     */
    @Override
    public final boolean isNoOp() {
        return false;
    }

    @Override
    public final boolean isOperational() {
        return io.sentry.OooOOOo.OooO0O0().OooO0o();
    }

    @Override
    public final void popScope() {
        io.sentry.OooOOOo.OooO0O0().OooOO0O();
    }

    @Override
    public final void pushScope() {
        io.sentry.OooOOOo.OooO0O0().OooOO0o();
    }

    @Override
    public final HubInterface startTransaction(TransactionRequest transactionContext, TransactionState transactionOptions) {
        return io.sentry.OooOOOo.OooO0O0().OooOoO0(transactionContext, transactionOptions);
    }

    /**
     * Returns the result of cloneHub, not a copy of this delegate. It never throws
     * CloneNotSupportedException.
     */
    @Override
    @Deprecated
    public final Object clone() throws CloneNotSupportedException {
        return cloneHub();
    }

    @Override
    @ApiStatus.Internal
    public final io.sentry.OooO0o0 getNoOpHub() {
        // Reads a static field directly instead of going through the current instance.
        return io.sentry.OooOOOo.OooO0OO_3;
    }
}
