/*
 * Enumeration with two constants, SENTRY and OTEL, naming telemetry kinds.
 */
package com.calvotro.daysmatter.cosmi;

public enum TelemetryKind {
    SENTRY,
    OTEL
}
