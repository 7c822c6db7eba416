/*
 * Stand-in for the Honor Wear Kit SDK (com.hihonor.mcs.fitness.wear), which is not served.
 * It finds no watch: device checks answer "none", and calls that need a watch fail.
 */
package com.hihonor.mcs.fitness.wear;

import android.content.Context;

import com.hihonor.mcs.fitness.wear.api.auth.AuthClient;
import com.hihonor.mcs.fitness.wear.api.device.DeviceClient;
import com.hihonor.mcs.fitness.wear.api.monitor.MonitorClient;
import com.hihonor.mcs.fitness.wear.api.p2p.P2pClient;

public final class WearKit {
    private WearKit() {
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
        return new IllegalStateException("Honor Wear Kit is not available: no watch");
    }
}
