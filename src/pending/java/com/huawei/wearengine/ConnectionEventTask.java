/*
 * Forwards a service connection change to the client's listener: event type 1 calls
 * onServiceConnect, 2 calls onServiceDisconnect, and any other value does nothing.
 * ServiceConnectionHandler submits these tasks to the client's single-thread executor, so listener
 * calls run one at a time, in submission order, on that executor's thread.
 */
package com.huawei.wearengine;

/**
 * Connection Event Task
 *
 */
public final class ConnectionEventTask implements Runnable {

    public WearEngineClientInner client;
    // 1: service connected, 2: service disconnected
    public int eventType;

    /**
     * ConnectionEventTask
     *
     * @param client  WearEngineClientInner
     * @param eventType event Type
     */
    public ConnectionEventTask(WearEngineClientInner client, int eventType) {
        this.client = client;
        this.eventType = eventType;
    }

    @Override
    final public void run() {
        switch (eventType) {
            case 1:
                client.connectionListener.onServiceConnect();
                break;
            case 2:
                client.connectionListener.onServiceDisconnect();
                break;
            default:
                break;
        }
    }
}
