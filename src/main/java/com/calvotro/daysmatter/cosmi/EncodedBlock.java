/*
 * Holds, in final fields, a byte payload together with its version number and a flag saying
 * whether the payload is compressed.
 */
package com.calvotro.daysmatter.cosmi;

public final class EncodedBlock {
    public final boolean compressed;
    public final byte[] payload;
    public final int version;

    public EncodedBlock(int version, byte[] payload, boolean compressed) {
        this.version = version;
        this.payload = payload;
        this.compressed = compressed;
    }
}
