/*
 * On demand, builds a runtime function object named internal.remoteConfig whose getValue property
 * reads through a target bound to the given provider and key. Both fields must be set before call
 * runs.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.concurrent.Callable;

public final class RemoteConfigCallable implements Callable {
    public LoggerProvider config;
    public String key;

    public RemoteConfigCallable() {}

    @Override
    public final Object call() {
        LoggerProvider loggerProvider = this.config;
        String key = this.key;
        NamedTarget target = new NamedTarget(loggerProvider, key);
        RuntimeObject remoteConfig = new BaseFunction("internal.remoteConfig");
        remoteConfig.properties.put("getValue", new ValueFunction(target));
        return remoteConfig;
    }
}
