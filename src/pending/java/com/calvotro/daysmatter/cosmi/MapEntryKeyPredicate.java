/*
 * Predicate bound to one key string that tests Map.Entry values by passing the key and the entry
 * to WearKitErrorCode.OooO00o. The and, negate and or combinators forward to the Predicate$_CC
 * default helpers, with this predicate as the receiver.
 */
package com.calvotro.daysmatter.cosmi;

import com.hihonor.mcs.fitness.wear.common.WearKitErrorCode;

import j$.util.function.Predicate$_CC;

import java.util.Map;
import java.util.function.Predicate;

public final class MapEntryKeyPredicate implements Predicate {
    public final String key;

    public MapEntryKeyPredicate(String str) {
        this.key = str;
    }

    @Override // java.util.function.Predicate
    public final Predicate and(Predicate predicate) {
        return Predicate$_CC.$default$and(this, predicate);
    }

    @Override // java.util.function.Predicate
    public final Predicate negate() {
        return Predicate$_CC.$default$negate(this);
    }

    @Override // java.util.function.Predicate
    public final Predicate or(Predicate predicate) {
        return Predicate$_CC.$default$or(this, predicate);
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        // An argument that is not a Map.Entry fails the cast with ClassCastException before
        // OooO00o is called.
        return WearKitErrorCode.OooO00o(this.key, (Map.Entry) obj);
    }
}
