/*
 * Stand-in for the Huawei Wear Engine SDK (com.huawei.wearengine), which is not served.
 * It finds no watch: device checks answer "none", and calls that need a watch fail.
 */
package com.huawei.wearengine.device;

import com.huawei.hmf.tasks.Task;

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
