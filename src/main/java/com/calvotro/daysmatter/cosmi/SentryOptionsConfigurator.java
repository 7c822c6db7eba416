/*
 * Callback that applies settings to a SentryOptions instance it is given.
 */
package com.calvotro.daysmatter.cosmi;

import io.sentry.SentryOptions;

public interface SentryOptionsConfigurator {

    void apply(SentryOptions sentryOptions);
}
