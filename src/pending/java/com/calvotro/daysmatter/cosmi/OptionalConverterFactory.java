/*
 * Converter factory that lets a call declare Optional<T> as its result. It obtains the converter
 * for T and wraps each converted value in an Optional.
 */
package com.calvotro.daysmatter.cosmi;

import j$.util.Optional;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement;

@IgnoreJRERequirement
public final class OptionalConverterFactory extends Converter.Factory {
  public static final OptionalConverterFactory INSTANCE = new OptionalConverterFactory();

  @Override
  public final Converter<ResponseBody, ?> OooO0O0(Type returnType, Annotation[] annotations, PayParamsCache retrofit) {
    // Any return type that is not Optional gets null, so this factory declines it.
    if (TypeUtils.getRawType(returnType) != Optional.class) {
      return null;
    }
    // The return type must be parameterized: Optional<User> yields User, while a raw Optional
    // fails this cast.
    Type innerType = TypeUtils.getParameterUpperBound(0, (ParameterizedType) returnType);
    Converter<ResponseBody, Object> delegate = retrofit.converterFor(innerType, annotations);
    return new OptionalResponseConverter<>(delegate);
  }

  @IgnoreJRERequirement
  public static final class OptionalResponseConverter<T> implements Converter<ResponseBody, Optional<T>> {
    public final Converter<ResponseBody, T> delegate;

    public OptionalResponseConverter(Converter<ResponseBody, T> delegate) {
      this.delegate = delegate;
    }

    @Override
    public final Optional<T> convert(ResponseBody value) throws IOException {
      // A null from the delegate becomes Optional.empty() rather than a null result.
      return Optional.ofNullable(delegate.convert(value));
    }
  }
}
