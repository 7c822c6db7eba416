/*
 * Script value used as a control marker, named "return" unless given another name, that carries an
 * inner value. Every conversion and method call throws IllegalStateException, so the marker is
 * only usable through its name and inner fields. copy deep-copies inner, and equality and hashing
 * use both name and inner.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.ArrayList;
import java.util.Iterator;

public final class ReturnValue implements ScriptValue
{
    public final ScriptValue inner;
    public final String name;
    
    public ReturnValue() {
        super();
        // The no-argument and name-only constructors both use ScriptValue.NULL_VALUE as the inner
        // value.
        this.inner = ScriptValue.NULL_VALUE;
        this.name = "return";
    }
    
    public ReturnValue(final String s) {
        super();
        this.inner = ScriptValue.NULL_VALUE;
        this.name = s;
    }
    
    public ReturnValue(final String s, final ScriptValue scriptValue) {
        super();
        this.inner = scriptValue;
        this.name = s;
    }
    
    @Override
    public final Double asDouble() {
        throw new IllegalStateException("Control is not a double");
    }
    
    @Override
    public final String asString() {
        throw new IllegalStateException("Control is not a String");
    }
    
    @Override
    public final Iterator<ScriptValue> keyIterator() {
        // Returns null rather than an empty iterator, so callers that iterate keys must check for
        // null.
        return null;
    }
    
    @Override
    public final ScriptValue callMethod(final String s, final Scope scope, final ArrayList list) {
        throw new IllegalStateException("Control does not have functions");
    }
    
    @Override
    public final ScriptValue copy() {
        // Only inner is copied through its own copy; the name string is shared.
        final ScriptValue innerCopy = this.inner.copy();
        return new ReturnValue(this.name, innerCopy);
    }
    
    @Override
    public final Boolean asBoolean() {
        throw new IllegalStateException("Control is not a boolean");
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ReturnValue)) {
            return false;
        }
        final ReturnValue returnValue = (ReturnValue)o;
        // name must be non-null for equals and hashCode to work, yet the string constructors
        // accept null.
        return this.name.equals(returnValue.name) && this.inner.equals(returnValue.inner);
    }
    
    @Override
    public final int hashCode() {
        // Consistent with equals: values with an equal name and inner give the same hash.
        return this.inner.hashCode() + this.name.hashCode() * 31;
    }
}
