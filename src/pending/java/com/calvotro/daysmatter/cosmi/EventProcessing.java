/*
 * Hook for Sentry events and transactions; each is passed with a SavedValueStore hint and
 * returned, possibly as a different object.
 */
package com.calvotro.daysmatter.cosmi;

public interface EventProcessing {
    io.sentry.OooOo0O processEvent(io.sentry.OooOo0O event, SavedValueStore hint);

    io.sentry.protocol.SentryTransaction processTransaction(io.sentry.protocol.SentryTransaction transaction, SavedValueStore hint);
}
