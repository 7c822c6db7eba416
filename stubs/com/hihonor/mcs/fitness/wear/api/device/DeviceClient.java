/*
 * Stand-in for the Honor Wear Kit SDK (com.hihonor.mcs.fitness.wear), which is not served.
 * It reports one paired, connected watch with the watch app: the permission is granted once the
 * app asks for it, a ping finds the watch app, and what the app sends is kept in P2pClient.sent.
 */
package com.hihonor.mcs.fitness.wear.api.device;

import com.hihonor.mcs.fitness.wear.task.Task;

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
