/*
 * Writes a Double value for a JSON serializer. A null value goes through the writer's null
 * handling with the WriteNullNumberAsZero feature. NaN and infinities become JSON null. Finite
 * values use either the writer's own double output or, when format is set, the DecimalFormat text.
 */
package com.calvotro.daysmatter.cosmi;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.DecimalFormat;

public final class NumberSerializer implements ValueWriter {

    public static final NumberSerializer INSTANCE = new NumberSerializer();

    /**
     * Shared through INSTANCE, so setting format changes output for every serializer that uses
     * that instance.
     */
    public DecimalFormat format = null;

    @Override
    public void write(JsonSerializer2 serializer, Object object, Object fieldName, Type fieldType, int features) throws IOException {
        if (object == null) {
            serializer.out.writeNullAs(WriteFeature.WriteNullNumberAsZero);
            return;
        }

        // The value must be a Double; any other Number type fails this cast.
        double doubleValue = ((Double) object).doubleValue();

        // JSON has no literal for NaN or infinity, so these are written as null.
        if (Double.isNaN(doubleValue) || Double.isInfinite(doubleValue)) {
            serializer.out.writeNull();
            return;
        }

        if (format == null) {
            serializer.out.writeDouble(doubleValue, true);
            return;
        }

        // With a "0.00" pattern, 2.5 is written as the text 2.50.
        String doubleText = format.format(doubleValue);
        serializer.out.write(doubleText);
    }

}
