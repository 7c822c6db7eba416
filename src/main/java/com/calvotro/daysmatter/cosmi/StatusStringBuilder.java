/*
 * Joins a prefix, a RustCallStatus and a suffix into one string; the status adds its toString
 * text, or "null" when it is null.
 */
package com.calvotro.daysmatter.cosmi;

import com.prilelin.cldp.RustCallStatus;

public final class StatusStringBuilder {
    public static java.lang.String toString(java.lang.String preString, RustCallStatus rustCallStatus,
                                            java.lang.String takenBackString) {
        java.lang.StringBuilder sb = new java.lang.StringBuilder(preString);
        sb.append(rustCallStatus);
        sb.append(takenBackString);
        return sb.toString();
    }
}
