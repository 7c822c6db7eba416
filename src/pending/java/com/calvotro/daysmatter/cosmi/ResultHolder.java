/*
 * Mutable record pairing a required source with a timestamp, count, type and value that callers
 * fill in after construction.
 */
package com.calvotro.daysmatter.cosmi;

public final class ResultHolder {
    public final ExtensionRegistry source;
    public long timestamp;
    public int count;
    public int type;
    public Object value;

    /**
     * @param source source object, must not be null
     */
    public ResultHolder(final ExtensionRegistry source) {
        if (source == null) {
            throw new NullPointerException();
        }
        this.source = source;
    }
}
