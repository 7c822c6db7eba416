/*
 * Stand-in for the Huawei Wear Engine SDK (com.huawei.wearengine), which is not served.
 * It reports one paired, connected watch with the watch app: the permission is granted once the
 * app asks for it, a ping finds the watch app, and what the app sends is kept in P2pClient.sent.
 */
package com.huawei.wearengine.device;

import com.huawei.hmf.tasks.Task;

import java.util.Collections;
import java.util.List;

public final class DeviceClient {
    /** The one paired watch. */
    private static final Device WATCH = new Device();

    public Task<Boolean> hasAvailableDevices() {
        return Task.forResult(true);
    }

    public Task<List<Device>> getBondedDevices() {
        return Task.forResult(Collections.singletonList(WATCH));
    }
}
