/*
 * Holds a thrown error together with an associated payload and tag, each set once in the
 * constructor.
 */
package com.calvotro.daysmatter.cosmi;

public final class Failure {
    public final Throwable error;
    public final Object payload;
    public final Object tag;

    public Failure(Throwable error, Object payload, Object tag) {
        this.error = error;
        this.payload = payload;
        this.tag = tag;
    }
}
