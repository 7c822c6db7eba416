package com.calvotro.daysmatter.cosmi;

import java.util.Map;

public final class SessionInfo2 {

    public Map<String, String> attributes;

    public String name;

    public int code;

    public SessionInfo2(String str, int i) {
        this.name = str;
        this.code = i;
    }

    /**
     * Always throws a NullPointerException, so no instance comes from this constructor.
     */
    public SessionInfo2() {
        throw null;
    }

    public SessionInfo2(int i) {
    }
}
