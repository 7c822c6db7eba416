/*
 * Decodes the current JSON value into a char array. A string token becomes its characters, and an
 * integer token the characters of its decimal text. Anything else is parsed in full: a string
 * converts directly, a collection must hold only one-character strings, another non-null value
 * becomes its JSON text, and JSON null gives null.
 */
package com.calvotro.daysmatter.cosmi;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Iterator;

public final class CharArrayDeserializer implements ObjectDecoder {
    @Override
    public final <T> T deserialize(DefaultJsonParser defaultJsonParser, Type type, Object fieldName) {
        JsonLexer jsonLexer = defaultJsonParser.lexer;
        char[] chars;
        if (jsonLexer.token() == 4) {
            String value = jsonLexer.stringVal();
            jsonLexer.nextToken(16);
            chars = value.toCharArray();
        } else if (jsonLexer.token() == 2) {
            Number number = jsonLexer.integerValue();
            jsonLexer.nextToken(16);
            // An integer keeps its digits, so 42 becomes the two chars '4' and '2'.
            chars = number.toString().toCharArray();
        } else {
            chars = null;
            Object parsed = defaultJsonParser.parse(null);
            if (parsed instanceof String) {
                chars = ((String) parsed).toCharArray();
            } else if (parsed instanceof Collection) {
                Collection collection = (Collection) parsed;
                // Every element must be a string of exactly one char. For example, ["a","bc"] throws
                // for the whole array.
                for (Object element : collection) {
                    if (!(element instanceof String) || ((String) element).length() != 1) {
                        throw new JsonParseException2("can not cast to char[]", 0);
                    }
                }
                // The second pass copies each element's only char in the collection's iteration
                // order.
                chars = new char[collection.size()];
                Iterator iterator = collection.iterator();
                int n = 0;
                while (iterator.hasNext()) {
                    chars[n] = ((String) iterator.next()).charAt(0);
                    ++n;
                }
            } else if (parsed != null) {
                // Objects such as maps are serialized back to JSON text, whose characters form the
                // result.
                chars = ParserConstants.toJsonString(parsed).toCharArray();
            }
        }
        return (T) chars;
    }

    @Override
    public final int getFastMatchToken() {
        return 4;
    }
}
