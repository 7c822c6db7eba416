package com.calvotro.daysmatter.cosmi;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Context helpers for views and fragments.
 */
public final class ContextUtils {
    private ContextUtils() {
    }

    /** The Activity behind a chain of ContextWrappers, or the context itself when there is none. */
    public static Context unwrap(Context context) {
        Context current = context;
        while (!(current instanceof Activity) && current instanceof ContextWrapper) {
            Context base = ((ContextWrapper) current).getBaseContext();
            if (base == null || base == current) break;
            current = base;
        }
        return current;
    }
}
