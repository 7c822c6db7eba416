/*
 * Flag whose parseValue accepts only String values and returns null for anything else. The
 * constructor passes its arguments to Platform unchanged.
 */
package com.calvotro.daysmatter.cosmi;

public final class StringFlag extends Platform {

    @Override
    public Object parseValue(Object place) {
        if (place instanceof String) {
            return (String) place;
        } else {
            return null;
        }
    }

    public StringFlag(FlagConfig config, String name, Object defaultValue) {
        super(config, name, defaultValue);
    }
}
