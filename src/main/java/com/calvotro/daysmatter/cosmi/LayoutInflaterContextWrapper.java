/*
 * Context wrapper whose layout_inflater service is the base context's inflater cloned onto this
 * wrapper. The clone is created lazily and then reused. Every other service name goes straight to
 * the base context.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

public final class LayoutInflaterContextWrapper extends ContextWrapper {
    public LayoutInflaterContextWrapper(Context base) {
        super(base);
    }

    public LayoutInflater baseInflater;
    public LayoutInflater cachedInflater;

    @Override
    public final Object getSystemService(String name) {
        if ("layout_inflater".equals(name)) {
            // Clone the base inflater once so that it inflates with this context.
            if (this.cachedInflater == null) {
                // baseInflater can survive when only cachedInflater is cleared, so a later call
                // clones again without asking the base context.
                if (this.baseInflater == null) {
                    this.baseInflater = (LayoutInflater) getBaseContext().getSystemService(name);
                }

                this.cachedInflater = this.baseInflater.cloneInContext(this);
            }

            return this.cachedInflater;
        } else {
            return getBaseContext().getSystemService(name);
        }
    }
}
