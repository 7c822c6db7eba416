/*
 * Serializes one io.sentry.OooOoo payload with the given Serializer into an in-memory UTF-8 byte
 * array, wrapped as a Callable so the work can be handed to an executor or a future.
 */
package com.calvotro.daysmatter.cosmi;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.concurrent.Callable;

public final class SerializeCallable implements Callable {
  public final io.sentry.OooOoo payload;
  public final Serializer serializer;

  public SerializeCallable(Serializer serializer, io.sentry.OooOoo payload) {
    this.serializer = serializer;
    this.payload = payload;
  }

  @Override
  public final Object call() throws IOException {
    try (ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        Writer bufferedWriter = new BufferedWriter(new OutputStreamWriter(byteArrayOutputStream, EnvelopeItem.UTF8))) {
      this.serializer.serialize(bufferedWriter, payload);
      return byteArrayOutputStream.toByteArray();
    }
  }
}
