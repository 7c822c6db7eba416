/*
 * A named script function whose evaluation ignores the scope and arguments and returns the
 * function object itself.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.List;

public final class SelfFunction extends BaseFunction {
    @Override
    public final ScriptValue evaluate(Scope scope, List<ScriptValue> args) {
        return this;
    }

    public SelfFunction(String name) {
        super(name);
    }
}
