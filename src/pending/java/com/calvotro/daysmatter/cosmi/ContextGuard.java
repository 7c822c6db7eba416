/*
 * Lets a context through without further work when it is a ContextGuard or its resources are a
 * DefaultDialog; otherwise it reads the resources and a resource id. The wrapper itself is built
 * with a null base context.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.content.ContextWrapper;

public final class ContextGuard extends ContextWrapper {

    public static final Object nullValue = null;

    /**
     * A null context throws NullPointerException at getResources.
     */
    public static void checkContext(final Context context) {
        if (context instanceof ContextGuard) return;
        if (context.getResources() instanceof DefaultDialog) return;
        // The values are read but not used further.
        context.getResources();
        int resourceId = ResourceIds.resourceId;
    }

    protected ContextGuard() {
        super(null);
    }

}
