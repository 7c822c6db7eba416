/*
 * Represents one Sentry envelope item: a header plus a payload, either given as bytes up front or
 * produced later by a Callable and cached. Factory methods for session, client-report and
 * profile-chunk items each wrap a serializing task in a LazyBytes, then give that same LazyBytes
 * to both the header and the item's data source, so they share one cached result. Typed getters
 * check the header's item type, decode the bytes as UTF-8 and pass them to the serializer,
 * returning null on a mismatch.
 */
package com.calvotro.daysmatter.cosmi;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.concurrent.Callable;

import org.jetbrains.annotations.ApiStatus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@ApiStatus.Internal
public final class EnvelopeItem {
    public static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Its OooOOOO field holds the item type that each typed getter compares against.
     */
    public final io.sentry.OooOo0 header;

    /**
     * With bytes given up front no data source is kept, so getBytes just returns this array.
     */
    public EnvelopeItem(
            final @NotNull io.sentry.OooOo0 header, final byte @NotNull [] data) {
        this.header = header;
        this.dataSource = null;
        cachedBytes = data;
    }

    public EnvelopeItem(final @NotNull io.sentry.OooOo0 envelopeItemHeader, final @NotNull Callable<byte[]> bytesDataSource) {
        header = envelopeItemHeader;
        dataSource = bytesDataSource;
        cachedBytes = null;
    }

    public final @Nullable Callable<byte[]> dataSource;

    /**
     * Null until loaded; once set, later getBytes calls return it without calling the source
     * again.
     */
    public byte @Nullable [] cachedBytes;

    public @Nullable io.sentry.protocol.SentryTransaction getTransaction(final ISerializer serializer) throws Exception {
        // equals is called on the constant, so a header with a null type fails the check instead
        // of throwing; try-with-resources closes the reader even if deserialization throws.
        if (header != null && io.sentry.OooOo.Transaction.equals(header.OooOOOO)) {
            try (final Reader reader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(getBytes()), UTF8))) {
                return serializer.deserialize(reader, io.sentry.protocol.SentryTransaction.class);
            }
        }
        return null;
    }

    public byte @Nullable [] getBytes() throws Exception {
        // If the source returns null the cache stays null and the next call asks the source again;
        // with neither bytes nor a source the result is null.
        if (cachedBytes == null) {
            if (dataSource != null) {
                cachedBytes = dataSource.call();
            }
        }
        return cachedBytes;
    }

    /**
     * Only a size above the limit throws, so a size of 5 with limit 5 passes, while 6 throws with
     * a message naming the file and both numbers.
     */
    public static void checkAttachmentSize(long size, long maxAttachmentSize, String filename) throws io.sentry.exception.OooO0O0 {
        if (size > maxAttachmentSize) {
            final String message =
                    String.format(
                            "Dropping attachment with filename '%s', because the size of the passed bytes with %d bytes is bigger than "
                                    + "the maximum allowed attachment size of %d bytes.",
                            filename, size, maxAttachmentSize);
            throw new io.sentry.exception.OooO0O0(message);
        }
    }

    /**
     * Caches like the item's getBytes but never returns null: with no loader, or a loader that
     * gives null, each call returns a new empty array.
     */
    public static final class LazyBytes {
        public final @Nullable Callable<byte[]> loader;
        public byte @Nullable [] cachedBytes;

        public LazyBytes(@Nullable Callable<byte[]> loader) {
            this.loader = loader;
        }

        public byte @NotNull [] getBytes() throws Exception {
            if (cachedBytes == null && loader != null) {
                cachedBytes = loader.call();
            }
            return cachedBytes != null ? cachedBytes : new byte[0];
        }
    }

    /**
     * Creates a session EnvelopeItem from a Session object
     *
     * @param serializer a serializer
     * @param session    the Session object
     * @return the EnvelopeItem containing the Session
     */
    public static EnvelopeItem fromSession(ISerializer serializer, io.sentry.Oooo0 session) throws IOException {
        // Both arguments are checked here, so a missing one fails at creation instead of at the
        // first byte read.
        io.sentry.util.OooOOOo.OooO0O0(serializer, "ISerializer is required.");
        io.sentry.util.OooOOOo.OooO0O0(session, "Session is required.");

        // Serialization waits until the first getBytes call on this LazyBytes, which the header's
        // writer object and the item both hold.
        final LazyBytes lazyBytes = new LazyBytes(new SessionSerializeTask(serializer, session));

        final io.sentry.OooOo0 itemHeader =
                new io.sentry.OooOo0(
                        io.sentry.OooOo.Session,
                        new SessionStreamWriter(lazyBytes),
                        "application/json",
                        null, null);

        return new EnvelopeItem(itemHeader, lazyBytes::getBytes);
    }

    public static EnvelopeItem fromClientReport(
            final ISerializer serializer, final io.sentry.clientreport.OooO0O0 clientReport) throws IOException {
        io.sentry.util.OooOOOo.OooO0O0(serializer, "ISerializer is required.");

        final LazyBytes lazyBytes = new LazyBytes(new ClientReportSerializeTask(serializer, clientReport));

        final io.sentry.OooOo0 itemHeader =
                new io.sentry.OooOo0(
                        io.sentry.OooOo.resolve(clientReport),
                        new JsonEnvelopeWriter(lazyBytes),
                        "application/json",
                        null,
                        null);

        return new EnvelopeItem(itemHeader, lazyBytes::getBytes);
    }

    public static EnvelopeItem fromProfileChunk(
            final @NotNull io.sentry.OooO profileChunk, final @NotNull ISerializer serializer,
            final @NotNull ProfileChunkSource profileChunkWriter)
            throws io.sentry.exception.OooO0O0 {
        final File traceFile = profileChunk.OooOo0_2;
        LazyBytes lazyBytes = new LazyBytes(new ProfileChunkWriter(traceFile, profileChunk, profileChunkWriter, serializer));
        // The header gets the trace file's name when there is a file, null otherwise, and the
        // chunk's OooOOOo value; ByteLengthCallable wraps the same LazyBytes.
        io.sentry.OooOo0 header = new io.sentry.OooOo0(io.sentry.OooOo.ProfileChunk, new ByteLengthCallable(lazyBytes), "application-json", traceFile != null ? traceFile.getName() : null, null, profileChunk.OooOOOo, null);
        return new EnvelopeItem(header, lazyBytes::getBytes);
    }

    /**
     * This getter and the next two repeat getTransaction's steps for client-report, log and
     * trace-metric items, each returning null unless the header type matches.
     */
    public @Nullable io.sentry.clientreport.OooO0O0 getClientReport(ISerializer serializer) throws Exception {
        if (header != null && io.sentry.OooOo.ClientReport.equals(header.OooOOOO)) {
            try (final Reader reader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(getBytes()), UTF8))) {
                return serializer.deserialize(reader, io.sentry.clientreport.OooO0O0.class);
            }
        }
        return null;
    }

    public @Nullable io.sentry.OooOoo getLog(final ISerializer serializer)
            throws Exception {
        if (header != null && io.sentry.OooOo.Log.equals(header.OooOOOO)) {
            try (final Reader reader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(getBytes()), UTF8))) {
                return serializer.deserialize(reader, io.sentry.OooOoo.class);
            }
        }
        return null;
    }

    public @Nullable io.sentry.Oooo000 getTraceMetric(final ISerializer serializer) throws Exception {
        if (header != null && io.sentry.OooOo.TraceMetric.equals(header.OooOOOO)) {
            try (final Reader reader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(getBytes()), UTF8))) {
                return serializer.deserialize(reader, io.sentry.Oooo000.class);
            }
        }
        return null;
    }
}
