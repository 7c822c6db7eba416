package com.calvotro.daysmatter.cosmi;

import java.io.IOException;
import java.util.Map;

/**
 * Moved out of RootViewCallbackWrapper (the cutline cell's view binding, in the build): Google
 * measurement's network-failure callback, which R8 merged into the same class. AppContext is a
 * measurement-internal class with no public name in the served library.
 */
public final class RootViewCallbackWrapperInternals implements FailureListener {
    public final Object wrapped;

    public RootViewCallbackWrapperInternals(Object obj) {
        this.wrapped = obj;
    }

    /**
     * All arguments pass through unchanged. wrapped must be an AppContext, or the cast throws.
     */
    @Override
    public void onFailure(String str, int i, IOException iOException, byte[] bArr, Map map) {
        ((AppContext) wrapped).handleFailure(str, i, iOException, bArr, map);
    }
}
