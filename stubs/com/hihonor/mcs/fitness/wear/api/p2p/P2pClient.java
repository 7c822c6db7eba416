/*
 * Stand-in for the Honor Wear Kit SDK (com.hihonor.mcs.fitness.wear), which is not served.
 * It finds no watch: device checks answer "none", and calls that need a watch fail.
 */
package com.hihonor.mcs.fitness.wear.api.p2p;

import com.hihonor.mcs.fitness.wear.WearKit;
import com.hihonor.mcs.fitness.wear.api.device.Device;
import com.hihonor.mcs.fitness.wear.task.Task;

public final class P2pClient {
    private String peerPkgName;
    private String peerFingerPrint;

    public void setPeerPkgName(String peerPkgName) {
        this.peerPkgName = peerPkgName;
    }

    public void setPeerFingerPrint(String peerFingerPrint) {
        this.peerFingerPrint = peerFingerPrint;
    }

    public Task<Void> ping(Device device, PingCallback callback) {
        return Task.forException(WearKit.noWatch());
    }

    public Task<Void> registerReceiver(Device device, Receiver receiver) {
        return Task.forException(WearKit.noWatch());
    }

    public Task<Void> send(Device device, Message message, SendCallback callback) {
        return Task.forException(WearKit.noWatch());
    }
}
