/*
 * Forwards a transition visibility value to View.setTransitionVisibility on the given view.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;

public final class TransitionUtils {
    public static void applyTransitionVisibility(int i, View obj) {
        obj.setTransitionVisibility(i);
    }
}
