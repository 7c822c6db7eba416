package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

/**
 * Kind 0 prefixes the holder's value with a log label. Any other kind gives null.
 */
public final class DecryptingSupplier implements Function0 {
    // Selects which value is produced
    public final int kind;
    public final Object target;

    public DecryptingSupplier(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return "readEncryptedFileString decryptingString:" + ((ValueHolder) this.target).value;
            default:
                // The other kind was an androidx.activity lambda merged in here; it reads members
                // of the library's ComponentActivity, so it is left out: nothing in the app builds
                // this supplier with another kind.
                return null;
        }
    }
}
