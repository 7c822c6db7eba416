/*
 * Callable that wraps holder's current value in a new ValueWrapper on each call; holder must be
 * set before call runs.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.concurrent.Callable;

public final class ValueWrapperTask implements Callable {
   public ValueHolder holder;

   @Override
   public final Object call() {
      return new ValueWrapper(this.holder.value);
   }
}
