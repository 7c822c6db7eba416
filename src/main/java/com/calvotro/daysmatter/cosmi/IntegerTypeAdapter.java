package com.calvotro.daysmatter.cosmi;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Reads an int the config server may send as a number, a numeric string or a fraction (cut to its
 * whole part), or a boolean (1 or 0). Anything else reads as null.
 */
public final class IntegerTypeAdapter implements JsonSerializer<Integer>, JsonDeserializer<Integer> {
    @Override
    public final Integer deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        if (!json.isJsonPrimitive()) {
            return null;
        }
        JsonPrimitive primitive = json.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean() ? 1 : 0;
        }
        try {
            return primitive.getAsInt();
        } catch (NumberFormatException e) {
            try {
                return (int) primitive.getAsDouble();
            } catch (NumberFormatException e2) {
                return null;
            }
        }
    }

    @Override
    public final JsonElement serialize(Integer value, Type type, JsonSerializationContext context) {
        return new JsonPrimitive(value);
    }
}
