/*
 * Writes each element of an array, primitive or object, through one element writer in index order;
 * a null array writes nothing.
 */
package com.calvotro.daysmatter.cosmi;

import java.io.IOException;
import java.lang.reflect.Array;

public final class ArrayWriter extends ValueWriter<Object> {
  public final ValueWriter elementWriter;

  public ArrayWriter(ValueWriter jsonWriter) {
    elementWriter = jsonWriter;
  }

  @Override
  public final void writeValue(OutputSink writer, Object value) throws IOException {
    if (value == null) {
      return;
    }

    // Primitive elements arrive boxed, and a value that is not an array throws
    // IllegalArgumentException.
    int length = Array.getLength(value);
    for (int i = 0; i < length; i++) {
      elementWriter.writeValue(writer, Array.get(value, i));
    }
  }
}
