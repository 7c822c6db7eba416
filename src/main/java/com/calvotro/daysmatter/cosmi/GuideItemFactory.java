/*
 * Kotlin no-argument function that builds a fresh GuideItemFifth on every invoke call.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

public final class GuideItemFactory implements Function0<Object> {
    @Override
    public final Object invoke() {
        return new GuideItemFifth();
    }
}
