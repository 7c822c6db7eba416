/*
 * Lets Retrofit send and receive raw strings, with optional decoding of responses. Both converter
 * methods return null for any type other than String, so Retrofit moves on to the next registered
 * factory for those types. For String responses, the converter checks the method for
 * DecodeRequired and looks for a decode type on the wrapped body. When
 * CloudUserStore.decodeWithSalt yields text with the factory's key, that text is returned;
 * otherwise the body is returned as read. Requests send the string unchanged with a JSON content
 * type.
 */
package com.calvotro.daysmatter.cosmi;

import okhttp3.MediaType;
import retrofit2.Converter;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Type;

public final class StringConverterFactory extends Converter.Factory {

    public final String decodeKey;

    public StringConverterFactory(String decodeKey) {
        this.decodeKey = decodeKey;
    }

    /**
     * Returns a converter for converting a string to an HTTP request body.
     */
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        if (type == String.class) {
            return new StringRequestConverter();
        }
        return null;
    }

    /**
     * Returns a converter for converting an HTTP response body to a string.
     */
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit cachedParams) {
        if (type != String.class) {
            return null;
        }

        boolean needDecode = false;
        // Only the method annotations are checked, and the flag is fixed when the converter is
        // built.
        if (annotations != null && annotations.length > 0) {
            for (Annotation annotation : annotations) {
                if (annotation instanceof DecodeRequired) {
                    needDecode = true;
                    break;
                }
            }
        }
        return new StringResponseConverter(decodeKey, needDecode);
    }

    public static final class StringResponseConverter implements Converter<ResponseBody, String> {
        public final boolean needDecode;
        public final String decodeKey;

        public StringResponseConverter(String decodeKey, boolean needDecode) {
            this.needDecode = needDecode;
            this.decodeKey = decodeKey;
        }

        @Override
        public String convert(ResponseBody value) throws IOException {
            boolean decodeRequired = needDecode;

            // This log line runs for every converted response, decoded or not.
            LogUtils.logChunked("haze", "needDecode: " + decodeRequired);

            if (decodeRequired) {
                String decode = null;
                // Reflection errors are only printed; decode then stays null and the body is
                // returned as plain text.
                try {
                    // The decode type is kept on the wrapped body behind the "delegate" field
                    for (Field f : value.getClass().getDeclaredFields()) {
                        // Stops at the first field named delegate; if that field does not hold a
                        // ForwardingResponseBody, decode stays null.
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

                    // Integer.parseInt throws NumberFormatException on a non-numeric decode type,
                    // and nothing in convert catches it.
                    decodedString = CloudUserStore.decodeWithSalt(Integer.parseInt(decode), decodeKey, data);

                    if (decodedString != null) {
                        LogUtils.logChunked("haze", "decodedString: " + decodedString);

                        return decodedString;
                    }
                }
            }

            try {
                // value.string() reads the whole body as text, and the finally block closes the
                // body whether or not reading succeeds.
                return value.string();
            } finally {
                value.close();
            }
        }

    }

    public static final class StringRequestConverter implements Converter<String, RequestBody> {
        public static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");

        @Override
        public RequestBody convert(String value) {
            // OkHttp encodes the string with the media type's charset, here UTF-8, so the value is
            // sent as its UTF-8 bytes.
            return RequestBody.create(value, MEDIA_TYPE);
        }
    }
}
