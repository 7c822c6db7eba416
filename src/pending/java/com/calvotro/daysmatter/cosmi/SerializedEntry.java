/*
 * Mutable holder of entry fields. A new one starts with an empty label and an inherited value of
 * 4.
 */
package com.calvotro.daysmatter.cosmi;

public final class SerializedEntry extends AbstractValueHolder {
    public int count;
    public int flags;
    public String label;
    public long lastModified;
    public int status;
    public long timestamp;
    public int version;

    public SerializedEntry() {
        this.label = "";
        this.value = 4;
    }
}
