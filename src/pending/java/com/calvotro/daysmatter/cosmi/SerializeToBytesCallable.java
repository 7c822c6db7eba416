/*
 * Callable that serializes one event through the given serializer into an in-memory byte array,
 * encoding characters with CharsetConstants.CHARSET, and returns that array. The serializer and
 * event are fixed at construction, so each call works on the same pair.
 */
package com.calvotro.daysmatter.cosmi;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.concurrent.Callable;

public final class SerializeToBytesCallable implements Callable {
    public final Serializer serializer;
    public final io.sentry.OooOOo event;

    public SerializeToBytesCallable(final Serializer serializer, final io.sentry.OooOOo event) {
        this.serializer = serializer;
        this.event = event;
    }

    @Override
    public final Object call() throws IOException {
        // Both resources close in reverse order, writer then stream, whether serialize returns or
        // throws; an IOException from serialize propagates out of call.
        try (final ByteArrayOutputStream stream = new ByteArrayOutputStream();
             final Writer wrt = new BufferedWriter(new OutputStreamWriter(stream, CharsetConstants.CHARSET))) {
            this.serializer.serialize(wrt, event);
            return stream.toByteArray();
        }
    }
}
