package com.calvotro.daysmatter.cosmi;

import android.view.View;
import android.widget.FrameLayout;

import java.io.IOException;
import java.util.Map;

public final class RootViewCallbackWrapper implements FailureListener {
    public final Object wrapped;

    public RootViewCallbackWrapper(Object obj) {
        this.wrapped = obj;
    }

    /**
     * A null view throws with the message "rootView". A view that is not a FrameLayout fails at
     * the cast.
     */
    public static RootViewCallbackWrapper wrap(View view) {
        if (view != null) {
            return new RootViewCallbackWrapper((FrameLayout) view);
        }
        throw new NullPointerException("rootView");
    }

    /**
     * All arguments pass through unchanged. wrapped must be an AppContext, or the cast throws.
     */
    @Override
    public void onFailure(String str, int i, IOException iOException, byte[] bArr, Map map) {
        ((AppContext) wrapped).handleFailure(str, i, iOException, bArr, map);
    }
}
