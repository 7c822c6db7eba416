/*
 * Stand-in for the Huawei Wear Engine SDK (com.huawei.wearengine), which is not served.
 * It finds no watch: device checks answer "none", and calls that need a watch fail.
 */
package com.huawei.wearengine;

import android.content.Context;

import com.huawei.wearengine.auth.AuthClient;
import com.huawei.wearengine.device.DeviceClient;
import com.huawei.wearengine.monitor.MonitorClient;
import com.huawei.wearengine.p2p.P2pClient;

public final class HiWear {
    private HiWear() {
    }

    public static DeviceClient getDeviceClient(Context context) {
        return new DeviceClient();
    }

    public static AuthClient getAuthClient(Context context) {
        return new AuthClient();
    }

    public static P2pClient getP2pClient(Context context) {
        return new P2pClient();
    }

    public static MonitorClient getMonitorClient(Context context) {
        return new MonitorClient();
    }

    /** The failure every call that needs a watch ends in. */
    public static Exception noWatch() {
        return new IllegalStateException("Huawei Wear Engine is not available: no watch");
    }
}
