// JVM stand-in for Realm Java (its native library cannot load here): a stored object seen by a
// migration's transform, its fields set by name.
package io.realm;

import java.lang.reflect.Field;

public class DynamicRealmObject {

    private final RealmModel object;

    DynamicRealmObject(RealmModel object) {
        this.object = object;
    }

    /** Sets the field, converting a number to the field's number type and a string to a number or boolean field's type. */
    public void set(String fieldName, Object value) {
        Field field = RealmStore.field(object.getClass(), fieldName);
        Class<?> type = field.getType();
        if (value instanceof String && type != String.class) {
            String text = (String) value;
            if (type == boolean.class || type == Boolean.class) {
                value = Boolean.parseBoolean(text);
            } else if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
                value = Double.parseDouble(text);
            } else {
                value = Long.parseLong(text);
            }
        }
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == int.class || type == Integer.class) {
                value = number.intValue();
            } else if (type == long.class || type == Long.class) {
                value = number.longValue();
            } else if (type == short.class || type == Short.class) {
                value = number.shortValue();
            } else if (type == byte.class || type == Byte.class) {
                value = number.byteValue();
            } else if (type == float.class || type == Float.class) {
                value = number.floatValue();
            } else if (type == double.class || type == Double.class) {
                value = number.doubleValue();
            }
        }
        try {
            field.set(object, value);
        } catch (IllegalAccessException | IllegalArgumentException e) {
            throw new IllegalArgumentException("Field '" + fieldName + "' cannot hold the value " + value, e);
        }
    }
}
