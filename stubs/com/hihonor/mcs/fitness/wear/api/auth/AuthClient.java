/*
 * Stand-in for the Honor Wear Kit SDK (com.hihonor.mcs.fitness.wear), which is not served.
 * It finds no watch: device checks answer "none", and calls that need a watch fail.
 */
package com.hihonor.mcs.fitness.wear.api.auth;

import com.hihonor.mcs.fitness.wear.WearKit;
import com.hihonor.mcs.fitness.wear.task.Task;

public final class AuthClient {
    /** Nothing is granted without the Honor Health app. */
    public Task<Boolean> checkPermission(Permission permission) {
        return Task.forResult(false);
    }

    /** No Honor Health app can ask the user, so the request is cancelled. */
    public Task<Void> requestPermissions(AuthCallback callback, Permission... permissions) {
        callback.onCancel();
        return Task.forException(WearKit.noWatch());
    }
}
