/*
 * Parses JVM type descriptors such as "I", "[[J" or "Ljava/lang/String;" and renders them as Java
 * source type names. parseAt reads one type starting at a given index. Primitive letters return
 * the shared constants, and arrays get kind 9 with a span from the first '[' through the element
 * type. Any other letter is read as an object type of kind 10, whose span is the class name
 * between 'L' and ';'. toJavaName turns these into keywords, an element name plus "[]" per
 * dimension, or dotted class names.
 */
package com.calvotro.daysmatter.cosmi;

public final class JvmType {
    // Primitive types carry no descriptor; their offset slot holds a fixed constant.
    public static final JvmType VOID = new JvmType(0, 1443168256, 1, null);
    public static final JvmType BOOLEAN = new JvmType(1, 1509950721, 1, null);
    public static final JvmType CHAR = new JvmType(2, 1124075009, 1, null);
    public static final JvmType BYTE = new JvmType(3, 1107297537, 1, null);
    public static final JvmType SHORT = new JvmType(4, 1392510721, 1, null);
    public static final JvmType INT = new JvmType(5, 1224736769, 1, null);
    public static final JvmType FLOAT = new JvmType(6, 1174536705, 1, null);
    public static final JvmType LONG = new JvmType(7, 1241579778, 1, null);
    public static final JvmType DOUBLE = new JvmType(8, 1141048066, 1, null);

    /**
     * Kinds 0 to 8 are the primitive constants in declaration order, 9 is an array and 10 an
     * object type; toJavaName switches on this value.
     */
    public final int kind;
    public final char[] descriptor;
    /**
     * For arrays this is the index of the first '['; for object types it is the index just past
     * 'L'.
     */
    public final int offset;
    public final int length;

    public JvmType(int kind, int offset, int length, char[] descriptor) {
        this.kind = kind;
        this.descriptor = descriptor;
        this.offset = offset;
        this.length = length;
    }

    /**
     * A descriptor that ends before its closing ';' runs the scan past the array end and throws
     * ArrayIndexOutOfBoundsException.
     */
    public static JvmType parseAt(int offset, char[] descriptor) {
        switch (descriptor[offset]) {
            case 'V': {
                return VOID;
            }
            case 'Z': {
                return BOOLEAN;
            }
            case 'C': {
                return CHAR;
            }
            case 'B': {
                return BYTE;
            }
            case 'S': {
                return SHORT;
            }
            case 'I': {
                return INT;
            }
            case 'F': {
                return FLOAT;
            }
            case 'J': {
                return LONG;
            }
            case 'D': {
                return DOUBLE;
            }
            // For "[Ljava/lang/String;" the '[' count stays at 1, the 'L' loop stops on ';' at
            // index 18, and the final increment gives length 19, the whole descriptor.
            case '[': {
                int length = 1;
                while (descriptor[offset + length] == '[') {
                    ++length;
                }
                if (descriptor[offset + length] == 'L') {
                    do {
                        ++length;
                    } while (descriptor[offset + length] != ';');
                }
                ++length;
                return new JvmType(9, offset, length, descriptor);
            }
            // For "Ljava/lang/String;" the loop stops at length 17 on ';', and the stored span
            // (offset 1, length 16) drops both 'L' and ';'.
            default: {
                int length = 1;
                while (descriptor[offset + length] != ';') {
                    ++length;
                }
                return new JvmType(10, offset + 1, length - 1, descriptor);
            }
        }
    }

    public static JvmType parse(String descriptor) {
        return parseAt(0, descriptor.toCharArray());
    }

    public String toJavaName() {
        switch (kind) {
            case 1: {
                return "boolean";
            }
            case 3: {
                return "byte";
            }
            case 2: {
                return "char";
            }
            case 8: {
                return "double";
            }
            case 6: {
                return "float";
            }
            case 5: {
                return "int";
            }
            case 7: {
                return "long";
            }
            case 4: {
                return "short";
            }
            case 0: {
                return "void";
            }
            case 9: {
                // For "[[I" this counts 2 dimensions, re-parses the element at index 2 as INT and
                // yields "int[][]".
                int offset = 1;
                while (descriptor[this.offset + offset] == '[') {
                    ++offset;
                }
                String name = parseAt(this.offset + offset, descriptor).toJavaName();
                StringBuilder sb = new StringBuilder(name);
                offset = 1;
                while (descriptor[this.offset + offset] == '[') {
                    ++offset;
                }
                // One "[]" per leading '['
                for (; offset > 0; offset--) {
                    sb.append("[]");
                }
                return sb.toString();
            }
        }
        // Object types end here, including array elements of object type, so "java/lang/String"
        // becomes "java.lang.String".
        String raw = new String(descriptor, offset, length);
        return raw.replace('/', '.');
    }
}
