/*
 * Holds a root view that is typed as a FrameLayout.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;
import android.widget.FrameLayout;

public final class RootViewCallbackWrapper {
    public final FrameLayout wrapped;

    public RootViewCallbackWrapper(FrameLayout wrapped) {
        this.wrapped = wrapped;
    }

    /**
     * Null input throws NullPointerException naming rootView, and a view that is not a FrameLayout
     * fails the cast with ClassCastException.
     */
    public static RootViewCallbackWrapper wrap(View view) {
        if (view != null) {
            return new RootViewCallbackWrapper((FrameLayout) view);
        }
        throw new NullPointerException("rootView");
    }
}
