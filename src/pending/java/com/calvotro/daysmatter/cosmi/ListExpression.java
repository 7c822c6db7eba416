/*
 * Unevaluated named statement in a script value model, holding a name and a list of argument
 * values. Every conversion to a double, string or boolean, and every method call, throws
 * IllegalStateException because a statement is not an evaluated value. copy hands back this same
 * instance. Equality and hash use the name and the argument list.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.ArrayList;
import java.util.Iterator;

public final class ListExpression implements ScriptValue {
    public final ArrayList<ScriptValue> arguments;
    public final String name;

    public ListExpression(String str, ArrayList arrayList) {
        this.name = str;
        // The arguments are copied into a new list, so later changes to the caller's list do not
        // show here. A null list throws NullPointerException.
        this.arguments = new ArrayList<>();
        this.arguments.addAll(arrayList);
    }

    @Override
    public final Double toDouble() {
        throw new IllegalStateException("Statement cannot be cast as Double");
    }

    @Override
    public final String toStringValue() {
        throw new IllegalStateException("Statement cannot be cast as String");
    }

    // A statement has nothing to iterate.
    @Override
    public final Iterator<ScriptValue> iterator() {
        return null;
    }

    @Override
    public final ScriptValue callMethod(String str, Scope scope, ArrayList arrayList) {
        throw new IllegalStateException("Statement is not an evaluated entity");
    }

    @Override
    public final ScriptValue copy() {
        // The copy shares its argument list with the original, so a change made through one
        // appears in the other.
        return this;
    }

    @Override
    public final Boolean toBoolean() {
        throw new IllegalStateException("Statement cannot be cast as Boolean");
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ListExpression)) {
            return false;
        }
        ListExpression other = (ListExpression) obj;
        String str = this.name;
        // A null name is equal only to another null name.
        if (str != null ? !str.equals(other.name) : other.name != null) {
            return false;
        }
        ArrayList<ScriptValue> arrayList = this.arguments;
        ArrayList<ScriptValue> arrayList2 = other.arguments;
        // After construction the list is never null, so this branch decides the result by
        // comparing elements in order.
        if (arrayList != null) {
            return arrayList.equals(arrayList2);
        }
        if (arrayList2 == null) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        String str = this.name;
        int i = 0;
        // The hash is the name's hash times 31 plus the list's hash. For example, a null name with
        // an empty list gives 0 * 31 + 1 = 1.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        ArrayList<ScriptValue> arrayList = this.arguments;
        if (arrayList != null) {
            i = arrayList.hashCode();
        }
        return hashCode + i;
    }
}
