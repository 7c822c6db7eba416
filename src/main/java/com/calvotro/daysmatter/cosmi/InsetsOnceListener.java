/*
 * Runs a block on the first window insets delivered to a view and then removes itself, so later
 * inset changes no longer reach the block.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import kotlin.jvm.functions.Function1;

/**
 * The block sees the insets before the view's insets listener is cleared. The insets are returned
 * exactly as received, unconsumed.
 */
public final class InsetsOnceListener implements OnApplyWindowInsetsListener {
    public final Function1 action;
    public final View view;


    public InsetsOnceListener(View view, Function1 action) {
        this.action = action;
        this.view = view;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        Function1 action = this.action;
        Intrinsics.checkNotNullParameter(action, "$block");
        View view = this.view;
        Intrinsics.checkNotNullParameter(view, "$this_doOnApplyWindowInsetsOnce");
        Intrinsics.checkNotNullParameter(v, "v");
        action.invoke(insets);
        // The listener is cleared on the stored view rather than on v; passing null removes it, so
        // a later dispatch does not call the block again.
        ViewCompat.setOnApplyWindowInsetsListener(view, null);
        return insets;
    }
}
