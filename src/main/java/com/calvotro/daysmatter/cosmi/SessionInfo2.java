/*
 * Mutable record of a name, an integer code and a string attribute map.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.Map;

public final class SessionInfo2 {

    public Map<String, String> attributes;

    public String name;

    public int code;

    public SessionInfo2(String name, int code) {
        this.name = name;
        this.code = code;
    }

    public SessionInfo2() {
        throw null;
    }

    /**
     * Leaves every field at its default value: the name and map are null and the code is zero.
     */
    public SessionInfo2(int i) {
    }
}
