package com.calvotro.daysmatter.cosmi;

/**
 * Append-only writer; position is both the next free slot and the count written so far.
 */
public final class DynamicBuffer {
    public Object buffer;
    public int position;

    // Kind 1 holds objects; any other kind holds bytes.
    public DynamicBuffer(int kind) {
        switch (kind) {
            case 1:
                buffer = new Object[256];
                break;
            default:
                buffer = new byte[64];
                break;
        }
    }

    /**
     * Leaves buffer null, so one must be assigned before any write.
     */
    public DynamicBuffer() {
    }

    /**
     * Byte buffers only. New capacity is the larger of double the length and position + i: length
     * 64, position 60, i 10 gives 128; i 100 gives 160. Only the first position bytes are copied.
     */
    public final void grow(int i) {
        byte[] bArr = (byte[]) buffer;
        int length = bArr.length;
        int i2 = position;
        int i3 = i2 + i;
        if (length * 2 > i3) {
            i3 = length * 2;
        }
        byte[] bArr2 = new byte[i3];
        System.arraycopy(bArr, 0, bArr2, 0, i2);
        buffer = bArr2;
    }

    public final void writeBytes(int i, byte[] bArr) {
        int i2 = position;
        if (i2 + i > ((byte[]) buffer).length) {
            grow(i);
        }
        // A null array still advances position by i, reserving that many bytes.
        if (bArr != null) {
            System.arraycopy(bArr, 0, (byte[]) buffer, position, i);
        }
        position += i;
    }

    public final void addObject(Object obj) {
        int i = position;
        Object[] objArr = (Object[]) buffer;
        // Object storage never grows; once the array is full, further objects are dropped
        // silently.
        if (i < objArr.length) {
            objArr[i] = obj;
            position = i + 1;
        }
    }

    public final void writeTwoBytes(int i, int i2) {
        int i3 = position;
        int i4 = i3 + 2;
        if (i4 > ((byte[]) buffer).length) {
            grow(2);
        }
        byte[] bArr = (byte[]) buffer;
        bArr[i3] = (byte) i;
        bArr[i3 + 1] = (byte) i2;
        position = i4;
    }

    /**
     * One byte, then a big-endian short: (7, 0x1234) writes 07 12 34.
     */
    public final void writeByteAndShort(int i, int i2) {
        int i3 = position;
        int i4 = i3 + 3;
        if (i4 > ((byte[]) buffer).length) {
            grow(3);
        }
        byte[] bArr = (byte[]) buffer;
        bArr[i3] = (byte) i;
        int i5 = i3 + 1;
        bArr[i5] = (byte) (i2 >>> 8);
        bArr[i5 + 1] = (byte) i2;
        position = i4;
    }

    public final void writeByte(int i) {
        int i2 = position;
        int i3 = i2 + 1;
        if (i3 > ((byte[]) buffer).length) {
            grow(1);
        }
        ((byte[]) buffer)[i2] = (byte) i;
        position = i3;
    }

    /**
     * Big-endian: 0x01020304 is written as 01 02 03 04.
     */
    public final void writeInt(int i) {
        int i2 = position;
        int i3 = i2 + 4;
        if (i3 > ((byte[]) buffer).length) {
            grow(4);
        }
        byte[] bArr = (byte[]) buffer;
        bArr[i2] = (byte) (i >>> 24);
        bArr[i2 + 1] = (byte) (i >>> 16);
        bArr[i2 + 2] = (byte) (i >>> 8);
        bArr[i2 + 3] = (byte) i;
        position = i3;
    }

    public final void writeShort(int i) {
        int i2 = position;
        int i3 = i2 + 2;
        if (i3 > ((byte[]) buffer).length) {
            grow(2);
        }
        byte[] bArr = (byte[]) buffer;
        bArr[i2] = (byte) (i >>> 8);
        bArr[i2 + 1] = (byte) i;
        position = i3;
    }
}
