/*
 * Writes LongAdder and DoubleAdder values as a JSON object with one value field; any other object
 * writes nothing. The writer has no fields, so the single INSTANCE can be shared.
 */
package com.calvotro.daysmatter.cosmi;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.DoubleAdder;
import java.util.concurrent.atomic.LongAdder;

public final class AdderSerializer implements ValueWriter {
    public static final AdderSerializer INSTANCE = new AdderSerializer();

    @Override
    public final void write(JsonSerializer2 jSONSerializer2, Object obj, Object obj2, Type type, int i) throws IOException {
        JsonWriter2 writer = jSONSerializer2.writer;
        if (obj instanceof LongAdder) {
            writer.writeLongField('{', "value", ((LongAdder) obj).longValue());
            writer.write(125);
        } else if (obj instanceof DoubleAdder) {
            double doubleValue = ((DoubleAdder) obj).doubleValue();
            // Codes 123 and 125 are the ASCII braces around the field.
            writer.write(123);
            writer.writeFieldName("value");
            writer.writeDouble(doubleValue, false);
            writer.write(125);
        }
    }
}
