/*
 * Gson serializer and deserializer for doubles. It writes each value as a BigDecimal primitive and
 * reads values through BigDecimal first.
 */
package com.calvotro.daysmatter.cosmi;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.math.BigDecimal;

public final class DoubleTypeAdapter implements JsonSerializer, JsonDeserializer {
    @Override
    public final Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        try {
            // The BigDecimal path parses the element's number or string text. On any exception the
            // fallback reads it with getAsDouble, which throws if that also fails.
            return Double.valueOf(jsonElement.getAsBigDecimal().doubleValue());
        } catch (Exception unused) {
            if (jsonElement.getAsJsonPrimitive().isNumber()) {
                return Double.valueOf(jsonElement.getAsDouble());
            }
            return Double.valueOf(jsonElement.getAsDouble());
        }
    }

    @Override
    public final JsonElement serialize(Object obj, Type type, JsonSerializationContext jsonSerializationContext) {
        // BigDecimal.valueOf uses the double's canonical string form, so 0.1 is written as 0.1
        // rather than its long binary expansion. NaN or an infinite value makes it throw
        // NumberFormatException.
        return new JsonPrimitive(BigDecimal.valueOf(((Double) obj).doubleValue()));
    }
}
