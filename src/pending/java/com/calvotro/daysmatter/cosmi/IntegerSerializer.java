/*
 * Converts integers between Java values and JSON in both directions through one shared stateless
 * instance. Writing emits a Long as a long and any other Number through intValue. Reading accepts
 * several lexer token kinds and returns an AtomicInteger when that type is requested.
 */
package com.calvotro.daysmatter.cosmi;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicInteger;

public final class IntegerSerializer implements ValueWriter, ObjectDecoder {
    public static final IntegerSerializer INSTANCE = new IntegerSerializer();

    @Override
    public final void write3(SerializerContext parser, Object object, Object fieldName, Type fieldType, int features)
            throws IOException {
        final JsonWriter2 out = parser.out;

        Number value = (Number) object;
        if (value == null) {
            out.writeNull(JsonWriteFeature.WriteNullNumberAsZero);
            return;
        }
        if (object instanceof Long) {
            out.writeLong(value.longValue());
        } else {
            // Non-Long numbers are narrowed by intValue, so a Double 2.7 is written as 2.
            out.writeInt(value.intValue());
        }

        // With WriteClassName enabled, Byte and Short values get a one-character type marker after
        // the digits.
        if (out.isEnabled(JsonWriteFeature.WriteClassName)) {
            Class<?> clazz = value.getClass();
            if (clazz == Byte.class) {
                out.write(66);
            } else if (clazz == Short.class) {
                out.write(83);
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public final <T> T deserialize(DefaultJsonParser parser, Type type, Object fieldName) {
        final JsonLexer lexer = parser.lexer;

        int token = lexer.token();
        // For token 8 the lexer advances and null is returned, even when an AtomicInteger was
        // requested.
        if (token == 8) {
            lexer.nextToken(16);
            return null;
        }

        Integer intObj;

        try {
            // Token 2 takes the lexer's int value, and token 3 parses the number text. Token 12
            // parses a whole object and casts it, and any other token is parsed generically and
            // then cast.
            if (token == 2) {
                int val = lexer.intValue();
                lexer.nextToken(16);

                intObj = val;
            } else if (token == 3) {
                String strVal = lexer.numberString();
                lexer.nextToken(16);

                intObj = NumberUtils.parseInteger(strVal);
            } else if (token == 12) {
                JsonObject jsonObject = new JsonObject(true);
                parser.parseObject(jsonObject, null);
                intObj = NumberUtils.castToInt(jsonObject);
            } else {
                Object value = parser.parse(null);
                intObj = NumberUtils.castToInt(value);
            }
        } catch (Exception e) {
            String message = "parseInt error";
            if (fieldName != null) {
                message = PackageInfoProvider2.concatWithObject(fieldName, "parseInt error, field : ");
            }
            throw new JsonDecodeException(message, e, 0);
        }

        if (type == AtomicInteger.class) {
            return (T) new AtomicInteger(intObj);
        }

        return (T) intObj;
    }

    @Override
    public final int getVersion() {
        return 2;
    }
}
