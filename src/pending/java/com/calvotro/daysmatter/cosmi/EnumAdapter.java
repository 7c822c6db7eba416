/*
 * Converts enum values to their constant names and back, and accepts any enum class; parsing goes
 * through Enum.valueOf, so a name the type does not declare throws IllegalArgumentException.
 */
package com.calvotro.daysmatter.cosmi;

import java.lang.reflect.Type;

public final class EnumAdapter implements TypeConverter, ValueAdapter {
    @Override
    public boolean accepts(Class<?> cls) {
        return Enum.class.isAssignableFrom(cls);
    }

    @Override
    public Object deserializeEnum(Object val, Type type) {
        return Enum.valueOf((Class) type, val.toString());
    }
    @Override
    public Object convert(Object opt) {
        return ((Enum) opt).name();
    }
}
