/*
 * Script-visible object named internal.logger. It exposes log directly and again on its silent and
 * unmonitored sub-objects, each as a LogFunction bound back to this object with a different pair
 * of flags. Calling the object itself returns NULL_VALUE.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.List;

public final class InternalLoggerFunctions extends BaseFunction {
    public final HostCookieJar environment;

    public InternalLoggerFunctions(HostCookieJar environment) {
        super("internal.logger");
        this.environment = environment;
        this.properties.put("log", new LogFunction(this, false, true));
        this.properties.put("silent", new SelfReturningFunction("silent"));
        ((BaseFunction) this.properties.get("silent")).setProperty("log", new LogFunction(this, true, true));
        this.properties.put("unmonitored", new SelfFunction("unmonitored"));
        ((BaseFunction) this.properties.get("unmonitored")).setProperty("log", new LogFunction(this, false, false));
    }

    @Override // com.calvotro.daysmatter.cosmi.BaseFunction
    public final ScriptValue evaluate(Scope scope, List<ScriptValue> arguments) {
        return ScriptValue.NULL_VALUE;
    }
}
