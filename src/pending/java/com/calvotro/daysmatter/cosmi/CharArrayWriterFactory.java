/*
 * Specializes InflaterInputStreamBase so that the sink it creates throws away every byte written
 * to it, while still reporting each write as fully accepted.
 */
package com.calvotro.daysmatter.cosmi;

import java.io.IOException;

public final class CharArrayWriterFactory extends InflaterInputStreamBase {

    public static final class DiscardingSink implements ByteSink {
        @Override
        public final int write(byte[] bArr, int i, int i3) {
            // Reports all i3 bytes as written without storing any, so a caller never sees a short
            // write.
            return i3;
        }
    }

    public CharArrayWriterFactory(SourceStream source, StreamHeader header, char[] cArr, int i, boolean z) throws IOException {
        super(source, header, cArr, i, z);
    }

    @Override
    public final ByteSink createSink(StreamHeader header, char[] cArr, boolean z) throws IOException {
        return new DiscardingSink();
    }
}
