/*
 * Fills the inherited BinaryTask result fields from a string: execute sets status to 1 and stores
 * the text's UTF-8 bytes as payload.
 */
package com.calvotro.daysmatter.cosmi;

public final class StringKeyParams extends BinaryTask {
    public final String text;

    public StringKeyParams(String text) {
        this.text = text;
    }

    @Override // com.calvotro.daysmatter.cosmi.BinaryTask
    public final void execute() throws Exception {
        this.status = 1;
        // The byte length is narrowed to a byte, so a 300-byte string yields code 44.
        this.code = (byte) (this.payload = this.text.getBytes("UTF-8")).length;
    }
}
