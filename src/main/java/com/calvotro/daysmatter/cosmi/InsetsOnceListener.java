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
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        Function1 function1 = this.action;
        Intrinsics.checkNotNullParameter(function1, "$block");
        View view2 = this.view;
        Intrinsics.checkNotNullParameter(view2, "$this_doOnApplyWindowInsetsOnce");
        Intrinsics.checkNotNullParameter(view, "v");
        function1.invoke(windowInsetsCompat);
        ViewCompat.setOnApplyWindowInsetsListener(view2, null);
        return windowInsetsCompat;
    }
}
