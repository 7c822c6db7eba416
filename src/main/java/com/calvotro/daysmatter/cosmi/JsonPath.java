/*
 * Node in a chain that records where a value sits inside a JSON document: each node keeps its
 * parent and the key that leads to it. toString walks up the parent chain to build a path string
 * such as $.items[2].name.
 */
package com.calvotro.daysmatter.cosmi;

import java.lang.reflect.ParameterizedType;

public final class JsonPath {
    public final JsonPath parent;
    public ParameterizedType parameterizedType;
    public transient String path;
    public final Object key;
    public final int depth;
    public Object value;

    public JsonPath(JsonPath parent, Object value, Object key) {
        this.parent = parent;
        this.value = value;
        this.key = key;
        // The root has depth 0 and each child is one deeper than its parent.
        this.depth = parent == null ? 0 : parent.depth + 1;
    }

    @Override
    public final String toString() {
        // The path is built once and cached, so later changes to value or parameterizedType never
        // alter it.
        if (this.path == null) {
            if (this.parent == null) {
                this.path = "$";
            } else if (this.key instanceof Integer) {
                // Integer keys use bracket form, so key 2 under the root gives $[2]; any other key
                // uses dot form, as in $.name.
                this.path = this.parent.toString() + "[" + this.key + "]";
            } else {
                this.path = this.parent.toString() + "." + this.key;
            }
        }
        return this.path;
    }
}
