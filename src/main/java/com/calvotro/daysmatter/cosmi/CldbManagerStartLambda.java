/*
 * Returns a fixed log message marking the start of provideCldbManager.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

public final class CldbManagerStartLambda implements Function0<Object> {
    @Override
    public final Object invoke() {
        return "provideCldbManager  start";
    }
}
