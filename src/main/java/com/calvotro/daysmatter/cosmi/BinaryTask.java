/*
 * Abstract base for a unit of work that carries a status byte, a code byte and a byte payload, and
 * runs through execute.
 */
package com.calvotro.daysmatter.cosmi;

public abstract class BinaryTask {
    public byte status;
    public byte code;
    public byte[] payload;

    public abstract void execute() throws Exception;
}
