/*
 * Assembles one method's bytecode into code while registering the constants it references in the
 * owning ClassConstantPool. The constructor appends the writer to the owner's linked list of
 * methods. Each visit method appends one instruction. A pool entry is first looked up with a
 * reusable scratch key; on a miss it is written to the pool buffer and cached under nextIndex.
 * Jumps to labels not yet placed leave placeholders, which patchForwardReferences fills once the
 * label's position is reached.
 */
package com.calvotro.daysmatter.cosmi;

public final class MethodCodeWriter {
    public final DynamicBuffer code = new DynamicBuffer(0);
    public final ClassConstantPool classWriter;
    public int exceptionCount;
    /**
     * Holds the pool indices of the declared exception classes; it stays null, with exceptionCount
     * 0, when none are given.
     */
    public int[] exceptions;
    public final int nameIndex;
    public final int descriptorIndex;
    public int maxStack;
    public int maxLocals;
    public MethodCodeWriter next;

    public MethodCodeWriter(final ClassConstantPool owner, final String name, final String descriptor, final String[] exceptions) {
        // When the list is empty this writer becomes the head; otherwise it is linked after the
        // current tail. In both cases it becomes the new tail.
        if (owner.firstMethod == null) {
            owner.firstMethod = this;
        } else {
            owner.lastMethod.next = this;
        }
        owner.lastMethod = this;
        classWriter = owner;
        nameIndex = owner.utf8Index(name);
        descriptorIndex = owner.utf8Index(descriptor);
        if (exceptions != null && exceptions.length > 0) {
            exceptionCount = exceptions.length;
            this.exceptions = new int[exceptionCount];
            for (int i = 0; i < exceptionCount; ++i) {
                this.exceptions[i] = owner.classKey(exceptions[i]).kind;
            }
        }
    }

    public final void visitVarInsn(final int opcode, final int var) {
        // Variables 0 to 3 use the one-byte short forms unless the opcode is 169. Example: opcode
        // 21 with var 2 gives 26 + 0 + 2 = 28; opcode 58 with var 1 gives 59 + 16 + 1 = 76.
        if ((var < 4) && (opcode != 169)) {
            int baseOpcode;
            if (opcode < 54) {
                //Opcodes.ILOAD
                baseOpcode = 26 + ((opcode - 21) << 2);
            } else {
                //Opcodes.ISTORE
                baseOpcode = 59 + ((opcode - 54) << 2);
            }
            code.writeByte(baseOpcode + var);
        } else if (var >= 256) {
            //Opcodes.WIDE
            code.writeByte(196);
            // Indices of 256 and up don't fit in one byte, so the wide prefix precedes the opcode
            // and a two-byte index. Indices 4 to 255 use the opcode plus one index byte.
            code.writeByteAndShort(opcode, var);
        } else {
            code.writeTwoBytes(opcode, var);
        }
    }

    public final void visitFieldInsn(final String owner, final int opcode, final String name, final String descriptor) {
        final ClassConstantPool classWriter = this.classWriter;
        final CacheKey memberKey = classWriter.memberKey;
        // memberKey is a shared scratch key that every member lookup on this pool overwrites.
        memberKey.updateFields(owner, 9, name, descriptor);
        CacheKey key = classWriter.find(memberKey);
        // On a miss, the entry is written as tag 9, the owner's class index and the name-and-type
        // index, then cached under the next free pool index.
        if (key == null) {
            CacheKey ownerKey = classWriter.classKey(owner);
            CacheKey key2 = classWriter.nameAndTypeKey(name, descriptor);
            int i = ownerKey.kind;
            final DynamicBuffer buffer = classWriter.buffer;
            buffer.writeByteAndShort(9, i);
            buffer.writeShort(key2.kind);
            key = new CacheKey(classWriter.nextIndex++, memberKey);
            classWriter.add(key);
        }
        code.writeByteAndShort(opcode, key.kind);
    }

    public final void visitInsn(final int opcode) {
        code.writeByte(opcode);
    }

