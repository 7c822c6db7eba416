/*
 * Holds a script boolean that cannot change after construction. It converts to 1.0 or 0.0 as a
 * number and prints as true or false. Scripts can call only its toString method.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.ArrayList;
import java.util.Iterator;

public final class BooleanValue implements ScriptValue {
    public final boolean value;

    public BooleanValue(Boolean b) {
        // A null Boolean is treated as false instead of failing when it is unboxed.
        value = b == null ? false : b;
    }

    @Override
    public ScriptValue callFunction(String name, Scope scope, ArrayList args) {
        if ("toString".equals(name)) {
            return new StringValue(Boolean.toString(value));
        }
        // Any other method name fails; for example, calling foo on true gives the message
        // "true.foo is not a function."
        throw new IllegalArgumentException(Boolean.toString(value) + "." + name +
                " is not a function.");
    }

    @Override
    public Boolean toBoolean() {
        return value;
    }
    @Override
    public Double toNumber() {
        return value ? 1d : 0d;
    }

    @Override
    public String asString() {
        return Boolean.toString(value);
    }

    @Override
    public Iterator<ScriptValue> iterator() {
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BooleanValue)) return false;
        BooleanValue other = (BooleanValue) o;
        return value == other.value;
    }

    @Override
    public int hashCode() {
        // Matches equals, because equal instances hold the same boolean.
        return Boolean.valueOf(value).hashCode();
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    @Override
    public ScriptValue copy() {
        return new BooleanValue(value);
    }
}
