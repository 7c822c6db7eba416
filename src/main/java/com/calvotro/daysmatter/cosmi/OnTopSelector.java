/*
 * A one-argument Kotlin function object that casts its input to a date card item, rejects null
 * through the Kotlin intrinsic and returns the card's on-top value.
 */
package com.calvotro.daysmatter.cosmi;

import com.calvotro.daysmatter.cosmi.models.DateCardItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class OnTopSelector implements Function1<Object, Object> {
    @Override
    public final Object invoke(Object obj) {
        DateCardItem dateCardItem = (DateCardItem) obj;
        // The cast above lets null through, so this check is what turns a null input into an
        // exception before the getter is called.
        Intrinsics.checkNotNullParameter(dateCardItem, "it");
        return dateCardItem.getOnTop();
    }
}
