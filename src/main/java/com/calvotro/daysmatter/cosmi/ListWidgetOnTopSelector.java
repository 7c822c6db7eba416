/*
 * Function1 that casts its argument to DateCardItem and returns getOnTop(); any other argument
 * type throws ClassCastException.
 */
package com.calvotro.daysmatter.cosmi;

import com.calvotro.daysmatter.cosmi.models.DateCardItem;

import kotlin.jvm.functions.Function1;

public final class ListWidgetOnTopSelector implements Function1<Object, Object> {
    @Override
    public final Object invoke(Object item) {
        return ((DateCardItem) item).getOnTop();
    }
}
