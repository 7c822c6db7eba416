/*
 * Writes a JDBC Clob as a string value. Null becomes a null value; otherwise the whole character
 * stream is read into memory and passed to writeString.
 */
package com.calvotro.daysmatter.cosmi;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Type;
import java.sql.Clob;
import java.sql.SQLException;

public final class ClobSerializer implements ValueWriter {
    public static final ClobSerializer INSTANCE = new ClobSerializer();

    @Override
    public void write(SerializerContext serializer, Object object, Object fieldName, Type fieldType, int features) throws IOException {
        try {
            if (object == null) {
                serializer.writeNull();
                return;
            }
            Clob clob = (Clob) object;
            Reader reader = clob.getCharacterStream();

            StringBuilder sb = new StringBuilder();
            try {
                char[] buf = new char[2048];
                int len = 0;
                // Reads in 2048-char chunks until read returns -1. A 5000-char clob takes reads of
                // 2048, 2048 and 904.
                while ((len = reader.read(buf, 0, buf.length)) >= 0) {
                    sb.append(buf, 0, len);
                }
            } catch (Exception ex) {
                // Read failures are wrapped, and the finally block closes the reader on both
                // paths.
                throw new SerializationException("read string from reader error", ex, 0);
            } finally {
                reader.close();
            }
            String strValue = sb.toString();

            serializer.writeString(strValue);
        } catch (SQLException ex) {
            // An SQLException thrown while opening the stream is rethrown as an IOException.
            throw new IOException("write clob error", ex);
        }
    }
}
