/*
 * Accepts only types that ValueSupplier3 reports as primitive or wrapper, and both deserializes
 * and converts by returning the input unchanged, ignoring the target type.
 */
package com.calvotro.daysmatter.cosmi;

import java.lang.reflect.Type;

public final class PassThroughAdapter implements TypeDeserializer, TypeConverter
{
    @Override
    public final boolean accepts(final Class<?> kind)
    {
        return ValueSupplier3.isPrimitiveOrWrapper(kind);
    }

    @Override
    public final Object deserialize(final Object value, final Type type)
    {
        return value;
    }

    @Override
    public final Object convert(final Object value)
    {
        return value;
    }
}
