/*
 * Describes a method by name and parameter types, with a map from primitive type names to their
 * one-letter JVM descriptors. Parameter names come from an optional TextLayoutState holding a
 * comma-separated buffer.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.HashMap;

public final class MethodDescriptor {
    public static final String TAG = TagUtils.tagFor(MethodLookup.class);
    // JVM type descriptors of the primitive types
    public static final HashMap<String, String> primitiveCodes;
    public boolean initialized;
    public final String name;
    public final Class<?>[] parameterTypes;
    public TextLayoutState parameterNames;

    public MethodDescriptor(String str, Class<?>[] clsArr) {
        this.name = str;
        this.parameterTypes = clsArr;
        this.parameterNames = null;
    }

    public final String[] getParameterNames() {
        TextLayoutState textLayoutState = this.parameterNames;
        // No state, or a state not marked unbounded, yields an empty array.
        if (textLayoutState == null || !textLayoutState.unbounded) {
            return new String[0];
        }
        StringBuilder sb = textLayoutState.buffer;
        // The first character is dropped before splitting, so a buffer of ",a,b" gives [a, b],
        // while an empty buffer gives one empty string.
        return (sb.length() != 0 ? sb.substring(1) : "").split(",");
    }

    static {
        HashMap<String, String> codes = new HashMap<String, String>() {
            {
                put("int", "I");
                put("boolean", "Z");
                put("byte", "B");
                put("char", "C");
                put("short", "S");
                put("float", "F");
                put("long", "J");
                put("double", "D");
            }
        };
        primitiveCodes = codes;
    }
}
