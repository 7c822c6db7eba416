/*
 * Adds to ValueWriter one writeValue method that takes a serializer, a value and an
 * EditTextJsonWriter, and may throw IOException.
 */
package com.calvotro.daysmatter.cosmi;

import java.io.IOException;

public interface JsonWriterHook extends ValueWriter {
    void writeValue(JsonSerializer2 jsonSerializer2, Object obj, EditTextJsonWriter editTextJsonWriter) throws IOException;
}
