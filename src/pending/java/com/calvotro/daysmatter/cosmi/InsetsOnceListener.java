package com.calvotro.daysmatter.cosmi;

import android.view.View;

import java.util.WeakHashMap;

/**
 * The block sees the insets before the helper is given null for this view. The insets are returned
 * exactly as received, unconsumed.
 */
public final class InsetsOnceListener implements OnApplyWindowInsetsListener {
    public final Function1 action;
    public final View view;


    public InsetsOnceListener(View view, Function1 function1) {
        this.action = function1;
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
        WeakHashMap<View, ViewAnimatorEntry> map = ViewCompat.tags;
        ViewCompat.animationHelper.setAnimator(view2, null);
        return windowInsetsCompat;
    }
}
