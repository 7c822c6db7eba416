/*
 * Wraps a view's WindowId so that views in the same window are equal and hash alike, which lets it
 * serve as a map key per window.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;
import android.view.WindowId;

public final class WindowIdKey {
    public final WindowId windowId;

    public WindowIdKey(View view) {
        this.windowId = view.getWindowId();
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof WindowIdKey && ((WindowIdKey) obj).windowId.equals(this.windowId);
    }

    @Override
    public final int hashCode() {
        return this.windowId.hashCode();
    }
}
