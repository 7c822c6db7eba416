/*
 * Contract that checks whether a URL is enabled, reporting through a Sentry ILogger, and creates
 * an ImageAwareInfo from an ooOO0o together with Sentry options.
 */
package com.calvotro.daysmatter.cosmi;

import io.sentry.ILogger;
import io.sentry.SentryOptions;

public interface SentryTransportFactory {
    ImageAwareInfo createTransport(ooOO0o imageLoaderConfiguration, SentryOptions sentryOptions);

    /**
     * The logger lets implementations report their decision through Sentry's logging.
     */
    boolean isEnabledFor(String url, ILogger logger);
}
