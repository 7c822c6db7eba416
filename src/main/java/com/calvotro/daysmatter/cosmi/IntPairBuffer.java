package com.calvotro.daysmatter.cosmi;

public final class IntPairBuffer {
    public int[] data;
    public int size;
    public int kind;
    public int extra;

    // Appends the key and the combined value and flags as one pair, growing the array when full.
    public final void append(int key, int value, int flags) {
        if (data == null) {
            data = new int[6];
        }

        int length = this.data.length;
        int count = this.size;
        if (count >= length) {
            // Grows by 6 ints, or 3 pairs (6 to 12 to 18). Size stays even, so the second slot
            // always fits.
            int[] grown = new int[(length + 6)];
            System.arraycopy(this.data, 0, grown, 0, this.data.length);
            this.data = grown;
        }

        int[] array = this.data;
        int index = this.size;
        this.size = index + 1;
        array[index] = key;
        this.size = index + 2;
        // Value and flags are merged with OR, so overlapping bits cannot be separated later.
        array[index + 1] = value | flags;
    }
}
