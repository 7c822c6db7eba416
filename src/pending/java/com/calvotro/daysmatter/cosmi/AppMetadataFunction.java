/*
 * Wraps a callable as a script function named internal.appMetadata. The function ignores its scope
 * and arguments and converts whatever the callable returns into a script value.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.List;
import java.util.concurrent.Callable;

public final class AppMetadataFunction
extends BaseFunction {
    public final Callable<Object> callable;

    public AppMetadataFunction(AppMetadataCallable callable) {
        super("internal.appMetadata");
        this.callable = callable;
    }

    @Override
    public final ScriptValue invoke(Scope scope, List<ScriptValue> list) {
        try {
            return EvalValues.fromObject(this.callable.call());
        }
        catch (Exception exception) {
            // Any exception thrown by the callable is swallowed, and the script receives the null
            // value instead.
            return ScriptValue.NULL_VALUE;
        }
    }
}
