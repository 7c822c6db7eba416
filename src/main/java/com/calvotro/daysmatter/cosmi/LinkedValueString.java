/*
 * Prints a name followed by brace-wrapped, comma-separated values read from a singly linked chain
 * of nodes.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.Arrays;

public final class LinkedValueString {
    /**
     * head is a sentinel whose value is never printed. toString starts at head.next and tail
     * starts at head, so an empty chain prints as name{}.
     */
    public final Node head = new Node();
    public final String name;
    public Node tail = head;

    public LinkedValueString(String name) {
        this.name = name;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(32);
        sb.append(this.name);
        sb.append('{');
        Node node = this.head.next;
        String str = "";
        while (node != null) {
            Object obj = node.value;
            sb.append(str);
            if (obj != null && obj.getClass().isArray()) {
                // Wrapping the array in an Object[] lets deepToString handle primitive and nested
                // arrays alike, and the outer brackets are then cut off. Example: int[]{1, 2}
                // gives "[[1, 2]]", which is appended as "[1, 2]".
                String deepToString = Arrays.deepToString(new Object[]{obj});
                sb.append(deepToString, 1, deepToString.length() - 1);
            } else {
                sb.append(obj);
            }
            node = node.next;
            str = ", ";
        }
        sb.append('}');
        return sb.toString();
    }

    public static class Node {
        public Object value;
        public Node next;
    }
}
