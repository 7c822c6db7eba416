/*
 * Stand-in for the Huawei Wear Engine SDK (com.huawei.wearengine), which is not served.
 * It finds no watch: device checks answer "none", and calls that need a watch fail.
 */
package com.huawei.wearengine.monitor;

import com.huawei.wearengine.HiWear;
import com.huawei.wearengine.device.Device;
import com.huawei.hmf.tasks.Task;

public final class MonitorClient {
    public Task<Void> register(Device device, MonitorItem item, MonitorListener listener) {
        return Task.forException(HiWear.noWatch());
    }

    public Task<Void> unregister(MonitorListener listener) {
        return Task.forResult(null);
    }
}
