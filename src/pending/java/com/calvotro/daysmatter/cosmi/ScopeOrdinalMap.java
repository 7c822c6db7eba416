/*
 * Lookup table sized to the length of qu.OooO0o0.OooO00o, mapping indexes 0 through 6 to the
 * values 6, 7, 3, 1, 2, 4 and 5.
 */
package com.calvotro.daysmatter.cosmi;

public final class ScopeOrdinalMap {
    public static final int[] ordinalMap;

    static {
        // Slots not assigned below stay 0.
        int[] iArr = new int[((int[]) qu.OooO0o0.OooO00o.clone()).length];
        ordinalMap = iArr;
        try {
            iArr[3] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[4] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[2] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[5] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[6] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            iArr[0] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            iArr[1] = 7;
        } catch (NoSuchFieldError unused7) {
        }
    }
}
