/*
 * Contract for values that can be invoked by name with a Scope and argument list, copied, iterated
 * as further ScriptValues, and converted to string, number or boolean. The constants are shared
 * single instances, among them ReturnValue markers labelled continue, break and return.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.ArrayList;
import java.util.Iterator;

public interface ScriptValue {
    public static final UndefinedValue NULL_VALUE = new UndefinedValue();
    public static final NullValue NAN_VALUE = new NullValue();
    public static final ReturnValue CONTINUE = new ReturnValue("continue");
    public static final ReturnValue BREAK = new ReturnValue("break");
    public static final ReturnValue RETURN = new ReturnValue("return");
    public static final BooleanValue TRUE_VALUE = new BooleanValue(Boolean.TRUE);
    public static final BooleanValue FALSE_VALUE = new BooleanValue(Boolean.FALSE);
    public static final StringValue EMPTY_STRING = new StringValue("");

    ScriptValue call(String str, Scope scope, ArrayList arrayList);

    ScriptValue copy();

    Iterator<ScriptValue> iterator();

    String asString();

    Double toNumber();

    Boolean toBoolean();
}
