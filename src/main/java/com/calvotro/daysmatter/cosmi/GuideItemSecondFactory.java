/*
 * Kotlin Function0 whose invoke builds a new GuideItemSecond on each call.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

public final class GuideItemSecondFactory implements Function0
{
    @Override
    public final Object invoke() {
        return new GuideItemSecond();
    }
}
