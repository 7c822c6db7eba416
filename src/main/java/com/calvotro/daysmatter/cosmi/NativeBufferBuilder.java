/*
 * Packs two lists of integer pairs into one ByteBuffer in the platform's native byte order, framed
 * by a fixed header and trailer.
 */
package com.calvotro.daysmatter.cosmi;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Iterator;

public final class NativeBufferBuilder {
    // Layout: four header bytes, seven zero ints, the pairs of both lists, then nine ints set to 1
    public static ByteBuffer buildBuffer(ArrayList arrayList, ArrayList arrayList2) {
        IntPair pair;
        int n = arrayList.size() * 8;
        // The capacity is 32 header bytes (4 single bytes plus 7 ints), 8 bytes per pair in each
        // list, and 36 trailer bytes (9 ints). For example, 2 and 3 pairs give 32 + 16 + 24 + 36 =
        // 108 bytes, so every put fits exactly.
        ByteBuffer byteBuffer = ByteBuffer.allocate(36 + (n + (32 + arrayList2.size() * 8))).order(ByteOrder.nativeOrder());
        byteBuffer.put((byte)1);
        // Each count byte is twice the pair count, that is, the number of ints written for that
        // list. The byte cast keeps only the low 8 bits, so counts above 127 wrap.
        byteBuffer.put((byte)(arrayList.size() * 2));
        byteBuffer.put((byte)(arrayList2.size() * 2));
        byteBuffer.put((byte)9);
        byteBuffer.putInt(0);
        byteBuffer.putInt(0);
        byteBuffer.putInt(0);
        byteBuffer.putInt(0);
        byteBuffer.putInt(0);
        byteBuffer.putInt(0);
        byteBuffer.putInt(0);
        // The cast is unchecked, so an element that is not an IntPair throws ClassCastException
        // only when it is read here.
        Iterator<IntPair> iterator = ((ArrayList<IntPair>) arrayList).iterator();
        while (iterator.hasNext()) {
            pair = iterator.next();
            byteBuffer.putInt(pair.first);
            byteBuffer.putInt(pair.second);
        }
        iterator = ((ArrayList<IntPair>) arrayList2).iterator();
        while (iterator.hasNext()) {
            pair = iterator.next();
            byteBuffer.putInt(pair.first);
            byteBuffer.putInt(pair.second);
        }
        n = 0;
        while (n < 9) {
            byteBuffer.putInt(1);
            ++n;
        }
        // The position is left at the end, so a caller must flip or rewind the buffer before
        // reading it.
        return byteBuffer;
    }

    /**
     * An immutable pair, written as first and then second, each as a 4-byte int.
     */
    public static final class IntPair {
        public final int first;
        public final int second;

        public IntPair(int first, int second) {
            this.first = first;
            this.second = second;
        }
    }
}
