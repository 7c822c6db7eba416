/*
 * Serves bytes produced by a subclass's computeBytes through a weak reference. The bytes are
 * recomputed whenever the reference is empty or has been cleared by the garbage collector.
 */
package com.calvotro.daysmatter.cosmi;

import java.lang.ref.WeakReference;

public abstract class CachedBytes
extends Js {
    /**
     * This shared reference always yields null, so the first read on every instance triggers a
     * computation.
     */
    public static final WeakReference<byte[]> EMPTY_REF = new WeakReference<byte[]>(null);
    public WeakReference<byte[]> cachedBytes = EMPTY_REF;

    public CachedBytes(byte[] byArray) {
        super(byArray);
    }

    public abstract byte[] computeBytes();

    @Override
    public final byte[] OooO0OO() {
        Object object = this;
        // Locking on the instance stops two threads from computing and storing the bytes at the
        // same moment.
        synchronized (object) {
            byte[] byArray = this.cachedBytes.get();
            if (byArray == null) {
                byArray = this.computeBytes();
                // Only a weak reference is kept, so the array can be collected once callers drop
                // it, and a later call computes it again.
                this.cachedBytes = new WeakReference<byte[]>(byArray);
            }
            return byArray;
        }
    }
}
