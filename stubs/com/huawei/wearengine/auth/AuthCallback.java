/*
 * Stand-in for the Huawei Wear Engine SDK (com.huawei.wearengine), which is not served.
 * It finds no watch: device checks answer "none", and calls that need a watch fail.
 */
package com.huawei.wearengine.auth;

public interface AuthCallback {
    void onOk(Permission[] permissions);

    void onCancel();
}
