package com.calvotro.daysmatter.cosmi;

import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.Utils;

/**
 * View look-ups of the hand-written view bindings: ButterKnife's required-view checks, and a
 * view binding's search for a child by id below the root.
 */
public class ViewBindingHelper {
    ViewBindingHelper() {
    }

    public static View findRequiredView(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> type) {
        return Utils.findRequiredViewAsType(source, id, who, type);
    }

    public static <T> T castView(View view, int id, String who, Class<T> type) {
        return Utils.castView(view, id, who, type);
    }

    /** The first view with this id among the root's children and below them; null if none. */
    public static <T extends View> T findChildViewById(int id, View rootView) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup root = (ViewGroup) rootView;
        for (int i = 0; i < root.getChildCount(); i++) {
            View found = root.getChildAt(i).findViewById(id);
            if (found != null) {
                @SuppressWarnings("unchecked")
                T view = (T) found;
                return view;
            }
        }
        return null;
    }
}
