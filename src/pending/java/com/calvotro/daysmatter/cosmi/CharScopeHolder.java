/*
 * Runs a subclass's doEvaluate with a serializer and a separator char published in thread-locals,
 * so code called from doEvaluate on the same thread can read them. It returns whatever char is in
 * CURRENT_CHAR afterwards, which doEvaluate may replace.
 */
package com.calvotro.daysmatter.cosmi;

public abstract class CharScopeHolder implements Callback4 {
   public static final ThreadLocal<JsonSerializer2> CURRENT_CONTEXT = new ThreadLocal<>();
   public static final ThreadLocal<Character> CURRENT_CHAR = new ThreadLocal<>();

   public abstract void doEvaluate();

   public final char runWithChar(JsonSerializer2 serializer, Object object, char separator) {
      ThreadLocal<JsonSerializer2> contextLocal = CURRENT_CONTEXT;
      JsonSerializer2 previous = contextLocal.get();
      contextLocal.set(serializer);
      ThreadLocal<Character> charLocal = CURRENT_CHAR;
      charLocal.set(Character.valueOf(separator));
      this.doEvaluate();
      // Only the serializer is put back; CURRENT_CHAR keeps the value left by doEvaluate, and that
      // value is what is returned.
      contextLocal.set(previous);
      return charLocal.get().charValue();
   }
}
