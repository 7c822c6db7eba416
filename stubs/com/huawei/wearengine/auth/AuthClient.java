/*
 * Stand-in for the Huawei Wear Engine SDK (com.huawei.wearengine), which is not served.
 * It finds no watch: device checks answer "none", and calls that need a watch fail.
 */
package com.huawei.wearengine.auth;

import com.huawei.wearengine.HiWear;
import com.huawei.hmf.tasks.Task;

public final class AuthClient {
    /** Nothing is granted without the Huawei Health app. */
    public Task<Boolean> checkPermission(Permission permission) {
        return Task.forResult(false);
    }

    /** No Huawei Health app can ask the user, so the request is cancelled. */
    public Task<Void> requestPermissions(AuthCallback callback, Permission... permissions) {
        callback.onCancel();
        return Task.forException(HiWear.noWatch());
    }
}
