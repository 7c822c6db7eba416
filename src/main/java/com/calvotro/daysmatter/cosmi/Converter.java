/*
 * Generic interface that converts an F into a T and may throw IOException. Its nested factory has
 * two lookup methods, and both return null unless a subclass overrides them.
 */
package com.calvotro.daysmatter.cosmi;

import okhttp3.ResponseBody;
import retrofit2.Retrofit;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public interface Converter<F, T> {
    T convert(F f) throws IOException;

    abstract class ConverterFactory {
        public Converter converterFor(Type type) {
            return null;
        }

        public Converter<ResponseBody, ?> annotatedConverterFor(Type type, Annotation[] annotations, Retrofit retrofit) {
            return null;
        }
    }
}
