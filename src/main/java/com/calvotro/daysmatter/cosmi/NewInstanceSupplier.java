/*
 * Each invocation builds and returns a fresh GuideItemFirst, typed only as a plain Object.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

public final class NewInstanceSupplier implements Function0<Object> {
    @Override
    public final Object invoke() {
        return new GuideItemFirst();
    }
}
