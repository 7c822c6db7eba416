/*
 * Describes a closeable connection to a wearable device. It exposes the device id and current
 * state, and lets listeners be registered and removed for changes, each reported as one of four
 * ConnectionState values.
 */
package com.calvotro.daysmatter.cosmi;

import java.io.Closeable;

import org.jetbrains.annotations.ApiStatus;

@ApiStatus.Internal
public interface WearConnection extends Closeable {
    ConnectionState getConnectionState();

    String getDeviceId();

    boolean registerListener(StateListener listener);

    void unregisterListener(StateListener listener);

    public enum ConnectionState {
        UNKNOWN,
        CONNECTED,
        DISCONNECTED,
        NO_PERMISSION
    }

    public interface StateListener {
        void onConnectionStateChanged(ConnectionState state);
    }
}
