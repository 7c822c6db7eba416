/*
 * Wraps a callable as a completion handler, so that running onComplete invokes the callable and
 * rethrows any exception it raises as an unchecked one.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.concurrent.Callable;

public final class CallableTask extends Result2 {
    public final Callable callable;

    public CallableTask(ValueCallable valueCallable) {
        super(false, null, null);
        this.callable = valueCallable;
    }

    @Override
    public final void onComplete() {
        try {
            String str = (String) this.callable.call();
        } catch (Exception e4) {
            // A non-String result makes the cast throw as well, and that exception is caught and
            // wrapped in the same way.
            throw new RuntimeException(e4);
        }
    }
}
