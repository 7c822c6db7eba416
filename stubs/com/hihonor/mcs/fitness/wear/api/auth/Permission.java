/*
 * Stand-in for the Honor Wear Kit SDK (com.hihonor.mcs.fitness.wear), which is not served.
 * It reports one paired, connected watch with the watch app: the permission is granted once the
 * app asks for it, a ping finds the watch app, and what the app sends is kept in P2pClient.sent.
 */
package com.hihonor.mcs.fitness.wear.api.auth;

public final class Permission {
    public static final Permission DEVICE_MANAGER = new Permission();
}
