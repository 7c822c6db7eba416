package com.calvotro.daysmatter.cosmi;

/**
 * Producer that returns a new GuideItemFourth on every invoke call.
 */
public final class ObjectFactory implements Producer {
   @Override
   public final Object invoke() {
      return new GuideItemFourth();
   }
}
