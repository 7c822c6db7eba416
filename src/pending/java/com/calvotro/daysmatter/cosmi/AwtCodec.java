/*
 * Converts Point, Rectangle, Font and Color to and from JSON objects. Writing picks the type with
 * instanceof, optionally emits the class-name entry through writeClassPrefix, writes the fields
 * using the separator it returned, and closes the object. Reading matches the exact requested
 * type, lets one parse helper consume entries up to token 13, then records the result in the
 * parser context. Keys match case-insensitively, missing numbers default to 0, and unknown keys or
 * unexpected tokens throw JsonParseException2.
 */
package com.calvotro.daysmatter.cosmi;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;
import java.lang.reflect.Type;

/**
 * Codec for AWT types (Point, Rectangle, Font, Color).
 */
public final class AwtCodec implements ValueWriter, ObjectDecoder {

    public static final AwtCodec INSTANCE = new AwtCodec();

    @Override
    public final int getVersion() {
        return 12;
    }

    // ========== SERIALIZATION (ValueWriter) ==========

    @Override
    public final void writeJSONString(JsonSerializer2 serializer, Object object, Object fieldName, Type fieldType, int features) throws IOException {
        // All output goes through the serializer's writer. A null object becomes a JSON null with
        // no braces.
        JsonWriter2 json = serializer.writer;
        if (object == null) {
            json.writeNull();
            return;
        }

        if (object instanceof Point) {
            Point p = (Point) object;
            // sep is '{' when no class name was written, so the first field opens the object, or
            // ',' after the class-name entry. Either way, Point(3, 4) yields x 3 and y 4.
            char sep = writeClassPrefix(json, Point.class);
            json.writeFieldValue("x", p.x, sep);
            json.writeFieldValue("y", p.y, ',');
        } else if (object instanceof Font) {
            Font font = (Font) object;
            char sep = writeClassPrefix(json, Font.class);
            json.writeFieldValueString(sep, "name", font.getName());
            json.writeFieldValue("style", font.getStyle(), ',');
            json.writeFieldValue("size", font.getSize(), ',');
        } else if (object instanceof Rectangle) {
            Rectangle r = (Rectangle) object;
            char sep = writeClassPrefix(json, Rectangle.class);
            json.writeFieldValue("x", r.x, sep);
            json.writeFieldValue("y", r.y, ',');
            json.writeFieldValue("width", r.width, ',');
            json.writeFieldValue("height", r.height, ',');
        } else if (object instanceof Color) {
            Color color = (Color) object;
            char sep = writeClassPrefix(json, Color.class);
            json.writeFieldValue("r", color.getRed(), sep);
            json.writeFieldValue("g", color.getGreen(), ',');
            json.writeFieldValue("b", color.getBlue(), ',');
            // Alpha is written only when above 0, so a fully transparent color omits it, and
            // parseColor's default of 0 reads it back the same way.
            if (color.getAlpha() > 0) {
                json.writeFieldValue("alpha", color.getAlpha(), ',');
            }
        } else {
            // Any other type fails here, before the closing brace is written.
            throw new JsonParseException2("not support awt class : " + object.getClass().getName());
        }
        json.write('}');
    }

    /**
     * Helper to write class prefix and return separator
     */
    public static char writeClassPrefix(JsonWriter2 json, Class<?> type) {
        // With WriteClassName on, the brace and the class-name entry are written here and ',' is
        // returned, so the first field follows as a second entry. Otherwise nothing is written,
        // and '{' is returned for the first field to open the object.
        if (json.isEnabled(JsonWriteFeature.WriteClassName)) {
            json.write('{');
            json.writeFieldName(ParserConstants.DEFAULT_TYPE_KEY);
            json.writeString(type.getName());
            return ',';
        }
        return '{';
    }

    // ========== DESERIALIZATION (ObjectDecoder) ==========

