/*
 * No-op DataCodec shared through the INSTANCE singleton: both write methods leave the sink
 * untouched, and both read methods return null without reading the source.
 */
package com.calvotro.daysmatter.cosmi;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;

public final class NullCodec implements DataCodec {
    public static final NullCodec INSTANCE = new NullCodec();

    @Override
    public final void writeNode(DataNode source, OutputStream sink) throws Exception
    {
    }

    @Override
    public final <T> T read(Reader source, Class<T> type)
    {
        // Every requested type yields null, so callers must cope with a missing result.
        return null;
    }

    @Override
    public final DataNode readNode(BufferedInputStream source)
    {
        return null;
    }

    @Override
    public final void write(Writer sink, Object value) throws IOException
    {
    }
}
