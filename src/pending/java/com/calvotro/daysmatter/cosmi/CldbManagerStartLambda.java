package com.calvotro.daysmatter.cosmi;

/**
 * Fixed log line marking the start of provideCldbManager.
 */
public final class CldbManagerStartLambda implements oo0o00O {
    @Override
    public final Object invoke() {
        return "provideCldbManager  start";
    }
}
