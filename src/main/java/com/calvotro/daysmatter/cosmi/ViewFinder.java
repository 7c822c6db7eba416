package com.calvotro.daysmatter.cosmi;

import android.view.View;

/** A view binding's child look-up by id (see ViewBindingHelper.findChildViewById), under the names callers use. */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static <T extends View> T findChildViewById(int id, View rootView) {
        return ViewBindingHelper.findChildViewById(id, rootView);
    }

    public static <T extends View> T findChildView(int id, View rootView) {
        return ViewBindingHelper.findChildViewById(id, rootView);
    }

    public static <T extends View> T findViewByIdRecursive(int id, View rootView) {
        return ViewBindingHelper.findChildViewById(id, rootView);
    }
}
