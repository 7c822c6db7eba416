package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

public final class ObjectFactory2 implements Function0
{
    @Override
    public final Object invoke() {
        // Each call builds a new GuideItemSecond; no instance is shared between calls.
        return new GuideItemSecond();
    }
}
