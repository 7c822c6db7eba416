/*
 * JSON codec for strings. write3 emits a String or a null marker, and deserialize reads a String,
 * StringBuffer or StringBuilder from the parser's lexer. It takes quick paths for certain tokens
 * and otherwise falls back to a general parse whose result is converted with toString.
 */
package com.calvotro.daysmatter.cosmi;

import java.io.IOException;
import java.lang.reflect.Type;

public final class StringCodec implements ValueWriter, ObjectDecoder {

    public static final StringCodec INSTANCE = new StringCodec();

    public StringCodec() {
    }


    @Override
    public final void write3(SerializerContext serializer, Object object, Object fieldName, Type fieldType, int features) throws IOException {
        String string = (String) object;
        JsonWriter2 out = serializer.out;
        if (string == null) {
            // A null string goes through writeNull with WriteNullStringAsEmpty, so that feature
            // decides what is written.
            out.writeNull(SerializerFeature.WriteNullStringAsEmpty);
        } else {
            out.writeString(string);
        }

    }

    public static String parseString(DefaultJsonParser parser) {
        JsonLexer lexer = parser.lexer;

        // Token 4 yields the lexer's stringValue and token 2 its literalText, and both advance
        // with nextToken(16). Any other token is parsed as a general value: a non-null result
        // becomes its toString text and null stays null.
        if (lexer.token() == 4) {
            String value = lexer.stringValue();
            lexer.nextToken(16);
            return value;
        } else if (lexer.token() == 2) {
            String value = lexer.literalText();
            lexer.nextToken(16);
            return value;
        } else {
            Object value = parser.parse((Object) null);
            return value == null ? null : value.toString();
        }
    }


    @Override
    public final <T> T deserialize(DefaultJsonParser parser, Type clazz, Object fieldName) {
        String strVal;
        // StringBuffer and StringBuilder take the quick path only on token 4. Token 2 goes through
        // the general parse, and a null result stays null rather than becoming an empty buffer.
        if (clazz == StringBuffer.class) {
            JsonLexer lexer = parser.lexer;
            if (lexer.token() == 4) {
                strVal = lexer.stringValue();
                lexer.nextToken(16);
                return (T) new StringBuffer(strVal);
            } else {
                Object value = parser.parse((Object) null);
                return (T) (value == null ? null : new StringBuffer(value.toString()));
            }
        } else if (clazz == StringBuilder.class) {
            JsonLexer lexer = parser.lexer;
            if (lexer.token() == 4) {
                strVal = lexer.stringValue();
                lexer.nextToken(16);
                return (T) new StringBuilder(strVal);
            } else {
                Object value = parser.parse((Object) null);
                return (T) (value == null ? null : new StringBuilder(value.toString()));
            }
        } else {
            return (T) parseString(parser);
        }
    }

    @Override
    public final int getVersion() {
        return 4;
    }
}
