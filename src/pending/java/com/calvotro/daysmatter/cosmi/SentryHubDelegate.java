/*
 * Forwards each ImageAwareInfo operation to the scopes object returned by
 * io.sentry.Sentry.getCurrentScopes(), looked up again on every call. Convenience overloads fill
 * in defaults (a fresh SavedValueStore hint, null extras, or the INFO level) and call the
 * full-argument method, so each capture kind reaches Sentry from one place. close, isEnabled and
 * getNoOpHub use static io.sentry.Sentry members instead of the current scopes. The delegate has
 * no fields besides INSTANCE, so any state between calls lives on the Sentry side.
 */
package com.calvotro.daysmatter.cosmi;

import io.sentry.SentryOptions;

import org.jetbrains.annotations.ApiStatus;

/**
 * Stateless singleton. Every call fetches Sentry.getCurrentScopes() anew, so it always acts on the current
 * global instance.
 */
public final class SentryHubDelegate implements ImageAwareInfo {
    /**
     * Shared instance. The class has no instance fields, so every holder of this reference sees
     * the same behaviour.
     */
    public static final SentryHubDelegate INSTANCE = new SentryHubDelegate();

    @Override
    public final void addBreadcrumb(io.sentry.OooO00o breadcrumb) {
        // Overloads without a hint pass a new SavedValueStore, so each call gets its own hint
        // object.
        addBreadcrumbWithHint(breadcrumb, new SavedValueStore());
    }

    @Override
    public final void addBreadcrumbWithHint(io.sentry.OooO00o breadcrumb, SavedValueStore hint) {
        // Scopes are fetched at call time, so a breadcrumb added after the current scopes change
        // goes to the new scopes, not to any captured earlier.
        io.sentry.Sentry.getCurrentScopes().OooO(breadcrumb, hint);
    }

    @Override
    public final io.sentry.protocol.SentryId captureEnvelope(io.sentry.OooO envelope) {
        return io.sentry.Sentry.getCurrentScopes().OooOO0(envelope);
    }

    @Override
    public final io.sentry.protocol.SentryId captureEvent(Payload payload) {
        // Routes through the two-argument overload, so Payload events reach Sentry only through
        // that @ApiStatus.Internal method.
        return captureEvent(payload, new SavedValueStore());
    }

    @Override
    @ApiStatus.Internal
    public final io.sentry.protocol.SentryId captureEvent(Payload payload, SavedValueStore hint) {
        return io.sentry.Sentry.getCurrentScopes().OooO0oO(payload, hint);
    }

    @Override
    public final io.sentry.protocol.SentryId captureEventWithHint(io.sentry.OooOo0O event, SavedValueStore hint) {
        return io.sentry.Sentry.getCurrentScopes().OooOo0O(event, hint);
    }

    @Override
    public final io.sentry.protocol.SentryId captureException(Throwable th2, ExceptionContext exceptionContext) {
        // Uses the same default-hint pattern as addBreadcrumb. The exception context is passed on
        // unchanged to captureExceptionWithHint.
        return captureExceptionWithHint(th2, new SavedValueStore(), exceptionContext);
    }

    @Override
    public final io.sentry.protocol.SentryId captureExceptionWithHint(Throwable th2, SavedValueStore hint, ExceptionContext exceptionContext) {
        return io.sentry.Sentry.getCurrentScopes().OooOo00(th2, hint, exceptionContext);
    }

    @Override
    public final io.sentry.protocol.SentryId captureFeedback(io.sentry.protocol.OooO feedback) {
        return io.sentry.Sentry.getCurrentScopes().OooOOoo(feedback);
    }

    @Override
    public final io.sentry.protocol.SentryId captureMessage(String message, io.sentry.SentryLevel level, ResultCallback3 scopeCallback) {
        // Level and callback are passed straight through. captureInfoMessage depends on this
        // method and supplies only the fixed level.
        return io.sentry.Sentry.getCurrentScopes().OooOOOO(message, level, scopeCallback);
    }

    @Override
    public final io.sentry.protocol.SentryId captureTransaction(io.sentry.protocol.SentryTransaction transaction, io.sentry.TraceContext context, SavedValueStore savedValueStore) {
        // Passes null for the extras argument.
        return captureTransactionFull(transaction, context, savedValueStore, null);
    }

