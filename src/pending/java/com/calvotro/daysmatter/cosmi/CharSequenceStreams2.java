/*
 * Exposes a CharSequence's chars() stream as the j$ IntStream type by passing it through
 * IntStream$VivifiedWrapper.convert.
 */
package com.calvotro.daysmatter.cosmi;

import j$.util.stream.IntStream;
import j$.util.stream.IntStream$VivifiedWrapper;

public final class CharSequenceStreams2 {

  public static IntStream streamChars(CharSequence charSequence) {
    return IntStream$VivifiedWrapper.convert(charSequence.chars());
  }
}