    public final void visitIntInsn(final int opcode, final int operand) {
        code.writeTwoBytes(opcode, operand);
    }

    public final void visitJumpInsn(final int opcode, final IntPairBuffer target) {
        // Bit 2 of target.kind marks a label already placed, with its code offset held in
        // target.extra. Any such target more than 32768 bytes behind the current position is
        // rejected.
        if ((target.kind & 2) != 0) {
            final int distance = target.extra - code.position;
            if (distance < -32768) {
                throw new UnsupportedOperationException();
            }
        }
        code.writeByte(opcode);
        final int position = code.position;
        final int opcodeOffset = position - 1;
        final boolean isWide = opcode == 200;
        if ((target.kind & 0x2) == 0x0) {
            // Target not resolved yet: remember where to patch and write a placeholder
            if (isWide) {
                // Flag 0x20000000 marks a four-byte placeholder and 0x10000000 a two-byte one;
                // these are the high bits that patchForwardReferences tests.
                target.append(opcodeOffset, position, 536870912);
                code.writeInt(-1);
            } else {
                target.append(opcodeOffset, position, 268435456);
                code.writeShort(-1);
            }
        } else if (isWide) {
            // Offsets are measured from the jump opcode: a label at 40 and an opcode at 100 write
            // -60.
            code.writeInt(target.extra - opcodeOffset);
        } else {
            code.writeShort(target.extra - opcodeOffset);
        }
    }

    public final void visitLdcInsn(final Object value) {
        final ClassConstantPool classWriter = this.classWriter;
        CacheKey key;
        int hash;
        DynamicBuffer buffer;
        if (value instanceof Integer) {
            // For an Integer, the scratch intKey gets type 3 and the value, with its hash masked
            // non-negative: value -5 gives (3 - 5) & 0x7fffffff = 0x7ffffffe.
            hash = (Integer) value;
            key = classWriter.intKey;
            key.type = 3;
            key.level = hash;
            key.hash = (0x7fffffff & (3 + hash));
            key = classWriter.find(key);
            if (key == null) {
                buffer = classWriter.buffer;
                buffer.writeByte(3);
                buffer.writeInt(hash);
                hash = classWriter.nextIndex++;
                key = new CacheKey(hash, classWriter.intKey);
                classWriter.add(key);
            }
        } else if (value instanceof String) {
            // A string needs a UTF-8 entry for its text first, then a tag 8 entry pointing at it.
            String stringKey = (String) value;
            CacheKey lookup = classWriter.stringKey;
            lookup.updateFields(stringKey, 8, null, null);
            key = classWriter.find(lookup);
            if (key == null) {
                hash = classWriter.utf8Index(stringKey);
                buffer = classWriter.buffer;
                buffer.writeByteAndShort(8, hash);
                hash = classWriter.nextIndex++;
                key = new CacheKey(hash, lookup);
                classWriter.add(key);
            }
        } else if (value instanceof JvmType) {
            JvmType type = (JvmType) value;
            int t = type.kind;
            char[] buf = type.descriptor;
            int off = type.length;
            int len = type.offset;
            String internalName;
            if (t == 10) {
                internalName = new String(buf, len, off);
            } else {
                internalName = new String(buf, len, off);
            }
            key = classWriter.classKey(internalName);
        } else {
            throw new IllegalArgumentException("value " + value);
        }
        int type1;
        // Keys of type 5 or 6 always take opcode 20 with a two-byte index. Others use LDC when the
        // index fits in a byte and LDC_W otherwise; for example, index 300 writes 19, 0x01, 0x2C.
        if ((type1 = key.type) != 5 && type1 != 6) {
            if (key.kind >= 256) {
                //LDC_W
                this.code.writeByteAndShort(19, key.kind);
            } else {
                //LDC
                this.code.writeTwoBytes(18, key.kind);
            }
        } else {
            //LDC2_W
            this.code.writeByteAndShort(20, key.kind);
        }
    }

