/*
 * Gson adapter that writes a Boolean as the JSON number 1 or 0 and reads it back leniently: any
 * nonzero number is true, a JSON boolean keeps its value, and any other primitive becomes false.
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

public final class BooleanIntAdapter implements JsonSerializer<Boolean>, JsonDeserializer<Boolean> {
    @Override // com.google.gson.JsonDeserializer
    public final Boolean deserialize(JsonElement json, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        Object obj;
        try {
            // Nonzero means true, so 2 or -1 read as true; a string such as "5" also parses here
            // and reads as true.
            obj = Boolean.valueOf(json.getAsInt() != 0);
        } catch (Exception unused) {
            // Reached when the value is not an integer, e.g. true or "abc"; a JSON object or array
            // makes getAsJsonPrimitive throw, and that error leaves the method.
            if(json.getAsJsonPrimitive().isBoolean())
                obj = Boolean.valueOf(json.getAsBoolean());
            else obj = Boolean.valueOf(false);
        }
        return (Boolean) obj;
    }

    @Override // com.google.gson.JsonSerializer
    public final JsonElement serialize(Boolean bool, Type type, JsonSerializationContext jsonSerializationContext) {
        // Null serializes as 0, the same as false.
        return new JsonPrimitive(Boolean.TRUE.equals(bool) ? 1 : 0);
    }
}
