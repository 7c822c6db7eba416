/*
 * Seven public four-byte arrays, each three bytes followed by a zero byte; the arrays are mutable,
 * so any write is seen by every reader.
 */
package com.calvotro.daysmatter.cosmi;

public final class ProtocolConstants {

    public static final byte[] PROTOCOL_MARKER_1 = {48, 49, 53, 0};
    public static final byte[] PROTOCOL_MARKER_2 = {48, 49, 48, 0};
    public static final byte[] PROTOCOL_MARKER_3 = {48, 48, 57, 0};
    public static final byte[] PROTOCOL_MARKER_4 = {48, 48, 53, 0};
    /**
     * This array and PROTOCOL_MARKER_6 hold the same bytes but are distinct objects, so compare
     * contents with Arrays.equals, not ==.
     */
    public static final byte[] PROTOCOL_MARKER_5 = {48, 48, 49, 0};
    public static final byte[] PROTOCOL_MARKER_6 = {48, 48, 49, 0};
    public static final byte[] PROTOCOL_MARKER_7 = {48, 48, 50, 0};
}
