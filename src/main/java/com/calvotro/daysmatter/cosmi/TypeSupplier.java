/*
 * Single-method interface for objects that return a java.lang.reflect.Type when asked.
 */
package com.calvotro.daysmatter.cosmi;

import java.lang.reflect.Type;

public interface TypeSupplier {
    Type getType();
}
