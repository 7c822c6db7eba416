/*
 * Kotlin no-argument function whose invoke() returns text such as "checkIsModified: result =
 * true", built only when invoked.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

public final class ModifiedCheckMessage implements Function0<Object> {
    public final boolean result;

    public ModifiedCheckMessage(boolean result) {
        this.result = result;
    }

    @Override
    public final Object invoke() {
        return "checkIsModified: result = " + this.result;
    }
}
