/*
 * Gson adapter that writes a Boolean as 1 or 0 and reads it back strictly: only the integer 1 is
 * true, so 2 or -1 read as false, a JSON boolean keeps its value, and any other non-numeric
 * primitive is false.
 */
package com.calvotro.daysmatter.cosmi;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public final class StrictBooleanIntAdapter implements JsonSerializer<java.lang.Boolean>, JsonDeserializer<java.lang.Boolean> {
    @Override // com.google.gson.JsonDeserializer
    public final java.lang.Boolean deserialize(JsonElement json, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        Object obj;
        try {
            // The string "1" also parses to 1 here and reads as true.
            obj = java.lang.Boolean.valueOf(json.getAsInt() == 1);
        } catch (Exception unused) {
            // Reached for values that are not integers, such as true or "yes"; a JSON object or
            // array makes getAsJsonPrimitive throw out of the method.
            if(json.getAsJsonPrimitive().isBoolean()) {
                obj = java.lang.Boolean.valueOf(json.getAsBoolean());
            } else {
                obj = java.lang.Boolean.valueOf(false);
            }
            return (java.lang.Boolean) obj;
        }
        return (java.lang.Boolean) obj;
    }

    @Override // com.google.gson.JsonSerializer
    public final com.google.gson.JsonElement serialize(java.lang.Boolean bool, java.lang.reflect.Type type, com.google.gson.JsonSerializationContext jsonSerializationContext) {
        // Null serializes as 0, the same as false.
        return new com.google.gson.JsonPrimitive(java.lang.Boolean.TRUE.equals(bool) ? 1 : 0);
    }
}
