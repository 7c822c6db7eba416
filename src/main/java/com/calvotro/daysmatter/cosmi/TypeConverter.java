/*
 * Pairs a test of whether a class is accepted with a conversion for values.
 */
package com.calvotro.daysmatter.cosmi;

public interface TypeConverter {
    boolean accepts(Class<?> clazz);

    Object convert(Object s);
}
