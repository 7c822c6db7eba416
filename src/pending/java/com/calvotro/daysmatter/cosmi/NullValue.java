/*
 * Represents the script null value. It converts to false, 0.0 and the string "null", clips to the
 * NaN value, and rejects every function call with an exception naming the function.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.ArrayList;
import java.util.Iterator;

public final class NullValue implements ScriptValue{
    @Override
    public ScriptValue clip() {
        return ScriptValue.NAN_VALUE;
    }

    @Override
    public Boolean asBoolean() {
        return false;
    }

    @Override
    public Double asNumber() {
        return 0.0;
    }

    @Override
    public String asString() {
        return "null";
    }

    @Override
    public Iterator<ScriptValue> iterator() {
        // Callers get null here rather than an iterator and must check before looping.
        return null;
    }

    @Override
    public ScriptValue call(String funcName, Scope inspector, ArrayList args) {
        throw new IllegalStateException("null has no function ".concat(funcName));
    }
    @Override
    public int hashCode() {
        // Every NullValue equals every other, so all share hash code 1.
        return 1;
    }

    @Override
    public boolean equals(Object other) {
        return other == this || other instanceof NullValue;
    }
}
