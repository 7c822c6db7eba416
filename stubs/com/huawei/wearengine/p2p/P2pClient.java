/*
 * Stand-in for the Huawei Wear Engine SDK (com.huawei.wearengine), which is not served.
 * It finds no watch: device checks answer "none", and calls that need a watch fail.
 */
package com.huawei.wearengine.p2p;

import com.huawei.wearengine.HiWear;
import com.huawei.wearengine.device.Device;
import com.huawei.hmf.tasks.Task;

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
        return Task.forException(HiWear.noWatch());
    }

    public Task<Void> registerReceiver(Device device, Receiver receiver) {
        return Task.forException(HiWear.noWatch());
    }

    public Task<Void> send(Device device, Message message, SendCallback callback) {
        return Task.forException(HiWear.noWatch());
    }
}
