/*
 * Groups stateless byte and array helpers with two instance roles. getValue returns an int, chosen
 * by kind, from the MeasurementSettings that DxProvider.INSTANCE supplies. storeUmid encrypts a
 * value and saves it in preferences.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;

import java.util.HashMap;

public final class UmidCacheWriter implements ValueSupplier2 {
    public final int kind;

    public UmidCacheWriter(int kind) {
        this.kind = kind;
    }

    /**
     * Compares by identity, so only OpenIdSource.CLOSED_SENTINEL itself counts, not an equal
     * object.
     */
    public static final boolean isPlaceholder(Object value) {
        return value == OpenIdSource.CLOSED_SENTINEL;
    }

    public static final Segment requireSegment(Object value) {
        if (value == OpenIdSource.CLOSED_SENTINEL) {
            throw new IllegalStateException("Does not contain segment".toString());
        }
        return (Segment) value;
    }

    public static final ArrayCollectionView asList(Object[] asArray) {
        ooOoOO.OooO0o(asArray, "array");
        return new ArrayCollectionView<>(asArray);
    }

    /**
     * Compares byteCount bytes of a from offset with b from otherOffset and stops at the first
     * mismatch; a count of 0 or less returns true. E.g. a={1,2,3}, b={9,2,3}, both offsets 1,
     * count 2 gives true.
     */
    public static final boolean rangeEquals(int offset, int otherOffset, int byteCount, byte[] a, byte[] b) {
        ooOoOO.OooO0o(a, "a");
        ooOoOO.OooO0o(b, "b");
        if (byteCount > 0) {
            int i = 0;
            do {
                int next = i + 1;
                if (a[i + offset] == b[i + otherOffset]) {
                    if (next >= byteCount) {
                        break;
                    }
                    i = next;
                } else {
                    return false;
                }
            } while (true);
        }
        return true;
    }

    @Override
    public Object getValue() {
        // Kind 4 reads the sample count and every other kind the diff multiplier; the long is
        // narrowed to int by a cast.
        switch (kind) {
            case 4:
                long value2 = ((MeasurementSettings) DxProvider.INSTANCE.get()).getSampleCount();
                return Integer.valueOf((int) value2);
            default:
                long value = ((MeasurementSettings) DxProvider.INSTANCE.get()).getDiffMultiplier();
                return Integer.valueOf((int) value);
        }
    }

    public static final void checkOffsetAndCount(long size, long offset, long byteCount) {
        // OR of offset and byteCount is negative if either one is, and size - offset avoids
        // overflow in offset + byteCount. E.g. size 10, offset 8, byteCount 3 throws because 2 <
        // 3.
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }

    /**
     * Synchronized on the class, and nothing is stored when context is null; the value is
     * encrypted with a seed from IapCryptoUtils and saved as hex under key "umidtk".
     */
    public static synchronized void storeUmid(Context context, String umid) {
        if (!StringUtils3.isBlank("xxxwww_v2") && !StringUtils3.isBlank("umidtk") && context != null) {
            try {
                String seedText = IapCryptoUtils.buildSeedText();
                String encryptedUmid = IapCryptoUtils.encryptToHex(seedText, umid);
                HashMap persistedValue = new HashMap<>();
                persistedValue.put("umidtk", encryptedUmid);
                PrefsWriter.putAllStrings(context, "xxxwww_v2", persistedValue);
            } catch (Throwable throwable) {
                // Failures while storing are ignored
            }
        }
    }
}
