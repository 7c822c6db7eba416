/*
 * Callable that serializes one event into an in-memory byte array, writing through a buffered
 * EnvelopeItem.UTF8 writer, and returns those bytes. Both streams are closed by
 * try-with-resources, and an IOException from the serializer propagates out of call.
 */
package com.calvotro.daysmatter.cosmi;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.concurrent.Callable;

public final class SerializeTask implements Callable {
    public final Serializer serializer;
    public final io.sentry.Oooo0 event;

    public SerializeTask(Serializer serializer, io.sentry.Oooo0 event) {
        this.serializer = serializer;
        this.event = event;
    }

    @Override
    public Object call() throws IOException {
        try (
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            Writer writer = new BufferedWriter(new OutputStreamWriter(out, EnvelopeItem.UTF8))
        ) {
            serializer.serialize(writer, event);
            return out.toByteArray();
        }
    }
}
