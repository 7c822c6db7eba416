/*
 * Callable that serializes a payload to bytes. It wraps an in-memory stream in a buffered UTF-8
 * writer, gives that writer and the payload to the Serializer, and returns the stream's byte
 * array. As a Callable it can be submitted to an executor and run away from the caller's thread.
 */
package com.calvotro.daysmatter.cosmi;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.concurrent.Callable;

public final class ByteWriteTask implements Callable<byte[]> {
    public ByteWriteTask(Serializer serializer, io.sentry.Oooo000 payload) {
        this.writer = serializer;
        this.payload = payload;
    }

    @Override
    public final byte[] call() throws IOException {
        Serializer writer = this.writer;
        io.sentry.Oooo000 payload = this.payload;

        // Both resources close when call exits, even if serialize throws. The IOException then
        // propagates to whoever runs the Callable.
        try (ByteArrayOutputStream stream = new ByteArrayOutputStream();
             Writer writer1 = new BufferedWriter(new OutputStreamWriter(stream, EnvelopeItem.UTF8))) {
            writer.serialize(writer1, payload);
            return stream.toByteArray();
        }
    }

    public final io.sentry.Oooo000 payload;
    public final Serializer writer;
}
