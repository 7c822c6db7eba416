/*
 * Runs delayed work for the connection supervisor on its handler. Message 0 tears down a
 * connection record once no clients hold it. Message 1 reports a record still in state 3 as
 * disconnected. Both branches look the record up by the ConnectionKey in msg.obj while holding the
 * lock on the supervisor's connections map, so they run one at a time with any other code that
 * locks that map.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

public final class ClientSupervisorCallback implements Handler.Callback {
    public final ConnectionSupervisor clientSupervisor;

    public ClientSupervisorCallback(ConnectionSupervisor clientSupervisor) {
        this.clientSupervisor = clientSupervisor;
    }

    // what 0: unbind a connection that has no clients left; what 1: binding timed out.
    @Override
    public final boolean handleMessage(Message msg) {
        ConnectionSupervisor clientSupervisor;
        int whatInt = msg.what;
        // If the record gained a client before this message ran, it is left alone; only a record
        // with an empty client set is removed.
        if (whatInt == 0) {
            clientSupervisor = this.clientSupervisor;
            synchronized (clientSupervisor.connections) {
                ConnectionKey key = (ConnectionKey) msg.obj;
                ConnectionRecord connectionInfo = (ConnectionRecord) clientSupervisor.connections.get(key);
                if (connectionInfo != null && connectionInfo.clients.isEmpty()) {
                    if (connectionInfo.bound) {
                        ConnectionKey taskKey = connectionInfo.key;
                        // Cancels any pending timeout (message 1) for this key, so it cannot fire
                        // against a record that is being unbound.
                        connectionInfo.supervisor.handler.removeMessages(1, taskKey);
                        ConnectionSupervisor supervisor = connectionInfo.supervisor;
                        supervisor.tracker.unbind(supervisor.context, connectionInfo);
                        connectionInfo.bound = false;
                        connectionInfo.state = 2;
                    }
                    // The record is removed whether or not it was bound, so a later lookup for
                    // this key finds nothing.
                    clientSupervisor.connections.remove(key);
                }
            }
            return true;
        } else if (whatInt != 1) {
            return false;
        } else {
            clientSupervisor = this.clientSupervisor;
            synchronized (clientSupervisor.connections) {
                ConnectionKey key = (ConnectionKey) msg.obj;
                ConnectionRecord connectionInfo = (ConnectionRecord) clientSupervisor.connections.get(key);
                // The timeout acts only if the record is still in state 3 when it fires; in any
                // other state the message is ignored.
                if (connectionInfo != null && connectionInfo.state == 3) {
                    Log.e("GmsClientSupervisor", "Timeout waiting for ServiceConnection callback ".concat(String.valueOf(key)), new Exception());
                    ComponentName componentName = connectionInfo.componentName;
                    ComponentName resolved;
                    if (componentName == null) {
                        key.getClass();
                        componentName = null;
                    }
                    // With no component name recorded, a placeholder built from the key's package
                    // name and "unknown" is passed instead.
                    if (componentName == null) {
                        String packageName = key.packageName;
                        T2.OooO0oO(packageName);
                        resolved = new ComponentName(packageName, "unknown");
                    } else {
                        resolved = componentName;
                    }
                    connectionInfo.onServiceDisconnected(resolved);
                }
            }
            return true;
        }
    }
}
