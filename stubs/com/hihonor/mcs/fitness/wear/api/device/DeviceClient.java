/*
 * Stand-in for the Honor Wear Kit SDK (com.hihonor.mcs.fitness.wear), which is not served.
 * It finds no watch: device checks answer "none", and calls that need a watch fail.
 */
package com.hihonor.mcs.fitness.wear.api.device;

import com.hihonor.mcs.fitness.wear.task.Task;

import java.util.Collections;
import java.util.List;

public final class DeviceClient {
    public Task<Boolean> hasAvailableDevices() {
        return Task.forResult(false);
    }

    public Task<List<Device>> getBondedDevices() {
        return Task.forResult(Collections.<Device>emptyList());
    }
}
