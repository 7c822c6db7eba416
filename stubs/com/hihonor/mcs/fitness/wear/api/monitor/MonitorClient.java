/*
 * Stand-in for the Honor Wear Kit SDK (com.hihonor.mcs.fitness.wear), which is not served.
 * It finds no watch: device checks answer "none", and calls that need a watch fail.
 */
package com.hihonor.mcs.fitness.wear.api.monitor;

import com.hihonor.mcs.fitness.wear.WearKit;
import com.hihonor.mcs.fitness.wear.api.device.Device;
import com.hihonor.mcs.fitness.wear.task.Task;

public final class MonitorClient {
    public Task<Void> register(Device device, MonitorItem item, MonitorListener listener) {
        return Task.forException(WearKit.noWatch());
    }

    public Task<Void> unregister(MonitorListener listener) {
        return Task.forResult(null);
    }
}
