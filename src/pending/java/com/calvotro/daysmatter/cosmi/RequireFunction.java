/*
 * Script function require(name) that resolves an API by name. It evaluates its single argument to
 * a string and returns the cached result if there is one; otherwise it calls the factory
 * registered in apiRegistry and caches the result when it is a BaseFunction. Unknown names yield
 * NULL_VALUE and are not cached.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

public final class RequireFunction extends BaseFunction {
    public final MapHolder apiRegistry;
    public final HashMap<String, BaseFunction> resolvedApis = new HashMap<>();

    public RequireFunction(MapHolder apiRegistry) {
        super("require");
        this.apiRegistry = apiRegistry;
    }

    @Override // com.calvotro.daysmatter.cosmi.BaseFunction
    public final ScriptValue evaluate(Scope scope, List<ScriptValue> arguments) {
        TypeUtils.checkArgumentCount("require", 1, arguments);
        String asString = scope.interpreter.evaluate(scope, arguments.get(0)).asString();
        if (this.resolvedApis.containsKey(asString)) {
            return this.resolvedApis.get(asString);
        }
        HashMap<String, Callable<? extends BaseFunction>> hashMap = this.apiRegistry.entries;
        ScriptValue scriptValue = ScriptValue.NULL_VALUE;
        if (hashMap.containsKey(asString)) {
            try {
                // While a factory returns a BaseFunction, it is called at most once per name; any
                // other result is created again on every require.
                scriptValue = (ScriptValue) hashMap.get(asString).call();
            } catch (Exception unused) {
                // Any factory exception becomes an IllegalStateException naming the API, and the
                // original exception is not attached as its cause.
                throw new IllegalStateException("Failed to create API implementation: ".concat(String.valueOf(asString)));
            }
        }
        if (scriptValue instanceof BaseFunction) {
            this.resolvedApis.put(asString, (BaseFunction) scriptValue);
        }
        return scriptValue;
    }
}
