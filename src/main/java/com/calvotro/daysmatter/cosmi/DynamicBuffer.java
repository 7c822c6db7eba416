/*
 * Appends data at a shared position into either a growable byte array or a fixed object array.
 * Each byte write checks whether position plus its size fits, calls grow with that size if it does
 * not, stores the value big-endian and advances position. The object form never grows.
 */
package com.calvotro.daysmatter.cosmi;

public final class DynamicBuffer {
    /**
     * Holds a byte[] or an Object[] depending on the constructor kind; every method casts without
     * checking, so a byte write on an object buffer throws ClassCastException.
     */
    public Object buffer;
    /**
     * Index of the next free slot, which equals the number of bytes or objects written so far.
     */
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
     * Leaves buffer null, so a buffer must be assigned before any write.
     */
    public DynamicBuffer() {
    }

    /**
     * Byte buffers only. New capacity is the larger of double the length and position + extra: length
     * 64, position 60, extra 10 gives 128; extra 100 gives 160. Only the first position bytes are copied.
     */
    public final void grow(int extra) {
        byte[] oldBuffer = (byte[]) buffer;
        int length = oldBuffer.length;
        int used = position;
        int newCapacity = used + extra;
        if (length * 2 > newCapacity) {
            newCapacity = length * 2;
        }
        byte[] newBuffer = new byte[newCapacity];
        // Bytes past position were never written, so they are not copied.
        System.arraycopy(oldBuffer, 0, newBuffer, 0, used);
        buffer = newBuffer;
    }

    public final void writeBytes(int count, byte[] bytes) {
        int start = position;
        if (start + count > ((byte[]) buffer).length) {
            grow(count);
        }
        // A null array still advances position by count, reserving that many bytes.
        if (bytes != null) {
            System.arraycopy(bytes, 0, (byte[]) buffer, position, count);
        }
        position += count;
    }

    /**
     * Once all 256 slots are used, the value is dropped and position stays the same; the array
     * never grows.
     */
    public final void addObject(Object value) {
        int index = position;
        Object[] objects = (Object[]) buffer;
        if (index < objects.length) {
            objects[index] = value;
            position = index + 1;
        }
    }

    public final void writeTwoBytes(int first, int second) {
        int start = position;
        int end = start + 2;
        if (end > ((byte[]) buffer).length) {
            grow(2);
        }
        byte[] bytes = (byte[]) buffer;
        bytes[start] = (byte) first;
        bytes[start + 1] = (byte) second;
        position = end;
    }

    /**
     * Writes one byte and then a big-endian 16-bit value: arguments 5 and 0x1234 store 05 12 34.
     */
    public final void writeByteAndShort(int byteValue, int shortValue) {
        int start = position;
        int end = start + 3;
        if (end > ((byte[]) buffer).length) {
            grow(3);
        }
        byte[] bytes = (byte[]) buffer;
        bytes[start] = (byte) byteValue;
        int shortStart = start + 1;
        bytes[shortStart] = (byte) (shortValue >>> 8);
        bytes[shortStart + 1] = (byte) shortValue;
        position = end;
    }

    public final void writeByte(int value) {
        int start = position;
        int end = start + 1;
        if (end > ((byte[]) buffer).length) {
            grow(1);
        }
        ((byte[]) buffer)[start] = (byte) value;
        position = end;
    }

    /**
     * Big-endian order: 0x01020304 is stored as 01 02 03 04. grow(4) always leaves room because
     * the new capacity is at least position + 4.
     */
    public final void writeInt(int value) {
        int start = position;
        int end = start + 4;
        if (end > ((byte[]) buffer).length) {
            grow(4);
        }
        byte[] bytes = (byte[]) buffer;
        bytes[start] = (byte) (value >>> 24);
        bytes[start + 1] = (byte) (value >>> 16);
        bytes[start + 2] = (byte) (value >>> 8);
        bytes[start + 3] = (byte) value;
        position = end;
    }

    public final void writeShort(int value) {
        int start = position;
        int end = start + 2;
        if (end > ((byte[]) buffer).length) {
            grow(2);
        }
        byte[] bytes = (byte[]) buffer;
        bytes[start] = (byte) (value >>> 8);
        bytes[start + 1] = (byte) value;
        position = end;
    }
}
