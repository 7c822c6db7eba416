/*
 * Returns one of three boolean flags chosen by kind, reading its provider singleton again on every
 * call: 0 gives the flag's enabled state, 1 the session's sampled state, and any other kind the
 * state checks' availability.
 */
package com.calvotro.daysmatter.cosmi;

public final class ThreadLocalProvider implements MaterialColorSource {

    public final int kind;

    public ThreadLocalProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object getValue() {
        switch (kind) {
            default:
                StateChecks value = (StateChecks) StateChecksProvider.INSTANCE.get();
                return value.isAvailable();
            case 0:
                BooleanFlag value2 = (BooleanFlag) BooleanFlagProvider.INSTANCE.get();
                return value2.isEnabled();
            case 1:
                SessionInfo value3 = (SessionInfo) SessionInfoProvider.INSTANCE.get();
                return value3.isSampled();
        }
    }
}
