/*
 * Builds one of four log lines lazily, picked by kind and filled with value; kinds 0 to 2 have
 * their own prefix, and any other kind, such as 3 or -1, gets the category-start text.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

public final class LogMessageSupplier2 implements Function0<Object> {

   public final int kind;
   public final Object value;

   public LogMessageSupplier2(int kind, Object value) {
      this.kind = kind;
      this.value = value;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return "saveModel model:" + value;
         case 1:
            return "convertToLocalDefaultCategory origin:" + value;
         case 2:
            return "saveRelationInTrans matter: " + value;
         default:
            return "getDateContentModelsByCategory categoryId:" + value + " start";
      }
   }
}
