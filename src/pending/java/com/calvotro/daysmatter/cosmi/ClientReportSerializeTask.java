/*
 * Callable that turns one Sentry client report into bytes. It serializes the report through a
 * UTF-8 buffered writer over an in-memory stream and returns the result as a byte array, typed as
 * Object by the raw Callable.
 */
package com.calvotro.daysmatter.cosmi;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.concurrent.Callable;

public final class ClientReportSerializeTask implements Callable {
    public final Serializer serializer;
    public final io.sentry.clientreport.OooO0O0 clientReport;

    public ClientReportSerializeTask(Serializer serializer, io.sentry.clientreport.OooO0O0 clientReport) {
        this.serializer = serializer;
        this.clientReport = clientReport;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws IOException {
        Serializer serializer = this.serializer;
        io.sentry.clientreport.OooO0O0 clientReport = this.clientReport;
        // Try-with-resources closes both streams, and any IOException from serializing reaches the
        // caller of call.
        try (ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
             Writer bufferedWriter = new BufferedWriter(new OutputStreamWriter(byteArrayOutputStream, EnvelopeItem.UTF8))) {
            serializer.serialize(bufferedWriter, clientReport);
            return byteArrayOutputStream.toByteArray();
        }
    }
}
