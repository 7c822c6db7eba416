/*
 * Checks through the app-ops service whether a package name belongs to the given uid, returning
 * true when the check passes and false when it raises SecurityException.
 */
package com.calvotro.daysmatter.cosmi;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;

public final class AppOpsHelper
{
    @TargetApi(19)
    public static boolean checkOpPermission(final int uid, final Context context, final String packageName)
    {
        final PackageHelper packageHelper = AppDatabaseProvider.getDatabase(context);

        try
        {
            // The service comes from the context held by the object AppDatabaseProvider returns;
            // if it is null, the NullPointerException below escapes to the caller, because only
            // SecurityException is caught.
            final Object systemService = packageHelper.context.getSystemService("appops");
            if(systemService != null)
            {
                ((AppOpsManager)systemService).checkPackage(uid, packageName); // this throws SecurityException
                return true;
            }
            else
            {
                throw new NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null");
            }
        }
        catch(SecurityException e)
        {
            return false;
        }
    }
}
