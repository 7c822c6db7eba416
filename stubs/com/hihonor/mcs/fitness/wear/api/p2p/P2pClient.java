/*
 * Stand-in for the Honor Wear Kit SDK (com.hihonor.mcs.fitness.wear), which is not served.
 * It reports one paired, connected watch with the watch app: the permission is granted once the
 * app asks for it, a ping finds the watch app, and what the app sends is kept in P2pClient.sent.
 */
package com.hihonor.mcs.fitness.wear.api.p2p;

import com.hihonor.mcs.fitness.wear.api.device.Device;
import com.hihonor.mcs.fitness.wear.task.Task;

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
