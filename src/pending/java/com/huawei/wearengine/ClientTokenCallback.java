package com.huawei.wearengine;

/**
 * Client callback for health service
 */
public final class ClientTokenCallback extends ClientToken.Stub {
    /**
     * Holds no state; it is only passed to the binder service when connecting.
     */
    public ClientTokenCallback() {
    }
}
