/*
 * Named script function that ignores its scope and arguments and always evaluates to the number
 * zero.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.List;

public final class ZeroFunction extends BaseFunction {
    @Override
    public ScriptValue evaluate(Scope scope, List<ScriptValue> list) {
        return new NumberValue(0.0);
    }

    public ZeroFunction(String str) {
        super(str);
    }
}
