/*
 * Declares a single method that yields a Sentry SentryId as the trace context.
 */
package com.calvotro.daysmatter.cosmi;

import org.jetbrains.annotations.ApiStatus;

@ApiStatus.Internal
public interface TraceContextProvider {
    io.sentry.protocol.SentryId getTraceContext();
}
