package com.calvotro.daysmatter.cosmi;

import android.view.View;

/** The same look-ups as ViewBindingHelper, under the name some bindings use. */
public final class ViewBindingUtils {
    private ViewBindingUtils() {
    }

    public static View findRequiredView(View source, int id, String who) {
        return ViewBindingHelper.findRequiredView(source, id, who);
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> type) {
        return ViewBindingHelper.findRequiredViewAsType(source, id, who, type);
    }

    public static <T> T castView(View view, int id, String who, Class<T> type) {
        return ViewBindingHelper.castView(view, id, who, type);
    }

    public static <T extends View> T findChildViewById(int id, View rootView) {
        return ViewBindingHelper.findChildViewById(id, rootView);
    }
}
