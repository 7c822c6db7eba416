/*
 * A two-argument script function named getValue that reads from a string map selected by the label
 * of its bound target. It returns the found string as a script string, or else the caller's
 * fallback value.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.List;
import java.util.Map;

public final class GetValueFunction extends BaseFunction {
    public final NamedTarget binding;

    public GetValueFunction(NamedTarget namedTarget) {
        super("getValue");
        this.binding = namedTarget;
    }

    // Looks the first argument up in the map stored under the binding's label; falls back to the second argument
    @Override
    public final ScriptValue evaluate(Scope scope, List<ScriptValue> list) {
        TypeUtils.checkArgCount("getValue", 2, list);
        // Both arguments are evaluated up front, so the fallback expression runs even when the key
        // is found.
        ScriptValue first = scope.interpreter.evaluate(scope, list.get(0));
        ScriptValue fallback = scope.interpreter.evaluate(scope, list.get(1));
        String key = first.asString();
        NamedTarget namedTarget = this.binding;
        KeyedMap valuesByLabel = namedTarget.target.values;
        String label = namedTarget.label;
        String str = null;
        // The outer map holds one inner map per label; a label with no entry gives null here, and
        // the lookup below is skipped.
        Map map = (Map) valuesByLabel.getOrDefault(label, null);
        if (map != null && map.containsKey(key)) {
            str = (String) map.get(key);
        }
        // A missing label, a missing key or a key mapped to null each yield the fallback; with map
        // {a=x}, getValue("b", 0) returns 0, and getValue("a", 0) returns "x".
        return str != null ? new StringValue(str) : fallback;
    }
}
