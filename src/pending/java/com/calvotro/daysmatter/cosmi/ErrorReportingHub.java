/*
 * Declares an internal error-reporting hub contract: recording breadcrumbs, exposing event and
 * session identifiers, toggling, querying running state and closing.
 */
package com.calvotro.daysmatter.cosmi;

import org.jetbrains.annotations.ApiStatus;

@ApiStatus.Internal
public interface ErrorReportingHub {
    void addBreadcrumbWithHint(BreadcrumbRecord breadcrumbRecord, io.sentry.Oooo0oO hint);

    void addBreadcrumb(BreadcrumbRecord breadcrumbRecord);

    void close();

    io.sentry.protocol.SentryId getLastEventId();

    io.sentry.protocol.SentryId getSessionId();

    boolean isRunning();

    void setEnabled(boolean z);
}
