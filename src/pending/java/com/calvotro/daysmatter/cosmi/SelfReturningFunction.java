/*
 * Named script function whose apply ignores the scope and arguments and returns the function
 * itself.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.List;

public final class SelfReturningFunction extends BaseFunction {
    public SelfReturningFunction(String name) {
        super(name);
    }

    @Override
    public final ScriptValue apply(Scope scope, List<ScriptValue> arguments) {
        return this;
    }
}
