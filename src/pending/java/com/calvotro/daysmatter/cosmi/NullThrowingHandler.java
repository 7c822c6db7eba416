/*
 * Result callback whose onResult throws NullPointerException for every bag it receives.
 */
package com.calvotro.daysmatter.cosmi;

public final class NullThrowingHandler implements ResultCallback6 {
    @Override
    public final void onResult(PropertyBag bag) {
        // 始终抛出空指针异常
        throw null;
    }
}