    @SuppressWarnings("unchecked")
    @Override
    public final <T> T deserialize(DefaultJsonParser parser, Type type, Object fieldName) {
        final JsonLexer lexer = parser.lexer;

        // Token 8 returns null without touching the parser context.
        if (lexer.token() == 8) {
            lexer.nextToken(16);
            return null;
        }

        T object;
        // Only tokens 12 and 16 may start a value, and advance moves to the first key. The type
        // must equal one of the four classes exactly, so a subclass the writer accepts through
        // instanceof is rejected here.
        if (lexer.token() == 12 || lexer.token() == 16) {
            lexer.advance();
            if (type == Point.class) {
                object = (T) parsePoint(parser, fieldName);
            } else if (type == Rectangle.class) {
                object = (T) parseRectangle(parser);
            } else if (type == Color.class) {
                object = (T) parseColor(parser);
            } else if (type == Font.class) {
                object = (T) parseFont(parser);
            } else {
                throw new JsonParseException2("not support awt class : " + type);
            }
        } else {
            throw new JsonParseException2("syntax error");
        }

        // The result, which is null for a $ref Point, is set as the context under fieldName. The
        // saved enclosing context is then restored for the caller.
        JsonPath context = parser.getContext();
        parser.setContext(object, fieldName);
        parser.restoreContext(context);
        return object;
    }

    /**
     * Consumes entries until token 13 and ends just past it. Absent keys stay 0, and a repeated
     * key keeps its last value.
     */
    public static Point parsePoint(DefaultJsonParser parser, Object fieldName) {
        int x = 0, y = 0;
        final JsonLexer lexer = parser.lexer;

        while (lexer.token() != 13) {
            if (lexer.token() != 4) {
                throw new JsonParseException2("syntax error");
            }

            String key = lexer.stringVal();

            // The class-name entry from writeClassPrefix is skipped, so it doesn't count as an
            // unknown key.
            if (ParserConstants.DEFAULT_TYPE_KEY.equals(key)) {
                parser.skipValue();
                continue;
            }

            // A $ref entry is queued and resolved through the parser, resolveStatus is set, and
            // the rest of the object is consumed. Null is returned instead of a Point.
            if ("$ref".equals(key)) {
                lexer.nextToken();
                String ref = lexer.stringVal();
                parser.setContext(parser.context, fieldName);
                parser.addResolveTask(new DefaultJsonParser.ResolveTask(parser.context, ref));
                parser.resolveTasks();
                parser.resolveStatus = 1;
                lexer.nextToken(13);
                parser.accept(13);
                return null;
            }

            lexer.nextToken();

            int value;
            // Token 2 is read with intValue. Token 3 is read with floatValue cast to int, which
            // truncates toward zero, so 2.9 becomes 2 and -2.9 becomes -2.
            if (lexer.token() == 2) {
                value = lexer.intValue();
                lexer.advance();
            } else if (lexer.token() == 3) {
                value = (int) lexer.floatValue();
                lexer.advance();
            } else {
                throw new JsonParseException2("syntax error : " + lexer.info());
            }

            // Any key other than x or y, in any case, throws and names the key.
            if (key.equalsIgnoreCase("x")) {
                x = value;
            } else if (key.equalsIgnoreCase("y")) {
                y = value;
            } else {
                throw new JsonParseException2("syntax error, " + key);
            }

            // Token 16 moves on to the next key. Any other token must be 13 to end the loop, or
            // the next pass throws.
            if (lexer.token() == 16) {
                lexer.nextToken(4);
            }
        }

        lexer.advance();
        return new Point(x, y);
    }

