/*
 * Callback base: subclasses must handle a result; completion hook optional.
 */
package com.calvotro.daysmatter.cosmi;

public abstract class Callback3<S>
{
    public abstract void onResult(final S result);
    
    public void onComplete() {
    }
}
