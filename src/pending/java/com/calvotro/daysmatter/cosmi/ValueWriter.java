/*
 * Contract for writing one object, with its field name, declared type and feature bits, through
 * JsonSerializer2.
 */
package com.calvotro.daysmatter.cosmi;

import java.io.IOException;
import java.lang.reflect.Type;

public interface ValueWriter {
    void write3(JsonSerializer2 context, Object object, Object fieldName, Type fieldType, int features) throws IOException;
}
