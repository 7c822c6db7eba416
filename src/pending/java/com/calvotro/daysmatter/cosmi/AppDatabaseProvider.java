/*
 * Lazily creates one shared PackageHelper and returns that same instance from every later
 * getDatabase call.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;

public final class AppDatabaseProvider {

    public static final AppDatabaseProvider INSTANCE = new AppDatabaseProvider();
    /**
     * Null until the first getDatabase call, which sets it while holding the lock.
     */
    public PackageHelper database = null;

    public AppDatabaseProvider() {
    }

    public static PackageHelper getDatabase(Context context) {
        AppDatabaseProvider provider = INSTANCE;
        PackageHelper result;
        // Locking the singleton makes the null check and the creation one step, so concurrent
        // first calls build only one instance.
        synchronized (provider) {
            if (provider.database == null) {
                Context appContext;
                // The application context is preferred so the shared object does not keep an
                // Activity; the passed context is the fallback when there is none.
                if (context.getApplicationContext() != null) {
                    appContext = context.getApplicationContext();
                } else {
                    appContext = context;
                }

                provider.database = new PackageHelper(appContext);
            }

            result = provider.database;
        }

        return result;
    }
}
