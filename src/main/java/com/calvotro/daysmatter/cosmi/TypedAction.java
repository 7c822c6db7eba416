/*
 * Contract for an action that can be run and that reports a reflective Type.
 */
package com.calvotro.daysmatter.cosmi;

import java.lang.reflect.Type;

public interface TypedAction {
    void apply();

    Type getType();
}
