/*
 * WearConnection that does nothing: its state is always UNKNOWN, it has no device ID, listener
 * registration reports failure, and close and unregister have no effect.
 */
package com.calvotro.daysmatter.cosmi;

import java.io.IOException;

import org.jetbrains.annotations.ApiStatus;

@ApiStatus.Internal
public final class NoOpRecorder implements WearConnection {
    @Override
    public final WearConnection.ConnectionState getConnectionState() {
        return WearConnection.ConnectionState.UNKNOWN;
    }

    @Override
    public final boolean registerListener(WearConnection.StateListener listener) {
        // false tells callers the listener was not registered.
        return false;
    }

    @Override
    public final String getDeviceId() {
        // Callers must handle a null device ID.
        return null;
    }

    @Override
    public final void close() throws IOException {
    }

    @Override
    public final void unregisterListener(WearConnection.StateListener listener) {
    }
}
