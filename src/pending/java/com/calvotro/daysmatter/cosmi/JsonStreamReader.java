/*
 * Contract for a pull-style JSON reader that uses the gson stream JsonToken. Callers step through
 * tokens with peek, the begin and end calls, hasNext and nextName. Scalars are read in primitive
 * or boxed form, and nested values go to a ValueDeserializer to build typed objects, lists and
 * maps. The interface extends Closeable, so a reader holds a source that must be closed when
 * reading is done. Date and time zone reads take a Sentry ILogger alongside the stream.
 */
package com.calvotro.daysmatter.cosmi;

import io.sentry.ILogger;
import io.sentry.vendor.gson.stream.JsonToken;

import java.io.Closeable;
import java.io.IOException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

public interface JsonStreamReader extends Closeable {
    Object nextObject() throws IOException;
    /**
     * As with gson's stream reader, each begin call is paired with the matching end call once
     * hasNext reports false.
     */
    void beginArray() throws IOException;
    void beginObject() throws IOException;
    boolean hasNext() throws IOException;
    String nextName() throws IOException;
    JsonToken peek() throws IOException;
    void endArray() throws IOException;
    void endObject() throws IOException;
    void skipValue() throws IOException;
    Boolean nextBoxedBoolean() throws IOException;
    Integer nextBoxedInt() throws IOException;
    Long nextBoxedLong() throws IOException;
    Float nextBoxedFloat() throws IOException;
    Double nextBoxedDouble() throws IOException;
    float nextFloatValue() throws IOException;
    String nextString() throws IOException;
    double nextDouble() throws IOException;
    int nextInt() throws IOException;
    long nextLong() throws IOException;
    String nextStringOrNull() throws IOException;
    /**
     * Lenient mode relaxes JSON syntax checks in the gson stream style.
     */
    void setLenient(boolean isLenient);
    Date nextDate(ILogger logger) throws IOException;
    TimeZone nextTimeZone(ILogger logger) throws IOException;
    <T> T nextObjectOf(ILogger logger, ValueDeserializer<T> deserializer) throws Exception;

    /**
     * Raw ArrayList and HashMap types leave element types to the deserializer passed in.
     */
    ArrayList nextList(ILogger logger, ValueDeserializer deserializer) throws IOException;
    HashMap nextHashMap(ILogger logger, ValueDeserializer deserializer) throws IOException;
    void readInto(ILogger logger, AbstractMap path, String str);
}
