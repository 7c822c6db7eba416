/*
 * Serializes a Json wrapper by writing its value text straight to the serializer's writer, without
 * quoting or escaping. The shared INSTANCE is enough because the writer holds no state.
 */
package com.calvotro.daysmatter.cosmi;

import java.io.IOException;
import java.lang.reflect.Type;

import springfox.documentation.spring.web.json.Json;

public final class JsonValueWriter implements ValueWriter {
    public static final JsonValueWriter INSTANCE = new JsonValueWriter();

    @Override
    public final void write3(JsonSerializer2 serializer, Object value, Object forField, Type type, int features) throws IOException {
        // A value that is not a Json throws ClassCastException.
        Json json = (Json) value;
        serializer.getWriter().write(json.value());
    }
}
