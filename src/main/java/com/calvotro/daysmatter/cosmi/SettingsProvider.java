/*
 * Internal API interface exposing a single getter that returns a Moment.
 */
package com.calvotro.daysmatter.cosmi;

import org.jetbrains.annotations.ApiStatus;

@ApiStatus.Internal
public interface SettingsProvider {
    Moment getSettings();
}
