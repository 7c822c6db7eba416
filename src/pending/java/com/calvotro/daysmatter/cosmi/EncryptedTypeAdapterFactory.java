/*
 * Converter factory built on Gson. Request bodies are written as UTF-8 JSON, and response bodies
 * are parsed as JSON, first decoded when the endpoint carries EncryptedPayload. For an encrypted
 * response, the converter reads a cached time from the wrapped delegate body and uses it to get
 * the API salt. It then decodes the bytes with CLHaze, inflates them, and parses the resulting
 * UTF-8 text. Each converter gets a TypeAdapter for its target type from the shared Gson instance.
 */
package com.calvotro.daysmatter.cosmi;

import com.calvotro.clhaze.CLHaze;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class EncryptedTypeAdapterFactory extends Converter.ConverterFactory {
    public final Gson gson;
    /**
     * Fixed string passed to every response converter as its salt argument.
     */
    public final String marker;

    public static final class EncryptedRequestBodyConverter<T> implements Converter {
        public final Gson gson;
        public final TypeAdapter<T> adapter;
        /**
         * True when the endpoint carried EncryptedPayload; false means the body is parsed as plain
         * JSON.
         */
        public final boolean encrypted;
        public final String salt;

        public EncryptedRequestBodyConverter(Gson gson, TypeAdapter<T> typeAdapter, boolean z, String str) {
            this.gson = gson;
            this.adapter = typeAdapter;
            this.encrypted = z;
            this.salt = str;
        }

        @Override
        public final Object convert(Object obj) throws IOException {
            final ResponseBody responseBody = (ResponseBody) obj;
            final boolean z = this.encrypted;
            final TypeAdapter<T> typeAdapter = this.adapter;
            if (z) {
                String str = null;
                // The cached time is read from the wrapped delegate body
                String cachedTime = null;
                try {
                    // The delegate field is found by reflection on the body's runtime class, and
                    // only the first field with that name is read. Any reflection failure is
                    // printed and treated as no cached time.
                    for (Field field : responseBody.getClass().getDeclaredFields()) {
                        if (field.getName().equals("delegate")) {
                            field.setAccessible(true);
                            ResponseBody body = (ResponseBody) field.get(responseBody);
                            if (body instanceof ResponseBodyWithTime) {
                                cachedTime = ((ResponseBodyWithTime) body).cachedString;
                            }
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Decoding needs both a cached time and a salt. Without either, an encrypted
                // response falls through to plain JSON parsing of the stream.
                if (cachedTime != null && this.salt != null) {
                    // bytes() reads the whole body and closes it, so every later step works on
                    // this array.
                    final byte[] bytes = responseBody.bytes();
                    // The cached time must be an integer string, or Integer.valueOf throws
                    // NumberFormatException out of convert.
                    int intValue = Integer.valueOf(cachedTime).intValue();
                    Intrinsics.checkNotNullParameter(bytes, "data");
                    byte[] bArr = null;
                    // A decode or inflate failure is printed and leaves bArr null, which sends
                    // parsing to the raw bytes below.
                    try {
                        bArr = CLHaze.Inflate(CLHaze.decode(this.salt, bytes, CLHaze.getApiSalt(intValue)));
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    if (bArr != null) {
                        Charset charsets = StandardCharsets.UTF_8;
                        Intrinsics.checkNotNullExpressionValue(charsets, "UTF_8");
                        str = new String(bArr, charsets);
                    }
                    if (str != null) {
                        return typeAdapter.fromJson(str);
                    }
                    // The body was already consumed, so read the plain JSON from its bytes.
                    final JsonReader bytesReader = this.gson.newJsonReader(new java.io.StringReader(new String(bytes, StandardCharsets.UTF_8)));
                    return typeAdapter.read(bytesReader);
                }
            }
            // Otherwise read the body as plain JSON
            final JsonReader jsonReader = this.gson.newJsonReader(responseBody.charStream());
            try {
                return typeAdapter.read(jsonReader);
            } finally {
                responseBody.close();
            }
        }
    }

    public static final class JsonRequestBodyConverter<T> implements Converter {
        /**
         * Every request body is labelled as UTF-8 JSON.
         */
        public static final MediaType mediaType = MediaType.Companion.get("application/json; charset=UTF-8");
        public static final Charset utf8 = Charset.forName("UTF-8");
        public final Gson gson;
        public final TypeAdapter<T> adapter;

        public JsonRequestBodyConverter(Gson gson, TypeAdapter<T> typeAdapter) {
            this.gson = gson;
            this.adapter = typeAdapter;
        }

        @Override
        public final Object convert(Object obj) throws IOException {
            // The JSON is written into an in-memory buffer through a UTF-8 stream writer.
            final Buffer2 buffer2 = new Buffer2();
            final OutputStreamWriter w = new OutputStreamWriter(new BufferSink(buffer2), utf8);
            final JsonWriter newJsonWriter = this.gson.newJsonWriter(w);
            this.adapter.write(newJsonWriter, (T) obj);
            // Closing the JSON writer also closes and flushes the stream writer into the buffer.
            // Reading before this would miss characters still held in the writer.
            newJsonWriter.close();
            // Takes every byte the buffer holds as the request content.
            final ByteString2 readByteString = buffer2.readByteString(buffer2.size);
            Intrinsics.checkNotNullParameter(readByteString, "content");
            return new ByteStringRequestBody(mediaType, readByteString);
        }
    }

    public EncryptedTypeAdapterFactory(Gson gson2) {
        this.gson = gson2;
        this.marker = "track";
    }

    @Override
    public final Converter converterFor(Type type) {
        TypeAdapter<?> adapter = this.gson.getAdapter(TypeToken.get(type));
        return new JsonRequestBodyConverter(this.gson, adapter);
    }

    @Override
    public final Converter<ResponseBody, ?> annotatedConverterFor(Type type, Annotation[] annotationArr, PayParamsCache retrofit) {
        boolean z = false;
        // Finding an EncryptedPayload annotation switches the converter to decoding. A null or
        // empty annotation array leaves it off.
        if (annotationArr != null && annotationArr.length > 0) {
            for (Annotation annotation : annotationArr) {
                if (annotation instanceof EncryptedPayload) {
                    z = true;
                    break;
                }
            }
        }
        TypeAdapter<?> adapter = this.gson.getAdapter(TypeToken.get(type));
        return new EncryptedRequestBodyConverter(this.gson, adapter, z, this.marker);
    }
}
