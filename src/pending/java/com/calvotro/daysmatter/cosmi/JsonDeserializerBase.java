/*
 * Abstract decoder whose deserialize entry point forwards to deserializeValue, passing null and 0
 * as the last two arguments. Subclasses therefore supply only deserializeValue.
 */
package com.calvotro.daysmatter.cosmi;

import java.lang.reflect.Type;

public abstract class JsonDeserializerBase implements ObjectDecoder {
    @Override
    public <T> T deserialize(DefaultJsonParser parser, Type type, Object fieldName) {
        return deserializeValue(parser, type, fieldName, null, 0);
    }

    public abstract <T> T deserializeValue(DefaultJsonParser defaultJsonParser, Type type, Object obj, String str, int i);
}
