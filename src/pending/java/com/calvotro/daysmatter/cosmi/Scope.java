package com.calvotro.daysmatter.cosmi;

import java.util.HashMap;
import java.util.Iterator;

public final class Scope {
    public final Scope parent;
    public final Evaluator interpreter;
    public final HashMap<String, ScriptValue> bindings = new HashMap<>();
    public final HashMap constants = new HashMap<>();

    public Scope(Scope parent, Evaluator interpreter) {
        this.parent = parent;
        this.interpreter = interpreter;
    }

    /**
     * Binds a name in this scope only; names listed in constants are left unchanged,
     * and a null value removes the binding.
     */
    public void defineLocal(String name, ScriptValue v) {
        if (constants.containsKey(name)) return;
        if (v == null) {
            bindings.remove(name);
        } else {
            bindings.put(name, v);
        }
    }

    /**
     * Writes to the nearest scope in the chain that already defines the name,
     * or to this scope if none does.
     */
    public void assign(String name, ScriptValue v) {
        Scope parent;
        Scope between = this;
        while (!between.bindings.containsKey(name)) {
            if ((parent = between.parent) != null && parent.isDefined(name)) {
                between = parent;
            } else {
                break;
            }
        }
        if (between.constants.containsKey(name)) return;
        if (v == null) {
            between.bindings.remove(name);
        } else {
            between.bindings.put(name, v);
        }
    }

    public ScriptValue lookup(String name) {
        Scope scope = this;
        while (true) {
            if (scope.bindings.containsKey(name)) {
                return scope.bindings.get(name);
            } else {
                scope = scope.parent;
                if (scope == null) {
                    throw new IllegalArgumentException(name + " is not defined");
                }
            }
        }
    }

    public boolean isDefined(String name) {
        Scope scope = this;
        while (!scope.bindings.containsKey(name)) {
            scope = scope.parent;
            if (scope == null) {
                return false;
            }
        }
        return true;
    }

    public Scope createChild() {
        return new Scope(this, this.interpreter);
    }

    /**
     * Evaluates the elements in order and stops early at a return value.
     */
    public ScriptValue evaluateSequence(JsArray seq) {
        ScriptValue last = ScriptValue.NULL_VALUE;

        Iterator<Integer> iter = seq.elementIndexIterator();
        while (iter.hasNext()) {
            ScriptValue item = seq.getElement(iter.next());
            last = evaluateValue(item);
            if (last instanceof ReturnValue) {
                break;
            }
        }

        return last;
    }

    public ScriptValue evaluateValue(ScriptValue content) {
        return this.interpreter.evaluate(this, content);
    }
}
