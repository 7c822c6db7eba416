/*
 * Stand-in for the Honor Wear Kit SDK (com.hihonor.mcs.fitness.wear), which is not served.
 * It reports one paired, connected watch with the watch app: the permission is granted once the
 * app asks for it, a ping finds the watch app, and what the app sends is kept in P2pClient.sent.
 */
package com.hihonor.mcs.fitness.wear.api.auth;

import com.hihonor.mcs.fitness.wear.task.Task;

public final class AuthClient {
    /** Whether the user let the app manage the watch; asked for through requestPermissions. */
    private static boolean granted;

    public Task<Boolean> checkPermission(Permission permission) {
        return Task.forResult(granted);
    }

    /** The user accepts. */
    public Task<Void> requestPermissions(AuthCallback callback, Permission... permissions) {
        granted = true;
        callback.onOk(permissions);
        return Task.forResult(null);
    }
}
