/*
 * Holds a byte payload with a label and a category in final fields; the constructor stores the
 * array reference exactly as passed.
 */
package com.calvotro.daysmatter.cosmi;

public final class BinaryMessage {
    public final String label;
    public final String category;
    public final byte[] data;

    public BinaryMessage(String label, String category, byte[] data) {
        this.data = data;
        this.label = label;
        this.category = category;
    }
}
