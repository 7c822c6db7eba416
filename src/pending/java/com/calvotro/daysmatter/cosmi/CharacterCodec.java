package com.calvotro.daysmatter.cosmi;

import java.io.IOException;
import java.lang.reflect.Type;

public final class CharacterCodec implements ValueWriter, ObjectDecoder {
    public static final CharacterCodec INSTANCE = new CharacterCodec();
    @Override
    public void write(JsonSerializer2 jsonSerializer2, Object object, Object object2, Type type, int n) throws IOException {
        JsonWriter2 jsonWriter2 = jsonSerializer2.writer;
        if (object == null) {
            jsonWriter2.writeString("");
            return;
        }
        object = (Character)object;
        if ((Character)object == Character.MIN_VALUE) {
            jsonWriter2.writeString("\u0000");
            return;
        }
        jsonWriter2.writeString(object.toString());
    }

    @Override
    public <T> T deserialize(DefaultJsonParser parser, Type type, Object fieldName) {
        Object value = parser.parse();
        return value == null ? null : (T) NumberUtils.castToCharacter(value);
    }

    @Override
    public final int getFastMatchToken() {
        return 4;
    }
}
