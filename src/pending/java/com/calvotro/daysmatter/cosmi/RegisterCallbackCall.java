/*
 * Each call builds a new internal.registerCallback function sharing the engine's callbacks; engine
 * must be set before call.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.concurrent.Callable;

public final class RegisterCallbackCall implements Callable {
    public ScriptRuntime engine;

    @Override
    public final Object call() {
        ScriptRuntime engine = this.engine;
        RegisterCallbackFunction function = new RegisterCallbackFunction("internal.registerCallback");
        function.callbacks = engine.callbacks;
        return function;
    }
}
