/*
 * Stand-in for the Huawei Wear Engine SDK (com.huawei.wearengine), which is not served.
 * It reports one paired, connected watch with the watch app: the permission is granted once the
 * app asks for it, a ping finds the watch app, and what the app sends is kept in P2pClient.sent.
 */
package com.huawei.wearengine.monitor;

import com.huawei.wearengine.device.Device;
import com.huawei.hmf.tasks.Task;

/** The watch stays connected, so a listener is never called. */
public final class MonitorClient {
    public Task<Void> register(Device device, MonitorItem item, MonitorListener listener) {
        return Task.forResult(null);
    }

    public Task<Void> unregister(MonitorListener listener) {
        return Task.forResult(null);
    }
}
