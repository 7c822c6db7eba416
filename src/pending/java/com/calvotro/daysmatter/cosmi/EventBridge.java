/*
 * Exposes one event's EventStore record to a script interpreter as an object with six named
 * methods. dispatch matches the method name, runs TypeUtils.checkArgs with the expected count,
 * evaluates argument expressions in the caller's scope, and reads or writes the record's name,
 * timestamp and params map. Native values become script values through EvalValues.wrap and go back
 * through TypeUtils.unwrap. Unknown names fall through to ObjectValue's own dispatch.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public final class EventBridge extends ObjectValue {
    public final EventStore state;

    public EventBridge(EventStore state) {
        this.state = state;
    }

    @Override
    public final ScriptValue dispatch(String methodName, Scope scope, ArrayList args) {
        EventStore state = this.state;
        switch (methodName) {
            case "getEventName": {
                TypeUtils.checkArgs("getEventName", 0, args);
                return new StringValue(state.record.name);
            }
            case "setEventName": {
                TypeUtils.checkArgs("setEventName", 1, args);
                ScriptValue newNameExpr = (ScriptValue) args.get(0);
                ScriptValue newNameValue = scope.interpreter.evaluate(scope, newNameExpr);
                // Null and NaN results are refused before the record changes, so a failed call
                // leaves the old name in place.
                if (ScriptValue.NULL_VALUE.equals(newNameValue) || ScriptValue.NAN_VALUE.equals(newNameValue)) {
                    throw new IllegalArgumentException("Illegal event name");
                }
                EventRecord2 record = state.record;
                record.name = newNameValue.asString();
                return new StringValue(newNameValue.asString());
            }
            case "getTimestamp": {
                TypeUtils.checkArgs("getTimestamp", 0, args);
                // The long timestamp is widened to double, which represents it exactly only up to
                // 2^53.
                return new NumberValue((double) state.record.timestamp);
            }
            case "getParamValue": {
                TypeUtils.checkArgs("getParamValue", 1, args);
                ScriptValue keyExpr = (ScriptValue) args.get(0);
                ScriptValue keyValue = scope.interpreter.evaluate(scope, keyExpr);
                String key = keyValue.asString();
                EventRecord2 record = state.record;
                HashMap<String, Object> params = record.params;
                // A missing key and a key stored with null both hand null to EvalValues.wrap.
                Object val = params.containsKey(key) ? params.get(key) : null;
                return EvalValues.wrap(val);
            }
            case "setParamValue": {
                TypeUtils.checkArgs("setParamValue", 2, args);
                ScriptValue keyExpr = (ScriptValue) args.get(0);
                ScriptValue keyValue = scope.interpreter.evaluate(scope, keyExpr);
                String key = keyValue.asString();
                ScriptValue valExpr = (ScriptValue) args.get(1);
                ScriptValue paramValue = scope.interpreter.evaluate(scope, valExpr);
                EventRecord2 record = state.record;
                // The evaluated script value is converted back to a native object before storage.
                Object toSet = TypeUtils.unwrap(paramValue);
                HashMap<String, Object> params = record.params;
                // A null value removes the parameter
                if (toSet == null) {
                    params.remove(key);
                } else {
                    // Non-null values go through EventRecord2.mergeParamValue with the key and any
                    // existing value (null if absent) instead of replacing it directly; the call
                    // returns the evaluated argument, not the merged result.
                    params.put(key, EventRecord2.mergeParamValue(key, params.get(key), toSet));
                }
                return paramValue;
            }
            case "getParams": {
                TypeUtils.checkArgs("getParams", 0, args);
                EventRecord2 record = state.record;
                HashMap<String, Object> params = record.params;
                // Each call builds a new ObjectValue from the params entries as they stand now, in
                // the HashMap's unspecified iteration order.
                ObjectValue result = new ObjectValue();
                Set<String> keySet = (Set<String>) params.keySet();
                Iterator<String> iterator = keySet.iterator();
                while (iterator.hasNext()) {
                    String prop = iterator.next();
                    Object value = params.get(prop);
                    ScriptValue wrapped = EvalValues.wrap(value);
                    result.put(prop, wrapped);
                }
                return result;
            }
            default: {
                // Names not handled here go to the parent object's dispatch.
                return super.dispatch(methodName, scope, args);
            }
        }
    }
}
