/*
 * Packages an app-info lookup as a Callable. call makes sure the host's OooO0oo is initialized,
 * checks its database, and returns database.getAppInfo for the stored package name.
 */
package com.calvotro.daysmatter.cosmi;

import com.google.android.gms.measurement.internal.zzia;

import java.util.concurrent.Callable;

public final class FetchAppInfoTask implements Callable {
    public final String packageName;
    public final zzia service;

    public FetchAppInfoTask(zzia host, String packageName) {
        this.packageName = packageName;
        this.service = host;
    }

    @Override
    public final Object call() throws Exception {
        zzia host = this.service;
        host.OooO0oo.ensureInitialized();
        DatabaseHelper2 database = host.OooO0oo.database;
        AppContext.checkInitialized(database);
        return database.getAppInfo(this.packageName);
    }
}
