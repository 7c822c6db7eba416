package com.calvotro.daysmatter.cosmi;

import android.app.AppOpsManager;
import android.content.Context;

/**
 * A utility class used to access {@link AppOpsManager}.
 */
public final class AppOpsUtils {

    /**
     * @param context the context used to query
     * @param manager the class of the requested service, such as {@link AppOpsManager}
     * @return the service associated with the given {@code manager}
     */
    public static <T> T getSystemService(Context context, Class<T> manager) {
        // Context.getSystemService(Class) can return null when the class is not a system service.
        return context.getSystemService(manager);
    }

    /**
     * Wrapper of {@link AppOpsManager#permissionToOp(String)}.
     *
     * @param permission the permission to query
     * @return the associated op (as string), which is fed to {@link #noteProxyOp} as args directly
     */
    public static String toOpName(String permission) {
        // Returns null for a permission that has no associated op; that value should not be passed
        // on to noteProxyOp.
        return AppOpsManager.permissionToOp(permission);
    }

    /**
     * Wrapper of {@link AppOpsManager#noteProxyOp}.
     * @param opName the op fetched via {@link #toOpName(String)}
     * @param packageName the proxied package
     * @return {@link AppOpsManager#MODE_ALLOWED}, {@link AppOpsManager#MODE_IGNORED} or {@link AppOpsManager#MODE_ERRORED}
     */
    public static int noteProxyOp(AppOpsManager appOpsManager,
                                  String opName,
                                  String packageName) {
        // The throwing variant raises SecurityException when the op is errored; noteProxyOpNoThrow
        // returns MODE_ERRORED instead.
        return appOpsManager.noteProxyOp(opName, packageName);
    }

    /**
     * Wrapper of {@link AppOpsManager#noteProxyOpNoThrow}.
     * @param opName the op fetched via {@link #toOpName(String)}
     * @param packageName the proxied package
     * @return {@link AppOpsManager#MODE_ALLOWED}, {@link AppOpsManager#MODE_IGNORED} or {@link AppOpsManager#MODE_ERRORED}
     */
    public static int noteProxyOpNoThrow(AppOpsManager appOpsManager,
                                         String opName,
                                         String packageName) {
        return appOpsManager.noteProxyOpNoThrow(opName, packageName);
    }
}
