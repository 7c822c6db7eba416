/*
 * Kotlin zero-argument function that creates a new GuideItemThird on every invocation.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

public final class ViewFactory implements Function0<Object> {
    @Override
    public final Object invoke() {
        return new GuideItemThird();
    }
}
