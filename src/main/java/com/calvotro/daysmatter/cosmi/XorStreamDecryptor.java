package com.calvotro.daysmatter.cosmi;

/**
 * Holds the sync-risk dialog's EditText (in keyStream) for ConfirmTextListener.
 */
public final class XorStreamDecryptor {

    public Object keyStream;
}
