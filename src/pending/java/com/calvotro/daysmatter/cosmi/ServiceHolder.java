/*
 * Gives access to components held by an AppContext and passes the context's parent to
 * FontCallback. Each getter reads one field of the context and runs AppContext.checkComponent on
 * it before returning it.
 */
package com.calvotro.daysmatter.cosmi;

public class ServiceHolder extends FontCallback {
    public final AppContext config;

    public ServiceHolder(AppContext appContext) {
        super(appContext.parent);
        this.config = appContext;
    }

    public final ProtoUtils getProtoUtils() {
        ProtoUtils protoUtils = this.config.protoUtils;
        // The check runs on every call rather than once, so each caller gets the field only after
        // it passes.
        AppContext.checkComponent(protoUtils);
        return protoUtils;
    }

    public final DatabaseHelper2 getDatabaseHelper() {
        DatabaseHelper2 databaseHelper = this.config.databaseHelper;
        AppContext.checkComponent(databaseHelper);
        return databaseHelper;
    }

    public final LoggerProvider getLoggerProvider() {
        LoggerProvider loggerProvider = this.config.loggerProvider;
        AppContext.checkComponent(loggerProvider);
        return loggerProvider;
    }
}
