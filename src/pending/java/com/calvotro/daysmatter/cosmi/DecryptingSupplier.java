package com.calvotro.daysmatter.cosmi;

/**
 * Kind 0 prefixes the holder's value with a log label. Any other kind resolves the host from the
 * given activity.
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
                return File1.prefixed(((ValueHolder) this.target).value, "readEncryptedFileString decryptingString:");
            default:
                return HostActivity.resolveHost((HostActivity) this.target);
        }
    }
}
