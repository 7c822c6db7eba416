/*
 * Chooses body converters by type. converterFor passes PurchaseRequestBody values through
 * unchanged. annotatedConverterFor turns a ResponseBody into a raw or buffered body, into Void, or
 * into Unit. The nested converters are stateless singletons; only optionalTypesEnabled changes.
 */
package com.calvotro.daysmatter.cosmi;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public final class WidgetConverterFactory extends Converter.ConverterFactory {
    /**
     * Defaults to false, which means Unit bodies get no converter. Once a NoClassDefFoundError
     * switches it off, it stays off.
     */
    public boolean optionalTypesEnabled;

    @Override
    public final Converter converterFor(Type type) {
        // Subtypes also match, because the raw type is tested with isAssignableFrom. Any other
        // type gets null, meaning no converter.
        if (PurchaseRequestBody.class.isAssignableFrom(TypeUtils.rawType(type))) {
            return ResponseBodyConverter.INSTANCE;
        }
        return null;
    }

    @Override
    public final Converter<ResponseBody, ?> annotatedConverterFor(Type type, Annotation[] annotationArr, PayParamsCache invocationMeta) {
        if (type == ResponseBody.class) {
            // With MarkerAnnotation present, the body is returned unread; without it, the whole
            // body is read into memory first.
            if (TypeUtils.hasAnnotation(annotationArr, MarkerAnnotation.class)) {
                return IdentityBodyConverter.INSTANCE;
            }
            return BufferedBodyConverter.INSTANCE;
        }
        if (type == Void.class) {
            return VoidBodyConverter.INSTANCE;
        }
        if (this.optionalTypesEnabled) {
            try {
                // The comparison with Unit.class can itself fail to load that class. The catch
                // then turns the feature off for good and returns null.
                if (type == Unit.class) {
                    return CloseBodyConverter.INSTANCE;
                }
            } catch (NoClassDefFoundError e) {
                this.optionalTypesEnabled = false;
                return null;
            }
        }
        return null;
    }

    public static final class BufferedBodyConverter implements Converter<ResponseBody, ResponseBody> {
        public static final BufferedBodyConverter INSTANCE = new BufferedBodyConverter();

        @Override
        public final ResponseBody convert(ResponseBody responseBody) throws IOException {
            try {
                // The whole source is read into a Buffer and the original body is closed in
                // finally. The new body keeps the original content type and length and stays
                // readable after the original is closed.
                Buffer bufferResult = new Buffer();
                responseBody.source().readAll(bufferResult);
                return ResponseBody.create(responseBody.contentType(), responseBody.contentLength(), bufferResult);
            } finally {
                responseBody.close();
            }
        }
    }

    public static final class CloseBodyConverter implements Converter<ResponseBody, Unit> {
        public static final CloseBodyConverter INSTANCE = new CloseBodyConverter();

        @Override
        public final Unit convert(ResponseBody responseBody) throws IOException {
            // A Unit result only needs the body closed; its content is discarded unread.
            responseBody.close();
            return Unit.INSTANCE;
        }
    }

    public static final class IdentityBodyConverter implements Converter<ResponseBody, ResponseBody> {
        public static final IdentityBodyConverter INSTANCE = new IdentityBodyConverter();

        @Override
        public final ResponseBody convert(ResponseBody responseBody) throws IOException {
            return responseBody;
        }
    }

    public static final class ResponseBodyConverter implements Converter<PurchaseRequestBody, PurchaseRequestBody> {
        public static final ResponseBodyConverter INSTANCE = new ResponseBodyConverter();

        @Override
        public final PurchaseRequestBody convert(PurchaseRequestBody value) {
            return (PurchaseRequestBody) value;
        }
    }

    public static final class ToStringConverter implements Converter<Object, String> {
        public static final ToStringConverter INSTANCE = new ToStringConverter();

        @Override
        public final String convert(Object value) {
            return value.toString();
        }
    }

    public static final class VoidBodyConverter implements Converter<ResponseBody, Void> {
        public static final VoidBodyConverter INSTANCE = new VoidBodyConverter();

        @Override
        public final Void convert(ResponseBody responseBody) throws IOException {
            // The body is closed and null is the only possible Void value, so callers receive no
            // content.
            responseBody.close();
            return null;
        }
    }
}
