/*
 * Long-click handler that does nothing but return true, which marks the long press as consumed so
 * no further long-click handling runs.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;

public final class LongClickNoOpListener implements View.OnLongClickListener {
    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        return true;
    }
}
