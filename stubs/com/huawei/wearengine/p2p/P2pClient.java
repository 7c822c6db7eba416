/*
 * Stand-in for the Huawei Wear Engine SDK (com.huawei.wearengine), which is not served.
 * It reports one paired, connected watch with the watch app: the permission is granted once the
 * app asks for it, a ping finds the watch app, and what the app sends is kept in P2pClient.sent.
 */
package com.huawei.wearengine.p2p;

import com.huawei.wearengine.device.Device;
import com.huawei.hmf.tasks.Task;

import java.util.ArrayList;
import java.util.List;

public final class P2pClient {
    /** What the watch app received, in order. */
    public static final List<Message> sent = new ArrayList<>();

    public void setPeerPkgName(String peerPkgName) {
    }

    public void setPeerFingerPrint(String peerFingerPrint) {
    }

    /** 202: the watch app is installed and running. */
    public Task<Void> ping(Device device, PingCallback callback) {
        callback.onPingResult(202);
        return Task.forResult(null);
    }

    public Task<Void> registerReceiver(Device device, Receiver receiver) {
        return Task.forResult(null);
    }

    /** 207: delivered. */
    public Task<Void> send(Device device, Message message, SendCallback callback) {
        sent.add(message);
        callback.onSendResult(207);
        return Task.forResult(null);
    }
}
