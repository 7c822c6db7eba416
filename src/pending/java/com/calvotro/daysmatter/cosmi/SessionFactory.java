/*
 * Each getSettings call returns a new ElapsedTimer, so no instance is shared between callers.
 */
package com.calvotro.daysmatter.cosmi;

import org.jetbrains.annotations.ApiStatus;

@ApiStatus.Internal
public final class SessionFactory implements SettingsProvider {
    @Override
    public final Moment getSettings() {
        return new ElapsedTimer();
    }
}
