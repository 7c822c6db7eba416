/*
 * Implements the reflective GenericArrayType interface around a single component Type. Equality
 * and hashing depend only on that component, so an instance equals any other GenericArrayType
 * whose component is equal. toString prints the component followed by "[]".
 */
package com.calvotro.daysmatter.cosmi;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

/**
 * 泛型数组类型实现
 */
public final class GenericArrayTypeImpl implements GenericArrayType {
    public final Type componentType;

    public GenericArrayTypeImpl(Type componentType) {
        this.componentType = componentType;
    }

    @Override
    public Type getGenericComponentType() {
        return componentType;
    }

    @Override
    public boolean equals(Object obj) {
        // This accepts any GenericArrayType implementation, not only this class, and compares just
        // the components.
        if (obj instanceof GenericArrayType) {
            GenericArrayType that = (GenericArrayType) obj;
            // A null componentType would throw NullPointerException here, and also in hashCode and
            // toString.
            return componentType.equals(that.getGenericComponentType());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return componentType.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        Type ct = this.componentType;
        // Class components use getName, so String gives "java.lang.String[]"; any other Type uses
        // its own toString.
        if (ct instanceof Class) {
            stringBuilder.append(((Class<?>) ct).getName());
        } else {
            stringBuilder.append(ct.toString());
        }

        stringBuilder.append("[]");
        return stringBuilder.toString();
    }
}
