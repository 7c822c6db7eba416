/*
 * Plugs Gson into Retrofit in both directions, with an optional decode step on responses.
 * responseBodyConverter checks the service method's annotations for DecodeRequired and passes that
 * flag and the factory's decodeKey to a GsonResponseConverter. That converter looks for a decode
 * type on the wrapped body, runs CloudUserStore.decodeWithSalt on the raw bytes when it finds one,
 * and otherwise parses the stream directly. requestBodyConverter serializes any value to a UTF-8
 * JSON body. Both methods return a converter for every type, so Retrofit stops at this factory for
 * any type that reaches it.
 */
package com.calvotro.daysmatter.cosmi;

import okhttp3.MediaType;
import okio.Buffer;
import retrofit2.Converter;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

public final class EncryptedGsonConverterFactory extends Converter.Factory {
    public final Gson gson;
    @Nullable
    public final String decodeKey;

    public EncryptedGsonConverterFactory(Gson gson, @Nullable String decodeKey) {
        // Fails fast on a null Gson, because every converter built later dereferences it;
        // decodeKey may be null and is passed through unchanged.
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
        this.decodeKey = decodeKey;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(
            Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestConverter<>(gson, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit cachedParams) {
        // Only the method annotations are checked; a null or empty array leaves decodeRequired
        // false, and the body is then parsed as plain JSON.
        boolean decodeRequired = false;
        if (annotations != null && annotations.length > 0) {
            for (Annotation annotation : annotations) {
                if (annotation instanceof DecodeRequired) {
                    decodeRequired = true;
                    break;
                }
            }
        }
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseConverter<>(gson, adapter, decodeRequired, decodeKey);
    }

    public static final class GsonResponseConverter<T> implements Converter<ResponseBody, T> {
        public final Gson gson;
        public final TypeAdapter<T> adapter;
        public final boolean needDecode;
        @Nullable
        public final String decodeKey;

        public GsonResponseConverter(Gson gson, TypeAdapter<T> adapter, boolean needDecode, @Nullable String decodeKey) {
            this.gson = gson;
            this.adapter = adapter;
            this.needDecode = needDecode;
            this.decodeKey = decodeKey;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            if (needDecode) {
                String decode = null;
                // Any reflection failure, such as a delegate that is not a ResponseBody, is only
                // printed; decode stays null and nothing has been read yet, so the body is parsed
                // as plain JSON.
                try {
                        // The decode type is kept on the wrapped body behind the "delegate" field
                        for (Field f : value.getClass().getDeclaredFields()) {
                            // The loop stops at the first field named delegate even when its value
                            // is not a ForwardingResponseBody, and in that case decode stays null.
                            if (f.getName().equals("delegate")) {
                                f.setAccessible(true);
                                ResponseBody body = (ResponseBody) f.get(value);
                                if (body instanceof CloudHeaderInterceptor.ForwardingResponseBody) {
                                    CloudHeaderInterceptor.ForwardingResponseBody response = (CloudHeaderInterceptor.ForwardingResponseBody) body;
                                    decode =  response.decodeType;
                                }
                                break;
                            }
                        }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (decode != null) {
                    byte[] data = value.bytes();

                    String decodedString;

                    // decodeType must be a decimal integer string, because Integer.valueOf throws
                    // NumberFormatException for anything else and convert does not catch it.
                    decodedString = com.calvotro.daysmatter.cosmi.CloudUserStore.decodeWithSalt(Integer.valueOf(decode), decodeKey, data);

                    // A null result from decodeWithSalt skips this return and falls through to the
                    // streaming parse below.
                    if (decodedString != null) {
                        LogUtils.logChunked("OkHttp", "decodedString: " + decodedString);

                        return adapter.fromJson(decodedString);
                    }
                }
            }

            // Plain path: Gson reads straight from the body's character stream, and the finally
            // block closes the body even when parsing throws.
            Reader reader = value.charStream();
            JsonReader jsonReader = gson.newJsonReader(reader);
            try {
                return adapter.read(jsonReader);
            } finally {
                value.close();
            }
        }
    }

    public static final class GsonRequestConverter<T> implements Converter<T, RequestBody> {
        public static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
        public static final Charset UTF_8 = Charset.forName("UTF-8");
        public final Gson gson;
        public final TypeAdapter<T> adapter;

        public GsonRequestConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override
        public RequestBody convert(T value) throws IOException {
            Buffer buffer = new Buffer();
            Writer writer =
                    new OutputStreamWriter(buffer.outputStream(), UTF_8);
            JsonWriter jsonWriter = gson.newJsonWriter(writer);
            adapter.write(jsonWriter, value);
            // Closing the JsonWriter flushes the OutputStreamWriter into the buffer; without it,
            // characters still held by the writer would be missing from readByteString.
            jsonWriter.close();
            return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
        }
    }
}