    @Override
    @ApiStatus.Internal
    public final io.sentry.protocol.SentryId captureTransactionFull(io.sentry.protocol.SentryTransaction transaction, io.sentry.TraceContext context, SavedValueStore savedValueStore, io.sentry.OooOO0O extras) {
        // When reached from captureTransaction, extras is null. Callers of this method may also
        // pass null, and the value goes unchanged to the scopes.
        return io.sentry.Sentry.getCurrentScopes().OooOooO(transaction, context, savedValueStore, extras);
    }

    @Override
    public final io.sentry.protocol.SentryId captureUserFeedback(io.sentry.protocol.OooO feedback) {
        return io.sentry.Sentry.getCurrentScopes().OooOoo0(feedback);
    }

    @Override
    public final io.sentry.protocol.SentryId captureInfoMessage(String message, ResultCallback3 scopeCallback) {
        // The level is fixed at INFO.
        return captureMessage(message, io.sentry.SentryLevel.INFO, scopeCallback);
    }

    @Override
    public final void close(boolean z5) {
        // The flag is ignored; the static close takes no argument.
        io.sentry.Sentry.OooO00o();
    }

    @Override
    public final void flush(long timeoutMillis) {
        // The timeout is passed on unchanged.
        io.sentry.Sentry.getCurrentScopes().OooO0O0(timeoutMillis);
    }

    @Override
    public final void configureScope(ResultCallback3 callback) {
        io.sentry.Sentry.getCurrentScopes().OooOOOo(callback);
    }

    @Override
    public final void updateScope(ResultCallback3 callback) {
        // Identical to configureScope.
        configureScope(callback);
    }

    @Override
    @Deprecated
    public final ClonedHub cloneHub() {
        // Deprecated. clone() returns this same result, so changing it also changes what clone()
        // returns.
        return io.sentry.Sentry.getCurrentScopes().OooO0OO_4();
    }

    @Override
    @ApiStatus.Internal
    public final io.sentry.OooO0o0 getClient() {
        // The returned client belongs to whichever scopes are current, so two calls can return
        // different clients if the scopes change in between.
        return io.sentry.Sentry.getCurrentScopes().OooOo();
    }

    @Override
    @ApiStatus.Internal
    public final HubInterface getActiveSpan() {
        return io.sentry.Sentry.getCurrentScopes().OooO0oo();
    }

    // The requested name is ignored; scopes are always looked up as "getCurrentScopes"
    @Override
    public final ImageAwareInfo getScopes(String name) {
        return io.sentry.Sentry.getCurrentScopes().OooOoOO("getCurrentScopes");
    }

    @Override
    public final SentryOptions getOptions() {
        return io.sentry.Sentry.getCurrentScopes().OooOOO0();
    }

    @Override
    @ApiStatus.Internal
    public final io.sentry.transport.OooOO0o getTransport() {
        return io.sentry.Sentry.getCurrentScopes().OooO0o0();
    }

    /**
     * Asks the static Sentry, while isOperational asks the current instance.
     */
    @Override
    public final boolean isEnabled() {
        return io.sentry.Sentry.OooO0o();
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
        // The result is read from the current scopes at call time. It can therefore change between
        // calls even though this delegate never changes.
        return io.sentry.Sentry.getCurrentScopes().OooO0o();
    }

    @Override
    public final void popScope() {
        // The scopes are fetched again here, and the delegate keeps no push/pop count. Matching
        // each popScope with an earlier pushScope is left to callers and the scopes object.
        io.sentry.Sentry.getCurrentScopes().OooOO0O();
    }

    @Override
    public final void pushScope() {
        // Acts on the scopes current at this moment. A later popScope looks them up again rather
        // than reusing this reference.
        io.sentry.Sentry.getCurrentScopes().OooOO0o();
    }

    @Override
    public final HubInterface startTransaction(TransactionRequest transactionContext, TransactionState transactionOptions) {
        // Both arguments go through unchanged. The returned HubInterface is whatever the current
        // scopes produce; this class does not wrap it.
        return io.sentry.Sentry.getCurrentScopes().OooOoO0(transactionContext, transactionOptions);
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
        return io.sentry.Sentry.OooO0OO_3;
    }
}
