/*
 * Converts a ByteBuffer to and from a JSON object holding its backing array, limit and position.
 * write3 emits those three fields. deserialize parses them into TypeKey and builds a buffer over
 * that array with the same limit and position.
 */
package com.calvotro.daysmatter.cosmi;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferAdapter implements ValueWriter, ObjectDecoder {
    public static final ByteBufferAdapter INSTANCE = new ByteBufferAdapter();

    @Override
    public int getVersion() {
        return 14;
    }

    @Override
    public void write3(JsonSerializer2 serializer, Object object, Object fieldName, Type fieldType, int features) throws IOException {
        ByteBuffer buffer = (ByteBuffer) object;
        JsonWriter2 out = serializer.writer;

        // array() throws for buffers without an accessible backing array, such as direct or
        // read-only ones, and the whole array is written regardless of position and limit.
        byte[] array = buffer.array();
        out.write('{');
        out.writeFieldName("array");
        out.writeByteArray(array);

        out.writeFieldValue("limit", buffer.limit(), ',');
        out.writeFieldValue("position", buffer.position(), ',');

        out.write('}');
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T deserialize(DefaultJsonParser parser, Type type, Object fieldName) {
        // JSON keys are matched to TypeKey fields by name, so they must be array, limit and
        // position.
        TypeKey typeAdapterName = (TypeKey) parser.parseObject(null, TypeKey.class);

        byte[] array = typeAdapterName.array;
        final ByteBuffer buffer;
        // wrap starts with position 0 and limit equal to the array length. The limit is applied
        // first, so the position is checked against the restored limit. For example, limit 4 then
        // position 2 succeeds, while a saved position above the saved limit throws
        // IllegalArgumentException.
        buffer = ByteBuffer.wrap(array);
        ((Buffer) buffer).limit(typeAdapterName.limit);
        ((Buffer) buffer).position(typeAdapterName.position);

        return (T) buffer;
    }

    /**
     * Plain holder the parser fills by field name, mirroring the three values write3 writes.
     */
    public static final class TypeKey {
        public byte[] array;
        public int limit;
        public int position;
    }
}
