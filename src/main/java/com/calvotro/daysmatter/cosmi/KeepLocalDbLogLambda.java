/*
 * Returns a fixed log message saying the local realm clear was skipped because keepLocalDb is
 * true.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

public final class KeepLocalDbLogLambda implements Function0<Object> {
    @Override
    public final Object invoke() {
        return "deleteAllLocalData skip local realm clear because keepLocalDb is true";
    }
}
