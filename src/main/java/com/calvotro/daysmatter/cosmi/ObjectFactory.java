/*
 * Acts as a Kotlin zero-argument function that builds a new GuideItemFourth each call.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

public final class ObjectFactory implements Function0<Object> {
   @Override
   public final Object invoke() {
      return new GuideItemFourth();
   }
}
