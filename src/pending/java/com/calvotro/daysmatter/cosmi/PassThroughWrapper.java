/*
 * Concrete subclass of InflaterStreamBase that only forwards the inflater input stream to the base
 * constructor.
 */
package com.calvotro.daysmatter.cosmi;

public final class PassThroughWrapper extends InflaterStreamBase {
    public PassThroughWrapper(InflaterInputStreamBase inflaterInputStream) {
        super(inflaterInputStream);
    }
}
