package com.calvotro.daysmatter.cosmi;

/**
 * Fixed log line for when deleteAllLocalData leaves the local realm in place.
 */
public final class KeepLocalDbLogLambda implements oo0o00O {
    @Override
    public final Object invoke() {
        return "deleteAllLocalData skip local realm clear because keepLocalDb is true";
    }
}
