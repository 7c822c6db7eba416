/*
 * Stand-in for the Honor Wear Kit SDK (com.hihonor.mcs.fitness.wear), which is not served.
 * It reports one paired, connected watch with the watch app: the permission is granted once the
 * app asks for it, a ping finds the watch app, and what the app sends is kept in P2pClient.sent.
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
}