    /**
     * Same loop as parsePoint for x, y, width and height, each an int or a truncated decimal. Any
     * other key throws, and missing ones stay 0, so {"width":5} gives Rectangle(0, 0, 5, 0).
     */
    public static Rectangle parseRectangle(final DefaultJsonParser parser) {
        int x = 0, y = 0, width = 0, height = 0;
        final JsonLexer lexer = parser.lexer;

        while (lexer.token() != 13) {
            if (lexer.token() != 4) {
                throw new JsonParseException2("syntax error");
            }

            String key = lexer.stringVal();
            lexer.nextToken();

            int value;
            if (lexer.token() == 2) {
                value = lexer.intValue();
                lexer.advance();
            } else if (lexer.token() == 3) {
                value = (int) lexer.floatValue();
                lexer.advance();
            } else {
                throw new JsonParseException2("syntax error");
            }

            if (key.equalsIgnoreCase("x")) {
                x = value;
            } else if (key.equalsIgnoreCase("y")) {
                y = value;
            } else if (key.equalsIgnoreCase("width")) {
                width = value;
            } else if (key.equalsIgnoreCase("height")) {
                height = value;
            } else {
                throw new JsonParseException2("syntax error, " + key);
            }

            if (lexer.token() == 16) {
                lexer.nextToken(4);
            }
        }

        lexer.advance();
        return new Rectangle(x, y, width, height);
    }

    public static Color parseColor(final DefaultJsonParser parser) {
        int r = 0, g = 0, b = 0, alpha = 0;
        final JsonLexer lexer = parser.lexer;

        while (lexer.token() != 13) {
            if (lexer.token() != 4) {
                throw new JsonParseException2("syntax error");
            }

            String key = lexer.stringVal();
            lexer.nextToken();

            // Every component must be token 2, so decimals are rejected here, unlike in
            // parsePoint.
            if (lexer.token() != 2) {
                throw new JsonParseException2("syntax error");
            }

            int value = lexer.intValue();
            lexer.advance();

            if (key.equalsIgnoreCase("r")) {
                r = value;
            } else if (key.equalsIgnoreCase("g")) {
                g = value;
            } else if (key.equalsIgnoreCase("b")) {
                b = value;
            } else if (key.equalsIgnoreCase("alpha")) {
                alpha = value;
            } else {
                throw new JsonParseException2("syntax error, " + key);
            }

            if (lexer.token() == 16) {
                lexer.nextToken(4);
            }
        }

        lexer.advance();
        // Missing components are 0, and Color's constructor throws IllegalArgumentException for
        // any value outside 0 to 255.
        return new Color(r, g, b, alpha);
    }

    /**
     * The name must be token 4, and style and size must be token 2, each checked after its key. A
     * missing name stays null, and a missing style or size stays 0.
     */
    public static Font parseFont(final DefaultJsonParser parser) {
        String name = null;
        int style = 0, size = 0;
        final JsonLexer lexer = parser.lexer;

        while (lexer.token() != 13) {
            if (lexer.token() != 4) {
                throw new JsonParseException2("syntax error");
            }

            String key = lexer.stringVal();
            lexer.nextToken();

            if (key.equalsIgnoreCase("name")) {
                if (lexer.token() != 4) {
                    throw new JsonParseException2("syntax error");
                }
                name = lexer.stringVal();
                lexer.advance();
            } else if (key.equalsIgnoreCase("style")) {
                if (lexer.token() != 2) {
                    throw new JsonParseException2("syntax error");
                }
                style = lexer.intValue();
                lexer.advance();
            } else if (key.equalsIgnoreCase("size")) {
                if (lexer.token() != 2) {
                    throw new JsonParseException2("syntax error");
                }
                size = lexer.intValue();
                lexer.advance();
            } else {
                throw new JsonParseException2("syntax error, " + key);
            }

            if (lexer.token() == 16) {
                lexer.nextToken(4);
            }
        }

        lexer.advance();
        return new Font(name, style, size);
    }

    /**
     * Compares exact classes, so subclasses of the four types return false.
     */
    public static boolean isAwtType(Class<?> clazz) {
        return clazz == Point.class ||
                clazz == Rectangle.class ||
                clazz == Font.class ||
                clazz == Color.class;
    }
}
