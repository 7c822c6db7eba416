/*
 * Stand-in for the Honor Wear Kit SDK (com.hihonor.mcs.fitness.wear), which is not served.
 * It reports one paired, connected watch with the watch app: the permission is granted once the
 * app asks for it, a ping finds the watch app, and what the app sends is kept in P2pClient.sent.
 */
package com.hihonor.mcs.fitness.wear.api.monitor;

import com.hihonor.mcs.fitness.wear.api.device.Device;
import com.hihonor.mcs.fitness.wear.task.Task;

/** The watch stays connected, so a listener is never called. */
public final class MonitorClient {
    public Task<Void> register(Device device, MonitorItem item, MonitorListener listener) {
        return Task.forResult(null);
    }

    public Task<Void> unregister(MonitorListener listener) {
        return Task.forResult(null);
    }
}
