/*
 * Serves two unrelated roles depending on which constructor built it. The view constructor and
 * bind() store a root LinearLayout and the CSAisContainer found inside it, while the Sentry
 * constructor stores SentryOptions and an ILogger. The ILogger methods cast the fields to
 * SentryOptions and ILogger, so they expect an instance from the Sentry constructor. Each log
 * overload forwards to the wrapped logger only when that logger is non-null and isEnabled approves
 * the level.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;
import android.widget.LinearLayout;

import com.calvotro.clover_cloud.cloudpage.views.CSAisContainer;

import io.sentry.ILogger;
import io.sentry.SentryLevel;
import io.sentry.SentryOptions;
import io.sentry.util.Objects;

import org.jetbrains.annotations.ApiStatus;

// Holds either a root layout and its container view, or Sentry options and the wrapped logger
@ApiStatus.Internal
public final class AisContainerBinding implements ILogger {
    public final Object rootOrOptions;
    public final Object containerOrLogger;

    public AisContainerBinding(LinearLayout linearLayout, CSAisContainer csAisContainer) {
        this.rootOrOptions = linearLayout;
        this.containerOrLogger = csAisContainer;
    }

    /**
     * Searches the whole view tree under view for view_ais and casts view itself to LinearLayout.
     * When the container is absent it throws NullPointerException, with the resource name of that
     * id in the message.
     */
    public static AisContainerBinding bind(View view) {
        int viewAisId = com.calvotro.clover_cloud.R.id.view_ais;
        CSAisContainer container = (CSAisContainer) DurationFormatter.findViewByIdRecursive(viewAisId, view);
        if (container != null) {
            return new AisContainerBinding((LinearLayout) view, container);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewAisId)));
    }

    @Override
    public void log(SentryLevel sentryLevel, String message, Object... args) {
        ILogger iLogger = (ILogger) this.containerOrLogger;
        if (iLogger != null && isEnabled(sentryLevel)) {
            iLogger.log(sentryLevel, message, args);
        }
    }

    @Override
    public boolean isEnabled(SentryLevel sentryLevel) {
        // True only for a non-null level while debug is on and the level's ordinal is at least the
        // diagnostic level's; with diagnostic level WARNING, a DEBUG call is dropped and ERROR
        // passes.
        SentryOptions sentryOptions = (SentryOptions) this.rootOrOptions;
        SentryLevel diagnosticLevel = sentryOptions.getDiagnosticLevel();
        if (sentryLevel == null) {
            return false;
        }
        if (!sentryOptions.isDebug() || sentryLevel.ordinal() < diagnosticLevel.ordinal()) {
            return false;
        }
        return true;
    }

    @Override
    public void log(SentryLevel sentryLevel, Throwable throwable, String message, Object... args) {
        ILogger iLogger = (ILogger) this.containerOrLogger;
        if (iLogger != null && isEnabled(sentryLevel)) {
            iLogger.log(sentryLevel, throwable, message, args);
        }
    }

    @Override
    public void log(SentryLevel sentryLevel, String message, Throwable throwable) {
        ILogger iLogger = (ILogger) this.containerOrLogger;
        if (iLogger != null && isEnabled(sentryLevel)) {
            iLogger.log(sentryLevel, message, throwable);
        }
    }

    /**
     * Options are mandatory, but the logger may be null, in which case every log overload does
     * nothing.
     */
    public AisContainerBinding(SentryOptions sentryOptions, ILogger iLogger) {
        Objects.requireNonNull(sentryOptions, "SentryOptions is required.");
        this.rootOrOptions = sentryOptions;
        this.containerOrLogger = iLogger;
    }
}