    public final void patchForwardReferences(final IntPairBuffer target) {
        final int position = code.position;
        final byte[] data = (byte[]) code.buffer;
        // Marks the label as placed at the current position, so later jumps to it compute their
        // offset directly instead of adding patch entries.
        target.kind |= 0x2;
        target.extra = position;
        for (int i = 0; i < target.size; i += 2) {
            // Each pair holds the jump's opcode offset and a reference whose low 28 bits index the
            // placeholder and whose top four bits give its width. Example: a label at 120 and a
            // jump at 100 write 20, stored as 0x00 0x14.
            final int offset = position - target.data[i];
            int reference = target.data[i + 1];
            final int index = 0xFFFFFFF & reference;
            if ((reference & 0xF0000000) == 0x10000000) {
                data[index] = (byte) (offset >>> 8);
                data[index + 1] = (byte) offset;
            } else {
                data[index] = (byte) (offset >>> 24);
                data[index + 1] = (byte) (offset >>> 16);
                data[index + 2] = (byte) (offset >>> 8);
                data[index + 3] = (byte) offset;
            }
        }
    }

    public final void visitMethodInsn(final String owner, final int opcode, final String name, final String descriptor) {
        final boolean isInterface = opcode == 185;
        final ClassConstantPool classWriter = this.classWriter;
        // Opcode 185 selects tag 11 and the interface path; other opcodes use tag 10 and need only
        // the opcode plus the index.
        final int tag = isInterface ? 11 : 10;
        final CacheKey memberKey = classWriter.memberKey;
        memberKey.updateFields(owner, tag, name, descriptor);
        CacheKey key = classWriter.find(memberKey);
        if (key == null) {
            final CacheKey ownerKey = classWriter.classKey(owner);
            final CacheKey nameAndTypeKey = classWriter.nameAndTypeKey(name, descriptor);
            final int index = ownerKey.kind;
            final DynamicBuffer buffer = classWriter.buffer;
            buffer.writeByteAndShort(tag, index);
            buffer.writeShort(nameAndTypeKey.kind);
            key = new CacheKey(classWriter.nextIndex++, memberKey);
            classWriter.add(key);
        }
        // key.level caches an interface call's slot count shifted left by two, with the
        // return-size code in the low bits; 0 means it has not been computed yet.
        final int typeAndExtra = key.level;
        final DynamicBuffer code = this.code;
        final int ownerRef = key.kind;
        if (!isInterface) {
            code.writeByteAndShort(opcode, ownerRef);
            return;
        }
        if (typeAndExtra != 0) {
            code.writeByteAndShort(185, ownerRef);
            code.writeTwoBytes(typeAndExtra >> 2, 0);
            return;
        }
        // Count argument slots (receiver included) and the return size from the descriptor
        int argCount = 1;
        int argType = 1;
        int result = 1;
        char peek;
        while (true) {
            // argCount is the descriptor read position and starts past '('. result starts at 1 for
            // the receiver, and long or double arguments take two slots, so
            // (ILjava/lang/String;J)V gives 1 + 1 + 1 + 2 = 5.
            peek = descriptor.charAt(argCount++);
            if (peek == ')') {
                break;
            }
            if (peek == 'L') {
                while (descriptor.charAt(argCount++) != ';') {
                }
                result++;
            } else if (peek != 'D' && peek != 'J') {
                ++result;
            } else {
                result += 2;
            }
        }
        peek = descriptor.charAt(argCount);
        // The return-size code is 0 for void, 2 for long or double and 1 otherwise, so the example
        // above stores 5 << 2 | 0 = 20 and writes count 5.
        if (peek != 'V') {
            if (peek != 'D' && peek != 'J') {
                argType = 1;
            } else {
                argType = 2;
            }
        } else {
            argType = 0;
        }
        final int level = result << 2 | argType;
        key.level = level;
        code.writeByteAndShort(185, ownerRef);
        code.writeTwoBytes(level >> 2, 0);
    }

    public final void visitTypeInsn(final int opcode, final String type) {
        final CacheKey classKey = classWriter.classKey(type);
        code.writeByteAndShort(opcode, classKey.kind);
    }
}
